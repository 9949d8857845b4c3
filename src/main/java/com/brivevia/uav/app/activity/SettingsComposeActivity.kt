/*
 * Shows the Compose settings screen and connects its callbacks to storage-permission, sync,
 * debug-export and account-deletion flows. Actions that send the user to a system permission
 * screen set a pending flag first, and onWindowFocusChanged finishes that work when the window
 * gets focus back. Events from SettingsViewModel are collected for the activity's lifetime and
 * routed to the permission check or a permission UI refresh. Debug data is exported from several
 * stores on an IO thread, and each store that fails is sent as JSON null. The result is then
 * posted to the main looper for upload.
 */
package com.brivevia.uav.app.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.viewmodel.SettingsEvent
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.brivevia.uav.app.helper.FreeFlight8AllFilesAccessPrompt
import com.brivevia.uav.app.helper.ParrotLogDirectoryInitializer
import com.brivevia.uav.app.helper.PermissionsChangedDialogGate
import com.brivevia.uav.app.helper.SyncPermissionHelper
import com.brivevia.uav.app.listener.IHttpRequestListener
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.storage.AppData
import com.brivevia.uav.app.ui.SettingsScreen
import com.brivevia.uav.app.ui.SupportedAppsActivity
import com.brivevia.uav.app.ui.dialog.FreeFlight8AllFilesAccessDialog
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.data.SyncRepository
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.FileUtils
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import com.brivevia.uav.core.logging.data.LogViewModel
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel
import com.brivevia.uav.shizuku.ui.ShizukuViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SettingsComposeActivity : Hilt_SettingsComposeActivity() {

    companion object {
        private const val TAG = "SettingsComposeActivity"
    }

    @Inject
    lateinit var localizationPrefs: LocalizationPrefs

    @Inject
    lateinit var localizationRepository: LocalizationRepository

    /**
     * Set by handleAutoSyncEnabled once the manage-storage request reports granted.
     * onWindowFocusChanged clears it and checks the permission again before it starts the sync.
     */
    private var pendingAutoSyncPermissionCheck = false
    /**
     * Set at the start of each auto-sync enable. It stays set until maybeShowFreeFlight8Prompt
     * actually decides to show the dialog.
     */
    private var pendingFreeFlight8Check = false

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var syncRepository: SyncRepository

    /**
     * Registered as a field initializer so it exists before the activity starts. The result data
     * is ignored: on any return, SyncPermissionHelper decides whether to call startSync.
     */
    private val allFilesAccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        SyncPermissionHelper.resyncIfGranted(this) { settingsViewModel.startSync(this) }
    }
    /**
     * Compose state read inside setContent, so flipping it adds or removes the FreeFlight 8 dialog
     * on recomposition.
     */
    private val showFreeFlight8Prompt = mutableStateOf(false)
    private val settingsViewModel: SettingsViewModel by viewModels()
    private val manualFlightViewModel: ManualFlightViewModel by viewModels()
    private val logViewModel: LogViewModel by viewModels()
    val shizukuViewModel: ShizukuViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars are transparent with the light style, so the decor view background set next
        // shows behind them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        window.decorView.setBackgroundColor(Color.parseColor("#EFF4F7"))

        setContent {
            AirDataTheme(false) {
                // Collection pauses while the lifecycle is below STARTED, so the Shizuku binding
                // value only updates while the screen is visible.
                val isShizukuBound by shizukuViewModel.isBound().collectAsStateWithLifecycle()
                SettingsScreen(
                    settingsViewModel = settingsViewModel,
                    localizationRepository = localizationRepository,
                    localizationPrefs = localizationPrefs,
                    isShizukuBound = isShizukuBound,
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onManagePermissionsClick = { handleManagePermissions() },
                    onImportFlightLogsClick = { handleImportFlightLogs() },
                    onSendDebugDataClick = { handleSendDebugData() },
                    onDeleteAccountClick = { handleDeleteAccount() },
                    onAutoSyncEnabled = { handleAutoSyncEnabled() },
                    onSyncNowClick = { handleSyncNow() },
                )
                // Confirm and dismiss both clear the flag before anything else, so the dialog
                // closes before the settings screen opens.
                if (showFreeFlight8Prompt.value) {
                    FreeFlight8AllFilesAccessDialog(
                        onConfirm = {
                            showFreeFlight8Prompt.value = false
                            FreeFlight8AllFilesAccessPrompt
                                .openFreeFlight8AllFilesAccessSettings(this@SettingsComposeActivity)
                        },
                        onDismiss = { showFreeFlight8Prompt.value = false },
                        onDontAskAgain = {
                            FreeFlight8AllFilesAccessPrompt.markAsked()
                        },
                    )
                }
            }
        }

        // A launch intent with the dialog extra opens the permissions dialog without user action.
        handlePermissionsDialogIntent()

        lifecycleScope.launch {
            // Only two event types are handled here, and every other SettingsEvent is ignored by
            // this collector.
            settingsViewModel.events.collect { event ->
                when (event) {
                    is SettingsEvent.PostSyncPermissionCheck -> handlePostSyncPermissionCheck()
                    is SettingsEvent.RequestPermissionsRefresh ->
                        settingsViewModel.refreshPermissionsUi(
                            this@SettingsComposeActivity,
                            shizukuViewModel.isShizukuServiceBound()
                        )
                    else -> Unit
                }
            }
        }
    }

    /**
     * Focus returns here after system permission screens close, so deferred permission work is
     * finished in this method.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (pendingAutoSyncPermissionCheck) {
                // Clearing the flag first means repeated focus changes run the check only once.
                // For example, if the user enabled auto-sync and then revoked storage access in
                // settings, the switch is turned back off.
                pendingAutoSyncPermissionCheck = false
                val context = this@SettingsComposeActivity
                if (FileUtils.isManageStoragePermissionGranted(context)) {
                    settingsViewModel.startSyncAfterAutoSyncEnabled(context)
                } else {
                    settingsViewModel.setAutoSyncEnabled(false)
                }
            }
            maybeShowFreeFlight8Prompt()
            // Runs on every focus gain, so permission changes made outside the app show in the UI.
            settingsViewModel.refreshPermissionsUi(
                this@SettingsComposeActivity,
                shizukuViewModel.isShizukuServiceBound()
            )
        }
    }

    /**
     * The path depends on the grant result and the Android version. When granted, the sync is
     * deferred to the focus handler. Below Android 11 the sync starts at once. On Android 11 only,
     * the data-permission activity is opened, and the sync starts only if both read and create
     * succeed. On 12 and above, the block after the read/create check runs instead.
     */
    private fun handleAutoSyncEnabled() {
        // Set before the permission request, so a focus return from the permission screen can also
        // show the prompt.
        pendingFreeFlight8Check = true
        FileUtils.requestManageExternalStorageRuntimeIfNeeded(this) { granted ->
            if (granted) {
                pendingAutoSyncPermissionCheck = true
                return@requestManageExternalStorageRuntimeIfNeeded
            }
            val context = this@SettingsComposeActivity
            FileUtils.checkAdReadThenCreate(context) { canRead, canCreate ->
                if (!AndroidVersionExtensions.isAndroid11Plus) {
                    // runOnUiThread keeps the ViewModel call on the main thread, whichever thread
                    // delivers the read/create callback.
                    this@SettingsComposeActivity.runOnUiThread {
                        settingsViewModel.startSyncAfterAutoSyncEnabled(this@SettingsComposeActivity)
                    }
                } else if (!AndroidVersionExtensions.isAndroid12Plus) {
                    FileAccessSupportUtils.startAndroidDataPermissionActivity(
                        this@SettingsComposeActivity,
                        canRead,
                        canCreate,
                        AppSettings.isAutoUploadEnabled(),
                        false,
                        false,
                        false,
                        "${TAG} > handleAutoSyncEnabled"
                    )
                    if (canRead && canCreate) {
                        this@SettingsComposeActivity.runOnUiThread {
                            settingsViewModel.startSyncAfterAutoSyncEnabled(this@SettingsComposeActivity)
                        }
                    }
                }
            }
            // This sits outside the checkAdReadThenCreate callback, so on Android 12+ it runs
            // right after that check is started, without waiting for its result.
            if (AndroidVersionExtensions.isAndroid12Plus) {
                maybeShowFreeFlight8Prompt()
                settingsViewModel.startSyncAfterAutoSyncEnabled(context)
            }
        }
    }

    private fun maybeShowFreeFlight8Prompt() {
        // When shouldShow returns false the flag stays set, so a later focus gain checks again.
        if (!pendingFreeFlight8Check) return
        val context = this@SettingsComposeActivity
        if (!FreeFlight8AllFilesAccessPrompt.shouldShow(context)) return
        pendingFreeFlight8Check = false
        // Ensures the FreeFlight logs directory before the dialog appears, so it is in place
        // before the user opens the settings screen from the dialog.
        ParrotLogDirectoryInitializer.ensureFreeFlightLogsDirectory(context)
        runOnUiThread {
            showFreeFlight8Prompt.value = true
        }
    }

    /**
     * Read/create access is checked before the manage-storage request. If the request is refused,
     * those results go to the data-permission activity.
     */
    private fun handleManagePermissions() {
        FileUtils.checkAdReadThenCreate(this@SettingsComposeActivity) { canRead, canCreate ->
            FileUtils.requestManageExternalStorageRuntimeIfNeeded(this@SettingsComposeActivity) { granted ->
                if (!granted) {
                    FileAccessSupportUtils.startAndroidDataPermissionActivity(
                        this@SettingsComposeActivity,
                        canRead,
                        canCreate,
                        true,
                        false,
                        false,
                        false,
                        "${TAG} > handleManagePermissions"
                    )
                }
            }
        }
    }

    /**
     * The launcher is passed in, so a permission screen opened by the helper reports back through
     * allFilesAccessLauncher, which re-syncs if access was granted.
     */
    private fun handleSyncNow() {
        SyncPermissionHelper.syncNowAndRequestIfNeeded(
            context = this,
            launcher = allFilesAccessLauncher,
            runSync = { settingsViewModel.startSync(this@SettingsComposeActivity) },
        )
    }

    /**
     * Any exception from startActivity becomes a long toast. The message is appended directly, so
     * a null message appears as the text "null".
     */
    private fun handleImportFlightLogs() {
        try {
            startActivity(Intent(this@SettingsComposeActivity, SupportedAppsActivity::class.java))
        } catch (e: Exception) {
            Toast.makeText(
                this@SettingsComposeActivity,
                LocalizationHelper.get(this@SettingsComposeActivity, R.string.settings_error_supported_apps) + e.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The sending flag set here is cleared only by onSendDebugDataResult, after the upload
     * listener reports back.
     */
    private fun handleSendDebugData() {
        settingsViewModel.setSendingDebugData(true)
        lifecycleScope.launch {
        // Each section starts as JsonNull and is replaced only when its export and parsing both
        // succeed. A failure in one section leaves the others intact.
        var manualFlightDb: JsonElement = JsonNull.INSTANCE
        var logsForAppLog: JsonElement = JsonNull.INSTANCE
        var logsForFlightSync: JsonElement = JsonNull.INSTANCE
        var logsForChecklist: JsonElement = JsonNull.INSTANCE
        var logsForStreaming: JsonElement = JsonNull.INSTANCE
        var syncDb: JsonElement = JsonNull.INSTANCE

        // withContext suspends the coroutine until all exports finish. The assignments made on the
        // IO thread are then read after it returns.
        withContext(Dispatchers.IO) {
        try {
            // The exports run on an IO thread, off the click handler.
            val md = manualFlightViewModel.exportDbForDebugBlocking()
            val element = JsonParser.parseString(md)
            manualFlightDb = element
        } catch (_: Exception) {
        }

        try {
            val logs = logViewModel.exportDbForDebugBlocking("app_log")
            // Each exported entry is parsed on its own. Two valid entries give a two-element
            // array, but one unparsable entry throws before the assignment, so the whole category
            // stays JsonNull.
            val arr = JsonArray()
            for (j in logs) arr.add(JsonParser.parseString(j))
            logsForAppLog = arr
        } catch (_: Exception) {
        }

        try {
            val logs = logViewModel.exportDbForDebugBlocking("flight_sync")
            val arr = JsonArray()
            for (j in logs) arr.add(JsonParser.parseString(j))
            logsForFlightSync = arr
        } catch (_: Exception) {
        }

        try {
            val logs = logViewModel.exportDbForDebugBlocking("checklist")
            val arr = JsonArray()
            for (j in logs) arr.add(JsonParser.parseString(j))
            logsForChecklist = arr
        } catch (_: Exception) {
        }

        try {
            val logs = logViewModel.exportDbForDebugBlocking("streaming")
            val arr = JsonArray()
            for (j in logs) arr.add(JsonParser.parseString(j))
            logsForStreaming = arr
        } catch (_: Exception) {
        }

        try {
            val userUniqueId = UserManager.getLastLoginUserUniqueId()
            // With no last-login user id, the !! throws. The catch leaves syncDb as JsonNull.
            val syncJson = syncRepository.exportDatabaseToJsonForUserBlocking(userUniqueId!!)
            syncDb = JsonParser.parseString(syncJson)
        } catch (_: Exception) {
        }
        }

        // Runs on the main looper 200 ms after the exports complete. The saved device location is
        // read twice, once for the location and once for its time.
        Handler(Looper.getMainLooper()).postDelayed({
            AppData.sendDebugData(
                prefs.getSavedDeviceLocation(),
                prefs.getSavedDeviceLocation().time,
                AppSession.getUserUniqueId(),
                manualFlightDb,
                logsForAppLog,
                logsForFlightSync,
                logsForChecklist,
                logsForStreaming,
                syncDb,
                null,
                object : IHttpRequestListener {
                    override fun onSuccess(response: String?) {
                        onSendDebugDataResult(R.string.app_debug_info_sent)
                    }

                    override fun onOffline() {
                        onSendDebugDataResult(R.string.app_login_error_no_internet)
                    }

                    override fun onError(errorMsg: String?) {
                        onSendDebugDataResult(R.string.app_debug_info_send_failed)
                    }
                }
            )
        }, 200)
        }
    }

    /**
     * Used by all three listener outcomes. runOnUiThread moves the state change and toast event to
     * the main thread, whichever thread the listener runs on.
     */
    private fun onSendDebugDataResult(@StringRes messageResId: Int) {
        runOnUiThread {
            settingsViewModel.setSendingDebugData(false)
            settingsViewModel.emitEvent(
                SettingsEvent.ShowToast(
                    LocalizationHelper.get(this@SettingsComposeActivity, messageResId)
                )
            )
        }
    }

    private fun handleDeleteAccount() {
        // Does nothing when no user is logged in.
        val user = AppSession.getLoggedInUser() ?: return
        val pi: User.UserData.PersonalInfo = user.personalInfo

        val to = LocalizationHelper.get(
            this@SettingsComposeActivity, R.string.crashReportLogsTargetEmail
        )
        val recipients = arrayOf(to)

        // ACTION_SENDTO with a bare mailto URI restricts resolution to email apps. The body is
        // built as start text, then the session email, then middle text, then the user's full
        // name.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, recipients)
            putExtra(
                Intent.EXTRA_SUBJECT,
                LocalizationHelper.get(this@SettingsComposeActivity, R.string.customer_request_to_delete),
            )
            putExtra(
                Intent.EXTRA_TEXT,
                LocalizationHelper.get(this@SettingsComposeActivity, R.string.account_delete_email_body_start) +
                        AppSession.getUserEmail() +
                        LocalizationHelper.get(this@SettingsComposeActivity, R.string.account_delete_email_body_middle) +
                        (pi.fullName)
            )
        }
        // With no app able to handle the intent, a short toast explains instead of calling
        // startActivity.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this@SettingsComposeActivity,
                LocalizationHelper.get(this@SettingsComposeActivity, R.string.no_email_application_found_delete_account),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun handlePostSyncPermissionCheck() {
        FileUtils.checkAdReadThenCreate(this@SettingsComposeActivity) { canRead: Boolean, canCreate: Boolean ->
            val context = this@SettingsComposeActivity
            // The Shizuku section needs Android 11+ with Shizuku installed, and it affects both
            // the gate inputs and the dialog subtitle.
            val showShizukuSection = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(context)
            // shizukuPermissionNeeded is true only when the section applies and the permission is
            // missing or the service is unbound. For example, with permission granted but the
            // service unbound it is true, and showAndroid12Subtitle becomes false. The data-access
            // check is passed as a lambda, so the gate decides whether to run it.
            val shouldShowDialog = PermissionsChangedDialogGate.shouldShow(
                context = context,
                readOk = canRead,
                createOk = canCreate,
                shizukuInstalled = showShizukuSection,
                shizukuPermissionNeeded = showShizukuSection &&
                    (!ShizukuUtil.hasShizukuPermission(context) || !shizukuViewModel.isShizukuServiceBound()),
                needDataAccessSupportOrShizuku = {
                    FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(
                        this@SettingsComposeActivity,
                        "${TAG} > doPermissionCheck",
                        false
                    )
                },
            )
            if (shouldShowDialog) {
                Log.d(
                    TAG,
                    "Found new needed permissions, prompting user for decision"
                )
                settingsViewModel.emitEvent(
                    SettingsEvent.ShowPermissionsChangedDialog(showAndroid12Subtitle = !showShizukuSection)
                )
            }
        }
    }

    /**
     * The dialog opens only when the launch intent carries show_permissions_dialog set to true. A
     * true Shizuku extra hides the Android 12 subtitle.
     */
    private fun handlePermissionsDialogIntent() {
        if (!intent.getBooleanExtra("show_permissions_dialog", false)) return
        val shizukuMode = intent.getBooleanExtra("permissions_dialog_shizuku", false)
        // Posting to the decor view delays the emission to a later main-thread message, after
        // setContent has run.
        window.decorView.post {
            settingsViewModel.emitEvent(
                SettingsEvent.ShowPermissionsChangedDialog(showAndroid12Subtitle = !shizukuMode)
            )
        }
    }
}
