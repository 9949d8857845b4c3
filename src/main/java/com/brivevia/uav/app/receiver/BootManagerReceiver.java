/*
 * Each time this receiver gets a broadcast, on Android O and later it schedules a periodic
 * checklist sync job that runs only on an unmetered network. On older releases it starts
 * AirdataService directly instead. If the system refuses that start with IllegalStateException,
 * the receiver logs it and gives up.
 */
package com.brivevia.uav.app.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.service.AirdataService;

public class BootManagerReceiver extends BroadcastReceiver {

    public static final int CHECKLIST_SYNC_JOB_ID = 2;
    // The android interval requirement for job queue is 15 mins.
    public static final int PERIODIC_JOB_INTERVAL = 900000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("BootManagerReceiver", "Scheduling job for Checklist sync....");
            // The scheduler comes from the application context in AppContext, while the job's
            // component is built from the receiver's own context.
            JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo jobInfo = new JobInfo.Builder(CHECKLIST_SYNC_JOB_ID, new ComponentName(context, ChecklistSyncJob.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                    .setPeriodic(PERIODIC_JOB_INTERVAL).build();
            // Scheduling again with the same ID replaces the earlier periodic job rather than
            // adding another one.
            jobScheduler.schedule(jobInfo);
        } else {
            try {
                context.startService(new Intent(context, AirdataService.class));
            } catch (IllegalStateException e) {
                Log.d("BootManagerReceiver", "could not start AirdataService - in background.");
            }
        }
    }
}
