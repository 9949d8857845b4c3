/*
 * On each broadcast, starts FlightDataSyncService under a wake lock unless FileMonitor is already
 * syncing. It passes the session's upload token under token and sets forceSync to false.
 */
package com.brivevia.uav.app.hdsync;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.settings.AppSession;

public class FlightDataSyncAlarmTrigger extends WakefulBroadcastReceiver {

    private static final String TAG = "FDSAlarmTrigger";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogTools.LogAD(TAG,"Received alarm trigger for FlightDataSync.");

        //Check if FileMonitor is already in sync mode
        if ((FileMonitor.isSyncing())){
            LogTools.LogAD(TAG,"Sync already in progress, skipping FlightDataSyncService start.");
            return;
        }

        // Reached only when no sync is running, so no wake lock is taken and no service is started
        // for a sync already in progress.
        Intent serviceIntent = new Intent(context, FlightDataSyncService.class);

        String userUploadToken = AppSession.getUserUploadToken();
        LogTools.LogAD(TAG, "Creating new intent in FlightDataSyncAlarmTrigger with token.");

        serviceIntent.putExtra("token", userUploadToken);

        serviceIntent.putExtra(FlightDataSyncService.INTENT_PARAM_FORCE, false);

        try {
            // startWakefulService holds a wake lock until the service calls completeWakefulIntent
            // on this intent; a failure to start is logged with a debug report instead of thrown.
            startWakefulService(context, serviceIntent);
        } catch (Exception e){
            LogTools.LogADError(TAG, "Unable to start wakeful service. Stacktrace:\n---------" + "\n" + Util.getDebugReport(FlightDataSyncAlarmTrigger.class.getSimpleName(), e));
        }
    }
}
