package com.brivevia.uav.app.hdsync.jobs;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brivevia.uav.app.hdsync.FinalizingFlightLogs;
import com.brivevia.uav.app.hdsync.SizeObservationStore;
import com.brivevia.uav.app.hdsync.SyncResultMessages;
import com.brivevia.uav.app.hdsync.WriteActivityStore;
import com.brivevia.uav.app.hdsync.drivers.AutelSyncDriver;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.api.FileUploadResponse;
import com.brivevia.uav.core.common.api.UploadDestinationResponse;
import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.helpers.FileUploadUtils;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.models.JavaResult;
import com.brivevia.uav.core.common.models.UploadConfiguration;
import com.brivevia.uav.core.common.repository.FileUploadRepository;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import org.threeten.bp.LocalDateTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The flight-log upload job. JobScheduler runs it every 15 minutes (FileSyncManager
 * .scheduleFileMonitorJob); FileSyncManager also keeps one injected instance whose syncNow the app
 * calls directly.
 *
 * A sync pass: scan the watch folders for new logs (FileSyncManager.startNewFileLog), then work
 * through the queued batches, oldest first. Each file is uploaded with its batch's upload token
 * (destination from the server, then the upload), recorded as synced, and reported to the sync
 * history (SyncBridge). A file that may still be written (its size still moves, or its name time is
 * too recent) is held in the user's delayed-sync log and tried again on the next pass; a file older
 * than the sync period, or of no supported manufacturer, is skipped.
 *
 * The result handed to the callbacks follows StartupSyncFeedback.Result: the number of logs
 * uploaded, 0 for nothing new, -1 when logs are still finalizing, -2 when the sync failed, -3 when
 * only Wi-Fi is allowed and the device isn't on Wi-Fi.
 */
@AndroidEntryPoint
public class FileMonitor extends Hilt_FileMonitor {
    public static final String TAG = "FileMonitor";

    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /** Seconds a log's size must hold before it counts as written out. */
    static final long MIN_QUIESCE_SECONDS = 60;
    /** A log first seen longer ago than this is uploaded whatever its size does. */
    static final long FORCE_UPLOAD_AFTER_MS = 6L * 60 * 60 * 1000;
    /** Name-hold default for DJI and Anzu logs (ManufacturerSupport.resolveHold). */
    static final long DEFAULT_NAME_HOLD_MINUTES = 10;
    /** Write-idle check: minutes of silence after a writer's burst of events. */
    static final long WRITE_IDLE_MINUTES = 2;
    static final long WRITER_HEARTBEAT_STALE_MS = 5L * 60 * 1000;
    /** A sync lock older than this is taken as left over from a pass that died. */
    static final long SYNC_LOCK_TIMEOUT_MS = 30L * 60 * 1000;

    public static final int RESULT_FINALIZING = -1;
    public static final int RESULT_FAILED = -2;
    public static final int RESULT_NO_WIFI = -3;

    @Inject
    Logger logger;

    @Inject
    FileUploadRepository fileUploadRepository;

    @Inject
    Prefs prefs;

    @Inject
    SyncBridge syncBridge;

    private static volatile boolean syncing = false;
    /** Callers that asked for a sync while one was running hear the running pass's result. */
    private static final List<ValueCallback<Integer>> waitingCallbacks = new ArrayList<>();
    /** Number of the newest pass started; only that pass clears the flag and the sync lock. */
    private static int passGeneration = 0;

    private final String monitorId = UUID.randomUUID().toString().substring(0, 8);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileMonitor() {
        super();
    }

    public static boolean isSyncing() {
        return syncing;
    }

    public String getMonitorId() {
        return monitorId;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        if (!AppContext.isSet()) {
            AppContext.set(getApplicationContext());
        }
        LogTools.LogAD(TAG, "onStartJob monitorId=" + monitorId);
        // The scheduled run is a quiet automatic sync; it ends the job when the pass is over.
        syncNow(false, false, false, false, result -> jobFinished(params, false));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The periodic job runs again at its next interval; batches not yet done stay queued.
        return false;
    }

