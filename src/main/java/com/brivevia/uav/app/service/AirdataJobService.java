/*
 * Work enqueued through enqueueWork under job ID 1 is handled by starting the offline alarm
 * through AlarmUtil. The contents of the work intent are ignored.
 */
package com.brivevia.uav.app.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.brivevia.uav.app.helper.AlarmUtil;

public class AirdataJobService extends JobIntentService {
    public static final int JOB_ID = 1;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AirdataJobService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AlarmUtil.startOfflineAlarm(this);
    }
}
