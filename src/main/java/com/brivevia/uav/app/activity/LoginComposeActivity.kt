/*
 * Runs the sign-in screen: it restores locale and form state, draws the Compose login form and its
 * dialogs, and routes each attempt to a PIN check, a saved SSO entry, a token login or a
 * credential request. LoginAPI results pass through handleLogin or handleOfflineLogin, which log
 * in one user directly or ask for a pilot through dialog state reached via
 * pilotSelectionStateUpdater. initUserLogin may hold entry behind a PIN offer by setting
 * pinDecisionPending. enterApp settles the locale, starts sync and form preloading, and hands off
 * to the next activity. Activity fields carry form values into callbacks and across recreation.
 */
package com.brivevia.uav.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.app.R
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.ChecklistManager
import com.brivevia.uav.app.hdsync.StartupSyncFeedback
import com.brivevia.uav.app.helper.AppContext
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.helper.SavedProfilesManager
import com.brivevia.uav.app.helper.Util
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.storage.ProviderFactory
import com.brivevia.uav.app.storage.ProviderKeys
import com.brivevia.uav.app.ui.LoginScreen
import com.brivevia.uav.app.ui.PilotSelectionDialog
import com.brivevia.uav.app.ui.PinEntryScreen
import com.brivevia.uav.app.ui.PinSetupScreen
import com.brivevia.uav.app.ui.SignUpWebViewActivity
import com.brivevia.uav.app.ui.SsoActivity
import com.brivevia.uav.core.common.components.TwoFactorAuthDialog
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.common.components.SimpleConfirmDialog
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.helpers.NetworkUtil
import com.brivevia.uav.core.common.models.SavedUserProfile
import com.brivevia.uav.core.common.states.OnlineState
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.LocaleHelper
import com.brivevia.uav.core.localization.LocalizationDebug
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import com.brivevia.uav.feature.manual_flight.work_manager.ManualFlightLogSyncHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Jetpack Compose login screen.
 */
@AndroidEntryPoint
class LoginComposeActivity : Hilt_LoginComposeActivity() {

    @Inject lateinit var prefs: Prefs
    /**
     * Holds the in-memory current locale. onCreate, onResume, profile selection and enterApp all
     * read it or reload it from preferences.
     */
    @Inject lateinit var localizationRepository: LocalizationRepository
    /**
     * Used where this class wants the device-scoped locale preference. Per-user stores are built
     * on demand as LocalizationPrefs(application, userId), and an empty id also gives the
     * device-level store.
     */
    @Inject lateinit var localizationPrefs: LocalizationPrefs
    
    /**
     * Email and password last taken from a saved profile. They seed the composable's text fields
     * and survive recreation through onSaveInstanceState. Deselecting a profile or deleting the
     * selected one resets both to null.
     */
    private var savedEmail: String? = null
    private var savedPassword: String? = null
    /**
     * Email of the selected saved profile. The profile object is not put in the bundle, so after
     * recreation the restore effect in LoginScreenContent finds the profile again by this email.
     */
    private var selectedProfileEmail: String? = null
    /**
     * Set just before the sign-up flow starts. signUpResultLauncher invokes it with the registered
     * email, which fills the email field.
     */
    private var signUpEmailCallback: ((String) -> Unit)? = null

    // Callback registered by the login screen to commit autofill data
    private var autofillCommitCallback: (() -> Unit)? = null
    
    // Mirrors the "Remember me" checkbox for the login callbacks
    private var currentRememberMe: Boolean = false

    private var pendingPilots: Array<User>? = null
    private var pendingPilotCallback: ((User) -> Unit)? = null

    /**
     * Activity-side copy of the saved profiles. It is reloaded in onCreate and onResume. It is
     * kept in step with the composable's savedProfilesState after the first-composition refresh
     * and after a deletion.
     */
    private var savedProfiles: List<SavedUserProfile> = emptyList()
    
    // Set by LoginScreenContent to show the pilot selection dialog outside LoginScreen
    private var pilotSelectionStateUpdater: ((Array<User>, (User) -> Unit) -> Unit)? = null
    
    // Pending PIN setup offer shown after login. While pinDecisionPending is set,
    // enterApp() (also from onResume()) waits until the user sets a PIN or declines.
    private var pinOfferState by mutableStateOf<PinOfferRequest?>(null)
    /**
     * Cleared only when the PIN offer is resolved, by setting a PIN or by declining. The handler
     * that clears it then calls enterApp itself.
     */
    private var pinDecisionPending = false


    /**
     * Converts the AirData UserManager's SavedUserProfile to our local SavedUserProfile
     */
    private fun convertSavedProfilesToCommon(): List<SavedUserProfile> {
        // Maps each stored profile to the common model. A missing password becomes an empty
        // string, so the login form never receives null.
        val airDataProfiles = SavedProfilesManager.loadSavedUserProfiles()
        return airDataProfiles.map { profile ->
            SavedUserProfile(
                userEmail = profile.userEmail,
                password = profile.password ?: "",
                pictureUrl = profile.pictureUrl,
                uniqueId = profile.uniqueId
            )
        }
    }
    
