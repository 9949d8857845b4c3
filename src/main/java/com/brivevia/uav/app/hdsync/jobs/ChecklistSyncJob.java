package com.brivevia.uav.app.hdsync.jobs;

import android.app.job.JobParameters;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.ChecklistManager;
import com.brivevia.uav.app.async.FormsAPI;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.beans.request.OfflineRequest;
import com.brivevia.uav.app.beans.response.ChecklistPhotoUploadResponse;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.checklistqueue.EmbeddedPhotoReplay;
import com.brivevia.uav.app.checklistqueue.HubSubmitTime;
import com.brivevia.uav.app.checklistqueue.OfflineQueueDrain;
import com.brivevia.uav.app.checklistqueue.OfflineQueueHttp;
import com.brivevia.uav.app.checklistqueue.OfflineQueueStore;
import com.brivevia.uav.app.checklistqueue.QueueFlushGate;
import com.brivevia.uav.app.checklistqueue.QueueSender;
import com.brivevia.uav.app.checklistqueue.RecordedKeyUpload;
import com.brivevia.uav.app.checklistqueue.ReplayVerdict;
import com.brivevia.uav.app.checklistqueue.TokenUploader;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.RequiredCallbackWithStatus;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ChecklistSyncJob
 * ----------------
 * Replays any locally queued HTTP + form submissions when connectivity returns.
 *
 *  - First the pending checklist form submissions stored under "forms_pending_submissions" are processed:
 *        a) read each pending submission
 *        b) load cached form definition by formId
 *        c) read the answers, photos per field and location
 *        d) request an upload bootstrap
 *        e) upload photos from local file URIs
 *        f) map fields -> uploaded keys
 *        g) submit final form payload
 *        h) on success remove entry from the pending list
 *  - Then the queued offline requests are replayed.
 */
@AndroidEntryPoint
public class ChecklistSyncJob extends Hilt_ChecklistSyncJob {
    /**
     * Scheduling again with this ID replaces any pending job with the same ID instead of adding
     * another.
     */
    public static final int JOB_ID = 12708977;
    public static String TAG = "ChecklistSyncJob";

    @Inject
    Logger logger;

    // Context + JobParameters (set in onStartJob)
    private JobParameters jobParams;
    private Context mContext;

    // Number of offline requests still in flight
    private int requestCounter = 0;

    /** True from onStartJob until the run ends (OfflineQueueHttp skips scheduling a second one). */
    private static volatile boolean running = false;

    public static boolean isRunning() {
        return running;
    }

    private void finishJob() {
        running = false;
        jobFinished(jobParams, false);
    }

