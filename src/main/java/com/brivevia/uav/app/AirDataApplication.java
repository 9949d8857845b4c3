/*
 * Sets up process-wide services when the app starts, and supplies the WorkManager and Coil
 * configuration. onCreate fixes light mode, lets Hilt inject the fields, installs the network and
 * image-loading helpers and turns off Mapbox event collection. It then calls initialize, which
 * starts Firebase, stores the context and brings up settings, session and the feature providers.
 * Background work is scheduled only after that, and some of it depends on session checks.
 * onTrimMemory drops cached data when memory runs low.
 */
package com.brivevia.uav.app;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import com.brivevia.uav.app.async.LegalAcceptanceAPI;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.core.common.helpers.WebViewUtils;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.ParrotLogDirectoryInitializer;
import com.brivevia.uav.app.navigation.ChecklistFormProviderImpl;
import com.brivevia.uav.app.navigation.ChecklistListProviderImpl;
import com.brivevia.uav.app.navigation.ChecklistMediaUploaderImpl;
import com.brivevia.uav.app.navigation.ChecklistSubmitProviderImpl;
import com.brivevia.uav.app.navigation.DocumentViewerLauncherImpl;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.shortcuts.ShortcutPublisher;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.core.common.FeatureInitializer;
import com.brivevia.uav.core.common.helpers.LocationUtils;
import com.brivevia.uav.core.common.helpers.NetworkUtilsInitializer;
import com.brivevia.uav.core.common.location.ForegroundLocationRefresher;
import com.brivevia.uav.core.common.network.LegacyImageLoaders;
import com.brivevia.uav.core.common.network.LegacyMapboxHttpService;
import com.brivevia.uav.core.common.network.LegacyTrustAnchors;
import com.brivevia.uav.core.common.work.SyncCleanupWorker;
import com.brivevia.uav.core.logging.worker.LogCleanupWorker;
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.mapbox.common.TelemetryUtils;

import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

/**
 * The entry point of the application; it initialises the application.
 */
@HiltAndroidApp
public class AirDataApplication extends Hilt_AirDataApplication implements Configuration.Provider, ImageLoaderFactory {

    public static final String TAG = "AirdataApp";

    /**
     * Hilt injects this in super.onCreate, so it is null until that call returns.
     */
    @Inject
    ForegroundLocationRefresher foregroundLocationRefresher;

    // Non-private so Hilt injects from the Application object.
    @Inject
    NetworkUtilsInitializer networkUtilsInitializer;

    /**
     * Lets WorkManager build workers through Hilt, so workers can receive injected dependencies.
     */
    @Inject
    HiltWorkerFactory workerFactory;

    /**
     * Coil calls this to build its singleton loader, and the shared helper builds it.
     */
    @Override
    public ImageLoader newImageLoader() {
        return LegacyImageLoaders.coilLoader(this);
    }

    /**
     * The JobScheduler ID range 0x10000 to 0x10FFF holds 4096 IDs, kept apart from other job IDs.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .setMinimumLoggingLevel(4)
                .setJobSchedulerJobIdRange(0x10000, 0x10FFF)
                .build();
    }

    @Override
    public void onCreate() {

        // Set before super.onCreate, so light mode is fixed before injection and before any
        // activity starts.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Fields are injected here, so no injected field may be used above this line.
        super.onCreate();

        LegacyTrustAnchors.installIfNeeded();
        LegacyMapboxHttpService.installIfNeeded();
        LegacyImageLoaders.installPicassoIfNeeded(this);
        // A failure to turn off Mapbox telemetry is reported to Crashlytics. The inner catch also
        // swallows reporting errors, because Firebase is only initialised later, so startup
        // continues either way.
        try {
            TelemetryUtils.setEventsCollectionState(false, null);
        } catch (Throwable t) {
            try {
                FirebaseCrashlytics.getInstance().recordException(t);
            } catch (Throwable ignored) { }
        }

        // Loads the time-zone data that the ThreeTenABP date-time classes need before first use.
        AndroidThreeTen.init(this);

        // Touch the injected initializer so it is created eagerly.
        networkUtilsInitializer.toString();

        foregroundLocationRefresher.register();

        // Runs before the settings, session and worker calls below, so those classes are
        // initialised before onCreate queries them.
        initialize(getApplicationContext());

        AppSettings.resetFreeFlight8AskedFlagOnceForEng736();

        ParrotLogDirectoryInitializer.ensureFreeFlightLogsDirectory(getApplicationContext());

        LogTools.LogAD(TAG, "Application created...");

        LogCleanupWorker.Companion.schedule(this, 30);
        LegalAcceptanceAPI.retryPendingOnLaunch(this);
        // The signed-in user's sync history is pruned (20 sessions, 45 days) at each start.
        if (AppSession.isLoggedIn()) {
            SyncCleanupWorker.Companion.scheduleForUser(this, AppSession.getUserUniqueId());
        }
        // Log sync is queued on every start, but the drone and battery worker only when manual
        // flight is shown.
        ManualFlightLogSyncHelper.enqueueSyncWork(this);
        if (AppSession.showManualFlight()) {
            ManualFlightLogSyncHelper.enqueueDroneAndBatteryWorker(this);
        }
        ShortcutPublisher.publishCurrent(getApplicationContext());
    }

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);
        // TRIM_MEMORY_RUNNING_LOW is 10, so levels 10, 15, 20 or 80 clear the cache, while 5
        // (RUNNING_MODERATE) leaves it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            try {
                AppData.clearCache();
                LogTools.LogAD(TAG, "onTrimMemory(" + level + "): cleared AppData cache");
            } catch (Exception e) {
                Log.w(TAG, "onTrimMemory cleanup failed: " + e.getMessage());
            }
        }
    }

    /**
     * Static, so it works only on the context passed in, and onCreate passes the application
     * context.
     */
    public static void initialize(Context context) {
        FirebaseApp.initializeApp(context);

        // "N/A" is logged if toString throws, and the value is used only in the log line below.
        String contextAsString = "N/A";
        try {
            contextAsString = context.toString();
        } catch (Exception ex) {
            //ignore exception
        }

        AppContext.set(context);
        WebViewUtils.setCookieUrl(context.getString(R.string.app_home));
        LogTools.LogAD("AD", "In AirDataApplication initialize(), setting context now to: " + contextAsString);

        LogTools.LogAD(TAG, "Initializing app settings...");
        AppSettings.init();

        LogTools.LogAD(TAG, "Initializing app session...");
        AppSession.init();

        // Comes after both init calls, so the instances handed over have been initialised.
        FeatureInitializer.initialize(AppSession.getInstance(), AppSettings.getInstance());
        // Each provider is registered as a fresh instance of the app's own implementation.
        FeatureInitializer.setChecklistListProvider(new ChecklistListProviderImpl());
        FeatureInitializer.setChecklistSubmitProvider(new ChecklistSubmitProviderImpl());
        FeatureInitializer.setChecklistFormProvider(new ChecklistFormProviderImpl());
        FeatureInitializer.setChecklistMediaUploader(new ChecklistMediaUploaderImpl());
        FeatureInitializer.setDocumentViewerLauncher(new DocumentViewerLauncherImpl());

        LogTools.LogAD(TAG, "Initializing complete.");

        LogTools.LogAD(TAG, LocationUtils.INSTANCE.getLocationPermissionLog(context));
    }
}
