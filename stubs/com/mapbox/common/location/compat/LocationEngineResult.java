// Stand-in for Mapbox Common's location compat API (com.mapbox.common.location.compat; the Mapbox SDK
// isn't served by the registries here): the locations of one update.
package com.mapbox.common.location.compat;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationEngineResult {
    private final List<Location> locations;

    private LocationEngineResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationEngineResult create(Location location) {
        return new LocationEngineResult(location == null ? Collections.emptyList() : Collections.singletonList(location));
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
