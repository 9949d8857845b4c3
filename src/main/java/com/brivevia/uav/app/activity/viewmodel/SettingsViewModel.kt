/*
 * Backs the settings screen. It holds one immutable SettingsUiState in a StateFlow, and sends
 * one-off SettingsEvent values such as snackbars and permission re-check requests through a
 * SharedFlow. Each setter first writes the value through AppSettings and then copies it into the
 * state, so the screen and the stored settings stay in step. onResume registers a callback that
 * calls refreshSyncStats, and onPause removes it, so the two calls must be paired. Manual syncs
 * run one second after they are requested and report their result codes as snackbar messages.
 * Permission rows are computed from an asynchronous storage read/create probe combined with the
 * Shizuku state.
 */
package com.brivevia.uav.app.activity.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brivevia.uav.app.BuildConfig
import com.brivevia.uav.app.R
import com.brivevia.uav.app.async.APICallback
import com.brivevia.uav.app.async.UserSettingsAPI
import com.brivevia.uav.app.hdsync.FileObservationService
import com.brivevia.uav.app.hdsync.SyncResultMessages
import com.brivevia.uav.app.helper.FileAccessSupportUtils
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.storage.AppData
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.FileUtils
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.helpers.ShizukuUtil
import com.brivevia.uav.core.common.storage.Prefs
import com.brivevia.uav.core.common.storage.UnitSystem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the Application and Prefs. Prefs is used only to clear the message-of-the-day
 * entries.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    private val prefs: Prefs
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "SettingsViewModel"
    }

    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so events sent while nothing collects are lost. With collectors present,
     * up to 5 events wait in the buffer; once it is full, tryEmit returns false and drops the
     * event.
     */
    private val _events = MutableSharedFlow<SettingsEvent>(extraBufferCapacity = 5)
    val events: SharedFlow<SettingsEvent> = _events.asSharedFlow()

    /**
     * One instance is kept so that the same callback object is installed on every onResume.
     */
    private val syncStatsCallback: AppData.DataMonitor = AppData.DataMonitor { refreshSyncStats() }
    /**
     * Set once by the first branch of refreshPermissionsUi and never cleared. From then on, the
     * Shizuku part of the second branch's import-button condition stays false for the life of this
     * view model.
     */
    private var importFlightLogsButtonShown = false

    init {
        loadInitialState()
    }

    /**
     * Does not suspend, so an event is silently dropped when the buffer is full.
     */
    fun emitEvent(event: SettingsEvent) {
        _events.tryEmit(event)
    }

    private fun loadInitialState() {
        // Version shown without the "-flavor-buildType" suffix
        val appVersion = try {
            "2.3.0.23-apk-release".substring(0, "2.3.0.23-apk-release".indexOf('-'))
        } catch (e: Exception) {
            "2.3.0.23-apk-release"
        }
        // Reads all stored settings once, at construction. The unit system row is hidden for TOKEN
        // logins.
        _uiState.update {
            it.copy(
                isAutoSyncEnabled = AppSettings.isAutoUploadEnabled(),
                isWifiOnlyEnabled = AppSettings.isOnlyAllowedToSyncViaWifi(),
                syncTimePeriod = AppSettings.getSyncTimePeriod(),
                lastSyncedTime = AppSettings.getLastSyncTime(),
                lastSyncedFlights = AppSettings.getLastSyncFileCount(),
                totalSyncedFlights = AppSettings.getTotalSyncFileCount(),
                unitSystem = AppSettings.getMeasurementUnitSystem(),
                showUnitSystem = AppSession.getLoginType() != LoginAPI.LoginType.TOKEN,
                isPlayerForceLandscape = AppSettings.isPlayerForceLandscapeEnabled(),
                isUsbVideoSettingVisible = UsbVideoAutoOpenPolicy.isSettingVisible(),
                isUsbVideoAutoOpenEnabled = AppSettings.isUsbVideoAutoOpenEnabled(),
                versionName = appVersion,
                versionBuild = BuildConfig.APP_VERSION_CODE.toString(),
                flavorDistro = "apk",
                flavorServer = "production",
                showDebugButtons = AppSettings.sendDebugDataEnabled()
            )
        }
    }

    /**
     * Refreshes on every resume because the stored counts and the USB video visibility may have
     * changed while the screen was paused.
     */
    fun onResume() {
        AppSettings.setSyncStatsCallback(syncStatsCallback)
        refreshSyncStats()
        _uiState.update { it.copy(isUsbVideoSettingVisible = UsbVideoAutoOpenPolicy.isSettingVisible()) }
        UsbVideoAutoOpenPolicy.applyComponentState()
    }

    fun onPause() {
        AppSettings.resetSyncStatsCallback()
    }

    /**
     * Besides re-reading the three counters, it asks the screen to re-run the permission check
     * through RequestPermissionsRefresh.
     */
    fun refreshSyncStats() {
        _uiState.update {
            it.copy(
                lastSyncedTime = AppSettings.getLastSyncTime(),
                lastSyncedFlights = AppSettings.getLastSyncFileCount(),
                totalSyncedFlights = AppSettings.getTotalSyncFileCount()
            )
        }
        _events.tryEmit(SettingsEvent.RequestPermissionsRefresh)
    }

    /**
     * The value must be stored before setSyncServiceState runs, because that method re-reads
     * AppSettings.isAutoUploadEnabled() before starting any services.
     */
    fun setAutoSyncEnabled(enabled: Boolean) {
        AppSettings.setAutoUploadEnabled(enabled)
        _uiState.update { it.copy(isAutoSyncEnabled = enabled) }
        setSyncServiceState(enabled)
    }

    fun setWifiOnlyEnabled(enabled: Boolean) {
        AppSettings.setOnlyAllowedToSyncViaWifi(enabled)
        _uiState.update { it.copy(isWifiOnlyEnabled = enabled) }
        // Reschedules the file monitor job after the Wi-Fi-only flag changes.
        FileSyncManager.scheduleFileMonitorJob()
    }

    fun setSyncTimePeriod(days: Int) {
        AppSettings.setSyncTimePeriod(days)
        _uiState.update { it.copy(syncTimePeriod = days) }
    }

    fun setUnitSystem(unit: UnitSystem) {
        AppSettings.setMeasurementUnitSystem(unit)
        _uiState.update { it.copy(unitSystem = unit) }
        // Fire-and-forget server update. A failure is only logged and the local value is kept; the
        // offline case does nothing.
        UserSettingsAPI.updateUserSettings(object : APICallback<String?> {
            override fun onSuccess(result: String?) {
                Log.d(TAG, "User Settings Updated Successfully")
            }

            override fun onFailure(errorMessage: String?) {
                Log.e(TAG, "Failed updating User Settings - Error message:\n\n${errorMessage}")
            }

            override fun onOffline() {}
        })
    }

    fun setPlayerForceLandscape(enabled: Boolean) {
        AppSettings.setPlayerForceLandscapeEnabled(enabled)
        _uiState.update { it.copy(isPlayerForceLandscape = enabled) }
    }

    fun setUsbVideoAutoOpen(enabled: Boolean) {
        AppSettings.setUsbVideoAutoOpenEnabled(enabled)
        _uiState.update { it.copy(isUsbVideoAutoOpenEnabled = enabled) }
    }

    /**
     * The "started" snackbar uses the suspending emit, so it waits for buffer room rather than
     * being dropped. The sync itself runs 1000 ms later on the main looper, outside
     * viewModelScope, so it still runs if the view model is cleared first. It receives only the
     * application context.
     */
    fun startSync(context: Context) {
        viewModelScope.launch {
            _events.emit(SettingsEvent.ShowSnackbar(LocalizationHelper.get(context, R.string.sync_started)))
        }
        val appContext = context.applicationContext
        Handler(Looper.getMainLooper()).postDelayed({
            FileSyncManager.doManualSyncQuiet(appContext) { resultCode: Int ->
                Log.d(TAG, "Got callback from sync with value: $resultCode")
                val message = SyncResultMessages.forResult(appContext, resultCode)
                _events.tryEmit(SettingsEvent.ShowSnackbar(message))
                // Sent after the result snackbar so the screen can re-check permissions once the
                // sync is over.
                _events.tryEmit(SettingsEvent.PostSyncPermissionCheck)
            }
        }, 1000)
    }

    /**
     * Same flow as startSync, except that it calls doSyncWithResult and sends no
     * PostSyncPermissionCheck.
     */
    fun startSyncAfterAutoSyncEnabled(context: Context) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            _events.emit(SettingsEvent.ShowSnackbar(LocalizationHelper.get(appContext, R.string.sync_started)))
        }
        Handler(Looper.getMainLooper()).postDelayed({
            FileSyncManager.doSyncWithResult(appContext) { resultCode: Int ->
                Log.d(TAG, "Got callback from auto-sync-enabled sync with value: $resultCode")
                _events.tryEmit(
                    SettingsEvent.ShowSnackbar(
                        SyncResultMessages.forResult(appContext, resultCode)
                    )
                )
            }
        }, 1000)
    }

    /**
     * Returns true when clearing succeeded, or false after logging any exception.
     */
    fun resetMotd(): Boolean {
        return try {
            prefs.getMotdPrefs().clearAllMotd()
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clear Welcome Popups: ${e.message}")
            false
        }
    }

    /**
     * Only changes the UI flag; nothing is stored.
     */
    fun setSendingDebugData(sending: Boolean) {
        _uiState.update { it.copy(isSendingDebugData = sending) }
    }

    fun refreshPermissionsUi(context: Context, isShizukuServiceBound: Boolean) {
        // On Android 10 and below, every permission row is hidden and no probe runs.
        if (AndroidVersionExtensions.isAndroid10Minus) {
            _uiState.update {
                it.copy(
                    showSyncStatus = false,
                    showShizukuStatus = false,
                    showManagePermissionsButton = false,
                    showPermissionWarning = false,
                    showImportFlightLogsButton = false
                )
            }
            return
        }

        FileUtils.checkAdReadThenCreate(context) { readOk: Boolean, createOk: Boolean ->
            val shizukuInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(context)
            // Counts as granted when Shizuku is not installed at all.
            val shizukuGranted = !shizukuInstalled || ShizukuUtil.hasShizukuPermission(context)
            // For example, Shizuku installed and granted but the service not bound gives needs =
            // true, so ready = false.
            val needsShizukuPermission = shizukuInstalled && (!shizukuGranted || !isShizukuServiceBound)
            val shizukuReady = shizukuInstalled && !needsShizukuPermission

            Log.d(TAG, "refreshPermissionsUi: readOk=$readOk, createOk=$createOk, shizukuInstalled=$shizukuInstalled, shizukuReady=$shizukuReady")
            // Since && binds tighter than ||, this is readOk && ((createOk && manage-storage) ||
            // shizukuReady), so a read failure always means false.
            val storageGranted =
                readOk && (createOk && FileUtils.isManageStoragePermissionGranted(context) || shizukuReady)
            val showShizukuSetup = !(readOk && createOk) && shizukuInstalled

            // Taken when access is incomplete on Android 12+, or always on the "RCPad" model. Here
            // the import hint is always shown, and the import button only when Shizuku is
            // installed but still needs permission or binding.
            if ((!(readOk && createOk) && AndroidVersionExtensions.isAndroid12Plus) || "RCPad" == Build.MODEL) {
                if (!importFlightLogsButtonShown) {
                    importFlightLogsButtonShown = true
                }
                val showImportFlightLogs = shizukuInstalled && needsShizukuPermission
                _uiState.update {
                    permissionsState(
                        it, context, readOk && createOk, storageGranted, shizukuInstalled,
                        !needsShizukuPermission, showImportFlightLogs, showImportLogsHint = true
                    )
                }
            } else {
                // Without full access or a ready Shizuku, offer a manual import where possible
                var needsAndroidDataAccess = false
                var showImportLogs = false
                // Manual import is considered only when access is incomplete and Shizuku is not
                // ready.
                if (!(readOk && createOk) && !shizukuReady) {
                    if (!AndroidVersionExtensions.isAndroid11 && !AndroidVersionExtensions.isAndroid12 ||
                        FileUtils.isEdgeCaseProductSupported()
                    ) {
                        // Import is offered here only if the read probe passed.
                        showImportLogs = readOk
                    } else if (!FileAccessSupportUtils.isAndroidDataAccessibleViaServiceForAllApps()) {
                        // The Android data folder cannot be reached through the service, so the
                        // hint is shown along with the import button.
                        showImportLogs = true
                        needsAndroidDataAccess = true
                    }
                }
                // The Shizuku-based import button appears only if the first branch has never run
                // in this view model; otherwise only showImportLogs can turn it on.
                val showImportFlightLogs =
                    (shizukuInstalled && (!(readOk && createOk) || needsShizukuPermission) && !importFlightLogsButtonShown) ||
                        showImportLogs
                _uiState.update {
                    permissionsState(
                        it, context, readOk && createOk, storageGranted, shizukuInstalled,
                        !needsShizukuPermission, showImportFlightLogs, showImportLogsHint = needsAndroidDataAccess
                    )
                }
            }
        }
    }

    /**
     * The permission rows of the screen: sync status (full access, or what is limited), the Shizuku
     * row when Shizuku is installed, the manage-permissions button while access is missing and the
     * import button when logs can only be imported by hand.
     */
    private fun permissionsState(
        state: SettingsUiState,
        context: Context,
        fullAccess: Boolean,
        storageGranted: Boolean,
        shizukuInstalled: Boolean,
        shizukuReady: Boolean,
        showImportFlightLogs: Boolean,
        showImportLogsHint: Boolean,
    ): SettingsUiState {
        // The shizukuReady argument is !needsShizukuPermission, which is true even when Shizuku is
        // absent, hence the installed check. Example: no full access and no storage grant, but
        // Shizuku installed and ready, gives accessOk = true, so the status reads active and the
        // manage button is hidden.
        val accessOk = fullAccess || storageGranted || (shizukuInstalled && shizukuReady)
        // The warning can appear even when access is OK, whenever the caller asks for the import
        // hint.
        return state.copy(
            showSyncStatus = true,
            syncStatusReady = accessOk,
            syncStatusLabel = LocalizationHelper.get(context, R.string.app_settings_sync_status),
            syncStatusText = LocalizationHelper.get(
                context, if (accessOk) R.string.app_settings_sync_active else R.string.app_settings_limited_access
            ),
            showShizukuStatus = shizukuInstalled,
            shizukuReady = shizukuReady,
            shizukuStatusLabel = LocalizationHelper.get(context, R.string.app_settings_shizuku_status),
            shizukuStatusText = LocalizationHelper.get(
                context, if (shizukuReady) R.string.app_settings_sync_active else R.string.app_settings_shizuku_requires_setup
            ),
            showManagePermissionsButton = !accessOk,
            showPermissionWarning = !accessOk || showImportLogsHint,
            showImportFlightLogsButton = showImportFlightLogs,
        )
    }

    /**
     * Disabling stops the services. Enabling re-checks the stored flag, schedules the monitor job
     * only where a job scheduler is needed, and starts the services only when
     * FileObservationService is not already running, so a second start is avoided.
     */
    private fun setSyncServiceState(enabled: Boolean) {
        if (!enabled) {
            FileSyncManager.stopSyncServices()
        } else if (AppSettings.isAutoUploadEnabled()) {
            if (FileSyncManager.needJobScheduler()) {
                FileSyncManager.scheduleFileMonitorJob()
            }
            if (!FileObservationService.isRunning()) {
                FileSyncManager.startSyncServices()
            }
        }
    }
}
