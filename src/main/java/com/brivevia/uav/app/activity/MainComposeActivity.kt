package com.brivevia.uav.app.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.LocaleListCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel
import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsViewModel
import com.brivevia.uav.app.activity.navigation.MainNavigation
import com.brivevia.uav.app.activity.viewmodel.AlertCountViewModel
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.VersionCheckAPI
import com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.shortcuts.PendingShortcutStore
import com.brivevia.uav.app.shortcuts.ShortcutPublisher
import com.brivevia.uav.app.streaming.StreamingLicenseRefresher
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.components.ComposeMotdDialog
import com.brivevia.uav.core.common.helpers.CameraHelper
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.core.common.models.MotdData
import com.brivevia.uav.core.common.models.VersionCheck
import com.brivevia.uav.core.common.storage.MotdPrefs
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.traffic.TrafficViewModel
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import com.brivevia.uav.shizuku.ui.ShizukuViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Main activity for the app, hosting the Compose-based navigation.
 */
@AndroidEntryPoint
class MainComposeActivity : Hilt_MainComposeActivity() {

    // Dependencies injected via Hilt
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var localizationRepository: LocalizationRepository
    @Inject
    lateinit var prefs : Prefs
    @Inject
    lateinit var cameraHelper: CameraHelper
    @Inject
    lateinit var streamingLicenseRefresher: StreamingLicenseRefresher
    
    // App Action deep link target.
    // Set from either the intent extra (onCreate) or PendingShortcutStore (post-login)
    private val pendingShortcutAction = MutableStateFlow<String?>(null)

    // Activity-scoped ViewModels (shared with all screens)
    val locationViewModel: LocationViewModel by viewModels()
    val canIflyViewModel: CanIflyViewModel by viewModels()
    val shizukuViewModel: ShizukuViewModel by viewModels()
    val airspaceViewModel: AirspaceViewModel by viewModels()
    val trafficViewModel: TrafficViewModel by viewModels()
    val manualFlightViewModel: ManualFlightViewModel by viewModels()
    val missionViewModel: MissionViewModel by viewModels()
    val equipmentViewModel: EquipmentViewModel by viewModels()
    val networkStateViewModel: NetworkStateViewModel by viewModels()
    val alertCountViewModel: AlertCountViewModel by viewModels()

    /**
     * Whether the MOTD dialog is pending or visible.
     * Cleared when the dialog is dismissed or when no MOTD is going to be shown.
     */
    private val motdActive = mutableStateOf(false)

