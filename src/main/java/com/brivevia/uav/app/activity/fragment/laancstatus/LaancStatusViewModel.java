package com.brivevia.uav.app.activity.fragment.laancstatus;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.FlightLaancStatusAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaancStatusViewModel extends ViewModel {

    private static final String TAG = "LaancStatusViewModel";

    /**
     * Static, so it outlives this ViewModel and is shared by every instance. Only clear() and a
     * successful response replace it.
     */
    private static List<FlightLaancStatusAPI.LaancMission> laancRecordCache;
    private MutableLiveData<List<FlightLaancStatusAPI.LaancMission>> laancRecords;
    private boolean useCache = true;

    /**
     * getLaancRecords() must have been called first, because laancRecords is created lazily there.
     */
    public void loadFlightRecordEntries(int limit) {
        // Try loading it from cache, but if it's not there, then use the API
        if (useCache && (laancRecordCache != null) && !laancRecordCache.isEmpty())
            laancRecords.setValue(laancRecordCache);
        else
            updateRecentLaancRecords(limit);
    }

    /**
     * This method checks with the server for recent Laanc records.
     * The result updates the mutable live data that controls
     * the fragment observer, as well as the cache.
     * @param limit requested record limit (not passed on to the API)
     */
    public void updateRecentLaancRecords(final int limit) {
        FlightLaancStatusAPI.requestRecentLaanc(laancRecordAPIHandler);
    }

    /**
     * Callback method used to handle the results from
     * FlightLaancStatusAPI.requestRecentLaanc API call.
     */
    private APICallback<FlightLaancStatusAPI.LaancMission[]> laancRecordAPIHandler = new APICallback<FlightLaancStatusAPI.LaancMission[]>() {
        @Override
        public void onSuccess(FlightLaancStatusAPI.LaancMission[] response) {
            // Update the list that contains all the flight records
            if (useCache)
                laancRecordCache = Arrays.asList(response);

            // Setting the mutable live data will automatically trigger the observer
            // in the view that's using this ViewModel
            laancRecords.setValue(Arrays.asList(response));
        }

        @Override
        public void onFailure(String message) {
            // Null signals failure, unlike an empty list. The cache is left as it was, so a later
            // load can still serve it.
            laancRecords.setValue(null);
            Log.e(TAG, "laancRecordAPIHandler: " + message);
        }

        @Override
        public void onOffline() {
            laancRecords.setValue(null);
            Log.w(TAG, "laancRecordAPIHandler: currently offline");
        }
    };

    public LiveData<List<FlightLaancStatusAPI.LaancMission>> getLaancRecords() {
        if (laancRecords == null) {
            laancRecords = new MutableLiveData<>();
        }
        return laancRecords;
    }

    public void clear () {
        // Observers receive an empty list rather than null, and the emptied cache sends the next
        // load to the API.
        laancRecords.setValue(new ArrayList<>());
        laancRecordCache = new ArrayList<>();
    }
}
