/*
 * Hosts the live streaming screen and keeps its screen-local UI state: the share sheet and email
 * sheet flags, the error dialog, the selected tab with its back stack, and the pager. One-shot UI
 * events from eventFlow go to StreamScreenEventCollector, which writes the saveable MutableState
 * objects handed to it, and those writes drive the dialog and the bottom sheet. Tab state flows
 * both ways: a changed selectedTab animates the pager, and pager page changes go through
 * TabSelectionCollector back into selectedTab, the back stack and onTabChange. The system back key
 * closes an open sheet first and only then walks the tab back stack. The file also holds a scan
 * button, a permission check helper and tablet previews.
 */
package com.brivevia.uav.feature.streaming.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoError
import com.brivevia.uav.core.common.models.UiEvent
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.EmailShareRequest
import com.brivevia.uav.feature.streaming.model.RoomShareRequest
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.dialogs.ErrorDialog
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Renders the screen from uiState and the other inputs and reports user actions only through the
 * callback parameters. The only state it owns is local UI state, remembered across recompositions
 * and mostly saved across recreation.
 */
@Composable
fun StreamScreen(
    networkStatus: NetworkStatus,
    userHash: String,
    deviceLocation: Location,
    uiState: StreamUiState,
    eventFlow: SharedFlow<UiEvent> = MutableSharedFlow<UiEvent>().asSharedFlow(),
    isTablet: Boolean,
    onCloseScreen: () -> Unit = {},
    onAddShareSheetChange: (Boolean) -> Unit = {},
    onEmailShareSheetChange: (Boolean) -> Unit = {},
    onErrorDialogChange: (Boolean) -> Unit = {},
    onPageChanged: (Int) -> Unit = {},
    onVideoSourceSelected: (StreamVideoSource) -> Unit = {},
    previewFrames: StateFlow<UvcPreviewFrame?> = MutableStateFlow(null),
    onStartStreaming: () -> Unit = {},
    onFlashChange: (Boolean) -> Unit = {},
    onRecordChange: (Boolean) -> Unit = {},
    onRoomCodeChanged: (String) -> Unit = {},
    onShareHashChanged: (String) -> Unit = {},
    onEmailChanged: (String) -> Unit = {},
    onRoomNameChanged: (String) -> Unit = {},
    onTabChange: (Int) -> Unit = {},
    onRefresh: () -> Unit = {},
    onRoomSelected: (AvailableRoom) -> Unit = {},
    onRoomJoin: (AvailableRoom) -> Unit = {},
    onSavedRoomSelected: (SavedSharedRoom) -> Unit = {},
    onAvailableRoomDelete: (AvailableRoom) -> Unit = {},
    onRoomShareRequest: (RoomShareRequest) -> Unit = {},
    onShareLinkCopied: (String) -> Unit = {},
    onEmailShare: (String, EmailShareRequest) -> Unit = { _, _ -> },
    onRoomsRefresh: () -> Unit = {},
    onSignOut: () -> Unit = {},
    savedRooms: List<String> = emptyList(),
    onRoomCodeScanned: (String) -> Unit = {},
    onEmailSheetClosed: () -> Unit = {},
    hasCamera: Boolean = false,
    emailSuggestions: List<String> = emptyList(),
    onDeleteShare: (String) -> Unit = {},
    onMicToggle: (Boolean) -> Unit = {},
    onAutoBWToggle: (Boolean) -> Unit = {},
    onResolutionChange: (Int) -> Unit = {},
    onRequestUsbPermission: () -> Unit = {},
    onBroadcastingExpandedChange: (Boolean) -> Unit = {},
    onRecordingDisclosureExpandedChange: (Boolean) -> Unit = {},
    onToggleAvailable: (AvailableRoom) -> Unit = {},
    onRemoveSavedRoom: (SavedSharedRoom) -> Unit = {},
    onScanSharedRoom: () -> Unit = {},
    onShareTabSelectRoom: (AvailableRoom?) -> Unit = {},
) {
    // Needed here only to resolve the localized snackbar text outside a composable call.
    val context = LocalContext.current

    // State for managing share sheet and email share sheet
    val showAddShareSheetState = rememberSaveable { mutableStateOf(false) }
    // Each flag is kept both as a MutableState object and as a delegated var, because the objects
    // are handed to the event collector and to child composables that write them, while this
    // function reads the plain values.
    var showAddShareSheet by showAddShareSheetState
    val showEmailShareSheetState = rememberSaveable { mutableStateOf(false) }
    var showEmailShareSheet by showEmailShareSheetState
    // The sheet starts Collapsed and is moved only by the effect below, since sheet gestures are
    // switched off.
    val shareSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    val showErrorDialogState = rememberSaveable { mutableStateOf(false) }
    var showErrorDialog by showErrorDialogState
    val errorMessageState = rememberSaveable { mutableStateOf("") }
    var errorMessage by errorMessageState

    // Plain remember, not saveable, so snackbars still queued are lost if the activity is
    // recreated.
    val snackbarHostState = remember { SnackbarHostState() }
    val emailSentMessage =
        LocalizationHelper.get(context, R.string.streaming_snackbar_email_sent)

    // StreamScreenEventCollector receives the snackbar text resolved when this effect starts. It is only
    // re-read if a different eventFlow instance restarts collection.
    LaunchedEffect(eventFlow) {
        // collect suspends for as long as this effect runs, and ends when the effect leaves
        // composition or restarts. The collector gets the state holders rather than their values,
        // so its writes recompose this screen.
        eventFlow.collect(
            StreamScreenEventCollector(
                onEmailSheetClosed,
                snackbarHostState,
                emailSentMessage,
                showAddShareSheetState,
                showEmailShareSheetState,
                errorMessageState,
                showErrorDialogState
            )
        )
    }

    // Show error dialog
    if (showErrorDialog) {
        // Confirming only clears the flag, so errorMessage keeps the last text until the next
        // error event replaces it.
        ErrorDialog(
            title = T(com.brivevia.uav.core.common.R.string.common_error),
            description = errorMessage,
            onConfirm = { showErrorDialog = false }
        )
    }

    // Expand the bottom sheet while a share sheet is shown, collapse it otherwise
    LaunchedEffect(showAddShareSheet, showEmailShareSheet) {
        // The effect restarts whenever either flag changes and cancels any sheet animation still
        // running. For example, opening the email sheet sets showEmailShareSheet to true and
        // expands the sheet, and once both flags are false the sheet collapses.
        if (!showAddShareSheet && !showEmailShareSheet) {
            shareSheetScaffoldState.bottomSheetState.collapse()
        } else {
            shareSheetScaffoldState.bottomSheetState.expand()
        }
    }

    // Tab backstack, starting with the initial tab
    var tabBackstack = rememberSaveable { mutableStateOf<List<Int>>(listOf(uiState.tabIndex)) }

    // Tab scroll state for App Bar behavior
    var selectedTab = rememberSaveable { mutableIntStateOf(uiState.tabIndex) }
    // Exactly four scroll states, one per possible tab, are created in a fixed order on every
    // composition, so the remember calls stay aligned. There is a fourth even when the pager has
    // only three pages.
    val tabScrollStates = List(4) { rememberScrollState() }

    // Check if current tab's scroll position is > 0 to enable collapsing app bar
    val tabScrolled = remember {
        // Reads both the selected tab and that tab's scroll offset, so this value updates when
        // either one changes. Readers recompose only when the Boolean flips, and an index outside
        // the four states gives false.
        derivedStateOf {
            tabScrollStates.getOrNull(selectedTab.intValue)?.let {
                it.value > 0
            } ?: false
        }
    }

    // Android 7.1 and lower get one tab fewer
    val pagerTabCount = if (AndroidVersionExtensions.isAndroid7_1OrLower) 3 else 4
    // Start the pager on the selected tab
    // On Android 7.1 or lower the pager has only three pages, so a saved tab index of 3 starts the
    // pager on page 2.
    val initialPage = selectedTab.intValue.coerceAtMost(pagerTabCount - 1)

    // The page count is fixed for the life of the screen, and the lambda always returns the same
    // number.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { pagerTabCount }
    )
    val isManualTabSelection = remember { mutableStateOf(false) }
    // Scroll the pager to the selected tab
    LaunchedEffect(selectedTab.intValue) {
        // Skips the animation when the pager already shows the tab, for example when the tab
        // change came from the user swiping the pager.
        if (pagerState.currentPage != selectedTab.intValue) {
            pagerState.animateScrollToPage(selectedTab.intValue)
        }
    }
    // Report pager page and scroll changes back to the tab state
    val currentSelectedTab = rememberUpdatedState(selectedTab.intValue)
    // Keyed on pagerState, so it starts once per pager. snapshotFlow emits a new (page, scrolling)
    // pair whenever the page or the scroll-in-progress flag changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
            .collect(
                TabSelectionCollector(
                    onTabChange,
                    currentSelectedTab,
                    selectedTab,
                    tabBackstack
                )
            )
    }

    // Hash of the share picked for editing. Child content writes it through the state object, and
    // it is resolved against the current share list below.
    val selectedShareHashState = rememberSaveable { mutableStateOf<String?>(null) }
    var selectedShareHash by selectedShareHashState
    val pendingEmailShareHashState = rememberSaveable { mutableStateOf<String?>(null) }
    var pendingEmailShareHash by pendingEmailShareHashState
    // Set while a URL row is being dragged, so the pager does not swipe.
    val urlScrollActive = remember { mutableStateOf(false) }

    val selectedSharedRoomShares = uiState.selectedSharedRoomShares
    // The result is null when no hash is set or when no share in the current list has that hash.
    // It is recomputed only when the hash or the list instance changes.
    val currentShareEntry = remember(selectedShareHash, selectedSharedRoomShares) {
        selectedSharedRoomShares.firstOrNull { it.shareHash == selectedShareHash }
    }
    val emailShareEntry = remember(pendingEmailShareHash, selectedSharedRoomShares) {
        selectedSharedRoomShares.firstOrNull { it.shareHash == pendingEmailShareHash }
    }

    // Calculate screen width in dp
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Handle system back button
    // Priority:
    // 1. If showAddShareSheet is open → close it
    // 2. If showEmailShareSheet is open → close it and report the closed email sheet
    // 3. Otherwise → use tab backstack navigation
    BackHandler(enabled = showAddShareSheet || showEmailShareSheet || tabBackstack.value.size > 1) {
        when {
            showAddShareSheet -> {
                showAddShareSheet = false
            }

            showEmailShareSheet -> {
                showEmailShareSheet = false
                // Only closing the email sheet is reported to the caller. Closing the add-share
                // sheet stays local.
                onEmailSheetClosed()
            }

            tabBackstack.value.size > 1 -> {
                // Pop the last tab from backstack and navigate to the previous one
                val updatedStack = tabBackstack.value.dropLast(1)
                // Setting selectedTab afterwards restarts the scroll effect above, which animates
                // the pager to the previous tab.
                tabBackstack.value = updatedStack
                val previousTab = updatedStack.last()
                selectedTab.intValue = previousTab
            }
        }
    }

    // Prepare rounded corner shape with CornerSize for bottomSheet
    val bsShape = MaterialTheme.shapes.small.copy(
        bottomStart = CornerSize(0.dp),
        bottomEnd = CornerSize(0.dp)
    )

    // With gestures off and a peek height of zero, the sheet appears only when the effect above
    // expands it.
    BottomSheetScaffold(
        sheetContent = {
            BottomSheetContent(
                screenWidthDp = screenWidthDp,
                uiState = uiState,
                selectedShareToEdit = currentShareEntry,
                onCreateShare = onRoomShareRequest,
                onDeleteShare = onDeleteShare,
                showAddShareSheet = showAddShareSheetState,
                selectedShareToEmail = emailShareEntry,
                showEmailShareSheet = showEmailShareSheetState,
                emailSuggestions = emailSuggestions,
                onQueryChanged = onEmailChanged,
                onEmailSheetClosed = onEmailSheetClosed,
                onEmailShare = onEmailShare,
                onCopyShareUrl = onShareLinkCopied
            )(this)
        },
        scaffoldState = shareSheetScaffoldState,
        sheetGesturesEnabled = false,
        sheetShape = bsShape,
        sheetElevation = 0.dp,
        sheetPeekHeight = 0.dp  // Set to 0 so it's hidden when Collapsed
    ) { innerPadding ->
        StreamScreenBoxContent(
            bsPadding = innerPadding,
            onBackPress = onCloseScreen,
            snackbarHostState = snackbarHostState,
            uiState = uiState,
            showShadow = tabScrolled,
            networkStatus = networkStatus,
            onRefresh = onRefresh,
            pagerState = pagerState,
            selectedTab = selectedTab,
            tabBackstack = tabBackstack,
            onTabChange = onTabChange,
            urlScrollActive = urlScrollActive,
            tabScrollStates = tabScrollStates,
            hasCamera = hasCamera,
            onToggleStreaming = onStartStreaming,
            onMicToggle = onMicToggle,
            onRecordingToggle = onRecordChange,
            onAutoBWToggle = onAutoBWToggle,
            onResolutionChange = onResolutionChange,
            onVideoSourceChange = onVideoSourceSelected,
            usbPreviewFrames = previewFrames,
            onRequestUsbPermission = onRequestUsbPermission,
            onBroadcastingExpandedChange = onBroadcastingExpandedChange,
            onRecordingDisclosureExpandedChange = onRecordingDisclosureExpandedChange,
            onToggleAvailable = onToggleAvailable,
            onRemove = onRemoveSavedRoom,
            onScanSharedRoom = onScanSharedRoom,
            onAvailableRoomChange = onRoomSelected,
            onCopyUrl = onShareLinkCopied,
            shareToEmailHash = pendingEmailShareHashState,
            shareToEditHash = selectedShareHashState,
            showEmailShareSheet = showEmailShareSheetState,
            showAddShareSheet = showAddShareSheetState,
            onShareTabSelectRoom = onShareTabSelectRoom,
            userHash = userHash,
            deviceLocation = deviceLocation
        )
    }
}

