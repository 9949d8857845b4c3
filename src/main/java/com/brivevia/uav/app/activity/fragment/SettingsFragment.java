/*
 * Drives the app's settings screen: it inflates the layout, relabels its views in the in-app
 * locale, and binds switches and selectors to AppSettings. Visibility of permission buttons and
 * sync-status rows is decided inside FileUtils.checkAdReadThenCreate callbacks, combined with
 * Shizuku checks and the Android version. The language list is fetched on a worker thread, with a
 * fallback to an asset file and then a fixed list; a new choice is applied through
 * LocalizationRepository, after which the activity is recreated or the views are relabelled in
 * place. A sync-stats callback is registered in onResume and cleared in onPause, so stats refresh
 * only while the fragment is resumed. Setup needs the view to exist, which is why
 * onActivityCreated, not onCreateView, wires the controls.
 */
package com.brivevia.uav.app.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.SettingsActivity;
import com.brivevia.uav.app.activity.abs.AbstractActivity;
import com.brivevia.uav.app.adapter.LanguageSpinnerAdapter;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.UserSettingsAPI;
import com.brivevia.uav.app.hdsync.FileObservationService;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.ui.SupportedAppsActivity;
import com.brivevia.uav.app.ui.dialog.ResetWelcomePopupsDialogFragment;
import com.brivevia.uav.app.ui.dialog.ResetWelcomePopupsDialogListener;
import com.brivevia.uav.app.ui.widget.SettingsOptionSelector;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.api.LanguagesApiHelper;
import com.brivevia.uav.core.common.api.LanguagesApiService;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.DialogUtils;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.brivevia.uav.core.common.helpers.ShizukuUtil;
import com.brivevia.uav.core.common.models.Language;
import com.brivevia.uav.core.common.models.LanguagesResponse;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.common.storage.UnitSystem;
import com.brivevia.uav.core.localization.LocaleResolver;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

@AndroidEntryPoint
public class SettingsFragment extends Hilt_SettingsFragment {

	/**
	 * Used only by buildLanguageSelector's worker thread to fetch the remote language list.
	 */
	@Inject
	LanguagesApiService languagesApiService;

	/**
	 * Receives the set of supported locales from whichever language list is loaded, supplies the
	 * current locale when no user choice is saved, and applies a new locale with a blocking call
	 * that is kept off the main thread.
	 */
	@Inject
	LocalizationRepository localizationRepository;

	/**
	 * Read first when working out the current locale; a null user-selected locale means the
	 * repository's current value is used instead.
	 */
	@Inject
	LocalizationPrefs localizationPrefs;

	/**
	 * Supplies the saved device location sent with debug data and the message-of-the-day prefs
	 * cleared by the reset dialog.
	 */
	@Inject
	Prefs prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Log tag shared by every Log call in this class except the one in setSyncStatValues' catch
	 * block.
	 */
	public static final String TAG = "SettingsFragment";
	/**
	 * Read once, near the end of onActivityCreated, to show or hide flightStatsPanel, so
	 * setStatsEnabled only has an effect when called before that point. false gives INVISIBLE,
	 * which keeps the panel's space in the layout.
	 */
	private boolean statsPanelEnabled = true;
	/**
	 * Set to true inside the access-check callback in onActivityCreated when the import button is
	 * made visible; nothing in this class sets it back to false.
	 */
	private boolean importFlightLogsButtonShown = false;

	/**
	 * Checks if Shizuku setup is needed (installed but no permission or service not bound)
	 */
	private boolean needsShizukuSetup(SettingsActivity settingsActivity) {
		// Check if Shizuku setup is needed (installed but no permission or service issues)
		return ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(settingsActivity)
				&& (!ShizukuUtil.hasShizukuPermission(settingsActivity)
				|| !settingsActivity.shizukuViewModel.isShizukuServiceBound());
	}