    public void syncNow(boolean showToasts, boolean showSuccessToast, boolean userInitiated) {
        syncNow(showToasts, showSuccessToast, userInitiated, false, null);
    }

    public void syncNow(boolean showToasts, boolean showSuccessToast, boolean userInitiated,
                        ValueCallback<Integer> finishedCallback) {
        syncNow(showToasts, showSuccessToast, userInitiated, false, finishedCallback);
    }

    public void syncNow(boolean showToasts, boolean showSuccessToast, boolean userInitiated,
                        boolean forceSkipDeferral) {
        syncNow(showToasts, showSuccessToast, userInitiated, forceSkipDeferral, null);
    }

    /**
     * Starts a sync pass on a worker thread.
     *
     * @param showToasts        toast every outcome
     * @param showSuccessToast  toast when logs were uploaded
     * @param userInitiated     the user asked for it (Sync Now); logged with the pass
     * @param forceSkipDeferral upload files now even when their size or name time says they may
     *                          still be written
     * @param finishedCallback  hears the result code on the main thread
     */
    public void syncNow(final boolean showToasts, final boolean showSuccessToast, final boolean userInitiated,
                        final boolean forceSkipDeferral, final ValueCallback<Integer> finishedCallback) {
        final int pass;
        synchronized (FileMonitor.class) {
            if (syncing) {
                if (!AppSession.isSyncLocked() || !AppSession.checkSyncLockTimedOut(TAG, SYNC_LOCK_TIMEOUT_MS)) {
                    LogTools.LogAD(TAG, "syncNow: a sync is already running (" + AppSession.getSyncLockReason() + ")");
                    if (finishedCallback != null) {
                        waitingCallbacks.add(finishedCallback);
                    }
                    return;
                }
                LogTools.LogAD(TAG, "syncNow: sync lock timed out, starting a new pass");
            }
            syncing = true;
            pass = ++passGeneration;
            AppSession.startSyncLock(TAG);
        }
        final Context context = AppContext.get();
        Thread worker = new Thread(() -> {
            int result;
            try {
                result = runSync(context, userInitiated, forceSkipDeferral);
            } catch (Exception e) {
                LogTools.LogADError(TAG, "Sync pass failed", e);
                result = RESULT_FAILED;
            }
            final int finalResult = result;
            final List<ValueCallback<Integer>> waiting;
            synchronized (FileMonitor.class) {
                if (pass == passGeneration) {
                    syncing = false;
                    AppSession.releaseSyncLock(TAG);
                    waiting = new ArrayList<>(waitingCallbacks);
                    waitingCallbacks.clear();
                } else {
                    waiting = new ArrayList<>();
                }
            }
            mainHandler.post(() -> {
                if (showToasts || (showSuccessToast && finalResult > 0)) {
                    Toast.makeText(context, SyncResultMessages.forResult(context, finalResult), Toast.LENGTH_LONG).show();
                }
                if (finishedCallback != null) {
                    finishedCallback.callback(finalResult);
                }
                for (ValueCallback<Integer> callback : waiting) {
                    callback.callback(finalResult);
                }
            });
        }, "FileMonitor-" + monitorId);
        worker.start();
    }

