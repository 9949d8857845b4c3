/*
 * Holds the recent-flights list as LiveData and fetches it through FlightRecordAPI, keeping the
 * last successful result in a static cache shared by all instances. getFlightRecords must be
 * called before any load or clear, since it creates the LiveData those methods write to. Failed or
 * offline requests re-send the current value, so observers learn that a request ended even though
 * nothing changed.
 */
package com.brivevia.uav.app.activity.fragment.recentflights;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.FlightRecordAPI;
import com.brivevia.uav.app.beans.response.FlightRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentFlightsViewModel extends ViewModel {

    private MutableLiveData<List<FlightRecord>> flightRecords;

    private boolean useCache = true;
    /**
     * Static, so it outlives this view model and is read by any later instance; clear sets it to
     * an empty list and clearCache to null, and loadFlightRecordEntries treats both as missing.
     */
    private static List<FlightRecord> flightRecordCache;

    public void loadFlightRecordEntries(int limit) {

        // Goes to the API when caching is off or the cache is null or empty; otherwise the cached
        // list is emitted at once with no request.
        if(!useCache || flightRecordCache == null || flightRecordCache.isEmpty()) {
            updateFlightRecords(limit);
        } else {
            flightRecords.setValue(flightRecordCache);
        }
    }

    public void updateFlightRecords(int limit) {
        FlightRecordAPI.requestRecentFlights(limit, flightRecordAPIHandler);
    }

    public LiveData<List<FlightRecord>> getFlightRecords() {
        if (flightRecords == null) {
            flightRecords = new MutableLiveData<>();
        }
        return flightRecords;
    }

    public void clear() {
        flightRecords.setValue(new ArrayList<>());
        flightRecordCache = new ArrayList<>();
    }

    /**
     * Only nulls the static cache; the LiveData keeps its current value.
     */
    public static void clearCache() {
        flightRecordCache = null;
    }

    private APICallback<FlightRecord[]> flightRecordAPIHandler = new APICallback<FlightRecord[]>() {
        @Override
        public void onSuccess(FlightRecord[] data) {
            if(useCache) {
                flightRecordCache = Arrays.asList(data);
            }
            flightRecords.setValue(Arrays.asList(data));
        }

        @Override
        public void onFailure(String data) {
            flightRecords.setValue(flightRecords.getValue());
        }

        @Override
        public void onOffline() {
            flightRecords.setValue(flightRecords.getValue());
        }
    };
}