	/**
	 * Plain factory that passes no arguments bundle; all state comes from AppSettings, AppSession
	 * and the injected prefs.
	 */
	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	/**
	 * Inflates with attachToRoot false because the fragment manager adds the view itself. It then
	 * overwrites each mapped view's text with the string resolved through ViewLocalizationHelper,
	 * so labels follow the in-app locale rather than the XML text. relocalizeViews repeats this
	 * same map, so any id added here must be added there too.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		
		// Apply localization to all text views
		Map<Integer, Integer> viewTextMap = new HashMap<>();
		
		// Auto sync section
		viewTextMap.put(R.id.textView5, R.string.app_settings_auto_sync);
		viewTextMap.put(R.id.textView7, R.string.app_settings_sync_using_wifi_only);
		
		// Time period section
		viewTextMap.put(R.id.textView3, R.string.app_settings_days_to_sync);
		
		// Unit system section
		viewTextMap.put(R.id.unitSystemLabel, R.string.app_settings_unit_system);
		
		// Language section
		viewTextMap.put(R.id.languageLabel, R.string.app_settings_language);
		
		// Dev mode language section
		viewTextMap.put(R.id.devModeLanguageLabel, R.string.app_settings_dev_mode_language);
		
		// Player landscape default
		viewTextMap.put(R.id.textView8, R.string.app_settings_player_landscape_default);
		
		// Stats panel
		viewTextMap.put(R.id.textView6, R.string.app_settings_flight_sync_stats);
		viewTextMap.put(R.id.lastSyncedTimeLabel, R.string.app_settings_flight_sync_stats_last_synced_time);
		viewTextMap.put(R.id.lastSyncedFlightsLabel, R.string.app_settings_flight_sync_stats_last_synced_flights);
		viewTextMap.put(R.id.totalSyncedFlightsLabel, R.string.app_settings_flight_sync_stats_total_synced_flights);
		// The three stat values start as placeholder strings (a separator and zeros);
		// setSyncStatValues replaces them with real figures once the fragment resumes.
		viewTextMap.put(R.id.lastSyncedTime, R.string.app_settings_sync_stats_separator);
		viewTextMap.put(R.id.lastSyncedFlights, R.string.app_settings_sync_stats_zero);
		viewTextMap.put(R.id.totalSyncedFlights, R.string.app_settings_sync_stats_zero);
		
		// Buttons
		viewTextMap.put(R.id.askForPermission, R.string.app_settings_button_manage_permissions);
		// The hint text whose visibility updatePermissionsUi toggles together with the
		// askForPermission button.
		viewTextMap.put(R.id.reviewPermissionsNeeded, R.string.app_permission_missing_permissions);
		viewTextMap.put(R.id.syncNowButton, R.string.app_settings_button_sync_now);
		viewTextMap.put(R.id.importFlightLogsButton, R.string.app_batch_upload);
		viewTextMap.put(R.id.clearMotdButton, R.string.app_settings_button_reset_message_of_day);
		viewTextMap.put(R.id.sendDebugData, R.string.app_debug_send_debug_info_to_airdata);
		viewTextMap.put(R.id.deleteAccount, R.string.app_settings_button_delete_account);
		
		// Apply localization to all views
		ViewLocalizationHelper.localizeViews(view, requireActivity(), viewTextMap);
		
		return view;
	}

	@Override
	public void onResume() {
		// Must run before the callback is registered, as Fragment requires super.onResume to be
		// called.
		super.onResume();
		// Lets AppSettings push fresh stats while this screen is visible. setSyncStatValues posts
		// its work through runOnUiThread, so the callback may be invoked from any thread.
		AppSettings.setSyncStatsCallback(() -> {
            this.setSyncStatValues();
        });
		// Immediate refresh, so stats that changed while the fragment was paused appear without
		// waiting for the next callback.
		setSyncStatValues();
		
		// Refresh permissions UI when returning from permission screens
		if (getView() != null) {
			// Re-evaluated on every resume because the user may come back from a system permission
			// screen with different access; refreshPermissionsUi also checks for a null view
			// itself.
			refreshPermissionsUi();
		}
	}

	@Override
	public void onPause() {
		// Cleared before super.onPause so AppSettings holds no callback into this fragment while
		// it is paused.
		AppSettings.resetSyncStatsCallback();

		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView has returned the view; the selector builders below call
		// getView().findViewById without a null check and rely on that order.
		super.onActivityCreated(savedInstanceState);

		// Must run before the code below, because both builders dereference getView() directly.
		buildSyncTimePeriodSelector();
		buildUnitSystemSelector();
		
		// Initialize language spinner
		buildLanguageSelector();

		// Everything below this point needs the inflated view; without it, only the three
		// selectors above have been set up.
		if (getView() != null) {
			// Find elements BEFORE they're used
			final Button btnImportFlightLogs = getView().findViewById(R.id.importFlightLogsButton);
			final Button syncNow = getView().findViewById(R.id.syncNowButton);
			final Button btnClearMotd = getView().findViewById(R.id.clearMotdButton);

			// Handle permission buttons
			final Button btnAskPermission = getView().findViewById(R.id.askForPermission);

			// Add debug button here
			final Button sendDebugDataBtn = getView().findViewById(R.id.sendDebugData);

			// Version + source info
			@Nullable TextView versionName = getView().findViewById(R.id.versionName);
			@Nullable TextView versionBuild = getView().findViewById(R.id.versionBuild);
			@Nullable TextView flavorDistro = getView().findViewById(R.id.flavorDistro);
			@Nullable TextView flavorServer = getView().findViewById(R.id.flavorServer);

			// Labels come from LocalizationHelper so they follow the in-app locale;
			// relocalizeViews builds the same four strings, so edits must be made in both places.
			String strVersionLabel = LocalizationHelper.get(requireContext(), R.string.settings_version_label);
			String strBuildLabel = LocalizationHelper.get(requireContext(), R.string.settings_build_label);
			String strDistributionLabel = LocalizationHelper.get(requireContext(), R.string.settings_distribution_label);
			String strServerLabel = LocalizationHelper.get(requireContext(), R.string.settings_server_label);

			// The same four texts are written again in relocalizeViews after a language change;
			// keep both copies in step.
			versionName.setText(strVersionLabel + "2.3.0.23");
			versionBuild.setText(strBuildLabel + BuildConfig.APP_VERSION_CODE);
			flavorDistro.setText(strDistributionLabel + "apk");
			flavorServer.setText(strServerLabel + "production");

			// Find the SettingsOptionSelector for unit system
			SettingsOptionSelector unitSystemSelector = getView().findViewById(R.id.unitSystemSelector);
			TextView unitSystemLabel = getView().findViewById(R.id.unitSystemLabel);

			// Show or hide unit system based on login type
			if (AppSession.getLoginType() == LoginAPI.LoginType.TOKEN) {
				// Token logins hide the unit system control and its label; INVISIBLE, unlike GONE,
				// keeps their space so the layout below does not shift.
				unitSystemSelector.setVisibility(View.INVISIBLE);  // Hide the unit system control
				unitSystemLabel.setVisibility(View.INVISIBLE);
			}
			else {
				unitSystemSelector.setVisibility(View.VISIBLE);  // Show the unit system control
				unitSystemLabel.setVisibility(View.VISIBLE);
			}

			// Configure the switches
			SwitchCompat autoSyncSwitch = getView().findViewById(R.id.autosync_switch);
			SwitchCompat requireWifiSwitch = getView().findViewById(R.id.sync_wifi_only);
			SwitchCompat playerForceLandscapeSwitch = getView().findViewById(R.id.player_force_landscape);

			// The state is set before the listener is attached, so restoring the saved value does
			// not fire the listener and restart the sync services.
			autoSyncSwitch.setChecked(AppSettings.isAutoUploadEnabled());
			autoSyncSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
				// Must be persisted before setSyncServiceState runs, because that method re-reads
				// isAutoUploadEnabled and would otherwise skip starting the services.
				AppSettings.setAutoUploadEnabled(isChecked);
				setSyncServiceState(isChecked);

				// Null when the fragment has detached; the setting and the service state have
				// already been changed by then, so only the permission prompt is skipped.
				SettingsActivity settingsActivity = (SettingsActivity) getActivity();
				if (null == settingsActivity) {
					return;  // TODO - Some other handling here?
				}

				// On enable, all-files access is requested first. If it is refused, Android/data
				// read and create access is checked, and below Android 12 the data-permission
				// activity is launched with those results and the current auto-upload flag. On
				// Android 12 and up, a refusal leads to nothing further here.
				if (isChecked) {
					// Trigger permission check and flow when enabling automatic sync
					FileUtils.requestManageExternalStorageRuntimeIfNeeded(getView().getContext(), isGranted -> {
						if (isGranted) {
							// Full storage access acquired; no additional step needed
						} else {
							FileUtils.checkAdReadThenCreate(settingsActivity, (read_ok, create_ok) -> {
								// The data-permission activity is launched only below Android 12;
								// on 12 and up the refused path ends silently.
								if (!AndroidVersionExtensions.isAndroid12Plus()) {
									FileAccessSupportUtils.startAndroidDataPermissionActivity(
											settingsActivity,
											read_ok,
											create_ok,
											AppSettings.isAutoUploadEnabled(),
											false,
											false,
											false,
											"MainActivity > onPostResume"
									);
								}
								// The callbacks are Kotlin function types, so each must return
								// Unit.INSTANCE.
								return Unit.INSTANCE;
							});
						}
						return Unit.INSTANCE;
					});
				} else {
					// When disabling auto-sync, refresh permission/sync status UI
					refreshPermissionsUi();
				}
			});

			requireWifiSwitch.setChecked(AppSettings.isOnlyAllowedToSyncViaWifi());
			requireWifiSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
				AppSettings.setOnlyAllowedToSyncViaWifi(isChecked);
				// The file-monitor job is rescheduled right away, so the new Wi-Fi-only constraint
				// applies without a restart.
				FileSyncManager.scheduleFileMonitorJob();
			});

			// Same pattern as above: the checked state is restored before the listener is
			// attached, so the saved value is not written back.
			playerForceLandscapeSwitch.setChecked(AppSettings.isPlayerForceLandscapeEnabled());
			playerForceLandscapeSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
				AppSettings.setPlayerForceLandscapeEnabled(isChecked);
			});

			// Developer mode language toggle (always hidden)
			View devModeLanguagePanel = getView().findViewById(R.id.devModeLanguagePanel);
			SwitchCompat devModeLanguageSwitch = getView().findViewById(R.id.dev_mode_language_switch);
			TextView devModeLanguageLabel = getView().findViewById(R.id.devModeLanguageLabel);
			// The user id is captured once, when the view is set up, and is used later by the
			// debug-data export for the sync repository; a user change after that point is not
			// seen by the button.
			final String lastSyncedUserId = UserManager.getLastLoginUserUniqueId();
			
			// Always hide dev mode language toggle
			if (devModeLanguagePanel != null) {
				// The panel is hidden on every pass, whatever the dev-mode language pref holds.
				devModeLanguagePanel.setVisibility(View.GONE);
			}

			// From here on, every step needs the host activity. When it is null, the sync, import,
			// debug, delete and stats setup below is never done.
			final SettingsActivity settingsActivity = (SettingsActivity) getActivity();
			if (null == settingsActivity) {
				return;
			}

			// The Sync Now button runs startSync, which shows a message and starts the manual sync
			// one second later.
			syncNow.setOnClickListener(v -> startSync());

			// Set click listener for clearMotdButton
			btnClearMotd.setOnClickListener(v -> {
				final Context ctx = requireContext();
				if (ctx != null) {
					showResetWelcomePopupsDialog(ctx);
				}
			});

			// Decides the import and manage-permissions buttons once access is known. The import
			// button shows when read+create access is missing on Android 12+, or when Build.MODEL
			// matches one fixed value; the manage button then hides. Otherwise the manage button
			// shows only if Shizuku is installed and access is missing or setup is needed.
			// Example: Android 11, read denied, Shizuku bound with permission: the first test
			// fails, then hasShizuku && !read_n_create_ok makes it visible. updatePermissionsUi
			// also sets askForPermission, so whichever callback runs last decides its visibility.
			FileUtils.checkAdReadThenCreate(settingsActivity, (read_ok, create_ok) -> {
				boolean read_n_create_ok = (read_ok && create_ok);

				// Check current permission status
				boolean hasShizuku = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(settingsActivity);
				
				// Independent button visibility logic:
				// Import button: Shown when app has NO full data access
				// Manage Permissions button: Shown when app HAS Shizuku installed but needs setup
				
				boolean shizukuNeedsSetup = needsShizukuSetup(settingsActivity);
				
				// For RCPad, always show import button
				if ((!read_n_create_ok && AndroidVersionExtensions.isAndroid12Plus())
						|| "RCPad".equals(Build.MODEL)) {
					// No full access to Android/Data - show import button, hide manage permissions
					btnImportFlightLogs.setVisibility(View.VISIBLE);
					btnAskPermission.setVisibility(View.GONE);
					// Records that the import path was chosen; set only in this branch.
					importFlightLogsButtonShown = true;
				} else {
					// Has Android/Data access - hide import button
					btnImportFlightLogs.setVisibility(View.GONE);

					// Show manage permissions if has Shizuku but needs setup
					if (hasShizuku && (!read_n_create_ok || shizukuNeedsSetup)) {
						btnAskPermission.setVisibility(View.VISIBLE);
						// These debug lines record which branch set the manage-permissions button,
						// to match against the summary logged below.
						Log.d(TAG, "  Setting manage permissions button VISIBLE");
					} else {
						btnAskPermission.setVisibility(View.GONE);
						Log.d(TAG, "  Setting manage permissions button GONE");
					}
				}

				// Logged after the visibility change, so the summary reflects the inputs that
				// produced it.
				Log.d(TAG, "Button visibility logic:");
				Log.d(TAG, "  readOk: " + read_ok);
				Log.d(TAG, "  createOk: " + create_ok);
				Log.d(TAG, "  hasSyncIssues: " + !read_n_create_ok);
				Log.d(TAG, "  shizukuInstalled: " + hasShizuku);
				Log.d(TAG, "  shizukuNeedsSetup: " + shizukuNeedsSetup);
				Log.d(TAG, "  autoSyncEnabled: " + autoSyncSwitch.isEnabled());

				return Unit.INSTANCE;
			});

			// Opens SupportedAppsActivity; nothing happens when the fragment has detached.
			btnImportFlightLogs.setOnClickListener(view -> {
				try {
                    Activity activity = getActivity();
                    if (null != activity) {
                        Intent supportAppsIntent = new Intent(activity, SupportedAppsActivity.class);
                        activity.startActivity(supportAppsIntent);
                    }
					
				} catch (Exception e) {
					// Any failure to launch shows a long toast with the localized error text
					// followed by the exception message.
					Toast.makeText(getContext(),
							LocalizationHelper.get(getContext(), R.string.settings_error_supported_apps) + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			});
			
			// === App permissions section: non-blocking refresh + explicit button handler ===
			refreshPermissionsUi();

			// The button is disabled and relabelled first, then six exports are collected inline,
			// in this click handler. Each export has its own try block, so a failure leaves only
			// that part as JsonNull while the others are still sent.
			sendDebugDataBtn.setOnClickListener(v -> {
				try {
					sendDebugDataBtn.setClickable(false);
					sendDebugDataBtn.setText(LocalizationHelper.get(getContext(), R.string.settings_sending));
				} catch (Exception ignored) {
				}

				// Collect all debug data
				JsonElement dbFlightExport = JsonNull.INSTANCE;
				JsonElement dbAppLogExport = JsonNull.INSTANCE;
				JsonElement dbFlightSyncExport = JsonNull.INSTANCE;
				JsonElement dbChecklistExport = JsonNull.INSTANCE;
				JsonElement dbStreamingExport = JsonNull.INSTANCE;
				JsonElement dbSyncRepoExport = JsonNull.INSTANCE;

				if (null != settingsActivity) {
					try {
						dbFlightExport = JsonParser.parseString(settingsActivity.manualFlightViewModel.exportDbForDebugBlocking());
					} catch (Exception ignored) {
					}
					try {
						// Each log category name selects one export list, and every entry is
						// parsed as a JSON string. A single unparsable entry throws, which leaves
						// that whole category as JsonNull.
						List<String> ls = settingsActivity.logViewModel.exportDbForDebugBlocking("app_log");
						JsonArray debugArray = new JsonArray();
						for (String l : ls) {
							debugArray.add(JsonParser.parseString(l));
						}
						dbAppLogExport = debugArray;
					} catch (Exception ignored) {
					}
					try {
						List<String> ls = settingsActivity.logViewModel.exportDbForDebugBlocking("flight_sync");
						JsonArray debugArray = new JsonArray();
						for (String l : ls) {
							debugArray.add(JsonParser.parseString(l));
						}
						dbFlightSyncExport = debugArray;
					} catch (Exception ignored) {
					}
					try {
						List<String> ls = settingsActivity.logViewModel.exportDbForDebugBlocking("checklist");
						JsonArray debugArray = new JsonArray();
						for (String l : ls) {
							debugArray.add(JsonParser.parseString(l));
						}
						dbChecklistExport = debugArray;
					} catch (Exception ignored) {
					}
					try {
						List<String> ls = settingsActivity.logViewModel.exportDbForDebugBlocking("streaming");
						JsonArray debugArray = new JsonArray();
						for (String l : ls) {
							debugArray.add(JsonParser.parseString(l));
						}
						dbStreamingExport = debugArray;
					} catch (Exception ignored) {
					}
					try {
						// Exports the sync repository only for the user id captured when the view
						// was set up.
						dbSyncRepoExport = JsonParser.parseString(settingsActivity.syncRepository.exportDatabaseToJsonForUserBlocking(lastSyncedUserId));
					} catch (Exception ignored) {
					}
				}

				// The final copies are required because the posted lambda can capture only
				// effectively final locals, and the six variables above are reassigned.
				Handler handler = new Handler(Looper.getMainLooper());
				JsonElement finalDbFlightExport = dbFlightExport;
				JsonElement finalDbAppLogExport = dbAppLogExport;
				JsonElement finalDbFlightSyncExport = dbFlightSyncExport;
				JsonElement finalDbChecklistExport = dbChecklistExport;
				JsonElement finalDbStreamingExport = dbStreamingExport;
				JsonElement finalDbSyncRepoExport = dbSyncRepoExport;

				// Sending is posted 200 ms later on the main looper; the button is passed to
				// sendDebugData together with the collected data.
				handler.postDelayed(() -> {
					AppData.sendDebugData(prefs.getSavedDeviceLocation(), prefs.getSavedDeviceLocation().getTime(),
							AppSession.getUserUniqueId(), finalDbFlightExport, finalDbAppLogExport, finalDbFlightSyncExport,
							finalDbChecklistExport, finalDbStreamingExport, finalDbSyncRepoExport, sendDebugDataBtn);
				}, 200);
			});

			// Show debug button based on debug settings
			if (AppSettings.sendDebugDataEnabled()) {
				// Only ever made visible here; when debug sending is disabled, the layout's own
				// visibility for the button stays in place.
				sendDebugDataBtn.setVisibility(View.VISIBLE);
			}

			// Delete account button
            final Button deleteAccountButton = getView().findViewById(R.id.deleteAccount);
            // Passes the host activity as the context for the dialog and the email intent.
            deleteAccountButton.setOnClickListener(view-> onDeleteAccountClicked(getActivity()));

			// Fills the stat values now, rather than waiting for onResume, so the panel shown next
			// has current figures.
			setSyncStatValues();
			// The only place statsPanelEnabled is read; INVISIBLE keeps the panel's space.
			getView().findViewById(R.id.flightStatsPanel).setVisibility(statsPanelEnabled ? View.VISIBLE : View.INVISIBLE);
			getView().invalidate();
		}
	}

	/**
	 * Saves the dev-mode language flag, then recreates the host activity so every screen is
	 * rebuilt under the new setting; the recreate step is skipped when the fragment has detached.
	 */
	private void onDevModeLanguageSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
		// Set the dev mode language preference
		localizationPrefs.setDevModeLanguageEnabled(isChecked);
		
