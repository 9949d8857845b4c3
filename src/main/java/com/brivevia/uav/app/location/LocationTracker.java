/*
 * Obtains one device location through the Mapbox location engine and hands it to a ValueCallback.
 * It first requests a fresh high-accuracy fix, then falls back to the engine's last known
 * location, and finally to coordinates stored in the AIRDATA provider. Each fix it receives is
 * written back to that provider, so later fallbacks can reuse it. The callback may receive null
 * when every source comes up empty.
 */
package com.brivevia.uav.app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.ValueCallback;
import com.mapbox.common.location.compat.LocationEngine;
import com.mapbox.common.location.compat.LocationEngineCallback;
import com.mapbox.common.location.compat.LocationEngineProvider;
import com.mapbox.common.location.compat.LocationEngineRequest;
import com.mapbox.common.location.compat.LocationEngineResult;

import java.util.Locale;

public class LocationTracker {

    public final static String TAG = "LocationTracker";

    /**
     * Update interval in milliseconds for the request. Only the first result is used, because the
     * listener unregisters itself as soon as it is called.
     */
    private static final long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000;

    private final Context context;
    private final LocationEngine locationEngine;
    private final LocationEngineRequest locationRequest;
    private Location location;

    /**
     * Returns true on Android 12 (API level S) and later.
     */
    public static boolean useFusedLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
    
    public LocationTracker(Context context) {
        this.context = context;
        // The engine is picked once here and shared by both the fresh-fix and the last-known
        // lookups.
        this.locationEngine = LocationEngineProvider.getBestLocationEngine(context);
        this.locationRequest = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .build();
    }

    /**
     * Registers a listener on the main looper, so the callback runs on the main thread. The
     * callback gets a fresh fix, the last known fix, the stored coordinates or null, in that order
     * of preference.
     */
    public void requestOneTimeLocationUpdate( final ValueCallback<Location> callback) {
        locationEngine.requestLocationUpdates(locationRequest, new LocationEngineCallback<LocationEngineResult>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationEngineResult result) {
                // Unregistering first stops the engine from sending more fixes, which keeps the
                // request one-shot.
                locationEngine.removeLocationUpdates(this);
                if (result.getLastLocation() != null) {
                    Location location  = result.getLastLocation();
                    Log.d(TAG, "Success - location found: "+location);
                    saveLocationInPreferences(location);
                    callback.callback(location);
                } else {
                    // Handle case where no location update is available
                    getLastLocation(callback);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                Log.e(TAG, "Failed trying to get CURRENT location - exception: "+exception);
                // Handle failure
                locationEngine.removeLocationUpdates(this);
                // A failed fresh request goes on to the cached location instead of reporting an
                // error.
                getLastLocation(callback);
            }
        }, Looper.getMainLooper());
    }

    /**
     * Serves as the second and third fallback. It asks the engine for its cached fix and, when
     * none is returned or the lookup fails, falls back to the persisted coordinates.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation( final ValueCallback<Location> callback){
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                if (result.getLastLocation() != null) {
                    Location location  = result.getLastLocation();
                    Log.d(TAG, "Success - location found: "+location);
                    saveLocationInPreferences(location);
                    callback.callback(location);
                } else {
                    // Handle case where no location update is available
                    callback.callback(getLocationFromPreferences());
                }
            }

            @Override
            public void onFailure(Exception exception) {
                Log.e(TAG, "Failed trying to get LAST location - exception: "+exception);
                // Handle failure
                callback.callback(getLocationFromPreferences());
            }
        });
    }


    /**
     * Stores coordinates as six-decimal strings, for example 52.1234567 becomes "52.123457".
     * Locale.US keeps the decimal point, so Double.parseDouble can read the value back. Any
     * exception is swallowed, so a failed save never blocks the callback.
     */
    private void saveLocationInPreferences(Location location) {
        try {
            // A zero latitude or longitude is never saved, because the read side treats zero as
            // "nothing stored".
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                String latitude = String.format(Locale.US,"%.6f",location.getLatitude());
                String longitude = String.format(Locale.US,"%.6f",location.getLongitude());
                ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA).save("location_latitude", latitude);
                ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA).save("location_longitude", longitude);
                // Timestamp in whole seconds since the epoch.
                ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA).save("location_lastsaved", String.valueOf(System.currentTimeMillis() / 1000));
            }
        } catch (Exception E) {

        }
    }

    /**
     * The defaults of "0" make missing keys parse to 0.0, which then leads to a null result. The
     * rebuilt Location carries only latitude and longitude, with no time or accuracy.
     */
    private Location getLocationFromPreferences() {
        double latitude = 0;
        double longitude = 0;
        try {
            latitude = Double.parseDouble(ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA).read("location_latitude", "0"));
            longitude = Double.parseDouble(ProviderFactory.getProvider(context, ProviderKeys.Provider.AIRDATA).read("location_longitude", "0"));
        } catch (Exception e) {
            Log.e(TAG,"Error: "+e.getMessage(),e);
        }
        // Both values must be non-zero. A point with exactly 0.0 on either axis is read as absent.
        if (latitude != 0.0 && longitude != 0.0) {
            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude( longitude);
            Log.d(TAG,"getLocationFromPreferences() Found location in preferences:"+latitude+","+longitude);
            return location;
        } else {
            Log.d(TAG,"getLocationFromPreferences() Did not find location in preferences");
            return null;
        }
    }

}
