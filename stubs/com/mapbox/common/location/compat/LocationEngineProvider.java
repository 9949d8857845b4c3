// Stand-in for Mapbox Common's location compat API (com.mapbox.common.location.compat; the Mapbox SDK
// isn't served by the registries here), written from the app's callers: a LocationEngine on Android's
// LocationManager (GPS for high accuracy, else network, else passive).
package com.mapbox.common.location.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class LocationEngineProvider {
    private LocationEngineProvider() {
    }

    public static LocationEngine getBestLocationEngine(Context context) {
        return new AndroidLocationEngine((LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
    }

    @SuppressLint("MissingPermission")
    private static final class AndroidLocationEngine implements LocationEngine {
        private final LocationManager manager;
        private final Map<LocationEngineCallback<LocationEngineResult>, LocationListener> listeners = new HashMap<>();

        AndroidLocationEngine(LocationManager manager) {
            this.manager = manager;
        }

        @Override
        public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
            try {
                Location best = null;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                }
                callback.onSuccess(LocationEngineResult.create(best));
            } catch (RuntimeException e) {
                callback.onFailure(e);
            }
        }

        @Override
        public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
            String provider = provider(request.getPriority());
            if (provider == null) {
                callback.onFailure(new IllegalStateException("No location provider enabled"));
                return;
            }
            LocationListener listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) { callback.onSuccess(LocationEngineResult.create(location)); }
                @Override public void onStatusChanged(String p, int status, Bundle extras) { }
                @Override public void onProviderEnabled(String p) { }
                @Override public void onProviderDisabled(String p) { }
            };
            try {
                removeLocationUpdates(callback);
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
                listeners.put(callback, listener);
            } catch (RuntimeException e) {
                callback.onFailure(e);
            }
        }

        @Override
        public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
            LocationListener listener = listeners.remove(callback);
            if (listener != null) manager.removeUpdates(listener);
        }

        private String provider(int priority) {
            if (priority == LocationEngineRequest.PRIORITY_HIGH_ACCURACY && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return LocationManager.GPS_PROVIDER;
            }
            if (priority != LocationEngineRequest.PRIORITY_NO_POWER && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return LocationManager.NETWORK_PROVIDER;
            }
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) return LocationManager.GPS_PROVIDER;
            return manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER) ? LocationManager.PASSIVE_PROVIDER : null;
        }
    }
}
