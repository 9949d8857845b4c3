/*
 * Keeps the persisted queues behind automatic flight-file uploads. A scan of each manufacturer's
 * watch folders is compared with a stored running log to find new files. Those files are grouped
 * by owning user and appended as batches to a first-in, first-out queue of pending uploads. That
 * queue, the running log, a set of synced paths and the per-user ADB and delayed-sync logs are all
 * JSON strings in AppData; each is read whole, changed and written back whole, and queue edits are
 * serialized on one shared lock. The class also starts and stops the observation service,
 * schedules the periodic monitor job with a network constraint, sets a repeating alarm on Android
 * 5 and lower, and routes every sync request to one lazily created, Hilt-injected FileMonitor.
 */
package com.brivevia.uav.app.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brivevia.uav.app.activity.IntroActivity;
import com.brivevia.uav.app.hdsync.FileObservationService;
import com.brivevia.uav.app.hdsync.FlightDataSyncAlarmTrigger;
import com.brivevia.uav.app.hdsync.SyncJobNetworkPolicy;
import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.user.FlightOwnerResolver;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.ConnectionUtils;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class FileSyncManager {
    public static final String TAG = "FileSyncManager";

    /**
     * The same id is used to schedule, find and cancel the periodic job, so pending-job lookups
     * only work while all of them share this value.
     */
    public static final int FILEMONITOR_JOB_ID = 0x1001;
    /**
     * 15 * 60 * 1000 = 900000 ms, that is 15 minutes, handed to JobInfo.Builder.setPeriodic when
     * the job is scheduled.
     */
    public static final int FILEMONITOR_JOB_INTERVAL = 15 * 60 * 1000;

    // Lock access in new and delayedSync file logs
    private static final Object batchEditLOCK = new Object();

    /**
     * Writes every File as a {"path": ...} object through FileTypeAdapter; the hierarchy
     * registration also covers File subclasses. The running log, the batch queue, the ADB logs and
     * the delayed-sync logs are all written with this instance, so changing the adapter changes
     * the stored format of all of them.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(File.class, new FileTypeAdapter())
            .registerTypeAdapter(File.class, new FileTypeAdapter())
            .create();

    /**
     * Cached instance returned by getFileMonitorInstance; it is only read and written inside that
     * static synchronized method, so access is guarded by the class lock.
     */
    private static FileMonitor fileMonitor;

    /**
     * Gives access to the single FileMonitor instance through the DI helper provided instance.
     */
    public synchronized static FileMonitor getFileMonitorInstance(Context context) {
        // The method is static synchronized, so concurrent first calls still create and inject
        // only one instance.
        if (fileMonitor == null) {
            LogTools.LogAD(TAG, "FileSyncManager.getFileMonitorInstance() - Creating new FileMonitor instance via singleton pattern");
            fileMonitor = new FileMonitor();

            // EntryPointAccessors.fromApplication reads the singleton component from the
            // application, so the application context is passed whatever context the caller
            // supplied.
            FileMonitorInjector entryPoint =
                    EntryPointAccessors.fromApplication(context.getApplicationContext(),
                            FileMonitorInjector.class);
            // Fields are filled by Hilt on the already created object before it is handed out.
            entryPoint.injectFileMonitor(fileMonitor);
            LogTools.LogAD(TAG, "FileSyncManager.getFileMonitorInstance() - FileMonitor instance created with monitorId=" + fileMonitor.getMonitorId());
        } else {
            LogTools.LogAD(TAG, "FileSyncManager.getFileMonitorInstance() - Returning existing FileMonitor instance with monitorId=" + fileMonitor.getMonitorId());
        }
        return fileMonitor;
    }

    /**
     * Load the synced file list from AppData
     * 
     * @return HashSet of file paths
     */
    public static HashSet<String> loadSyncedFileList() {
        // The synced list is stored as a JSON array of path strings; a null or empty stored value
        // yields an empty set.
        String syncedFileListJson = AppData.loadAppDataKey(AppData.AppDataKey.SyncedFileList);
        HashSet<String> fileList = new HashSet<>();

        if (syncedFileListJson != null && !syncedFileListJson.isEmpty()) {
            try {
                // The TypeToken keeps the generic List<String> type that Gson needs at runtime to
                // build the list.
                Type listType = new TypeToken<List<String>>(){}.getType();
                // A plain Gson is enough here because the entries are strings, not File objects.
                Gson fileListGson = new Gson();
                List<String> paths = fileListGson.fromJson(syncedFileListJson, listType);
                if (paths != null) {
                    fileList.addAll(paths);
                }
            } catch (Exception e) {
                // On unreadable JSON the error is logged and the empty set is returned, so a
                // caller that saves afterwards writes only what it added.
                LogTools.LogADError(TAG, "loadSyncedFileList: Failed to deserialize synced file list", e);
            }
        }

        return fileList;
    }

    /**
     * Save the synced file list to AppData
     * 
     * @param fileList HashSet of file paths to save
     */
    public static void saveSyncedFileList(HashSet<String> fileList){
        // The whole set is serialized and saved, replacing the previous stored list rather than
        // merging with it.
        AppData.AppDataContent<HashSet<String>> fileListContent = new AppData.AppDataContent<>();
        String syncedFileListJson = fileListContent.serialize(fileList);
        AppData.save(AppData.AppDataKey.SyncedFileList, syncedFileListJson);
    }

    /**
     * Update the synced file list with a new file path
     * 
     * @param file File to add to the synced file list
     */
    public static void updateSyncedFileList(File file){
        // Load, add and save happen in sequence on the full set; a path that is already present is
        // absorbed by the HashSet, and any exception is logged rather than thrown.
        try {
            HashSet<String> fileList = loadSyncedFileList();
            fileList.add(file.getAbsolutePath());
            saveSyncedFileList(fileList);
        } catch (Exception e) {
            LogTools.LogADError(TAG, "updateSyncedFileList Exception", e);
        }
    }

    /**
     * True once more than 30 days have passed since the stored last filter run time;
     * startNewFileLog uses it to decide whether to filter the running log.
     */
    public static boolean shouldRunFilter(){
        long lastFilterRunTime = AppSettings.getLastFilterRunTime();
        long currentTime       = System.currentTimeMillis();
        long differenceMs      = currentTime - lastFilterRunTime;
        // 30 * 24 * 60 * 60 is computed as the int 2,592,000 and then multiplied by 1000L as a
        // long, giving 2,592,000,000 ms; done entirely in int, the product would exceed
        // Integer.MAX_VALUE (2,147,483,647).
        long oneMonthMs        = 30 * 24 * 60 * 60 * 1000L;

        // true if last run was more than 1 month ago
        return differenceMs > oneMonthMs;
    }

    /**
     * Same 30-day rule as shouldRunFilter, but measured from the last purge of temp files out of
     * the delayed-sync logs.
     */
    public static boolean shouldPurgeTempFromDelayedFileLogs(){
        long lastFilterRunTime = AppSettings.getLastPurgeTempDelayedRunTime();
        long currentTime       = System.currentTimeMillis();
        long differenceMs      = currentTime - lastFilterRunTime;
        // 1 month difference
        long oneMonthMs        = 30 * 24 * 60 * 60 * 1000L;

        // The comparison is strict, so a difference of exactly 2,592,000,000 ms still returns
        // false.
        return differenceMs > oneMonthMs;
    }

    /**
     * Removes from the synced set every path whose timestamp falls on or after purgeFromDate and
     * queues those files again as batches. Paths with no readable timestamp are dropped from the
     * set but not queued. For example, a file dated the same day as purgeFromDate is re-queued,
     * while one dated the day before stays in the synced set.
     */
    public static void purgeFilesFromDate(LocalDate purgeFromDate){

        // Load synced file list
        Set<String> syncedFileSet = loadSyncedFileList();
        // An explicit Iterator is used so entries can be removed from the set while it is being
        // walked.
        Iterator<String> iterator = syncedFileSet.iterator();

        List<File> fileBufferToProcess = new ArrayList<>();

        while (iterator.hasNext()) {

            String filePath = iterator.next();
            File file = new File(filePath);

            LocalDateTime fileTimestamp = ManufacturerSupport.getFileTimestamp(file);
            if (fileTimestamp == null) {
                // Remove it, we can't determine its date
                iterator.remove();
                // Placeholder shown in the log only if getAbsolutePath itself throws.
                String safeFilePath = "Unknown Path";
                try {
                    safeFilePath = file.getAbsolutePath();
                } catch(Exception ignored) {
                    LogTools.LogAD(TAG,"purgeFilesFromDate: Error getting absolutePath for file: " +
                            file + ", skipping. Exception: " + ignored.getMessage());
                }
                LogTools.LogAD(TAG,"purgeFilesFromDate: Null timestamp for file " +
                        safeFilePath + ", skipping.");
                continue;
            }
            LocalDate fileDate = fileTimestamp.toLocalDate();

            // Uses !isBefore, so the bound is inclusive: the purge date itself counts as to be
            // processed.
            boolean toBeProcessed = !fileDate.isBefore(purgeFromDate);

            if (toBeProcessed) {
                // Remove from the synced list so the file is queued again
                LogTools.LogAD(TAG, "purgeFilesFromDate - removing: " + file.getAbsolutePath());
                iterator.remove();
                // The absolute form is queued so later path comparisons, which use absolute paths,
                // match.
                fileBufferToProcess.add(file.getAbsoluteFile());
            }
        }
        // Overwrite the synced file list for new filter results
        HashSet<String> filteredSyncedFileSet = new HashSet<>(syncedFileSet);
        // Saving the reduced set means the re-queued paths are no longer treated as synced by
        // later filter runs.
        saveSyncedFileList(filteredSyncedFileSet);

        // Same logic as in startNewFileLog
        addFileBatchesByOwner(fileBufferToProcess, UserManager.getLastLoginUserUniqueId());
    }

    /**
     * Splits a list of files into one or more FileLog batches, one per resolved owner.
     *
     * Routing rules, applied per file:
     *  1. Resolve an owner from the file timestamp vs the user journal.
     *  2. If the resolved owner has a non-empty upload token, that's the batch target.
     *  3. Otherwise fall back to the latest-login user.
     *
     * Files whose timestamp cannot be parsed are routed to the latest-login user.
     *
     * @param files               files to batch; may be empty, then a single empty batch is queued for the fallback user
     * @param fallbackUserUniqueId the latest-login user; used when a file cannot be resolved to an existing owner
     */
    public static void addFileBatchesByOwner(List<File> files, String fallbackUserUniqueId) {
        // A null or empty list still queues one batch with the fallback user's token, whatever
        // that lookup returns.
        if (files == null || files.isEmpty()) {
            // Even an empty file list is queued as one batch for the fallback user.
            createAndAddFileBatch(new ArrayList<File>(), fallbackUserUniqueId, UserManager.getUserUploadToken(fallbackUserUniqueId));
            return;
        }

        // Groups come back in first-seen owner order, so batches are queued in that order.
        Map<String, List<File>> groups = groupFilesByOwner(files, fallbackUserUniqueId);

        // Each group becomes its own batch; createAndAddFileBatch takes the queue lock and runs a
        // duplicate pass once per batch added.
        for (Map.Entry<String, List<File>> entry : groups.entrySet()) {
            String owner = entry.getKey();
            List<File> bucket = entry.getValue();
            // The suffix only labels the log line; it does not affect routing.
            LogTools.LogAD(TAG, "addFileBatchesByOwner: " + bucket.size() + " file(s) -> user " + owner +
                    ((owner != null && owner.equals(fallbackUserUniqueId)) ? " (latest login, resolved or fallback)" : " (earlier login, by flight time)"));
            // The token is fetched again per owner; for the fallback owner it was never checked by
            // groupFilesByOwner and is stored as returned.
            String userUploadToken = UserManager.getUserUploadToken(owner);
            createAndAddFileBatch(bucket, owner, userUploadToken);
        }
    }

    /**
     * Re-bucket a batch of files into per-owner groups using the flight-owner resolver.
     * Preserves input order within each bucket and orders buckets by the first time a
     * particular owner is encountered in the input.
     *
     *  - Files whose timestamp does not resolve to an owner are routed to the latest-login user.
     *  - A resolved owner with no stored upload token also falls back to the latest-login user.
     */
    public static Map<String, List<File>> groupFilesByOwner(List<File> files, String fallbackUserUniqueId) {
        // A LinkedHashMap keeps buckets in the order each owner first appears, which the caller
        // relies on for batch order.
        Map<String, List<File>> userToFiles = new LinkedHashMap<String, List<File>>();
        // Unlike addFileBatchesByOwner, a null or empty input yields no buckets at all.
        if (files == null || files.isEmpty()) return userToFiles;

        // The journal and the manufacturer definitions are loaded once per call and reused for
        // every file.
        List<FlightOwnerResolver.JournalEvent> journal = UserManager.loadJournalEvents();
        ManufacturerSupport manufacturerSupport = getManufacturerSupportDefinitions();
        // Cache token lookups so that buckets with many files do not repeatedly hit the user store.
        java.util.Map<String, Boolean> ownerHasTokenCache = new java.util.HashMap<>();

        for (File absoluteFile : files) {
            String bucketOwner = null;
            try {
                // The owner is resolved only from a timestamp parsed out of the file name; a null
                // result leaves the owner null, which routes the file to the fallback.
                Long fileTs = ManufacturerSupport.getFileEpochMillisFromNameOnly(absoluteFile, manufacturerSupport);
                if (fileTs != null) {
                    bucketOwner = FlightOwnerResolver.ownerAt(journal, fileTs);
                }
            } catch (Exception e) {
                LogTools.LogADError(TAG, "groupFilesByOwner: owner lookup failed for " + absoluteFile.getName(), e);
            }
            // Example: with fallback "A", a file resolved to "B" whose stored token is "  " trims
            // to empty, caches false for "B" and lands in A's bucket; a file resolved to "A" skips
            // the token check entirely.
            if (bucketOwner == null || bucketOwner.isEmpty()) {
                bucketOwner = fallbackUserUniqueId;
            } else if (!bucketOwner.equals(fallbackUserUniqueId)) {
                // Only re-route if the resolved owner has no upload token. The
                // latest-login user is always accepted.
                Boolean hasToken = ownerHasTokenCache.get(bucketOwner);
                // Cache miss: the token is looked up once per distinct owner and the outcome is
                // remembered for the remaining files.
                if (hasToken == null) {
                    String t = UserManager.getUserUploadToken(bucketOwner);
                    // A null token or one made only of whitespace counts as no token.
                    hasToken = (t != null && !t.trim().isEmpty());
                    ownerHasTokenCache.put(bucketOwner, hasToken);
                }
                if (!hasToken) {
                    LogTools.LogAD(TAG, "groupFilesByOwner: resolved owner " + bucketOwner +
                            " has no upload token; falling back to " + fallbackUserUniqueId + " for " + absoluteFile.getName());
                    bucketOwner = fallbackUserUniqueId;
                }
            }
            // The bucket is created on the owner's first file, which fixes that owner's position
            // in the map.
            List<File> bucket = userToFiles.get(bucketOwner);
            if (bucket == null) {
                bucket = new ArrayList<File>();
                userToFiles.put(bucketOwner, bucket);
            }
            bucket.add(absoluteFile);
        }

        return userToFiles;
    }

    /**
     * Runs the normal scan-and-queue pass with forceSyncOldFiles set to false.
     */
    public static void startNewFileLog(){
        startNewFileLog(false);
    }

    /**
     * Runs one full pass: scan, purge tokenless delayed logs, optionally purge temp files and
     * filter, then diff the stored running log against the scan, queue the difference by owner and
     * store the scan as the new running log. Order matters because the purge edits the running log
     * before it is loaded for the diff.
     */
    public static void startNewFileLog(boolean forceSyncOldFiles){
        Log.i(TAG, "startNewFileLog");

        // The latest-login user and that user's token label the new running log, and that user
        // also serves as the fallback owner when queueing.
        String lastLoginUserUniqueId = UserManager.getLastLoginUserUniqueId();
        String userUploadToken = UserManager.getUserUploadToken(lastLoginUserUniqueId);
        List<File> filesLoaded= new ArrayList<File>();

        // With forceSyncOldFiles true the new log stays empty, so nothing is queued now and an
        // empty running log is saved; the next normal pass then sees every scanned file as new and
        // queues all of them.
        if(!forceSyncOldFiles) {
            // Load the files for all manufacturers
            filesLoaded = loadAllManufacturerFiles();
        }

        // Purge delayed batches with empty tokens and clean running log.
        purgeEmptyTokenBatchesAndCleanRunningLog();

        // Holds the current scan; it becomes the running log at the end of the pass.
        FileLog newFileLog = new FileLog();
        newFileLog.setFiles(filesLoaded);
        newFileLog.setUserUniqueId(lastLoginUserUniqueId);
        newFileLog.setUserUploadToken(userUploadToken);

        FileLog filteredFileLog = null;

        // Check if we need to purge temp files from older batches
        // once a month.
        if(shouldPurgeTempFromDelayedFileLogs()) {
            // The purge rewrites every delayed-sync log, and the run time is stored afterwards so
            // the next purge waits another 30 days.
            LogTools.LogAD(TAG, "startNewFileLog - purging temp from DelayedFileLogs");
            purgeAllTempFilesFromDelayedSyncFileLogs();
            AppSettings.setLastPurgeTempDelayedRunTime();
        }

        // Check if we need to run the filter
        // once a month.
        if(shouldRunFilter()) {
            // Load & Filter Running log
            LogTools.LogAD(TAG, "startNewFileLog - loading filtered running log");
            // Any path the filter leaves out of the origin log is no longer subtracted in the diff
            // below, so such a file that is still on disk is queued again.
            filteredFileLog = filterRunningLogWithSyncedFileList();
            AppSettings.setLastFilterRunTime();
        } else {
            LogTools.LogAD(TAG, "startNewFileLog - loading running log");
            // Returns null when nothing is stored or the stored JSON cannot be parsed.
            filteredFileLog = loadRunningLog();
        }

        // With no usable old log, as on the very first pass, nothing is queued and the scan is
        // only saved as the baseline for the next diff.
        if(filteredFileLog != null) {
            // Create a diff between running log and new log
            // This way the new file batch will have the 'new' files only
            FileLog fileLogDiff = FileLog.diff(filteredFileLog, newFileLog);

            // Add new files (or batches of files) to pending file batches
            addFileBatchesByOwner(fileLogDiff.getFiles(), lastLoginUserUniqueId);

            // Clear the old running log
            clearRunningLog();
        }

        // Save the new running log
        saveRunningLog(newFileLog);
    }

    /**
     * Get all WATCH folders from the manufacturer support definitions
     * @return List of all watch folder paths
     */
    public static List<String> getAllWatchFolders() {
        // Flattens the watch folders of all manufacturers in definition order; duplicates are
        // kept, and null definitions give an empty list.
        List<String> watchFolders = new ArrayList<>();
        ManufacturerSupport manufacturerSupport = getManufacturerSupportDefinitions();

        if (manufacturerSupport != null) {
            for (ManufacturerSupport.ManufacturerSupportEntry man : manufacturerSupport.supportedManufacturers) {
                if (man.watchFolders != null) {
                    for (String watchFolder : man.watchFolders) {
                        watchFolders.add(watchFolder);
                    }
                }
            }
        }

        return watchFolders;
    }

    /**
     * Results are simply concatenated per manufacturer, so a file matched by two entries appears
     * twice in the running log.
     */
    private static List<File> loadAllManufacturerFiles() {
        List<File> files = new ArrayList<>();
        ManufacturerSupport manufacturerSupport = getManufacturerSupportDefinitions();
        if (manufacturerSupport != null) {
            for (ManufacturerSupport.ManufacturerSupportEntry man : manufacturerSupport.supportedManufacturers) {
                files.addAll(loadManufacturerFiles(man));
            }
        }
        return files;
    }

    /**
     * Parses the stored definitions, or the bundled asset when none are stored; if parsing throws,
     * it logs the error and parses the bundled asset instead.
     */
    public static ManufacturerSupport getManufacturerSupportDefinitions() {
        try {
            String manufacturerSupportDefinitionsString = getManufacturerSupportString();
            return gson.fromJson(manufacturerSupportDefinitionsString, ManufacturerSupport.class);
        } catch (Exception e) {
            String manufacturerSupportDefinitionsString = loadDefaultManufacturerSupportString();
            LogTools.LogADError(TAG, "Error while trying to load Manufacturer Support from App Data - reverting to default.", e);
            return gson.fromJson(manufacturerSupportDefinitionsString, ManufacturerSupport.class);
        }
    }

    /**
     * A stored value wins; a null or empty stored value selects the bundled default.
     */
    private static String getManufacturerSupportString() {
        String finalString;
        String savedString = AppData.loadAppDataKey(AppData.AppDataKey.ManufacturerSupportDefinitions);
        if (savedString == null || savedString.isEmpty()) {
            finalString = loadDefaultManufacturerSupportString();
        } else {
            finalString = savedString;
        }
        return finalString;
    }

    /**
     * Reads the manufacturerSupport.json asset line by line, appending '\n' after each line, and
     * returns null if the asset cannot be read.
     */
    private static String loadDefaultManufacturerSupportString() {
        StringBuilder buf = new StringBuilder();
        String manufacturerSupportString = null;
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(
                            AppContext.get().getAssets().open("manufacturerSupport.json")));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str).append('\n');
            }
            in.close();
            manufacturerSupportString = buf.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadDefaultManufacturerSupportString error", e);
        }
        return manufacturerSupportString;
    }

    /**
     * Collects matching files for one manufacturer from every device root and each of its watch
     * folders, then repeats the scan on secondary volumes for the folders that ask for it. Every
     * hit is stored under a cleaned, normalized path.
     */
    private static List<File> loadManufacturerFiles(final ManufacturerSupport.ManufacturerSupportEntry man) {
        List<File> result = new ArrayList<>();
        LogTools.LogAD(TAG,"Starting loadManufacturerFiles for manufacturer: " + man.manufacturerName);

        // A manufacturer entry without watchFolders must not crash the scan.
        if (man.watchFolders == null) {
            LogTools.LogAD(TAG,"Manufacturer " + man.manufacturerName + " has no watchFolders; skipping");
            return result;
        }

        // The root list comes from AppData.getDeviceRootFolderForDJI and is used for every
        // manufacturer entry, not only one vendor.
        for (String rootDeviceFolder : AppData.getDeviceRootFolderForDJI()) {
            LogTools.LogAD(TAG,"Checking root folder: " + rootDeviceFolder);
            for (String extraFolder : man.watchFolders) {
                try {
                    File[] extraFolderFiles;
                    String strategy;
                    // Strategy order: a readable root plus folder is listed directly with the
                    // folder passed through FileUtils.getPath; otherwise a folder that needs
                    // access support goes through the protected listing; otherwise the folder is
                    // listed as given.
                    if (FileUtils.canReadAD(rootDeviceFolder + extraFolder)) {
                        extraFolderFiles = getManufacturerFilesInPath(man, rootDeviceFolder, FileUtils.getPath(extraFolder));
                        strategy = "direct";
                    } else if (FileAccessSupportUtils.needsAccessSupportForPath(extraFolder)) {
                        // The protected listing ignores rootDeviceFolder, so with several roots
                        // the same folder is listed once per root.
                        extraFolderFiles = getManufacturerFilesInProtectedPath(man, extraFolder);
                        strategy = "SAF";
                    } else {
                        extraFolderFiles = getManufacturerFilesInPath(man, rootDeviceFolder, extraFolder);
                        strategy = "legacy";
                    }
                    if (extraFolderFiles != null && extraFolderFiles.length > 0) {
                        LogTools.LogAD(TAG,"Found " + extraFolderFiles.length + " files via " + strategy + " in: " + extraFolder);
                        for(File extraFolderFile : extraFolderFiles) {
                            // Each hit is rebuilt from its cleaned absolute path, so running-log,
                            // synced-set and queue entries compare against that form rather than
                            // the raw listing path.
                            String cleanedFilePath = FileUtils.normalizeSdCardPath(FileUtils.getPathWithout(extraFolderFile.getAbsolutePath()));
                            result.add(new File(cleanedFilePath));
                        }
                    } else {
                        LogTools.LogAD(TAG,"Found 0 files via " + strategy + " in: " + extraFolder);
                    }
                } catch (Exception e) {
                    // Errors are caught per root and folder pair, so one unreadable folder does
                    // not stop the rest of the scan.
                    LogTools.LogADError(TAG,"loadManufacturerFiles Exception for folder: " + rootDeviceFolder + extraFolder, e);
                }
            }
        }
        // Also scan secondary storage volumes, but only for watch folders that need the sweep.
        List<String> secondaryVolumeRoots = (man.watchFolders == null)
                ? new ArrayList<String>()
                : ParrotSecondaryStorage.secondaryVolumeRootsFor(
                        AppContext.get(), AppData.getDeviceRootFolderForDJI(), java.util.Arrays.asList(man.watchFolders));
        // Secondary roots are computed from all watch folders, but each folder is then checked
        // again below and only opted-in folders are swept.
        if (!secondaryVolumeRoots.isEmpty()) {
            for (String extraFolder : man.watchFolders) {
                if (!ParrotSecondaryStorage.scansSecondaryVolumes(AppContext.get(), extraFolder)) {
                    continue;
                }
                for (String secondaryRoot : secondaryVolumeRoots) {
                    try {
                        File[] extraFolderFiles;
                        // Secondary volumes use only the direct and plain strategies; the
                        // protected listing is never tried here.
                        if (FileUtils.canReadAD(secondaryRoot + extraFolder)) {
                            extraFolderFiles = getManufacturerFilesInPath(man, secondaryRoot, FileUtils.getPath(extraFolder));
                        } else {
                            extraFolderFiles = getManufacturerFilesInPath(man, secondaryRoot, extraFolder);
                        }
                        if (extraFolderFiles != null && extraFolderFiles.length > 0) {
                            LogTools.LogAD(TAG,"Found " + extraFolderFiles.length + " files on secondary volume in: " + secondaryRoot + extraFolder);
                            for (File extraFolderFile : extraFolderFiles) {
                                String cleanedFilePath = FileUtils.normalizeSdCardPath(FileUtils.getPathWithout(extraFolderFile.getAbsolutePath()));
                                result.add(new File(cleanedFilePath));
                            }
                        } else {
                            LogTools.LogAD(TAG,"Found 0 files on secondary volume in: " + secondaryRoot + extraFolder);
                        }
                    } catch (Exception e) {
                        LogTools.LogADError(TAG,"loadManufacturerFiles secondary-volume Exception for: " + secondaryRoot + extraFolder, e);
                    }
                }
            }
        }
        // The total includes files found on both the device roots and the secondary volumes.
        LogTools.LogAD(TAG,"Total files loaded: " + result.size());
        return result;
    }

    /**
     * Recursively looks through the provided path for suitable files.
     * NOTE: files in "temp" directories are omitted
     *
     * @param man               Manufacturer definition
     * @param rootDeviceFolder  Path to (potential) SD card data root folder
     * @param relativePath      Relative workspace watch folder path
     * @return An array of files that match the manufacturer definition rules
     */
    private static File[] getManufacturerFilesInPath(ManufacturerSupport.ManufacturerSupportEntry man, String rootDeviceFolder, String relativePath) {
        // The folder is resolved as rootDeviceFolder joined with relativePath, and relativePath
        // grows by one name per level of recursion.
        File folder = new File(new File(rootDeviceFolder), relativePath);
        List<File> files = new ArrayList<>();
        // listFiles returns null for a missing, unreadable or non-directory path, which yields an
        // empty array.
        File[] allSubFiles = folder.listFiles();

        if (allSubFiles != null) {
            for (File subFile : allSubFiles) {
                // For non-recursive entries every child is handled as a leaf; a leaf is kept only
                // when the rule targets files and its name matches. Example: with recursive false
                // and applyToDirectory false, a subfolder whose name matches is returned as if it
                // were a file.
                if (!man.recursive || !subFile.isDirectory()) {
                    if (!man.applyToDirectory && man.matches(subFile.getName())) {
                        files.add(subFile);
                    }
                } else {
                    // Only a child whose path ends exactly in "/temp" is skipped, together with
                    // everything beneath it.
                    if (!subFile.getPath().endsWith("/temp")) {
                        // Also add folders if the filerule forces it
                        if (man.applyToDirectory && man.matches(subFile.getName())) {
                            files.add(subFile);
                        }

                        Log.d(TAG, "Recursively searching: " + relativePath);
                        // Recursion carries the relative path so each level is rebuilt from the
                        // same root; depth is not limited.
                        files.addAll(Arrays.asList(getManufacturerFilesInPath(
                                man, rootDeviceFolder, (new File(relativePath, subFile.getName()).getPath()))));
                    }
                }
            }
        }

        return files.toArray(new File[0]);
    }

    /**
     * Looks through the provided path for suitable files, taking into account
     * protected directories
     *
     * @param man   Manufacturer definition
     * @param relativePath Relative workspace watch folder path
     * @return An array of files that match the manufacturer definition rules
     */
    private static File[] getManufacturerFilesInProtectedPath(ManufacturerSupport.ManufacturerSupportEntry man, String relativePath) {
        // Only the name rule is applied to what the helper returns; the recursive,
        // applyToDirectory and temp checks of getManufacturerFilesInPath are not repeated here.
        FileAccessSupportUtils fixer = new FileAccessSupportUtils(AppContext.get());
        List<File> files = new ArrayList<>();
        List<File> allSubFiles = fixer.listFiles(man, relativePath);
        for (File subFile : allSubFiles) {
            if (man.matches(subFile.getName())) {
                files.add(subFile);
            }
        }
        return files.toArray(new File[0]);
    }

    /**
     * Returns null for an empty store or unreadable JSON; callers treat null as no previous log.
     */
    private static FileLog loadRunningLog() {
        String fileLogJson = AppData.loadAppDataKey(AppData.AppDataKey.RunningFileLog);

        if (fileLogJson != null && !fileLogJson.isEmpty()) {
            try {
                return gson.fromJson(fileLogJson, FileLog.class);
            } catch (Exception e) {
                // The full stored JSON is attached to the report, which is submitted only when the
                // intro screen's handler exists; the method then returns null either way.
                Exception damageReport = new Exception("Could not load running log due to a json error - file contents: \n" + fileLogJson, e);
                PostMortemReportExceptionHandler errorHandler = IntroActivity.getmDamageReport();
                if(errorHandler != null) {
                    errorHandler.submit(damageReport);
                }
            }
        }

        return null;
    }

    /**
     * Filter out from a FileLog files that are present in a FileLog synced files log
     *
     * @return a new FileLog without the previous synced files
     */
    public static FileLog filterRunningLogWithSyncedFileList(){
        // The synced set and the running log are loaded separately and passed to RunningLogFilter,
        // which produces the filtered log.
        HashSet<String> syncedFileSet = loadSyncedFileList();
        FileLog runningLog = loadRunningLog();
        return RunningLogFilter.filter(runningLog, syncedFileSet,
                path -> {
                    LogTools.LogAD(TAG, "filterRunningLogWithSyncedFileList - removing: " + path);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /**
     * Files are written through FileTypeAdapter as path objects.
     */
    private static void saveRunningLog(FileLog runningLog){
        String runningLogJson = gson.toJson(runningLog);
        AppData.save(AppData.AppDataKey.RunningFileLog, runningLogJson);
    }

    private static void clearRunningLog(){
        // An empty string makes loadRunningLog return null, the same as having no log at all.
        AppData.save(AppData.AppDataKey.RunningFileLog, "");
    }

    /**
     * Keeps only the first occurrence of each absolute path across the whole queue, in queue
     * order, and rebuilds each surviving batch with its original user and token. Example: batches
     * [a,b] and [b,c] become [a,b] and [c]; batches [a] and [a] become just [a].
     */
    private static void RemoveFileBatchDuplicates(){
        synchronized (batchEditLOCK) {
            LinkedList<FileLog> batches = loadNewFileBatches();

            LinkedList<FileLog> filteredBatches = new LinkedList<>();
            // Paths from all earlier batches accumulate here, so a later batch loses any path an
            // earlier batch already holds.
            List<String> pathsAddedAlready = new ArrayList<>();

            for (int i = 0; i < batches.size(); i++) {
                FileLog batch = batches.get(i);

                List<File> filteredFiles = new ArrayList<>();

                for (int j = 0; j < batch.files.size(); j++) {
                    String path = batch.files.get(j).getAbsolutePath();

                    // Files with an empty absolute path are dropped along with duplicates.
                    if (path.isEmpty() || pathsAddedAlready.contains(path)) {
                        LogTools.LogAD(TAG, "CLEANUP() NOT adding file " + path + " as we already have it in our batches");
                        continue;
                    }

                    LogTools.LogAD(TAG, "CLEANUP() adding file " + path);

                    try {
                        filteredFiles.add(new File(path));
                        pathsAddedAlready.add(path);
                    } catch (Exception e) {
                        LogTools.LogAD(TAG, "RemoveFileBatchDuplicates #294 Exception" + "   ERR:" + e.getMessage());
                    }
                }

                // Batches left with no files are dropped, including batches that were queued
                // empty.
                if (!filteredFiles.isEmpty()) {
                    LogTools.LogAD(TAG, "CLEANUP() Adding batch with size of " + filteredFiles.size() + " to filtered batches");
                    // The raw token field is copied, so a null token stays null and no lookup
                    // happens here.
                    FileLog filteredBatch = createFileLog(filteredFiles, batch.userUniqueId, batch.userUploadToken);
                    filteredBatches.add(filteredBatch);
                }
            }

            saveNewFileBatches(filteredBatches);
        }
    }

    /**
     * Appends to the tail of the queue and then runs the duplicate pass; the two steps take the
     * lock separately, and the pass reloads the queue, so it also covers entries other threads
     * added in between.
     */
    public static void addNewFileBatch(FileLog newFileBatch){
        Log.i(TAG, "addNewFileBatch");

        synchronized (batchEditLOCK) {

            LinkedList<FileLog> batches = loadNewFileBatches();
            batches.add(newFileBatch);
            saveNewFileBatches(batches);
        }

        // Check and remove any duplicates
        RemoveFileBatchDuplicates();
    }

    /**
     * Counts the queued batches; an empty store or unreadable JSON yields 0.
     */
    public static int getFileBatchCount(){
        LinkedList<FileLog> batches = loadNewFileBatches();
        if(batches == null) return -1;
        return batches.size();
    }

    /**
     * Wraps the files with the given user and token and appends the result to the pending queue.
     */
    public static void createAndAddFileBatch(List<File> fileBatch, String lastLoginUserUniqueId, String userUploadToken){
        Log.i(TAG, "createAndAddFileBatch()");

        FileLog fileLog = createFileLog(fileBatch, lastLoginUserUniqueId, userUploadToken);
        addNewFileBatch(fileLog);
    }

    /**
     * The given list is stored as is and not copied, so later changes to it show up in the log.
     */
    private static FileLog createFileLog(List<File> fileBatch, String lastLoginUserUniqueId, String userUploadToken){
        Log.i(TAG, "createFileLog()");

        FileLog fileLog = new FileLog();
        fileLog.setFiles(fileBatch);
        fileLog.setUserUploadToken(userUploadToken);
        fileLog.setUserUniqueId(lastLoginUserUniqueId);

        return fileLog;
    }

    /**
     * Writes every queued batch and its file paths to the verbose log, without changing the queue.
     */
    public static void printAllBatches(){
        Log.v(TAG, "Printing file logs: ");

        LinkedList<FileLog> batches = loadNewFileBatches();

        for(FileLog fileLog : batches){

            Log.v(TAG, "\n------\n");

            Log.v(TAG, "File log for user " + fileLog.userUniqueId);

            List<File> files = fileLog.getFiles();
            for(File file : files){
                Log.v(TAG, "File: " + file.getAbsolutePath());
            }

            Log.v(TAG, "\nEnd of batch");
        }
    }

    /**
     * Returns the head of the queue without removing it and without taking the lock; popFileBatch
     * removes the head separately.
     */
    public static FileLog pullFileBatch() {
        LinkedList<FileLog> batches = loadNewFileBatches();
        if (batches == null || batches.isEmpty()) {
            LogTools.LogAD(TAG, "Trying to pull from an empty batch list");
            return null;
        }
        return batches.getFirst();
    }

    /**
     * Removes whichever batch is first when this runs, which can differ from an earlier pull if
     * the queue changed in between.
     */
    public static void popFileBatch() {
        synchronized (batchEditLOCK) {
            LinkedList<FileLog> batches = loadNewFileBatches();
            if (batches == null || batches.isEmpty()) {
                return;
            }
            batches.removeFirst();
            saveNewFileBatches(batches);
        }
    }

    /**
     * Always returns a list: a missing or empty value makes Gson return null, and unreadable JSON
     * is logged, and both cases become an empty list.
     */
    private static LinkedList<FileLog> loadNewFileBatches(){
        Type listType = new TypeToken<LinkedList<FileLog>>(){}.getType();

        String fileLogJson = AppData.loadAppDataKey(AppData.AppDataKey.NewFileLog);

        Log.d(TAG, "Loading NewFileLog");

        LinkedList<FileLog> fileLog;
        try {
            fileLog = gson.fromJson(fileLogJson, listType);
            if(fileLog == null) {
                fileLog = new LinkedList<>();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: loadNewFileBatches", e);
            fileLog = new LinkedList<>();
        }

        return fileLog;
    }

    /**
     * Rewrites the whole queue in one save; the File-aware Gson writes each file as a path object.
     */
    private static void saveNewFileBatches(LinkedList<FileLog> newFileBatches){

        Type listType = new TypeToken<LinkedList<FileLog>>(){}.getType();
        String fileLogJson = gson.toJson(newFileBatches, listType);

        Log.d(TAG, "Saving NewFileLog");

        AppData.save(AppData.AppDataKey.NewFileLog, fileLogJson);
    }

    /**
     * Find ABD filelog element for given user in AppData. If not found, create new one and save it
     * to AppData.
     * @param lastLoginUserUniqueId User's unique id
     * @return ABD filelog for given user
     */
    public static FileLog loadAdbFileLogsForUser(String lastLoginUserUniqueId) {
        // ADB logs hold one entry per user id; the first entry matching the id is returned. When
        // none exists, an empty entry with the user's current token is added and saved first.
        List<FileLog> adbFileLogs = loadAdbFileLogs();
        for (FileLog adbFileLog : adbFileLogs) {
            if (adbFileLog.getUserUniqueId().equals(lastLoginUserUniqueId)) {
                return adbFileLog;
            }
        }
        // file log not found, create one

        FileLog newFileLog = createFileLog(new ArrayList<File>(), lastLoginUserUniqueId,UserManager.getUserUploadToken(lastLoginUserUniqueId));
        adbFileLogs.add(newFileLog);
        saveAdbFileLogs(adbFileLogs);
        return newFileLog;
    }

    /**
     * Merges the stored files with the new directories in a HashSet, where File equality compares
     * paths, so duplicates collapse and order is lost. The stored entry is then read back and
     * returned as a one-element list.
     */
    public static List<FileLog> addForUserAndLoadAdbFileLogs(List<File> adbWatchDirectories, String lastLoginUserId) {
        FileLog adbFileLogForUser = loadAdbFileLogsForUser(lastLoginUserId);
        // Merge previous info on files uploaded and new files
        HashSet<File> files = new HashSet<>(adbFileLogForUser.getFiles());
        files.addAll(adbWatchDirectories);

        // The entry is known to exist here, because loadAdbFileLogsForUser creates it when it is
        // missing.
        updateAdbFileLogsByUserId(lastLoginUserId, new ArrayList<>(files));

        List<FileLog> newList = new ArrayList<>();
        newList.add(loadAdbFileLogsForUser(lastLoginUserId));
        return newList;
    }

    /**
     * Returns the stored list, or an empty list when nothing is stored or the JSON cannot be
     * parsed.
     */
    public static List<FileLog> loadAdbFileLogs() {
        String adbWatchDirectoriesJson = AppData.loadAppDataKey(AppData.AppDataKey.AdbWatchDirectories);

        ArrayList<FileLog> adbLog = new ArrayList<>();
        if (!adbWatchDirectoriesJson.isEmpty()) {
            Type listType = new TypeToken<List<FileLog>>(){}.getType();
            try {
                adbLog = gson.fromJson(adbWatchDirectoriesJson, listType);
            } catch (Exception e) {
                // Unreadable json: fall back to an empty list
            }
            return adbLog;
        }

        return adbLog;
    }

    /**
     * Saves the entire list, replacing all users' entries at once.
     */
    private static void saveAdbFileLogs(List<FileLog> aTest) {
        Type listType = new TypeToken<List<FileLog>>(){}.getType();
        String adbWatchDirectoriesJson = gson.toJson(aTest, listType);
        AppData.save(AppData.AppDataKey.AdbWatchDirectories, adbWatchDirectoriesJson);
    }

    /**
     * Replaces the files of the first entry with this user id and saves; with no such entry it
     * only logs an error.
     */
    public static void updateAdbFileLogsByUserId(String userUniqueId, List<File> newAdbFileLogs) {
        List<FileLog> adbFileLogs = loadAdbFileLogs();

        for (FileLog adbFileLog : adbFileLogs) {
            if (adbFileLog.getUserUniqueId().equals(userUniqueId)) {
                adbFileLog.setFiles(newAdbFileLogs);
                saveAdbFileLogs(adbFileLogs);
                return;
            }
        }

        LogTools.LogADError(TAG, "Trying to update adb watch directories log for user, but user log was not found. User: " + userUniqueId);
    }

    /**
     * Delayed-sync logs are keyed by user id and token together. The token is compared with the
     * null-tolerant TextUtils.equals after the getter's lazy lookup. Example: the same user with a
     * new token gets a new empty entry, and the entry under the old token stays stored.
     */
    public static FileLog loadDelayedSyncFilesForUser(String lastLoginUserUniqueId, String lastLoginUserUploadToken) {
        List<FileLog> delayedSyncFileLogs = loadDelayedSyncFileLogs();
        for (FileLog delayedSyncFileLog : delayedSyncFileLogs) {
            if (delayedSyncFileLog.getUserUniqueId().equals(lastLoginUserUniqueId)
                    && TextUtils.equals(delayedSyncFileLog.getUserUploadToken(), lastLoginUserUploadToken)) {
                return delayedSyncFileLog;
            }
        }

        // No delayed sync files yet, so create and insert the fileLog
        FileLog newFileLog = createFileLog(new ArrayList<File>(), lastLoginUserUniqueId, lastLoginUserUploadToken);
        delayedSyncFileLogs.add(newFileLog);
        saveDelayedSyncFileLogs(delayedSyncFileLogs);

        return newFileLog;
    }

    /**
     * Returns an empty list when nothing is stored; on a parse failure the error is logged and the
     * list created before parsing is returned.
     */
    public static List<FileLog> loadDelayedSyncFileLogs() {
        String delayedSyncJson = AppData.loadAppDataKey(AppData.AppDataKey.SyncableDelayed);
        ArrayList<FileLog> delayedSyncLog = new ArrayList<>();

        if (delayedSyncJson.isEmpty()) {
            return delayedSyncLog;
        }

        Type listType = new TypeToken<List<FileLog>>(){}.getType();
        try {
            delayedSyncLog = gson.fromJson(delayedSyncJson, listType);
        } catch (Exception e) {
            Log.e(TAG, "Exception while loading delayed sync file logs", e);
        }

        return delayedSyncLog;
    }

    private static void saveDelayedSyncFileLogs(List<FileLog> delayedSyncFileLogs) {
        Type listType = new TypeToken<List<FileLog>>(){}.getType();
        String delayedSyncJson = gson.toJson(delayedSyncFileLogs, listType);
        AppData.save(AppData.AppDataKey.SyncableDelayed, delayedSyncJson);
    }

    /**
     * Updates only the first entry matching both id and token, through the same lazy token getter;
     * with no match it only logs an error.
     */
    public static void updateDelayedSyncLogByUser(String lastLoginUserUniqueId, String lastLoginUserUploadToken, List<File> delayedSyncFiles){
        List<FileLog> delayedSyncFilesLog = loadDelayedSyncFileLogs();

        for (FileLog delayedSyncFiles1 : delayedSyncFilesLog) {
            if (delayedSyncFiles1.getUserUniqueId().equals(lastLoginUserUniqueId) && delayedSyncFiles1.getUserUploadToken().equals(lastLoginUserUploadToken)) {
                delayedSyncFiles1.setFiles(delayedSyncFiles);
                saveDelayedSyncFileLogs(delayedSyncFilesLog);
                return;
            }
        }

        Log.e(TAG, "Trying to update delayed sync log for user, but user log was not found. User: "
                + lastLoginUserUniqueId + ", token: " + lastLoginUserUploadToken);
    }

    /**
     * Runs from startNewFileLog at most once per 30-day window and rewrites every delayed-sync
     * entry.
     */
    public static void purgeAllTempFilesFromDelayedSyncFileLogs(){
        List<FileLog> delayedSyncFileLogs = loadDelayedSyncFileLogs();
        purgeTempFiles(delayedSyncFileLogs);
        saveDelayedSyncFileLogs(delayedSyncFileLogs);
    }

    /**
     * A file counts as temp when its absolute path contains "/temp/", that is anywhere beneath a
     * folder named temp; each log's list is replaced in place and the caller saves.
     */
    private static void purgeTempFiles(List<FileLog> fileLogs) {
        for(FileLog fileLog : fileLogs) {
            List<File> files = fileLog.getFiles();
            List<File> newFiles = new ArrayList<>();

            for(File file : files) {
                if(!file.getAbsolutePath().contains("/temp/")) {
                    newFiles.add(file);
                } else {
                    LogTools.LogAD(TAG, "purgeTempFiles - removing: " + file.getAbsolutePath());
                }
            }

            fileLog.setFiles(newFiles);
        }
    }

    /**
     * Purge delayed-sync log entries whose userUploadToken is null or empty,
     * and remove the corresponding abs file paths from the running FileLog.
     */
    public static void purgeEmptyTokenBatchesAndCleanRunningLog() {
        // The lock is held across both the delayed-log rewrite and the running-log rewrite.
        synchronized (batchEditLOCK) {
            try {
                List<FileLog> delayedSyncFileLogs = loadDelayedSyncFileLogs();
                if (delayedSyncFileLogs == null || delayedSyncFileLogs.isEmpty()) {
                    return; // nothing to do
                }

                // Build the filtered delayed-sync logs and collect paths to purge from running log
                List<FileLog> filtered = new ArrayList<>();
                Set<String> pathsToPurgeFromRunning = new HashSet<>();

                for (FileLog log : delayedSyncFileLogs) {
                    // Null entries count as tokenless and are dropped.
                    String token = (log != null) ? log.getUserUploadToken() : null;
                    // getUserUploadToken can fill a null token from the user store or the session,
                    // so an entry with a missing stored token that still resolves to a real one is
                    // kept.
                    boolean hasToken = token != null && !token.trim().isEmpty();

                    if (hasToken) {
                        filtered.add(log);
                        continue;
                    }

                    // No token: collect absolute paths for running log cleanup
                    List<File> files = (log != null) ? log.getFiles() : null;
                    int purgedCount = 0;
                    if (files != null) {
                        for (File f : files) {
                            if (f == null) continue;
                            try {
                                String abs = f.getAbsolutePath();
                                if (abs != null && !abs.isEmpty()) {
                                    pathsToPurgeFromRunning.add(abs);
                                    purgedCount++;
                                }
                            } catch (Exception ex) {
                                LogTools.LogADError(TAG, "purgeEmptyTokenBatchesAndCleanRunningLog: error getting absolutePath", ex);
                            }
                        }
                    }

                    LogTools.LogAD(TAG, "purgeEmptyTokenBatchesAndCleanRunningLog - removing delayed batch with EMPTY token for user " +
                            (log != null ? log.getUserUniqueId() : "<null>") + ", files=" + purgedCount);
                }

                // Persist filtered delayed logs only if something changed
                if (filtered.size() != delayedSyncFileLogs.size()) {
                    saveDelayedSyncFileLogs(filtered);
                }

                // Clean running log from purged file paths (if any)
                if (!pathsToPurgeFromRunning.isEmpty()) {
                    FileLog runningLog = loadRunningLog();
                    if (runningLog != null) {
                        List<File> runningFiles = runningLog.getFiles();
                        // A running log with no files is left unsaved.
                        if (runningFiles != null && !runningFiles.isEmpty()) {
                            List<File> newRunningFiles = new ArrayList<>();
                            for (File f : runningFiles) {
                                if (f == null) continue;
                                String abs;
                                try {
                                    abs = f.getAbsolutePath();
                                } catch (Exception ex) {
                                    LogTools.LogADError(TAG, "purgeEmptyTokenBatchesAndCleanRunningLog: error reading path from running file", ex);
                                    continue;
                                }
                                if (abs == null || abs.isEmpty()) continue;

                                // startNewFileLog loads the running log after this purge, so
                                // removed paths are missing from the diff origin; files still on
                                // disk are then queued again under the current user and token.
                                if (pathsToPurgeFromRunning.contains(abs)) {
                                    LogTools.LogAD(TAG, "purgeEmptyTokenBatchesAndCleanRunningLog - removing from running log: " + abs);
                                } else {
                                    newRunningFiles.add(f);
                                }
                            }

                            runningLog.setFiles(newRunningFiles);
                            saveRunningLog(runningLog);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the cleanup after logging, and a delayed-log save that
                // already happened stays in place.
                LogTools.LogADError(TAG, "purgeEmptyTokenBatchesAndCleanRunningLog: unexpected exception", e);
            }
        }
    }

    /**
     * Set Alarm for Android 5 and Lower
     */
    public static void setAlarmForAndroid5AndLower(String setFrom) {

        // Only devices below Android 6 use this alarm; newer ones return at once.
        if (AndroidVersionExtensions.isAndroid6Plus())
            return;

        Context context = AppContext.get();

        if (context == null) {
            LogTools.LogADError(TAG, "setAlarm - " + setFrom + ": Cannot setAlarm because context is null");
            return;
        }

        // With automatic upload disabled, no alarm is set and any existing one is left as it is.
        if (!AppSettings.isAutoUploadEnabled()) {
            LogTools.LogAD(TAG, "setAlarm - " + setFrom  + ": AutoUpload is not enabled.");
            return;
        }

        LogTools.LogAD(TAG, "setAlarm - " + setFrom + ": SetAlarm System.currentTimeMillis(): " + System.currentTimeMillis());

        // The explicit intent and request code 0 match checkAlarmForAndroid5AndLower and
        // cancelAlarm, so all three refer to the same PendingIntent.
        Intent intent = new Intent(context, FlightDataSyncAlarmTrigger.class);

        // Create a PendingIntent to be triggered when the alarm goes off
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Setup periodic alarm every 2 minutes to watch if our filewatcher is still running
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel existing alarm
        alarm.cancel(pIntent);
        // Cancelling first makes repeated calls reset the schedule instead of stacking alarms;
        // RTC_WAKEUP uses wall-clock time and wakes the device.
        LogTools.LogAD(TAG, "Cancelling any existing alarm");

        // First, wait 25 seconds then run alarm every 2 minutes.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 25000, 2 * 60 * 1000, pIntent);
        LogTools.LogAD(TAG, "Repeating alarm set to start in 25 seconds and run every 2 minutes");
    }

    public static boolean checkAlarmForAndroid5AndLower(String setFrom) {

        if (AndroidVersionExtensions.isAndroid6Plus())
            return false;

        Context context = AppContext.get();

        if(context == null) {
            return false;
        }

        Intent intent = new Intent(context, FlightDataSyncAlarmTrigger.class);

        // Create the same intent as the one used to create the alarm
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this reports
        // whether one is present, not whether the alarm manager still holds it.
        if (pendingIntent != null) {
            LogTools.LogAD(TAG, "isAlarmSetForAndroid5AndLower - " + setFrom + ": Alarm is set.");
            return true;
        }else {
            LogTools.LogAD(TAG, "isAlarmSetForAndroid5AndLower - " + setFrom + ": Alarm is not set.");
            return false;
        }
    }

    public static void cancelAlarm(String setFrom) {

        if (AndroidVersionExtensions.isAndroid6Plus())
            return;

        Context context = AppContext.get();

        if(context == null) {
            return;
        }

        // Only devices below Android 6 are affected, and a null context ends the call silently.
        LogTools.LogAD(TAG, "cancelAlarm - " + setFrom + ": SetAlarm System.currentTimeMillis(): " + System.currentTimeMillis());

        try {
            Intent intent = new Intent(context, FlightDataSyncAlarmTrigger.class);
            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pIntent);
            // Cancelling the PendingIntent itself makes checkAlarmForAndroid5AndLower report false
            // afterwards; alarm.cancel alone would leave it present.
            pIntent.cancel();
        } catch (Exception e) {
            LogTools.LogADError(TAG, "cancelAlarm - " + setFrom + ": Exception trying to cancelAlarm", e);
        }
    }

    /**
     * One stored record: a file list with the user id and token to upload it with. Gson serializes
     * its fields by name, so renaming a field changes the JSON of every store that holds FileLogs.
     */
    public static class FileLog {
        private List<File> files;
        private String userUniqueId;
        private String userUploadToken;
        private HashMap<String, Long> FileLog_fileSizes;
        private HashMap<String, Long> FileLog_lastModified;

        /**
         * Calculate the difference between two FileLog instances
         *
         * @param origin The original FileLog instance
         * @param end The new FileLog instance
         * @return A new FileLog instance containing only files not present in origin
         */
        public static FileLog diff(FileLog origin, FileLog end) {

            // Origin paths are collected as absolute strings; null entries and paths that throw
            // are skipped.
            HashSet<String> originFilePaths = new HashSet<>();
            if (origin.getFiles() != null) { // Ensure origin files are not null
                for (File originFile : origin.getFiles()) {
                    if (originFile == null) {
                        continue; // Skip null files from the origin list
                    }
                    try {
                        originFilePaths.add(originFile.getAbsolutePath());
                    } catch (Exception e) {
                        LogTools.LogADError(TAG, "diff: Error adding file path from origin. File: " + originFile.getName(), e);
                    }
                }
            }

            // New files are matched against the collected path strings, and the callback logs each
            // new path it is handed.
            List<File> diffFiles = RunningLogFilter.newFiles(
                    originFilePaths,
                    end.getFiles(), // This can be null
                    path -> {
                        LogTools.LogAD(TAG, "diff: File found in end but not in original File: " + path);
                        return kotlin.Unit.INSTANCE;
                    });

            // The result takes user and token from the newer log, going through the lazy token
            // getter.
            FileLog diff = new FileLog();
            diff.setFiles(diffFiles);
            diff.setUserUniqueId(end.getUserUniqueId());
            diff.setUserUploadToken(end.getUserUploadToken());

            LogTools.LogAD(TAG, "diff: Completed. Files in diff: " + diffFiles.size());
            return diff;
        }

        public String getUserUniqueId() {
            return userUniqueId;
        }

        public void setUserUniqueId(String userUniqueId) {
            this.userUniqueId = userUniqueId;
        }

        /**
         * Looks up a missing token from the user store and keeps it on the object; if that also
         * fails and this user is the session user, the session token is returned without being
         * kept. Example: a field of null, a lookup of null and a matching session id return the
         * session token, while the field stays null.
         */
        public String getUserUploadToken() {

            if(userUploadToken == null) {
                this.setUserUploadToken(UserManager.getUserUploadToken(userUniqueId));
                if(userUploadToken == null) {
                    LogTools.LogADError(TAG, "Could not find upload token for user " + userUniqueId + ". Try to log out and log in again, or uninstall/reinstall the app.");

                    String sessionUserId = AppSession.getUserUniqueId();
                    if(userUniqueId.equals(sessionUserId)) {
                        return AppSession.getUserUploadToken();
                    }
                }
            }
            return userUploadToken;
        }

        public void setUserUploadToken(String userUploadToken) {
            this.userUploadToken = userUploadToken;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<File> getFiles() {
            return files;
        }

        public void setFiles(List<File> files) {
            this.files = files;
        }

    }

    /**
     * Stores a File as {"path": "..."} and reads it back; a null File maps to JSON null and back.
     */
    static class FileTypeAdapter extends TypeAdapter<File> {
        public static final String NAME_PATH = "path";
        @Override
        public void write(JsonWriter out, File value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name(NAME_PATH);
            // getPath is written, not the absolute path, so a relative File stays relative after a
            // round trip.
            out.value(value.getPath());
            out.endObject();
        }

        @Override
        public File read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String path = "";
            in.beginObject();
            while (in.hasNext()) {
                // Key names are lowercased before matching, so "Path" or "PATH" is read as the
                // path too.
                switch (in.nextName().toLowerCase()) {
                    case NAME_PATH:
                        path = in.nextString();
                        break;
                }
            }
            in.endObject();

            // A missing or empty path yields a null File, which is why readers of the stored lists
            // skip null entries.
            if (path.isEmpty()) {
                return null;
            }
            return new File(path);
        }
    }

    public static class WatchFolderCounters {

        @SerializedName("folderName")
        private String folderName;

        @SerializedName("fileCount")
        private int fileCount;

        /**
         * The JSON key "lastTimestamp" differs from the field name, so stored data must use that
         * key.
         */
        @SerializedName("lastTimestamp")
        private String lastUploadedTimestamp;

        public WatchFolderCounters(String folderName, int fileCount, String lastUploadedTimestamp) {
            this.folderName = folderName;
            this.fileCount = fileCount;
            this.lastUploadedTimestamp = lastUploadedTimestamp;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public int getFileCount() {
            return fileCount;
        }

        public void setFileCount(int fileCount) {
            this.fileCount = fileCount;
        }

        public String getLastUploadedTimestamp() {
            return lastUploadedTimestamp;
        }

        public void setLastUploadedTimestamp(String lastUploadedTimestamp) {
            this.lastUploadedTimestamp = lastUploadedTimestamp;
        }
    }

    // Hilt entry point used to inject the shared FileMonitor instance.
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface FileMonitorInjector {
        void injectFileMonitor(FileMonitor fileMonitor);
    }

    // Sync orchestration (callbacks)
    public static void doSyncWithResult(Context context, ValueCallback<Integer> finishedCallback) {
        LogTools.LogAD(TAG, "SYNC TRIGGERED: doSyncWithResult()");

        // All sync variants use the one cached instance and differ only in the flags passed to
        // syncNow and whether a callback is given.
        FileMonitor fileMonitor = FileSyncManager.getFileMonitorInstance(context);
        fileMonitor.syncNow(false, false, false, finishedCallback);
    }

    public static void doSyncWithSuccessOnlyToast(Context context) {
        LogTools.LogAD(TAG, "SYNC TRIGGERED: doSyncWithSuccessOnlyToast()");

        FileMonitor fileMonitor = FileSyncManager.getFileMonitorInstance(context);
        fileMonitor.syncNow(false, true, false);
    }

    public static void doSync(Context context) {
        LogTools.LogAD(TAG, "SYNC TRIGGERED: doSync()");

        FileMonitor fileMonitor = FileSyncManager.getFileMonitorInstance(context);
        fileMonitor.syncNow(true, true, false);
    }

    public static void doManualSyncQuiet(Context context, ValueCallback<Integer> finishedCallback) {
        LogTools.LogAD(TAG, "Sync Now: doManualSyncQuiet() - forceSkipDeferral = true, no toast");
        // The manual variants pass the application context, which the cached monitor is built from
        // on first use.
        FileMonitor fileMonitor = FileSyncManager.getFileMonitorInstance(context.getApplicationContext());
        fileMonitor.syncNow(false, false, true, true, finishedCallback);
    }

    public static void doManualSync(Context context, ValueCallback<Integer> finishedCallback) {
        LogTools.LogAD(TAG, "Sync Now: doManualSync() - forceSkipDeferral = true");
        FileMonitor fileMonitor = FileSyncManager.getFileMonitorInstance(context.getApplicationContext());
        fileMonitor.syncNow(true, true, true, true, finishedCallback);
    }

    // Foreground Watchdog / Service controls
    public static void startSyncServices() {
        // startService can throw when the app may not start services, for example from the
        // background on newer Android versions; the failure is logged with a debug report.
        try {
            Intent intent = new Intent(AppContext.get(), FileObservationService.class);
            AppContext.get().startService(intent);
        } catch (Exception e) {
            String errorReport = Util.getDebugReport(TAG, e);
            LogTools.LogADError(TAG, "Unable to start FileObservationService. Stacktrace:\n---------\n" + errorReport);
        }
    }

    public static void stopSyncServices() {
        // The periodic job is cancelled first, so it is gone even if stopping the service then
        // fails.
        cancelScheduledFileMonitorJob();
        try {
            LogTools.LogAD(TAG, "Stopping FileObservationService ...");
            AppContext.get().stopService(new Intent(AppContext.get(), FileObservationService.class));
        } catch (Exception e) {
            String errorReport = Util.getDebugReport(TAG, e);
            LogTools.LogADError(TAG, "Unable to stop FileObservationService. Stacktrace:\n---------\n" + errorReport);
        }
    }

    /**
     * @return true if a FileMonitor job needs to be (re)scheduled — either none pending
     * or the pending one's network constraint no longer matches the current Wi-Fi toggle.
     */
    public static boolean needJobScheduler() {
        // With no JobScheduler available, scheduling is reported as needed.
        JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return true;
        }
        // The expected constraint comes from the same Wi-Fi setting and mapping that
        // scheduleFileMonitorJob uses, so the two agree on what counts as a match.
        int expected = SyncJobNetworkPolicy.requiredNetworkType(AppSettings.isOnlyAllowedToSyncViaWifi());
        for (JobInfo job : jobScheduler.getAllPendingJobs()) {
            if (job.getId() == FILEMONITOR_JOB_ID) {
                // A pending job whose network type differs from the current setting needs
                // rescheduling.
                return job.getNetworkType() != expected;
            }
        }
        return true;
    }

    /**
     * Schedules the FileMonitor periodic job.
     * The network constraint is derived from {@link AppSettings#isOnlyAllowedToSyncViaWifi()}.
     * A previously scheduled job with a mismatched network constraint is cancelled and
     * rescheduled so the new policy takes effect.
     */
    public static void scheduleFileMonitorJob() {
        // Schedules the periodic job unless one with the same id and network constraint is already
        // pending; with no JobScheduler it does nothing.
        JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }

        int requiredNetwork = SyncJobNetworkPolicy.requiredNetworkType(AppSettings.isOnlyAllowedToSyncViaWifi());

        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        JobInfo existing = null;
        for (JobInfo pendingJob : pendingJobs) {
            if (pendingJob.getId() == FILEMONITOR_JOB_ID) {
                existing = pendingJob;
                break;
            }
        }

        if (existing != null) {
            // Scheduling the same id again would replace the pending job, so returning here leaves
            // the existing schedule untouched.
            if (existing.getNetworkType() == requiredNetwork) {
                LogTools.LogAD(TAG, "FileMonitor job already scheduled with matching network constraint (" + requiredNetwork + "). Not rescheduling.");
                return;
            }
            LogTools.LogAD(TAG, "FileMonitor job network constraint changed (" + existing.getNetworkType() + " -> " + requiredNetwork + "). Rescheduling.");
            // The old job is cancelled before the new one is built with the current constraint.
            jobScheduler.cancel(FILEMONITOR_JOB_ID);
        } else {
            LogTools.LogAD(TAG, "Scheduling new FileMonitor job (network constraint " + requiredNetwork + ")...");
        }

        // setPersisted(true) keeps the job across reboots and requires the RECEIVE_BOOT_COMPLETED
        // permission.
        JobInfo.Builder builder = new JobInfo.Builder(FILEMONITOR_JOB_ID, new ComponentName(AppContext.get(), FileMonitor.class))
                .setRequiredNetworkType(requiredNetwork)
                .setPersisted(true);
        // 900000 ms matches the shortest period JobScheduler accepts for periodic jobs on current
        // Android versions.
        builder.setPeriodic(FILEMONITOR_JOB_INTERVAL);

        jobScheduler.schedule(builder.build());
    }

    private static void cancelScheduledFileMonitorJob() {
        JobScheduler jobScheduler = (JobScheduler) AppContext.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling an id with no pending job has no effect.
        if (jobScheduler != null) {
            jobScheduler.cancel(FILEMONITOR_JOB_ID);
        }
    }

    // Connectivity helpers
    public static boolean canSyncOnThisNetwork() {
        // Pass all if Wi‑Fi only is OFF
        boolean wifiOnly = AppSettings.isOnlyAllowedToSyncViaWifi();
        // When Wi-Fi-only syncing is off, any network is acceptable.
        if (!wifiOnly) {
            return true;
        }
        // Otherwise syncing is allowed only while connected to Wi-Fi.
        return ConnectionUtils.isConnectedWifi(AppContext.get());
    }

    public static boolean isSyncing() {
        // Delegates to the static syncing state kept by FileMonitor.
        return FileMonitor.isSyncing();
    }
}
