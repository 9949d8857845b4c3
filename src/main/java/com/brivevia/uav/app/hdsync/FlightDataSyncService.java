/*
 * Runs a flight data sync for each intent it is handed, one at a time on the IntentService worker
 * thread. It initializes the application and ThreeTen time zone data, then exits early when
 * FileMonitor is already syncing. Otherwise it syncs only if FileSyncManager allows the current
 * network. On both paths it completes the wakeful intent, so the wake lock taken by
 * FlightDataSyncAlarmTrigger is released.
 */
package com.brivevia.uav.app.hdsync;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import androidx.legacy.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.brivevia.uav.app.AirDataApplication;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.jakewharton.threetenabp.AndroidThreeTen;

public class FlightDataSyncService extends IntentService {
    public static final String TAG = "FlightDataSyncService";
    public static final String EXTRA_USER = "LoggedInUser";
    public static String cacheFolder;

    public static String INTENT_PARAM_FORCE = "forceSync";

    public static volatile boolean SyncNowIsRunning = false;

    public FlightDataSyncService() {
        super("FlightDataSyncService");
    }

    public Intent SyncFlightIntent;

    @Override
    protected void onHandleIntent(Intent workIntent) {
        LogTools.LogAD(TAG,"FileDataSyncService intent activated...");

        // Runs for every intent, before any sync helper is called.
        AirDataApplication.initialize(this);

        try {
            AndroidThreeTen.init(this);
        } catch (Exception e) {}

        //Check if FileMonitor is already in sync mode
        if ((FileMonitor.isSyncing())){
            // Checked again here because a sync may have started after the broadcast; the wakeful
            // intent is still completed before returning.
            LogTools.LogAD(TAG,"Sync already in progress, exiting FlightDataSyncService.");
            WakefulBroadcastReceiver.completeWakefulIntent(workIntent);
            return;
        }

        if (FileSyncManager.canSyncOnThisNetwork()) {
            FileSyncManager.doSyncWithSuccessOnlyToast(getApplicationContext());
        }
        // Releases the wake lock; for an intent not started through startWakefulService this does
        // nothing.
        WakefulBroadcastReceiver.completeWakefulIntent(workIntent);
    }

    public void onCreate(){
        super.onCreate();
    }

    @Override

    @SuppressWarnings("deprecation")
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG,"FlightDataSyncService In onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
