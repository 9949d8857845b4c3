/*
 * Watches the configured sync folders with file observers and turns finished writes into sync
 * requests. onStartCommand builds an observer for each readable watch folder under each device
 * root, recursing into existing subfolders for manufacturers marked recursive. Each observer logs
 * its events, records writes in WriteActivityStore and adds the normalized path of each
 * CLOSE_WRITE file to pendingFilePaths. The first addition after an idle period schedules
 * syncRunnable 25 seconds later, which drains the set into a SYNC_REQUEST broadcast limited to
 * this package. A heartbeat on the same main-looper handler updates WriteActivityStore every
 * minute from onCreate until onDestroy, which also stops all observers.
 */
package com.brivevia.uav.app.hdsync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.brivevia.uav.app.AirDataApplication;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainComposeActivity;
import com.brivevia.uav.app.async.NewerApiCalls;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.helper.ParrotSecondaryStorage;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.core.common.helpers.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;

public class FileObservationService extends Service {
    /**
     * Static, so a repeated start command in the same process is ignored; it is set on the first
     * start and cleared only in onDestroy, which lets a later start set up observers again.
     */
    private static volatile boolean isRunning = false;

    /**
     * True while syncRunnable is queued; files that arrive then join the waiting batch instead of
     * rescheduling it.
     */
    private static volatile boolean syncPending = false;
    /**
     * Main-looper handler shared by syncRunnable and the write-activity heartbeat, so both run on
     * the main thread.
     */
    private final Handler syncHandler = new Handler(Looper.getMainLooper());

    /**
     * Normalized paths waiting for the next broadcast, held in a set so repeated writes to one
     * file are sent once. Every access locks on the set object itself, so the field must keep
     * pointing at the same set.
     */
    private Set<String> pendingFilePaths = new HashSet<>();

    /**
     * The flag is cleared before the broadcast is built, so a file that finishes after this point
     * starts a fresh 25 second wait.
     */
    private final Runnable syncRunnable = () -> {
        syncPending = false;
        notifyMainProcessForSync();
    };

    private void notifyMainProcessForSync() {
        Intent broadcastIntent = new Intent("com.brivevia.uav.SYNC_REQUEST");
        broadcastIntent.setPackage(getPackageName());

        // The batch is copied and cleared together so the intent still carries it.
        ArrayList<String> files;
        synchronized (pendingFilePaths) {
            files = new ArrayList<>(pendingFilePaths);
            pendingFilePaths.clear();
        }
        // The drained paths travel under the file_list extra, so each broadcast carries only the
        // files recorded since the previous one.
        broadcastIntent.putStringArrayListExtra("file_list", files);

        sendBroadcast(broadcastIntent);
    }

    public static final String TAG = "FileObservationService";
    public static final int FOREGROUND_NOTIFICATION_ID = 101;
    /**
     * Interval between WriteActivityStore heartbeats, and also the delay before the first one.
     */
    private static final long WRITE_ACTIVITY_HEARTBEAT_MS = 60_000L;

    /**
     * Holds every started observer, nested ones included, so stopAllObservers can reach them; it
     * is guarded by its own lock.
     */
    private final List<FixedFileObserver> fileObservers = new ArrayList<>();

    // PROBE: counts inotify events per (type, full path) for throttled probe logging.
    private final Map<String, long[]> inotifyProbeState = new ConcurrentHashMap<>();
    /**
     * Minimum gap between two log lines for the same high-frequency event and path.
     */
    private static final long PROBE_THROTTLE_MS = 60_000L;

    /**
     * Masks off the upper flag bits and names the event only when exactly one of the twelve low
     * bits is set; a combined value such as 0x3 falls to the default and prints the unmasked
     * value, giving EVENT_0x3.
     */
    private static String inotifyEventName(int ev) {
        int e = ev & 0x0FFF;
        switch (e) {
            case 0x0001: return "ACCESS";
            case 0x0002: return "MODIFY";
            case 0x0004: return "ATTRIB";
            case 0x0008: return "CLOSE_WRITE";
            case 0x0010: return "CLOSE_NOWRITE";
            case 0x0020: return "OPEN";
            case 0x0040: return "MOVED_FROM";
            case 0x0080: return "MOVED_TO";
            case 0x0100: return "CREATE";
            case 0x0200: return "DELETE";
            case 0x0400: return "DELETE_SELF";
            case 0x0800: return "MOVE_SELF";
            default:     return "EVENT_0x" + Integer.toHexString(ev);
        }
    }

