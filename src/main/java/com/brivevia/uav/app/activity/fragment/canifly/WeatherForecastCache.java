package com.brivevia.uav.app.activity.fragment.canifly;

import android.location.Location;
import android.util.Log;

import com.brivevia.uav.app.beans.response.WeatherForecast;

import java.util.HashMap;
import java.util.Map;

/**
 * This cache stores the results of a weather forecast query
 * It has three different ways to determine if the data needs to be downloaded again or not:
 *      - isCached(key) will check the cache with a previous key
 *      - isCacheValidFor(address) will compare the new request with the cached address
 *      - isCacheValidFor(location) will compare the new request with the cached location
 * In any scenario, a new request should be performed if either the address is different
 * from the cached address, or if the new location is outside the tolerances considered "the same"
 *
 */
public class WeatherForecastCache {

    private static final String TAG = "WeatherForecastCache";
    /**
     * Created on the first getInstance() call and then kept in this static field, so the cached
     * forecasts persist across screens for the life of the process.
     */
    private static WeatherForecastCache _instance;

    private Map<String, WeatherForecast> forecastCache;
    private Location cacheLocation;
    private String cacheAddress;

    /**
     * Get the singleton instance of this class
     * @return WeatherForecastCache.
     */
    public static WeatherForecastCache getInstance () {
        if (_instance == null) {
            Log.d(TAG, "Creating new instance of WeatherForecastCache");
            _instance = new WeatherForecastCache();
        }

        return _instance;
    }

    /**
     * Build a new weather forecast cache
     */
    private WeatherForecastCache () {
        forecastCache = new HashMap<>();
    }

    public void clearCache () {
        Log.d(TAG, "Clearing WeatherForecast cache");
        // The address is reset to empty rather than null; hasNoPreviouslyCachedData() treats both
        // the same way.
        cacheAddress = "";
        cacheLocation = null;
        forecastCache.clear();
    }

    public boolean isCached (String key) {
        // A key mapped to null counts as not cached, so cache(key, null) never makes isCached()
        // true.
        return (forecastCache.containsKey(key) && forecastCache.get(key) != null);
    }

    public void cache (String key, WeatherForecast forecast) {
        Log.d(TAG, "Caching " + key);
        forecastCache.put(key, forecast);
    }

    public WeatherForecast getFromCache (String key) {
        if (isCached(key)) {
            Log.d(TAG, "Loading from cache: " + key);
            return forecastCache.get(key);
        }

        Log.d(TAG, "Trying to request a forecast that has not been cached - key: " + key);
        return null;
    }

    public void setCacheAddress (String address) {
        cacheAddress = address;
    }

    public void setCacheLocation (Location location) {
        cacheLocation = location;
    }

    public boolean isCacheValidFor (String newAddress) {
        Log.d(TAG, "Validating cache - cache address: " + cacheAddress + " // new address: " + newAddress);
        // A null new address never matches, even when no address has been cached.
        return newAddress != null && newAddress.equals(cacheAddress);
    }

    public boolean isCacheValidFor (Location newLocation) {
        Log.d(TAG, "" + cacheLocation);
        Log.d(TAG, "" + newLocation);
        // Each axis is checked on its own against 0.1 degrees, which makes a box rather than a
        // radius. For example, a cached latitude of 40.00 matches 40.09 but not 40.10. Both
        // locations must be non-null.
        return newLocation != null && cacheLocation != null &&
                (Math.abs(newLocation.getLongitude() - cacheLocation.getLongitude()) < 0.1) &&
                (Math.abs(newLocation.getLatitude() - cacheLocation.getLatitude()) < 0.1);
    }

    public Location getCachedLocation () {
        return cacheLocation;
    }

    public String getCachedAddress () {
        return cacheAddress;
    }

    public boolean hasNoPreviouslyCachedData () {
        // True only when there is no location and no non-empty address.
        return (getCachedLocation() == null && (getCachedAddress() == null || getCachedAddress().length() == 0));
    }
}