    /**
     * The order matters. Logout, the login redirect and a missing provider all leave before
     * setContent, so those paths never build any UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Ensure edge-to-edge is enabled BEFORE super.onCreate()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Edge-to-edge is configured before super.onCreate. The window flags below are applied
        // after it and override any system bar styling left behind.
        super.onCreate(savedInstanceState)
        // Force transparent system bars: clear translucency flags and let the window
        // draw the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Without this flag the window does not paint its own bar backgrounds, and the transparent
        // bar colours set below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        // Set decorView background to white.
        window.decorView.setBackgroundColor(android.graphics.Color.WHITE)
        // Allow content to draw behind system bars (required for edge-to-edge)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Check if we should perform logout
        val extras = intent.extras
        // A missing extra counts as false. When the extra is set, the user is logged out and sent
        // to the login screen, and the rest of startup is skipped.
        if (extras != null && extras.getBoolean("perform_logout", false)) {
            performLogout(true)
            return
        }
        
        // Check login status
        if (!checkLoginStatus()) {
            // This runs on every start that gets past the login check, whether or not the provider
            // is available.
            com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy.applyComponentState()

            // The refresh is tied to this activity's lifecycleScope, so work still running when
            // the activity is destroyed is cancelled.
            streamingLicenseRefresher.refresh(lifecycleScope)
            
            if (AppSettings.isProviderAvailable()) {
                AppSettings.setFirstRun(false)

                // Load user-specific locale when MainComposeActivity is created
                if (AppSession.isLoggedIn()) {
                    try {
                        val userUniqueId = AppSession.getUserUniqueId()
                        if (!userUniqueId.isNullOrEmpty()) {
                            val localizationPrefs = LocalizationPrefs(application, userUniqueId)
                            val userLocale = localizationPrefs.getUserSelectedLocale()
                            if (userLocale != null) {
                                // Set locale without saving (to avoid overwriting user preferences)
                                // but still apply it to the repository
                                localizationRepository.setLocaleWithoutSavingBlocking(userLocale, localizationPrefs)
                                // The user-selected locale takes precedence over the stored
                                // repository locale. It is applied without saving so the stored
                                // preference stays as it is.
                                android.util.Log.d("MainComposeActivity", "Set locale in MainComposeActivity for user uniqueId: $userUniqueId, locale: ${userLocale.toLanguageTag()}")
                                
                                // Update AppCompatDelegate to reflect the locale
                                val localeList = LocaleListCompat.forLanguageTags(userLocale.toLanguageTag())
                                // If this list differs from the current application locales,
                                // AppCompat recreates running activities, and onCreate then runs
                                // again.
                                AppCompatDelegate.setApplicationLocales(localeList)
                                
                                // Refresh in background to ensure everything is up-to-date
                                localizationRepository.refreshInBackground()
                            } else {
                                // Fallback to reloading from preferences
                                localizationRepository.reloadLocaleFromPreferencesBlocking()
                                android.util.Log.d("MainComposeActivity", "Reloaded locale in MainComposeActivity for user uniqueId: $userUniqueId, locale: ${localizationRepository.getCurrentLocaleValue().toLanguageTag()}")
                                localizationRepository.refreshInBackground()
                            }
                        } else {
                            // Fallback to reloading from preferences if uniqueId is not available
                            localizationRepository.reloadLocaleFromPreferencesBlocking()
                            localizationRepository.refreshInBackground()
                        }
                    } catch (e: Exception) {
                        // A locale failure is only logged. Startup continues with whatever locale
                        // is already current.
                        android.util.Log.e("MainComposeActivity", "Failed to reload locale from preferences in MainComposeActivity", e)
                    }
                }

                // Check if a clock is running
                val elapsedTime = prefs.getElapsedTime()
                // A positive elapsed time means a manual-flight timer was running. This path opens
                // the flight screen at once, while zero or negative values fall through to the
                // database check. On both paths this activity still builds its UI and stays below
                // the flight screen.
                if (elapsedTime > 0) {
                    // Timer was running - restore UI state immediately
                    gotoManualFlightComposeActivity()
                } else {
                    // Check database for in-process flights
                    lifecycleScope.launch {
                        // The check is asynchronous, so the flight screen may open after the main
                        // UI has appeared. If the activity is destroyed first, the coroutine is
                        // cancelled and nothing opens.
                        if (manualFlightViewModel.hasInProcessFlight()) {
                            gotoManualFlightComposeActivity()
                        }
                    }
                }

                // Register MissionViewModel as a lifecycle observer of this activity
                lifecycle.addObserver(missionViewModel)

                // Capture App Action deep-link action ID if present
                pendingShortcutAction.value = resolveShortcutActionId(intent)

                // The MOTD gate is active if a MOTD is to be shown now or may arrive
                // from the version check after a fresh login.
                motdActive.value = prefs.getMotdPrefs().shouldShowCurrentMotd()
                    || intent.getBooleanExtra("from_new_login", false)

                // Set up Compose navigation (full screen app experience)
                setContent {
                    AirDataTheme(false) {
                        val networkStatus by
                            networkStateViewModel.networkStatus.collectAsStateWithLifecycle()

                        // Reading motdActive.value here lets navigation recompose when the MOTD
                        // gate is cleared.
                        MainNavigation(
                            canIflyViewModel = canIflyViewModel,
                            shizukuViewModel = shizukuViewModel,
                            airspaceViewModel = airspaceViewModel,
                            manualFlightViewModel = manualFlightViewModel,
                            missionViewModel = missionViewModel,
                            equipmentViewModel = equipmentViewModel,
                            networkStateViewModel = networkStateViewModel,
                            alertCountViewModel = alertCountViewModel,
                            imageLoader = imageLoader,
                            prefs = prefs,
                            onResumeFlight = { gotoManualFlightComposeActivity() },
                            pendingShortcutAction = pendingShortcutAction,
                            onShortcutActionHandled = { pendingShortcutAction.value = null },
                            motdActive = motdActive.value,
                        )
                    }
                }

                // - Already-logged-in launch: show the stored MOTD if it is active.
                // - Fresh login: run a version check first to fetch the current MOTD.
                if (prefs.getMotdPrefs().shouldShowCurrentMotd()) {
                    // Claim the one-shot flag for this session.
                    MotdPrefs.markShownThisSession()
                    // Dismissing the dialog is the only thing that clears the gate on this path.
                    ComposeMotdDialog.show(this, imageLoader, prefs.getMotdPrefs()) {
                        motdActive.value = false
                    }
                } else if (intent.getBooleanExtra("from_new_login", false)) {
                    // The flag is consumed so this intent no longer marks a fresh login when it is
                    // read again.
                    intent.removeExtra("from_new_login")
                    // The gate was raised by the fresh-login extra. Every outcome below (success,
                    // failure or offline) must clear it, otherwise navigation stays gated.
                    VersionCheckAPI.requestVersionCheck(
                        this,
                        prefs.getSavedDeviceLocation(),
                        object : APICallback<VersionCheck> {
                            override fun onSuccess(appInfo: VersionCheck) {
                                // Store the MOTD from the version check; show it only if it is active.
                                prefs.getMotdPrefs().saveFromVersionCheck(
                                    MotdData(
                                        appInfo.motd,
                                        appInfo.motdEpoch,
                                        appInfo.motdCategory,
                                        appInfo.motdMode
                                    )
                                )
                                // The MOTD is saved first so this check sees the data just
                                // returned by the version check.
                                if (prefs.getMotdPrefs().shouldShowCurrentMotd()) {
                                    // The flag is claimed before the dialog opens, as in the
                                    // stored-MOTD branch above.
                                    MotdPrefs.markShownThisSession()
                                    ComposeMotdDialog.show(
                                        this@MainComposeActivity, imageLoader, prefs.getMotdPrefs()
                                    ) {
                                        motdActive.value = false
                                    }
                                } else {
                                    // The fetched MOTD is not to be shown, so the gate is released
                                    // at once.
                                    motdActive.value = false
                                }
                            }

                            override fun onFailure(message: String?) {
                                Log.d("MainComposeActivity", "Version check failed after login: $message")
                                motdActive.value = false
                            }

                            override fun onOffline() {
                                Log.d("MainComposeActivity", "Version check offline after login")
                                motdActive.value = false
                            }
                        }
                    )
                }
            } else {
                Log.d("MainComposeActivity","MainComposeActivity OnCreate Provider is NOT available, calling finish()")
                // The activity finishes and the app's launch intent is started again with the task
                // cleared.
                finish()

                try {
                    val manager = baseContext.packageManager
                    val intent = manager.getLaunchIntentForPackage(packageName)
                    intent?.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    startActivity(intent)
                } catch (ex: Exception) {
                    Log.d("MainComposeActivity","MainComposeActivity Exception trying to send intent: ${ex.message}")
                }
            }
        }
    }
    
    /**
     * Launch IntroActivity if the user is not logged in
     * @return true if IntroActivity was launched, false otherwise
     */
    private fun checkLoginStatus(): Boolean {
        // Both conditions must hold: no login type and no active session. In that case this
        // activity finishes and IntroActivity is started.
        if (AppSession.getLoginType() == LoginAPI.LoginType.NONE && !AppSession.isLoggedIn()) {
            Log.d("MainComposeActivity","MainComposeActivity onCreate, not logged in - launching IntroActivity")
            // finish() is called before the launch is attempted, so it still applies when
            // startActivity throws.
            finish()
            
            try {
                startActivity(Intent(applicationContext, IntroActivity::class.java))                
                return true
            } catch (ex: Exception) {
                Log.e("MainComposeActivity","Exception trying to launch IntroActivity since we are not logged in and in MainComposeActivity: ${ex.message}")
                return false
            }
        }
        return false
    }
    