    // ---- Pending-checklist-form phase state ----
    private List<JSONObject> pendingSubmissions = null;
    private int pendingSubmissionIndex = 0;

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d(TAG, "Sopping job...");
        running = false;
        // Returning false tells the scheduler not to reschedule this job after a stop. Entries
        // still in the pending list stay stored and are picked up by a later run.
        return false;
    }

    /**
     * Main entry point. Only does work while online. Order:
     *   1. pending checklist forms
     *   2. offline request replay
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        mContext = getApplicationContext();
        // AppContext.get() is read just below for the connectivity check, so it is set first if
        // missing.
        if (!AppContext.isSet()) {
            String contextInfo = "N/A";
            try {
                contextInfo = mContext.toString();
            } catch (Exception e) {
            }
            LogTools.LogAD(TAG, "In ChecklistSyncJob onStartJob(), AppContext is not set, setting it now to: " + contextInfo);
            AppContext.set(mContext);
        }

        jobParams = params;

        // When not online, returning false ends this run at once with nothing replayed.
        if(NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.ONLINE) {
            running = true;
            // Phase 1: pending checklist forms. Completes asynchronously; when finished it
            // runs Phase 2 (the offline-request replay).
            try {
                processPendingChecklistSubmissions(() -> {
                    // Phase 2: offline request replay
                    boolean hadRequests;
                    try {
                        hadRequests = syncOfflineRequests();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hadRequests = false;
                    }
                    // Without requests, no listener will ever call onRequestFinished, so the job
                    // has to be finished here.
                    if (!hadRequests) {
                        try {
                            finishJob();
                        } catch (Throwable ignore) {}
                    }
                });
            } catch (Exception e) {
                // Safety net: if anything in the pending-form phase throws synchronously,
                // still run the offline replay so nothing gets stuck.
                try {
                    boolean hadRequests = syncOfflineRequests();
                    if (!hadRequests) {
                        finishJob();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    try { finishJob(); } catch (Throwable ignore) {}
                }
            }
        } else {
            // nothing to do while offline
            return false;
        }
        // work continues asynchronously; jobFinished is called when done
        return true;
    }

    /**
     * A null context or any scheduling error makes this a silent no-op. The job runs once any
     * network type is available.
     */
    public static void scheduleWhenNetworkAvailable(Context context) {
        if (context == null) return;
        try {
            android.app.job.JobScheduler js = (android.app.job.JobScheduler)
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (js == null) return;
            android.content.ComponentName cn =
                    new android.content.ComponentName(context, ChecklistSyncJob.class);
            android.app.job.JobInfo ji = new android.app.job.JobInfo.Builder(JOB_ID, cn)
                    .setRequiredNetworkType(android.app.job.JobInfo.NETWORK_TYPE_ANY)
                    .build();
            js.schedule(ji);
            android.util.Log.d("HTTP", "Armed ChecklistSyncJob (network-available) for offline retry.");
        } catch (Throwable ignore) {}
    }

    // ==========================================================================
    // Phase 1: pending checklist form submissions
    // ==========================================================================

    /** Load pending submissions from the provider key. */
    private List<JSONObject> loadPendingChecklistSubmissions() {
        // Any read or parse error gives an empty list. Phase 1 then does nothing and never
        // overwrites the stored value.
        try {
            String json = ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA)
                    .read("forms_pending_submissions", "[]");
            JSONArray arr = new JSONArray(json);
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                Object o = arr.get(i);
                // Non-object entries are skipped. When the list is saved after a successful
                // submission, they are no longer written back.
                if (o instanceof JSONObject) out.add((JSONObject) o);
            }
            return out;
        } catch (Throwable t) {
            return new ArrayList<>();
        }
    }

    /** Persist the current (mutated) pending list. */
    private void savePendingChecklistSubmissions(List<JSONObject> list) {
        try {
            JSONArray arr = new JSONArray();
            if (list != null) {
                for (JSONObject o : list) arr.put(o);
            }
            String json = arr.toString();
            // A failed save is ignored. The entry is then removed only in memory and can be
            // submitted again by a later run.
            ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA)
                    .save("forms_pending_submissions", json);
        } catch (Throwable ignore) {}
    }

    /** Start processing the pending list; runs onDone when all are processed/stopped. */
    private void processPendingChecklistSubmissions(Runnable onDone) {
        if (mContext == null) {
            mContext = getApplicationContext();
        }
        pendingSubmissions = loadPendingChecklistSubmissions();
        pendingSubmissionIndex = 0;

        if (pendingSubmissions == null || pendingSubmissions.isEmpty()) {
            logger.debug("checklist", "No pending checklist submissions.");
            onDone.run();
            return;
        }

        logger.debug("checklist", "Found " + pendingSubmissions.size() + " pending checklist submissions.");
        processNextPendingSubmission(onDone);
    }

    /** Process pending submission at pendingSubmissionIndex; recursion continues via callbacks. */
    private void processNextPendingSubmission(Runnable onDone) {
        // Each entry is finished before the next one starts. This check ends the chain, and onDone
        // runs exactly once, here or on the empty-list path.
        if (pendingSubmissions == null || pendingSubmissionIndex >= pendingSubmissions.size()) {
            logger.debug("checklist", "All pending checklist submissions processed.");
            onDone.run();
            return;
        }

        JSONObject entry = pendingSubmissions.get(pendingSubmissionIndex);
        logger.debug("checklist", "Processing pending checklist submission index=" + pendingSubmissionIndex + " payload=" + entry);

        // The callback may arrive on a network thread, and the next entry is started from inside
        // it. Only one entry is in progress at a time.
        handleSinglePendingSubmission(entry, new RequiredCallbackWithStatus<java.lang.Boolean, java.lang.Boolean>() {
            @Override
            public void callback(java.lang.Boolean success, java.lang.Boolean offline) {
                if (java.lang.Boolean.TRUE.equals(success)) {
                    // (h) Remove from pending list and persist.
                    try {
                        // Removal is persisted straight away, so a run that dies later does not
                        // resubmit this entry. The index is not advanced because the next entry
                        // has shifted into this slot.
                        pendingSubmissions.remove(pendingSubmissionIndex);
                        savePendingChecklistSubmissions(pendingSubmissions);
                        logger.debug("checklist", "Removed processed submission; remaining=" + pendingSubmissions.size());
                    } catch (Throwable t) {
                        logger.error("checklist", "Error removing processed submission: " + t.getMessage());
                    }
                    // List shrank at this index, so re-check same index next.
                    processNextPendingSubmission(onDone);
                } else {
                    // Failed or offline: leave it in the queue; advance to the next entry.
                    pendingSubmissionIndex++;
                    processNextPendingSubmission(onDone);
                }
            }
        });
    }

    /**
     * (a)-(g) for ONE pending submission. Reports (success, offlineLater) via {@code done}:
     *  - (true, true) on success -> caller removes it from the list
     *  - (false, true) on any failure -> caller keeps it
     */
    private void handleSinglePendingSubmission(JSONObject entry, RequiredCallbackWithStatus<java.lang.Boolean, java.lang.Boolean> done) {
        try {
            // (a) fields
            final String formId = entry.optString("formId", null);
            final String missionId = entry.optString("missionId", null);

            // (b) load cached form definition by formId.
            // Try each type until found (cache keyed per type).
            Form form = null;
            // The form types are tried in enum order, and the first cached hit wins. An exception
            // from one type counts as a miss and moves on to the next.
            for (FormsAPI.FormType ft : FormsAPI.FormType.values()) {
                try {
                    form = FormsAPI.loadFormById(formId, ft);
                    if (form != null) break;
                } catch (Throwable ignore) {}
            }
            final Form loadedForm = form;
            if (loadedForm == null) {
                Log.d(TAG, "handleSinglePendingSubmission: could not load cached form for id=" + formId + "; will retry later.");
                done.callback(false, true); // leave queued
                return;
            }
            // The saved missionId is applied only when it is non-empty, so an absent value leaves
            // the cached form's own mission unchanged.
            if (missionId != null && !missionId.isEmpty()) {
                try { loadedForm.setMissionId(missionId); } catch (Throwable ignore) {}
            }

            // (c) answers, photos and location from the saved snapshot.
            JSONObject answers = entry.optJSONObject("answers");
            JSONObject photosByField = entry.optJSONObject("photosByField");
            JSONObject locJson = entry.optJSONObject("location");
            // A missing location, or a missing lat or lon, is sent as 0.0. The submission then
            // carries coordinates 0,0 instead of being rejected.
            final double lat = locJson != null ? locJson.optDouble("lat", 0.0) : 0.0;
            final double lon = locJson != null ? locJson.optDouble("lon", 0.0) : 0.0;

            // (d) request upload bootstrap
            FormsAPI.requestChecklistPhotoUpload(logger, new RequiredCallbackWithStatus<ChecklistPhotoUploadResponse, java.lang.Boolean>() {
                @Override
                public void callback(final ChecklistPhotoUploadResponse bootstrap, java.lang.Boolean ok) {
                    // This first bootstrap gates the whole entry. When it fails, no photo is read
                    // or uploaded, and the entry stays queued unchanged.
                    if (bootstrap == null || ok == null || !ok) {
                        // Unavailable -> leave queued, do NOT modify saved payload.
                        done.callback(false, true);
                        return;
                    }

                    String putUrl = bootstrap.getUploadUrl();
                    Map<String, String> serverParams = bootstrap.getPostParams() != null
                            ? new HashMap<>(bootstrap.getPostParams()) : new HashMap<String, String>();

                    // (e)/(f) uploaded keys, keyed by fieldId -> list of keys
                    final Map<String, List<String>> answerKeysByField = new HashMap<>();

                    // The final submission runs AFTER all attempted uploads complete.
                    final int totalPhotos = countTotalPhotos(photosByField);

                    if (totalPhotos == 0) {
                        // No photos: submit immediately.
                        logger.debug("checklist", "No photos to upload; proceeding to submit form only.");
                        submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                        return;
                    }

                    logger.debug("checklist", "Starting photo uploads: total=" + totalPhotos);
                    // The counter and flag are arrays so the anonymous callbacks can update them.
                    // Every visited photo must report through markAndMaybeFinish exactly once on
                    // every path, or the form is never submitted.
                    final int[] completed = new int[]{0};
                    final boolean[] anyHardFailure = new boolean[]{false};

                    forEachPhoto(photosByField, new PhotoVisitor() {
                        @Override
                        public void visit(final String fieldId, JSONObject photo) {
                            try {
                                final String uri = photo.optString("uri", null);
                                final String displayName = photo.optString("displayName", "upload.jpg");
                                final String mime = photo.optString("mime", "image/jpeg");

                                if (uri == null) {
                                    logger.error("checklist", "Skipping photo with null uri for field=" + fieldId);
                                    markAndMaybeFinish(totalPhotos, completed, anyHardFailure, new Runnable() { @Override public void run(){} }, new Runnable() {
                                        @Override public void run() {
                                            submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                                        }
                                    });
                                    return;
                                }

                                // Open local file/content stream and read bytes
                                InputStream is = getContentResolver().openInputStream(Uri.parse(uri));
                                // An unreadable photo is marked as a failure and still counted, so
                                // the remaining photos and the final submit go ahead.
                                if (is == null) {
                                    logger.error("checklist", "Cannot open stream for uri=" + uri);
                                    anyHardFailure[0] = true;
                                    markAndMaybeFinish(totalPhotos, completed, anyHardFailure, new Runnable() { @Override public void run(){} }, new Runnable() {
                                        @Override public void run() {
                                            submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                                        }
                                    });
                                    return;
                                }
                                final byte[] fileBytes = FormsAPI.readAllBytes(is);

                                // (e)(f) per-photo upload of its OWN file, using ITS OWN upload URL,
                                // with one retry on the same photo+URL on failure.
                                final String perUploadType = photo.optString("uploadType", "checklist_photo");
                                // Each photo gets its own bootstrap for its own uploadType, which
                                // defaults to "checklist_photo". Its key and URL are therefore
                                // never shared with another photo.
                                FormsAPI.requestChecklistPhotoUpload(logger, perUploadType, new RequiredCallbackWithStatus<ChecklistPhotoUploadResponse, java.lang.Boolean>() {
                                    @Override
                                    public void callback(final ChecklistPhotoUploadResponse per, java.lang.Boolean perOk) {
                                        if (perOk == null || !perOk || per == null) {
                                            anyHardFailure[0] = true;
                                            logger.error("checklist", "Bootstrap unavailable for field=" + fieldId + " name=" + displayName + "; skipping upload");
                                            markAndMaybeFinish(totalPhotos, completed, anyHardFailure, new Runnable() { @Override public void run(){} }, new Runnable() {
                                                @Override public void run() {
                                                    submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                                                }
                                            });
                                            return;
                                        }

                                        final String putUrlLocal = per.getUploadUrl();
                                        final java.util.LinkedHashMap<String, String> fieldsLocal = FormsAPI.buildS3PostFields(per.getPostParams(), displayName);
                                        final String capturedKeyForCsv = fieldsLocal.get("key");

                                        // The attempt counter lets the same runnable act as both
                                        // the first try and the single retry. The upload goes to
                                        // the same URL with the same key and bytes.
                                        final java.util.concurrent.atomic.AtomicInteger attemptCount = new java.util.concurrent.atomic.AtomicInteger(0);
                                        final Runnable[] attemptHolder = new Runnable[1];
                                        final BoolCallback uploadDone = new BoolCallback() {
                                            @Override
                                            public void call(boolean success) {
                                                if (success) {
                                                    // A key is recorded only after a confirmed upload,
                                                    // appended in upload-completion order to that
                                                    // field's list. If there is no key, the photo still
                                                    // counts as finished but adds nothing to the field.
                                                    if (capturedKeyForCsv != null && !capturedKeyForCsv.isEmpty()) {
                                                        List<String> list = answerKeysByField.get(fieldId);
                                                        if (list == null) { list = new ArrayList<>(); answerKeysByField.put(fieldId, list); }
                                                        list.add(capturedKeyForCsv);
                                                    } else {
                                                        try {
                                                            // Everything from the first '?' onward is dropped
                                                            // before logging. Because q must be greater than 0,
                                                            // a URL that starts with '?' is logged whole.
                                                            int q = putUrlLocal.indexOf('?');
                                                            String base = q > 0 ? putUrlLocal.substring(0, q) : putUrlLocal;
                                                            logger.error("checklist", "Upload ok but no key param available; cannot add to CSV reliably. url=" + base);
                                                        } catch (Throwable ignore) {}
                                                    }
                                                } else {
                                                    anyHardFailure[0] = true;
                                                    logger.error("checklist", "Upload failed for field=" + fieldId + " name=" + displayName);
                                                }
                                                markAndMaybeFinish(totalPhotos, completed, anyHardFailure, new Runnable() { @Override public void run(){} }, new Runnable() {
                                                    @Override public void run() {
                                                        submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                                                    }
                                                });
                                            }
                                        };

                                        attemptHolder[0] = new Runnable() {
                                            @Override
                                            public void run() {
                                                attemptCount.incrementAndGet();
                                                FormsAPI.uploadMultipartToUrl(
                                                        putUrlLocal,
                                                        fieldsLocal,
                                                        "file",
                                                        displayName,
                                                        mime,
                                                        fileBytes,
                                                        new FormsAPI.ProgressListener() {
                                                            @Override
                                                            public void onProgress(int percent) {}
                                                        },
                                                        new RequiredCallbackWithStatus<String, java.lang.Boolean>() {
                                                            @Override
                                                            public void callback(String resp, java.lang.Boolean success) {
                                                                if (success != null && success) { uploadDone.call(true); return; }
                                                                // At most two attempts are made. The 300 ms sleep
                                                                // blocks whichever thread delivered the failed
                                                                // upload callback.
                                                                if (attemptCount.get() < 2) {
                                                                    logger.error("checklist", "Retrying upload once for field=" + fieldId + " name=" + displayName);
                                                                    try { Thread.sleep(300L); } catch (Throwable ignore) {}
                                                                    attemptHolder[0].run();
                                                                } else {
                                                                    uploadDone.call(false);
                                                                }
                                                            }
                                                        }, logger);
                                            }
                                        };
                                        attemptHolder[0].run();
                                    }
                                });
                                return;
                            } catch (Throwable t) {
                                anyHardFailure[0] = true;
                                logger.error("checklist", "Exception uploading photo for field=" + fieldId + ": " + t.getMessage());
                                markAndMaybeFinish(totalPhotos, completed, anyHardFailure, new Runnable() { @Override public void run(){} }, new Runnable() {
                                    @Override public void run() {
                                        submitFormWithKeys(loadedForm, answers, answerKeysByField, lat, lon, done);
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } catch (Throwable t) {
            // Unexpected parse/logic failure for this entry -> leave queued, soft failure.
            logger.error("checklist", "handleSinglePendingSubmission exception: " + t.getMessage());
            done.callback(false, true);
        }
    }

    private interface PhotoVisitor { void visit(String fieldId, JSONObject photo); }

    private int countTotalPhotos(JSONObject photosByField) {
        if (photosByField == null) return 0;
        int total = 0;
        Iterator<String> it = photosByField.keys();
        while (it.hasNext()) {
            String fieldId = it.next();
            try {
                JSONArray arr = photosByField.optJSONArray(fieldId);
                if (arr != null) total += arr.length();
            } catch (Throwable ignore) {}
        }
        return total;
    }

    private void forEachPhoto(JSONObject photosByField, PhotoVisitor visitor) {
        if (photosByField == null) return;
        Iterator<String> it = photosByField.keys();
        while (it.hasNext()) {
            String fieldId = it.next();
            JSONArray arr = photosByField.optJSONArray(fieldId);
            if (arr == null) continue;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject photo = arr.optJSONObject(i);
                if (photo != null) visitor.visit(fieldId, photo);
            }
        }
    }

    /** Shared completion helper for photo uploads. Calls onAll when the count reaches total. */
    private void markAndMaybeFinish(int total, int[] completed, boolean[] anyHardFailure, Runnable onEach, Runnable onAll) {
        // onEach runs before counting, and its failures are ignored. The progress log shows the
        // count before this call is added.
        try { onEach.run(); } catch (Throwable ignore) {}
        logger.warn("checklist", "Upload progress overall: " + completed[0] + "/" + total);
        // onAll runs on the call that reaches total. Example: with total 3, the first two calls
        // only log, and the third submits the form. Total 0 never gets here because that case
        // submits directly.
        completed[0] = completed[0] + 1;
        if (completed[0] >= total) {
            // Submission goes ahead even if some uploads failed. A field whose uploads all failed
            // keeps its saved answer text instead of keys.
            logger.debug("checklist", "All photo uploads finished. anyFailed=" + anyHardFailure[0]);
            onAll.run();
        }
    }

    /**
     * (g) Submit final form payload. Multiple keys for a field are joined with ",".
     * On success callback(true, true); on failure or offline callback(false, true) so the
     * entry stays queued.
     */
    private void submitFormWithKeys(Form form, JSONObject answers, Map<String, List<String>> answerKeysByField, double lat, double lon, final RequiredCallbackWithStatus<java.lang.Boolean, java.lang.Boolean> done) {
        try {
            // Build answer map: saved answers plus the uploaded keys (f).
            Map<String, String> answerMap = new HashMap<>();
            if (answers != null) {
                Iterator<String> it = answers.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    answerMap.put(key, answers.optString(key, ""));
                }
            }
            // Multi-value = keys joined by ","
            for (Map.Entry<String, List<String>> e : answerKeysByField.entrySet()) {
                // Uploaded keys replace any saved answer for the same field, joined with ",".
                // Example: ["k1","k2"] becomes "k1,k2".
                List<String> keysList = e.getValue();
                String joined = android.text.TextUtils.join(",", keysList);
                answerMap.put(e.getKey(), joined);
            }

            List<ChecklistManager.FormFieldAnswer> ordered = new ArrayList<>();
            // Answers come from a HashMap, so their order is the map's iteration order, not the
            // order in the saved snapshot.
            for (Map.Entry<String, String> ea : answerMap.entrySet()) {
                ordered.add(new ChecklistManager.FormFieldAnswer(ea.getKey(), ea.getValue()));
            }
            ChecklistManager.FormAnswerSession session = new ChecklistManager.FormAnswerSession(form, ordered);

            // This location only carries the saved coordinates under the provider name
            // "offlineQueued". It is not a fresh fix.
            Location fakeLoc = new Location("offlineQueued");
            try { fakeLoc.setLatitude(lat); } catch (Throwable ignore) {}
            try { fakeLoc.setLongitude(lon); } catch (Throwable ignore) {}

            ChecklistManager.submitAnswerSession(fakeLoc, session, new APICallback<String>() {
                @Override public void onSuccess(String result) {
                    logger.debug("checklist", "Pending checklist submission succeeded.");
                    // The second value is always true on every path in this class. Only the first
                    // value decides whether the caller removes the entry.
                    done.callback(true, true);
                }
                @Override public void onFailure(String error) {
                    logger.error("checklist", "Pending checklist submission failed: " + error);
                    done.callback(false, true); // keep queued
                }
                @Override public void onOffline() {
                    logger.info("checklist", "Pending checklist submission offline during job; will retry later.");
                    done.callback(false, true);
                }
            });
        } catch (Throwable t) {
            logger.error("checklist", "submitFormWithKeys exception: " + t.getMessage());
            done.callback(false, true);
        }
    }

    // ==========================================================================
    // Phase 2: offline request replay
    // ==========================================================================

    private boolean syncOfflineRequests() throws org.json.JSONException {
        OfflineQueueStore store = OfflineQueueStore.forApp(mContext);
        if (store.pending().isEmpty()) {
            return false;
        }
        // The queue drains in order under the replay rules (OfflineQueueDrain): a request's local
        // photos are uploaded first (each key recorded), then the request goes with their keys.
        TokenUploader photos = RecordedKeyUpload.wrap(mContext.getFilesDir(), (token, done) ->
                uploadOnePhotoToken(token, (key, ok) -> done.onUploaded(key, Boolean.TRUE.equals(ok) ? null
                        : new ReplayVerdict.Rejected(null, null, ReplayVerdict.STAGE_UPLOAD))));
        QueueSender sender = (request, userHash, callback) -> {
            if (request.getMethod() == 0) {
                OfflineQueueHttp.dispatch(request, request.getBody(), userHash, callback);
            } else {
                EmbeddedPhotoReplay.send(request.getBody(), photos,
                        (body, bodyCallback) -> OfflineQueueHttp.dispatch(request, body, userHash, bodyCallback), callback);
            }
        };
        new OfflineQueueDrain(store, sender, () -> AppSession.getUserUniqueId(), () -> AppSession.getUserHash(),
                QueueFlushGate.SHARED, request -> {
                    HubSubmitTime.record(mContext, request);
                    return kotlin.Unit.INSTANCE;
                }).run(false, summary -> {
                    logger.debug("checklist", "Offline queue drained: " + summary);
                    finishJob();
                });
        return true;
    }

    /**
     * Replays an offline POST/PUT whose body is JSON with photo fields stored as CSV values.
     *
     *   - Every CSV token in a body field that starts with content:// or file:// is a photo.
     *     It is uploaded via a fresh bootstrap (uploadOnePhotoToken) and the token is
     *     replaced in the body with the returned key.
     *   - Other fields and tokens are passed through UNCHANGED.
     *   - The original request (method/url/userHash) is then sent with the modified body.
     *
     * If the body is not JSON, or uploading a token fails, the request is still sent
     * (with the token left in place).
     */
    private void replayRequestUploadingEmbeddedPhotos(final OfflineRequest req) {
        String raw = req.getBody();
        JSONObject body = null;
        try { body = new JSONObject(raw); } catch (Throwable ignore) {}
        if (body == null) {
            // Not JSON -> nothing to extract; fire as-is.
            sendOfflineReplay(req, raw);
            return;
        }

        // Collect photo tokens per field. Uploads complete asynchronously, so a counter
        // decides when the body is rebuilt and sent.
        final JSONObject fBody = body;
        final List<String> photoFields = new ArrayList<>();      // field names containing photo tokens
        final List<Integer> photoIndexes = new ArrayList<>();    // index within CSV where token sits
        final Map<String, String[]> tokentsByField = new HashMap<>(); // field -> its CSV tokens (mutated in place)

        Iterator<String> keys = fBody.keys();
        while (keys.hasNext()) {
            String field = keys.next();
            String val = fBody.optString(field, "");
            if (val.isEmpty()) continue;
            String[] tokens = val.split(",", -1); // keep empty tokens
            boolean hasPhoto = false;
            for (int i = 0; i < tokens.length; i++) {
                // The trim is only used for detection. Tokens that are not photos keep their
                // original spacing when the field is rejoined.
                String t = tokens[i].trim();
                if (t.startsWith("content://") || t.startsWith("file://")) {
                    photoFields.add(field);
                    photoIndexes.add(i);
                    hasPhoto = true;
                }
            }
            if (hasPhoto) tokentsByField.put(field, tokens);
        }

        final int totalPhotos = photoFields.size();
        if (totalPhotos == 0) {
            // No photos at all -> body unchanged; just replay.
            sendOfflineReplay(req, raw);
            return;
        }

        // Only the callback that brings this to zero rebuilds the body and sends the replay. Each
        // request is therefore sent once, whatever order the uploads finish in.
        final int[] remaining = new int[]{ totalPhotos };

        for (int p = 0; p < totalPhotos; p++) {
            final String field = photoFields.get(p);
            final int tokIdx = photoIndexes.get(p);
            final String[] tokens = tokentsByField.get(field);
            final String token = tokens[tokIdx].trim();

            uploadOnePhotoToken(token, new RequiredCallbackWithStatus<String, java.lang.Boolean>() {
                @Override
                public void callback(String s3Key, java.lang.Boolean ok) {
                    if (ok != null && ok && s3Key != null && !s3Key.isEmpty()) {
                        tokens[tokIdx] = s3Key; // replace token in place with the uploaded key
                    }
                    // On failure, leave the token in place (graceful degrade: send what we can).
                    boolean last;
                    // The lock on the counter array also covers the rebuild. A failed upload still
                    // decrements, so the request is sent even when every upload fails.
                    synchronized (remaining) {
                        remaining[0] = remaining[0] - 1;
                        last = remaining[0] <= 0;
                        if (last) {
                            // Rebuild CSV for every field we touched.
                            try {
                                for (Map.Entry<String, String[]> e : tokentsByField.entrySet()) {
                                    // Every field with a photo token is rejoined from its token
                                    // array, replaced keys included. Fields without photo tokens
                                    // are never rewritten.
                                    fBody.put(e.getKey(), android.text.TextUtils.join(",", e.getValue()));
                                }
                            } catch (Throwable ignore) {}
                        }
                    }
                    if (last) {
                        sendOfflineReplay(req, fBody.toString());
                    }
                }
            });
        }
    }

    /** Simple boolean callback used for the per-photo upload completion. */
    private interface BoolCallback { void call(boolean success); }

    /**
     * Upload a single content:// or file:// photo token to a fresh upload URL.
     * Reports the uploaded key on success, or (null, false) on failure so the caller
     * leaves the token in place. A failed upload is retried once.
     */
    private void uploadOnePhotoToken(final String token, final RequiredCallbackWithStatus<String, java.lang.Boolean> cb) {
        try {
            final Uri uri = Uri.parse(token);
            final InputStream is = getContentResolver().openInputStream(uri);
            if (is == null) {
                cb.callback(null, false);
                return;
            }
            final byte[] fileBytes = FormsAPI.readAllBytes(is);

            // Step 1: bootstrap a fresh upload URL.
            FormsAPI.requestChecklistPhotoUpload(logger, "checklist_photo", new RequiredCallbackWithStatus<ChecklistPhotoUploadResponse, java.lang.Boolean>() {
                @Override
                public void callback(ChecklistPhotoUploadResponse bootstrap, java.lang.Boolean ok) {
                    if (ok == null || !ok || bootstrap == null) {
                        cb.callback(null, false);
                        return;
                    }
                    // Each upload gets a time-based name and is always sent as image/jpeg,
                    // whatever the source file is.
                    String displayName = "checklist_" + System.currentTimeMillis() + ".jpg";
                    final java.util.LinkedHashMap<String, String> fields =
                            FormsAPI.buildS3PostFields(bootstrap.getPostParams(), displayName);
                    final String s3Key = fields.get("key");
                    final String putUrl = bootstrap.getUploadUrl();
                    // retry once on the same URL+photo if the upload fails.
                    final java.util.concurrent.atomic.AtomicInteger attempts = new java.util.concurrent.atomic.AtomicInteger(0);
                    final Runnable attemptUpload = new Runnable() {
                        @Override
                        public void run() {
                            attempts.incrementAndGet();
                            // Step 2: POST the multipart to the upload URL.
                            FormsAPI.uploadMultipartToUrl(putUrl, fields, "file", displayName, "image/jpeg",
                                    fileBytes, null, new RequiredCallbackWithStatus<String, java.lang.Boolean>() {
                                        @Override
                                        public void callback(String response, java.lang.Boolean success) {
                                            // The key reported is the one from the bootstrap
                                            // fields, not from the upload response. It is null if
                                            // the fields had no "key".
                                            if (success != null && success) { cb.callback(s3Key, true); return; }
                                            // one retry only on this same URL + photo
                                            if (attempts.get() < 2) {
                                                try { Thread.sleep(300); } catch (Throwable ignore) {}
                                                run();
                                            } else {
                                                cb.callback(null, false);
                                            }
                                        }
                                    }, logger);
                        }
                    };
                    attemptUpload.run();
                }
            });
        } catch (Throwable t) {
            logger.error("checklist", "uploadOnePhotoToken exception for " + token + ": " + t.getMessage());
            cb.callback(null, false);
        }
    }

    /** Replay the original request with the (possibly modified) body. */
    private void sendOfflineReplay(final OfflineRequest req, final String bodyStr) {
        IHttpRequestListener listener = new IHttpRequestListener() {
            @Override public void onSuccess(String response) { onRequestFinished(); }
            @Override public void onOffline() { onRequestFinished(); }
            @Override public void onError(String error) { onRequestFinished(); }
        };
        try {
            // Method 2 is sent as PUT. Any other method reaching here is sent as POST.
            if (req.getMethod() == 2) {
                new HttpCenter().sendPutRequest(req.getUrl(), bodyStr, listener, true, req.getUserHash());
            } else {
                new HttpCenter().sendPostRequest(req.getUrl(), bodyStr, listener, true, req.getUserHash());
            }
        } catch (org.json.JSONException e) {
            // The dispatch error is still counted as finished, so the job can reach jobFinished.
            logger.error("checklist", "sendOfflineReplay failed to dispatch: " + e.getMessage());
            onRequestFinished();
        }
    }

    /**
     * Every offline request must end in exactly one call here, through its listener or the
     * dispatch-error path, so the count reaches zero. Callbacks can arrive on different threads,
     * so the decrement is synchronized. When the count reaches zero, this is the only place phase
     * 2 calls jobFinished.
     */
    private synchronized void onRequestFinished() {
        requestCounter --;
        if(requestCounter <= 0) {
            finishJob();
        }
    }

    // loads offline requests from the provider and returns them

    private List<OfflineRequest> loadOfflineRequests() {
        List<OfflineRequest> offlineUserRequests = null;
        Gson gson = new Gson();

        //read user requests from provider
        IProvider airdataProvider = ProviderFactory.getProvider(mContext, ProviderKeys.Provider.AIRDATA);
        String appUserRequests = airdataProvider.read("user_requests", "");
        logger.debug("checklist", "OfflineSyncReceiver #124: loading USER_REQUESTS JSON of length: " + appUserRequests.length());

        // read from provider, if we have data
        if(!appUserRequests.equals("empty") && !appUserRequests.isEmpty()) {
            // Both "empty" and an empty string mean nothing is queued, and the result stays null.
            offlineUserRequests = gson.fromJson(appUserRequests, new TypeToken<List<OfflineRequest>>() {}.getType());
        }
        // delete user requests
        airdataProvider.save("user_requests", "empty");

        // The stored "user_requests" value has already been replaced with "empty". A request that
        // fails or goes offline during this replay is therefore not read again by a later run.
        return offlineUserRequests;
    }
}
