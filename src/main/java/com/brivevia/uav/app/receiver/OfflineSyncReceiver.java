/*
 * When a broadcast arrives, the receiver checks connectivity first. If the device is online, it
 * schedules a one-off ChecklistSyncJob and cancels the offline alarm. Only if that job could not
 * be scheduled does it replay the queued requests itself. Those requests are held as a JSON list
 * under the "user_requests" key, where "empty" marks a cleared queue. In every case it ends by
 * broadcasting a status string on NETWORK_CHANGE_ACTION. The helpers read mContext, so they depend
 * on onReceive having assigned it first.
 */
package com.brivevia.uav.app.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.beans.request.OfflineRequest;
import com.brivevia.uav.app.hdsync.jobs.ChecklistSyncJob;
import com.brivevia.uav.app.helper.AlarmUtil;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class OfflineSyncReceiver extends BroadcastReceiver {
    /**
     * Set in onReceive and read later by loadOfflineRequests, requeueOfflineRequest and
     * sendInternalBroadcast, including from HTTP callbacks that arrive after the loop.
     */
    private Context mContext;
    /**
     * This ID differs from the periodic job's ID 2 in BootManagerReceiver, so scheduling this
     * one-off job does not replace the periodic one.
     */
    private static final int CHECKLIST_SYNC_JOB_ID = 12708977;
    /**
     * Receivers of this action read the "status" extra, which is either "Internet Connected" or
     * "Internet Not Connected".
     */
    public static final String NETWORK_CHANGE_ACTION="com.brivevia.uav.network";

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.ONLINE) {
            Log.d("HTTP","IN ALARM: Internet Connected");
            Log.d("HTTP", "OfflineSyncReceiver: delegating pending submissions + offline requests to ChecklistSyncJob.");
            // Delegate offline submission work to ChecklistSyncJob before cancelling the alarm.
            boolean scheduledChecklistJob = scheduleChecklistSyncJob(context);

            try {
                AlarmUtil.cancelOfflineAlarm(context);
                // If the job could not be scheduled, replay the offline requests inline.
                if(!scheduledChecklistJob) {
                    Log.d("HTTP", "OfflineSyncReceiver: ChecklistSyncJob unavailable; replaying offline requests inline.");
                    syncOfflineRequests();
                }
                syncOfflineFiles();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The connected status is broadcast even when the replay above failed with a
            // JSONException.
            sendInternalBroadcast("Internet Connected");
        } else {
            Log.d("HTTP","IN ALARM: Internet Not Connected");
            sendInternalBroadcast("Internet Not Connected");
        }
    }

    private void syncOfflineFiles() {
        // Offline file sync is not supported.
    }


    /**
     * Requests are sent without waiting for a result. The stored queue has already been reset by
     * loadOfflineRequests, so a request that errors is put back into it; one sent while offline
     * is stored again by HttpCenter itself.
     */
    private void syncOfflineRequests() throws JSONException {
        // loadOfflineRequests has already reset the stored value to "empty", so failed requests
        // rebuild the queue from scratch.
        List<OfflineRequest> offlineRequests = loadOfflineRequests();

        // A null list means nothing was stored or loading failed, and in that case nothing is
        // sent.
        if(offlineRequests != null) {
            for (OfflineRequest req : offlineRequests) {
                LogTools.LogAD("OfflineSyncReceiver", "Offline Request Syncing for url: " + req.getUrl());

                // Each request gets its own HttpCenter, and the last two arguments pass a flag and
                // the user hash taken from that request.
                HttpCenter httpCenter = new HttpCenter();
                // Method 0 is GET, 2 is PUT, anything else is sent as POST.
                if (req.getMethod() == 0) {
                    Log.d("HTTP", "Syncing offline GET URL:" + req.getUrl());
                    httpCenter.sendGetRequest(req.getUrl(), new IHttpRequestListener() {
                        @Override
                        public void onSuccess(String response) {}
                        @Override
                        public void onError(String error) { requeueOfflineRequest(req); }
                        @Override
                        public void onOffline() {}
                    }, true, req.getUserHash());
                } else if (req.getMethod() == 2) {
                    Log.d("HTTP", "Syncing offline PUT URL:" + req.getUrl());
                    httpCenter.sendPutRequest(req.getUrl(), req.getBody(), new IHttpRequestListener() {
                        @Override
                        public void onSuccess(String response) {}
                        @Override
                        public void onError(String error) { requeueOfflineRequest(req); }
                        @Override
                        public void onOffline() {}
                    }, true, req.getUserHash());
                } else {
                    Log.d("HTTP", "Syncing offline POST URL:" + req.getUrl());
                    httpCenter.sendPostRequest(req.getUrl(), req.getBody(), new IHttpRequestListener() {
                        @Override
                        public void onSuccess(String response) {}
                        @Override
                        public void onError(String error) { requeueOfflineRequest(req); }
                        @Override
                        public void onOffline() {}
                    }, true, req.getUserHash());
                }
            }
        }
    }

    /**
     * Returns null when the stored text is "" or "empty", or when reading or parsing throws. If
     * parsing throws, the reset below is skipped, so the stored text stays as it was.
     */
    private List<OfflineRequest> loadOfflineRequests() {
        Gson gson = new Gson();
        List<OfflineRequest> object = null;
        try {
            IProvider userPreferences = ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA);
            String result = userPreferences.read("user_requests", "");
            Log.d("HTTP","OfflineSyncReceiver #106: loading USER_REQUESTS JSON of length: "+result.length());

            if(!result.equals("empty") && !result.isEmpty()){
                object = gson.fromJson(result, new TypeToken<List<OfflineRequest>>(){}.getType());
            }
            // Clear the stored requests once they are loaded.
            userPreferences.save("user_requests", "empty");
        } catch(Exception e) {
            Log.d("HTTP","loadOfflineRequests() Exception: "+e.getMessage());
        }

        return object;
    }

    /**
     * Runs a read, append and write cycle under the class lock, so error callbacks that run at the
     * same time do not overwrite each other. For example, if the stored value is "empty" and one
     * GET fails, the queue becomes a one-element JSON array; a second failure reads that array and
     * writes back two elements.
     */
    private void requeueOfflineRequest(OfflineRequest req) {
        synchronized (OfflineSyncReceiver.class) {
            try {
                IProvider userPreferences = ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA);
                Gson gson = new Gson();
                String result = userPreferences.read("user_requests", "");
                List<OfflineRequest> pending = null;
                if (!result.equals("empty") && !result.isEmpty()) {
                    pending = gson.fromJson(result, new TypeToken<List<OfflineRequest>>(){}.getType());
                }
                if (pending == null) {
                    pending = new ArrayList<>();
                }
                pending.add(req);
                userPreferences.save("user_requests", gson.toJson(pending));
            } catch (Exception e) {
                Log.d("HTTP", "requeueOfflineRequest() Exception: " + e.getMessage());
            }
        }
    }

    private void sendInternalBroadcast(String status) {
        try {
            Intent intent = new Intent();
            intent.putExtra("status", status);
            intent.setAction(NETWORK_CHANGE_ACTION);
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The job accepts any network and has a zero override deadline, so it can run as soon as the
     * system allows. The method returns true only for RESULT_SUCCESS, and because it catches
     * Throwable, any failure leads to the inline replay instead.
     */
    private boolean scheduleChecklistSyncJob(final Context context) {
        try {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // Without a scheduler service the method reports failure, and onReceive then replays
            // the requests inline.
            if (jobScheduler == null) {
                return false;
            }
            ComponentName jobService = new ComponentName(context, ChecklistSyncJob.class);
            JobInfo jobInfo = new JobInfo.Builder(CHECKLIST_SYNC_JOB_ID, jobService)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setOverrideDeadline(0)
                    .build();
            int result = jobScheduler.schedule(jobInfo);
            Log.d("HTTP", "Scheduled ChecklistSyncJob, result=" + result);
            return result == JobScheduler.RESULT_SUCCESS;
        } catch (Throwable t) {
            Log.d("HTTP", "Failed to schedule ChecklistSyncJob: " + t.getMessage());
            return false;
        }
    }

}
