// Stand-in for Mapbox Common's location compat API (com.mapbox.common.location.compat; the Mapbox SDK
// isn't served by the registries here), written from the app's callers.
package com.mapbox.common.location.compat;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
