package unnamed;

import android.content.Context;

import com.draririo.app.util.RomUtil;

/**
 * The location provider that goes with the chosen map: Mapbox's engine for the Mapbox map,
 * Huawei's fused location for the Huawei map, otherwise the ROM's channel (HUAWEI or AMAP).
 */
public final class ProviderResolver {

    private ProviderResolver() {
    }

    public static String resolve(Context context) {
        String mapManu = PreferenceUtils.getString("map_manu");
        if ("MAPBOX".equals(mapManu)) {
            return "MAPBOX_ENGINE";
        }
        if ("HUAWEI_MAP".equals(mapManu)) {
            return "HUAWEI";
        }
        return RomUtil.getRomChannel();
    }
}
