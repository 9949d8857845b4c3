/*
 * Loads the recent missions list from the server, optionally near a saved device location, and
 * keeps a copy under the MissionsCache key. loadRecentMissions sends the request on a fresh
 * instance. A parsed success is saved through AppData.saveForUser before the caller sees it. When
 * offline, the shared instance reads that same key back so the caller gets the last cached list
 * instead.
 */
package com.brivevia.uav.app.async;

import android.location.Location;
import android.util.Log;

import com.brivevia.uav.app.beans.response.Mission;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.core.common.extensions.LocationExtensionsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class RecentMissionsAPI extends BasicAPI  {
    private static final String TAG = "RecentMissionsAPI";
    /**
     * One shared instance serves cache reads; each call builds its own instance for its parameters.
     */
    private static final RecentMissionsAPI _instance = new RecentMissionsAPI();

    @Override
    protected String getApiBase() {
        return APIEndpoint.RecentMissions.toString();
    }

    /**
     * Coordinates are sent only when a location is given and passes isValid; otherwise the request
     * goes out without them.
     */
    public static void loadRecentMissions(@Nullable Location savedDeviceLocation, final APICallbackWithObject<ArrayList<Mission>> callback) {
        final RecentMissionsAPI api = new RecentMissionsAPI();
        if (savedDeviceLocation != null && LocationExtensionsKt.isValid(savedDeviceLocation)) {
            api.addApiParam("m_latitude", String.valueOf(savedDeviceLocation.getLatitude()));
            api.addApiParam("m_longitude", String.valueOf(savedDeviceLocation.getLongitude()));
        }
        api.performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArrayList<Mission> missions = JsonUtil.fromJson(result, new TypeToken<ArrayList<Mission>>() {}.getType());
                // A null parse result goes to this wrapper's own onFailure, so the caller gets a
                // failure message with the raw response and nothing is cached.
                if (missions == null) {
                    this.onFailure("Could not parse recent mission response:  " + result);
                    return;
                }
                // Saving before notifying means the cache already holds this list by the time the
                // caller handles it.
                saveMissions(missions);
                callback.onSuccess(missions);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }

            @Override
            public void onOffline() {
                // Offline falls back to the cached JSON; the list passed on may be null, since the
                // same JsonUtil parse is checked for null above.
                callback.onOffline(_instance.loadSavedMissions());
            }
        });
    }

    private ArrayList<Mission> loadSavedMissions() {
        AppData.AppDataKey key = AppData.AppDataKey.MissionsCache;
        String missionsString = AppData.loadForUser(key);

        Log.d(TAG, "loadSavedMissions() formType:" + AppData.AppDataKey.MissionsCache + " key:" + key);
        return loadSavedForms(missionsString);
    }

    /**
     * Parses with the same list type used for server responses, so cached and fresh data both
     * yield ArrayList<Mission>.
     */
    private ArrayList<Mission> loadSavedForms(String missionsString) {
        return JsonUtil.fromJson(missionsString, new TypeToken<ArrayList<Mission>>(){}.getType());
    }

    /**
     * Serializes with a plain Gson; the stored string must stay readable by the JsonUtil parse in
     * loadSavedForms.
     */
    private static void saveMissions(ArrayList<Mission> missions) {
        Gson gson = new Gson();
        String missionsString = gson.toJson(missions);
        AppData.AppDataKey key = AppData.AppDataKey.MissionsCache;
        AppData.saveForUser(key, missionsString);
    }
}
