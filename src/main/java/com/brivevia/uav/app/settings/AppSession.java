/*
 * Holds the signed-in user's session as static state. The user ID, hash, upload token and email
 * are cached in fields and backed by the AIRDATA provider. Login status, plan and feature flags
 * are worked out on every call by parsing the stored "response_login" JSON into a User. init must
 * run first, because it assigns dataProvider and the setters, isLoggedIn and updateSession
 * dereference it. The class also keeps an in-memory sync lock timestamp and a streaming flag, and
 * stores per-user preferences, such as the preflight form and the last alert date, in the separate
 * USER provider. The single instance exists only to expose these values through SessionProvider.
 */
package com.brivevia.uav.app.settings;

import android.util.Pair;

import com.brivevia.uav.app.hdsync.jobs.FileMonitor;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.interfaces.SessionProvider;
import com.brivevia.uav.core.common.storage.UnitSystem;
import com.brivevia.uav.core.common.storage.Units;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

public class AppSession implements SessionProvider {
    /**
     * Created lazily by getInstance. It carries no state of its own, because every field is
     * static.
     */
    private static AppSession instance = null;

    /**
     * These four caches are null until they are loaded. updateSession fills all four, using ""
     * when a key is missing, so after that the lazy getters do not read storage again.
     */
    private static String userUniqueId;
    private static String userHash;
    private static String userUploadToken;
    private static String userEmail;

    /**
     * Assigned only in init. Methods that dereference it without a null check require init to have
     * run.
     */
    private static IProvider dataProvider;

    public static String getUserUniqueId() {
        // Reads storage only while the cache is null and init has supplied a provider. Otherwise
        // it returns the cached value, which may be null.
        if (AppSession.userUniqueId == null) {
            if (dataProvider != null)
                AppSession.userUniqueId = dataProvider.read("user_unique_id", "");
        }
        return AppSession.userUniqueId;
    }

    public static void setUserUniqueId(String userUniqueId) {
        AppSession.userUniqueId = userUniqueId;
    }

    public static String getUserUploadToken() {
        // The else branch covers both an already cached token and a provider that has not been set
        // yet, and in the second case it returns null.
        if (AppSession.userUploadToken == null && dataProvider != null) {
            AppSession.userUploadToken = dataProvider.read("user_token", "");
            LogTools.LogAD("AppSession", "Reading token from preferences");
        } else {
            LogTools.LogAD("AppSession", "NOT Reading token from preferences, instead using");
        }
        return AppSession.userUploadToken;
    }

    public static void setUserUploadToken(String token) {
        // Persists the value before caching it, so the stored value and the cached value agree
        // after the call.
        dataProvider.save("user_token", token);
        AppSession.userUploadToken = token;
    }

    public static String getUserHash() {
        if (AppSession.userHash == null)
        {
            if (dataProvider != null)
                AppSession.userHash = dataProvider.read("user_hash", "");
        }
        return AppSession.userHash;
    }

    public static void setUserHash(String hash) {
        dataProvider.save("user_hash", hash);
        AppSession.userHash = hash;
    }

    /**
     * Behaves the same as setUserHash: it saves under "user_hash" and then updates the cache.
     */
    public static void setUserUserHash(String hash) {
        dataProvider.save("user_hash", hash);
        AppSession.userHash = hash;
    }