    /**
     * Resolve the shortcut action ID from either the intent extra
     * or PendingShortcutStore.
     */
    private fun resolveShortcutActionId(fromIntent: Intent): String? {
        // Check this intent's extra first
        val fromExtra = fromIntent.getStringExtra("shortcut_action_id")
        fromIntent.removeExtra("shortcut_action_id")
        // An extra on the intent wins. The pending store is read only when there is no extra, so a
        // stored entry survives a launch that carries its own action.
        if (fromExtra != null) return fromExtra

        // Check PendingShortcutStore
        return PendingShortcutStore.consume()?.actionId
    }

    /**
     * Handle a new intent delivered to an already-running instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The delivered intent replaces the stored one, so later reads of intent see the new
        // extras.
        setIntent(intent)
        // When logged out, the shortcut store is not consumed here. A pending action stays stored
        // until a logged-in launch resolves it.
        if (AppSession.isLoggedIn()) {
            pendingShortcutAction.value = resolveShortcutActionId(intent)
        }
    }

    /**
     * Navigate to ManualFlightComposeActivity with current user context
     */
    private fun gotoManualFlightComposeActivity() {
        // With no logged-in user this returns without navigating. That also covers the two resume
        // paths in onCreate.
        val loggedInUser = AppSession.getLoggedInUser() ?: return

        val intent = Intent(this, ManualFlightComposeActivity::class.java).apply {
            putExtra("user_hash_key", AppSession.getUserHash())
            putExtra("user_id_key", loggedInUser.user.uniqueId)
            putExtra("user_name_key", loggedInUser.user.personalInfo.fullName)
            putExtra("user_manual_entry_lock", loggedInUser.user.personalInfo.isDurationEditable)
        }
        startActivity(intent)
    }

