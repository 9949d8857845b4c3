/*
 * Loads alerts through AlertsAPI and publishes them in a LiveData that AlertsFragment observes.
 * Each alert is flagged as new when it was created after the latest creation time stored in
 * AppSession, and that stored time then moves forward. getAlerts must run before a load result
 * arrives, because receiveAlerts writes into the lazily created LiveData.
 */
package com.brivevia.uav.app.activity.fragment.alerts;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.AlertsAPI;
import com.brivevia.uav.app.beans.response.Alert;
import com.brivevia.uav.app.settings.AppSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AlertsViewModel extends ViewModel {
    private MutableLiveData<List<Alert>> alerts;

    private HashMap<String, Alert> flightRecordCache;
    private boolean useCache = true;
    //
    // Alerts callback handler
    //
    private APICallback<Alert[]> alertsAPIHandler = new APICallback<Alert[]>() {

        @Override
        public void onSuccess(Alert[] alerts) {
            Log.d("Alerts", "Loaded alerts: " + alerts.length);
            receiveAlerts(Arrays.asList(alerts));
        }

        @Override
        public void onFailure(String errorMessage) {
            receiveAlerts(null);
            Log.d("Alerts", "Failed to load alerts: " + errorMessage);
        }

        @Override
        public void onOffline() {
            receiveAlerts(null);
        }
    };

    public void loadAlertEntries(int limit) {
        AlertsAPI.requestAlerts(limit, alertsAPIHandler);
    }

    public LiveData<List<Alert>> getAlerts() {
        // Created on first call; receiveAlerts relies on this having happened.
        if (alerts == null) {
            alerts = new MutableLiveData<List<Alert>>();
        }
        return alerts;
    }

    private void receiveAlerts(List<Alert> fetchedAlerts) {
        // Null or empty results are published as they are and leave the stored date untouched.
        if (fetchedAlerts == null || fetchedAlerts.isEmpty()) {
            alerts.setValue(fetchedAlerts);
            return;
        }

        long lastAlertCreatedDate = AppSession.getLastAlertDate();

        // A stored date of 0 means no alert has been seen, so every alert is new and the newest
        // time is stored: epochs "100" and "250" store 250.
        if (lastAlertCreatedDate == 0) { // first time... set the app session date to most recent!
            long max = 0;
            for(Alert a : fetchedAlerts) {
                a.setNew(true);
                // The creation time arrives as a string; a value that is not a plain long throws
                // NumberFormatException.
                long date = Long.parseLong(a.getCreatedEpoch());
                if (date > max) {
                    max = date;
                }
            }
            AppSession.setLastAlertDate(max);
            alerts.setValue(fetchedAlerts);
            return;
        } else {
            // Only alerts strictly newer than the stored date are new: with 250 stored, alerts at
            // 200 and 300 give one new alert and store 300, and refetching the same list then
            // marks none as new.
            long maxDate = lastAlertCreatedDate;
            // Compare dates
            for(Alert a : fetchedAlerts) {
                a.setNew(false);
                long alertDate = Long.parseLong(a.getCreatedEpoch());
                if (alertDate > lastAlertCreatedDate) {
                    if (alertDate > maxDate) {
                        maxDate = alertDate;
                    }
                    // This is a new item!
                    a.setNew(true);

                }
            }
            // Update last alert date.
            if (maxDate > lastAlertCreatedDate) {
                // The stored date only moves forward, never back.
                AppSession.setLastAlertDate(maxDate);
            }
            alerts.setValue(fetchedAlerts);
        }
    }
}
