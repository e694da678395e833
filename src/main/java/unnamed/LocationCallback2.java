package unnamed;

import android.location.Location;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface LocationCallback2 {
    /**
     * Notification when the location is retrieved.
     */
    void onLocationChanged(Location location);
}
