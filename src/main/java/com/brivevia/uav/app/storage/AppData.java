/*
 * Keeps string data for a fixed set of keys in files, using a static in-memory cache keyed by file
 * name, and runs any monitors registered for a key after each save to it. A key maps either to one
 * shared file or, when a user email is known, to a per-user file named from the user id and the
 * part of the email before '@'. Static helpers return resource strings, order timestamped ids,
 * format byte counts and scan external storage recursively into comma-joined path lists.
 * sendDebugData gathers those scans, device, permission, sync-setting, locale and log details and
 * every key's stored contents into one Gson-serialized object and posts it. It reports the outcome
 * to a button and an optional listener.
 */
package com.brivevia.uav.app.storage;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.UriPermission;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.hdsync.NetworkDiagnostics;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.SupportedAppVersions;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.DebugUtils;
import com.brivevia.uav.core.common.di.CommonEntryPoint;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.brivevia.uav.core.common.helpers.LocationUtils;
import com.brivevia.uav.core.common.helpers.ShizukuUtil;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;
import com.brivevia.uav.shizuku.ShizukuServiceHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.EntryPoints;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;

import org.json.JSONException;
import org.threeten.bp.LocalDateTime;

public class AppData {

    public static final String TAG = "AppData";

    /**
     * Prefix for shared file names only; per-user names built by getUserFilename begin with the
     * user id instead.
     */
    public static final String APPDATA_FILE_PREFIX = "appdata_";

    /**
     * Memory copy of file contents keyed by the full file name, so the shared and per-user files
     * of one key are cached separately. It is filled on first load and on every save, and only
     * clearCache empties it, so a file changed through AppFiles by other code is not seen here
     * until then.
     */
    private static Map<String, String> dataCache = new HashMap<>();

    /**
     * Returns the cached string for the file name when there is one. Otherwise it reads the file
     * once through AppFiles, stores whatever comes back and returns it. Later calls for the same
     * name do not touch the file again until clearCache runs.
     */
    private static String load(String filename) {

        // Because this uses containsKey rather than a null check, a null read from AppFiles is
        // cached too, and a missing file is not retried on the next call.
        if (dataCache.containsKey(filename)) {
            return dataCache.get(filename);
        }

        Log.i(TAG, "No AppData " + filename + " in cache, loading from file");

        String data = AppFiles.load(filename);

        dataCache.put(filename, data);

        return data;
    }

    /**
     * The cache is written before the file, so a load right after this returns the new value from
     * memory without reading the file.
     */
    private static void save(String filename, String data) {

        dataCache.put(filename, data);

        AppFiles.save(filename, data);
    }

    /**
     * Drops every cached string, shared and per-user, so the next load of each file name reads
     * storage again; registered monitors are left as they are.
     */
    public static void clearCache() {

        dataCache.clear();

    }

    /**
     * AppData Persistence
     * ===========================================
     */

    public enum AppDataKey {

        /**
         * Each constant's name becomes part of its file name through toString, so renaming a
         * constant makes the code read and write a different file and leaves earlier data under
         * the old name. sendDebugData walks every constant, so a new constant is included in the
         * debug upload without further changes.
         */
        LocationAutocomplete,
        OfflineForms,
        UserLoginJournal,
        SyncedFileList,
        RunningFileLog,
        NewFileLog,
        AdbWatchDirectories,
        UserDatabase,
        SyncPending,
        SyncableDelayed,
        CheckListForms,
        ChecklistAnswers,

        // Cached metadata
        PreflightChecklistCache,
        PostflightChecklistCache,
        FlightDetailsTemplate,

        RiskAssessmentChecklistCache,
        PredeploymentChecklistCache,

        MissionsCache,

        ManufacturerSupportDefinitions
    }

    /**
     * Stateless helper that turns a value into the JSON string the save methods store, and back
     * again; a new Gson is made on each call, so nothing is kept between calls.
     */
    public static class AppDataContent<T> {

        public String serialize(T dataList) {
            // T is erased here, so the value's own class gives the JSON (Gson 2.10+ refuses a
            // TypeToken of a type variable).
            return new Gson().toJson(dataList);
        }

        /**
         * Returns null when the JSON cannot be parsed. Gson also returns null for null or empty
         * input, so callers must handle null. T is erased here, so the caller's TypeToken gives it.
         */
        public T deserialize(String json, TypeToken<T> typeToken) {
            Type type = typeToken.getType();

            try {
                return new Gson().fromJson(json, type);
            } catch (Exception e) {
                // Unparseable persisted JSON yields null
                Log.e(TAG, "AppDataContent.deserialize: failed to parse persisted value", e);
                return null;
            }
        }

    }

    /**
     * Always reads the shared file for the key, appdata_<key>.txt, whoever is signed in.
     */
    public static String loadAppDataKey(AppDataKey fileKey) {
        String filename = getFilename(fileKey);
        return load(filename);
    }

    /**
     * Builds the file name from the current session's email and unique id; with an empty session
     * email this is the same file as loadAppDataKey.
     */
    public static String loadForUser(AppDataKey dataContentKey) {
        load(getUserFilename(dataContentKey));
        return load(getUserFilename(dataContentKey));
    }

    /**
     * Same lookup with an explicit user instead of the session, which lets sendDebugData read a
     * given user's files; an empty email again falls back to the shared file.
     */
    public static String loadForUser(AppDataKey dataContentKey, String userEmail, String userId) {
        String filename = getUserFilename(dataContentKey, userEmail, userId);
        return load(filename);
    }

    /**
     * Writes the shared file and the cache, then runs the key's monitors on the calling thread
     * before returning.
     */
    public static void save(AppDataKey dataContentKey, String dataContent) {
        String filename = getFilename(dataContentKey);
        save(filename, dataContent);
        fireOnDataChanged(dataContentKey);
    }

    /**
     * Saves under the session user's file name. Monitors are keyed by AppDataKey only, so they
     * fire the same way for saves to the shared file and to any user's file.
     */
    public static void saveForUser(AppDataKey dataContentKey, String dataContent) {
        String filename = getUserFilename(dataContentKey);
        save(filename, dataContent);
        fireOnDataChanged(dataContentKey);
    }

    /**
     * Explicit-user form of saveForUser; an empty email writes the shared file instead.
     */
    public static void saveForUser(AppDataKey dataContentKey, String userEmail, String userId, String dataContent) {
        String filename = getUserFilename(dataContentKey, userEmail, userId);
        save(filename, dataContent);
        fireOnDataChanged(dataContentKey);
    }

    /**
     * Example: OfflineForms gives "appdata_OfflineForms.txt".
     */
    public static String getFilename(AppDataKey dataContentKey) {
        return APPDATA_FILE_PREFIX + dataContentKey.toString() + ".txt";
    }

    /**
     * Reads the email and unique id from AppSession on every call, so the result follows whoever
     * is signed in at that moment.
     */
    private static String getUserFilename(AppDataKey dataContentKey) {

        String userEmail = AppSession.getUserEmail();
        String userId = AppSession.getUserUniqueId();

        return getUserFilename(dataContentKey, userEmail, userId);
    }

