// Stand-in for Mapbox Common's location compat API (com.mapbox.common.location.compat; the Mapbox SDK
// isn't served by the registries here), written from the app's callers: location updates and the last
// known location, read from Android's LocationManager.
package com.mapbox.common.location.compat;

import android.os.Looper;

public interface LocationEngine {
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback);

    void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper);

    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);
}
