// Stand-in for the Huawei HMS Map Kit (com.huawei.hms.maps): told when the map is ready.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap huaweiMap);
}