    /** One pass over new and queued logs; returns the result code. */
    int runSync(Context context, boolean userInitiated, boolean forceSkipDeferral) {
        LogTools.LogAD(TAG, "Sync pass started at " + simpleDateFormat.format(new java.util.Date())
                + " (userInitiated=" + userInitiated + ", forceSkipDeferral=" + forceSkipDeferral + ")");
        if (NetworkUtil.getConnectivityStatus(context) == OnlineState.OFFLINE) {
            LogTools.LogAD(TAG, "Offline, nothing synced");
            return RESULT_FAILED;
        }
        if (!FileSyncManager.canSyncOnThisNetwork()) {
            LogTools.LogAD(TAG, "Only Wi-Fi allowed and not on Wi-Fi, nothing synced");
            return RESULT_NO_WIFI;
        }

        AppSession.updateSyncLock("scanning watch folders");
        FileSyncManager.startNewFileLog();

        // Logs held back on an earlier pass go through the same checks again.
        String userId = UserManager.getLastLoginUserUniqueId();
        String userToken = UserManager.getUserUploadToken(userId);
        if (userId != null && userToken != null) {
            FileSyncManager.FileLog delayed = FileSyncManager.loadDelayedSyncFilesForUser(userId, userToken);
            if (!delayed.getFiles().isEmpty()) {
                FileSyncManager.createAndAddFileBatch(new ArrayList<>(delayed.getFiles()), userId, userToken);
                FileSyncManager.updateDelayedSyncLogByUser(userId, userToken, new ArrayList<>());
            }
        }

        AppSettings.resetLastSyncFileCount();
        FinalizingFlightLogs.load(context);
        int uploaded = 0;
        boolean failed = false;
        Set<String> held = new LinkedHashSet<>();
        Map<String, Long> sessionIds = new HashMap<>();
        HashSet<String> synced = FileSyncManager.loadSyncedFileList();

        FileSyncManager.FileLog batch;
        while ((batch = FileSyncManager.pullFileBatch()) != null) {
            String owner = batch.getUserUniqueId();
            String token = batch.getUserUploadToken();
            List<File> heldInBatch = new ArrayList<>();
            AppSession.updateSyncLock("uploading batch of " + batch.getFiles().size() + " for " + owner);
            Long sessionId = owner == null ? Long.valueOf(0L) : sessionIds.get(owner);
            if (sessionId == null) {
                sessionId = activeSessionId(owner);
            }
            // The sync history records the batch's logs: in the open import session, else in a new one.
            if (owner != null && !batch.getFiles().isEmpty()) {
                sessionId = recordInHistory(sessionId, owner, batch.getFiles());
            }
            sessionIds.put(owner, sessionId);
            for (File file : batch.getFiles()) {
                switch (syncFile(context, file, owner, token, synced, sessionId, forceSkipDeferral)) {
                    case UPLOADED:
                        uploaded++;
                        break;
                    case HELD:
                        heldInBatch.add(file);
                        held.add(file.getAbsolutePath());
                        break;
                    case FAILED:
                        // Kept for the next pass, like a file still being written.
                        heldInBatch.add(file);
                        failed = true;
                        break;
                    default:
                        break;
                }
            }
            if (!heldInBatch.isEmpty() && owner != null && token != null) {
                FileSyncManager.FileLog delayed = FileSyncManager.loadDelayedSyncFilesForUser(owner, token);
                List<File> files = new ArrayList<>(delayed.getFiles());
                for (File f : heldInBatch) {
                    if (!files.contains(f)) files.add(f);
                }
                FileSyncManager.updateDelayedSyncLogByUser(owner, token, files);
            }
            FileSyncManager.popFileBatch();
        }
        for (Long id : sessionIds.values()) {
            if (id != null && id > 0) syncBridge.onSessionComplete(id);
        }
        FinalizingFlightLogs.publish(context, held);
        AppSettings.setLastSyncTime();
        LogTools.LogAD(TAG, "Sync pass done: uploaded=" + uploaded + " held=" + held.size() + " failed=" + failed);

        if (uploaded > 0) return uploaded;
        if (failed) return RESULT_FAILED;
        if (!held.isEmpty()) return RESULT_FINALIZING;
        return 0;
    }

    enum Outcome { UPLOADED, HELD, SKIPPED, FAILED }

