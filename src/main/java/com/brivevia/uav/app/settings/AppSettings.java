/*
 * Stores and reads app preferences through two key-value providers obtained from ProviderFactory:
 * an AIRDATA provider for sync, codec, ban, location, permission and first-run values, and a USER
 * provider for player, unit, terms, wifi-alert, sync-counter and phone-verification values. The
 * providers live in static fields that init() fills, and some accessors fetch them again before
 * use. Many other methods use the fields as they are, so init() should run first. Sync statistics
 * changes notify one registered DataMonitor through fireStatChange. A lazily created singleton
 * exposes the provider check and the unit system through the SettingsProvider interface.
 */
package com.brivevia.uav.app.settings;

import android.os.Build;
import android.os.Environment;
import android.text.format.DateUtils;
import android.util.Log;
import androidx.core.util.Pair;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.interfaces.SettingsProvider;
import com.brivevia.uav.core.common.storage.UnitSystem;
import com.google.gson.Gson;

import java.util.Set;
import java.util.UUID;

public class AppSettings implements SettingsProvider {
    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static AppSettings instance;
    /**
     * AIRDATA provider; null until init(), a re-fetching accessor or ensureProvider assigns it.
     */
    private static IProvider provider;

    /**
     * USER provider; assigned by init() and by the player accessors that fetch it again.
     */
    private static IProvider userProvider;

    /**
     * Single listener for sync statistics changes; null means nobody is notified.
     */
    private static AppData.DataMonitor statCallback = null;

    public static final String TAG = "AppSettings";

    // Current version of the legal terms the user has to accept.
    public static final String LEGAL_TERMS_VERSION = "2026-09-29";

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private AppSettings() {
    }