/**
 * With showLabel set, shows an icon-and-text button that is enabled unless streaming. Without it,
 * shows an icon-only button that is always disabled, whatever isStreaming is.
 */
@Composable
fun ScanSharedRoomButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = false,
    isStreaming: Boolean = false
) {
    val context = LocalContext.current

    if (showLabel) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = !isStreaming // Disable when streaming
        ) {
            Icon(
                painter = painterResource(R.drawable.menu_scan_qr_color_24),
                contentDescription = T(R.string.streaming_content_description_scan_icon),
                tint = if (isStreaming) Color.Unspecified.copy(alpha = 0.5f) else Color.Unspecified
            )
            Text(
                text = T(R.string.streaming_button_scan_room_qr),
                modifier = Modifier.padding(start = 8.dp),
                color = if (isStreaming) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f) else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
        }
    } else {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = false
        ) {
            ScanSharedRoomButtonLabel()
        }
    }
}

/**
 * Checks whether [permission] is denied and no rationale should be shown for it
 * (e.g. the user selected "Don't ask again").
 */
fun isPermissionCompletelyDenied(context: Context, permission: String): Boolean {
    // The check result is taken before the Activity cast, but a context that is not an Activity
    // returns false even when the permission is denied.
    val permissionCheck = ContextCompat.checkSelfPermission(context, permission)
    val activity = context as? Activity ?: return false
    // The rationale query needs an Activity, which is why the cast above must succeed.
    val shouldShowRationale =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    // Denied without a rationale to show also covers a permission that was never requested
    return permissionCheck != PackageManager.PERMISSION_GRANTED && !shouldShowRationale
}

