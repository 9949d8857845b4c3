/*
 * Runs app startup as a launch screen. On creation it reloads the saved locale for a logged-in
 * user and starts a background translation refresh; each post-resume then checks location
 * permissions (and, before Android 11, storage permissions) and asks for them only once. After
 * that, initApp prepares folders and rotates logs on a worker thread, installs the crash report
 * handler, starts the background service and runs the update check. Unless an update path takes
 * over, control reaches postVersionCheck, which requests manufacturer support data and picks the
 * next screen from login type and terms status. It then finishes this activity. Intents carrying
 * EXTRA_DIRECT_NAVIGATION jump straight to that last stage.
 */
package com.brivevia.uav.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivevia.uav.app.AirDataApplication;
import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.FlightDetailsAPI;
import com.brivevia.uav.app.async.ManufacturerSupportDefinitionAPI;
import com.brivevia.uav.app.async.VersionCheckAPI;
import com.brivevia.uav.app.hdsync.FileObservationService;
import com.brivevia.uav.app.hdsync.StartupSyncFeedback;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.ManufacturerSupport;
import com.brivevia.uav.app.helper.PostMortemReportExceptionHandler;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.service.AirdataService;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.update.AppUpdateCoordinator;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.models.MotdData;
import com.brivevia.uav.core.common.models.VersionCheck;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class IntroActivity extends Hilt_IntroActivity {
	/**
	 * Boolean intent extra: when true, initApp skips all setup and goes straight to
	 * postVersionCheck, and handleNavigation removes it again when the provider is not yet
	 * available.
	 */
	public static final String EXTRA_DIRECT_NAVIGATION = "goToNavigation";
	
	// Crash reporting handler
	protected static PostMortemReportExceptionHandler mDamageReport;
	/**
	 * Returns null until initApp has taken its full setup path at least once in this process.
	 */
	public static PostMortemReportExceptionHandler getmDamageReport() {
		return mDamageReport;
	}

	/**
	 * Both injected fields are package-visible because IntroActivity_MembersInjector assigns them
	 * directly.
	 */
	@Inject Prefs prefs;
	@Inject LocalizationRepository localizationRepository;
	
	// Document URIs for the shared Android/data folder
	private static final Uri androidUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
	/**
	 * Document and tree URIs for the primary volume's Android/data folder through the external
	 * storage documents provider; the two string constants below hold the same authority and
	 * document id.
	 */
	private static final Uri androidTreeUri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
	private static final String EXTERNAL_STORAGE_PROVIDER_AUTHORITY =  "com.android.externalstorage.documents";
	private static final String ANDROID_DOCID = "primary:Android/data";
	private static String TAG = IntroActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		customizeStatusBar();
		super.onCreate(savedInstanceState);
		
		localizationRepository.toString(); // touch the injected repository right away so it is set up before the first screen
		// The stored locale is reloaded only when a session exists; a failure is logged and
		// startup continues.
		if(AppSession.isLoggedIn()) {
			try {
				localizationRepository.reloadLocaleFromPreferencesBlocking(); // loads locale data from prefs, in case of previously activated translations
			} catch (Exception e) {
				Log.e(TAG, "Failed to reload locale from preferences", e);
			}
		}
		
		// asynchronously trigger a localization refresh from the server
		try {
			localizationRepository.refreshInBackground();
		} catch (Exception ignored) { } // failures here are ignored, startup continues regardless
	}
	
	@Override
	protected int initLayout() {
		return R.layout.activity_intro;
	}
	
	@Override
	protected void initUI() {
		// post-install event detection
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "couldn't get package info!");
		}
		if(info != null) {
			Log.d(TAG,"initUI --> info.firstInstallTime: "+info.firstInstallTime+"  info.lastUpdateTime: "+info.lastUpdateTime);
			long lastInstallTime = AppSession.getLastInstallTime();
			// On the very first run the stored time is 0, so it gets set here; the local
			// lastInstallTime still holds 0, so the next check also differs and the flags are
			// reset too (stored 0, firstInstallTime 1700 runs both branches).
			if(lastInstallTime == 0)
			{
				Log.d(TAG,"initUI --> lastInstall == 0");
				AppSession.setLastInstallTime(info.firstInstallTime);
			}
			// A reinstall changes firstInstallTime, for example stored 1000 against 2000, so the
			// permission skip flags kept from the old install are cleared and the new time is
			// stored.
			if(info.firstInstallTime != lastInstallTime)
			{	// install time differs from the stored one, so we restore permission flags to initial values
				Log.d(TAG,"initUI --> resetPermissionFlags");
				resetPermissionFlags();
				AppSession.setLastInstallTime(info.firstInstallTime);
			}
		}
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// resume the Play Store update flow, if one is in progress
		if(AppSettings.isThisTheAppStoreVersion()) {
			AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
			appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
				if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
					// If an in-app update is already running, resume the update.
					try {
						appUpdateManager.startUpdateFlowForResult(
								appUpdateInfo,
								this,
								AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), // immediate (blocking) update flow
								7001);
					} catch (IntentSender.SendIntentException e) {
						Log.e(TAG, "Error starting update flow", e);
					}
				}
			});
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		// onRequestPermissionsResult sets this flag after it has already called initApp, so the
		// resume that follows the permission dialog must not run initApp a second time.
		if(skipNextPostResumeInit) {
			skipNextPostResumeInit = false;
			return;
		}
		// With all permissions granted, initApp runs at once; without them the request is made
		// only the first time, and later resumes continue without the missing permissions.
		if(havePermissions()) {
			initApp();
		} else {
			if(!permissionsRequested) {
				permissionsRequested = true;
				requestPermissionsOnce();
			} else {
				initApp();
			}
		}
	}

	/**
	 * Becomes true once the permission request has been made or answered; it lasts only as long as
	 * this activity instance.
	 */
	private boolean permissionsRequested = false;
	/**
	 * One-shot flag that the next onPostResume consumes and clears.
	 */
	private boolean skipNextPostResumeInit = false;

	/**
	 * Asks only for the permissions still denied, under request code 1001, which
	 * onRequestPermissionsResult matches.
	 */
	private void requestPermissionsOnce() {
		String[] missingPermissions = getMissingPermissions();
		if (missingPermissions.length > 0) {
			ActivityCompat.requestPermissions(this, missingPermissions, 1001);
		} else {
			permissionsRequested = true;
		}
	}

	/**
	 * From Android 11 on, only the two location permissions are required; older versions also need
	 * read and write external storage.
	 */
	private String[] getRequiredPermissions() {
		if (AndroidVersionExtensions.isAndroid11Plus()) {
			return new String[]{
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION
			};
		}
		return new String[]{
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
	}

	/**
	 * Returns false at the first required permission that is not granted.
	 */
	private boolean havePermissions() {
		for (String perm : getRequiredPermissions()) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Keeps the order of getRequiredPermissions; the zero-length array passed to toArray only sets
	 * the element type.
	 */
	private String[] getMissingPermissions() {
		List<String> missing = new ArrayList<>();
		for (String perm : getRequiredPermissions()) {
			if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
				missing.add(perm);
			}
		}
		return missing.toArray(new String[0]);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Grant results are not inspected: any answer to request 1001, granted or denied,
		// continues startup, and the skip flag stops onPostResume from repeating it.
		if (requestCode == 1001) {
			permissionsRequested = true;
			skipNextPostResumeInit = true;
			initApp();
		}
	}
	
	/**
	 * Sets both stored skip flags, the Android/data one and the manage-external-storage one, back
	 * to false.
	 */
	private void resetPermissionFlags() {
		Log.d(TAG,"Resetting permission skip flags...");
		Boolean skip = false;

		AppSession.setAndroidDataPermissionSkipped(skip);
		AppSettings.setAlreadyAskedForManageExternalStorage(skip);
	}
	
	private void initApp() {
		// Get params!
		boolean goToNavigation = getIntent().getBooleanExtra(EXTRA_DIRECT_NAVIGATION, false);
		
		Log.d(TAG,"initApp --> "+goToNavigation);
		// Direct navigation skips initialization and the version check entirely.
		if(goToNavigation) {
			Log.d(TAG, "Redirect to handle navigation...");
			postVersionCheck();
			return;
		}
		
		LogTools.LogAD(TAG,"Initializing app...");

		// initialize application-wide components
		AirDataApplication.initialize(getApplicationContext());
		
		// folder preparation and log rotation run on a separate thread
		Thread folderPrepThread = new Thread(() -> {
			try {
				LogTools.LogAD(TAG,"Preparing folders...");
				prepareFolders();
				LogTools.LogAD(TAG,"Preparing folders done.");
			} catch (Exception e) {
				LogTools.LogAD(TAG,"Exception trying to run prepareFolders from IntroActivity, Error:"+e.getMessage());
			}
			try {
				LogTools.LogAD(TAG,"Rotate log files...");
				LogTools.rotateLogFile();
				LogTools.LogAD(TAG,"Rotate log files done.");
			} catch (Exception e) {
				LogTools.LogAD(TAG,"Exception trying to run rotateLogFile from IntroActivity, Error:"+e.getMessage());
			}
		});
		folderPrepThread.start();

		// Set up the crash report handler
		String crashReportFolder = AppSettings.getCrashReportFolder();
		String reportEmail = getResources().getString(R.string.crashReportLogsTargetEmail);
		// The handler holds this activity only through a weak reference and is kept in the static
		// field.
		mDamageReport = new PostMortemReportExceptionHandler(new WeakReference<>(this));
		mDamageReport.initialize(reportEmail, crashReportFolder);
		
		// Start the background service
		try {
			LogTools.LogAD(TAG,"Starting Nimbus Service");
			startService(new Intent(getApplicationContext(), AirdataService.class));
		} catch (Exception e) {
			String stackTrace = Util.getDebugReport(TAG, e);  // generate debug report
			Log.e(TAG, "Unable to start AirdataService. Stacktrace:\n---------\n" + stackTrace);
		}

		// Check for a version update and then continue
		performVersionCheck();
	}
	
	/**
	 * The manufacturer data request is asynchronous, so handleNavigation runs without waiting for
	 * its result.
	 */
	private void postVersionCheck() {
		// Make sure the manufacturer list is update
		updateManufacturerSupport();
		
		// Move to next step
		handleNavigation();
	}
	
	private void updateManufacturerSupport() {
		// Get manufacturer support information from the servers
		Log.d(TAG, "Loading new manufacturer support data from Nimbus servers...");
		// On success the raw response string is stored as-is under ManufacturerSupportDefinitions;
		// failure and offline only log, so whatever was stored before stays.
		ManufacturerSupportDefinitionAPI.makeRequest(new APICallback<String>() {
			
			@Override
			public void onSuccess(String object) {
				Log.d(TAG, "Manufacturer support data fetched successfully. ");
				AppData.save(AppData.AppDataKey.ManufacturerSupportDefinitions, object);
			}
			
			@Override
			public void onFailure(String message) {
				Log.d(TAG, "Failed to get manufacturer support - message: " + message);
			}
			
			@Override
			public void onOffline() {
				Log.d(TAG, "Failed to get manufacturer support - App is offline.");
			}
		});
	}
	
	/**
	 * Collects the package of every launcher activity; a package with several launcher activities
	 * appears more than once.
	 */
	private List<String> getInstalledApps(){
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		List<String> packageNames = new ArrayList<>();
		List<ResolveInfo> allApps = getPackageManager().queryIntentActivities(i, PackageManager.MATCH_ALL);
		for(ResolveInfo ri : allApps) {
			packageNames.add(ri.activityInfo.packageName);
		}
		return packageNames;
	}
	
	/**
	 * Keeps only the supported-package entries whose key is an installed launcher package;
	 * duplicates from getInstalledApps just overwrite the same key.
	 */
	private Map<String, String> getInstalledSupportedApps() {
		Map<String, String> allSupportedMutant = ManufacturerSupport.getSupportedAndroidDataPackageNames();
		Map<String, String> supportedMutant = new HashMap<>();
		
		List<String> installedApps = getInstalledApps();
		for(String app : installedApps) {
			if(allSupportedMutant.containsKey(app)) {
				supportedMutant.put(app, allSupportedMutant.get(app));
			}
		}
		
		return supportedMutant;
	}
	
	private void performVersionCheckLegacy() {
		VersionCheckAPI.requestVersionCheck(
				this,
				prefs.getSavedDeviceLocation(),
				new APICallback<VersionCheck>() {
			@Override
			public void onSuccess(VersionCheck appInfo) {
				// Save motd
				MotdData motdData = new MotdData(appInfo.motd, appInfo.motdEpoch, appInfo.motdCategory, appInfo.motdMode);
				prefs.getMotdPrefs().saveFromVersionCheck(motdData);
				AppSession.setRecentflightsThumbnailCreditText(appInfo.recentFlightsThumbnailMapCredit);

				// Check for newer version
				if(BuildConfig.APP_VERSION_CODE < appInfo.appVersion) {
					Log.d(TAG, "Showing popup.");
					
					// Only use the Play Store popup when Play services are available
					boolean hasPlayServices = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(IntroActivity.this) == ConnectionResult.SUCCESS);
					// The Play Store popup needs both a store build and available Play services;
					// otherwise an APK link is required, and without one startup just continues.
					if (AppSettings.isThisTheAppStoreVersion() && hasPlayServices) {
						showPlayStoreUpdatePopup(appInfo.updateText);
					} else {
						// A direct APK download needs a download link
						if(appInfo.apkDownloadLink == null || appInfo.apkDownloadLink.isEmpty()) {
							// No link, continue
							IntroActivity.this.postVersionCheck();
							
						} else {
							// Open the update screen with the APK link
							startVersionUpdateActivity(appInfo);
						}
					}
				} else {
					// No need for an update
					IntroActivity.this.postVersionCheck();
				}
			}
			
			// Failure and offline never block startup; both continue as if no update existed.
			@Override
			public void onFailure(String message) {
				IntroActivity.this.postVersionCheck();
			}
			
			@Override
			public void onOffline() {
				IntroActivity.this.postVersionCheck();
			}
			
		});
	}

	/**
	 * The coordinator reports through three callbacks. The first receives whether it handled the
	 * update itself and continues only when it did not. The second calls postVersionCheck whenever
	 * it is invoked. The third receives the version info, whose message of the day is saved only
	 * for a logged-in user.
	 */
	private void performVersionCheck() {
		AppUpdateCoordinator.checkForUpdate(
				this,
				prefs.getSavedDeviceLocation(),
				new ValueCallback<Boolean>() {
					@Override
					public void callback(Boolean handled) {
						if (!handled) {
							postVersionCheck();
						}
					}
				},
				this::postVersionCheck,
				info -> {
					if (AppSession.isLoggedIn()) {
						// Save motd
						MotdData motdData = new MotdData(info.motd, info.motdEpoch, info.motdCategory, info.motdMode);
						prefs.getMotdPrefs().saveFromVersionCheck(motdData);
					}
				});
	}

	/**
	 * Creates the sync cache and crash report folders when they are missing; a failed mkdirs is
	 * only logged.
	 */
	private void prepareFolders() {
		Log.d(TAG,"Preparing folders...");
		String[] folders = new String[] {
				AppSettings.getSyncCacheFolder(),
				AppSettings.getCrashReportFolder()
		};
		
		// Check folders!
		for(String folder : folders) {
			File folderFile = new File(folder);
			Log.d(TAG, "prepareFolders() Checking folder " + folderFile.getAbsolutePath());
			if(!folderFile.exists()) {
				Log.d(TAG, "prepareFolders() Not present. Creating.");
				if(!folderFile.mkdirs()) {
					Log.d(TAG, "prepareFolders()  Failed!!");
				} else {
					Log.d(TAG, "prepareFolders()  Created.");
				}
			} else {
				Log.d(TAG, "prepareFolders() Folder found.");
			}
		}
	}

	private void handleNavigation() {
		if (!AppSettings.isProviderAvailable()) {
			Log.d(TAG, "IntroActivity, handleNavigation(), provider not available, calling initApp");
			// The direct-navigation path skips the setup that makes the provider available.
			getIntent().removeExtra(EXTRA_DIRECT_NAVIGATION);
			initApp();
		} else if (AppSession.getLoginType() != LoginAPI.LoginType.NONE) {
			if (AppSession.getLoginType() == LoginAPI.LoginType.FULL || AppSession.getLoginType() == LoginAPI.LoginType.OFFLINE) {
				// offline login retry
				UserManager.doOfflineLogin(
						AppSession.getUserUniqueId(),
						(result, isValidLogin) -> {
							if (isValidLogin) {
								handleNavigationIntent();
							} else {
								// FAIL --> Go to the main screen and perform logout
								Intent intent = new Intent(getApplicationContext(), MainComposeActivity.class);
								intent.putExtra("perform_logout", true);
								startActivity(intent);
								finish();
							}
						}
				);
			} else if (AppSession.getLoginType() == LoginAPI.LoginType.TOKEN) {
				// token login retry
				UserManager.doTokenLogin(
						AppSession.getUserUploadToken(),
						success -> handleNavigationIntent()
				);
			}
		} else {
			handleNavigationIntent();
		}
	}
	
	/**
	 * Defaults to the login screen. A logged-in user goes to the terms screen when acceptance is
	 * needed. Otherwise the user goes to the main screen, after the template download starts and,
	 * with auto upload on, a catch-up sync whose result goes to StartupSyncFeedback.
	 */
	private void handleNavigationIntent() {
		Intent intent = new Intent(this, LoginComposeActivity.class);
		
		// Handle login type and action
		if(AppSession.getLoginType() != LoginAPI.LoginType.NONE) {
			// We have a logged in user! Create intent based on agreement status.
			if(AppSettings.needsTermsAcceptance()) {
				// User needs to accept terms (again?)...
				LogTools.LogAD(TAG,"Current terms not yet accepted by this user, going to the agreement screen");
				
				// Open the agreement screen
				intent = new Intent(this, FirstLoginActivity.class);
			} else {
				// Restart last users session and move to the main activity.
				LogTools.LogAD(TAG,"Resuming last users session");
				
				// fetch the latest upload form definition from the server
				FlightDetailsAPI.downloadFlightDetailsTemplate();

				// Start full file sync (catch up) after login
				if(AppSettings.isAutoUploadEnabled()) {
					FileSyncManager.doSyncWithResult(getApplicationContext(), StartupSyncFeedback::publish);
				}
				
				// Go to the main screen
				intent = new Intent(this, MainComposeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
		}
		// Perform finish and clean startup activity stack
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags just before replaces any earlier flags, so every target here starts with only
		// FLAG_ACTIVITY_CLEAR_TOP.
		startActivity(intent);
		
		// Start sync services
		if(AppSettings.isAutoUploadEnabled()) {
			// With auto upload on, the file monitor job is scheduled when FileSyncManager reports
			// it is needed, and the sync services start only if the file observer is not already
			// running.
			if(FileSyncManager.needJobScheduler()) {
				FileSyncManager.scheduleFileMonitorJob();
			}
			// Start sync services if the file observer is not running
			if(!FileObservationService.isRunning()) {
				FileSyncManager.startSyncServices();
			}
		}
		
		// Finish activity to prevent stacking
		finish();
	}
	
	/**
	 * The dialog cannot be cancelled, so the user must pick a button. Update opens the store
	 * listing, falls back to the web page when no store app handles the link, and does not
	 * continue startup. Skip continues to postVersionCheck.
	 */
	private void showPlayStoreUpdatePopup(final String updateText) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		alert.setTitle(getString(R.string.update_dialog_title));
		alert.setMessage(updateText);
		
		alert.setPositiveButton(LocalizationHelper.get(this, R.string.common_update), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {// Try and open the app store
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivevia.uav.app")));
				} catch (ActivityNotFoundException anfe) {
					// If app store is not found, open the browser.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://nimbus-vendor.example/ad/")));
				}
				dialog.dismiss();
			}
		});
		alert.setNegativeButton(LocalizationHelper.get(this, R.string.common_skip), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				IntroActivity.this.postVersionCheck();
			}
		});
		
		alert.setCancelable(false);
		alert.show();
	}
	
	/**
	 * The APK link travels as the intent data and the two texts as extras; finishing here ends
	 * this startup path, so leaving the update screen does not return to it.
	 */
	private void startVersionUpdateActivity(final VersionCheck vcheckResponse) {
		Intent intent = new Intent(this, UpdateActivity.class);
		
		intent.setData(Uri.parse(vcheckResponse.apkDownloadLink));
		intent.putExtra("updateText", vcheckResponse.updateText);
		intent.putExtra("manualUpdateLink", vcheckResponse.manualDownloadPageLink);
		
		startActivity(intent);
		finish();
	}
}
