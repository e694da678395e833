// Stand-in for the Huawei HMS Map Kit (com.huawei.hms.maps): SDK start-up (nothing to start here).
package com.huawei.hms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