    private static String getUserFilename(AppDataKey dataContentKey, String userEmail, String userId) {

        if (userEmail.isEmpty()) {
            return getFilename(dataContentKey);
        }

        // Part of the user email before the '@'
        int domainPartPos = userEmail.indexOf('@');
        // indexOf gives -1 when there is no '@' and 0 when the email starts with '@'; in both
        // cases the whole email is kept. Example: "pilot" gives "42_pilot_<key>.txt" and logs the
        // warning below. "@host" keeps "@host" with no warning, because only -1 is logged.
        String domainPart = domainPartPos > 0 ? userEmail.substring(0, domainPartPos) : userEmail;

        if (domainPartPos == -1) {
            LogTools.LogAD(TAG, "getUserFilename: warning - userEmail is an invalid format: " + userEmail);
        }

        String filename = userId + "_" + domainPart + "_" + dataContentKey.toString() + ".txt";


        return filename;
    }

    /**
     * Callback with no arguments, run after each save to the key it was registered for; the
     * listener has to load the data itself to see the new value.
     */
    public interface DataMonitor {

        void onDataChange();

    }

    /**
     * Per-key listener lists. A list is created on the first add and kept, even when empty, until
     * remoeAllDataMonitors() replaces the whole map.
     */
    private static Map<AppDataKey, List<DataMonitor>> dataMonitors = new HashMap<>();

    /**
     * Appends without checking for duplicates, so a monitor registered twice runs twice per save.
     * The argument is returned so the caller can keep it for removeDataMonitor.
     */
    public static DataMonitor addDataMonitor(AppDataKey key, DataMonitor monitor) {

        if (!dataMonitors.containsKey(key)) {
            dataMonitors.put(key, new ArrayList<DataMonitor>());
        }

        List<DataMonitor> list = dataMonitors.get(key);

        list.add(monitor);

        return monitor;
    }

    /**
     * Removes only the first occurrence that matches by equals and returns whether one was found.
     * It also returns false when the key never had a list.
     */
    public static boolean removeDataMonitor(AppDataKey key, DataMonitor monitor) {

        if (!dataMonitors.containsKey(key)) {
            Log.d(TAG, "Attempting to remove monitor from data key " + key.name() + " when no monitors exist");
            return false;
        }

        List<DataMonitor> list = dataMonitors.get(key);

        return list.remove(monitor);
    }

    /**
     * Empties the key's list but leaves it in the map, so later adds reuse it.
     */
    public static void remoeAllDataMonitors(AppDataKey key) {

        if (!dataMonitors.containsKey(key)) {
            Log.d(TAG, "Attempting to remove all monitors from data key " + key.name() + " when no monitors exist");
            return;
        }

        List<DataMonitor> list = dataMonitors.get(key);

        list.clear();
    }

    /**
     * Replaces the map with a new empty one instead of clearing the old one, which drops the
     * monitors of every key in one assignment.
     */
    public static void remoeAllDataMonitors() {

        dataMonitors = new HashMap<>();
    }

    /**
     * Runs monitors in registration order on the thread that saved. A monitor must not add or
     * remove monitors for the same key inside onDataChange, because the list is being iterated and
     * ArrayList iteration throws on such a change. An exception from one monitor stops the rest
     * and propagates out of the save call, after the data is already written.
     */
    private static void fireOnDataChanged(AppDataKey key) {

        if (!dataMonitors.containsKey(key)) {
            return;
        }

        List<DataMonitor> list = dataMonitors.get(key);

        for (DataMonitor listener : list) {

            listener.onDataChange();

        }
    }

