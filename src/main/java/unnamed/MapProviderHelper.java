package unnamed;

import android.content.Context;

import com.draririo.app.map.LocationManager2;

/**
 * After the map (and with it the location provider) was switched, one fix is taken at once
 * through the new provider; the map screen itself follows on the next launch.
 */
public final class MapProviderHelper {

    private MapProviderHelper() {
    }

    public static void onProviderSwitched(Context context) {
        if (context != null) {
            LocationManager2.getInstance(context).setOnceUpload(false);
        }
    }
}