    /**
     * Writes the user's fields to a provider fetched here, but updateSession reloads the caches
     * from the static provider, so init must already have run. A null user leaves everything
     * unchanged.
     */
    public static void updateUserSession(UserManager.UserEntry user, boolean saveSettings) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        if (user != null) {
            LogTools.LogAD("AppSession", "updateUserSession: found user: "+user.getUniqueId());
            dataProvider.save("response_login", new Gson().toJson(user.getUserData()));
            dataProvider.save("user_hash", user.getUserHash());
            dataProvider.save("user_email", user.getEmail());
            dataProvider.save("user_token", user.getUploadToken());
            dataProvider.save("user_unique_id", user.getUniqueId());

            // This repair changes only the in-memory user that the unit choice below uses. The
            // "response_login" JSON was written before this point.
            if (user.getUserData() != null && user.getUserData().getUserUnits() == null) {
                LogTools.LogAD("AppSession", "Error: Reinitializing user unit");
                user.getUserData().setUserUnits(new Units());
                user.getUserData().getUserUnits().setUnitSetting(1);
            }

            AppSession.updateSession();

            if (saveSettings) {
                // A unit setting of 1 selects METRIC. Null user data or any other setting, such as
                // 2, selects IMPERIAL.
                if (user.getUserData() != null && user.getUserData().getUserUnits().getUnitSetting() == 1) {
                    AppSettings.setMeasurementUnitSystem(UnitSystem.METRIC);
                } else {
                    AppSettings.setMeasurementUnitSystem(UnitSystem.IMPERIAL);
                }
            }
        }
    }

    private AppSession() {
    }

    public static AppSession getInstance() {
        if(instance==null) instance = new AppSession();
        return instance;
    }

    public static void init() {
        dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        updateSession();
    }

    public static boolean isLoggedIn() {
        // The user counts as logged in exactly when the stored login JSON is not the empty string.
        return !"".equals(dataProvider.read("response_login", ""));
    }

    public static boolean isEnterprise() {
        User user = AppSession.getLoggedInUser();
        if(user != null && user.getUser() != null) {
            // A missing plan means not enterprise. A plan such as "x_hd360ent_y" counts as
            // enterprise because the check is a substring match.
            if(user.getUser().getPlanIdentifier() == null) return false;
            return user.getUser().getPlanIdentifier().contains("hd360ent");
        }

        return false;
    }

    public static boolean isFree() {
        User user = AppSession.getLoggedInUser();
        if(user != null && user.getUser() != null) {
            // Unlike isEnterprise, this defaults to true whenever there is no user, no user record
            // or no plan. A plan containing "free", such as "basic_free", also returns true.
            if(user.getUser().getPlanIdentifier() == null) return true;
            return user.getUser().getPlanIdentifier().contains("free");
        }
        return true;
    }


    /**
     * Parses the stored JSON again on every call. Checks such as isMapEnabled call it up to three
     * times and get a separate parse each time.
     */
    public static User getLoggedInUser() {
        if (!isLoggedIn()) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(dataProvider.read("response_login", ""), User.class);
    }

    public static boolean isMapEnabled() {
        if(getLoggedInUser() == null || getLoggedInUser().getPersonalInfo() == null) return false;

        return getLoggedInUser().getPersonalInfo().getIsMapAvailable();
    }

    public static boolean isLaancEnabled() {
        User user = getLoggedInUser();
        if(user != null && user.getPersonalInfo() != null) {
            return user.getPersonalInfo().getIsLaancAvailable();
        }
        return false;
    }

    public static boolean isRecentLaancEnabled() {
        User user = getLoggedInUser();
        if(user != null && user.getPersonalInfo() != null) {
            return user.getPersonalInfo().getIsRecentLaancAvailable();
        }
        return false;
    }

    public static boolean isAirbusEnabled() {
        if(getLoggedInUser() == null || getLoggedInUser().getPersonalInfo() == null) return false;

        return getLoggedInUser().getPersonalInfo().isAirbusAvailable();
    }

    public static boolean isCalAvailable() {
        if(getLoggedInUser() == null || getLoggedInUser().getPersonalInfo() == null) return false;

        return getLoggedInUser().getPersonalInfo().isCalAvailable();
    }

    public static boolean showManualFlight() {
        if(getLoggedInUser() == null || getLoggedInUser().getPersonalInfo() == null) return false;
        return getLoggedInUser().getPersonalInfo().showManualFlight();
    }

    public static boolean showAdsb() {
        if(getLoggedInUser() == null || getLoggedInUser().getPersonalInfo() == null) return false;
        return getLoggedInUser().getPersonalInfo().showAdsb();
    }

    public static void updateSession() {
        // Refreshes all four caches from storage at once. It is called after login data changes
        // and after a logout.
        userUploadToken = dataProvider.read("user_token", "");
        userHash = dataProvider.read("user_hash", "");
        userEmail = dataProvider.read("user_email", "");
        userUniqueId = dataProvider.read("user_unique_id", "");
    }

    public static void clearSession() {
        // Best-effort: record the logout for the current user before the session is cleared.
        try {
            // The unique ID is read before the keys below are cleared, because recording the
            // logout needs the ID that is about to be erased.
            String uniqueId = getUserUniqueId();
            if (uniqueId != null && !uniqueId.isEmpty()) {
                com.brivevia.uav.app.user.UserManager.recordUserLogout(uniqueId);
            }
        } catch (Exception e) {
            LogTools.LogAD("AppSession", "clearSession: could not record logout: " + e.getMessage());
        }

        dataProvider.save("response_login", (String) null);
        dataProvider.save("user_token", "");
        dataProvider.save("user_hash", "");
        dataProvider.save("user_email", "");
        dataProvider.save("user_unique_id", "");
        // A pending shortcut belongs to the session that is ending, so it is dropped together with
        // the login data.
        dataProvider.save("pending_shortcut_action", (String) null);
        setLoginType(LoginAPI.LoginType.NONE);
        // The caches are reloaded from the cleared keys, which leaves them as "" rather than null.
        updateSession();
    }

    /**
     * NONE doubles as "not loaded yet": getLoginType reads storage again whenever the cached value
     * is NONE.
     */
    private static LoginAPI.LoginType loginType = LoginAPI.LoginType.NONE;

    @Override
    public Units getSharedUserUnits() {
        return AppSession.getUserUnits();
    }

    @Override
    public String getSharedUserUniqueId() {
        // The shared getters return the raw caches without loading them lazily, so they can be
        // null until init or updateSession has run.
        return AppSession.userUniqueId;
    }

    @Override
    public String getSharedUserHash() {
        return AppSession.userHash;
    }

    @Override
    public String getSharedUserToken() {
        return AppSession.userUploadToken;
    }

    @Override
    public boolean getSharedIsCalAvailable() {
        return AppSession.isCalAvailable();
    }

    @Override
    public boolean getSharedIsFree() {
        return AppSession.isFree();
    }

    @Override
    public boolean getSharedIsEnterprise() {
        return AppSession.isEnterprise();
    }

    @Override
    public boolean getSharedIsLaancAvailable() {
        // Derived from the profile country rather than the stored LAANC flag that isLaancEnabled
        // uses. For example, " us " matches after trimming and a case-insensitive compare.
        User user = AppSession.getLoggedInUser();
        if (user == null || user.getPersonalInfo() == null) return false;
        String country = user.getPersonalInfo().getCountry();
        return country != null && country.trim().equalsIgnoreCase("US");
    }

    @Override
    public String getSharedUserName() {
        // Tries the full name first, then the trimmed first and last names, and finally the
        // display name. For example, a first name of "Ann" with a null last name gives "Ann",
        // while two blank names fall through to getDisplayName.
        User user = AppSession.getLoggedInUser();
        if (user == null) return null;

        User.UserData.PersonalInfo personalInfo = user.getPersonalInfo();
        if (personalInfo != null) {
            String fullName = personalInfo.getFullName();
            if (fullName != null && !fullName.trim().isEmpty()) return fullName;

            String first = personalInfo.getFirstName() == null ? "" : personalInfo.getFirstName().trim();
            String last = personalInfo.getLastName() == null ? "" : personalInfo.getLastName().trim();
            String name = (first + " " + last).trim();
            if (!name.isEmpty()) return name;
        }

        return user.getDisplayName();
    }

    public static LoginAPI.LoginType getLoginType() {
        if(loginType == LoginAPI.LoginType.NONE) {
            // Enum valueOf throws IllegalArgumentException if the stored text does not name a
            // LoginType constant.
            loginType = LoginAPI.LoginType.valueOf(dataProvider.read("loginType", LoginAPI.LoginType.NONE.toString()));
        }
        return loginType;
    }

    public static void setLoginType(LoginAPI.LoginType type) {
        loginType = type;
        dataProvider.save("loginType", type.toString());
    }

    public static String getUserEmail() {
        if (AppSession.userEmail == null) {
            if (dataProvider != null)
                AppSession.userEmail = dataProvider.read("user_email", "");
        }
        return AppSession.userEmail;
    }
    public static void setUserEmail(String email) {
        dataProvider.save("user_email", email);
        AppSession.userEmail = email;
    }

    /**
     * If there is no user, no user record or no units, it returns a fresh Units object with
     * setting 1, the same value that updateUserSession treats as metric.
     */
    public static Units getUserUnits() {
        User user = AppSession.getLoggedInUser();

        if (user != null && user.getUser() != null && user.getUserUnits() != null) {
            return user.getUserUnits();
        } else {
            Units tempUnits = new Units();
            tempUnits.setUnitSetting(1);
            return tempUnits;
        }
    }

    /**
     * Kept in memory only, so it resets to false whenever the process restarts.
     */
    private static boolean streamingActive = false;

    /** True while a screen stream is live (StreamActivity / StreamingController). */
    public static boolean isStreamingActive() {
        return streamingActive;
    }

    public static void setStreamingActive(boolean active) {
        streamingActive = active;
    }

    /**
     * Holds epoch milliseconds, where 0 means unlocked. The reason text is tracked separately and
     * only updateSyncLock changes it.
     */
    private static long syncLockTime = 0;
    private static String syncReason = "";

    public static long getSyncLockTime() {
        return syncLockTime;
    }

    private static void setSyncLockTime(long syncLockTime) {
        AppSession.syncLockTime = syncLockTime;
    }

    /**
     * Updates the SyncLock timer to the current system time, and the Reason string,
     * so that any subsequent timeout checks will verify the sync is still running
     */
    public static void updateSyncLock(String newReason) {
        // This also locks the sync if it was unlocked, since any non-zero time counts as locked.
        setSyncLockTime(System.currentTimeMillis());
        syncReason = newReason;
    }

    /**
     * Returns the currently set Reason string for the SyncLock, or empty string
     * @return Reason set in last SyncLock update
     */
    public static String getSyncLockReason() {
        return syncReason;
    }

    /**
     * Set the SyncLock based on the current system time, for use when starting a sync. SyncLock should be removed with releaseSyncLock,
     * when the sync has completed.
     * Note: Will lock regardless of whether SyncLock was previously set, already.
     *
     * @param tag Caller should provide the tag for subsequent LogTools-generated logs, so that a .log of activity can be followed for context of the locks
     */
    public static void startSyncLock(String tag) {
        // The time is overwritten even when a lock is already held, and the reason is left
        // unchanged.
        if (getSyncLockTime() > 0) {
            LogTools.LogAD(tag, "SyncLock - Force locking previously locked sync - might cause problems down the line...");
        }

        long syncLockCurrentTime = System.currentTimeMillis();
        String timeStamp = FileMonitor.simpleDateFormat.format(new Date(syncLockCurrentTime));
        LogTools.LogAD(tag, "SyncLock - Time: " + timeStamp);
        setSyncLockTime(syncLockCurrentTime);
    }

    /**
     * Check whether a SyncLock is active, by whether the Sync time is non-zero
     * @return true if Sync is locked, i.e. sync time is not 0
     */
    public static boolean isSyncLocked() {
        return (getSyncLockTime() != 0);
    }

    /**
     * Measures the time since the lock timestamp, so an unlocked state at 0 always counts as timed
     * out. For example, a lock at 1000 checked at 6000 with a 3000 timeout gives a difference of
     * 5000, which is over the limit and returns true, while a difference of exactly 3000 returns
     * false.
     */
    public static boolean checkSyncLockTimedOut(String tag, long desiredTimeoutInMilliseconds) {
        long currentTimeInMilliseconds = System.currentTimeMillis();
        long syncLockTime = getSyncLockTime();
        long lockTimeDiff = currentTimeInMilliseconds - syncLockTime;

        if (lockTimeDiff > desiredTimeoutInMilliseconds) {
            LogTools.LogAD(tag, "SyncLock timeout - Current: " + currentTimeInMilliseconds + " | Lock: " + syncLockTime + " | Diff: " + lockTimeDiff + " | Timeout: " + desiredTimeoutInMilliseconds);
            return true;
        } else {
            LogTools.LogAD(tag, "SyncLock active...");
            return false;
        }
    }

    public static void releaseSyncLock(String tag) {
        LogTools.LogAD(tag, "Unlocking sync.");
        // Clears only the timestamp, so getSyncLockReason still returns the last reason that was
        // set.
        setSyncLockTime(0);

        long syncLockCurrentTime = System.currentTimeMillis();
        String timeStamp = FileMonitor.simpleDateFormat.format(new Date(syncLockCurrentTime));
        LogTools.LogAD(tag, "SyncLock Released - Time: " + timeStamp);
    }

    public static String getRecentflightsThumbnailCreditText(){
        return dataProvider.read("recentflightsThumbnailCredit", "");
    }

    public static void setRecentflightsThumbnailCreditText(String creditText) {
        dataProvider.save("recentflightsThumbnailCredit", creditText);
    }

    public static void savePreflightFormRef(String uuid, String flightTitle) {
        // The preflight, form, alert, permission and install values use the USER provider, so
        // clearSession does not erase them.
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        Pair<String, String> pair = new Pair<>(uuid, flightTitle);
        Gson gson = new Gson();
        String jsonPair = gson.toJson(pair);
        dataProvider.save("preflightFormSessionReference", jsonPair);
    }

    public static Pair<String, String> getPreflightFormRef(){
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        String jsonPair = dataProvider.read("preflightFormSessionReference", "");
        // When nothing is stored it returns a pair of two empty strings rather than null.
        if(jsonPair != null && !jsonPair.isEmpty()){
            Gson gson = new Gson();
            Type type = new TypeToken<Pair<String, String>>() {}.getType();
            Pair<String, String> pair = gson.fromJson(jsonPair, type);
            return pair;
        }else{
            Pair<String, String> pair = new Pair<>("", "");
            return pair;
        }
    }

    public static void savePreflightFormName(String formName) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        dataProvider.save("preflightFormSessionFormName", formName);
    }

    public static String getPreflightFormName() {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        return dataProvider.read("preflightFormSessionFormName", "");
    }

    public static void saveFormData(String formData) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        dataProvider.save("savedFormData", formData);
    }

    public static String getSavedFormData() {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        return dataProvider.read("savedFormData", "");
    }

    public static long getLastAlertDate() {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        return dataProvider.read("alertsLastDate", 0L);
    }

    public static void setLastAlertDate(long alertDate) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        dataProvider.save("alertsLastDate", alertDate);
    }

    public static Boolean getAndroidDataPermissionSkipped(){
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        return dataProvider.read("androidDataPermissionSkipped", false);
    }

    public static void setAndroidDataPermissionSkipped(Boolean isSkipped) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        // isSkipped is unboxed here, so it must not be null.
        dataProvider.save("androidDataPermissionSkipped", isSkipped.booleanValue());
    }

    public static long getLastInstallTime() {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        return dataProvider.read("last_install_time", 0L);
    }

    public static void setLastInstallTime(long timeMillis) {
        IProvider dataProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
        dataProvider.save("last_install_time", timeMillis);
    }

    public static void setPendingShortcutAction(String actionJson) {
        // The action is stored under AIRDATA, and clearSession clears it along with the login
        // keys.
        dataProvider.save("pending_shortcut_action", actionJson);
    }

    public static String getPendingShortcutAction() {
        return dataProvider.read("pending_shortcut_action", "");
    }

    public static void clearPendingShortcutAction() {
        dataProvider.save("pending_shortcut_action", (String) null);
    }
}