    /**
     * AppData Common Methods
     * ===========================================
     */
    public static String getString(int id) {

        // Any exception, such as an id with no string resource, yields an empty string, so callers
        // such as the button reset below never get an exception from here.
        try {
            return AppContext.get().getString(id);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Pairs an id with a time and orders by the time alone, so sorting a list of entries puts the
     * earliest first; the id plays no part in comparison.
     */
    public static class TimestampEntry implements Comparable<TimestampEntry> {

        private String id;

        private LocalDateTime timestamp;


        public TimestampEntry(String id, LocalDateTime timestamp) {
            this.id = id;
            this.timestamp = timestamp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public LocalDateTime getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(LocalDateTime timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public int compareTo(TimestampEntry o) {
            // Both entries need a non-null timestamp, because LocalDateTime.compareTo is called on
            // this one with the other as argument. Equal times compare as 0 even when the ids
            // differ.
            return this.timestamp.compareTo(o.timestamp);
        }
    }

    /**
     * Unlike getString, this lets a missing resource or context surface as an exception.
     */
    public static String getAPIHome() {
        return AppContext.get().getResources().getString(R.string.api_home);
    }

    /**
     * Divides by 1024 once or twice and keeps the largest unit that is at least 1, truncating each
     * time. Traces: 500 gives "500" with no unit; 2,048 gives "2KB"; 5,000,000 gives k = 4882 and
     * m = 4, so "4MB"; 1,500,000,000 gives m = 1430, so "1,430MB". There is no unit above MB, so
     * large sizes stay in MB.
     */
    public static String formatSize(long size) {
        String hrSize = null;

        long k = size / 1024;
        long m = ((size / 1024) / 1024);

        if (k >= 1) {
            size = k;
            hrSize = "KB";
        }

        if (m >= 1) {
            size = m;
            hrSize = "MB";
        }

        String nf = Long.toString(size);
        StringBuilder sb = new StringBuilder(nf);
        // Inserts a comma every three digits counting from the right: for "1234567", i is 4 and
        // then 1, giving "1234,567" and then "1,234,567". The loop stops before index 0, so no
        // leading comma appears.
        for (int i = sb.length() - 3; i > 0; i -= 3)
            sb.insert(i, ',');

        if (hrSize != null) {
            sb.append(hrSize);
        }

        return sb.toString();
    }

    /**
     * Exact, case-sensitive folder names that getDJIFilesInFolder, getAllSubFoldersWithDJIinName
     * and getAllSubFoldersOfPath skip, which is why "CACHE" and "cache" are both listed. Only the
     * name is compared, so an excluded name is skipped at any depth. Names of two characters or
     * fewer are skipped separately by each scan's length check.
     */
    private static final List<String> excludeFolders = Arrays.asList("CACHE", "CACHE_IMAGE", "Download", "CRASH", "DCIM", "cache", "WhatsApp" , ".djiHereMap" , ".HEREMAP", "editor", "Pictures", "Music", "Tencent", "VisualVoiceMail", "SyncCache");


    /**
     * Collects candidate storage roots in a fixed order. First comes /storage/external_sd if it is
     * a directory, then /storage/emulated/0 when its directory test passes. Last come the platform
     * external storage directory and its absolute path, each when it differs from the paths
     * already checked and is a directory. The list can be empty; every caller loops over it, so an
     * empty list just gives empty sections in the debug upload.
     */
    public static ArrayList<String> getDeviceRootFolderForDJI() {

        ArrayList<String> rootFolders = new ArrayList<String>();

        String extDir = Environment.getExternalStorageDirectory().toString();

        File folder = new File("/storage/external_sd");

        if (folder.isDirectory()) {
            rootFolders.add("/storage/external_sd");
        }

        File folderAlternate = new File("/storage/emulated/0");
        File folderNativeDefault = new File("");

        if (folderAlternate.isDirectory() || folderNativeDefault.isDirectory()) {
            rootFolders.add("/storage/emulated/0");
        }

        extDir = Environment.getExternalStorageDirectory().toString();

        // Skipped when it equals either fixed path handled above, so the same root is not scanned
        // twice.
        if (!"/storage/external_sd".equals(extDir) && !"/storage/emulated/0".equals(extDir)) {
            File folderExternalDir = new File(extDir);

            if (folderExternalDir.isDirectory()) {
                rootFolders.add(extDir);
            }
        }

        String absoluteExtDir = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The absolute form is added only when it also differs from the toString form, so when
        // both forms are equal nothing more is added.
        if (!extDir.equals(absoluteExtDir) && !"/storage/external_sd".equals(absoluteExtDir) && !"/storage/emulated/0".equals(absoluteExtDir)) {
            File folderExternalDir = new File(absoluteExtDir);

            if (folderExternalDir.isDirectory()) {
                rootFolders.add(absoluteExtDir);
            }
        }


        return rootFolders;
    }

    /**
     * Walks dir depth-first and returns "absolutePath|sizeInKB," for each matching file, every
     * entry ending with a comma. A subdirectory's results are spliced in at the point where the
     * directory is met.
     */
    public static String getDJIFilesInFolder(File dir, String parentDir) {

        String result = "";
        try {

            File[] files = dir.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                String filePath = file.getAbsolutePath();
                // Recurses only into directories whose names are longer than two characters and
                // not in excludeFolders. Any subdirectory that takes over 50 ms is logged with its
                // path, to help find slow trees.
                if (file.isDirectory() && fileName.length() > 2 && !excludeFolders.contains(fileName)) {
                    Long start = System.currentTimeMillis();
                    result += getDJIFilesInFolder(file, parentDir + "/" + fileName);
                    Long end = System.currentTimeMillis();
                    Long total = end - start;
                    if(total > 50) {//take note of slow directories, anything over 50 ms is noted
                        LogTools.LogAD(TAG, "LOGCOLLECT SLOW Directory: " + filePath + " length:" + fileName.length() + "  total MS: " + total);
                    }
                } else if (((fileName.startsWith("DJI") && fileName.endsWith(".txt")) || (fileName.toUpperCase().contains("FLY") && fileName.toUpperCase().contains(".DAT")))
                        && fileName.indexOf("SyncLog") == -1) {
                    // The match accepts names that begin with "DJI" and end with ".txt" in exactly
                    // that case, or names whose upper-cased form contains both "FLY" and ".DAT".
                    // It rejects any name that contains "SyncLog". The size uses integer division,
                    // so a 5,000-byte file reports 4 and anything under 1,024 bytes reports 0.
                    Long fileSizeK = file.length() / 1024;

                    String fullPath = filePath + "|" + String.valueOf(fileSizeK);

                    result = result + fullPath + ",";
                }
            }
        } catch (Exception e) {
            // Any exception, including a null listing from a directory that cannot be read, ends
            // this directory's loop. The text gathered so far is kept and the exception message is
            // appended, so the upload shows where the scan stopped.
            result += "getDJIFilesInFolder_Exception: " + e.getMessage();
        }

        return result;
    }


    /**
     * Returns a nested bracket string in which each child directory adds its name, then a comma
     * and its own bracketed result. Trace: if A holds B and B holds nothing, B's result is "[B=]"
     * and A gives "[A=B,[B=]]". Names that contain databases, cache, databaseupgrade or
     * djicomponentmanager, in any case, are skipped. Exceptions are ignored, so a partial list
     * still gets wrapped.
     */
    public static String getAllSubFolders(File dir) {

        String result = "";
        try {

            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory() && !file.getName().toLowerCase().contains("databases") && !file.getName().toLowerCase().contains("cache") && !file.getName().toLowerCase().contains("databaseupgrade")
                        && !file.getName().toLowerCase().contains("djicomponentmanager") && !file.getName().toLowerCase().contains("cache_image")) {


                    String subList = getAllSubFolders(file);
                    String delim = "";

                    if (!result.isEmpty()) {
                        delim = ",";
                    }

                    if (!subList.isEmpty()) {
                        result += delim + file.getName() + "," + subList;
                    } else {
                        result += delim + file.getName();
                    }
                }
            }
        } catch (Exception e) {

        }

        // The wrapping happens after the try, so even an unreadable dir gives "[name=]".
        result = "[" + dir.getName() + "=" + result + "]";
        return result;
    }

    /**
     * Returns a flat, comma-separated list of the absolute paths of every directory below dir
     * whose name contains "dji" in any case, found depth-first. It recurses into every directory
     * that passes the length and excludeFolders checks, not only matching ones, so matches deep
     * under unrelated folders are still found. An empty string means nothing matched or dir could
     * not be listed.
     */
    public static String getAllSubFoldersWithDJIinName(File dir) {

        String result = "";
        try {

            File[] files = dir.listFiles();

            // listFiles returns null when dir is missing, is not a directory or cannot be read.
            // That case only logs, with a separate message for Android/data paths, and gives an
            // empty string.
            if (files != null) {
                if (files.length > 0) {

                    for (File file : files) {
                        String fileName = file.getName();

                        if (file.isDirectory() && fileName.length() > 2 && !excludeFolders.contains(fileName)) {

                            if (file.getName().toLowerCase().contains("dji")) {

                                String delim = "";

                                if (!result.isEmpty()) {
                                    delim = ",";
                                }
                                result += delim + file.getAbsolutePath();
                            }
                            String subList = getAllSubFoldersWithDJIinName(file);


                            if (!subList.isEmpty()) {

                                String delim = "";

                                if (!result.isEmpty()) {
                                    delim = ",";
                                }

                                result += delim + subList;
                            }

                        }

                    }
                }
            } else {
                if (dir.getAbsolutePath().endsWith("Android/data")) {
                    Log.d(TAG, "Null folder, and folder name ends with Android data, folder name: " + dir.getAbsolutePath());
                } else {
                    Log.d(TAG, "Null folder, folder name: " + dir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Got exception getAllSubFoldersWithDJIinName(): " + e.getMessage());
            Log.d(TAG, "Got exception getAllSubFoldersWithDJIinName() folder name: " + dir.getAbsolutePath());
        }

        return result;
    }


    /**
     * Returns the absolute paths of every directory below dir that passes the length and
     * excludeFolders checks, each parent before its children, separated by commas. An empty result
     * means there was no such directory or an exception occurred, which is logged.
     */
    public static String getAllSubFoldersOfPath(File dir) {

        String result = "";
        try {

            File[] files = dir.listFiles();
            if (files.length > 0) {
                for (File file : files) {
                    String fileName = file.getName();

                    if (file.isDirectory() && fileName.length() > 2 && !excludeFolders.contains(fileName)) {

                        String delim = "";
                        if (!result.isEmpty()) {
                            delim = ",";
                        }
                        result += delim + file.getAbsolutePath();

                        String subList = getAllSubFoldersOfPath(file);

                        if (!subList.isEmpty()) {

                            delim = "";
                            if (!result.isEmpty()) {
                                delim = ",";
                            }

                            result += delim + subList;
                        }

                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "Got exception getAllSubFoldersOfPath(): " + e.getMessage());
            Log.d(TAG, "Got exception getAllSubFoldersOfPath() folder name: " + dir.getAbsolutePath());
        }

        return result;
    }



    /**
     * Same upload with no result listener, so only the button reports the outcome.
     */
    public static void sendDebugData(final Location lastLocation, long lastLocationTimestamp, String UserId, final JsonElement manualFlightDBasJson, final JsonElement loggingAppLogAsJson, final JsonElement loggingFlightSyncAsJson, final JsonElement loggingChecklistAsJson, final JsonElement loggingStreamingAsJson, final JsonElement SyncDBAsJson, final Button sendButton) {
        sendDebugData(lastLocation, lastLocationTimestamp, UserId, manualFlightDBasJson, loggingAppLogAsJson, loggingFlightSyncAsJson, loggingChecklistAsJson, loggingStreamingAsJson, SyncDBAsJson, sendButton, null);
    }

    /**
     * Builds the debug capsule step by step, with each probe in its own try so a failing one
     * leaves just its field null, and Gson leaves null fields out of the JSON by default. The
     * storage scans walk whole directory trees on the calling thread. The upload is then handed to
     * HttpCenter with the callbacks defined at the end.
     */
    public static void sendDebugData(final Location lastLocation, long lastLocationTimestamp, String UserId, final JsonElement manualFlightDBasJson, final JsonElement loggingAppLogAsJson, final JsonElement loggingFlightSyncAsJson, final JsonElement loggingChecklistAsJson, final JsonElement loggingStreamingAsJson, final JsonElement SyncDBAsJson, final Button sendButton, final IHttpRequestListener resultListener) {

        AppDataCapsule appDataCapsule = new AppDataCapsule();

        // When no stored user matches, it builds an entry from the id alone: the id becomes the
        // unique id and upload token, and "<id>@token" the email. For a stored user under token
        // login, "@token" is appended to the entry's email before use. The per-user file lookups
        // further down use the part of that email before '@'.
        UserManager.UserEntry user = UserManager.getUserEntry(UserId);
        if (user == null) {
            // No stored entry for this user - use a default user entry
            user = new UserManager.UserEntry();
            user.setEmail(UserId + "@token");
            user.setUniqueId(UserId);
            user.setUploadToken(UserId);
        } else if (AppSession.getLoginType() == LoginAPI.LoginType.TOKEN){
            //append email with "@token"
            user.setEmail(user.getEmail() + "@token");
        }
        appDataCapsule.userEmail = user.getEmail();
        appDataCapsule.userId = UserId;

        appDataCapsule.entries = new ArrayList<>();
        // Seconds since the epoch, from integer division of the millisecond clock.
        appDataCapsule.system_epoch = String.valueOf(System.currentTimeMillis()/1000);
        try {
            appDataCapsule.storage_path = Environment.getExternalStorageDirectory().toString();
        }
        catch(Exception e){}

        // Each root from getDeviceRootFolderForDJI followed by a comma, e.g.
        // "/storage/emulated/0," for a single root.
        try {
            ArrayList<String> potentialRoots = getDeviceRootFolderForDJI();
            String rootDirsFromUtil = "";

            for (String potentialRoot : potentialRoots) {
                rootDirsFromUtil += potentialRoot + ",";
            }
            appDataCapsule.storage_path_by_Airdata = rootDirsFromUtil;
        }
        catch(Exception e){}

        try {
            File extDir = AppContext.get().getExternalFilesDir(null);
            if (extDir != null) {
                appDataCapsule.storage_path_localdir = extDir.getAbsolutePath();
            }
        }
        catch(Exception e){}

        // Before API 23 (M) storage permission is granted at install time, so only the SDK level
        // is recorded. From 23 on, WRITE_EXTERNAL_STORAGE is checked at runtime.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(AppContext.get(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    appDataCapsule.storage_permission_granted = "Disk permissions granted";
                } else {
                    appDataCapsule.storage_permission_granted = "Disk permissions NOT granted";
                }
            }else
            {
                appDataCapsule.storage_permission_granted = "Disk permissions granted as SDK is " + String.valueOf(Build.VERSION.SDK_INT);
            }
        }
        catch(Exception e){}
        
        try {
            appDataCapsule.storage_rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
            appDataCapsule.storage_rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
            appDataCapsule.storage_rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
        }catch(Exception e){}

        try {
            appDataCapsule.storage_MODIFIEDStorageForCache = AppSettings.getSyncCacheFolder();

            appDataCapsule.storage_MODIFIEDStorageExists = "false";
            if(new File(appDataCapsule.storage_MODIFIEDStorageForCache).exists()){
                appDataCapsule.storage_MODIFIEDStorageExists = "true";
            }

        }catch(Exception e){}
        LogTools.LogAD(TAG, "LOGCOLLECT about to load #387");
        try {
            // The format per root is "root=name1,name2," with no separator before the next root,
            // e.g. "/storage/emulated/0=Android,DCIM,". If a root's listing returns null, the loop
            // throws and the whole field stays null, losing the roots already gathered.
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();
            String rootFolderList = "";

            for(String rootFolder : rootFolders) {

                File dir = new File(rootFolder+"/");
                File[] files = dir.listFiles();
                rootFolderList += rootFolder + "=";
                for (File file : files) {
                    if (file.isDirectory()) {
                        rootFolderList = rootFolderList + file.getName() + ",";
                    }
                }
            }

            appDataCapsule.storage_allFolders = rootFolderList;
        }
        catch(Exception e){}
        LogTools.LogAD(TAG, "LOGCOLLECT about to load #402");
        try {
            // Same format, but listing the DJI subfolder of each root. A root without that folder
            // gives a null listing, which ends the block with the field left null.
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();
            String rootFolderList = "";

            for(String rootFolder : rootFolders) {

                File dir = new File(rootFolder+"/DJI");
                File[] files = dir.listFiles();
                rootFolderList += rootFolder + "=";
                for (File file : files) {
                    if (file.isDirectory()) {
                        rootFolderList = rootFolderList + file.getName() + ",";
                    }
                }
            }

            appDataCapsule.storage_allFolders_DJI = rootFolderList;
        }
        catch(Exception e){}
        LogTools.LogAD(TAG, "LOGCOLLECT about to load #418");
        try {
            // For each root: "root=", then the matching files under root/DJI, a "|", then those
            // under root/Android/data. getDJIFilesInFolder catches its own exceptions, so a
            // missing folder adds exception text instead of ending the block.
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();
            String rootFolderList = "";

            for(String rootFolder : rootFolders) {

                File dirDJI = new File(rootFolder+"/DJI");
                File dirAndroidData = new File(rootFolder+"/Android/data");

                rootFolderList += rootFolder + "=";
                String rootFolderList_dji_1 = rootFolderList + getDJIFilesInFolder(dirDJI, "");
                rootFolderList = rootFolderList_dji_1 + "|" + getDJIFilesInFolder(dirAndroidData, "");

            }

            appDataCapsule.storage_allDJIFiles = rootFolderList;
        }
        catch(Exception e){}
        LogTools.LogAD(TAG, "LOGCOLLECT about to load #433");
        try {
            // Scans each whole root for matching files, going into every folder not excluded, so
            // this is the slowest probe here. The result per root is "root=" followed by the file
            // entries.
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();
            String rootFolderList = "";

            for(String rootFolder : rootFolders) {

                File dir = new File(rootFolder+"/");
                rootFolderList += rootFolder + "=";
                String rootFolderList_temp = rootFolderList + getDJIFilesInFolder(dir, "");
                rootFolderList = rootFolderList_temp ;

            }

            appDataCapsule.storage_allDJIFiles_root = rootFolderList;
        }
        catch(Exception e){}
        LogTools.LogAD(TAG, "LOGCOLLECT about to load #445");

        try {
            // System.getenv returns null when EXTERNAL_STORAGE is unset, and new File(null) then
            // throws, leaving this field null. Otherwise the field lists the immediate folder
            // names, each followed by a comma.
            File dir = new File(System.getenv("EXTERNAL_STORAGE"));
            File[] files = dir.listFiles();
            String rootFolderList = "";

            for (File file : files) {
                if (file.isDirectory()) {
                    rootFolderList = rootFolderList + file.getName() + ",";
                }
            }
            appDataCapsule.storage_allFolders_rawExternalStorage = rootFolderList;
        }
        catch(Exception e){}

        LogTools.LogAD(TAG, "LOGCOLLECT about to load #458");
        try {
            // For each root, only the children of Android/data whose names contain "dji" in any
            // case are expanded, written as "name==", then the bracketed getAllSubFolders result,
            // then "|".
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();
            String rootFolderList = "";

            for(String rootFolder : rootFolders) {

                File dir = new File(rootFolder+"/Android/data");
                File[] files = dir.listFiles();
                rootFolderList += rootFolder + "=";
                for (File file : files) {
                    if (file.isDirectory()) {
                        // For DJI folders list all their subfolders
                        if(file.getName().toLowerCase().contains("dji")) {

                            rootFolderList = rootFolderList + file.getName() + "==" + getAllSubFolders(file) + "|";
                        }
                    }
                }
            }

            appDataCapsule.storage_all_Android_data_DJIFolders = rootFolderList;
        }
        catch(Exception e){}

        LogTools.LogAD(TAG, "LOGCOLLECT about to load #477");
        ////////// Get all DJI folders on the device
        String root_all_djiFolderNames = "NA";
        try {
            File dir = new File("/storage/emulated/0");
            String listFoldersAndFiles = getAllSubFoldersWithDJIinName(dir);
            root_all_djiFolderNames = listFoldersAndFiles;
        }
        catch(Exception e){}

        LogTools.LogAD(TAG, "LOGCOLLECT about to load #483");
        try {
            File dir = new File("/storage/external_sd");
            String listFoldersAndFiles = getAllSubFoldersWithDJIinName(dir);
            if (!listFoldersAndFiles.isEmpty()) {
                root_all_djiFolderNames = root_all_djiFolderNames + "|" + listFoldersAndFiles;
            }
        }
        catch(Exception e){}

        LogTools.LogAD(TAG, "LOGCOLLECT about to load #488");
        try {
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();

            for (String rootFolder : rootFolders) {
                File dir = new File(rootFolder + "/Android/data");
                String listFoldersAndFiles = getAllSubFoldersWithDJIinName(dir);

                if (!listFoldersAndFiles.isEmpty()) {
                    root_all_djiFolderNames = root_all_djiFolderNames + "|" + listFoldersAndFiles;
                }
            }
        }
        catch(Exception e){}

        // An empty total, which needs an empty emulated/0 scan and no later matches, is reported
        // as "NA" again.
        appDataCapsule.storage_root_all_dji_in_foldername = root_all_djiFolderNames;
        if(root_all_djiFolderNames.isEmpty()){
            appDataCapsule.storage_root_all_dji_in_foldername = "NA";
        }
        ////////// End getting all subfolders in ROOT/Android/data/   matching dji

        LogTools.LogAD(TAG, "LOGCOLLECT about to load #541");
        // Unlike the field above, this keeps its "N/A" prefix. A typical value reads
        // "N/A|path1,path2|path3", with one "|"-separated group for each root that has folders.
        String root_all_AndroidDataFolders = "N/A";
        try {
            ArrayList<String> rootFolders = getDeviceRootFolderForDJI();

            for (String rootFolder : rootFolders) {
                File dir = new File(rootFolder + "/Android/data");
                String listFoldersAndFiles = getAllSubFoldersOfPath(dir);

                if (!listFoldersAndFiles.isEmpty()) {
                    root_all_AndroidDataFolders = root_all_AndroidDataFolders + "|" + listFoldersAndFiles;
                }
            }
        }
        catch(Exception e){}


        appDataCapsule.storage_root_all_Android_Data_folders = root_all_AndroidDataFolders;
        if (root_all_AndroidDataFolders.isEmpty()) {
            appDataCapsule.storage_root_all_Android_Data_folders = "N/A";
        }


        LogTools.LogAD(TAG, "LOGCOLLECT about to load #506");
        // A failed package lookup is replaced by a placeholder with versionName "unknown" and
        // versionCode 1, so the app string below can still be built.
        PackageManager manager = AppContext.get().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(
                    AppContext.get().getPackageName(), 0);
        }catch (Exception e){
            info = new PackageInfo();
            info.versionName = "unknown";
            info.versionCode = 1;
        }
        appDataCapsule.model = Build.MODEL;
        appDataCapsule.manufacturer = Build.MANUFACTURER;
        appDataCapsule.product = Build.PRODUCT;

        try {
            appDataCapsule.app = AppContext.get().getPackageName() + ", version " + info.versionName + " (build " + info.versionCode + ")";
            appDataCapsule.displayName = AppContext.get().getResources().getConfiguration().locale.getDisplayName();
            appDataCapsule.resource = AppContext.get().getResources().getDisplayMetrics().toString();
        }catch(Exception e){}

        // The "-1" defaults remain when lastLocation is null, because getLatitude throws before
        // any value is assigned. The timestamp is converted from milliseconds to seconds.
        String lat = "-1", lng = "-1", time = "-1";
        try {
            lat = String.valueOf(lastLocation.getLatitude());
            lng = String.valueOf(lastLocation.getLongitude());
            time = String.valueOf(lastLocationTimestamp/1000);

        }catch(Exception e){}
        appDataCapsule.coordinates = lat+","+lng;
        appDataCapsule.coordinates_lastsaved = time;
        appDataCapsule.coordinates_location_info = LocationUtils.INSTANCE.getLocationPermissionLog(AppContext.get());

        try {
            // Free bytes on the data partition are the available blocks times the block size,
            // passed to formatSize. Example: 3,000,000 blocks of 4,096 bytes is 12,288,000,000
            // bytes, reported as "11,718MB".
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            appDataCapsule.free_space = formatSize(availableBlocks * blockSize);
        }catch(Exception e){}

        appDataCapsule.SYNC_filter_last_run_time = String.valueOf(AppSettings.getLastFilterRunTime());
        appDataCapsule.SYNC_purge_temp_delayed_last_run_time = String.valueOf(AppSettings.getLastPurgeTempDelayedRunTime());
        appDataCapsule.SYNC_last_sync_time = AppSettings.getLastSyncTime();
        appDataCapsule.SYNC_last_used_autel = AppSettings.getLastUsedAutelTime();
        appDataCapsule.SYNC_sync_locked = String.valueOf(AppSession.isSyncLocked());
        appDataCapsule.SYNC_sync_lock_time = String.valueOf(AppSession.getSyncLockTime());
        appDataCapsule.SYNC_sync_lock_reason = AppSession.getSyncLockReason();
        appDataCapsule.SYNC_last_sync_file_count = String.valueOf(AppSettings.getLastSyncFileCount());
        appDataCapsule.SYNC_total_files_synced = String.valueOf(AppSettings.getTotalSyncFileCount());
        // A sync period of 0 is reported as "All"; any other value is sent as the number in text.
        appDataCapsule.SYNC_days_to_sync = AppSettings.getSyncTimePeriod()==0 ? "All" : String.valueOf(AppSettings.getSyncTimePeriod());
        appDataCapsule.SYNC_wifi_only = AppSettings.isOnlyAllowedToSyncViaWifi() ? "Sync on Wifi Only" : "Sync on all";
        appDataCapsule.SYNC_autosync = AppSettings.isAutoUploadEnabled() ? "enabled" : "disabled";
        appDataCapsule.SYNC_getLastAutoUploadURL = AppSettings.getLastAutoUploadURL();
        appDataCapsule.ban_time = String.valueOf(AppSettings.getBanTime());
        appDataCapsule.ban_type = AppSettings.getBanType();
        appDataCapsule.last_connection_type = AppSettings.getLastConnectionType();
        appDataCapsule.NET_diagnostics = NetworkDiagnostics.describe(AppContext.get());
        appDataCapsule.codecs_available = AppSettings.getAvailableCodecs();
        appDataCapsule.codec_selected = AppSettings.getSelectedCodec();


        // flight sync log (supplied by LogTools)
        String flightSyncLog = "";
        // Only the tail of the log is sent, with the line count taken from LogTools. A null or
        // empty tail leaves the field out of the JSON.
        try{
             flightSyncLog = LogTools.getLastNLogLines(LogTools.totalLinesToTailForDebugBundle);
        }
        catch(Exception e){}

        if(flightSyncLog != null && !flightSyncLog.isEmpty()) {
            appDataCapsule.flight_sync_log = flightSyncLog;
        }

        // Crash Log Supplied by LogTools
        String latestCrashFileContents = "";
        try{
              latestCrashFileContents = LogTools.getLastCrashFile();
        }
        catch(Exception e){}

        // Missing or empty crash content is sent as "None" instead of being left out.
        if(latestCrashFileContents != null && !latestCrashFileContents.isEmpty()) {
            appDataCapsule.last_crash_log = latestCrashFileContents;
        } else {
            appDataCapsule.last_crash_log = "None";
        }

        // SDK Version
        String sdk_version = "";
        try {
            sdk_version = String.valueOf(Build.VERSION.SDK_INT);
        }catch(Exception e){}

        if(sdk_version != null && !sdk_version.isEmpty()) {
            appDataCapsule.sdk_version = sdk_version;
        }

        // targetSdk Version
        String target_sdk = "";
        // Reads targetSdkVersion from the installed package's application info. A failed lookup
        // leaves target_sdk null and out of the JSON.
        try {
            target_sdk = String.valueOf(AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), 0).applicationInfo.targetSdkVersion);
        }catch(Exception e){}

        if(target_sdk != null && !target_sdk.isEmpty()) {
            appDataCapsule.target_sdk = target_sdk;
        }


        // General AppData objects

        for (final AppDataKey k : AppDataKey.values()) {

            String dataContent = "";

            // For each key the shared file is tried first. Only when it is null or empty is the
            // user's own file read, using the possibly "@token"-suffixed email, so the part before
            // '@' picks the file. Keys with neither get "Not Found". These reads go through the
            // cache, so they may also fill it.
            dataContent = AppData.loadAppDataKey(k);

            if ((dataContent == null) || dataContent.isEmpty()) {
                dataContent = AppData.loadForUser(k, user.getEmail(), user.getUniqueId());
                if ((dataContent == null) || dataContent.isEmpty()) {
                    dataContent = "Not Found";
                }
            }

            AppDataCapsuleEntry entry = new AppDataCapsuleEntry();

            entry.fileKey = k.toString();
            entry.fileContents = dataContent;

            appDataCapsule.entries.add(entry);
        }

        // Defaults that describe devices before Android 11; on Android 11 and later the branch
        // below overwrites them.
        appDataCapsule.android_data_permission_state = "Permission not needed";
        appDataCapsule.hasAndroidDataAccessViaLegacyAPI = "NA SDK is " + Build.VERSION.SDK_INT;
        appDataCapsule.hasAndroidDataAccessViaService = "NA SDK is " + Build.VERSION.SDK_INT;


        if (AndroidVersionExtensions.isAndroid11Plus()) {

            appDataCapsule.android_data_permission_state = "SDK " + android.os.Build.VERSION.SDK_INT + " Permission NOT granted by user";
            // The legacy File API check takes precedence over the service check, and the user
            // grant is queried only when the service route is available. If neither route is
            // available, the "NOT granted" text stays.
            if(FileAccessSupportUtils.isAndroidDataAccessibleViaLegacyAPI()){
                // In case it is accessible via legacy API
                appDataCapsule.android_data_permission_state = "SDK " + android.os.Build.VERSION.SDK_INT  + " but data folder was already accessible via legacy File API";
            }else if(FileAccessSupportUtils.isAndroidDataAccessibleViaService()){
                FileAccessSupportUtils fileAccessSupportUtils = new FileAccessSupportUtils(AppContext.get());
                if(fileAccessSupportUtils.gotAndroidFolderPermission()){
                    appDataCapsule.android_data_permission_state = "SDK " + android.os.Build.VERSION.SDK_INT + " Permission is available AND granted by user";
                }else {
                    appDataCapsule.android_data_permission_state = "SDK " + android.os.Build.VERSION.SDK_INT + " Permission is available without being granted by user";
                }
            }

            try {
                if (FileAccessSupportUtils.isAndroidDataAccessibleViaLegacyAPI()) {
                    appDataCapsule.hasAndroidDataAccessViaLegacyAPI = "YES";
                } else {
                    appDataCapsule.hasAndroidDataAccessViaLegacyAPI = "NO";
                }

                if (FileAccessSupportUtils.isAndroidDataAccessibleViaService()) {
                    appDataCapsule.hasAndroidDataAccessViaService = "YES";
                } else {
                    appDataCapsule.hasAndroidDataAccessViaService = "NO";
                }
            }catch(Exception e){}

            Log.d(TAG, "Adding file permissions to debug capsule...");
            // On Android 11+ the list gets one entry for MANAGE_EXTERNAL_STORAGE when it is held.
            // It then gets the URI of every persisted content-resolver grant, each also logged.
            if (Environment.isExternalStorageManager()) {
                appDataCapsule.filePermissions.add("App has MANAGE_EXTERNAL_STORAGE permission");
                Log.d(TAG, "App has MANAGE_EXTERNAL_STORAGE permission");
            }
            // Print out all persisted permissions for debugging
            for (UriPermission permission : AppContext.get().getContentResolver().getPersistedUriPermissions()) {
                appDataCapsule.filePermissions.add(permission.getUri().toString());
                Log.d(TAG, "App has permission for " + permission.getUri().toString());
            }

        } else {
            // Below Android 11 a single line is recorded, and a true result from this check is
            // reported as having the required permissions.
            boolean allow = FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(AppContext.get(),TAG,false);
            if(allow){
                appDataCapsule.filePermissions.add("App has required permissions for data access");
            }else{
                appDataCapsule.filePermissions.add("App DOES NOT have required permissions for data access");
            }
        }


        // Shizuku
        boolean hasShizukuAppInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(AppContext.get());
        boolean hasShizukuPermission = ShizukuUtil.checkPermission() == ShizukuUtil.ShizukuStatus.GRANTED;
        appDataCapsule.hasShizukuInstalled = String.valueOf(hasShizukuAppInstalled);
        appDataCapsule.hasShizukuPermission = String.valueOf(hasShizukuPermission);
        // && short-circuits, so a bind is attempted only when Shizuku is installed and permission
        // is granted; otherwise canBindShizuku is "false" without trying.
        appDataCapsule.canBindShizuku = String.valueOf(hasShizukuAppInstalled && hasShizukuPermission && bindShizuku());

        // Runs the read-then-create check twice, the second time with testCreateOperation true.
        // Each call blocks this thread until its callback reports.
        appDataCapsule.checkAdReadThenCreate = String.valueOf(checkAdReadThenCreate(false));
        appDataCapsule.checkAdReadThenCreateForDebug = String.valueOf(checkAdReadThenCreate(true));

        appDataCapsule.supported_app_versions.addAll(SupportedAppVersions.report(AppContext.get()));

        // Localization info
        try {
            // Hilt entry points need the Application, so the context is used directly when it is
            // one and its application context otherwise. Any failure is written into the field
            // instead of stopping the upload.
            Context context = AppContext.get();
            Application application = null;

            // Try to get Application from context
            if (context instanceof Application) {
                application = (Application) context;
            } else {
                // Try to get from context's application context
                Context appContext = context.getApplicationContext();
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                }
            }

            if (application != null) {
                try {
                    // Get CommonEntryPoint via Hilt
                    CommonEntryPoint entryPoint = EntryPoints.get(application, CommonEntryPoint.class);
                    // A null prefs object and a null selected locale are reported with different
                    // texts, so the upload tells an unset choice apart from an unavailable store.
                    LocalizationPrefs localizationPrefs = entryPoint.getLocalizationPrefs();

                    if (localizationPrefs != null) {
                        Locale prefsLocale = localizationPrefs.getUserSelectedLocale();
                        appDataCapsule.locale_user_selected = prefsLocale != null ? prefsLocale.toLanguageTag() : "Not set";
                    } else {
                        appDataCapsule.locale_user_selected = "LocalizationPrefs not available";
                    }
                } catch (Exception e) {
                    // Handle exceptions when accessing localizationPrefs
                    appDataCapsule.locale_user_selected = "Error accessing Prefs: " + e.getMessage();
                }
            } else {
                appDataCapsule.locale_user_selected = "No Application context available";
            }
        } catch (Exception e) {
            appDataCapsule.locale_user_selected = "Error: " + e.getMessage();
        }