    private Outcome syncFile(Context context, File file, String owner, String token, HashSet<String> synced,
                             long sessionId, boolean forceSkipDeferral) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        ManufacturerSupport.ManufacturerSupportEntry manufacturer = ManufacturerSupport.findFileManufacturer(file);
        if (manufacturer == null) {
            LogTools.LogAD(TAG, "Skipping unsupported file " + path);
            if (sessionId > 0) syncBridge.onSkippedUnsupported(sessionId, name);
            return Outcome.SKIPPED;
        }
        if (owner != null && synced.contains(path) && syncBridge.hasFileBeenSyncedBlocking(owner, name)) {
            if (sessionId > 0 && syncBridge.shouldMarkAsSkippedBlocking(sessionId, name)) {
                syncBridge.onSkipped(sessionId, name);
            }
            return Outcome.SKIPPED;
        }
        long now = System.currentTimeMillis();
        LocalDateTime timestamp = ManufacturerSupport.getFileTimestamp(file);
        if (timestamp != null && timestamp.isBefore(LocalDateTime.now().minusDays(AppSettings.getSyncTimePeriod()))) {
            LogTools.LogAD(TAG, "Skipping " + path + ": older than " + AppSettings.getSyncTimePeriod() + " days");
            if (sessionId > 0) syncBridge.onTooOld(sessionId, name);
            return Outcome.SKIPPED;
        }

        boolean needsAccessSupport = FileAccessSupportUtils.needsAccessSupportForPath(path);
        long size = needsAccessSupport ? new FileAccessSupportUtils(context).getFileSizeScoped(path) : file.length();
        if (!forceSkipDeferral && !file.isDirectory() && isStillBeingWritten(file, size, now)) {
            return Outcome.HELD;
        }
        if (token == null || token.trim().isEmpty()) {
            LogTools.LogAD(TAG, "No upload token for user " + owner + ", keeping " + path);
            return Outcome.FAILED;
        }

