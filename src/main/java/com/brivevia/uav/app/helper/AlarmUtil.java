/*
 * Schedules and cancels a repeating wake-up alarm that broadcasts to OfflineSyncReceiver. Both
 * methods build the PendingIntent the same way, with request code 0 and the same explicit Intent,
 * because AlarmManager matches the alarm to cancel by that equality; changing one side alone
 * leaves the old alarm running.
 */
package com.brivevia.uav.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.brivevia.uav.app.receiver.OfflineSyncReceiver;

public class AlarmUtil {

    public static void startOfflineAlarm(Context context){
        try{
        Intent _intent = new Intent(context, OfflineSyncReceiver.class);
        PendingIntent _alarmIntent;
        // From Android 12 (Build.VERSION_CODES.S) a PendingIntent must declare its mutability, so
        // FLAG_MUTABLE is passed there and older versions get FLAG_UPDATE_CURRENT.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            _alarmIntent = PendingIntent.getBroadcast(context, 0, _intent, PendingIntent.FLAG_MUTABLE);
        else
            _alarmIntent = PendingIntent.getBroadcast(context, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager _alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            try {
                // Clears any alarm registered with an equal PendingIntent, so repeated calls keep
                // one schedule.
                _alarmManager.cancel(_alarmIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // RTC_WAKEUP uses wall-clock time and wakes the device: first firing at now + 25 *
            // 1000 = 25,000 ms, then every 1000 * 60 = 60,000 ms.
            _alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + (25 * 1000)), 1000 * 60, _alarmIntent); // 1 min
    }catch (Exception e){Log.d("Alarm", "Exception while starting alarm manager: " + e.getMessage());}


    }

    public static void cancelOfflineAlarm(Context context){

        Intent _intent = new Intent(context, OfflineSyncReceiver.class);
        PendingIntent _alarmIntent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            _alarmIntent = PendingIntent.getBroadcast(context, 0, _intent, PendingIntent.FLAG_MUTABLE);
        else
            _alarmIntent = PendingIntent.getBroadcast(context, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager _alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        try {
            _alarmManager.cancel(_alarmIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
