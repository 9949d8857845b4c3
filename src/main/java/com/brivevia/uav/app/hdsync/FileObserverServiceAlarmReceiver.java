/*
 * Starts FileObservationService on any broadcast it receives, unless Util.isRunning reports that
 * the service is already running.
 */
package com.brivevia.uav.app.hdsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivevia.uav.app.helper.Util;

public class FileObserverServiceAlarmReceiver extends BroadcastReceiver {
    private static String TAG = "FileObserverServiceAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the file observer service if it is not already running
        if (!Util.isRunning(FileObservationService.class, context)) {
            try {
                Intent serviceIntent = new Intent(context.getApplicationContext(), FileObservationService.class);
                // startService can throw when the app may not start services, such as from the
                // background; the exception is caught and logged so the receiver does not crash.
                context.getApplicationContext().startService(serviceIntent);
            } catch (Exception e) {
                // DO NOT WANT TO CRASH EXCEPTION
                Log.d(TAG, "Could not restart FileObservationService bc in background");
            }
            Log.d(TAG, "Restarted FileObservationService");
        } else {
            Log.d(TAG, "FileObservationService already running.");
        }

    }

}