    // Diagnostic only; never throws
    private void logInotifyProbe(int ev, String watchedPath, String filename) {
        try {
            String name = inotifyEventName(ev);
            // Missing parts become an empty watch path or the text (null), so the key below can
            // always be built.
            String fullPath = (watchedPath != null ? watchedPath : "") + "/" + (filename != null ? filename : "(null)");
            // ACCESS, MODIFY, ATTRIB, CLOSE_NOWRITE and OPEN fire often, so they are logged throttled
            boolean isHighFrequency = (ev & 0x37) != 0;
            // Rarer events such as CLOSE_WRITE, CREATE or DELETE are logged every time.
            if (!isHighFrequency) {
                LogTools.LogAD(TAG, "PROBE inotify: " + name + " [" + fullPath + "]");
                return;
            }
            long now = System.currentTimeMillis();
            String key = name + "|" + fullPath;
            long[] state = inotifyProbeState.get(key);
            if (state == null) {
                state = new long[]{0L, 0L};
                inotifyProbeState.put(key, state);
            }
            // state[0] holds the time of the last log line and state[1] the number of events since
            // then. The first event sees state[0] at 0 and logs count=1 since-start. Later events
            // are only counted until 60 s have passed: 59 silent MODIFYs followed by one at +60 s
            // log count=60 in 60s and reset the window.
            synchronized (state) {
                state[1]++;
                if (now - state[0] >= PROBE_THROTTLE_MS) {
                    String windowLabel = state[0] == 0L ? "since-start" : ((now - state[0]) / 1000) + "s";
                    LogTools.LogAD(TAG, "PROBE inotify: " + name + " [" + fullPath + "] count=" + state[1] + " in " + windowLabel);
                    state[0] = now;
                    state[1] = 0L;
                }
            }
        } catch (Throwable t) {
            // never allow probe code to disrupt the service
        }
    }

    public static boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Check if App Context is found
        if (AppContext.get() == null){
            LogTools.LogAD(TAG,"App context not found. Initializing app.");
            // Initializes the application when the service runs without an app context, before any
            // helper that depends on it is used.
            AirDataApplication.initialize(getApplicationContext());
        }