// Preview Composables
@Preview(name = "Tablet Portrait", widthDp = 800, heightDp = 1280)
@Composable
fun StreamScreenPreview() {
    // Each preview wraps its content in the app theme with the same argument and uses separate
    // private content functions.
    AirDataTheme(false) {
        StreamScreenPreviewContent()
    }
}

@Preview(name = "Tablet Landscape", widthDp = 1280, heightDp = 800)
@Composable
fun StreamScreenLandscapePreview() {
    AirDataTheme(false) {
        StreamScreenLandscapePreviewContent()
    }
}

@Preview(name = "Error Dialog", widthDp = 1280, heightDp = 800)
@Composable
fun StreamScreenErrorPreview() {
    AirDataTheme(false) {
        StreamScreenErrorPreviewContent()
    }
}

/** The scan button's content when it cannot scan (no camera): the icon, greyed out. */
@Composable
private fun ScanSharedRoomButtonLabel() {
    Icon(
        painter = painterResource(R.drawable.menu_scan_qr_color_24),
        contentDescription = T(R.string.streaming_content_description_scan_icon),
        tint = Color.Unspecified.copy(alpha = 0.5f)
    )
}

/**
 * Builds a preview state with empty room and share lists, no selected room and a sample RTMP URL.
 * Every other field keeps the StreamUiState defaults, and error is set only when the caller passes
 * one.
 */