    /**
     * Converts AirData's single SavedUserProfile (from email lookup) to common SavedUserProfile
     */
    private fun convertSavedProfileToCommon(email: String): SavedUserProfile? {
        // Returns null when no profile is stored for that email. attemptLogin then applies neither
        // the PIN gate nor the SSO shortcut.
        val airDataProfile = SavedProfilesManager.loadSavedProfileFromEmail(email) ?: return null
        return SavedUserProfile(
            userEmail = airDataProfile.userEmail,
            password = airDataProfile.password ?: "",
            pictureUrl = airDataProfile.pictureUrl,
            uniqueId = airDataProfile.uniqueId
        )
    }
    
    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires. Results other than RESULT_OK are ignored, and
     * so are missing or empty emails.
     */
    private val signUpResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val emailFromSignup = result.data?.getStringExtra("result_extra_email")
                if (!emailFromSignup.isNullOrEmpty()) {
                    Log.d(
                        TAG,
                        "Signup successful, registered email: $emailFromSignup"
                    )
                    // Only the callback set by the most recent sign-up click receives the email.
                    signUpEmailCallback?.invoke(emailFromSignup)
                }
            }
        }

    /**
     * Runs before onCreate, so injected fields are not usable yet. The session is read directly to
     * pick the locale the whole activity context is built with.
     */
    override fun attachBaseContext(newBase: Context) {
        // Apply user-scoped locale before creating context
        val userScopedLocale = run {
            // A logged-in user with a uniqueId gets the locale stored for that user. Any null on
            // the way falls through to the device locale in the elvis branch, including a user
            // with no stored locale.
            if (AppSession.isLoggedIn()) {
                val userId = AppSession.getUserUniqueId()
                if (!userId.isNullOrEmpty()) {
                    LocaleHelper.getLocaleFromPreferences(newBase.applicationContext, userId)
                } else {
                    null
                }
            } else {
                null
            }
        } ?: run {
            // Fallback to device locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 and later expose a locale list whose first entry is the primary one.
                // Older releases only have the single deprecated locale field.
                newBase.resources.configuration.locales.get(0)
            } else {
                @Suppress("DEPRECATION")
                newBase.resources.configuration.locale
            }
        }
        
        // Every resource lookup in this activity now goes through the localized context, including
        // getString in the composables.
        super.attachBaseContext(LocaleHelper.createLocalizedContext(newBase, userScopedLocale))
    }

    /**
     * Either restarts the app from its launcher or builds the screen. The branches are exclusive:
     * when relaunching, no content is set and the activity only finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        var shouldRelaunch = false
        // A stored login response means a session already exists. This screen does not expect one
        // on creation, so the app is restarted.
        if (ProviderFactory.getProvider(applicationContext, ProviderKeys.Provider.AIRDATA).read("response_login", null) != null) {
            Log.d(
                TAG,
                "LoginComposeActivity OnCreate but user is not null, assuming app was killed and " +
                        "relaunched into this activity"
            )
            shouldRelaunch = true
        }
        // The storage provider must be available before profiles or locale preferences can be
        // read. Without it the app also restarts from its launcher.
        if (!AppSettings.isProviderAvailable()) {
            Log.d(
                TAG,
                "LoginComposeActivity OnCreate Provider is NOT available, calling intent"
            )
            shouldRelaunch = true
        }
        if (shouldRelaunch) {
            try {
                // The session is cleared before the activity finishes and before the launcher
                // intent is sent.
                AppSession.clearSession()
                Log.d(TAG, "LoginComposeActivity OnCreate calling finish()")
                finish()
                // Use the baseContext here.
                val intent =
                    baseContext.packageManager
                        .getLaunchIntentForPackage(baseContext.packageName)
                // CLEAR_TASK together with CLEAR_TOP replaces the existing task, so the launch
                // activity starts fresh. A null launch intent gets no flags.
                intent?.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                startActivity(intent)
            } catch (e: Exception) {
                Log.e(TAG, "LoginComposeActivity Exception trying to send intent: " + e.message)
            }
        } else {
            try {
                // Reading the lateinit property throws if injection has not happened, and the
                // catch below logs that instead of crashing.
                localizationRepository
                val currentRepositoryLocale = localizationRepository.getCurrentLocaleValue()
                val isLoggedIn = AppSession.isLoggedIn()
                val isRecreation = savedInstanceState != null
                
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "LoginComposeActivity.onCreate() - savedInstanceState: ${if (savedInstanceState == null) "null (first load)" else "not null (recreating)"}")
                    Log.d(TAG, "LoginComposeActivity.onCreate() - isLoggedIn: $isLoggedIn")
                    Log.d(TAG, "LoginComposeActivity.onCreate() - currentLocale: ${currentRepositoryLocale.toLanguageTag()}")
                }
                
                // On a first load without a user, the locale is reloaded from stored preferences.
                // On a recreation without a user, the in-memory locale is kept as it is. With a
                // logged-in user, it is reloaded every time.
                if (!isLoggedIn) {
                    if (!isRecreation) {
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "LoginComposeActivity.onCreate() - No user logged in, reloading locale from preferences/system settings")
                        }
                        // The reload blocks, so the locale is settled before setContent composes
                        // any text further down.
                        localizationRepository.reloadLocaleFromPreferencesBlocking()
                        val reloadedLocale = localizationRepository.getCurrentLocaleValue()
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "LoginComposeActivity.onCreate() - Reloaded locale: ${reloadedLocale.toLanguageTag()}")
                        }
                    } else {
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "LoginComposeActivity.onCreate() - No user logged in, recreating, keeping current locale: ${currentRepositoryLocale.toLanguageTag()}")
                        }
                    }
                } else {
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "LoginComposeActivity.onCreate() - User logged in, reloading locale from user preferences")
                    }
                    localizationRepository.reloadLocaleFromPreferencesBlocking()
                    val reloadedLocale = localizationRepository.getCurrentLocaleValue()
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "LoginComposeActivity.onCreate() - Reloaded locale for logged-in user: ${reloadedLocale.toLanguageTag()}")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize LocalizationRepository in LoginComposeActivity", e)
            }
            
            // Load saved profiles
            savedProfiles = convertSavedProfilesToCommon()
            
            // Restore selected profile email and form values from savedInstanceState
            if (savedInstanceState != null) {
                // Activity is being recreated (e.g., locale change) - restore selected profile email
                selectedProfileEmail = savedInstanceState.getString("selected_profile_email")
                // The bundle keys match the ones written in onSaveInstanceState. Each value stays
                // null when it was not saved.
                savedEmail = savedInstanceState.getString("saved_email")
                savedPassword = savedInstanceState.getString("saved_password")
                // Only the first three characters of the email are logged, and the password is
                // shown only as present or null.
                Log.d(TAG, "Restoring from savedInstanceState - profile: $selectedProfileEmail, email: ${savedEmail?.take(3)}..., password: ${if (savedPassword != null) "***" else null}")
            }
            
            // Keeps the soft keyboard hidden whenever this window gains focus, so it does not open
            // over the form on its own.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

            // Disable window animations to prevent flashing during activity recreation
            // Only disable if this is a recreation (savedInstanceState != null)
            if (savedInstanceState != null) {
                // A transparent window background and zero-length transitions make the recreated
                // activity replace the old one without a visible flash.
                window.setBackgroundDrawableResource(android.R.color.transparent)
                overridePendingTransition(0, 0)
            }
            
            // Show content
            setContent {
                // The theme wraps the whole screen, so the dialogs drawn after LoginScreen inside
                // LoginScreenContent get it as well.
                AirDataTheme {
                    LoginScreenContent()
                }
            }
        }
    }
    
    /**
     * Only non-null values are written. A missing key on restore therefore means the field was
     * never set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save the selected profile email and current form values to ensure they work after recreation
        selectedProfileEmail?.let {
            outState.putString("selected_profile_email", it)
            Log.d(TAG, "Saving selected profile email to savedInstanceState: $selectedProfileEmail")
        }
        savedEmail?.let { outState.putString("saved_email", it) }
        savedPassword?.let { outState.putString("saved_password", it) }
    }

    /**
     * Runs after onCreate and every time the activity returns to the foreground, for example after
     * SsoActivity. If a session is logged in by then, enterApp runs from here.
     */
    override fun onResume() {
        super.onResume()
        // Refresh saved profiles in case they were updated elsewhere
        savedProfiles = convertSavedProfilesToCommon()
        
        // Recheck locale in case the system language changed
        try {
            // A per-user preference applies only when a logged-in session has a uniqueId.
            // Otherwise the injected device-scoped prefs decide.
            val userId = if (AppSession.isLoggedIn()) {
                AppSession.getUserUniqueId()
            } else {
                null
            }
            
            val deviceLocale = if (!userId.isNullOrEmpty()) {
                // User-scoped mode: check user's preference
                val userPrefs = LocalizationPrefs(application, userId)
                userPrefs.getUserSelectedLocale()
            } else {
                // Device-scoped mode: check device preference
                localizationPrefs.getUserSelectedLocale()
            }
            
            // A manually chosen locale wins, so system changes are checked only when none is
            // stored. Example: with no selection, a current en-US and a system now in de-DE, the
            // tags differ and the locale is reloaded. If both are en-US, nothing happens.
            if (deviceLocale == null) {
                // No manual locale set, check for system language changes
                val currentRepositoryLocale = localizationRepository.getCurrentLocaleValue()
                val systemLocale = localizationRepository.resolveInitialLocale()
                
                if (systemLocale.toLanguageTag() != currentRepositoryLocale.toLanguageTag()) {
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "System language changed - updating locale from ${currentRepositoryLocale.toLanguageTag()} to ${systemLocale.toLanguageTag()}")
                    }
                    localizationRepository.reloadLocaleFromPreferencesBlocking()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check for system language changes in onResume", e)
        }
        
        // Do not enterApp() while an offered PIN setup is unresolved
        if (AppSession.isLoggedIn() && !pinDecisionPending) {
            // pinDecisionPending stops this from entering the app while a PIN offer from a
            // just-finished login is still on screen.
            enterApp()
        }
    }

    /**
     * Keeps all form and dialog state as Compose state and wires LoginScreen's events to the
     * activity's login methods. The dialogs are drawn after LoginScreen, at this level, so they
     * stay composed when LoginScreen swaps its own subtree. Activity fields are written alongside
     * the state wherever non-Compose callbacks or recreation need the values.
     */
    @Composable
    fun LoginScreenContent() {
        val context = LocalContext.current
        // Seeded from the activity fields, which after a recreation hold the values restored from
        // the bundle.
        var email by remember { mutableStateOf(savedEmail ?: "") }
        var password by remember { mutableStateOf(savedPassword ?: "") } // Initialize with saved password
        // Starts unchecked on every new composition. onRememberMeChange mirrors it into
        // currentRememberMe, which the login callbacks read.
        var rememberMe by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(false) }
        var emailError by remember { mutableStateOf<String?>(null) }
        var passwordError by remember { mutableStateOf<String?>(null) }
        var selectedProfile by remember { mutableStateOf<SavedUserProfile?>(null) }
        // Starts visible. The email effect below recomputes it on the first composition.
        var passwordVisible by remember { mutableStateOf(true) }
        // True when a restored password came from a saved profile. It is cleared once the user
        // empties the field.
        var isPasswordAutoFilled by remember { mutableStateOf(savedPassword?.isNotEmpty() == true) }

        // 2FA state
        var showTwoFactorDialog by remember { mutableStateOf(false) }
        var twoFactorEmail by remember { mutableStateOf("") }
        var twoFactorDisplayError by remember { mutableStateOf(false) }

        // PIN verification challenge state; null = no PIN prompt active.
        var pinChallenge by remember { mutableStateOf<PinChallenge?>(null) }
        // Set after a wrong PIN so PinEntryScreen shows an error. It is reset whenever a new
        // challenge opens or the PIN is accepted.
        var pinError by remember { mutableStateOf(false) }
        // Whether the PIN setup screen is open for a pending PIN offer
        var pinOfferSetup by remember { mutableStateOf(false) }

        // Forgot password dialog state
        var showForgotPasswordEmailNeededDialog by remember { mutableStateOf(false) }
        // Drives a dialog that cannot be dismissed, shown between the forgot-password request and
        // its result.
        var showForgotPasswordLoading by remember { mutableStateOf(false) }
        var showForgotPasswordDialog by remember { mutableStateOf(false) }
        var forgotPasswordDialogTitle by remember { mutableStateOf("") }
        var forgotPasswordDialogMessage by remember { mutableStateOf("") }

        // Debug hash login dialog state
        var showDebugHashDialog by remember { mutableStateOf(false) }
        var debugHashInput by remember { mutableStateOf("") }
        var debugHashError by remember { mutableStateOf<String?>(null) }

        // Dialog for deleting a saved profile
        var showDeleteProfileDialog by remember { mutableStateOf(false) }
        // The profile awaiting delete confirmation. The dialog appears only while both this and
        // showDeleteProfileDialog are set.
        var profileToDelete by remember { mutableStateOf<SavedUserProfile?>(null) }

        // Saved profiles as Compose state
        var savedProfilesState by remember { mutableStateOf<List<SavedUserProfile>>(emptyList()) }
        
        // Lift pilot selection dialog state to this scope so it is NOT disposed
        // when the LoginScreen conditionally renders the SSO WebView.
        var showPilotSelectionDialog by remember { mutableStateOf(false) }
        // Pilots to choose from and the continuation to run with the chosen pilot. Both are
        // cleared when the dialog closes, by a choice or by cancelling.
        var pilotsToSelect by remember { mutableStateOf<Array<User>?>(null) }
        var onPilotSelectedCallback by remember { mutableStateOf<((User) -> Unit)?>(null) }
        
        // Restore selected profile after recreation
        // Try to restore profile by email when recreating (profile objects can't be restored directly)
        LaunchedEffect(savedProfilesState, selectedProfileEmail) {
            // Only restore if selectedProfile is null but we have an email and profiles exist
            if (selectedProfile == null && selectedProfileEmail != null && savedProfilesState.isNotEmpty()) {
                // Matching is by email because only the email survives recreation. Fields that
                // already hold text are left alone, so a password restored from the bundle is not
                // replaced by the profile's.
                val restoredProfile = savedProfilesState.find { it.userEmail == selectedProfileEmail }
                if (restoredProfile != null) {
                    selectedProfile = restoredProfile
                    if (email.isEmpty()) {
                        email = restoredProfile.userEmail
                    }
                    if (password.isEmpty()) {
                        password = restoredProfile.password
                        isPasswordAutoFilled = true
                    }
                    Log.d(TAG, "Restored selected profile after recreation: ${restoredProfile.userEmail}")
                }
            }
        }
        
        // Sync savedProfilesState with the activity's profile list
        LaunchedEffect(savedProfiles) {
            // Reruns only when the savedProfiles reference read during this composition differs
            // from the one of the previous run.
            savedProfilesState = savedProfiles
        }
        
        // Refresh saved profiles once on first composition
        LaunchedEffect(Unit) {
            // Reloads from storage once per entry into composition, so the list reflects changes
            // made before this screen appeared. The new list also retriggers the restore effect
            // above.
            val freshProfiles = convertSavedProfilesToCommon()
            savedProfilesState = freshProfiles
            savedProfiles = freshProfiles // Also update the activity instance variable
        }
        
        // Register the pilot selection dialog updater while this screen is composed
        DisposableEffect(Unit) {
            // The lambda writes this scope's state, so non-Compose login callbacks can open the
            // pilot dialog through the activity field.
            val updateState: (Array<User>, (User) -> Unit) -> Unit = { pilots, callback ->
                pilotsToSelect = pilots
                onPilotSelectedCallback = callback
                showPilotSelectionDialog = true
            }
            
            pilotSelectionStateUpdater = updateState
            
            onDispose {
                // After disposal, a pilot list posted by showPilotSelectionDialogFromComposable
                // meets a null updater and is dropped.
                pilotSelectionStateUpdater = null
            }
        }

        // Hide the password field for token logins ("hd" + 8 characters) unless a password is present
        LaunchedEffect(email) {
            // Lowercasing with Locale.ROOT makes "HDabcd1234" behave like "hdabcd1234". matches
            // needs the whole string to fit, so only exactly ten characters with no '@' count as a
            // token. "hd12345678" with an empty password hides the field, while "hd123456789" or
            // any text containing '@' keeps it shown.
            passwordVisible = !email.lowercase(Locale.ROOT).matches(TOKEN_LOGIN_REGEX.toRegex()) || password.isNotEmpty()
        }

        LoginScreen(
            email = email,
            password = password,
            rememberMe = rememberMe,
            isLoading = isLoading,
            emailError = emailError,
            passwordError = passwordError,
            passwordVisible = passwordVisible,
            isPasswordAutoFilled = isPasswordAutoFilled,
            savedProfiles = savedProfilesState,
            selectedProfile = selectedProfile,
            onEmailChange = {
                email = it
                emailError = null
                if (passwordError != null) {
                    // Any edit to either field clears both field errors, so no stale message stays
                    // beside new input.
                    passwordError = null
                }
            },
            onPasswordChange = {
                password = it
                if (it.isEmpty()) {
                    // The autofill flag drops only once the field is emptied. Partial edits keep
                    // it.
                    isPasswordAutoFilled = false
                }
                if (emailError != null) {
                    emailError = null
                }
                passwordError = null
            },
            onRememberMeChange = {
                rememberMe = it
                currentRememberMe = it // Sync activity variable used by the login callbacks
            },
            onLoginClick = {
                attemptLogin(
                    context = context,
                    email = email,
                    password = password,
                    onEmailError = { emailError = it },
                    onPasswordError = { passwordError = it },
                    onLoadingChange = { isLoading = it },
                    onSuccess = { /* Success handled in callback */ },
                    onTwoFactorNeeded = { emailFor2FA ->
                        twoFactorEmail = emailFor2FA
                        twoFactorDisplayError = false
                        showTwoFactorDialog = true
                    },
                    onTwoFactorError = { emailFor2FA ->
                        twoFactorEmail = emailFor2FA
                        twoFactorDisplayError = true
                        showTwoFactorDialog = true
                    },
                    onPinRequired = {
                        pinError = false
                        pinChallenge = it
                    }
                )
            },
            onSignUpClick = {
                // Set callback to handle email when signup completes
                signUpEmailCallback = { registeredEmail -> email = registeredEmail }
                handleSignUpClick(
                    context = context,
                    signUpResultLauncher = signUpResultLauncher,
                    onEmailUpdated = { registeredEmail -> email = registeredEmail }
                )
            },
            onForgotPasswordClick = {
                if (email.isEmpty()) {
                    // The reset request needs an address, so an empty email field only opens the
                    // hint dialog.
                    showForgotPasswordEmailNeededDialog = true
                } else {
                    // Start forgot password request
                    showForgotPasswordLoading = true
                    // The loading dialog opened just above is closed by onResult or onOffline,
                    // whichever runs. onComplete then clears the password error.
                    handleForgotPasswordClick(
                        context = context,
                        email = email,
                        onResult = { title, message ->
                            showForgotPasswordLoading = false
                            forgotPasswordDialogTitle = title
                            forgotPasswordDialogMessage = message
                            showForgotPasswordDialog = true
                        },
                        onOffline = {
                            showForgotPasswordLoading = false
                            forgotPasswordDialogTitle = LocalizationHelper.get(context, R.string.common_offline)
                            forgotPasswordDialogMessage = getString(R.string.unable_to_establish_a_connection_msg)
                            showForgotPasswordDialog = true
                        },
                        onComplete = {
                            passwordError = null
                        }
                    )
                }
            },
            onSsoClick = {
                handleSsoLoginClick(context)
            },
            onProfileClick = { profile ->
                emailError = null
                passwordError = null
                selectedProfile = profile
                selectedProfileEmail = profile?.userEmail
                if (profile != null) {
                    // Picking a profile fills both fields and mirrors them into the activity
                    // fields, so they survive a recreation through onSaveInstanceState.
                    email = profile.userEmail
                    password = profile.password
                    isPasswordAutoFilled = true
                    savedEmail = profile.userEmail
                    savedPassword = profile.password
                    
                    // Switch to the user's saved locale when selecting a profile.
                    // A device-level locale is cleared so it does not override the user's choice.
                    if (!profile.uniqueId.isNullOrEmpty()) {
                        try {
                            // A LocalizationPrefs built with an empty id is the device-level
                            // store. The one built with the profile's uniqueId is that user's own
                            // store.
                            val deviceLevelPrefs = LocalizationPrefs(application, "")
                            val deviceSelectedLocale = deviceLevelPrefs.getUserSelectedLocale() // device/user-selected_locale
                            val userPrefs = LocalizationPrefs(application, profile.uniqueId)
                            val userScopedLocale = userPrefs.getUserSelectedLocale() // user-scoped
                            val currentRepositoryLocale = localizationRepository.getCurrentLocaleValue() // Current repository locale
                            
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Profile selected - user: ${profile.userEmail}, uniqueId: ${profile.uniqueId}")
                                Log.d(TAG, "Device-level locale: ${deviceSelectedLocale?.toLanguageTag() ?: "null"}, User's saved locale: ${userScopedLocale?.toLanguageTag() ?: "null"}, Current locale: ${currentRepositoryLocale.toLanguageTag()}")
                            }
                            
                            // Only update locale if user has saved a locale preference (login locale)
                            if (userScopedLocale != null) {
                                // Clear device-level locale if it exists, so selecting this user doesn't change the selector locale
                                if (deviceSelectedLocale != null) {
                                    // The device-level locale is removed because enterApp prefers
                                    // a device-level locale over the user's and would copy it onto
                                    // this user's preference at login.
                                    deviceLevelPrefs.clearUserSelectedLocale()
                                    if (LocalizationDebug.enabled) {
                                        Log.d(TAG, "Cleared device-level locale (${deviceSelectedLocale.toLanguageTag()}) to preserve user's saved locale (${userScopedLocale.toLanguageTag()})")
                                    }
                                }
                                
                                // Apply the user-scoped locale (login locale)
                                // Set userId so setLocaleBlocking saves to user-scoped preferences
                                val originalUserId = AppSession.getUserUniqueId()
                                // The swap is undone in finally, so the session keeps its earlier
                                // uniqueId even when setLocaleBlocking or setApplicationLocale
                                // throws. Such an exception then reaches the outer catch and is
                                // only logged.
                                AppSession.setUserUniqueId(profile.uniqueId)
                                try {
                                    localizationRepository.setLocaleBlocking(userScopedLocale)
                                    
                                    if (LocalizationDebug.enabled) {
                                        Log.d(TAG, "Applied locale for profile selection - user: ${profile.userEmail}, uniqueId: ${profile.uniqueId}, locale: ${userScopedLocale.toLanguageTag()} (from user's saved preference, saved to user preferences)")
                                    }
                                    
                                    // Update system-level per-app language setting to persist across recreations
                                    LocaleHelper.setApplicationLocale(application, userScopedLocale)
                                    
                                    // Refresh configuration in background
                                    localizationRepository.refreshInBackground()
                                } finally {
                                    // Restore original userId to preserve device-level language selector behavior
                                    if (LocalizationDebug.enabled) {
                                        Log.d(TAG, "Cleared userId after profile selection to preserve device-level language selector behavior")
                                    }
                                    AppSession.setUserUniqueId(originalUserId)
                                }
                            } else {
                                // User hasn't set a login locale, reload to get appropriate locale
                                localizationRepository.reloadLocaleFromPreferencesBlocking()
                                // With no stored user locale, the repository resolves the locale
                                // from its remaining preferences and the device-level store is
                                // left untouched.
                                if (LocalizationDebug.enabled) {
                                    Log.d(TAG, "Reloaded locale for user: ${profile.userEmail}, uniqueId: ${profile.uniqueId} (no device-level or user preference, using system/app locale)")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Failed to reload locale for selected profile", e)
                        }
                    } else {
                        // Try to get uniqueId from UserEntry if available
                        try {
                            // A profile saved without a uniqueId falls back to the first stored
                            // user entry with the same email. With no entry, or an entry without a
                            // uniqueId, the locale is left unchanged.
                            val userEntries = UserManager.getUsersWithEmail(profile.userEmail)
                            if (userEntries.isNotEmpty()) {
                                val userEntry = userEntries[0]
                                val profileUniqueId = userEntry.uniqueId
                                if (profileUniqueId != null) {
                                    val deviceLevelPrefs = LocalizationPrefs(application, "")
                                    val deviceSelectedLocale = deviceLevelPrefs.getUserSelectedLocale() // device/user-selected_locale
                                    val userPrefs = LocalizationPrefs(application, profileUniqueId)
                                    val userScopedLocale = userPrefs.getUserSelectedLocale() // user-scoped
                                    val currentRepositoryLocale = localizationRepository.getCurrentLocaleValue() // Current repository locale
                                    
                                    if (LocalizationDebug.enabled) {
                                        Log.d(TAG, "Profile selected (from UserEntry) - user: ${profile.userEmail}, uniqueId: $profileUniqueId")
                                        Log.d(TAG, "Device-level locale: ${deviceSelectedLocale?.toLanguageTag() ?: "null"}, User's saved locale: ${userScopedLocale?.toLanguageTag() ?: "null"}, Current locale: ${currentRepositoryLocale.toLanguageTag()}")
                                    }
                                    
                                    // Only update locale if user has saved a locale preference (login locale)
                                    if (userScopedLocale != null) {
                                        // Clear device-level locale if it exists, so selecting this user doesn't change the selector locale
                                        if (deviceSelectedLocale != null) {
                                            deviceLevelPrefs.clearUserSelectedLocale()
                                            if (LocalizationDebug.enabled) {
                                                Log.d(TAG, "Cleared device-level locale (${deviceSelectedLocale.toLanguageTag()}) to preserve user's saved locale (${userScopedLocale.toLanguageTag()})")
                                            }
                                        }
                                        
                                        // Apply the user-scoped locale (login locale)
                                        // Set userId so setLocaleBlocking saves to user-scoped preferences
                                        val originalUserId = AppSession.getUserUniqueId()
                                        // Same swap-and-restore as in the branch above. Here,
                                        // though, a failure while applying the locale is caught
                                        // and logged inside before the finally restores the id.
                                        AppSession.setUserUniqueId(profileUniqueId)
                                        try {
                                            localizationRepository.setLocaleBlocking(userScopedLocale)
                                            
                                            if (LocalizationDebug.enabled) {
                                                Log.d(TAG, "Applied locale for profile selection (from UserEntry) - user: ${profile.userEmail}, uniqueId: $profileUniqueId, locale: ${userScopedLocale.toLanguageTag()} (from user's saved preference, saved to user preferences)")
                                            }
                                            
                                            // Update system-level per-app language setting to persist across recreations
                                            LocaleHelper.setApplicationLocale(application, userScopedLocale)
                                            
                                            // Refresh configuration in background
                                            localizationRepository.refreshInBackground()
                                        } catch (e: Exception) {
                                            Log.e(TAG, "Failed to apply locale when selecting profile", e)
                                        } finally {
                                            // Restore original userId to preserve device-level language selector behavior
                                            if (LocalizationDebug.enabled) {
                                                Log.d(TAG, "Cleared userId after profile selection to preserve device-level language selector behavior")
                                            }
                                            AppSession.setUserUniqueId(originalUserId)
                                        }
                                    } else {
                                        // User hasn't set a login locale, reload to get appropriate locale
                                        localizationRepository.reloadLocaleFromPreferencesBlocking()
                                        if (LocalizationDebug.enabled) {
                                            Log.d(TAG, "Reloaded locale for user: ${profile.userEmail}, uniqueId from UserEntry: $profileUniqueId (no device-level or user preference, using system/app locale)")
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Failed to reload locale from UserEntry for selected profile", e)
                        }
                    }
                } else {
                    // Deselecting empties the form and both activity copies, and clears the
                    // session uniqueId. Locale lookups made before the next login then fall back
                    // to the device-level store.
                    email = ""
                    password = ""
                    isPasswordAutoFilled = false
                    // When deselecting, preserve device-level locale preference (device-level language selector behavior)
                    AppSession.setUserUniqueId("")
                    selectedProfileEmail = null
                    savedEmail = null
                    savedPassword = null
                }
            },
            onDeleteProfile = { profile ->
                profileToDelete = profile
                showDeleteProfileDialog = true
            },
            onAutofillCommitReady = { callback ->
                // Register callback to commit autofill data
                autofillCommitCallback = callback
                Log.d("LoginComposeActivity", "Autofill commit callback registered")
            },
            onForgotPasswordFieldClear = {
                // Clear only the field-level error messages on the login page (not dialogs)
                emailError = null
                passwordError = null
            },
            localizationRepository = localizationRepository,
            localizationPrefs = localizationPrefs
        )

        // Two-factor verification dialog
        if (showTwoFactorDialog) {
            // Drawn only while the flag is set. onVerify closes the dialog before resending with
            // the code. The callbacks reopen it, with the error shown, when that code fails or
            // another verification is requested. The resend uses the email and password currently
            // in the form.
            AirDataTheme {
                TwoFactorAuthDialog(
                    email = twoFactorEmail,
                    displayError = twoFactorDisplayError,
                    onVerify = { verificationCode ->
                        showTwoFactorDialog = false
                        isLoading = true
                        sendLoginRequest(
                            context = context,
                            email = email,
                            password = password,
                            verificationCode = verificationCode,
                            onLoadingChange = { isLoading = it },
                            onEmailError = { emailError = it },
                            onPasswordError = { passwordError = it },
                            onTwoFactorNeeded = { emailFor2FA ->
                                twoFactorEmail = emailFor2FA
                                twoFactorDisplayError = false
                                showTwoFactorDialog = true
                            },
                            onTwoFactorError = { emailFor2FA ->
                                twoFactorEmail = emailFor2FA
                                twoFactorDisplayError = true
                                showTwoFactorDialog = true
                            }
                        )
                    },
                    onDismiss = {
                        showTwoFactorDialog = false
                        isLoading = false
                    }
                )
            }
        }
        
        if (showForgotPasswordEmailNeededDialog) {
            // Shown when a password reset is asked for with an empty email field. Both buttons
            // only close it.
            SimpleConfirmDialog(
                title = getString(R.string.email_needed),
                description = getString(R.string.please_enter_your_email_msg),
                onConfirm = { showForgotPasswordEmailNeededDialog = false },
                onDismissRequest = { showForgotPasswordEmailNeededDialog = false },
                confirmButtonText = getString(android.R.string.ok)
            )
        }

        // Non-dismissable progress dialog while the forgot password request runs
        if (showForgotPasswordLoading) {
            // Empty callbacks and both dismiss options turned off keep this dialog up until the
            // request reports back.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = { },
                title = { Text(LocalizationHelper.get(context, R.string.forgot_password)) },
                text = { Text(LocalizationHelper.get(context, R.string.common_please_wait)) },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            )
        }

        if (showForgotPasswordDialog) {
            SimpleConfirmDialog(
                title = forgotPasswordDialogTitle,
                description = forgotPasswordDialogMessage,
                onConfirm = { showForgotPasswordDialog = false },
                onDismissRequest = { showForgotPasswordDialog = false },
                confirmButtonText = getString(android.R.string.ok)
            )
        }

        // Show confirmation dialog for deleting a saved profile
        profileToDelete?.let { profile ->
            if (showDeleteProfileDialog) {
                // Confirming removes the stored user entry, then any PIN and declined-offer flag
                // for its uniqueId. It reloads the profile list into both copies and clears the
                // form when the deleted profile was the selected one.
                ConfirmationDialog(
                    title = LocalizationHelper.get(context, R.string.user_manager_remove_pilot_title),
                    description = "Are you sure you want to remove **${profile.userEmail}** from the saved user profiles?",
                    confirmButtonText = LocalizationHelper.get(context, R.string.common_delete),
                    cancelButtonText = LocalizationHelper.get(context, R.string.common_cancel),
                    isDestructive = true,
                    onConfirm = {
                        // Delete the profile from storage
                        UserManager.deleteUserEntry(profile.userEmail)

                        // Also drop any PIN data for this account so it is not
                        // left on disk.
                        profile.uniqueId?.takeIf { it.isNotEmpty() }?.let {
                            // Skipped when the profile has no uniqueId, because PIN data is keyed
                            // by it.
                            PinManager.get(applicationContext).clearPin(it)
                            PinManager.clearOfferDeclined(applicationContext, it)
                        }

                        // Refresh the saved profiles list
                        val refreshedProfiles = convertSavedProfilesToCommon()
                        savedProfilesState = refreshedProfiles
                        savedProfiles = refreshedProfiles // Also update the activity-level variable
                        
                        // If the deleted profile was selected, clear the selection
                        if (selectedProfile?.userEmail == profile.userEmail) {
                            selectedProfile = null
                            email = ""
                            password = ""
                            isPasswordAutoFilled = false
                            selectedProfileEmail = null
                            savedEmail = null
                            savedPassword = null
                        }
                        
                        // Close the dialog
                        showDeleteProfileDialog = false
                        profileToDelete = null
                    },
                    onCancel = {
                        showDeleteProfileDialog = false
                        profileToDelete = null
                    }
                )
            }
        }
        
        // Show PilotSelectionDialog outside LoginScreen so it isn't disposed
        // when the SSO WebView replaces the LoginScreen subtree after login.
        if (showPilotSelectionDialog && pilotsToSelect != null) {
            // Choosing a pilot runs the stored continuation before the state is cleared.
            // Cancelling also turns the loading indicator off, since no login continues after it.
            PilotSelectionDialog(
                pilots = pilotsToSelect!!,
                onPilotSelected = { user ->
                    showPilotSelectionDialog = false
                    onPilotSelectedCallback?.invoke(user)
                    // Clear dialog state
                    pilotsToSelect = null
                    onPilotSelectedCallback = null
                },
                onCancel = {
                    showPilotSelectionDialog = false
                    isLoading = false
                    // Clear dialog state
                    pilotsToSelect = null
                    onPilotSelectedCallback = null
                }
            )
        }

        // PIN entry, for a returning user who has registered a PIN
        pinChallenge?.let { challenge ->
            PinEntryScreen(
                subtitle = challenge.email,
                isError = pinError,
                onPinEntered = { enteredPin ->
                    if (PinManager.get(applicationContext).verifyPin(challenge.uniqueId, enteredPin)) {
                        // The retry reads email and password from the form state and sets
                        // skipPinGate, so the call goes on to the SSO, token or credential route
                        // instead of opening PIN entry again.
                        pinChallenge = null
                        pinError = false
                        // PIN verified: continue the login without the PIN gate
                        attemptLogin(
                            context = context,
                            email = email,
                            password = password,
                            onEmailError = { emailError = it },
                            onPasswordError = { passwordError = it },
                            onLoadingChange = { isLoading = it },
                            onSuccess = { },
                            onTwoFactorNeeded = { emailFor2FA ->
                                twoFactorEmail = emailFor2FA
                                twoFactorDisplayError = false
                                showTwoFactorDialog = true
                            },
                            onTwoFactorError = { emailFor2FA ->
                                twoFactorEmail = emailFor2FA
                                twoFactorDisplayError = true
                                showTwoFactorDialog = true
                            },
                            onPinRequired = { },
                            skipPinGate = true
                        )
                    } else {
                        // A wrong PIN keeps the challenge open and switches PinEntryScreen to its
                        // error state.
                        pinError = true
                    }
                },
                onBack = {
                    // Back button pressed
                    pinChallenge = null
                    pinError = false
                    selectedProfile = null
                    selectedProfileEmail = null

                    // clear saved password
                    password = ""
                },
                onForgotPin = {
                    pinChallenge = null
                    pinError = false
                    selectedProfile = null
                    selectedProfileEmail = null

                    // clear saved password
                    password = ""
                }
            )
        }

        // Offered PIN setup; pinDecisionPending blocks onResume's enterApp() while this is open.
        pinOfferState?.let { offer ->
            if (pinOfferSetup) {
                // Storing the PIN under the offer's uniqueId resolves the offer. Both flags are
                // cleared before enterApp, so onResume and this handler agree that no decision is
                // pending.
                PinSetupScreen(
                    onPinConfirmed = { enteredPin ->
                        PinManager.get(applicationContext).setPin(offer.uniqueId, enteredPin)
                        pinOfferSetup = false
                        pinOfferState = null
                        pinDecisionPending = false
                        // Now that the choice is resolved, continue into the app.
                        enterApp()
                    },
                    // Return to the PIN offer dialog after cancelling PIN setup
                    onCancel = { pinOfferSetup = false }
                )
            } else {
                // Confirming swaps the dialog for PinSetupScreen. Declining records the decision,
                // so initUserLogin will not offer setup to this account again, and then enters the
                // app.
                com.brivevia.uav.core.common.components.ConfirmationDialog(
                    title = LocalizationHelper.get(context, R.string.app_pin_offer_title),
                    description = LocalizationHelper.get(context, R.string.app_pin_offer_message),
                    confirmButtonText = LocalizationHelper.get(context, R.string.app_pin_offer_confirm),
                    cancelButtonText = LocalizationHelper.get(context, R.string.app_pin_offer_dismiss),
                    onConfirm = {
                        pinOfferSetup = true
                    },
                    onCancel = {
                        PinManager.markOfferDeclined(applicationContext, offer.uniqueId)
                        pinOfferState = null
                        pinDecisionPending = false
                        enterApp()
                    }
                )
            }
        }
    }

    /**
     * Performs a debug login using a user hash. Sets the hash and login type on
     * [AppSession], fetches the user data, then reports the result to the caller.
     */
    private fun performDebugHashLogin(hash: String, onResult: (Boolean, String?) -> Unit) {
        // The hash and the FULL login type are stored before refreshUserData, so that request runs
        // under them. A failed fetch clears the whole session rather than leaving the hash set.
        Log.d(TAG, "Debug hash login - setting user hash and fetching user data")
        AppSession.setUserHash(hash)
        AppSession.setLoginType(LoginAPI.LoginType.FULL)

        LoginAPI.refreshUserData(
            {
                onResult(true, null)
            },
            {
                AppSession.clearSession()
                onResult(false, "Could not fetch user data. Check the hash and try again.")
            }
        )
    }

    /**
     * Picks the login route in a fixed order: PIN gate, saved SSO entry, token form, then field
     * validation and a credential request. Each earlier route returns, so a saved account with a
     * PIN reaches the later routes only when the call repeats with skipPinGate after the PIN is
     * verified.
     */
    private fun attemptLogin(
        context: Context,
        email: String,
        password: String,
        onEmailError: (String?) -> Unit,
        onPasswordError: (String?) -> Unit,
        onLoadingChange: (Boolean) -> Unit,
        onSuccess: () -> Unit,
        onTwoFactorNeeded: (String) -> Unit,
        onTwoFactorError: (String) -> Unit,
        onPinRequired: (PinChallenge) -> Unit,
        skipPinGate: Boolean = false,
    ) {
        // Errors from the last attempt are cleared before any route runs.
        onEmailError(null)
        onPasswordError(null)

        // PIN gate: a login for a saved account that has a PIN set up goes
        // through PIN entry first. skipPinGate is set once the PIN was verified.
        if (!skipPinGate) {
            // The gate needs all of these: a saved profile for this email, a non-empty uniqueId, a
            // PIN stored for that id and a user entry. If any is missing, the login goes on
            // normally.
            val pinUniqueId = convertSavedProfileToCommon(email)?.uniqueId
            if (!pinUniqueId.isNullOrEmpty() && PinManager.get(AppContext.get()).isPinSet(pinUniqueId)) {
                val userEntry = UserManager.getUserEntry(pinUniqueId)
                if (userEntry != null) {
                    onPinRequired(PinChallenge(pinUniqueId, email, userEntry, currentRememberMe))
                    return
                }
            }
        }

        // Special case: SSO saved profile — password holds the SSO sentinel.
        if (password == "SSO_10000000") {
            // The sentinel is the password initOfflineLogin saves for remembered accounts. Such a
            // profile logs in from its stored user data, through initOfflineLogin when offline or
            // initUserLogin otherwise, without sendLoginRequest. Without a profile, uniqueId or
            // entry, the login falls through to the checks below with the sentinel as password.
            val profile = convertSavedProfileToCommon(email)
            if (profile != null) {
                val profileUniqueId = profile.uniqueId
                if (!profileUniqueId.isNullOrEmpty()) {
                    val userEntry = UserManager.getUserEntry(profileUniqueId)
                    if (userEntry != null) {
                        // Any connectivity state other than OFFLINE takes the online path.
                        if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
                            initOfflineLogin(userEntry, email, currentRememberMe)
                        } else {
                            initUserLogin(userEntry.userData, password, email, currentRememberMe)
                        }
                        return
                    }
                }
            }
        }

        // Check if this is a token login (email starts with hd + 8 chars: "hdXXXXXXXX")
        val emailLowerCase = email.lowercase(Locale.ROOT)
        // Token forms skip the email and password checks below. The token regex already excludes
        // '@'.
        if (emailLowerCase.matches(TOKEN_LOGIN_REGEX.toRegex())) {
            performTokenLogin(context, email, currentRememberMe, onLoadingChange, onEmailError, onPasswordError)
            return
        }

        // Validate email
        if (TextUtils.isEmpty(email)) {
            // An empty email reports "field required" and an email without '@' reports "invalid".
            // The first failing check returns, so only one field shows an error at a time.
            onEmailError(LocalizationHelper.get(context, R.string.app_login_error_field_required))
            onPasswordError(null)
            return
        } else if (!isEmailValid(email)) {
            onEmailError(LocalizationHelper.get(context, R.string.app_login_error_invalid_email))
            onPasswordError(null)
            return
        }

        // Validate password
        if (TextUtils.isEmpty(password)) {
            onEmailError(null)
            onPasswordError(LocalizationHelper.get(context, R.string.app_login_error_field_required))
            return
        } else if (!isPasswordValid(password)) {
            onEmailError(null)
            onPasswordError(LocalizationHelper.get(context, R.string.app_login_error_invalid_password))
            return
        }

        // All validation passed, attempt login
        onLoadingChange(true)
        // The loading flag set just before stays on through a 2FA request, a pilot choice and a
        // successful single-user hand-off to initUserLogin. The other outcomes clear it in the
        // callbacks.
        sendLoginRequest(
            context = context,
            email = email,
            password = password,
            verificationCode = null,
            onLoadingChange = onLoadingChange,
            onEmailError = onEmailError,
            onPasswordError = onPasswordError,
            onTwoFactorNeeded = onTwoFactorNeeded,
            onTwoFactorError = onTwoFactorError
        )
    }

    private fun isEmailValid(email: String): Boolean {
        // Only checks for an '@' anywhere in the text: "pilot" fails, while "a@b" passes.
        return email.contains("@")
    }

    private fun isPasswordValid(password: String): Boolean {
        // Five or more characters pass. For example, "abcd" (length 4) is rejected and "abcde" is
        // accepted.
        return password.length > 4
    }

    /**
     * Logs in with the token typed into the email field. When handleLogin later saves a profile,
     * the token also stands in for the email, with an empty password.
     */
    private fun performTokenLogin(
        context: Context,
        token: String,
        rememberMe: Boolean,
        onLoadingChange: (Boolean) -> Unit,
        onEmailError: (String?) -> Unit,
        onPasswordError: (String?) -> Unit
    ) {
        onLoadingChange(true)

        LoginAPI.tokenLogin(token, object : LoginAPI.LoginCallback {
            override fun onLoginSuccess(response: Array<User>?) {
                // Loading is cleared before handleLogin, unlike on the credential path, so the
                // indicator is already off while a pilot dialog is open.
                onLoadingChange(false)
                if (response != null) {
                    handleLogin(
                        response, token, "", rememberMe, onLoadingChange
                    )
                } else {
                    // The token endpoint answers without users: log in with the token itself
                    UserManager.doTokenLogin(token, null)
                    // A reply without users logs the token in directly. The app is then entered
                    // with no pilot choice and no PIN offer.
                    localizationPrefs.setDevModeLanguageEnabled(false)
                    enterApp()
                }
            }

            // This outcome and the two below only stop the indicator. No message is shown for
            // them.
            override fun onOfflineLoginSuccess() {
                onLoadingChange(false)
            }

            override fun onLoginFailure(errorMessage: String) {
                onLoadingChange(false)
                onEmailError(null)
                onPasswordError(LocalizationHelper.get(context, R.string.app_login_failure))
            }

            override fun onLoginFailureUnverified() {
                onLoadingChange(false)
            }

            override fun onLoginTwoFactorAuthNeeded() {
                // Token login does not use 2FA
                onLoadingChange(false)
            }
        })
    }

    /**
     * verificationCode is null on the first try and holds the user's 2FA code on the retry from
     * the dialog. Each LoginCallback outcome maps onto the caller's field-error, loading or 2FA
     * callbacks.
     */
    private fun sendLoginRequest(
        context: Context,
        email: String,
        password: String,
        verificationCode: String?,
        onLoadingChange: (Boolean) -> Unit,
        onEmailError: (String?) -> Unit,
        onPasswordError: (String?) -> Unit,
        onTwoFactorNeeded: (String) -> Unit,
        onTwoFactorError: (String) -> Unit
    ) {
        LoginAPI.login(context, email, password, verificationCode, object : LoginAPI.LoginCallback {
            override fun onLoginSuccess(response: Array<User>?) {
                // A success without a user array is treated as a failure and shown on the password
                // field.
                if (response != null) {
                    handleLogin(
                        response, email, password, currentRememberMe, onLoadingChange
                    )
                } else {
                    onLoadingChange(false)
                    onPasswordError(LocalizationHelper.get(context, R.string.app_login_failure))
                }
            }

            override fun onOfflineLoginSuccess() {
                onLoadingChange(false)
                // An offline success continues with the accounts already stored on the device for
                // this email.
                handleOfflineLogin(email, currentRememberMe)
            }

            override fun onLoginFailure(errorMessage: String) {
                onLoadingChange(false)
                onEmailError(null)
                onPasswordError(LocalizationHelper.get(context, R.string.app_login_failure))
                
                // If this was a 2FA login attempt, show error in 2FA dialog
                if (verificationCode != null) {
                    // On a retry with a code, the failure also reopens the 2FA dialog in error
                    // mode, in addition to the password error.
                    onTwoFactorError(email)
                }
            }

            override fun onLoginFailureUnverified() {
                onLoadingChange(false)
                val errorMsg = LocalizationHelper.get(context, R.string.app_login_failure_unverified)
                val title = LocalizationHelper.get(context, R.string.app_login_failure_unverified_popup_title)
                // Unverified accounts get both a popup and the same text as a password-field
                // error.
                Util.showStandardPopup(this@LoginComposeActivity, window.decorView, title, errorMsg)
                onEmailError(null)
                onPasswordError(errorMsg)
            }

            override fun onLoginTwoFactorAuthNeeded() {
                Log.d("onVerify", "onLoginTwoFactorAuthNeeded: Thread: "+Thread.currentThread().name)
                // Loading stays on here. The 2FA dialog's verify or dismiss path changes it later.
                onTwoFactorNeeded(email)
            }
        })
    }

    /**
     * One user logs in at once. Several open the pilot dialog, and the chosen pilot logs in with
     * the same credentials. An empty array ends loading and shows a failure toast. Example: a
     * reply with three pilots shows the dialog, while a reply with one skips it.
     */
    private fun handleLogin(response: Array<User>, email: String, password: String, rememberMe: Boolean, onLoadingChange: (Boolean) -> Unit) {
        if (response.isNotEmpty()) {
            Log.d(TAG, "Received user list with ${response.size} pilots.")
            if (response.size == 1) {
                initUserLogin(response[0], password, email, rememberMe)
            } else {
                Log.d(TAG, "Correctly received list of users - showing dialog")
                // Show pilot selection dialog using Compose state
                showPilotSelectionDialogFromComposable(response) { selectedUser ->
                    initUserLogin(selectedUser, password, email, rememberMe)
                }
            }
        } else {
            Log.e(TAG, "Login succeeded but Could not parse user response!")
            onLoadingChange(false)
            // runOnUiThread shows the toast on the main thread whichever thread the login result
            // arrived on.
            runOnUiThread {
                Toast.makeText(this, LocalizationHelper.get(this, R.string.app_login_failure), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Posting to the main looper makes the Compose state update on the UI thread. If
     * LoginScreenContent is not composed when the post runs, the updater is null and no dialog
     * appears.
     */
    private fun showPilotSelectionDialogFromComposable(pilots: Array<User>, onPilotSelected: (User) -> Unit) {
        // Post to the main thread; the dialog state is updated through the composable's callback
        Handler(Looper.getMainLooper()).post {
            pilotSelectionStateUpdater?.invoke(pilots, onPilotSelected)
        }
    }

    /**
     * Needs personalInfo on the user, and without it nothing further happens. doLogin stores the
     * login and answers with the database entry and a success flag.
     */
    private fun initUserLogin(response: User, password: String, email: String, rememberMe: Boolean) {
        // VALIDATION: ensure the necessary fields exist
        val userPersInfo = response.user?.personalInfo
        if (userPersInfo != null) {

            // LOGIN: persist form/user data and get login database entry
            UserManager.doLogin(response, password) { userEntry, success ->
                if (success) {
                    localizationPrefs.setDevModeLanguageEnabled(false)
                    Log.d(TAG, "Login successful - saving credentials via Credential Manager API")

                    // Offer PIN setup for remembered accounts that have no PIN yet
                    // and haven't declined the offer before.
                    val uniqueId = userEntry.uniqueId
                    // Example: Remember me checked, a uniqueId present, no PIN and no earlier
                    // decline gives an offer. Unchecking Remember me, or having declined once,
                    // skips it.
                    val shouldOfferPinSetup = rememberMe &&
                        !uniqueId.isNullOrEmpty() &&
                        !PinManager.get(applicationContext).isPinSet(uniqueId) &&
                        !PinManager.isOfferDeclined(applicationContext, uniqueId)
                    // The flag is set synchronously, before the coroutine below starts. An
                    // onResume that arrives in between already sees it and does not call enterApp.
                    if (shouldOfferPinSetup) {
                        // Entering the app waits for the user's PIN decision
                        pinDecisionPending = true
                    }

                    // Autofill is committed and the profile is saved before the offer is shown or
                    // the app is entered. lifecycleScope cancels this block if the activity is
                    // destroyed first.
                    lifecycleScope.launch {
                        autofillCommitCallback?.invoke()

                        // Save the profile when "Remember me" is checked
                        updateSavedProfiles(userEntry.userData, email, password, rememberMe)

                        if (shouldOfferPinSetup) {
                            // Setting the Compose state opens the PIN offer dialog. uniqueId is
                            // known to be non-empty here because shouldOfferPinSetup checked it.
                            pinOfferState = PinOfferRequest(uniqueId = uniqueId!!, email = email)
                        }

                        if (!pinDecisionPending) {
                            enterApp()
                        }
                    }
                } else {
                    // If the user failed to login or there is an error in processing the data
                    val logoutIntent = Intent(applicationContext, MainComposeActivity::class.java)
                    // A failed doLogin sends a logout request to MainComposeActivity and closes
                    // this screen.
                    logoutIntent.putExtra("perform_logout", true)
                    startActivity(logoutIntent)
                    finish()
                }
            }
        }
    }

    /**
     * Runs once a session exists. It settles the locale for the logged-in user, starts file sync,
     * preloads forms for full logins and queues Manual Flight workers when enabled, then leaves
     * for the next activity. Locale failures are logged and do not stop the remaining steps.
     */
    private fun enterApp() {
        // After successful login, ensure user's locale preference is applied
        try {
            val userId = AppSession.getUserUniqueId()
            if (!userId.isNullOrEmpty()) {
                // Get both user-scoped and device-scoped preferences
                val userPrefs = LocalizationPrefs(application, userId)
                // An empty id selects the device-level store.
                val appPrefs = LocalizationPrefs(application, "") // Device-scoped
                val currentRepositoryLocale = localizationRepository.getCurrentLocaleValue() // Current in-memory locale
                
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "enterApp() - currentRepositoryLocale: ${currentRepositoryLocale.toLanguageTag()}")
                }
                
                val userScopedLocale = userPrefs.getUserSelectedLocale() // user-scoped
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "enterApp() - userScopedLocale: ${userScopedLocale?.toLanguageTag() ?: "null"}")
                }
                
                // Device-scoped locale (what was set in language selector before login)
                val deviceLocale = appPrefs.getUserSelectedLocale()
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "enterApp() - deviceScopedLocale: ${deviceLocale?.toLanguageTag() ?: "null"}")
                }

                // Also check direct preferences
                val devicePrefs = application.getSharedPreferences("core_localization_device_pref_air_data_uav", Context.MODE_PRIVATE)
                // A tag read directly from this shared-preferences file takes precedence over the
                // device value returned by LocalizationPrefs.
                val deviceLocaleTagDirect = devicePrefs.getString("device_selected_locale", null)
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "enterApp() - deviceLocaleTag from SharedPreferences: $deviceLocaleTagDirect")
                }
                val directDeviceLocale = if (deviceLocaleTagDirect != null) {
                    try {
                        Locale.forLanguageTag(deviceLocaleTagDirect)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "enterApp() - directDeviceLocale: ${directDeviceLocale?.toLanguageTag() ?: "null"}")
                }
                
                // Use direct device locale if available, otherwise use deviceLocale from LocalizationPrefs
                val actualDeviceLocale = directDeviceLocale ?: deviceLocale
                
                // Priority: device-level locale > user-scoped locale > current repository locale (non-English)
                val localeToUse = when {
                    // Example: device "fr" with user "de" gives "fr", and "fr" is also written to
                    // the user store. With no device locale, user "de" gives "de". With neither,
                    // an in-memory "es" gives "es" and is saved for the user. With neither and an
                    // English in-memory locale, the result is null.
                    actualDeviceLocale != null -> {
                        // Device-level locale exists - migrate it to the user preference
                        userPrefs.setUserSelectedLocale(actualDeviceLocale)
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "enterApp() - Prioritizing device-level locale (${actualDeviceLocale.toLanguageTag()}) over existing user preference (${userScopedLocale?.toLanguageTag() ?: "none"}), migrating to user preference for uniqueId: $userId")
                        }
                        actualDeviceLocale
                    }
                    userScopedLocale != null -> {
                        // User preference exists - use it
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "enterApp() - Using existing user-scoped locale: ${userScopedLocale.toLanguageTag()}")
                        }
                        userScopedLocale
                    }
                    // Only the language is compared, so "en-GB" and "en-US" both count as English
                    // and fall to the null branch.
                    currentRepositoryLocale.language != "en" -> {
                        // Save current repository locale to user preferences
                        userPrefs.setUserSelectedLocale(currentRepositoryLocale)
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "enterApp() - Saving current repository locale (${currentRepositoryLocale.toLanguageTag()}) as user preference for uniqueId: $userId")
                        }
                        currentRepositoryLocale
                    }
                    else -> {
                        // No preference found, use system/app default
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "enterApp() - No locale preference found, will use system/app locale")
                        }
                        null
                    }
                }
                
                // Both branches end with the locale in the repository, the system per-app setting
                // and a background refresh. They differ only in where the locale comes from.
                if (localeToUse != null) {
                    localizationRepository.setLocaleBlocking(localeToUse)
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "Set locale after login for user uniqueId: $userId, locale: ${localeToUse.toLanguageTag()}")
                    }
                    
                    // Update system-level per-app language setting to persist across recreations
                    LocaleHelper.setApplicationLocale(application, localeToUse)
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "Updated system per-app language setting to: ${localeToUse.toLanguageTag()}")
                    }
                    
                    // Refresh configuration in background
                    localizationRepository.refreshInBackground()
                } else {
                    // No preference found - reload to resolve initial locale (will use system/app default)
                    localizationRepository.reloadLocaleFromPreferencesBlocking()
                    val resolvedLocale = localizationRepository.getCurrentLocaleValue()
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "Reloaded locale after login for user uniqueId: $userId, locale: ${resolvedLocale.toLanguageTag()} (no user/device preference, using system/app locale)")
                    }
                    
                    // Update system-level per-app language setting to persist across recreations
                    LocaleHelper.setApplicationLocale(application, resolvedLocale)
                    if (LocalizationDebug.enabled) {
                        Log.d(TAG, "Updated system per-app language setting to: ${resolvedLocale.toLanguageTag()}")
                    }
                    
                    // Refresh configuration in background
                    localizationRepository.refreshInBackground()
                }
            } else {
                // No userId, reload to get device-scoped preference
                localizationRepository.reloadLocaleFromPreferencesBlocking()
                if (LocalizationDebug.enabled) {
                    Log.d(TAG, "Reloaded locale after login (no uniqueId)")
                }
                // Without a uniqueId, no per-user preference is read or written.
                localizationRepository.refreshInBackground()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to reload locale after login", e)
        }
        // Sync and form preloading start after the locale step and before the activity switch,
        // using the session the login just set.
        initUserSessionSync()
        // FULL user session met, prefetch user forms
        if (AppSession.getLoginType() == LoginAPI.LoginType.FULL) {
            Log.d(TAG, "Login type: full, preloading forms.")
            preloadForms()
        }
        
        // Enqueue drone/battery sync workers if the current user has Manual Flight enabled
        if (AppSession.showManualFlight()) {
            val ctx = AppContext.get()
            ManualFlightLogSyncHelper.enqueueDroneAndBatteryWorker(ctx)
        }

        // Always the last step, and it finishes this activity.
        switchToMainActivity()
    }

    private fun switchToMainActivity() {
        // Terms not yet accepted route to FirstLoginActivity instead of the main screen. Only the
        // main-screen intent carries from_new_login.
        if (AppSettings.needsTermsAcceptance()) {
            Log.d(TAG, "Current terms not yet accepted - Showing EULA and Settings")
            val intent = Intent(applicationContext, FirstLoginActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(applicationContext, MainComposeActivity::class.java)
            intent.putExtra("from_new_login", true)
            startActivity(intent)
        }
        finish()
    }

    private fun initUserSessionSync() {
        // On first run sync all files; otherwise auto upload if enabled.
        if (AppSettings.isFirstRun()) {
            Log.d(TAG, "First run detected - syncing all files")
            // The true argument is passed only on first run. The third branch uses the default.
            FileSyncManager.startNewFileLog(true)
        } else {
            if (AppSettings.isAutoUploadEnabled()) {
                // The result is handed to StartupSyncFeedback rather than shown here, because this
                // activity finishes right after enterApp.
                FileSyncManager.doSyncWithResult(applicationContext) { result ->
                    // Publish the result for popup
                    StartupSyncFeedback.publish(result)
                }
            } else {
                FileSyncManager.startNewFileLog()
            }
        }
    }

    /**
     * The preload is started and not awaited. Results are only logged, except that the exact error
     * "401: Invalid user session." sends a logout request to MainComposeActivity and finishes this
     * activity.
     */
    private fun preloadForms() {
        val uniqueId = AppSession.getUserUniqueId()
        ChecklistManager.preloadUserForms(
            uniqueId,
            object : APICallback<String> {
                override fun onSuccess(response: String) {
                    Log.d(TAG, response)
                }

                override fun onFailure(errorMessage: String) {
                    Log.d(TAG, errorMessage)
                    if (errorMessage == "401: Invalid user session.") {
                        val logoutIntent = Intent(applicationContext, MainComposeActivity::class.java)
                        logoutIntent.putExtra("perform_logout", true)
                        startActivity(logoutIntent)
                        finish()
                    }
                }

                override fun onOffline() {
                    Log.d(TAG, "Could no preload user checklists because offline.")
                }
            }
        )
    }

    /**
     * Uses only the accounts stored on the device for this email. One logs in straight away,
     * several go through the pilot dialog, and none only logs an error.
     */
    private fun handleOfflineLogin(email: String, rememberMe: Boolean) {
        val userList = UserManager.getUsersWithEmail(email)
        if (!userList.isNullOrEmpty()) {
            Log.d(TAG, "Doing offline login for account $email. Found ${userList.size} pilots on record.")
            if (userList.size == 1) {
                initOfflineLogin(userList[0], email, rememberMe)
            } else {
                Log.d(TAG, "Correctly received list of users - showing dialog")
                // Show pilot selection dialog using Compose state
                showPilotSelectionDialogFromComposable(userList.map { userEntry -> userEntry.userData }.toTypedArray()) { selectedUser ->
                    // Get user entry for the selected pilot.
                    val entry = UserManager.getUserEntry(selectedUser.user?.uniqueId ?: "")
                    // The chosen pilot is mapped back to its stored entry by uniqueId. A pilot
                    // without one is looked up with "", and if no entry matches, nothing happens.
                    if (entry != null) {
                        initOfflineLogin(entry, email, rememberMe)
                    }
                }
            }
        } else {
            Log.e(TAG, "Login succeeded but Could not parse user response!")
        }
    }

    /**
     * On success, a remembered account is saved with the SSO sentinel as its password, a file log
     * starts and MainComposeActivity opens. On failure, a toast shows and the activity stays. This
     * path does not call enterApp, so no PIN offer, locale step or terms check runs.
     */
    private fun initOfflineLogin(userEntry: UserManager.UserEntry?, email: String, rememberMe: Boolean) {
        // Perform offline login
        if (userEntry != null) {
            UserManager.doOfflineLogin(userEntry.uniqueId) { _, success ->
                if (success) {
                    localizationPrefs.setDevModeLanguageEnabled(false)
                    if (rememberMe) {
                        val response = userEntry.userData
                        if (response != null && response.user != null) {
                            // Update the system's saved user profiles with these new values
                            SavedProfilesManager.updateSavedProfiles(email, "SSO_10000000", response.user?.personalInfo?.photoURL, response)
                        }
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this, LocalizationHelper.get(this, R.string.app_login_failure), Toast.LENGTH_SHORT).show()
                    }
                    // Returning here skips the file log and page switch below.
                    return@doOfflineLogin
                }
                // Switch page
                FileSyncManager.startNewFileLog()
                val intent = Intent(applicationContext, MainComposeActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * API 25 and lower open the registration page in an external browser, so no email comes back.
     * Newer releases open SignUpWebViewActivity, whose result reaches signUpResultLauncher.
     */
    private fun handleSignUpClick(
        context: Context,
        signUpResultLauncher: ActivityResultLauncher<Intent>,
        onEmailUpdated: (String) -> Unit
    ) {
        if (Build.VERSION.SDK_INT <= 25) {
            val signupUrl = getString(R.string.endpointRegister)
            val signUpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(signupUrl))
            startActivity(signUpIntent)
        } else {
            // Clear cookies
            val cookieManager = CookieManager.getInstance()
            // Removing all cookies first means the sign-up WebView starts without an earlier web
            // session.
            cookieManager.removeAllCookies(null)
            
            // Start SignUpWebViewActivity; the registered email comes back through signUpResultLauncher
            val intent = Intent(this, SignUpWebViewActivity::class.java)
            intent.putExtra("extra_signup_url", getString(R.string.endpointRegister))
            signUpResultLauncher.launch(intent)
        }
    }

    /**
     * Both outcomes call the caller's handler and then onComplete, so every result closes the
     * loading dialog and clears the password error.
     */
    private fun handleForgotPasswordClick(
        context: Context,
        email: String,
        onResult: (String, String) -> Unit,
        onOffline: () -> Unit,
        onComplete: () -> Unit
    ) {
        LoginAPI.forgotPasswordRequest(email, object : LoginAPI.ForgotPasswordCallback {
            // Success and server errors both arrive here, as a title and a message.
            override fun onResult(title: String, message: String) {
                onResult.invoke(title, message)
                onComplete()
            }

            override fun onOffline() {
                onOffline.invoke()
                onComplete()
            }
        })
    }

    private fun handleSsoLoginClick(
        context: Context
    ) {
        // Only ONLINE opens SsoActivity. Any other state shows a no-internet toast.
        val status = NetworkUtil.getConnectivityStatus(AppContext.get())
        if (status == OnlineState.ONLINE) {
            // Navigate to SSO activity
            val intent = Intent(applicationContext, SsoActivity::class.java)
            startActivity(intent)
        } else {
            Toast.makeText(context, LocalizationHelper.get(context, R.string.app_login_error_no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Updates the list of saved profiles after a successful login.
     * Only updates if rememberMe is true.
     */
    private fun updateSavedProfiles(userData: User?, email: String, password: String, rememberMe: Boolean) {
        if (userData != null && rememberMe) {
            // Update the system's saved user profiles with these new values
            SavedProfilesManager.updateSavedProfiles(email, password, userData.user?.personalInfo?.photoURL, userData)
        }
    }

    /**
     * Hides the virtual keyboard if it is currently visible.
     */
    private fun hideKeyboard() {
        // Does nothing when no view has focus, because the keyboard is hidden through the focused
        // view's window token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = currentFocus
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    companion object {
        private const val TAG = "LoginComposeActivity"
        /**
         * These names match the bundle keys written in onSaveInstanceState and read in onCreate.
         */
        private const val KEY_SELECTED_PROFILE_EMAIL = "selected_profile_email"
        private const val KEY_SAVED_EMAIL = "saved_email"
        private const val KEY_SAVED_PASSWORD = "saved_password"
        /**
         * Both attemptLogin and the password-visibility effect apply this pattern with matches on
         * the lowercased email, which requires the whole string to fit.
         */
        const val TOKEN_LOGIN_REGEX: String = "^hd[^@]{8,8}"
    }

    private fun showPilotSelectionPopup(
        users: Array<User>,
        onPilotSelected: (User) -> Unit)
    {}
}

/** A saved account whose log-in waits for its PIN before it goes on. */
private data class PinChallenge(
    val uniqueId: String,
    val email: String,
    val userEntry: UserManager.UserEntry,
    val rememberMe: Boolean,
)

/** The PIN setup offered to an account after it logged in. */
private data class PinOfferRequest(
    val uniqueId: String,
    val email: String,
)