        // A WriteActivityStore failure is swallowed so the service still starts, but then the
        // heartbeat is never scheduled, because postDelayed follows startSession inside the same
        // try.
        try {
            WriteActivityStore.getInstance(this).startSession(System.currentTimeMillis());
            syncHandler.postDelayed(writeActivityHeartbeat, WRITE_ACTIVITY_HEARTBEAT_MS);
        } catch (Exception ignored) {}
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
        String channelId = "airdata_notification_channel_01";
        NotificationChannel mChannel;
        mChannel = new NotificationChannel(channelId,"Airdata Notification", NotificationManager.IMPORTANCE_LOW);
        mChannel.setShowBadge(false);
        mChannel.setSound(null,null);
        mChannel.setVibrationPattern(null);
        notificationManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        notificationBuilder
                .setContentTitle( "File Syncing")
                .setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.shizuku_logo);

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        Uri uri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.note_alert);
        notificationBuilder.setSound(null);
        notificationBuilder.setVibrate(null);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);

        Intent intent = new Intent(this, MainComposeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);

        return notificationBuilder.build();
    }

    @Override
    public void onDestroy() {
        // Observers and the heartbeat stop before isRunning is cleared, so the next start command
        // builds a fresh observer list.
        super.onDestroy();

        stopAllObservers();
        syncHandler.removeCallbacks(writeActivityHeartbeat);

        LogTools.LogADInfo(TAG, "Service destroyed. All file observers stopped.");
        isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A second start while running returns at once, so a repeat start does not register a
        // second set of observers.
        if (isRunning) {
            LogTools.LogAD(TAG, "Service is already running. Ignoring duplicate start.");
            return START_STICKY;
        }

        super.onStartCommand(intent,flags,startId);
        isRunning = true;

        LogTools.LogAD(TAG,"onStartCommand() started at Time: " + FileMonitor.simpleDateFormat.format(new Date(System.currentTimeMillis())) + " | From: " + Thread.currentThread().getStackTrace()[3]);

        // Each watch folder is tried under every device root, plus secondary volume roots when
        // that folder scans them; two roots and three folders give up to six top-level observers.
        List<String> watchPathList = FileSyncManager.getAllWatchFolders();
        FileUtils.checkAdReadThenCreate(this, (adDirExist,isCreated) -> {
            // Resolve watch paths through the ad folder only when it exists and could be created
            boolean shouldPrependWithRoot = adDirExist && isCreated;
            List<String> deviceList = AppData.getDeviceRootFolderForDJI();
            // Widen the scan to secondary storage volumes where the manufacturer flags it
            List<String> secondaryRoots = ParrotSecondaryStorage.secondaryVolumeRootsFor(this, deviceList, watchPathList);
            for (String path : watchPathList) {
                List<String> scanRoots = new ArrayList<>(deviceList);
                if (!secondaryRoots.isEmpty() && ParrotSecondaryStorage.scansSecondaryVolumes(this, path)) {
                    scanRoots.addAll(secondaryRoots);
                }
                for (String rootFolder : scanRoots) {
                    // Root and watch path are joined without adding a separator, so one of them
                    // must carry it. When the ad folder is available, the joined path is resolved
                    // through FileUtils.getPath.
                    String setupPathFull = shouldPrependWithRoot ? FileUtils.getPath(rootFolder + path) : rootFolder + path;
                    File setupFile = new File(setupPathFull);
                    // Missing folders are skipped silently; only an existing but unreadable folder
                    // is logged.
                    if (!setupFile.exists() || !setupFile.canRead()) {
                        if (setupFile.exists()){
                            LogTools.LogADInfo(TAG,"Cannot read directory that exists. Not setting up file observer for path: " + FileUtils.getPathWithout(setupPathFull));
                        }
                        continue;
                    }
                    // Allow for recursive watch folder setups
                    ManufacturerSupport.ManufacturerSupportEntry manufacturerSupportEntry = ManufacturerSupport.findFileManufacturerByString(path);
                    // Recursion depends on a manufacturer entry matching the watch path, not the
                    // root; with no match the folder is watched flat.
                    boolean isRecursive = (manufacturerSupportEntry != null && manufacturerSupportEntry.isRecursive());
                    LogTools.LogAD(TAG,"Setting up file observer for watchPath: " + FileUtils.getPathWithout(setupPathFull));
                    setupFileObservation(setupPathFull,isRecursive);
                }
            }
            // Set a fallback sync alarm when device root folders are present
            if (!deviceList.isEmpty()) {
                FileSyncManager.setAlarmForAndroid5AndLower(TAG);
            }
            return Unit.INSTANCE;
        });

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    /**
     * Starts and stores an observer for watchPath. When isSubfolder is true it then recurses into
     * each subfolder that exists now, covering the whole tree depth-first. Folders created later
     * get no observer of their own.
     */
    private void setupFileObservation(String watchPath, boolean isSubfolder) {

        FixedFileObserver fixedFileObserver = getFixedFileObserver(watchPath);

        LogTools.LogAD(TAG,"Started observing: " + FileUtils.getPathWithout(watchPath));

        synchronized (fileObservers) {
            fileObservers.add(fixedFileObserver);
        }

        if (isSubfolder) {
            File directory = new File(watchPath);
            if (directory.isDirectory()) {
                // listFiles returns null when the folder cannot be listed, and that skips the
                // recursion.
                File[] subfolders = directory.listFiles(File::isDirectory);
                if (subfolders != null) {
                    for (File subfolder : subfolders) {
                        LogTools.LogAD(TAG,"Setting up file observer for nested watchPath: " + FileUtils.getPathWithout(subfolder.getAbsolutePath()));
                        setupFileObservation(subfolder.getAbsolutePath(), true);
                    }
                }
            }
        }
    }

    private FixedFileObserver getFixedFileObserver(String path) {
        // onEvent compares the whole event value, so only values exactly equal to MODIFY or
        // CLOSE_WRITE take the write and sync branches.
        FixedFileObserver fixedFileObserver = new FixedFileObserver(path) {
            @Override
            public void onEvent(int event, String path) {
                // PROBE: capture ALL inotify events for probe diagnostics
                logInotifyProbe(event, this.getWatchedPath(), path);

                // Record write activity; CLOSE_WRITE marks the write as finished
                if (path != null && (event == FileObserver.MODIFY || event == FileObserver.CLOSE_WRITE)) {
                    try {
                        // Normalized the same way as pending paths, so both stores key a file
                        // identically.
                        String fullPath = FileUtils.normalizeSdCardPath(
                                FileUtils.getPathWithout(this.getWatchedPath() + "/" + path));
                        // The last argument is true only for CLOSE_WRITE, which marks the write as
                        // finished.
                        WriteActivityStore.getInstance(FileObservationService.this)
                                .recordWriteEvent(fullPath, System.currentTimeMillis(), event == FileObserver.CLOSE_WRITE);
                    } catch (Exception ignored) {}
                }

                // A finished write marks a new file to sync
                if (event == FileObserver.CLOSE_WRITE && path != null) {
                    String filePath = FileUtils.getPathWithout(this.getWatchedPath() + "/" + path);
                    LogTools.LogAD(TAG,"File created [" + filePath + "]");

                    // Normalize path to prevent duplicates from different path formats
                    String normalizedPath = FileUtils.normalizeSdCardPath(filePath);

                    boolean added;
                    synchronized (pendingFilePaths) {
                        // add returns false for a path already waiting; that only changes the log
                        // line.
                        added = pendingFilePaths.add(normalizedPath);
                    }
                    if (added) {
                        LogTools.LogAD(TAG, "Adding new file to pending list: " + normalizedPath);
                    } else {
                        LogTools.LogAD(TAG, "File already in pending list, skipping: " + normalizedPath);
                    }


                    // Called for duplicates too; startSyncPending does nothing while a sync is
                    // already scheduled.
                    startSyncPending();
                }
            }
        };

        // Watching starts before the observer is returned and stored.
        fixedFileObserver.startWatching();
        return fixedFileObserver;
    }

    /**
     * Debounces syncs without extending the wait. A file at t=0 schedules the broadcast for t=25
     * s, a file at t=10 s joins that batch, and a file at t=30 s starts a new timer ending at t=55
     * s. removeCallbacks keeps at most one syncRunnable queued.
     */
    private void startSyncPending() {
        if (!syncPending) {
            syncPending = true;

            syncHandler.removeCallbacks(syncRunnable);
            syncHandler.postDelayed(syncRunnable, 25_000);
        }
    }

    private void printDebug(int event, String path) {
    }

    /**
     * Reposts itself after the store call, whose exceptions are swallowed, so one failure does not
     * end the chain; onDestroy removes it.
     */
    private final Runnable writeActivityHeartbeat = new Runnable() {
        @Override
        public void run() {
            try { WriteActivityStore.getInstance(FileObservationService.this).heartbeat(System.currentTimeMillis()); } catch (Exception ignored) {}
            syncHandler.postDelayed(this, WRITE_ACTIVITY_HEARTBEAT_MS);
        }
    };

    private void stopAllObservers() {
        // Stops and forgets every observer under the same lock that was used when adding them.
        synchronized (fileObservers) {
            for (FixedFileObserver fixedFileObserver : fileObservers) {
                fixedFileObserver.stopWatching();
                LogTools.LogAD(TAG,"Stopped observing: " + fixedFileObserver.getWatchedPath());
            }
            fileObservers.clear();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "FileObservationService onBind");
        return null;
    }
}
