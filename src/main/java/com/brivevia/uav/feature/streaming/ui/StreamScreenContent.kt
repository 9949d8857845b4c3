/*
 * Builds the streaming screen: a pull-to-refresh box holding a tab row above a horizontal pager,
 * with a refresh indicator laid over the top. Tab taps update the caller-owned selectedTab and
 * tabBackstack states before calling onTabChange, while the pager and tab row share pagerState.
 * urlScrollActive is read here to lock pager swipes and is also handed down to page content. Every
 * page is rendered by the lambda that StreamPagerContent returns, called with the pager scope and
 * page index.
 */
package com.brivevia.uav.feature.streaming.ui

import android.location.Location
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs inside BoxWithConstraintsScope, so callers must invoke it from a BoxWithConstraints. The
 * MutableState parameters are owned by the caller and written by this code or by page content, so
 * their values outlive recomposition here.
 */
@Composable
internal fun BoxWithConstraintsScope.StreamScreenContent(
    refreshState: PullRefreshState,
    uiState: StreamUiState,
    pagerState: PagerState,
    selectedTab: androidx.compose.runtime.MutableIntState,
    tabBackstack: androidx.compose.runtime.MutableState<List<Int>>,
    onTabChange: (Int) -> Unit,
    urlScrollActive: androidx.compose.runtime.MutableState<Boolean>,
    tabScrollStates: List<ScrollState>,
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
    onCopyUrl: (String) -> Unit,
    shareToEmailHash: androidx.compose.runtime.MutableState<String?>,
    shareToEditHash: androidx.compose.runtime.MutableState<String?>,
    showEmailShareSheet: androidx.compose.runtime.MutableState<Boolean>,
    showAddShareSheet: androidx.compose.runtime.MutableState<Boolean>,
    onShareTabSelectRoom: (AvailableRoom?) -> Unit,
    userHash: String,
    deviceLocation: Location?,
) {
    // The pullRefresh modifier sits on the outer box, so a pull gesture anywhere in the tab row or
    // pager drives refreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Counts how many of the three stream URLs are non-blank. For example, RTMP and SRT
            // set with RTSP blank gives 2.
            val streamUrlCount = listOf(uiState.rtmpUrl, uiState.rtspUrl, uiState.srtUrl)
                .count { it.isNotBlank() }
            // More than one URL picks the plural label. A count of 0 or 1 picks the singular
            // label.
            val urlTabLabel = if (streamUrlCount > 1) {
                T(R.string.streaming_tab_urls_label)
            } else {
                T(R.string.streaming_tab_url_label)
            }
            StreamingTabRow(
                loading = uiState.loading,
                selectedTab = selectedTab.intValue,
                urlLabel = urlTabLabel,
                pagerState = pagerState,
                onTabSelected = { newTab ->
                    if (selectedTab.intValue != newTab) {
                        selectedTab.intValue = newTab
                        // Assigning a new list, rather than changing the old one, gives the state
                        // a new value so readers recompose. The order is: update the selected
                        // index, then push to the back stack, then notify onTabChange.
                        tabBackstack.value = tabBackstack.value + newTab
                        onTabChange(newTab)
                    }
                },
            )
            // weight(1f) gives the pager all the height left below the tab row. Swiping between
            // pages is disabled whenever urlScrollActive is true. The same state object is passed
            // into the page content, which can change it.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                userScrollEnabled = !urlScrollActive.value,
            ) { page ->
                StreamPagerContent(
                    uiState = uiState,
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
                    urlScrollActive = urlScrollActive,
                    shareToEmailHash = shareToEmailHash,
                    shareToEditHash = shareToEditHash,
                    showEmailShareSheet = showEmailShareSheet,
                    showAddShareSheet = showAddShareSheet,
                    onShareTabSelectRoom = onShareTabSelectRoom,
                    userHash = userHash,
                    deviceLocation = deviceLocation,
                )(this, page)
            }
        }
        // Declared after the Column so it draws on top of it. It shows whenever uiState.loading is
        // true, the same flag the tab row receives. It is centred horizontally and pushed 42 dp
        // down from the top edge, with scale = false.
        PullRefreshIndicator(
            refreshing = uiState.loading,
            state = refreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 42.dp),
            scale = false,
        )
    }
}