		// Recreate the activity to apply the change
		if (getActivity() != null) {
			getActivity().recreate();
		}
	}

	/**
	 * Efficiently refresh only the permissions section of the UI
	 */
	private void refreshPermissionsUi() {
		// The permission state is computed synchronously, the click handler is re-attached, and
		// visibility is then set inside an asynchronous access check; nothing is done when the
		// activity or the view is gone.
		SettingsActivity settingsActivity = (SettingsActivity) getActivity();
		if (settingsActivity == null) return;
		View root = getView();
		if (root == null) return;

		PermStatus status = computePermStatus(settingsActivity);

		// setOnClickListener replaces any earlier listener, so repeated refreshes from onResume do
		// not stack handlers.
		attachManagePermissionsButtonHandler(settingsActivity, root);
		updatePermissionsUi(settingsActivity, root, status);
	}

	/**
	 * A snapshot of the permission state, taken once per refresh. updatePermissionsUi reads
	 * shizukuPermissionNeeded from it and queries Shizuku installation again by itself.
	 */
	private record PermStatus(
			boolean isAndroid11PlusAndHasShizukuInstalled,
			boolean shizukuPermissionNeeded,   // Shizuku exists but needs permission or service not bound
			boolean legacyPermissionNeeded
	) {
	}

	/**
	 * Gathers the Shizuku install check, the same setup check that needsShizukuSetup uses, and
	 * FileAccessSupportUtils' missing-access check into one record.
	 */
	private PermStatus computePermStatus(@NonNull SettingsActivity activity) {
		boolean isAndroid11PlusAndHasShizukuInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(activity);
		boolean hasShizukuAndNeedsSetup = needsShizukuSetup(activity);

		final boolean legacyPermissionNeeded =
				FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(activity, "SettingsFragment", false);

		return new PermStatus(isAndroid11PlusAndHasShizukuInstalled, hasShizukuAndNeedsSetup, legacyPermissionNeeded);
	}

	/**
	 * On click, Android/data access is read again, then all-files access is requested. If that is
	 * refused, the data-permission activity opens with the fresh read and create results. Unlike
	 * the auto-sync switch path, the auto-upload argument here is always true, and the activity
	 * opens on every Android version.
	 */
	private void attachManagePermissionsButtonHandler(
			@NonNull SettingsActivity activity,
			@NonNull View root
	) {
		final Button btnAskPermission = root.findViewById(R.id.askForPermission);
		btnAskPermission.setOnClickListener(btnView ->
				FileUtils.checkAdReadThenCreate(btnView.getContext(), (read_ok, create_ok) -> {
					FileUtils.requestManageExternalStorageRuntimeIfNeeded(activity, granted -> {
						if (granted) {
							// Full storage access acquired; nothing more to request
						} else {
							FileAccessSupportUtils.startAndroidDataPermissionActivity(
									activity, read_ok, create_ok, true, false, false, false,
									"MainActivity > onPostResume");
						}
						return Unit.INSTANCE;
					});
					return Unit.INSTANCE;
				})
		);
	}

	/**
	 * Sets the hint and button visibility in a fixed order. Android 10 and lower hide both at
	 * once. Then full read+create access hides both, and a ready Shizuku hides both. Android 11/12
	 * without edge-case support shows both unless Android/data is reachable through the service
	 * for all apps. Any other version shows only the button when read works but create fails.
	 * Example: Android 13, read ok, create denied, no Shizuku: the last branch shows the button
	 * and hides the hint.
	 */
	private void updatePermissionsUi(
			@NonNull SettingsActivity activity,
			@NonNull View root,
			@NonNull PermStatus status
	) {
		final Button btnAskPermission = root.findViewById(R.id.askForPermission);
		final TextView tvReviewPermissionsNeeded = root.findViewById(R.id.reviewPermissionsNeeded);
		// A temporary default: every path below sets both views explicitly, so the hint stays
		// visible only until the callback runs.
		tvReviewPermissionsNeeded.setVisibility(TextView.VISIBLE); // default hint

		// On Android 10 and lower, the access check is skipped entirely and both views are hidden.
		if (AndroidVersionExtensions.isAndroid10Minus()) {
			tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
			btnAskPermission.setVisibility(View.GONE);
			return;
		}

		FileUtils.checkAdReadThenCreate(root.getContext(), (read_ok, create_ok) -> {
			boolean isAndroid11PlusAndHasShizukuInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(activity);
			// Combines a fresh install check with the setup flag cached in status when
			// refreshPermissionsUi started.
			boolean shizukuReady = isAndroid11PlusAndHasShizukuInstalled && !status.shizukuPermissionNeeded;
			boolean hasSyncIssues = !(read_ok && create_ok);

			// Detailed logging
			Log.d(TAG, "updatePermissionsUi:");
			Log.d(TAG, "  readOk: " + read_ok);
			Log.d(TAG, "  createOk: " + create_ok);
			Log.d(TAG, "  shizukuInstalled: " + isAndroid11PlusAndHasShizukuInstalled);
			Log.d(TAG, "  shizukuReady: " + shizukuReady);
			Log.d(TAG, "  hasSyncIssues: " + hasSyncIssues);

			// --- Full access path ---
			if (read_ok && create_ok) {
				// With full read+create access, no action is needed, so the hint and the button
				// are both hidden.
				tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
				btnAskPermission.setVisibility(View.GONE);
				Log.d(TAG, "  Full access - hiding button");
				return Unit.INSTANCE;
			}

			// --- Shizuku ready path ---
			if (shizukuReady) {
				// A bound, permitted Shizuku is treated as enough access even though read or
				// create failed.
				tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
				btnAskPermission.setVisibility(View.GONE);
				Log.d(TAG, "  Shizuku ready - hiding button");
				return Unit.INSTANCE;
			}

			// --- Android 11/12 missing-perms path ---
			if ((AndroidVersionExtensions.isAndroid11() || AndroidVersionExtensions.isAndroid12())
					&& !FileUtils.isEdgeCaseProductSupported()) {

				// Hide everything when Android/Data is accessible through the service for all apps
				if (FileAccessSupportUtils.isAndroidDataAccessibleViaServiceForAllApps()) {
					// When the service can reach Android/data for all apps, no prompt is shown
					// despite the missing direct access.
					tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
					btnAskPermission.setVisibility(View.GONE);
				} else {
					tvReviewPermissionsNeeded.setVisibility(TextView.VISIBLE);
					btnAskPermission.setVisibility(View.VISIBLE);
				}

				// The Android 11/12 branch ends here and never reaches the read_ok test below.
				return Unit.INSTANCE;
			} else {
				// --- All other Android versions: enable button if full AD access appears missing ---
				if (read_ok) {
					// Read works but create does not: the button is offered without the hint. When
					// read also fails, both are hidden on these versions.
					tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
					btnAskPermission.setVisibility(View.VISIBLE);
				}
				else {
					tvReviewPermissionsNeeded.setVisibility(TextView.GONE);
					btnAskPermission.setVisibility(View.GONE);
				}
			}

			return Unit.INSTANCE;
		});
	}




    /**
     * Shows a confirmation dialog with localized texts. Confirming calls prepareAndSendEmail, and
     * cancelling dismisses the dialog; the last callback takes no action.
     */
    public void onDeleteAccountClicked(Context context) {
         String warningMessage = LocalizationHelper.get(context, R.string.warning);
         String confirmMessage =  LocalizationHelper.get(context, R.string.clicking_confirm_delete_msg);
         String confirmButtonLabel = LocalizationHelper.get(context, R.string.app_settings_button_delete_account);

        //Show delete confirmation dialog
		DialogUtils.INSTANCE.showDialog(
				context,
				warningMessage,
				confirmMessage,
				confirmButtonLabel,
				(dialog, which) ->{
					// The dialog is left open by this callback; only the email intent is started.
					prepareAndSendEmail(context);
					return Unit.INSTANCE;
				},
				getString(android.R.string.cancel),
				(dialog, which) ->{
					dialog.dismiss();
					return Unit.INSTANCE;
				},
				false,
				(dialog) -> {
					return Unit.INSTANCE;
				}
		);
    }

    /**
     * Does nothing when no user is logged in. Otherwise it builds a SENDTO intent addressed to the
     * recipient taken from a string resource. The body is the start text, then the session email,
     * then the middle text, then the user's full name. When no app resolves the intent, a short
     * toast is shown instead.
     */
    public void prepareAndSendEmail(Context context) {
        String targetEmail = LocalizationHelper.get(context, R.string.crashReportLogsTargetEmail);
        User user = AppSession.getLoggedInUser();
		if (user==null){
			return;
		}
		User.UserData.PersonalInfo personalInfo = user.getPersonalInfo();

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A "mailto:" data URI with ACTION_SENDTO limits the resolvable targets to email clients.
        emailIntent.setData(Uri.parse("mailto:"));

        String emailSubject = LocalizationHelper.get(context,  R.string.customer_request_to_delete);
        String bodyText = LocalizationHelper.get(context, R.string.account_delete_email_body_start) +
				AppSession.getUserEmail() +
                LocalizationHelper.get(context, R.string.account_delete_email_body_middle) +
				personalInfo.getFullName();

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{targetEmail});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);

        // resolveActivity returning null means that no installed app handles the intent; starting
        // it anyway would throw ActivityNotFoundException.
        if(emailIntent.resolveActivity(context.getPackageManager()) != null){
            context.startActivity(emailIntent);
        } else {
            //Show popup message that no email application has been found
            String noEmailAppFoundMessage = LocalizationHelper.get(context, R.string.no_email_application_found_delete_account);
            Toast.makeText(context, noEmailAppFoundMessage, Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * true starts syncing only while auto-upload is saved as enabled: the monitor job is scheduled
	 * when FileSyncManager says a job scheduler is needed, and the services start only if
	 * FileObservationService is not already running, so they are not started twice. false stops
	 * the services unconditionally.
	 */
	private void setSyncServiceState(boolean newState) {
		if (newState) {
			if (AppSettings.isAutoUploadEnabled()) {
				// TODO - If we don't have permission, then we should prompt...
				if (FileSyncManager.needJobScheduler()) {
					FileSyncManager.scheduleFileMonitorJob();
				}
				if (!FileObservationService.isRunning()) {
					FileSyncManager.startSyncServices();
				}
			}
		}
		else {
			FileSyncManager.stopSyncServices();
		}
	}

	/**
	 * Shows a "sync started" message, then runs the manual sync one second later with the
	 * application context. When the sync callback arrives, Android/data and Shizuku state are
	 * checked again and passed to doPermissionCheck, provided the fragment still has its activity.
	 */
	private void startSync() {
		AbstractActivity parent = (AbstractActivity) getActivity();
        if (null == parent) return;
		// The application context is used for the sync, so the running sync does not hold a
		// reference to the activity.
		Context parentContext = parent.getApplicationContext();

		// Show sync started message
		try {
			// A failure to show the message is only logged, so the sync below is still scheduled.
			parent.showMessage(parentContext, LocalizationHelper.get(parent, R.string.sync_started));
		} catch (Exception e) {
			LogTools.LogAD(TAG, "Exception in onClick of SyncNow when calling showMessage:" + e.getMessage());
		}

		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			FileSyncManager.doManualSync(parentContext.getApplicationContext(), (bool) -> {
				Log.d(TAG, "Got callback from sync with value: " + bool);

				// Re-check Android/Data access after the sync
				SettingsActivity settingsActivity = (SettingsActivity) getActivity();
				// The fragment may have detached during the sync; the follow-up permission check
				// is then skipped.
				if (null != settingsActivity) {
					FileUtils.checkAdReadThenCreate(settingsActivity, (read_ok, create_ok) -> {
						// If we're on an Android 11+ device with Shizuku installed, check if it still needs setup
						boolean hasShizuku = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(settingsActivity);
						// The same test as needsShizukuSetup, written out inline.
						boolean shizukuNeedsSetup = hasShizuku && (!ShizukuUtil.hasShizukuPermission(settingsActivity)
								|| !settingsActivity.shizukuViewModel.isShizukuServiceBound());

						FileAccessSupportUtils.doPermissionCheck(
								settingsActivity,
								read_ok,
								create_ok,
								hasShizuku,
								shizukuNeedsSetup
						);

						return Unit.INSTANCE;
					});
				}
			});
		}, 1000);
	}

	/**
	 * Posts all of its work through runOnUiThread, so it may be called from the AppSettings
	 * callback on any thread. It fills the three stat texts, then sets the two status rows once
	 * the access check returns. Any exception thrown while posting is logged, not rethrown.
	 */
	private void setSyncStatValues() {
		try {
			Activity activity = getActivity();
			if (null != activity) {
				// Nothing runs when the activity is gone; inside the posted block, the view is
				// checked again because it may be destroyed by the time the block runs.
				activity.runOnUiThread(() -> {
					if (getView() != null) {
						((TextView) getView().findViewById(R.id.lastSyncedTime)).setText(AppSettings.getLastSyncTime());
						((TextView) getView().findViewById(R.id.lastSyncedFlights)).setText("" + AppSettings.getLastSyncFileCount());
						((TextView) getView().findViewById(R.id.totalSyncedFlights)).setText("" + AppSettings.getTotalSyncFileCount());
					}


					// The status rows need both the activity, for the access checks, and the view.
					SettingsActivity settingsActivity = (SettingsActivity) getActivity();
					if (null != settingsActivity && getView() != null) {
						View syncStatusWrapper = getView().findViewById(R.id.sync_status_wrapper);
						ImageView syncStatusImg = getView().findViewById(R.id.sync_status_image);
						TextView syncStatusTxt = getView().findViewById(R.id.sync_status_text);
						TextView syncStatusLabel = getView().findViewById(R.id.sync_status);

						View shizukuSyncStatusWrapper = getView().findViewById(R.id.shizuku_sync_status_wrapper);
						ImageView shizukuSyncStatusImg = getView().findViewById(R.id.shizuku_sync_status_image);
						TextView shizukuSyncStatusTxt = getView().findViewById(R.id.shizuku_sync_status_text);
						TextView shizukuSyncStatusLabel = getView().findViewById(R.id.shizuku_sync_status);

						// Sets the main status row only when read works. Read+create with
						// manage-storage granted shows a check and "active"; otherwise a ready
						// Shizuku also shows "active" at full opacity; otherwise an info icon at
						// half opacity shows "limited access". When read fails, the row keeps its
						// current visibility. The Shizuku row shows only without full access and
						// with Shizuku installed, reading "requires setup" or "active".
						FileUtils.checkAdReadThenCreate(settingsActivity, (read_ok, create_ok) -> {
							boolean hasShizuku = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(settingsActivity);
							boolean shizukuNeedsSetup = needsShizukuSetup(settingsActivity);
							boolean shizukuReady = hasShizuku && !shizukuNeedsSetup;
							boolean hasFullAccess = read_ok && create_ok;

							// Regular sync/limited access status
							if (read_ok) {
								// The caption is the same in all three read_ok outcomes; only the
								// icon, alpha and label differ.
								syncStatusTxt.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_sync_status));
								// "Active" needs the manage-storage permission on top of read and
								// create access.
								if (create_ok && FileUtils.isManageStoragePermissionGranted(settingsActivity)) {
									syncStatusImg.setImageResource(R.drawable.ic_check_circle);
									syncStatusLabel.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_sync_active));
								} else if (shizukuReady) {
									syncStatusImg.setImageResource(R.drawable.ic_check_circle);
									syncStatusImg.setAlpha(1.0f);
									syncStatusLabel.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_sync_active));
								} else {
									// Limited access without Shizuku should inform user to set up full access
									syncStatusImg.setImageResource(R.drawable.ic_weather_entry_info);
									syncStatusImg.setAlpha(0.5f);
									syncStatusLabel.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_limited_access));
								}
								syncStatusWrapper.setVisibility(View.VISIBLE);
							}

							// Shizuku status - only show if not already showing full access
							if (!hasFullAccess && hasShizuku) {
								// A separate Shizuku row, so that a working Shizuku setup is
								// visible even while direct access is partial or missing.
								shizukuSyncStatusTxt.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_shizuku_status));
								if (shizukuNeedsSetup) {
									shizukuSyncStatusImg.setImageResource(R.drawable.ic_weather_entry_info);
									shizukuSyncStatusImg.setAlpha(0.5f);
									shizukuSyncStatusLabel.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_shizuku_requires_setup));
								} else {
									shizukuSyncStatusImg.setImageResource(R.drawable.ic_check_circle);
									shizukuSyncStatusImg.setAlpha(1.0f);
									shizukuSyncStatusLabel.setText(LocalizationHelper.get(settingsActivity, R.string.app_settings_sync_active));
								}
								shizukuSyncStatusWrapper.setVisibility(View.VISIBLE);
							} else {
								// Only hide Shizuku status if we have full access or no Shizuku
								shizukuSyncStatusWrapper.setVisibility(View.GONE);
							}

							return Unit.INSTANCE;
						});

					}

				});
			}
		} catch (Exception e) {
			// Logged under a tag of its own, not TAG.
			Log.e("Setting", "Exception running on UI thread: " + e.getMessage());
		}
	}

	/**
	 * The options are 7, 30 and 60 days plus a localized "all", which is stored as 0. A stored
	 * nonzero value selects the option whose text equals it; a value with no match keeps index 0.
	 * Example: 30 gives index 1, while 14 gives index 0, which shows "7". Stored 0 selects the
	 * last option.
	 */
	private void buildSyncTimePeriodSelector() {
		SettingsOptionSelector syncTimePeriodSelector = this.getView().findViewById(R.id.timePeriodSelector);

		FragmentActivity parent = getActivity();
        if (null == parent) return;

		// Setup the content of the sync time period selection
		List<String> daySelectorOptions = new ArrayList<>();
		daySelectorOptions.add("7");
		daySelectorOptions.add("30");
		daySelectorOptions.add("60");
		daySelectorOptions.add(LocalizationHelper.get(parent, R.string.app_settings_days_to_sync_all));

		// Index 0 is the default when a stored value has no matching option.
		int selectedIndex = 0;
		int syncTimePeriod = AppSettings.getSyncTimePeriod();
		if (syncTimePeriod != 0) {
			// Determine currently selected index
			String str = "" + syncTimePeriod;
			for (int i = 0; i < daySelectorOptions.size(); i++) {
				if (str.equals(daySelectorOptions.get(i))) {
					selectedIndex = i;
					break;
				}
			}
		}
		else {
			// The last one will be the selected one...
			selectedIndex = daySelectorOptions.size() - 1;
		}
		syncTimePeriodSelector.build(daySelectorOptions, selectedIndex, new SettingsOptionSelector.OnValueSelectedHandler() {
			@Override
			public void onValueSelected(String value) {
				Integer valueInt;
				try {
					// Only the "all" label fails integer parsing, so it maps to 0.
					valueInt = Integer.parseInt(value);
				} catch (NumberFormatException nfe) {
					valueInt = 0;  // This is the "all" time value
				}
				// Saved locally only; unlike the unit selector, no settings call to the server is
				// made.
				AppSettings.setSyncTimePeriod(valueInt);
			}
		});
	}

	/**
	 * Index 0 is imperial and index 1 is metric; any stored value other than IMPERIAL selects
	 * metric. A selection is saved locally and then pushed to the server through UserSettingsAPI.
	 */
	private void buildUnitSystemSelector() {
		SettingsOptionSelector unitSystemSelector = this.getView().findViewById(R.id.unitSystemSelector);

		// Setup content for unit system
		List<String> unitSelectorOptions = new ArrayList<>();
		unitSelectorOptions.add(LocalizationHelper.get(requireActivity(), R.string.app_settings_unit_imperial));
		unitSelectorOptions.add(LocalizationHelper.get(requireActivity(), R.string.app_settings_unit_metric));
		int selectedIndex = 0;
		UnitSystem unitSystem = AppSettings.getMeasurementUnitSystem();
		if (unitSystem != UnitSystem.IMPERIAL) {
			selectedIndex = 1;
		}
		unitSystemSelector.build(unitSelectorOptions, selectedIndex, new SettingsOptionSelector.OnValueSelectedHandler() {
			@Override
			public void onValueSelected(String value) {
				UnitSystem unitSystem;
				// The selected text is compared with the imperial label localized again at
				// selection time; any other text means metric. This matches only while the options
				// were built in the same locale, which is why relocalizeViews rebuilds this
				// selector.
				if (value.equals(LocalizationHelper.get(requireActivity(), R.string.app_settings_unit_imperial))) {
					unitSystem = UnitSystem.IMPERIAL;
				}
				else {
					unitSystem = UnitSystem.METRIC;
				}
				AppSettings.setMeasurementUnitSystem(unitSystem);
				// Results are only logged; a failure leaves the local setting changed and does not
				// revert it.
				UserSettingsAPI.updateUserSettings(new APICallback<String>() {
					@Override
					public void onSuccess(String response) {
						Log.d(TAG,"User Settings Updated Successfully");
					}

					@Override
					public void onFailure(String errorMessage) {
						Log.e(TAG,"Failed updating User Settings - Error message:\n\n" + errorMessage);
					}

					// Offline: nothing is done, and the locally saved unit system stays in place.
					@Override
					public void onOffline() {}
				});
			}
		});
	}
	
	/**
	 * Returns at once when the spinner or the activity is missing; otherwise the list is loaded on
	 * a new thread. A null response or any exception falls back, on the main thread, to
	 * setupFallbackLanguageSpinner. On success, each language yields one name and one Locale, the
	 * supported-locale set goes to the repository, the current locale's index is found, and the
	 * adapter and listener are set on the main thread.
	 */
	private void buildLanguageSelector() {
		AppCompatSpinner languageSpinner = this.getView().findViewById(R.id.languageSpinner);
		
		if (languageSpinner == null) {
			Log.w(TAG, "Language spinner not found in layout");
			return;
		}

		// Fetch languages from API in background thread
		Activity activity = getActivity();
        if (null == activity) {
			Log.w(TAG, "Activity is null, cannot build language selector");
			return;
		}
		
		// A plain thread, because the API call below blocks; the UI work is handed back through
		// main-looper Handlers.
		new Thread(() -> {
			try {
				String languagesUrl = activity.getResources().getString(R.string.languagesApiUrl);
				
				LanguagesResponse response = 
						LanguagesApiHelper.getLanguagesBlocking(languagesApiService, languagesUrl);

				if (response == null) {
					Log.e(TAG, "Failed to fetch languages from API");
					// Fallback to default languages
					new Handler(Looper.getMainLooper()).post(() -> 
						setupFallbackLanguageSpinner(languageSpinner, localizationRepository));
					// Stops the thread here, so none of the parsing below runs on the failure
					// path.
					return;
				}

				// Convert languages to display names and store as final variables for lambda access
				List<Language> languages = response.getLanguages();
				List<String> tempDisplayNames = new ArrayList<>();
				List<Locale> tempLanguageLocales = new ArrayList<>();
				
				// Build supported locales set from API response
				Set<Locale> supportedLocalesSet = new HashSet<>();
				// Each language adds exactly one name and one locale, keeping the two lists
				// index-aligned, so a spinner position maps directly to its locale.
				for (Language lang : languages) {
					tempDisplayNames.add(lang.getName());
					// Parse Crowdin locale to Android locale
					Locale locale = LocaleResolver.INSTANCE.parseCrowdinLocale(lang.getLocale());
					if (locale != null) {
						tempLanguageLocales.add(locale);
						supportedLocalesSet.add(locale); // Add to supported locales set
					} else {
						// Fallback: try parsing manually
						String localeStr = lang.getLocale().replace(".UTF-8", "");
						String[] parts = localeStr.split("_");
						Locale parsedLocale = Locale.ENGLISH;
						if (parts.length >= 2) {
							parsedLocale = new Locale(parts[0], parts[1]);
						} else if (parts.length == 1) {
							parsedLocale = new Locale(parts[0]);
						}
						tempLanguageLocales.add(parsedLocale);
						supportedLocalesSet.add(parsedLocale); // Add to supported locales set
					}
				}
				
				// Update supported locales from API response
				localizationRepository.updateSupportedLocales(supportedLocalesSet);
				
				// Find current language index - check both locale and language to handle multiple country regions
				Locale currentLocale = localizationPrefs.getUserSelectedLocale();
				if (currentLocale == null) {
					currentLocale = localizationRepository.getCurrentLocaleValue();
				}
				int selectedIndex = 0;
				// The first entry whose language matches wins, provided it has no country or the
				// same country; entries of that language with another country are skipped.
				// Example: current es_CO with list [es_AR, es_CO] gives index 1. With no match at
				// all, index 0 stays.
				for (int i = 0; i < tempLanguageLocales.size(); i++) {
					Locale listLocale = tempLanguageLocales.get(i);
					// Match by language first, then by country if available
					// This handles cases like multiple Spanish variants (es-AR, es-CO, etc.)
					if (listLocale.getLanguage().equals(currentLocale.getLanguage())) {
						// If the list locale has a country, it must match too
						if (!listLocale.getCountry().isEmpty() && 
							listLocale.getCountry().equals(currentLocale.getCountry())) {
							selectedIndex = i;
							break;
						} else if (listLocale.getCountry().isEmpty()) {
							// Generic language match (no country specified)
							selectedIndex = i;
							break;
						}
					}
				}

				// Create final copies for lambda access
				final List<String> languageDisplayNames = new ArrayList<>(tempDisplayNames);
				final List<Locale> finalLanguageLocales = new ArrayList<>(tempLanguageLocales);
				
				// Update UI on main thread
				Handler handler = new Handler(Looper.getMainLooper());
				final int finalSelectedIndex = selectedIndex;
				handler.post(() -> {
					LanguageSpinnerAdapter languageAdapter = new LanguageSpinnerAdapter(
							activity, languageDisplayNames, finalSelectedIndex);
					languageSpinner.setAdapter(languageAdapter);
					// The selection is set without animation before the listener is attached. When
					// a selection event maps to a locale equal to the current one, the guard below
					// saves nothing.
					languageSpinner.setSelection(finalSelectedIndex, false);
					
					languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
							// Guards against positions outside the locale list.
							if (position >= 0 && position < finalLanguageLocales.size()) {
								// The current locale is read again on every selection, so the
								// comparison uses the latest saved choice.
								Locale selectedLocale = finalLanguageLocales.get(position);
								Locale currentLocale = localizationPrefs.getUserSelectedLocale();
								if (currentLocale == null) {
									currentLocale = localizationRepository.getCurrentLocaleValue();
								}
								
								// Only change if the selected locale is different from current
								if (!selectedLocale.equals(currentLocale) || 
									!selectedLocale.getLanguage().equals(currentLocale.getLanguage())) {
									// User manually selected a different language - save it to preferences
									localizationPrefs.setUserSelectedLocale(selectedLocale);
									
									// Also sync device-level locale
									try {
										// The choice is also written to a second LocalizationPrefs
										// built on the application; a failure there is logged and
										// does not stop the locale switch.
										Application application = requireActivity().getApplication();
										LocalizationPrefs devicePrefs = new LocalizationPrefs(application, "");
										devicePrefs.setUserSelectedLocale(selectedLocale);
									} catch (Exception e) {
										Log.e(TAG, "Failed to sync device-level locale from settings", e);
									}
									
									// Update adapter to reflect selection
									languageAdapter.setSelectedIndex(position);
									
									// On background thread, apply the new locale
									new Thread(() -> {
										// The blocking locale change runs on a new thread; the
										// screen is updated afterwards on the main looper.
										localizationRepository.setLocaleBlocking(selectedLocale);
										
										// On main thread, recreate or re-localize the screen
										new Handler(Looper.getMainLooper()).post(() -> {
											Activity activity = getActivity();
											if (activity != null) {
												// Below API 33 (TIRAMISU), the activity is
												// recreated; from 33 on, only this fragment's texts
												// are relabelled in place.
												if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
													// Below API 33, recreate the activity
													activity.recreate();
												} else {
													// On API 33+, re-localize the views in place
													if (getView() != null) {
														relocalizeViews();
													}
												}
											}
										});
									}).start();
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							// Do nothing
						}
					});
				});
			} catch (Exception e) {
				Log.e(TAG, "Error fetching languages", e);
				// Fallback to default languages
				new Handler(Looper.getMainLooper()).post(() -> 
					setupFallbackLanguageSpinner(languageSpinner, localizationRepository));
			}
		}).start();
	}
	
	/**
	 * Used when the API fails. It tries assets/i18n/languages.json first; when that is null or
	 * empty, it uses a fixed seven-entry list whose names and locales share indexes, so adding a
	 * language means adding to both lists. Only the asset path updates the repository's supported
	 * locales.
	 */
	private void setupFallbackLanguageSpinner(AppCompatSpinner languageSpinner, LocalizationRepository localizationRepository) {
		// Load languages from assets/i18n/languages.json
		LanguagesResponse fallbackLanguages = loadLanguagesFromAssets();
		
		if (fallbackLanguages == null || fallbackLanguages.getLanguages().isEmpty()) {
			Log.e(TAG, "Failed to load fallback languages from assets, using hardcoded list");
			// Use minimal hardcoded fallback if assets file fails
			List<String> languageNames = new ArrayList<>();
			languageNames.add("English");
			languageNames.add("Español");
			languageNames.add("Português");
			languageNames.add("Français");
			languageNames.add("Deutsch");
			languageNames.add("日本語");
			languageNames.add("עברית");
			
			// Each locale here must stay at the same index as its display name above.
			List<Locale> languageLocales = new ArrayList<>();
			languageLocales.add(Locale.ENGLISH);
			languageLocales.add(new Locale("es", "ES"));
			languageLocales.add(new Locale("pt", "BR"));
			languageLocales.add(new Locale("fr", "CA"));
			languageLocales.add(new Locale("de", "DE"));
			languageLocales.add(Locale.JAPAN);
			languageLocales.add(new Locale("he", "IL"));
			setupLanguageSpinnerWithData(languageSpinner, localizationRepository, languageNames, languageLocales);
			return;
		}
		
		// Convert assets file languages to display names and locales
		List<Language> languages = fallbackLanguages.getLanguages();
		List<String> languageNames = new ArrayList<>();
		List<Locale> languageLocales = new ArrayList<>();
		
		// Build supported locales set
		Set<Locale> supportedLocalesSet = new HashSet<>();
		// Same name-and-locale parsing as the API path, so both sources produce aligned lists.
		for (Language lang : languages) {
			languageNames.add(lang.getName());
			// Parse Crowdin locale to Android locale
			Locale locale = LocaleResolver.INSTANCE.parseCrowdinLocale(lang.getLocale());
			if (locale != null) {
				languageLocales.add(locale);
				supportedLocalesSet.add(locale);
			} else {
				// Fallback: try parsing manually
				String localeStr = lang.getLocale().replace(".UTF-8", "");
				String[] parts = localeStr.split("_");
				Locale parsedLocale = Locale.ENGLISH;
				if (parts.length >= 2) {
					parsedLocale = new Locale(parts[0], parts[1]);
				} else if (parts.length == 1) {
					parsedLocale = new Locale(parts[0]);
				}
				languageLocales.add(parsedLocale);
				supportedLocalesSet.add(parsedLocale);
			}
		}
		
		// Update supported locales
		localizationRepository.updateSupportedLocales(supportedLocalesSet);
		
		setupLanguageSpinnerWithData(languageSpinner, localizationRepository, languageNames, languageLocales);
	}
	
	/**
	 * Reads the asset line by line, rejoins the lines with newlines, and parses the text as the
	 * API response format. A missing activity returns null, as does any read or parse failure.
	 */
	private LanguagesResponse loadLanguagesFromAssets() {
		// Try to load languages.json from assets/i18n/
		Activity activity = getActivity();
        if (null == activity) {
			Log.e(TAG, "Activity is null, cannot load languages from assets");
			return null;
		}

		try {
			// The path is relative to the app's assets folder.
			InputStream is = activity.getAssets().open("i18n/languages.json");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			StringBuilder json = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				json.append(line).append("\n");
			}
			reader.close();
			is.close();
			
			// Parse JSON
			return LanguagesApiHelper.parseLanguagesFromJson(json.toString());
		} catch (Exception e) {
			Log.e(TAG, "Failed to load languages from assets/i18n/languages.json", e);
			return null;
		}
	}
	
	/**
	 * Picks the first entry whose language matches the current locale and ignores the country,
	 * unlike the API path. Example: current es_CO against the fixed list gives index 1 (es_ES).
	 * The listener saves and applies a new locale like the API path, but does not write the
	 * application-level prefs.
	 */
	private void setupLanguageSpinnerWithData(AppCompatSpinner languageSpinner, LocalizationRepository localizationRepository, 
			List<String> languageNames, List<Locale> finalLanguageLocales) {
		// Find current language index by language
		Locale currentLocale = localizationPrefs.getUserSelectedLocale();
		if (currentLocale == null) {
			currentLocale = localizationRepository.getCurrentLocaleValue();
		}
		int selectedIndex = 0;
		for (int i = 0; i < finalLanguageLocales.size(); i++) {
			Locale listLocale = finalLanguageLocales.get(i);
			if (listLocale.getLanguage().equals(currentLocale.getLanguage())) {
				selectedIndex = i;
				break;
			}
		}

		// Create adapter with custom layout
		FragmentActivity activity = getActivity();
        // When the fragment has detached, the spinner is left without an adapter.
        if (null == activity) {
			return;
		}

		LanguageSpinnerAdapter languageAdapter = new LanguageSpinnerAdapter(activity, languageNames, selectedIndex);
		languageSpinner.setAdapter(languageAdapter);
		languageSpinner.setSelection(selectedIndex, false);
		
		languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions are bounds-checked against the locale list before lookup.
				if (position >= 0 && position < finalLanguageLocales.size()) {
					Locale selectedLocale = finalLanguageLocales.get(position);
					Locale currentLocale = localizationPrefs.getUserSelectedLocale();
					if (currentLocale == null) {
						currentLocale = localizationRepository.getCurrentLocaleValue();
					}
					
					// Only change if the selected locale is different from current
					if (!selectedLocale.equals(currentLocale) || 
						!selectedLocale.getLanguage().equals(currentLocale.getLanguage())) {
						// User manually selected a different language - save it to preferences
						localizationPrefs.setUserSelectedLocale(selectedLocale);
						
						// Update adapter to reflect selection
						languageAdapter.setSelectedIndex(position);
						
						// On background thread, apply the new locale
						new Thread(() -> {
							// Runs off the main thread because the repository call blocks.
							localizationRepository.setLocaleBlocking(selectedLocale);

							// On main thread, recreate or re-localize the screen
							new Handler(Looper.getMainLooper()).post(() -> {
								Activity activity = getActivity();
								if (activity != null) {
									// Below API 33 (TIRAMISU), the activity is recreated; from 33
									// on, the views are relabelled in place.
									if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
										// Below API 33, recreate the activity
										activity.recreate();
									} else {
										// On API 33+, re-localize the views in place
										if (getView() != null) {
											relocalizeViews();
										}
									}
								}
							});
						}).start();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing
			}
		});
	}
	
	/**
	 * Relabels the screen in place after a locale change, using the same view-to-string map as
	 * onCreateView. It also rewrites the version texts and the action bar title, then rebuilds the
	 * day and unit selectors. The language spinner and the sync-status rows are not rebuilt here.
	 */
	private void relocalizeViews() {
		// Re-localize all views in the settings screen
		View view = getView();
		FragmentActivity activity = getActivity();
		if (view == null || activity == null) return;
		
		// Apply localization to all text views
		Map<Integer, Integer> viewTextMap = new HashMap<>();
		
		// Auto sync section
		viewTextMap.put(R.id.textView5, R.string.app_settings_auto_sync);
		viewTextMap.put(R.id.textView7, R.string.app_settings_sync_using_wifi_only);
		
		// Time period section
		viewTextMap.put(R.id.textView3, R.string.app_settings_days_to_sync);
		
		// Unit system section
		viewTextMap.put(R.id.unitSystemLabel, R.string.app_settings_unit_system);
		
		// Language section
		viewTextMap.put(R.id.languageLabel, R.string.app_settings_language);
		
		// Dev mode language section
		viewTextMap.put(R.id.devModeLanguageLabel, R.string.app_settings_dev_mode_language);
		
		// Player landscape default
		viewTextMap.put(R.id.textView8, R.string.app_settings_player_landscape_default);
		
		// Stats panel
		viewTextMap.put(R.id.textView6, R.string.app_settings_flight_sync_stats);
		viewTextMap.put(R.id.lastSyncedTimeLabel, R.string.app_settings_flight_sync_stats_last_synced_time);
		viewTextMap.put(R.id.lastSyncedFlightsLabel, R.string.app_settings_flight_sync_stats_last_synced_flights);
		viewTextMap.put(R.id.totalSyncedFlightsLabel, R.string.app_settings_flight_sync_stats_total_synced_flights);
		viewTextMap.put(R.id.lastSyncedTime, R.string.app_settings_sync_stats_separator);
		viewTextMap.put(R.id.lastSyncedFlights, R.string.app_settings_sync_stats_zero);
		viewTextMap.put(R.id.totalSyncedFlights, R.string.app_settings_sync_stats_zero);
		
		// Buttons
		viewTextMap.put(R.id.askForPermission, R.string.app_settings_button_manage_permissions);
		viewTextMap.put(R.id.reviewPermissionsNeeded, R.string.app_permission_missing_permissions);
		viewTextMap.put(R.id.syncNowButton, R.string.app_settings_button_sync_now);
		viewTextMap.put(R.id.importFlightLogsButton, R.string.app_batch_upload);
		viewTextMap.put(R.id.clearMotdButton, R.string.app_settings_button_reset_message_of_day);
		viewTextMap.put(R.id.sendDebugData, R.string.app_debug_send_debug_info_to_airdata);
		viewTextMap.put(R.id.deleteAccount, R.string.app_settings_button_delete_account);
		
		// Apply localization to all views
		ViewLocalizationHelper.localizeViews(view, activity, viewTextMap);
		
		// Also update version/build/flavor info
		@Nullable TextView versionName = view.findViewById(R.id.versionName);
		@Nullable TextView versionBuild = view.findViewById(R.id.versionBuild);
		@Nullable TextView flavorDistro = view.findViewById(R.id.flavorDistro);
		@Nullable TextView flavorServer = view.findViewById(R.id.flavorServer);
		// Only updated when all four version views exist in the layout.
		if (versionName != null && versionBuild != null && flavorDistro != null && flavorServer != null) {
			String strVersionLabel = LocalizationHelper.get(activity, R.string.settings_version_label);
			String strBuildLabel = LocalizationHelper.get(activity, R.string.settings_build_label);
			String strDistributionLabel = LocalizationHelper.get(activity, R.string.settings_distribution_label);
			String strServerLabel = LocalizationHelper.get(activity, R.string.settings_server_label);
			versionName.setText(strVersionLabel + "2.3.0.23");
			versionBuild.setText(strBuildLabel + BuildConfig.APP_VERSION_CODE);
			flavorDistro.setText(strDistributionLabel + "apk");
			flavorServer.setText(strServerLabel + "production");
		}
		
		// Update any remaining programmatically set text (like action bar title)
		if (activity instanceof SettingsActivity) {
			SettingsActivity settingsActivity = (SettingsActivity) activity;
			if (settingsActivity.getSupportActionBar() != null) {
				// The action bar title is set in code, so the view map does not cover it.
				settingsActivity.getSupportActionBar().setTitle(LocalizationHelper.get(activity, R.string.app_settings_title));
			}
		}
		
		// Rebuild selector options with new localized strings
		buildSyncTimePeriodSelector();
		buildUnitSystemSelector();
	}

	/**
	 * Only takes effect when called before onActivityCreated reads the flag.
	 */
	public void setStatsEnabled(boolean enabled) {
		this.statsPanelEnabled = enabled;
	}

	/**
	 * Highlights the sync stats panel with a short pulse animation
	 */
	public void highlightSyncSuccess() {
		// Sets the success background, fades the panel from 0.7 to 1.0 alpha over 800 ms at 1.02
		// scale, then scales it back to 1.0 over 300 ms. The normal card background returns 3000
		// ms after the call, well after the roughly 1100 ms animation. Nothing happens when the
		// view or the panel is missing.
		View view = getView();
		if (view == null) return;

		View statsPanel = view.findViewById(R.id.flightStatsPanel);
		if (statsPanel == null) return;

		// Switch to the success background
		statsPanel.setBackgroundResource(R.drawable.bg_card_success);

		// Animate alpha pulse
		statsPanel.setAlpha(0.7f);
		statsPanel.animate()
				.alpha(1.0f)
				.setDuration(800)
				.withStartAction(() -> {
					// Start scale animation
					statsPanel.setScaleX(1.02f);
					statsPanel.setScaleY(1.02f);
				})
				.withEndAction(() -> {
					// Return to original with scale
					statsPanel.animate()
							.scaleX(1.0f)
							.scaleY(1.0f)
							.setDuration(300)
							.start();
				})
				.start();

		// Return to normal background after animation
		statsPanel.postDelayed(() -> {
			if (statsPanel != null) {
				statsPanel.setBackgroundResource(R.drawable.bg_card_lg);
			}
		}, 3000);
	}

	/**
	 * Shows the reset dialog through the activity's fragment manager. On reset, all
	 * message-of-the-day state is cleared and a success toast shows, or an error toast when
	 * clearing throws. Cancelling does nothing, and a failure to show the dialog is only logged.
	 */
	private void showResetWelcomePopupsDialog(Context ctx) {
		try {
			FragmentActivity activity = getActivity();
			if (activity == null) {
				Log.e(TAG, "Cannot show reset welcome popups dialog: activity is null");
				return;
			}

			ResetWelcomePopupsDialogFragment.show(
					activity.getSupportFragmentManager(),
					new ResetWelcomePopupsDialogListener() {
						@Override
						public void onReset() {
							// Clear all stored message-of-the-day state
							try {
								// Clears every stored message-of-the-day entry at once, not only
								// the current one.
								prefs.getMotdPrefs().clearAllMotd();
								Toast.makeText(ctx, LocalizationHelper.get(ctx, R.string.settings_welcome_popups_reset), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								Log.e(TAG, "Failed to clear Welcome Popups: " + e.getMessage());
								Toast.makeText(ctx, LocalizationHelper.get(ctx, R.string.settings_welcome_popups_reset_error), Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onCancel() {
							// User cancelled - do nothing
						}
					}
			);
		} catch (Exception e) {
			Log.e(TAG, "Failed to show reset welcome popups dialog: " + e.getMessage());
		}
	}
}
