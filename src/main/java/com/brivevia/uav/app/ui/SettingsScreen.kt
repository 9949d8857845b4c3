package com.brivevia.uav.app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.viewmodel.SettingsEvent
import com.brivevia.uav.app.activity.viewmodel.SettingsViewModel
import com.brivevia.uav.app.hdsync.FinalizingFlightLogs
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.app.ui.dialog.PermissionsDialog
import com.brivevia.uav.app.ui.dialog.ResetWelcomePopupsDialog
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.common.components.ConfirmationDialog
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings list: sync, sync statistics, units, player, live streaming, language, security,
 * debug actions, account, legal and version cards, each drawn by its Settings*Item, plus the
 * dialogs those cards open.
 */
@Composable
fun SettingsScreen(
    settingsViewModel: SettingsViewModel,
    localizationRepository: LocalizationRepository,
    localizationPrefs: LocalizationPrefs,
    isShizukuBound: Boolean,
    onBackClick: () -> Unit,
    onManagePermissionsClick: () -> Unit,
    onImportFlightLogsClick: () -> Unit,
    onSendDebugDataClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    onAutoSyncEnabled: () -> Unit,
    onSyncNowClick: () -> Unit,
) {
    val context = LocalContext.current
    val state = settingsViewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()
    val permissionsChangedDialog = remember { mutableStateOf<SettingsEvent.ShowPermissionsChangedDialog?>(null) }
    LaunchedEffect(settingsViewModel) {
        settingsViewModel.events.collect(
            SettingsEventCollector(context, snackbarScope, snackbarHostState, permissionsChangedDialog)
        )
    }

    // Flight logs still being written by their drone app; they wait for the next sync.
    LaunchedEffect(Unit) { FinalizingFlightLogs.load(context) }
    val pendingFlightLogs = FinalizingFlightLogs.heldPaths.collectAsState()

    // Languages come from the languages API (or the built-in list) once the screen opens.
    val currentLocale = localizationRepository.currentLocale.collectAsState()
    val loadedLanguages = remember { mutableStateOf<LanguageData?>(null) }
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            LoadLanguagesEffect(context, localizationRepository, currentLocale, loadedLanguages).loadLanguages()
        }
    }

    // PIN log-in of the signed-in user's saved profile.
    val uniqueId = remember { UserManager.getLastLoginUserUniqueId() }
    val pinRepository = remember { PinManager.get(context) }
    val pinEnabled = remember { mutableStateOf(!uniqueId.isNullOrEmpty() && pinRepository.isPinSet(uniqueId)) }
    val showPinSetup = remember { mutableStateOf(false) }
    val showPinDisableConfirm = remember { mutableStateOf(false) }
    val pinDisableError = remember { mutableStateOf(false) }
    val showPinChangeConfirm = remember { mutableStateOf(false) }
    val pinChangeError = remember { mutableStateOf(false) }

    val showDeleteAccountDialog = remember { mutableStateOf(false) }
    val showResetMotdDialog = remember { mutableStateOf(false) }

    val flightLogSyncing = remember(settingsViewModel, isShizukuBound) {
        FlightLogSyncingItem(isShizukuBound, onManagePermissionsClick, state, settingsViewModel, onAutoSyncEnabled)
    }
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = { CompactTopAppBar(title = T(R.string.app_settings_title), onBack = onBackClick) },
        snackbarHost = { SnackbarHostContent(snackbarHostState) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp + navBarPadding),
        ) {
            item(key = "sync") { with(flightLogSyncing) { Content() } }
            item(key = "sync_stats") {
                SettingsFlightLogSyncItem(state, pendingFlightLogs, onSyncNowClick, onImportFlightLogsClick)(this)
            }
            if (state.value.showUnitSystem) {
                item(key = "units") { SettingsMeasurementUnitItem(state, settingsViewModel)(this) }
            }
            item(key = "player") { SettingsPlayerItem(state, settingsViewModel)(this) }
            if (state.value.isUsbVideoSettingVisible) {
                item(key = "streaming") { SettingsLiveStreamingItem(state, settingsViewModel)(this) }
            }
            loadedLanguages.value?.let { data ->
                item(key = "language") {
                    val languageData = remember(data) { mutableStateOf(data) }
                    SettingsLanguageItem(localizationRepository, localizationPrefs, languageData)(this)
                }
            }
            if (!uniqueId.isNullOrEmpty()) {
                item(key = "security") {
                    SettingsSecurityItem(
                        pinEnabled, showPinSetup, pinDisableError, showPinDisableConfirm, pinChangeError, showPinChangeConfirm,
                    )(this)
                }
            }
            if (state.value.showDebugButtons) {
                item(key = "debug") {
                    SettingsDebugActionsItem(state, showResetMotdDialog, onSendDebugDataClick)(this)
                }
            }
            item(key = "account") { SettingsAccountDeleteItem(showDeleteAccountDialog)(this) }
            item(key = "legal") { with(LegalItem(context)) { Content() } }
            item(key = "version") { with(AppVersionItem(state)) { Content() } }
            item(key = "bottom") { Spacer(Modifier.height(4.dp)) }
        }
    }

    // PIN set-up, and the current PIN asked before turning PIN log-in off or changing it.
    if (showPinSetup.value && !uniqueId.isNullOrEmpty()) {
        PinSetupScreen(
            onPinConfirmed = { pin ->
                pinRepository.setPin(uniqueId, pin)
                pinEnabled.value = true
                showPinSetup.value = false
            },
            onCancel = { showPinSetup.value = false },
        )
    }
    if ((showPinDisableConfirm.value || showPinChangeConfirm.value) && !uniqueId.isNullOrEmpty()) {
        val disabling = showPinDisableConfirm.value
        PinEntryScreen(
            subtitle = if (disabling) T(R.string.app_settings_pin_disable_message) else T(R.string.app_settings_pin_change_message),
            isError = if (disabling) pinDisableError.value else pinChangeError.value,
            onPinEntered = { pin ->
                val correct = pinRepository.verifyPin(uniqueId, pin)
                if (disabling) {
                    if (correct) {
                        pinRepository.clearPin(uniqueId)
                        pinEnabled.value = false
                        showPinDisableConfirm.value = false
                    } else {
                        pinDisableError.value = true
                    }
                } else {
                    if (correct) {
                        showPinChangeConfirm.value = false
                        showPinSetup.value = true
                    } else {
                        pinChangeError.value = true
                    }
                }
            },
            onBack = {
                showPinDisableConfirm.value = false
                showPinChangeConfirm.value = false
            },
        )
    }

    if (showDeleteAccountDialog.value) {
        ConfirmationDialog(
            title = T(R.string.app_settings_delete_account_title),
            description = T(R.string.clicking_confirm_delete_msg),
            onConfirm = {
                showDeleteAccountDialog.value = false
                onDeleteAccountClick()
            },
            onCancel = { showDeleteAccountDialog.value = false },
            confirmButtonText = T(R.string.app_settings_button_delete_account),
            cancelButtonText = T(R.string.common_cancel),
            isDestructive = true,
        )
    }

    if (showResetMotdDialog.value) {
        val resetDone = T(R.string.settings_welcome_popups_reset)
        val resetFailed = T(R.string.settings_welcome_popups_reset_error)
        ResetWelcomePopupsDialog(
            onReset = {
                showResetMotdDialog.value = false
                val message = if (settingsViewModel.resetMotd()) resetDone else resetFailed
                snackbarScope.launch { snackbarHostState.showSnackbar(message) }
            },
            onCancel = { showResetMotdDialog.value = false },
        )
    }

    permissionsChangedDialog.value?.let {
        PermissionsDialog(
            title = T(R.string.permissions_changed_title),
            description = T(R.string.permissions_changed_content),
            primaryLabel = T(R.string.permissions_changed_button_batch_upload),
            onPrimary = {
                permissionsChangedDialog.value = null
                onImportFlightLogsClick()
            },
            onCancel = { permissionsChangedDialog.value = null },
        )
    }
}
