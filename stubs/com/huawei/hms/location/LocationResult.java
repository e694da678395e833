// Stand-in for Huawei's location kit (com.huawei.hms.location): a batch of fixes.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<HWLocation> locations;

    public LocationResult(List<HWLocation> locations) {
        this.locations = locations == null ? new ArrayList<>() : locations;
    }

    public List<HWLocation> getHWLocationList() { return locations; }

    public HWLocation getLastHWLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
