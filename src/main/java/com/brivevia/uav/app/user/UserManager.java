/*
 * Keeps a local store of user entries and a login journal so that pilots can sign in offline, and
 * refreshes both from the server after each login. Login paths (full, offline, token) create or
 * merge an entry through addUserEntry or addTokenUserEntry, both of which finish in
 * saveOrUpdateUserEntry. They then set the session, append to the journal, and in most cases call
 * performUpdateUser to fetch fresh user data. Entries and the journal are each stored as one JSON
 * blob under an AppData key; every read deserializes the whole blob and every write replaces it.
 * Journal changes follow a load, modify, save sequence under JOURNAL_LOCK. Saved login profiles
 * are a separate store handled through SavedProfilesManager.
 */
package com.brivevia.uav.app.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.NewLogin;
import com.brivevia.uav.app.async.APIEndpoint;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.helper.AppInfoUtil;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.SavedProfilesManager;
import com.brivevia.uav.app.helper.SecurityUtils;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.core.common.RequiredCallback;
import com.brivevia.uav.core.common.RequiredCallbackWithStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

/*
The UserManager handles the reading / saving of UserEntries in the user database.
These entries are required to support offline logins.

User entries are kept; removing a pilot only removes the saved login profile.
*/
public class UserManager {

    public static final String TAG = "UserManager";

    /**
     * Server error text that performUpdateUser matches exactly in onError; only this message makes
     * the second callback flag false.
     */
    public final static String INVALID_SESSION_401_ERROR = "401: Invalid user session.";

    /**
     * Same literal that updateSavedProfile stores and compares against when no password is given.
     */
    public static final String SSO_STORE = "SSO_10000000";

    /**
     * Serializes the load, append, save sequence on the journal so that two concurrent writers
     * cannot each load the same journal and overwrite the other's entry.
     */
    private static final Object JOURNAL_LOCK = new Object();

    // Handle Firebase tracking for resolved user profile
    private static void updateFirebase(UserEntry userEntry) {
        // Every exception is caught and only logged, so a missing Firebase app or missing personal
        // info never interrupts a login callback.
        try {

            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            // The Crashlytics component may be absent, so its user id and custom keys are set only
            // when it resolves; the Analytics user id below is set either way.
            FirebaseCrashlytics crashAnalytics = firebaseApp.get(FirebaseCrashlytics.class);
            if (crashAnalytics != null) {
                crashAnalytics.setUserId(userEntry.uniqueId);
                crashAnalytics.setCustomKey("is_MAP_available", userEntry.userData.getPersonalInfo().getIsMapAvailable());
                crashAnalytics.setCustomKey("is_AIRBUS_available", userEntry.userData.getPersonalInfo().isAirbusAvailable());
                crashAnalytics.setCustomKey("is_LAANC_available", userEntry.userData.getPersonalInfo().getIsLaancAvailable());
                crashAnalytics.setCustomKey("is_CAL_available", userEntry.userData.getPersonalInfo().isCalAvailable());
                crashAnalytics.setCustomKey("is_RECENT_LAANC_available", userEntry.userData.getPersonalInfo().getIsRecentLaancAvailable());

                LogTools.LogAD(TAG, "updateFirebase - success: setting Firebase user data for: " + userEntry.uniqueId);

            }

            // Set User ID for Firebase Analytics
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
            firebaseAnalytics.setUserId(userEntry.uniqueId);

        } catch (Exception ex) {
            LogTools.LogAD(TAG, "updateFirebase - error: setting Firebase user data [" + ex.getMessage() + "]");
        }
    }