    /**
     * Perform logout and navigate back to login
     * @param deleteSavedUser Whether to delete the saved user credentials
     */
    private fun performLogout(deleteSavedUser: Boolean) {
        // The email is read from AppSession, so this has to run before clearSession below.
        if (deleteSavedUser) {
            // Delete user entry using email
            UserManager.deleteUserEntry(AppSession.getUserEmail())
        }
        
        // Reset user equipment/sync state before clearing session
        manualFlightViewModel.resetUserEquipmentForLogout()
        
        // Clear ViewModel data
        equipmentViewModel.clearDataForLogout()
        // ViewModel data is cleared while the session still exists, matching the equipment reset
        // above.
        missionViewModel.clearDataForLogout()
        airspaceViewModel.clearDataForLogout()
        // This clears a cache on the class rather than on an instance, since no
        // RecentFlightsViewModel instance is held here.
        RecentFlightsViewModel.clearCache()

        // The timer is cleared so the next launch does not see a positive elapsed time and jump
        // back into manual flight.
        prefs.clearTimerState()
        
        // Clear session data
        AppSession.clearSession()

        // Update the USB video auto-open component state
        UsbVideoAutoOpenPolicy.applyComponentState()

        // Republish the app shortcuts for the current (logged-out) state.
        ShortcutPublisher.publishCurrent(applicationContext)
        
        // Go to login screen (Compose) with clear flags
        val intent = Intent(applicationContext, LoginComposeActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes the login screen the only activity in a fresh task, so
        // Back cannot return to logged-in screens.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or 
                Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // finish() runs after startActivity, and onCreate returns right after this call.
        finish()
    }
    
    /**
     * Reset the MOTD session flag when the activity is finishing (not on rotation).
     */
    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys the activity without finishing it, so the session flag
        // survives rotation and the MOTD is not shown twice.
        if (isFinishing) {
            MotdPrefs.resetSession()
        }
    }

    companion object {
        private const val TAG = "MainComposeActivity"
    }
}