        boolean ok = upload(context, file, manufacturer, token, needsAccessSupport);
        if (!ok) {
            if (sessionId > 0) syncBridge.onFailed(sessionId, name);
            return Outcome.FAILED;
        }
        SizeObservationStore.getInstance(context).markUploaded(path, size, now);
        FileSyncManager.updateSyncedFileList(file);
        synced.add(path);
        AppSettings.incrementLastSyncFileCount();
        if (AutelSyncDriver.MANUFACTURER_NAME.equals(manufacturer.getManufacturerName())) {
            AppSettings.setLastTimeUsedAutel();
        }
        if (sessionId > 0) syncBridge.onUploaded(sessionId, name);
        logger.info("flight_sync", "Uploaded " + name + " for user " + owner);
        return Outcome.UPLOADED;
    }

    /**
     * A log is held while its name says the flight began less than the manufacturer's hold ago,
     * or while its size has not held for MIN_QUIESCE_SECONDS (unless its writer has been seen to
     * go idle, or it was first seen longer than FORCE_UPLOAD_AFTER_MS ago).
     */
    private boolean isStillBeingWritten(File file, long size, long now) {
        String path = file.getAbsolutePath();
        long holdMinutes = ManufacturerSupport.getNameHoldMinutesForFile(file, DEFAULT_NAME_HOLD_MINUTES);
        Long nameTime = ManufacturerSupport.getFileEpochMillisFromNameOnly(file);
        if (holdMinutes > 0 && nameTime != null && FinalizingFlightLogs.isRecentFlight(nameTime, now)
                && now - nameTime < holdMinutes * 60_000L) {
            LogTools.LogAD(TAG, "Holding " + path + ": flight began less than " + holdMinutes + " min ago");
            return true;
        }
        SizeObservationStore.Evaluation evaluation = SizeObservationStore.getInstance(AppContext.get())
                .evaluate(path, size, MIN_QUIESCE_SECONDS, FORCE_UPLOAD_AFTER_MS, now,
                        file.lastModified() > 0 ? file.lastModified() : 0L);
        switch (evaluation.decision) {
            case STABLE:
            case FORCED:
                return false;
            default:
                WriteActivityStore.IdleVerdict idle = WriteActivityStore.getInstance(AppContext.get())
                        .checkWriteIdle(path, now, WRITE_IDLE_MINUTES, 3, 2, WRITER_HEARTBEAT_STALE_MS);
                if (idle.released && evaluation.decision != SizeObservationStore.Decision.UNREADABLE) {
                    return false;
                }
                LogTools.LogAD(TAG, "Holding " + path + ": " + evaluation.decision + " (quiesce "
                        + evaluation.quiesceSeconds + "s, writer " + idle.reason + ")");
                return true;
        }
    }

    /** Asks the server where the log goes, then uploads it there. */
    private boolean upload(Context context, File file, ManufacturerSupport.ManufacturerSupportEntry manufacturer,
                           String token, boolean needsAccessSupport) {
        UploadDestinationResponse destination = FileUploadUtils.getUploadDestinationBlocking(
                fileUploadRepository, token, file.getName(), manufacturer.getManufacturerName());
        if (destination == null || destination.getAuthError()) {
            LogTools.LogAD(TAG, "No upload destination for " + file.getName()
                    + (destination != null ? " (upload token refused)" : ""));
            return false;
        }
        AppSettings.setLastAutoUploadURL(destination.getUploadUrl());
        Map<String, String> fields = new HashMap<>();
        fields.put("usertoken", token);
        fields.put("appname", fileUploadRepository.getAppName());
        fields.put("appversion", fileUploadRepository.getAppVersion());
        fields.put("filename", file.getName());

        JavaResult<FileUploadResponse> result;
        File gzip = null;
        try {
            if (AutelSyncDriver.MANUFACTURER_NAME.equals(manufacturer.getManufacturerName())
                    && AutelSyncDriver.appliesToFile(file)) {
                // An Autel log goes up together with the images of its flight.
                List<UploadConfiguration.FilePart> parts = new ArrayList<>();
                for (File f : AutelSyncDriver.createAutelUploadPackage(file)) {
                    parts.add(new UploadConfiguration.FilePart("file", null, f, f.getName()));
                }
                result = FileUploadUtils.uploadFileWithPartsBlocking(
                        fileUploadRepository, destination.getUploadUrl(), fields, parts);
            } else {
                gzip = gzip(context, file, needsAccessSupport);
                if (gzip == null) {
                    return false;
                }
                result = FileUploadUtils.uploadFileBlocking(fileUploadRepository, destination.getUploadMethod(),
                        destination.getUploadUrl(), gzip, fields);
            }
        } finally {
            if (gzip != null) {
                //noinspection ResultOfMethodCallIgnored
                gzip.delete();
            }
        }
        if (result.getError() != null || result.getValue() == null) {
            LogTools.LogADError(TAG, "Upload of " + file.getName() + " failed",
                    result.getError() instanceof Exception ? (Exception) result.getError() : null);
            return false;
        }
        return true;
    }

    /** Gzips the log into the sync cache folder; null when it can't be read. */
    private File gzip(Context context, File file, boolean needsAccessSupport) {
        File cacheDir = new File(AppSettings.getSyncCacheFolder());
        //noinspection ResultOfMethodCallIgnored
        cacheDir.mkdirs();
        File out = new File(cacheDir, file.getName() + ".gz");
        try (OutputStream gz = new GZIPOutputStream(new FileOutputStream(out))) {
            if (needsAccessSupport) {
                byte[] data = new FileAccessSupportUtils(context).readFileContents(file.getAbsolutePath(), 0);
                if (data == null) return null;
                gz.write(data);
            } else {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        gz.write(buffer, 0, n);
                    }
                }
            }
            return out;
        } catch (Exception e) {
            LogTools.LogADError(TAG, "Could not read " + file.getAbsolutePath(), e);
            return null;
        }
    }

    private long recordInHistory(long sessionId, String owner, List<File> files) {
        try {
            ManufacturerSupport.ManufacturerSupportEntry manufacturer = ManufacturerSupport.findFileManufacturer(files.get(0));
            String appName = manufacturer != null ? manufacturer.getManufacturerName() : files.get(0).getParentFile().getName();
            return syncBridge.recordWatchedFilesBlocking(sessionId, owner, appName, files, AppSettings.getSyncTimePeriod());
        } catch (Exception e) {
            return sessionId;
        }
    }

    private long activeSessionId(String owner) {
        try {
            return owner == null ? 0L : syncBridge.getCurrentActiveSessionIdBlocking(owner);
        } catch (Exception e) {
            return 0L;
        }
    }
}
