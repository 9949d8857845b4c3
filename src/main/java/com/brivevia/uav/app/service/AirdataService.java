package com.brivevia.uav.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivevia.uav.app.helper.AlarmUtil;

/**
 * The app's background service, started at launch (IntroActivity) and at boot on versions without
 * job scheduling: it hands the offline-request replay to AirdataJobService, which re-arms the
 * offline alarm, and stops.
 */
public class AirdataService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            AirdataJobService.enqueueWork(this, new Intent());
        } catch (Exception e) {
            AlarmUtil.startOfflineAlarm(this);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