private fun previewUiState(error: StreamingInfoError? = null) = StreamUiState(
    availableRooms = emptyList(),
    savedSharedRooms = emptyList(),
    selectedSharedRoom = null,
    selectedSharedRoomShares = emptyList(),
    rtmpUrl = "rtmp://rtc101.media.example/app/demoKey01",
    streamingInfoError = error,
)

@Composable
private fun StreamScreenPreviewContent() {
    // Only the required parameters are given. All callbacks default to no-ops, and the default
    // eventFlow is a new shared flow that nothing emits to, so no dialog or snackbar appears.
    StreamScreen(
        networkStatus = NetworkStatus(true),
        userHash = "",
        deviceLocation = Location("preview"),
        uiState = previewUiState(),
        isTablet = true,
    )
}

@Composable
private fun StreamScreenLandscapePreviewContent() {
    StreamScreen(
        networkStatus = NetworkStatus(true),
        userHash = "",
        deviceLocation = Location("preview"),
        uiState = previewUiState().copy(isStreaming = true),
        isTablet = true,
    )
}

@Composable
private fun StreamScreenErrorPreviewContent() {
    StreamScreen(
        networkStatus = NetworkStatus(true),
        userHash = "",
        deviceLocation = Location("preview"),
        uiState = previewUiState(StreamingInfoError(notAvailTitle = T(R.string.streaming_error_not_licensed))),
        isTablet = true,
    )
}