    public static AppSettings getInstance() {
        if(instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static void init(){
        // Both fields are filled here; isProviderAvailable reports true only once both are
        // non-null.
        provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        userProvider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.USER);
    }

    public static boolean isAutoUploadEnabled(){
        try{
            // Fetches the provider again on every call, so a provider still null after init() can
            // be picked up later; if the fetch throws, the assignment never happens and the
            // earlier field value is kept.
            AppSettings.provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in isAutoUploadEnabled():"+e.getMessage());
        }
        if(AppSettings.provider != null){
            // Reads false when the key has never been saved.
            return AppSettings.provider.read("AutoSyncEnabled", false);
        }else{
            Log.d(TAG,"ERROR: isAutoUploadEnabled() - Provider is null");
            return false;
        }
    }

    public static void setAutoUploadEnabled(boolean flag){
        if(AppSettings.provider != null){
            AppSettings.provider.save("AutoSyncEnabled", flag);

            if(!flag){  //turning sync off clears the FreeFlight 8 all-files-access asked flag
                // Only cleared here, never set, so turning sync back on does not restore the asked
                // flag.
                AppSettings.provider.save("askedForFreeFlight8AllFilesAccess", false);
            }
        }else{
            Log.d(TAG,"ERROR: setAutoUploadEnabled() - Provider is null");
        }
    }

    public static boolean isPlayerForceLandscapeEnabled(){
        try{
            AppSettings.userProvider = ProviderFactory.getProvider(AppContext.get(),ProviderKeys.Provider.USER);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in isPlayerForceLandscapeEnabled():"+e.getMessage());
        }
        if(AppSettings.userProvider != null){
            return AppSettings.userProvider.read("playerForceLandscape", true); //set to true as default
        }else{
            Log.d(TAG,"ERROR: isPlayerForceLandscapeEnabled() - Provider is null");
            return false;
        }
    }

    public static void setPlayerForceLandscapeEnabled(boolean flag){
        if(AppSettings.userProvider != null){
            AppSettings.userProvider.save("playerForceLandscape", flag);
        }else{
            Log.d(TAG,"ERROR: setPlayerForceLandscapeEnabled() - Provider is null");
        }
    }

    public static boolean isPlayerFillStretchEnabled(){
        try{
            AppSettings.userProvider = ProviderFactory.getProvider(AppContext.get(),ProviderKeys.Provider.USER);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in isPlayerFillStretchEnabled():"+e.getMessage());
        }
        if(AppSettings.userProvider != null){
            return AppSettings.userProvider.read("playerFillStretchEnabled", true); //set to true as default
        }else{
            Log.d(TAG,"ERROR: isPlayerFillStretchEnabled() - Provider is null");
            return true;
        }
    }

    public static void setPlayerFillStretchEnabled(boolean flag){
        try{
            AppSettings.userProvider = ProviderFactory.getProvider(AppContext.get(),ProviderKeys.Provider.USER);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in setPlayerFillStretchEnabled():"+e.getMessage());
        }
        if(AppSettings.userProvider != null){
            AppSettings.userProvider.save("playerFillStretchEnabled", flag);
        }else{
            Log.d(TAG,"ERROR: setPlayerFillStretchEnabled() - Provider is null");
        }
    }

    public static boolean isUsbVideoAutoOpenEnabled(){
        try{
            AppSettings.provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in isUsbVideoAutoOpenEnabled():"+e.getMessage());
        }
        if(AppSettings.provider != null){
            return AppSettings.provider.read("usbVideoAutoOpen" , true); //set to true as default
        }else{
            Log.d(TAG,"ERROR: isUsbVideoAutoOpenEnabled() - Provider is null");
            return true;
        }
    }

    public static void setUsbVideoAutoOpenEnabled(boolean flag){
        try{
            AppSettings.provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in setUsbVideoAutoOpenEnabled():"+e.getMessage());
        }
        if(AppSettings.provider != null){
            AppSettings.provider.save("usbVideoAutoOpen", flag);
        }else{
            Log.d(TAG,"ERROR: setUsbVideoAutoOpenEnabled() - Provider is null");
        }
        // Runs whether or not the save happened, because it sits outside the null check.
        UsbVideoAutoOpenPolicy.applyComponentState();
    }

    public static boolean isOnlyAllowedToSyncViaWifi(){
        try{
            AppSettings.provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
        }catch(Exception e){
            Log.d(TAG, "Exception initializing provider in isOnlyAllowedToSyncViaWifi():"+e.getMessage());
        }
        if(AppSettings.provider != null){
            return AppSettings.provider.read("syncWifi", false);
        }else{
            Log.d(TAG,"ERROR: isOnlyAllowedToSyncViaWifi() - Provider is null");
            return false;
        }
    }

    public static void setOnlyAllowedToSyncViaWifi(boolean flag){
        if(AppSettings.provider != null){
            AppSettings.provider.save("syncWifi", flag);
        }else{
            Log.d(TAG,"ERROR: setOnlyAllowedToSyncViaWifi() - Provider is null");
        }
    }

    /**
     * Both stores must be present; methods that read a provider without a null check depend on
     * this.
     */
    public static boolean isProviderAvailable() {
        return (provider != null && userProvider != null);
    }

    @Override
    public boolean getIsProviderAvailable() {
        return isProviderAvailable();
    }

    @Override
    public UnitSystem getSharedMeasurementUnitSystem() {
        return getMeasurementUnitSystem();
    }

    /**
     * Creates the identifier lazily: the first call with a provider generates a random UUID and
     * saves it, and later calls return the saved value. With no AIRDATA provider it returns an
     * empty string and generates nothing.
     */
    public static String getUUID() {
        if(provider == null) {
            return "";
        }

        String uuid = provider.read("UUID", "");
        // Null and empty stored values both count as missing, so a blank entry is replaced by a
        // fresh UUID.
        if(uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            provider.save("UUID",uuid);
        }

        return uuid;
    }

    public static long getBanTime() {
        if(provider != null) {
            return provider.read("banTime", 0);
        }

        return 0;
    }

    public static void setBanTime(long value) {
        provider.save("banTime", value);
    }

    public static String getBanType() {
        if(provider != null) {
            // "N/A" is returned both for a missing key and for a missing provider.
            return provider.read("banType", "N/A");
        }

        return "N/A";
    }

    public static void setBanType(String value) {
        provider.save("banType", value);
    }

    /**
     * The last location MyLocation saved ("location_latitude"/"location_longitude"), or (0, 0) when
     * none is stored.
     */
    public static Pair<Double, Double> getLastSavedLocation() {
        double lat = 0;
        double lng = 0;
        if (provider != null) {
            try {
                // Coordinates are stored as strings and parsed here. If either value fails to
                // parse, both fall back to 0, so a half-valid pair is never returned; for example,
                // latitude "47.5" with longitude "abc" yields (0, 0).
                lat = Double.parseDouble(provider.read("location_latitude", "0"));
                lng = Double.parseDouble(provider.read("location_longitude", "0"));
            } catch (NumberFormatException e) {
                lat = 0;
                lng = 0;
            }
        }
        return new Pair<>(lat, lng);
    }

    public static String getLastAutoUploadURL() {
        if(provider != null) {
            return provider.read("lastUploadUrl", "N/A");
        }

        return "N/A";
    }

    public static void setLastAutoUploadURL(String value) {
        provider.save("lastUploadUrl", value);
    }

    public static void setLastTimeUsedAutel(){
        // Saves the current epoch milliseconds as a decimal string, which the matching getter
        // returns unparsed, or "NA" when there is no provider.
        provider.save("autelLastUsed", ""+System.currentTimeMillis());
    }

    public static String getLastUsedAutelTime(){
        if(provider != null){
            return String.valueOf(provider.read("autelLastUsed", "NA"));
        }

        return "NA";
    }

    public static int getSyncTimePeriod() {
        if(provider != null) {
            // Defaults to 7 when unset; the key must match the one setSyncTimePeriod writes
            // character for character.
            return provider.read("syncTimePerdiod", 7);
        }
        return 7;
    }

    public static void setSelectedCodec(String selectedCodec){
        // Skipped without logging when the provider is null.
        if(provider != null){
            provider.save("selectedCodec", selectedCodec);
        }
    }

    public static String getSelectedCodec(){
        if(provider != null){
            return String.valueOf(provider.read("selectedCodec","NA"));
        }
        return "NA";
    }

    public static void setAvailableCodecs(String availableCodecsString){
        if(provider != null){
            provider.save("availableCodecs", availableCodecsString);
        }
    }

    public static String getAvailableCodecs(){
        if(provider != null){
            return String.valueOf(provider.read("availableCodecs","NA"));
        }
        return "NA";
    }

    public static void setLastFilterRunTime() {
        long time = System.currentTimeMillis();
        if(provider != null) {
            // Epoch milliseconds; clearLastFilterRunTime writes 0, the same value a filter that
            // never ran reads as.
            provider.save("syncFilterLastRun", time);
        }
    }

    public static long getLastFilterRunTime() {
        if(provider != null) {
            // The cast makes the default a long, matching the long the setter saves.
            return provider.read("syncFilterLastRun", (long) 0);
        }
        return 0;
    }

    public static void clearLastFilterRunTime() {
        if(provider != null) {
            provider.save("syncFilterLastRun", (long) 0);
        }
    }

    public static void setLastPurgeTempDelayedRunTime() {
        long time = System.currentTimeMillis();
        if(provider != null) {
            provider.save("syncPurgeTempDelayed", time);
        }
    }

    public static long getLastPurgeTempDelayedRunTime() {
        if(provider != null) {
            return provider.read("syncPurgeTempDelayed", (long) 0);
        }
        return 0;
    }

    public static void setSyncTimePeriod(int time) {
        if(provider != null) {
            provider.save("syncTimePerdiod", time);
        }
    }

    public static String getLastSyncTime() {
        if (provider != null) {
            // A stored 0, which is also the default for a missing key, means no sync has been
            // recorded.
            Long t = provider.read("syncLastTime", (long) 0);
            if (t == 0) {
                return "Never synced";
            }
            // Formats relative to now with minute resolution; for example, a time five minutes ago
            // renders as "5 minutes ago" in an English locale.
            return DateUtils.getRelativeTimeSpanString(t, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        }

        return "Never synced";
    }

    public static void setLastSyncTime() {
        long time = System.currentTimeMillis();
        Log.d("AppSetting", "Setting SYNC_STATS_LAST_TIME to be:"+time);
        if(provider != null) {
            provider.save("syncLastTime", time);
        }
        // The listener is notified even when the provider was null and nothing was saved.
        fireStatChange();
    }

    public static int getLastSyncFileCount() {
        if(userProvider != null) {
            return userProvider.read("syncLastFileCount", 0);
        }

        return 0;
    }

    private static void setLastSyncFileCount(int flag) {
        // Private; reached only through resetLastSyncFileCount.
        userProvider.save("syncLastFileCount", flag);
        fireStatChange();
    }

    public static void resetLastSyncFileCount() {
        setLastSyncFileCount(0);
        fireStatChange();
    }

    public static void incrementLastSyncFileCount() {
        // Both the last-sync count and the running total go up by one, so 3 and 120 become 4 and
        // 121; the listener is notified from incrementTotalSyncFileCount.
        int lastCount = getLastSyncFileCount();

        userProvider.save("syncLastFileCount", lastCount + 1);
        incrementTotalSyncFileCount();
    }

    public static int getTotalSyncFileCount() {
        if(userProvider != null) {
            return userProvider.read("syncTotalFileCount", 0);
        }
        return 0;
    }

    public static void setTotalSyncFileCount(int total) {
        // Overwrites the running total outright and then notifies the listener.
        userProvider.save("syncTotalFileCount", total);
        fireStatChange();
    }


    private static void incrementTotalSyncFileCount() {
        int lastCount = getTotalSyncFileCount();
        userProvider.save("syncTotalFileCount", lastCount + 1);
        fireStatChange();
    }

    public static String getMODIFIEDExternalStorageDirectoryStringLegacy() {
        /* Gets the absolute path to the primary external storage directory.
         */

        String originalString = Environment.getExternalStorageDirectory().toString();
        // Starts as the unmodified path and is replaced only on one specific device model whose
        // call returns the SD-card path.
        String emulated0  = originalString;

        //The bandaid solution below handles a device that returns the direct 'external_sd' path when we call this.
        if(Build.MODEL.equals("rm500") && Build.MANUFACTURER.equals("DJI")){
            // Only this exact path is rewritten, to the primary emulated storage root; any other
            // value on that device passes through unchanged.
            if(originalString.equals("/storage/external_sd")){
                emulated0 = "/storage/emulated/0";
            }
        }
        return emulated0;
    }

    public static String getSyncCacheFolder() {
        // The folder name comes from a string resource and is resolved under the app-specific temp
        // location.
        return FileAccessSupportUtils.getAppSpecificTempAbsFilePath(AppContext.get().getResources().getString(R.string.syncCacheFolder));
    }

    public static String getCrashReportFolder() {
        return FileAccessSupportUtils.getAppSpecificTempAbsFilePath(AppContext.get().getResources().getString(R.string.crashReportLogsFolder));
    }

    public static void setSyncStatsCallback(AppData.DataMonitor callback) {
        // Replaces any earlier callback, so only one listener is kept at a time.
        statCallback = callback;
    }

    public static void resetSyncStatsCallback() {
        setSyncStatsCallback(null);
    }

    public static void setLastConnectionType(String connectionStatus) {
        // A null status is ignored rather than saved, so the previous value stays.
        if (userProvider == null || connectionStatus == null) {
            return;
        }
        userProvider.save("lastConnectionType", connectionStatus);
    }

    public static String getLastConnectionType() {
        // Returns "N/A" when nothing has been saved.
        return userProvider.read("lastConnectionType", "N/A");
    }

    private static void fireStatChange() {
        // Runs the callback synchronously on the caller's thread.
        if(statCallback != null) {
            statCallback.onDataChange();
        }
    }

    public static boolean useJobScheduler(){
        if (Build.VERSION.SDK_INT >= 26) {  //Oreo is API Version Code 26
            return true;
        }else{
            return  false;
        }
    }

    public static int getVersion() {
        // Version code comes from the generated BuildConfig of the build.
        return BuildConfig.APP_VERSION_CODE;
    }

    /**
     * Fixed answer, independent of any stored setting.
     */
    public static boolean isThisTheAppStoreVersion(){
        return false;
    }

    /**
     * Fixed answer, independent of any stored setting.
     */
    public static boolean sendDebugDataEnabled(){
        return true;
    }

    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install reports a first run until false is saved.
        return provider.read("firstRun", true);
    }

    public static void setFirstRun(boolean value) {
        provider.save("firstRun", value);
    }



    /**
     * Returns true if the user has not yet accepted the current legal terms version.
     */
    public static boolean needsTermsAcceptance() {
        // Any stored value other than the current constant, including none, requires acceptance,
        // so changing LEGAL_TERMS_VERSION asks each user to accept again.
        String lastAcceptedVersion = userProvider.read("acceptedTermsVersion", "");
        return !LEGAL_TERMS_VERSION.equals(lastAcceptedVersion);
    }

    /**
     * Records that the user has accepted the current legal terms version.
     */
    public static void setTermsAccepted() {
        userProvider.save("acceptedTermsVersion", LEGAL_TERMS_VERSION);
    }

    /**
     * Clears the stored terms acceptance.
     */
    public static void resetTermsAcceptance() {
        // After this, needsTermsAcceptance returns true until setTermsAccepted runs.
        userProvider.save("acceptedTermsVersion", "");
    }

    /**
     * Lets the alert through once per cycle. While the counter is below the resource limit, it is
     * raised and false is returned; once it reaches the limit, it resets to 0 and the stored
     * preference decides. With a limit of 3, calls one to three return false and leave the counter
     * at 1, 2 and 3; call four resets it and returns the preference.
     */
    public static boolean shouldShowStreamWifiAlert() {
        int streamsBeforeWarning = AppContext.get().getResources().getInteger(R.integer.streamsBeforeShowingWifiAlert);
        if(getStreamWifiAlertCounter() < streamsBeforeWarning) {
            incrementStreamWifiAlertCounter();
            return false;
        } else {
            resetStreamWifiAlertCounter();
            // The reset happens before the read, so a new cycle starts whether or not the alert is
            // enabled.
            return userProvider.read("streamWifiAlert", true);
        }
    }

    public static void setShouldShowStreamWifiAlert(boolean value) {
        userProvider.save("streamWifiAlert", value);
    }


    private static void incrementStreamWifiAlertCounter() {
        int counter = getStreamWifiAlertCounter();
        userProvider.save("streamWifiAlertCounter", counter + 1);
    }

    private static void resetStreamWifiAlertCounter() {
        userProvider.save("streamWifiAlertCounter", 0);
    }

    private static int getStreamWifiAlertCounter() {
        return userProvider.read("streamWifiAlertCounter", 0);
    }

    public static UnitSystem getMeasurementUnitSystem() {
        // Stored as the enum's string form; METRIC is used when nothing is saved, and
        // UnitSystem.getUnit maps the string back.
        return UnitSystem.getUnit(userProvider.read("unitSystem", UnitSystem.METRIC.toString()));
    }

    public static void setMeasurementUnitSystem(UnitSystem usys) {
        // usys must be non-null because toString is called on it.
        userProvider.save("unitSystem", usys.toString());
    }

    public static void setDetectedAppPackages(Set<String> value) {
        provider.save("detectedAppPackages", value);
    }

    public static Set<String> getDetectedAppPackages() {
        // Single-argument read with no default, so the result for an absent key is whatever the
        // provider returns.
        return provider.read("detectedAppPackages");
    }

    public static void setAlreadyAskedForManageExternalStorage(Boolean alreadyAsked) {
        provider.save("askedForManageExternalStorage", alreadyAsked);
    }

    public static boolean getAlreadyAskedForManageExternalStorage(){
        return provider.read("askedForManageExternalStorage", false);
    }

    /**
     * Ensures the airdata provider is lazily initialized. Returns true if the provider is available.
     */
    private static boolean ensureProvider() {
        // Fetches only while the field is null, unlike the accessors that fetch on every call; a
        // failed fetch is logged and leaves the field null.
        if (provider == null) {
            try {
                provider = ProviderFactory.getProvider(AppContext.get(), ProviderKeys.Provider.AIRDATA);
            } catch (Exception e) {
                Log.d(TAG, "Exception initializing provider in ensureProvider(): " + e.getMessage());
            }
        }
        return provider != null;
    }

    /**
     * Returns whether the user previously had Android/data access.
     */
    public static boolean getHadAndroidDataAccess() {
        // The short-circuit skips the read when no provider is available, and the answer is then
        // false.
        return ensureProvider() && provider.read("hadAndroidDataAccess", false);
    }

    /**
     * Records whether Android/data access is currently held, or should be held.
     */
    public static void setHadAndroidDataAccess(boolean hadAccess) {
        if (ensureProvider()) {
            provider.save("hadAndroidDataAccess", hadAccess);
        }
    }

    /**
     * Returns whether the user has already been shown the "permissions changed" dialog.
     */
    public static boolean getPermissionsChangedDialogShown() {
        return ensureProvider() && provider.read("permissionsChangedDialogShown", false);
    }

    public static void setPermissionsChangedDialogShown(boolean shown) {
        if (ensureProvider()) {
            provider.save("permissionsChangedDialogShown", shown);
        }
    }

    public static void setAskedForFreeFlight8AllFilesAccess(Boolean alreadyAsked) {
        provider.save("askedForFreeFlight8AllFilesAccess", alreadyAsked);
    }

    /**
     * Marker key recording that the one-time reset below has already run.
     */
    private static final String FREE_FLIGHT_8_RESET_FLAG = "freeFlight8AskedResetForEng736";

    /**
     * Clears the FreeFlight 8 asked flag only once, using FREE_FLIGHT_8_RESET_FLAG to remember that it was done.
     */
    public static void resetFreeFlight8AskedFlagOnceForEng736() {
        // The first call with a provider clears the asked flag and sets the marker, and every
        // later call sees the marker and does nothing. With a null provider nothing happens, so
        // the reset is left for a later call.
        if (provider != null && !provider.read(FREE_FLIGHT_8_RESET_FLAG, false)) {
            provider.save("askedForFreeFlight8AllFilesAccess", false);
            provider.save(FREE_FLIGHT_8_RESET_FLAG, true);
        }
    }

    public static boolean getAskedForFreeFlight8AllFilesAccess(){
        return provider.read("askedForFreeFlight8AllFilesAccess", false);
    }


    /**
     * Phone verification status, saved as one JSON string via Gson; with Gson's default mapping
     * the field names become the JSON keys.
     */
    public static class VerificationState {
        String phoneNumber;
        boolean isVerified;
        long verificationCodeSentAtTime;

        public VerificationState(String phoneNumber, long verificationCodeSentAtTime, boolean isVerified) {
            // Turns null into an empty string so isOngoing can call isEmpty without a null check.
            if(phoneNumber == null) {
                phoneNumber = "";
            }
            this.phoneNumber = phoneNumber;
            this.verificationCodeSentAtTime = verificationCodeSentAtTime;
            this.isVerified = isVerified;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public long getVerificationCodeSentAtTime() {
            return verificationCodeSentAtTime;
        }

        public void setVerificationCodeSentAtTime(long verificationCodeSentAtTime) {
            this.verificationCodeSentAtTime = verificationCodeSentAtTime;
        }

        public boolean isVerified() {
            return isVerified;
        }

        public void setVerified(boolean verified) {
            isVerified = verified;
        }

        public boolean isOngoing() {
            // Ongoing means a number is set but not yet verified; an empty number is never
            // ongoing.
            return !isVerified && !phoneNumber.isEmpty();
        }

        /**
         * Starts a fresh attempt: new number, verified flag cleared and send time set to the
         * current epoch milliseconds.
         */
        public void setNewVerificationFor(String phoneNumber) {
            setPhoneNumber(phoneNumber);
            setVerified(false);
            setVerificationCodeSentAtTime(System.currentTimeMillis());
        }
    }


    public static VerificationState getVerificationState() {
        // JSON string; empty when nothing has been saved.
        String stateJson = userProvider.read("phoneNumberVerified", "");
        VerificationState state;
        // Blank JSON, JSON that fails to parse and JSON that deserializes to null all fall back to
        // a new empty, unverified state with send time 0.
        if(stateJson != null && !stateJson.isEmpty()) {
            try {
                Gson gson = new Gson();
                state = gson.fromJson(stateJson, VerificationState.class);
                if(state != null) {
                    return state;
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception while retrieving verfiication state: "+e.getMessage());
            }
        }
        return new VerificationState("", 0, false);
    }

    public static void setVerificationState(VerificationState state) {
        Gson gson = new Gson();
        // The whole object, send time included, is stored as one JSON string under the key
        // getVerificationState reads.
        String stateJson = gson.toJson(state);
        userProvider.save("phoneNumberVerified", stateJson);
    }

}