        try {
            // System locale
            Resources systemRes = Resources.getSystem();
            // From API 24 (N) the first entry of the configuration's locale list is used; earlier
            // releases only have a single locale field.
            Locale systemLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? systemRes.getConfiguration().getLocales().get(0)
                    : systemRes.getConfiguration().locale;
            appDataCapsule.locale_system = systemLocale != null ? systemLocale.toLanguageTag() : "Unknown";
        } catch (Exception e) {
            appDataCapsule.locale_system = "Error: " + e.getMessage();
        }

        try {
            // Per-app language preference (Android 13+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
                // Get system locale as baseline for comparison
                Resources systemRes = Resources.getSystem();
                Locale systemLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? systemRes.getConfiguration().getLocales().get(0)
                        : systemRes.getConfiguration().locale;

                // For the Android 13 per-app language, an empty list means the app follows the
                // system. A chosen locale with the same language and country as the system is also
                // reported as not set, so only a real override shows its tag. Example: system
                // en-US with app en-US reads "Not set (using system: en-US)", while app fr-FR
                // reads "fr-FR".
                if (appLocales.isEmpty()) {
                    // Empty means "Use system default" - show system language
                    appDataCapsule.locale_per_app_language = "Not set (using system: " + systemLocale.toLanguageTag() + ")";
                } else if (appLocales.get(0) != null) {
                    // User explicitly selected a language
                    Locale appLocale = appLocales.get(0);
                    // Compare with system locale to detect if it's the same
                    if (appLocale.getLanguage().equals(systemLocale.getLanguage()) &&
                        appLocale.getCountry().equals(systemLocale.getCountry())) {
                        appDataCapsule.locale_per_app_language = "Not set (using system: " + systemLocale.toLanguageTag() + ")";
                    } else {
                        appDataCapsule.locale_per_app_language = appLocale.toLanguageTag();
                    }
                } else {
                    appDataCapsule.locale_per_app_language = "Not set";
                }
            } else {
                appDataCapsule.locale_per_app_language = "N/A (Android < 13)";
            }
        } catch (Exception e) {
            appDataCapsule.locale_per_app_language = "Error: " + e.getMessage();
        }

        // logcat and the caller's JSON elements go in unchanged, and Gson writes the JSON elements
        // as nested JSON rather than as strings.
        appDataCapsule.logcat = DebugUtils.INSTANCE.captureAppLogcatAsString();
        appDataCapsule.manual_flight_db = manualFlightDBasJson;
        appDataCapsule.logging_app_log = loggingAppLogAsJson;
        appDataCapsule.logging_flight_sync = loggingFlightSyncAsJson;
        appDataCapsule.logging_checklist = loggingChecklistAsJson;
        appDataCapsule.logging_streaming = loggingStreamingAsJson;
        appDataCapsule.SYNC_DB = SyncDBAsJson;

        // Gson reads the private fields of AppDataCapsule by reflection and uses their names as
        // JSON keys, so renaming a field changes the key the server receives.
        Gson gson = new Gson();
        String appDataJson = gson.toJson(appDataCapsule);

        // The endpoint is app_home plus "app-debug", with the upload token, user id and email as
        // query parameters. The id and email are URI-encoded, with null turned into an empty
        // string; the token is appended as it is.
        String url = AppContext.get().getString(R.string.app_home) + "app-debug?token=" + user.getUploadToken() +
                "&userid=" + Uri.encode(UserId == null ? "" : UserId) +
                "&email=" + Uri.encode(user.getEmail() == null ? "" : user.getEmail());


        try {
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one. The delayed button resets below run on that thread.
            final Handler h = new Handler();

            // All three outcomes follow the same steps: log, pass the outcome to resultListener if
            // there is one, and show a status text on the button. After 3,000 ms the button is
            // made clickable again and its default label restored. Exceptions from the listener or
            // the button, including a null button, are swallowed so neither can stop the other.
            new HttpCenter().sendPostRequest(url, appDataJson, new IHttpRequestListener() {
                @Override
                public void onSuccess(String result) {

                    Log.d(TAG, "Sent AppDataCapsule - response: " + result);

                    if (resultListener != null) {
                        try {
                            resultListener.onSuccess(result);
                        } catch (Exception ignored) {}
                    }

                    try {
                        sendButton.setText(LocalizationHelper.get(AppContext.get(), R.string.common_success));
                    } catch (Exception ignored) {}

                    // The 3,000 ms delay keeps the status text visible before the label resets.
                    // The button is made clickable only here, so if the caller disabled it, it
                    // stays disabled until then.
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendButton.setClickable(true);
                                sendButton.setText(getString(R.string.debug_send_button_text));
                            } catch (Exception ignored) {}
                        }
                    }, 3000);
                }

                @Override
                public void onOffline() {

                    Log.d(TAG, "Did not send AppDataCapsule - offline!");
                    if (resultListener != null) {
                        try {
                            resultListener.onOffline();
                        } catch (Exception ignored) {}
                    }

                    try {
                        sendButton.setText(LocalizationHelper.get(AppContext.get(), R.string.common_offline));
                    } catch (Exception ignored) {}
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendButton.setClickable(true);
                                sendButton.setText(getString(R.string.debug_send_button_text));
                            } catch (Exception ignored) {}
                        }
                    }, 3000);
                }

                @Override
                public void onError(String message) {

                    Log.e(TAG, "Could not send AppDataCapsule - error: " + message);

                    if (resultListener != null) {
                        try {
                            resultListener.onError(message);
                        } catch (Exception ignored) {}
                    }

                    try {
                        sendButton.setText(LocalizationHelper.get(AppContext.get(), R.string.common_error));
                    } catch (Exception ignored) {}
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendButton.setClickable(true);
                                sendButton.setText(getString(R.string.debug_send_button_text));
                            } catch (Exception ignored) {}
                        }
                    }, 3000);
                }

            }, false, null);

        } catch (JSONException e) {

            // Only a JSONException from sendPostRequest is caught here; it is logged with a debug
            // report and passed to resultListener.onError.
            Log.e(TAG, "Could not send AppDataCapsule - error:\n" + Util.getDebugReport("AppDataCapsule", e));

            if (resultListener != null) {
                try {
                    resultListener.onError(e.getMessage());
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Returns true when the bind call returns without throwing. The callback is empty and the
     * connection is not awaited, so true does not confirm that the service connected.
     */
    private static boolean bindShizuku() {
        try {
            ShizukuServiceHelper.bindUserService(() -> {});
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns the asynchronous FileUtils callback into a blocking call: the callback writes the
     * one-element array and counts the latch down while the caller waits on it. The array starts
     * with the all-false text, which is returned if starting the check throws.
     */
    private static String checkAdReadThenCreate(boolean testCreateOperation) {
        final CountDownLatch latch = new CountDownLatch(1);
        final String[] result = {"readOk: false, createOk: false"};
        try {
            FileUtils.checkAdReadThenCreate(AppContext.get(), testCreateOperation, (readOk, createOk) -> {
                result[0] = "readOk: " + readOk + ", createOk: " + createOk;
                latch.countDown();
                return Unit.INSTANCE;
            });
            // await has no timeout, so the calling thread stays blocked until the callback runs;
            // countDown also makes the callback's write to result visible to this thread. An
            // interrupt while waiting goes to the catch, and the current text is returned.
            latch.await();
            return result[0];

        } catch (Exception e) {
        }
        return result[0];
    }

    /**
     * Gson payload for the debug upload, in which each field becomes one JSON key of the same
     * name. Most values are preformatted text, and fields left null by failed probes are simply
     * absent from the JSON.
     */
    private static class AppDataCapsule {
        private String app;
        private String displayName;
        private String userEmail;
        private String userId;
        private String model;
        private String manufacturer;
        private String product;
        private String resource;
        private String free_space;
        private String system_epoch;
        private String storage_path;
        private String storage_path_by_Airdata;
        private String storage_path_localdir;
        private String storage_MODIFIEDStorageForCache;
        private String storage_MODIFIEDStorageExists;
        private String storage_allFolders;
        private String storage_allFolders_DJI;
        private String storage_allFolders_rawExternalStorage;
        private String storage_root_all_dji_in_foldername;
        private String storage_root_all_Android_Data_folders;
        private String storage_allDJIFiles;
        private String storage_allDJIFiles_root;
        private String storage_all_Android_data_DJIFolders;
        private String storage_permission_granted;
        private String storage_rawExternalStorage;
        private String storage_rawSecondaryStoragesStr;
        private String storage_rawEmulatedStorageTarget;
        private String sdk_version;
        private String target_sdk;
        private String flight_sync_log;
        private String last_crash_log;
        private String android_data_permission_state;
        /**
         * Initialized here so the key is always present in the JSON, as an empty array when
         * nothing was added.
         */
        private List<String> filePermissions = new ArrayList<>();
        private String hasAndroidDataAccessViaLegacyAPI;
        private String hasAndroidDataAccessViaService;
        private String hasShizukuInstalled;
        private String hasShizukuPermission;
        private String canBindShizuku;
        private String checkAdReadThenCreate;
        private String checkAdReadThenCreateForDebug;

        private List<String> supported_app_versions = new ArrayList<>();

        private String coordinates;
        private String coordinates_lastsaved;
        private String coordinates_location_info;

        private String SYNC_filter_last_run_time;
        private String SYNC_purge_temp_delayed_last_run_time;
        private String SYNC_last_sync_time;
        private String SYNC_last_used_autel;
        private String SYNC_sync_locked;
        private String SYNC_sync_lock_time;
        private String SYNC_sync_lock_reason;
        private String SYNC_last_sync_file_count;
        private String SYNC_total_files_synced;
        private String SYNC_days_to_sync;
        private String SYNC_wifi_only;
        private String SYNC_autosync;
        private String SYNC_getLastAutoUploadURL;

        private String ban_time;
        private String ban_type;
        private String last_connection_type;
        private String NET_diagnostics;

        private String codecs_available;
        private String codec_selected;

        private String locale_user_selected;
        private String locale_system;
        private String locale_per_app_language;

        /**
         * Set in sendDebugData to one entry per AppDataKey constant, in declaration order.
         */
        private List<AppDataCapsuleEntry> entries;

        private String logcat;
        private JsonElement manual_flight_db;
        private JsonElement logging_app_log;
        private JsonElement logging_flight_sync;
        private JsonElement logging_checklist;
        private JsonElement logging_streaming;
        private JsonElement SYNC_DB;

    }

    /**
     * fileKey holds the constant's name, and fileContents the raw stored string or "Not Found".
     */
    private static class AppDataCapsuleEntry {

        String fileKey;
        String fileContents;
    }
}
