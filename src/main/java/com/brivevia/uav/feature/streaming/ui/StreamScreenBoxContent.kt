/*
 * Lays out the streaming screen as a full-size box holding a Material 3 Scaffold with a top bar, a
 * snackbar host and the stream body. Every argument is passed through unchanged to the body,
 * except that a null user hash is turned into an empty string. The caller owns the mutable states
 * for the selected tab, the tab backstack, the URL scroll flag, the share hashes and sheet
 * visibility. Because the body receives those same holders, writes made in the body are seen by
 * the caller. TopAppBarContent, SnackbarHostContent and StreamScreenBody each return a composable
 * that is invoked at once, and the body receives the Scaffold's inner padding.
 */
package com.brivevia.uav.feature.streaming.ui

import android.location.Location
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps no remembered state of its own, so it recomposes only when the caller's inputs change. The
 * callbacks are forwarded as they are, so what each toggle, pick or share action does is decided
 * by the caller. usbPreviewFrames is handed on as a StateFlow rather than a collected value. This
 * function never reads it, so a new USB frame does not recompose this function itself.
 */
@Composable
internal fun StreamScreenBoxContent(
    bsPadding: PaddingValues,
    onBackPress: () -> Unit,
    snackbarHostState: SnackbarHostState,
    uiState: StreamUiState,
    showShadow: State<Boolean>,
    networkStatus: NetworkStatus,
    onRefresh: () -> Unit,
    pagerState: PagerState,
    selectedTab: MutableIntState,
    tabBackstack: MutableState<List<Int>>,
    onTabChange: (Int) -> Unit,
    urlScrollActive: MutableState<Boolean>,
    tabScrollStates: List<ScrollState>,
    // ── Camera / streaming ────────────────────────────────────────────────────
    hasCamera: Boolean,
    onToggleStreaming: () -> Unit,
    onMicToggle: (Boolean) -> Unit,
    onRecordingToggle: (Boolean) -> Unit,
    onAutoBWToggle: (Boolean) -> Unit,
    onResolutionChange: (Int) -> Unit,
    onVideoSourceChange: (StreamVideoSource) -> Unit,
    usbPreviewFrames: StateFlow<UvcPreviewFrame?>,
    onRequestUsbPermission: () -> Unit,
    onBroadcastingExpandedChange: (Boolean) -> Unit,
    onRecordingDisclosureExpandedChange: (Boolean) -> Unit,
    onToggleAvailable: (AvailableRoom) -> Unit,
    onRemove: (SavedSharedRoom) -> Unit,
    onScanSharedRoom: () -> Unit,
    onAvailableRoomChange: (AvailableRoom) -> Unit,
    // ── Share modal helpers ───────────────────────────────────────────────────
    onCopyUrl: (String) -> Unit,
    shareToEmailHash: MutableState<String?>,
    shareToEditHash: MutableState<String?>,
    showEmailShareSheet: MutableState<Boolean>,
    showAddShareSheet: MutableState<Boolean>,
    onShareTabSelectRoom: (AvailableRoom?) -> Unit,
    // ── Misc ──────────────────────────────────────────────────────────────────
    userHash: String?,
    deviceLocation: Location?,
) {
    // The box paints the same surfaceContainerLow colour that the Scaffold uses as its
    // containerColor. So whatever area the Scaffold leaves uncovered matches the Scaffold instead
    // of showing a different colour.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLow)) {
        // TopAppBarContent and SnackbarHostContent act as factories: each call builds a composable
        // lambda, and the trailing () runs it inside the slot. StreamScreenBody(...) likewise
        // returns a function that takes PaddingValues and is applied to `it`, the Scaffold's inner
        // padding. That is why bsPadding travels as a separate argument instead of being merged
        // into the Scaffold's padding. userHash.orEmpty() means the body always gets a non-null
        // String.
        Scaffold(
            topBar = { TopAppBarContent(onBackPress)() },
            snackbarHost = { SnackbarHostContent(snackbarHostState)() },
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            content = {
                // The Scaffold's padding places the body below the top bar; the outer sheet padding
                // is forwarded as well.
                StreamScreenBody(
                    uiState = uiState,
                    showShadow = showShadow,
                    networkStatus = networkStatus,
                    bsPadding = bsPadding,
                    onRefresh = onRefresh,
                    pagerState = pagerState,
                    selectedTab = selectedTab,
                    tabBackstack = tabBackstack,
                    onTabChange = onTabChange,
                    urlScrollActive = urlScrollActive,
                    tabScrollStates = tabScrollStates,
                    hasCamera = hasCamera,
                    onToggleStreaming = onToggleStreaming,
                    onMicToggle = onMicToggle,
                    onRecordingToggle = onRecordingToggle,
                    onAutoBWToggle = onAutoBWToggle,
                    onResolutionChange = onResolutionChange,
                    onVideoSourceChange = onVideoSourceChange,
                    usbPreviewFrames = usbPreviewFrames,
                    onRequestUsbPermission = onRequestUsbPermission,
                    onBroadcastingExpandedChange = onBroadcastingExpandedChange,
                    onRecordingDisclosureExpandedChange = onRecordingDisclosureExpandedChange,
                    onToggleAvailable = onToggleAvailable,
                    onRemove = onRemove,
                    onScanSharedRoom = onScanSharedRoom,
                    onAvailableRoomChange = onAvailableRoomChange,
                    onCopyUrl = onCopyUrl,
                    shareToEmailHash = shareToEmailHash,
                    shareToEditHash = shareToEditHash,
                    showEmailShareSheet = showEmailShareSheet,
                    showAddShareSheet = showAddShareSheet,
                    onShareTabSelectRoom = onShareTabSelectRoom,
                    userHash = userHash.orEmpty(),
                    deviceLocation = deviceLocation,
                )(it)
            }
        )
    }
}
