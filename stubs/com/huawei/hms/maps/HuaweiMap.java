// Stand-in for the Huawei HMS Map Kit (com.huawei.hms.maps): the map controller handed to
// OnMapReadyCallback. The screen that uses it draws nothing on it.
package com.huawei.hms.maps;

public class HuaweiMap {
    private final MapView view;

    HuaweiMap(MapView view) {
        this.view = view;
    }
}
