package com.brivevia.uav.app.storage;

/**
 * Key names for both providers. The strings are what is stored on disk, so editing one orphans
 * saved data. Keep spellings such as "syncTimePerdiod" unchanged.
 */
public interface ProviderKeys {
    String USER_UNIQUE_ID = "user_unique_id";
    String USER_FORM = "user_form";
    String USER_REQUESTS = "user_requests";
    /**
     * USER_EMAIL, USER_HASH, USER_UPLOAD_TOKEN and RESPONSE_LOGIN are the keys
     * AppDataProvider.clear removes. A new login key must be added to that list too.
     */
    String USER_EMAIL = "user_email";
    /**
     * USER_EMAIL is read from the app-wide store by UserDataProvider.getProvider, not from the
     * user store.
     */
    String USER_HASH = "user_hash";
    String USER_UPLOAD_TOKEN = "user_token";
    String RESPONSE_LOGIN = "response_login";
    String APP_FIRST_RUN = "firstRun";
    String SYNC_LAST_URL = "lastUploadUrl";
    String UNIT_SYSTEM = "unitSystem";
    String SYNC_ONLY_WIFI = "syncWifi";
    String SYNC_LAST_USED_AUTEL = "autelLastUsed";
    String STREAM_RESOLUTION = "StreamResolution";
    String PHONE_VERIFICATION_COMPLETE_FOR_NUMBER = "phoneNumberVerified";
    String LAST_INSTALL_TIME = "last_install_time";
    String PERMISSIONS_CHANGED_DIALOG_SHOWN = "permissionsChangedDialogShown";

    // Pending form submissions
    String FORMS_PENDING_SUBMISSIONS = "forms_pending_submissions";

    // Saved form data
    String FORMS_SAVED_DATA = "savedFormData";

    // Preflight form session
    String FORMS_PREFLIGHT_SESSION_FORM_REFERENCE = "preflightFormSessionReference";

    String FORMS_PREFLIGHT_SESSION_FORM_NAME = "preflightFormSessionFormName";

    // alerts last date
    String ALERTS_LAST_DATE = "alertsLastDate";

    // detected installed app packages
    String DETECTED_APP_PACKAGES = "detectedAppPackages";

    // app UUID
    String UUID = "UUID";

    // Sync filter last run
    String SYNC_FILTER_LAST_RUN = "syncFilterLastRun";

    String SYNC_PURGE_TEMP_DELAYED_LAST_RUN = "syncPurgeTempDelayed";

    // HD sync auto sync enabled
    String HDSYNC_AUTO_SYNC_ENABLED = "AutoSyncEnabled";

    // Stream settings
    String STREAM_MIC_ENABLED = "StreamMicEnabled";
    String STREAM_AUTOBW_ENABLED = "StreamAutoBWEnabled";

    // HD sync allowed connections
    String HDSYNC_AUTH_ALLOW_CONNECTS = "AuthAllowConnects";

    // Player fill stretch mode
    String PLAYER_FILL_STRETCH_ENABLED = "playerFillStretchEnabled";

    // Player landscape mode
    String PLAYER_FORCE_LANDSCAPE = "playerForceLandscape";

    // Last connection type used
    String USER_LAST_CONNECTION_TYPE = "lastConnectionType";

    // Mobile streaming wifi alert counter
    String USER_STREAM_WIFI_ALERT_COUNTER = "streamWifiAlertCounter";

    // Mobile streaming wifi alert
    String USER_STREAM_WIFI_ALERT = "streamWifiAlert";

    // Sync time period
    String SYNC_TIME_PERIOD = "syncTimePerdiod";

    // Sync ban type
    String SYNC_BAN_TYPE = "banType";

    // User accepted terms version
    String USER_ACCEPTED_TERMS_VERSION = "acceptedTermsVersion";

    // Previous codecs available
    String AVAILABLE_CODECS = "availableCodecs";

    // Chosen codec
    String SELECTED_CODEC = "selectedCodec";

    // Ban Time
    String SYNC_BAN_TIME = "banTime";

    // Sync stats last time
    String SYNC_STATS_LAST_TIME = "syncLastTime";

    // Sync stats last file count
    String SYNC_STATS_LAST_SYNC_FILE_COUNT = "syncLastFileCount";

    // Sync stats total files synced
    String SYNC_STATS_TOTAL_FILES_SYNCED = "syncTotalFileCount";

    // is sync locked?
    String SYNC_LOCK = "syncLock";

    // Auto Open USB video player
    String USB_VIDEO_AUTO_OPEN = "usbVideoAutoOpen";

    // Saved Profiles
    String SAVED_PROFILES = "saved_profiles";

    // Saved Profiles PINs
    String SAVED_PROFILE_PINS = "saved_profile_pins";

    // Saved Profile PIN offers declined
    String SAVED_PROFILE_PIN_OFFERS_DECLINED = "saved_profile_pin_offers_declined";

    // Flight thumbnails credits
    String RECENT_FLIGHTS_THUMBNAIL_CREDITS = "recentflightsThumbnailCredit";

    // Android data access permission
    String HAD_ANDROID_DATA_ACCESS = "hadAndroidDataAccess";

    // Android data permission skipped
    String ANDROID_DATA_ACCESS_PERMISSION_SKIPPED = "androidDataPermissionSkipped";

    String ASKED_FOR_FREEFLIGHT8_ALL_FILES_ACCESS = "askedForFreeFlight8AllFilesAccess";

    String ALREADY_ASKED_FOR_MANAGE_EXTERNAL_STORAGE = "askedForManageExternalStorage";

    String FREEFLIGHT8_ASKED_FLAG_RESET_FOR_ENG736 = "freeFlight8AskedResetForEng736";

    String LOGIN_TYPE = "loginType";
    String PENDING_LEGAL_ACCEPTANCES = "pendingLegalAcceptances";
    String PENDING_SHORTCUT_ACTION = "pending_shortcut_action";

    /**
     * Picks the store ProviderFactory returns: AIRDATA for the app-wide file, USER for the
     * per-user file.
     */
    enum Provider {
        AIRDATA,
        USER
    }
}
