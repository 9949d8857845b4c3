/*
 * Renders one page of the stream screen's pager. The class is built with the screen's UI state,
 * per-tab scroll states, event callbacks and mutable sheet flags, and is then invoked with a page
 * index to compose the matching tab. Pages 0 to 3 show the live, URL, sharing and speed-test tabs,
 * and each page reads the scroll state at its own index, so tabScrollStates must reach index 3
 * whenever page 3 can be shown. The sharing tab's callbacks write only into the MutableState
 * holders passed in by the caller, which is how sheet visibility and the chosen share hash leave
 * the pager.
 */
package com.brivevia.uav.feature.streaming.ui

import android.location.Location
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.tabs.RtmpTab
import com.brivevia.uav.feature.streaming.ui.tabs.SharingTab
import com.brivevia.uav.feature.streaming.ui.tabs.SpeedTestTab
import com.brivevia.uav.feature.streaming.ui.tabs.StreamLiveTab
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlinx.coroutines.flow.StateFlow

/**
 * Content for each page of the stream screen's pager.
 */
@Suppress("LongParameterList")
internal class StreamPagerContent(
    private val uiState: StreamUiState,
    private val tabScrollStates: List<ScrollState>,
    private val hasCamera: Boolean,
    private val onToggleStreaming: () -> Unit,
    private val onMicToggle: (Boolean) -> Unit,
    private val onRecordingToggle: (Boolean) -> Unit,
    private val onAutoBWToggle: (Boolean) -> Unit,
    private val onResolutionChange: (Int) -> Unit,
    private val onVideoSourceChange: (StreamVideoSource) -> Unit,
    private val usbPreviewFrames: StateFlow<UvcPreviewFrame?>,
    private val onRequestUsbPermission: () -> Unit,
    private val onBroadcastingExpandedChange: (Boolean) -> Unit,
    private val onRecordingDisclosureExpandedChange: (Boolean) -> Unit,
    private val onToggleAvailable: (AvailableRoom) -> Unit,
    private val onRemove: (SavedSharedRoom) -> Unit,
    private val onScanSharedRoom: () -> Unit,
    private val onAvailableRoomChange: (AvailableRoom) -> Unit,
    private val onCopyUrl: (String) -> Unit,
    private val shareToEmailHash: MutableState<String?>,
    private val shareToEditHash: MutableState<String?>,
    private val showEmailShareSheet: MutableState<Boolean>,
    private val showAddShareSheet: MutableState<Boolean>,
    private val onShareTabSelectRoom: (AvailableRoom?) -> Unit,
    private val userHash: String?,
    private val deviceLocation: Location?,
    private val urlScrollActive: MutableState<Boolean>,
) {
    /**
     * The operator form lets a pager's page lambda call the instance directly, passing its
     * PagerScope and page index; every value a tab needs comes from the constructor, so one
     * instance can serve all pages.
     */
    @Composable
    operator fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // No else branch, so any page index outside 0 to 3 composes nothing instead of throwing.
        when (page) {
            // The live tab is the only page with a placeholder: it is drawn with a shimmer overlay
            // while uiState.loading is true. It alone receives the streaming, microphone,
            // recording, resolution, video-source and USB controls and the available-room
            // callbacks.
            0 -> {
                StreamLiveTab(
                    modifier =
                        Modifier.placeholder(
                            visible = uiState.loading, highlight = PlaceholderHighlight.shimmer(),
                        ),
                    scrollState = tabScrollStates[0],
                    uiState = uiState,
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
                )
            }

            // The URL tab treats streaming as active when either the device stream or the account
            // stream is running, e.g. isStreaming false with isAccountStreaming true still passes
            // true. Its box-scroll reports are written straight into urlScrollActive for the
            // state's owner to read.
            1 -> {
                RtmpTab(
                    scrollState = tabScrollStates[1],
                    rtmpUrl = uiState.rtmpUrl,
                    rtspUrl = uiState.rtspUrl,
                    srtUrl = uiState.srtUrl,
                    streamingActive = uiState.isStreaming || uiState.isAccountStreaming,
                    onCopy = onCopyUrl,
                    onBoxScrolledChanged = { urlScrollActive.value = it },
                )
            }

            // The three sharing callbacks keep the two sheets exclusive: each clears the other
            // sheet's hash and visibility before showing its own. Adding to all clears both hashes
            // and opens the add sheet with no hash. Editing opens the same sheet with
            // shareToEditHash set to that share's shareHash. Sharing to emails sets
            // shareToEmailHash instead and opens the email sheet.
            2 -> {
                SharingTab(
                    scrollState = tabScrollStates[2],
                    uiState = uiState,
                    onAddShareToAll = {
                        shareToEmailHash.value = null
                        shareToEditHash.value = null
                        showEmailShareSheet.value = false
                        showAddShareSheet.value = true
                    },
                    onEditShareToAll = { share: RoomShare ->
                        shareToEmailHash.value = null
                        shareToEditHash.value = share.shareHash
                        showEmailShareSheet.value = false
                        showAddShareSheet.value = true
                    },
                    onShareToEmails = { share: RoomShare ->
                        shareToEditHash.value = null
                        shareToEmailHash.value = share.shareHash
                        showAddShareSheet.value = false
                        showEmailShareSheet.value = true
                    },
                    onSelectRoom = onShareTabSelectRoom,
                )
            }

            // The speed-test tab fills the whole page and gets its scroll state through the
            // parameter named state, so it never receives null inputs.
            3 -> {
                // A missing userHash or deviceLocation is passed as empty.
                SpeedTestTab(
                    modifier = Modifier.fillMaxSize(),
                    state = tabScrollStates[3],
                    userHash = userHash.orEmpty(),
                    deviceLocation = deviceLocation ?: Location(""),
                )
            }
        }
    }
}
