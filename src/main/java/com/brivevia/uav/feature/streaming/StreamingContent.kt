package com.brivevia.uav.feature.streaming

import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivevia.uav.core.common.helpers.ConnectionUtils
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.StreamScreen
import com.brivevia.uav.feature.streaming.ui.dialogs.RemoveSharedRoomDialog
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel

/**
 * The live streaming screen of [StreamingActivity]: [StreamScreen] wired to [StreamViewModel],
 * plus the Wi-Fi alert, the recording consent and the remove-shared-room confirmation.
 *
 * Starting goes through [onStartOrStopClick] (permissions, consent, capture); a running screen
 * stream is stopped through the view model.
 */
@Composable
fun StreamingContent(
    onBack: () -> Unit,
    showWifiDialog: Boolean,
    onWifiDialogDismiss: () -> Unit,
    showRecordingConsentDialog: Boolean,
    onRecordingConsentDismiss: () -> Unit,
    onAcceptAndStartStreaming: () -> Unit,
    viewModel: StreamViewModel,
    isReturningFromChild: Boolean,
    setReturningFromChild: (Boolean) -> Unit,
    uiState: StreamUiState,
    emailSuggestions: List<String>,
    usbPreflightVideoSource: StreamVideoSource.UsbCapture?,
    onRequestCameraPermission: () -> Unit,
    isCameraGranted: () -> Boolean,
    permissionsToRequest: List<String>,
    onStartOrStopClick: () -> Unit,
    onPlaybackClick: () -> Unit,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val networkStateViewModel: NetworkStateViewModel = hiltViewModel()
    val networkStatus by networkStateViewModel.networkStatus.collectAsStateWithLifecycle()
    val hasCamera = remember(context) { context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) }
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    var roomToRemove by remember { mutableStateOf<SavedSharedRoom?>(null) }
    val copiedText = T(R.string.streaming_copied)

    StreamScreen(
        networkStatus = networkStatus,
        userHash = viewModel.userHash,
        deviceLocation = viewModel.prefs.getSavedDeviceLocation(),
        uiState = uiState,
        eventFlow = viewModel.eventFlow,
        isTablet = isTablet,
        onCloseScreen = onBack,
        onVideoSourceSelected = viewModel::onVideoSourceSelected,
        previewFrames = viewModel.usbPreviewFrames,
        onStartStreaming = {
            // A USB stream is stopped by the activity's USB flow; a screen stream by the view model.
            if (uiState.isStreaming && usbPreflightVideoSource == null) viewModel.toggleStreaming() else onStartOrStopClick()
        },
        onRecordChange = viewModel::onRecordingToggle,
        onEmailChanged = viewModel::onEmailQueryChanged,
        onTabChange = viewModel::setTabIndex,
        onRefresh = {
            viewModel.getStreamingInfo()
            viewModel.getSharingInfo()
        },
        onRoomSelected = viewModel::selectAvailableRoom,
        onRoomShareRequest = viewModel::createOrEditShare,
        onShareLinkCopied = { text ->
            clipboard.setText(AnnotatedString(text))
            Toast.makeText(context, copiedText, Toast.LENGTH_SHORT).show()
        },
        onEmailShare = viewModel::sendEmailShare,
        onEmailSheetClosed = viewModel::clearEmailSuggestions,
        hasCamera = hasCamera,
        emailSuggestions = emailSuggestions,
        onDeleteShare = viewModel::deleteShare,
        onMicToggle = viewModel::setMicEnabled,
        onAutoBWToggle = viewModel::setAutoBWEnabled,
        onResolutionChange = viewModel::setResolutionIndex,
        onRequestUsbPermission = {
            if (!isCameraGranted()) onRequestCameraPermission() else viewModel.requestUsbPermissionForSelected()
        },
        onBroadcastingExpandedChange = viewModel::setBroadcastingExpanded,
        onRecordingDisclosureExpandedChange = viewModel::setRecordingDisclosureExpanded,
        onToggleAvailable = viewModel::toggleAvailableRoom,
        onRemoveSavedRoom = { roomToRemove = it },
        onScanSharedRoom = { context.startActivity(Intent(context, ScanQrActivity::class.java)) },
        onShareTabSelectRoom = viewModel::selectSharedRoom,
    )

    roomToRemove?.let { room ->
        RemoveSharedRoomDialog(
            sharedRoom = room,
            onRemove = {
                roomToRemove = null
                viewModel.removeSavedSharedRoom(room)
            },
            onCancel = { roomToRemove = null },
        )
    }

    if (showWifiDialog) {
        WifiAlertDialog(
            onConfirm = onWifiDialogDismiss,
            onDoNotRemindChange = { doNotRemind ->
                viewModel.prefs.getStreamingPrefs().setShouldShowStreamWifiAlert(!doNotRemind)
            },
        )
    }

    if (showRecordingConsentDialog) {
        AlertDialog(
            onDismissRequest = onRecordingConsentDismiss,
            title = { Text(T(R.string.streaming_recording_consent_title)) },
            text = { Text(T(R.string.streaming_recording_consent_message)) },
            confirmButton = {
                TextButton(onClick = onAcceptAndStartStreaming) { Text(T(R.string.streaming_recording_consent_accept)) }
            },
            dismissButton = {
                TextButton(onClick = onRecordingConsentDismiss) { Text(T(R.string.screen_cancel)) }
            },
        )
    }
}

/**
 * Warns that the phone streams over Wi-Fi on a band that may disturb the drone controller, with
 * the current frequency and channel.
 */
@Composable
private fun WifiAlertDialog(
    onConfirm: () -> Unit,
    onDoNotRemindChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    var doNotRemind by remember { mutableStateOf(false) }
    val frequency = if (ConnectionUtils.getWifiFrequency(context) < 5000) "2.4GHz" else "5GHz"
    val channel = ConnectionUtils.getWifiChannel(context)
    AlertDialog(
        onDismissRequest = onConfirm,
        title = { Text(T(R.string.stream_wifi_alert_title)) },
        text = {
            Column {
                Text(T(R.string.stream_wifi_alert_message))
                Spacer(Modifier.height(8.dp))
                Text("${T(R.string.stream_wifi_alert_frequency_title)}: $frequency", style = MaterialTheme.typography.bodySmall)
                Text("${T(R.string.stream_wifi_alert_channel_title)}: $channel", style = MaterialTheme.typography.bodySmall)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = doNotRemind, onCheckedChange = {
                        doNotRemind = it
                        onDoNotRemindChange(it)
                    })
                    Text(T(R.string.stream_wifi_alert_dont_remind_again_button))
                }
            }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(T(android.R.string.ok)) } },
    )
}