    /**
     * Refreshes a known entry from the server. On success it merges the response into the store
     * without touching the stored password hash, copies it into the caller's userEntry object and
     * marks the session online. On any failure it marks the session offline but still tags
     * Firebase with the cached entry. The callback's second flag is false only for the
     * invalid-session error.
     */
    public static void performUpdateUser(UserEntry userEntry, RequiredCallbackWithStatus<Boolean, Boolean> callback) {

        StringBuilder apiString = new StringBuilder(APIEndpoint.UpdateUser.toString());


        // Each parameter is added in its own try block, so a failed encode drops just that
        // parameter and the request is still sent. Only this first call passes true to addParam.
        try {
            Util.addParam(true, apiString, "model", URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception ex) {
        }
        try {
            Util.addParam(false, apiString, "manu", URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report current version name
            Util.addParam(false, apiString, "appName", URLEncoder.encode("2.3.0.23", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report current version code, which should help trace version used for a given hash
            Util.addParam(false, apiString, "appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE), "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report server flavor used
            Util.addParam(false, apiString, "flavorServer", URLEncoder.encode("production", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report distribution flavor used
            Util.addParam(false, apiString, "flavorDistro", URLEncoder.encode("apk", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report device SDK version
            Util.addParam(false, apiString, "sdkVer", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report target sdk
            Util.addParam(false, apiString, "sdkTarget", URLEncoder.encode(AppInfoUtil.getTargetSdk(), "utf-8"));
        } catch (Exception ex) {
        }


        // No hash is passed here, unlike the other overload, which passes its hash argument in the
        // same position.
        HttpCenter httpCenter = new HttpCenter();
        httpCenter.sendGetRequest(apiString.toString(), new IHttpRequestListener() {
            @Override
            public void onSuccess(String content) {
                LogTools.LogAD(TAG, "performUpdateUser: Received result for api call " + apiString);

                // Gson returns null for empty content, and that case is treated like an unparsable
                // body.
                User userData = new Gson().fromJson(content, User.class);
                if (userData == null) {
                    AppSession.updateUserSession(userEntry, false); // mark not online
                    LogTools.LogAD(TAG, "performUpdateUser - error: Could not parse User content.");
                    if (callback != null)
                        callback.callback(false, true);

                } else {
                    // A null password gives an empty hash, and saveOrUpdateUserEntry keeps an
                    // existing non-empty hash in that case, so a server refresh never erases the
                    // credentials used for offline login.
                    UserEntry logonResult = UserManager.addUserEntry(userData, null);
                    updateFirebase(logonResult);

                    // The stored copy was already updated above; these setters keep the caller's
                    // in-memory object consistent with it before the session is updated from it.
                    userEntry.setUserData(userData);
                    userEntry.setEmail(userData.getEmail());
                    userEntry.setUploadToken(userData.getUser().getAutoUploadToken());

                    AppSession.updateUserSession(userEntry, true); // mark online
                    LogTools.LogAD(TAG, "performUpdateUser: updating user --> " + userData.getEmail());

                    if (callback != null)
                        callback.callback(true, true);
                }
            }

            @Override
            public void onOffline() {
                // The session is marked not online, but the cached entry is still used, which lets
                // an offline login continue.
                AppSession.updateUserSession(userEntry, false); // mark NOT online
                LogTools.LogAD(TAG, "performUpdateUser, onOffline");
                updateFirebase(userEntry);
                if (callback != null)
                    callback.callback(false, true);
            }

            @Override
            public void onError(String message) {

                AppSession.updateUserSession(userEntry, false); // mark NOT online
                LogTools.LogAD(TAG, "performUpdateUser, error: " + message);
                updateFirebase(userEntry);
                // Example: the message "401: Invalid user session." gives callback(false, false);
                // any other message gives callback(false, true).
                if (callback != null)
                    callback.callback(false, !message.equals(INVALID_SESSION_401_ERROR));
            }
        }, false, null, null);

    }

    /**
     * Performs a full login from a server-issued hash rather than a stored entry. The entry is
     * created only from the server response, so on offline or error nothing is recorded and the
     * session is left untouched.
     */
    public static void performUpdateUser(RequiredCallbackWithStatus<Boolean, Boolean> callback, String hash, String rememberMe) {

        StringBuilder apiString = new StringBuilder(APIEndpoint.UpdateUser.toString());


        try {
            Util.addParam(true, apiString, "model", URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception ex) {
        }
        try {
            Util.addParam(false, apiString, "manu", URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report current version name
            Util.addParam(false, apiString, "appName", URLEncoder.encode("2.3.0.23", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report current version code, which should help trace version used for a given hash
            Util.addParam(false, apiString, "appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE), "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report server flavor used
            Util.addParam(false, apiString, "flavorServer", URLEncoder.encode("production", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report distribution flavor used
            Util.addParam(false, apiString, "flavorDistro", URLEncoder.encode("apk", "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report device SDK version
            Util.addParam(false, apiString, "sdkVer", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8"));
        } catch (Exception ex) {
        }
        try { // Report target sdk
            Util.addParam(false, apiString, "sdkTarget", URLEncoder.encode(AppInfoUtil.getTargetSdk(), "utf-8"));
        } catch (Exception ex) {
        }


        HttpCenter httpCenter = new HttpCenter();
        httpCenter.sendGetRequest(apiString.toString(), new IHttpRequestListener() {
            @Override
            public void onSuccess(String content) {
                LogTools.LogAD(TAG, "performUpdateUser: Received result for api call " + apiString);

                User userData = new Gson().fromJson(content, User.class);
                if (userData == null) {
                    LogTools.LogAD(TAG, "performUpdateUser - error: Could not parse User content.");
                    if (callback != null)
                        callback.callback(false, true);

                } else {
                    // With rememberMe equal to "1", the profile is saved with a null password,
                    // which stores the SSO_STORE literal together with the user data.
                    if (rememberMe.equals("1")) {
                        updateSavedProfile(userData, userData.getEmail(), null);
                    }

                    // The returned entry is the stored one (either merged or newly added), and the
                    // following setters and the session act on it.
                    UserEntry logonResult = UserManager.addUserEntry(userData, null);
                    updateFirebase(logonResult);
                    AppSession.setLoginType(LoginAPI.LoginType.FULL);


                    logonResult.setUserData(userData);
                    logonResult.setEmail(userData.getEmail());
                    logonResult.setUploadToken(userData.getUser().getAutoUploadToken());

                    recordUserLogin(logonResult);

                    // Runs after the login is journaled, so readers of the session already see
                    // this user as the latest login.
                    AppSession.updateUserSession(logonResult, true);
                    LogTools.LogAD(TAG, "performUpdateUser: updating user --> " + userData.getEmail());

                    if (callback != null)
                        callback.callback(true, true);
                }
            }

            @Override
            public void onOffline() {
                LogTools.LogAD(TAG, "performUpdateUser, onOffline");
                // Unlike the first overload, offline and error leave the session unchanged because
                // no entry exists yet to mark.
                if (callback != null)
                    callback.callback(false, true);
            }

            @Override
            public void onError(String message) {

                LogTools.LogAD(TAG, "performUpdateUser, error: " + message);

                if (callback != null)
                    callback.callback(false, !message.equals(INVALID_SESSION_401_ERROR));
            }
        }, false, hash, null);

    }

    /**
     * Stores or merges the entry with a salted hash of passwordInput and marks the session online.
     * Unlike doLogin, it does not write to the journal or contact the server.
     */
    public static UserEntry doUserEntryUpdate(User userData, String passwordInput) {

        UserEntry userEntry  = UserManager.addUserEntry(userData, passwordInput);

        AppSession.updateUserSession(userEntry, true);

        return userEntry;
    }

    public static void updateSavedProfile(User userData, String email, String passwordInput) {

        String passwordToSave = "";
        if (passwordInput == null) {
            passwordToSave = "SSO_10000000";
        } else {
            if (passwordInput.isEmpty()) {
                email = email.toUpperCase();
            }
            passwordToSave = passwordInput;
        }
        // The photo URL is read only when userData is present; the profile is then saved without
        // one.
        String photoUrl = userData == null ? null : userData.getPersonalInfo().getPhotoURL();
        if (passwordToSave.equals("SSO_10000000")) {
            SavedProfilesManager.updateSavedProfiles(email, passwordToSave, photoUrl, userData);
        } else {
            SavedProfilesManager.updateSavedProfiles(email, passwordToSave, photoUrl, null);
        }
    }

    /**
     * Stores the entry with a salted password hash, sets the session login type and hash, and
     * journals the login before refreshing from the server. The callback receives the stored entry
     * and performUpdateUser's success flag, so a failed refresh still returns the entry.
     */
    public static void doLogin(User userData, String passwordInput, RequiredCallbackWithStatus<UserEntry, Boolean> callback) {

        UserEntry logonResult = UserManager.addUserEntry(userData, passwordInput);


        AppSession.setLoginType(LoginAPI.LoginType.FULL);
        AppSession.setUserUserHash(logonResult.userHash);

        recordUserLogin(logonResult);

        UserManager.performUpdateUser(logonResult, (result, online)->{
            if (callback != null){
                callback.callback(logonResult, result);
            }
        });
    }

    /**
     * Signs in using only a stored entry. When no entry matches, the callback gets (false, false)
     * and nothing is recorded. Otherwise the login is journaled and a server refresh is attempted.
     */
    public static void doOfflineLogin(String selectedUserUniqueId, RequiredCallbackWithStatus<Boolean, Boolean> callback) {

        UserEntry logonResult = UserManager.getUserEntry(selectedUserUniqueId);
        if (logonResult == null) {
            if (callback != null)
                callback.callback(false, false);
            return;
        }

        AppSession.setLoginType(LoginAPI.LoginType.OFFLINE);
        recordUserLogin(logonResult);

        // sync up the user data
        UserManager.performUpdateUser(logonResult, (result, online)->{
            if (callback != null){
                // The first value is always true once the entry is found, even when the refresh
                // fails. The second value is performUpdateUser's flag, which is false only for the
                // invalid-session error.
                callback.callback(true, online);
            }
        });

    }

    /**
     * Builds an entry from a bare token with no server call. The session is cleared first, so
     * fields from a previous user cannot remain next to the token user's values. The callback
     * always receives true.
     */
    public static void doTokenLogin(String token, RequiredCallback<Boolean> callback) {

        AppSession.clearSession();

        UserEntry logonResult = UserManager.addTokenUserEntry(token);
        AppSession.setUserUploadToken(logonResult.getUploadToken());
        AppSession.setUserEmail(logonResult.getEmail());
        AppSession.setUserUniqueId(logonResult.getUniqueId());
        recordUserLogin(logonResult);

        AppSession.setLoginType(LoginAPI.LoginType.TOKEN);

        if (callback != null)
            callback.callback(true);
    }

    /**
     * Timestamps with the current wall-clock time in milliseconds, which is the unit toEpochMillis
     * leaves unchanged.
     */
    private static void recordUserLogin(UserEntry userEntry) {
        recordUserLogin(userEntry.getUniqueId(), System.currentTimeMillis());
    }

    private static void recordUserLogin(String uniqueId, long epochTime) {
        // loadUserLoginJournal takes the same lock again; Java monitors are reentrant, so this
        // nesting does not block.
        synchronized (JOURNAL_LOCK) {
            UserJournal userJournal = loadUserLoginJournal();
            userJournal.addUserJournalEntry(uniqueId, epochTime);
            saveUserLoginJournal(userJournal);
        }
    }

    /**
     * Debug dump under the tag "JRNL". Each line holds the epoch time, then the user id with the
     * sequence number appended without a separator.
     */
    public static void logAllLoginsToConsole () {
        UserJournal userJournal = loadUserLoginJournal();
        List<UserJournalEntry> entries = userJournal.entries;
        // Sorts the loaded list in place by sequence number (compareTo); the sorted order is not
        // saved.
        Collections.sort(entries);

        for (int i = 0; i < entries.size(); i++) {
            Log.d("JRNL", entries.get(i).getEpochTime() + "  id:" + entries.get(i).getUserId() + entries.get(i).getSequenceNumber());
        }

    }

    /**
     * Returns the user of the last non-logout entry in list order. Example: [login A, login B,
     * logout B] gives B. When every entry is a logout, the user of the last entry is returned
     * instead.
     */
    public static String getLastLoginUserUniqueId() {
        UserJournal journal = loadUserLoginJournal();

        UserJournalEntry latestLogin = journal.getLatestLogin();
        if (latestLogin != null)
            return latestLogin.getUserId();

        // Fallback if all entries are logouts: return the latest entry's user.
        return journal.getLatestKnownUserId();
    }

    public static void recordUserLogout(String uniqueId) {
        try {
            // The logout is appended as a normal entry with the next sequence number, so the
            // journal keeps the full history. Failures are logged and not rethrown.
            synchronized (JOURNAL_LOCK) {
                UserJournal userJournal = loadUserLoginJournal();
                userJournal.addLogoutEntry(uniqueId, System.currentTimeMillis());
                saveUserLoginJournal(userJournal);
            }
            Log.d(TAG, "recordUserLogout: " + uniqueId);
        } catch (Exception ex) {
            Log.e(TAG, "recordUserLogout failed for " + uniqueId, ex);
        }
    }

    /**
     * Converts the journal into owner-resolution events ordered by time. Entries with a blank user
     * id are dropped unless they are logouts. Any failure returns an empty list instead of
     * throwing.
     */
    public static List<FlightOwnerResolver.JournalEvent> loadJournalEvents() {
        try {
            UserJournal journal = loadUserLoginJournal();
            List<FlightOwnerResolver.JournalEvent> events = journal.toEvents();
            // Collections.sort is stable, so a login and a logout with equal millisecond times
            // keep their journal order.
            Collections.sort(events, new Comparator<FlightOwnerResolver.JournalEvent>() {
                @Override
                public int compare(FlightOwnerResolver.JournalEvent left, FlightOwnerResolver.JournalEvent right) {
                    return Long.compare(left.getEpochMs(), right.getEpochMs());
                }
            });
            return events;
        } catch (Exception ex) {
            Log.e(TAG, "loadJournalEvents failed", ex);
            return new ArrayList<>();
        }
    }

    // Short tag for the journal's latest login: sequenceNumber + userId + epoch.
    private static String describeLatest(UserJournal journal) {
        UserJournalEntry latest = journal == null ? null : journal.getLatestLogin();
        // Used only for logging during legacy conversion, where it shows the entry that was just
        // appended.
        if (latest == null) return "<none>";
        return latest.getSequenceNumber() + " " + latest.getUserId() + " " + latest.getEpochTime();
    }

    public static UserJournal loadUserLoginJournal() {
        // The locked loader may itself save a converted or fresh journal, so the lock also covers
        // that write.
        synchronized (JOURNAL_LOCK) {
            return loadUserLoginJournalLocked();
        }
    }

    /**
     * Converts a zone-less timestamp using the device's current default zone. Example: in a UTC+2
     * zone, a local 12:00 becomes the instant 10:00 UTC. The UTC fallback applies only if that
     * conversion throws.
     */
    static long localToEpochMillis(LocalDateTime timestamp) {
        try {
            // Interpret in the local zone, then convert to epoch millis
            return timestamp.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (Exception ignored) {
            // Fallback: treat as UTC
            return timestamp.toEpochSecond(ZoneOffset.UTC) * 1000L;
        }
    }

    /**
     * Callers must hold JOURNAL_LOCK. Three formats are attempted in turn: the current UserJournal
     * JSON, then a legacy list of timestamped ids, which is converted and saved, then a fresh
     * journal. Because of the final check, the result is never null and never empty.
     */
    private static UserJournal loadUserLoginJournalLocked() {
        Type type;
        String payload = AppData.loadAppDataKey(AppData.AppDataKey.UserLoginJournal);

        UserJournal list;

        try {
            type = new TypeToken<UserJournal>() {
            }.getType();
            // A null or empty payload makes Gson return null instead of throwing, and that case
            // falls through to the fresh-journal branch below.
            list = new Gson().fromJson(payload, type);
        } catch (Exception ex) {
            Log.d(TAG, "User journal not in current format - attempting legacy conversion...");

            try {
                // The legacy format is a bare JSON array, which the UserJournal type cannot read,
                // so it ends up here.
                type = new TypeToken<ArrayList<AppData.TimestampEntry>>() {
                }.getType();

                ArrayList<AppData.TimestampEntry> oldStyle =
                        new Gson().fromJson(payload, type);

                UserJournal convertedJournal = new UserJournal();
                long epoch;

                // Entries get sequence numbers 0, 1, 2 … in their legacy list order, and their
                // local times become epoch milliseconds. A null list throws here and is handled by
                // the catch below.
                for (AppData.TimestampEntry timestampEntry : oldStyle) {
                    epoch = localToEpochMillis(timestampEntry.getTimestamp()); // convert LocalDateTime -> epoch millis

                    convertedJournal.addUserJournalEntry(timestampEntry.getId(), epoch);
                    Log.d(TAG, "Added entry: " + describeLatest(convertedJournal));
                }
                Log.d(TAG, "Old user journal converted. Saving ...");
                // Saving right away means later loads parse the current format and skip
                // conversion.
                saveUserLoginJournal(convertedJournal);

                list = convertedJournal;

            } catch (Exception e) {
                // Legacy conversion also failed; a fresh journal is built below.
                Log.e(TAG, "loadUserLoginJournal: journal unreadable; rebuilding fresh", e);
                // A null result forces the fresh-journal branch, which discards the unreadable
                // payload when it saves.
                list = null;
            }

        }

        // Missing or empty journal: start a fresh one with the current user and save it.
        if (list == null || list.entries == null || list.entries.isEmpty()) {
            UserJournal fresh = new UserJournal();
            // The seed entry uses the session's current user id, whatever it is at load time, and
            // gets sequence number 0.
            fresh.addUserJournalEntry(AppSession.getUserUniqueId(), System.currentTimeMillis());
            saveUserLoginJournal(fresh);
            return fresh;
        }

        return list;
    }

    public static void printUserLoginJournal(String from, UserJournal value) {
    }

    /**
     * Replaces the whole stored journal, including nextSequenceNumber, which lets numbering resume
     * after a reload. A serialization or storage failure is logged and the previous blob stays in
     * place.
     */
    public static void saveUserLoginJournal(UserJournal value) {

        Type listType = new TypeToken<UserJournal>() {}.getType();

        String json;
        try {
            Gson gson = new Gson();
            json = gson.toJson(value, listType);

            AppData.save(AppData.AppDataKey.UserLoginJournal, json);

        } catch (Exception e) {
            Log.d(TAG, "Failed to save Journal #110: " + e.getMessage());
        }

        return;
    }

    /**
     * Looks up by unique id and returns the entry's upload token. When no entry matches, it
     * returns null after the debug dump.
     */
    public static String getUserUploadToken (String uniqueId) {
        UserEntry userEntry = UserManager.getUserEntry(uniqueId);
        if (userEntry != null)
            return userEntry.getUploadToken();

        Log.d(TAG, "Could not find user entry for " + uniqueId);
        printUserEntries();
        return null;
    }

    /**
     * Case-insensitive match on upload token. The first match in stored order is returned, or null
     * when none matches.
     */
    public static UserEntry getUserWithUploadToken (String uploadToken) {
        String uploadTokenLC = uploadToken.toLowerCase();
        for (UserEntry userEntry : loadUserEntries()) {
            if (userEntry.getUploadToken().toLowerCase().equals(uploadTokenLC))
                return userEntry;
        }
        return null;
    }

    /**
     * Token entries are merged by email like any other entry. Their email is the upper-cased
     * token, so repeating the same token updates one entry.
     */
    public static UserEntry addTokenUserEntry(String token) {

        UserEntry userEntry = UserEntry.createFrom(token);

        return saveOrUpdateUserEntry(userEntry);
    }

    /**
     * With a password, a random salt is generated and the password's derived-key bytes are stored
     * as a String. Without one, the salt and hash are empty, which later tells
     * saveOrUpdateUserEntry to keep any existing hash.
     */
    public static UserEntry addUserEntry(User userData, String optionalPassword) {

        UserEntry userEntry = UserEntry.createFrom(userData);

        byte[] salt;
        String passwordHash;

        if (optionalPassword != null) {
            try {
                salt = SecurityUtils.generateRandomKey().getEncoded();
            } catch (NoSuchAlgorithmException e) {
                // When no random key can be made, the salt is derived from the entry's email
                // followed by its upload token.
                salt = (userEntry.getEmail() + userEntry.getUploadToken()).getBytes();
            }
            try {

                passwordHash = new String(SecurityUtils.hashPassword(optionalPassword.toCharArray(), salt).getEncoded());
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                // This fallback string has the same form verifyOfflineUser computes in its own
                // fallback, so a hash stored this way can still be matched there.
                passwordHash = optionalPassword.hashCode() + userEntry.getEmail() + userEntry.getUploadToken();
            }
        } else {
            salt = "".getBytes();
            passwordHash = "";
        }

        userEntry.setPwdHash(passwordHash);
        userEntry.setSalt(salt);

        return saveOrUpdateUserEntry(userEntry);
    }

    /**
     * Merges an incoming entry into the stored list and saves the whole list. A non-empty hash and
     * its salt are copied to every stored entry with the same email. Other fields are updated only
     * where both email and unique id match, and that entry is returned. Otherwise the incoming
     * entry is appended, so one email can end up with several entries. Example: stored (a@x, U1,
     * hash H) plus incoming (a@x, U1, empty hash) keeps H and updates the token and data.
     */
    private static UserEntry saveOrUpdateUserEntry(UserEntry inboundEntry) {

        List<UserEntry> userEntries = loadUserEntries();

        UserEntry profile = null;
        for (UserEntry te : userEntries) {
            // Email comparison is exact and case-sensitive.
            if (te.getEmail().equals(inboundEntry.getEmail())) {
                // Take our password hash and salt from new entry
                if (inboundEntry.getPwdHash() != null && !inboundEntry.getPwdHash().isEmpty()) {
                    te.setPwdHash(inboundEntry.getPwdHash());
                    te.setSalt(inboundEntry.getSalt());
                }
                // Revise details if already in system
                if (te != null && te.getUniqueId() != null && te.getUniqueId().equals(inboundEntry.getUniqueId())) {
                    // Take user hash if provided
                    if (inboundEntry.getUserHash() != null && !inboundEntry.getUserHash().isEmpty()) {
                        te.setUserHash(inboundEntry.getUserHash());
                    }
                    // Take upload token if provided
                    if (inboundEntry.getUploadToken() != null && !inboundEntry.getUploadToken().isEmpty()) {
                        te.setUploadToken(inboundEntry.getUploadToken());
                    }
                    // Take user data if provided
                    if (inboundEntry.getUserData() != null) {
                        te.setUserData(inboundEntry.getUserData());
                    }
                    // If more than one stored entry matches both fields, the last one in list
                    // order is returned.
                    profile = te;
                }
            }
        }

        // No entry matched both email and unique id, so the incoming one is stored as new.
        if (profile == null) {
            userEntries.add(inboundEntry);
            profile = inboundEntry;
        }

        // The list is saved even when it is unchanged.
        saveUserEntries(userEntries);

        return profile;
    }

    /**
     * Rebuilds the saved-profile list without any profile whose email matches exactly, then saves
     * it. The user store is not changed, and the result is always true, even when nothing matched.
     */
    public static Boolean deleteUserEntry(String email) {

        List<NewLogin.SavedUserProfile> savedProfiles = SavedProfilesManager.loadSavedUserProfiles();
        List<NewLogin.SavedUserProfile> toSave = new ArrayList<>();
        for (NewLogin.SavedUserProfile sup : savedProfiles) {
            if (!sup.getUserEmail().equals(email)) {
                toSave.add(sup);
            }
        }
        SavedProfilesManager.saveUserProfiles(toSave);
        return true;
    }

    /**
     * Shows a localized confirmation dialog. The callback receives true from the delete button and
     * false from cancel.
     */
    public static void showConfirmDeleteUserPopup(Context mContext, RequiredCallback<Boolean> callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(LocalizationHelper.get(mContext, R.string.user_manager_remove_pilot_title));
        builder.setMessage(LocalizationHelper.get(mContext, R.string.user_manager_remove_pilot_message));
        builder.setPositiveButton(LocalizationHelper.get(mContext, R.string.common_delete), (dialog, which) -> {
            callback.callback(true);
        });
        builder.setNegativeButton(LocalizationHelper.get(mContext, R.string.common_cancel), (dialog, which) -> {
            callback.callback(false);
        });

        // Back and outside taps cannot close the dialog, so it ends only through one of the two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Checks a password offline against the stored hash of the first entry with this exact email.
     * The input is hashed with that entry's salt, and the two strings are compared. Returns false
     * when no entry exists or hashing throws anything other than the two checked exceptions.
     */
    public static boolean verifyOfflineUser(String email, String passwordInput) {

        List<UserEntry> userEntries = getUsersWithEmail(email);

        if (userEntries == null || userEntries.isEmpty()) {
            Log.d(TAG, "User entry for email " + email + " not found");
            return false;
        }

        String enteredPwdHash;
        // When several entries share the email, only the first in stored order is checked, and it
        // holds the salt and hash most recently copied to all of them.
        UserEntry userEntry = userEntries.get(0);
        byte[] salt = userEntry.getSalt();

        try {
            enteredPwdHash = new String(SecurityUtils.hashPassword(passwordInput.toCharArray(), salt).getEncoded());
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // Mirrors the fallback in addUserEntry, using the same hashCode, email and token form.
            enteredPwdHash = passwordInput.hashCode() + email + userEntry.getUploadToken();
        } catch (Exception ex) {
            enteredPwdHash = "";
            Log.d(TAG, "Unable to get hashedPassword - maybe offline and something is wrong");
            return false;
        }

        // The two defaults differ, so if the UTF-8 round trip fails, the comparison below returns
        // false.
        String enteredHash = "one";
        String storedHash = "two";
        try {
            enteredHash = new String(enteredPwdHash.getBytes("UTF-8"), "UTF-8");
            storedHash = new String(userEntry.getPwdHash().getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "Unable to read UTF from pwdHash: " + e.getMessage());
        }

        boolean verificationPassed = enteredHash.equals(storedHash);

        Log.d(TAG, "Password verification result for user" + "  " + email + " is " + (verificationPassed ? " verified " : " not verified!"));

        if (!verificationPassed) {
            Log.d(TAG, "NOT THE SAME: saved hash and hashed password differ");
        }

        return verificationPassed;
    }

    /**
     * Exact, case-sensitive email match that returns every entry in stored order; the list is
     * empty, never null, when none matches.
     */
    public static List<UserEntry> getUsersWithEmail(String email) {
        List<UserEntry> userEntries = loadUserEntries();
        List<UserEntry> matchingEntries = new ArrayList<>();
        for (UserEntry te : userEntries) {
            if (te.getEmail().equals(email)) {
                matchingEntries.add(te);
            }
        }
        return matchingEntries;
    }

    /**
     * Returns the first entry whose unique id equals the argument; null entries and null ids are
     * skipped.
     */
    public static UserEntry getUserEntry(String uniqueUserId) {
        List<UserEntry> userEntries = loadUserEntries();
        for (UserEntry te : userEntries) {
            if (te != null && te.getUniqueId() != null && te.getUniqueId().equals(uniqueUserId)) {
                return te;
            }
        }
        return null;
    }

    /**
     * Each call returns a new mutable list decoded from storage, which callers may modify and pass
     * to saveUserEntries.
     */
    private static List<UserEntry> loadUserEntries() {
        Type listType = new TypeToken<List<UserEntry>>() {}.getType();
        String data = AppData.loadAppDataKey(AppData.AppDataKey.UserDatabase);

        List<UserEntry> list;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(data, listType);
        } catch (Exception ex) {
            Log.e(TAG, "loadUserEntries: failed to deserialize UserDatabase; resetting to empty", ex);
            list = null;
        }
        // Missing or corrupt data yields an empty list, so the next save overwrites the corrupt
        // blob.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /**
     * Serializes and stores the full list, replacing the previous user store.
     */
    public static void saveUserEntries(List<UserEntry> userEntries) {

        Type listType = new TypeToken<List<UserEntry>>() {}.getType();
        Gson gson = new Gson();
        String json = gson.toJson(userEntries, listType);

        AppData.save(AppData.AppDataKey.UserDatabase, json);

    }

    public static void printUserEntries() {
        List<UserEntry> list = loadUserEntries();
        Gson gson = new Gson();
        for (UserEntry te : list) {
            gson.toJson(te);
        }
    }

    /**
     * One journal record. The sequence number gives insertion order, independent of the clock, and
     * the logout flag separates sign-outs from sign-ins.
     */
    public static class UserJournalEntry implements Comparable<UserJournalEntry> {

        private int sequenceNumber;
        /**
         * JSON without this field deserializes as false, so such records count as logins.
         */
        private boolean logout;

        public boolean isLogout() {
            return logout;
        }

        public void setLogout(boolean value) {
            this.logout = value;
        }

        public int getSequenceNumber() {
            return sequenceNumber;
        }

        public void setSequenceNumber(int val) {
            this.sequenceNumber = val;
        }

        private String userId;
        private long epochTime;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String val) {
            userId = val;
        }

        public long getEpochTime() {
            return epochTime;
        }

        public void setEpochTime(long val) {
            epochTime = val;
        }

        @Override
        public int compareTo(UserJournalEntry userJournalEntry) {
            // Orders by ascending sequence number.
            return this.sequenceNumber - userJournalEntry.sequenceNumber;
        }
    }

    /**
     * Append-only list of login and logout records. Gson serializes the private counter together
     * with the list, so numbers keep increasing across saves and loads.
     */
    public static class UserJournal {
        /**
         * A new journal starts numbering at 0; each add takes the current value and then
         * increments it.
         */
        private int nextSequenceNumber = 0;
        private List<UserJournalEntry> entries;

        public UserJournal() {
            entries = new ArrayList<>();
        }

        public void addUserJournalEntry(String userId, long epochTime) {
            UserJournalEntry userJournalEntry = new UserJournalEntry();
            userJournalEntry.setSequenceNumber(nextSequenceNumber++);
            userJournalEntry.setUserId(userId);
            userJournalEntry.setEpochTime(epochTime);
            entries.add(userJournalEntry);
        }

        /**
         * Same as a login entry except for the logout flag; it uses the same counter, so logins
         * and logouts share one sequence.
         */
        public void addLogoutEntry(String userId, long epochTime) {
            UserJournalEntry userJournalEntry = new UserJournalEntry();
            userJournalEntry.setSequenceNumber(nextSequenceNumber++);
            userJournalEntry.setUserId(userId);
            userJournalEntry.setEpochTime(epochTime);
            userJournalEntry.setLogout(true);
            entries.add(userJournalEntry);
        }

        /**
         * Scans from the end of the list, so "latest" means last appended, not highest time or
         * sequence number. Returns null when every entry is a logout or the list is empty.
         */
        public UserJournalEntry getLatestLogin() {
            if (entries == null)
                return null;

            UserJournalEntry result = null;
            for (int i = entries.size() - 1; i >= 0; i--) {
                UserJournalEntry entry = entries.get(i);
                if (entry != null && !entry.isLogout()) {
                    result = entry;
                    break;
                }
            }
            return result;
        }

        public List<FlightOwnerResolver.JournalEvent> toEvents() {
            List<FlightOwnerResolver.JournalEvent> events = new ArrayList<>();
            if (entries == null)
                return events;

            for (UserJournalEntry entry : entries) {
                if (entry == null)
                    continue;

                // Logouts are kept even with a blank user id, while logins need a non-blank id, so
                // an anonymous logout can still end an ownership span.
                if (entry.isLogout() || (entry.getUserId() != null && !entry.getUserId().trim().isEmpty())) {
                    events.add(new FlightOwnerResolver.JournalEvent(entry.getUserId(), toEpochMillis(entry.getEpochTime()), entry.isLogout()));
                }
            }
            return events;
        }

        /**
         * Returns the user of the last appended entry, whether login or logout, or null for an
         * empty journal.
         */
        public String getLatestKnownUserId() {
            if (entries == null || entries.isEmpty()) {
                return null;
            }

            UserJournalEntry result = entries.get(entries.size() - 1);
            return result == null ? null : result.getUserId();
        }

        /**
         * Values below 100_000_000_000 are treated as seconds and multiplied by 1000. Example:
         * 5_000 becomes 5_000_000. Example: 200_000_000_000 is returned unchanged.
         */
        static long toEpochMillis(long epochTime) {
            // Heuristic: smaller than ~1e11 => seconds; otherwise assume millis
            return (epochTime < 100_000_000_000L) ? epochTime * 1000L : epochTime;
        }

    }

    /**
     * One stored user with its offline credentials (salt and password hash), its server
     * identifiers and the last user data received. Gson reads and writes it as part of the user
     * store list.
     */
    public static class UserEntry {

        private String uniqueId;
        private String email;
        private String pwdHash;
        private String userHash;
        private String uploadToken;
        /**
         * Stored as a JSON number array. It is empty when no password was given, in which case
         * pwdHash is also empty.
         */
        private byte[] salt;

        private User userData;

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public byte[] getSalt() {
            return salt;
        }

        public void setSalt(byte[] salt) {
            this.salt = salt;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String value) {
            email = value;
        }

        public String getPwdHash() {
            return pwdHash;
        }

        public void setPwdHash(String value) {
            pwdHash = value;
        }

        public String getUserHash() {
            return userHash;
        }

        public void setUserHash(String value) {
            userHash = value;
        }

        public String getUploadToken() {
            return uploadToken;
        }

        public void setUploadToken(String value) {
            uploadToken = value;
        }

        public User getUserData() {
            return userData;
        }

        public void setUserData(User value) {
            userData = value;
        }

        /**
         * All identifiers are read from the nested user object, while the whole response is kept
         * as userData.
         */
        private static UserEntry createFrom(User userData) {

            UserEntry userEntry = new UserEntry();
            userEntry.setEmail(userData.getUser().getPersonalInfo().getEmail());
            userEntry.setUploadToken(userData.getUser().getAutoUploadToken());
            userEntry.setUserHash(userData.getUser().getUserHash());
            userEntry.setUniqueId(userData.getUser().getUniqueId());
            userEntry.setUserData(userData);

            return userEntry;

        }

        /**
         * Example: token "AbC" gives email "ABC" and lower-case "abc" for both the upload token
         * and the unique id. No hash, salt or user data is set.
         */
        private static UserEntry createFrom(String token) {

            UserEntry useEntry = new UserEntry();
            useEntry.setEmail(token.toUpperCase());
            useEntry.setUploadToken(token.toLowerCase());
            useEntry.setUniqueId(token.toLowerCase());

            return useEntry;
        }
    }

}
