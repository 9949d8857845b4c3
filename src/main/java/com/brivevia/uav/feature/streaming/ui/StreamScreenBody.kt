/*
 * Renders the body of the streaming screen, either as a full-screen notice when streaming info
 * reports an error or as the normal tabbed streaming content. StreamScreenBody is built with the
 * UI state, shared mutable state holders and every callback, and its composable invoke takes the
 * scaffold's inner padding. On the error path it maps the reported error to one of two fixed
 * messages, makes the contact address in the message tappable, and returns before any normal
 * content is built. Otherwise it stacks the padded content under an offline banner whose measured
 * height is fed back into the content's top padding, then hands all state and callbacks on to
 * StreamScreenContent and draws a scroll shadow.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.OfflineWrapperView
import com.brivevia.uav.core.common.components.ShadowOnScroll
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.common.models.StreamingInfoError
import com.brivevia.uav.core.common.ui.NetworkStatus
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame

/**
 * The same constant is used for the fallback message text, for finding the span to style and
 * annotate, and for the mailto target, so changing it keeps all three in step.
 */
private const val BILLING_EMAIL = "billing@org.example"

/**
 * Holds everything the screen needs as constructor properties so that invoke can pass them through
 * without a long composable signature; the MutableState and MutableIntState holders are shared
 * with the caller, so writes made further down are seen by it.
 */
internal class StreamScreenBody(
    private val uiState: StreamUiState,
    private val showShadow: State<Boolean>,
    private val networkStatus: NetworkStatus,
    private val bsPadding: PaddingValues,
    private val onRefresh: () -> Unit,
    private val pagerState: PagerState,
    private val selectedTab: MutableIntState,
    private val tabBackstack: MutableState<List<Int>>,
    private val onTabChange: (Int) -> Unit,
    private val urlScrollActive: MutableState<Boolean>,
    private val tabScrollStates: List<ScrollState>,
    private val hasCamera: Boolean,
    private val onToggleStreaming: () -> Unit,
    private val onMicToggle: (Boolean) -> Unit,
    private val onRecordingToggle: (Boolean) -> Unit,
    private val onAutoBWToggle: (Boolean) -> Unit,
    private val onResolutionChange: (Int) -> Unit,
    private val onVideoSourceChange: (StreamVideoSource) -> Unit,
    private val usbPreviewFrames: kotlinx.coroutines.flow.StateFlow<UvcPreviewFrame?>,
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
    private val userHash: String,
    private val deviceLocation: android.location.Location?
) {
    // The operator modifier lets an instance be called like a composable function, as in
    // body(innerPadding).
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
    // Copied into a local val so the null check smart-casts it for the rest of the block.
    val streamingInfoError = uiState.streamingInfoError
    if (streamingInfoError != null) {
        // Only an exact match between the title and the T result for the not-licensed key gives
        // the licensing notice with a button label; any other title, including null, falls to the
        // generic unknown-error text.
        val error = when (streamingInfoError.notAvailTitle) {
            T(R.string.streaming_error_not_licensed) -> {
                StreamingInfoError(
                    notAvailTitle = T(R.string.streaming_error_live_streaming_not_licensed),
                    notAvailMessage = T(R.string.streaming_error_please_contact),
                    notAvailButton = T(R.string.streaming_button_learn_more)
                )
            }
            else -> {
                StreamingInfoError(
                    notAvailTitle = T(R.string.streaming_error_unknown),
                    notAvailMessage = T(R.string.streaming_error_try_again)
                )
            }
        }
        // Centred, padded column that takes the whole screen in place of the normal content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(com.brivevia.uav.feature.streaming.R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.size(86.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Falls back to the not-licensed title when the mapped error has no title.
            Text(
                text = error.notAvailTitle ?: T(R.string.streaming_error_live_streaming_not_licensed),
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.titleMedium
            )
            // If the mapped message is null, the fallback adds the billing address after the
            // contact text so that the link step below finds it.
            val message = error.notAvailMessage ?: "${T(R.string.streaming_error_please_contact)} $BILLING_EMAIL"
            // Build annotated string: make email clickable (opens mail client)
            val mailto = "mailto:$BILLING_EMAIL"
            // Appends the whole message, then styles and annotates only the first match of the
            // address; if the address is absent, indexOf gives -1 and the text stays plain. For
            // example, with a 20-character prefix before the address, both the style and the
            // annotation cover offsets 20 up to 20 plus the address length.
            val annotated = androidx.compose.ui.text.buildAnnotatedString {
                val emailTag = "URL"
                val emailIndex = message.indexOf(BILLING_EMAIL)
                append(message)
                if (emailIndex >= 0) {
                    addStyle(
                        style = androidx.compose.ui.text.SpanStyle(
                            color = androidx.compose.ui.graphics.Color(0xFF1E88E5),
                            textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline
                        ),
                        start = emailIndex,
                        end = emailIndex + BILLING_EMAIL.length
                    )
                    addStringAnnotation(
                        tag = emailTag,
                        annotation = mailto,
                        start = emailIndex,
                        end = emailIndex + BILLING_EMAIL.length
                    )
                }
            }
            // Read here in composition because the composition local can't be read inside the
            // click lambda.
            val uriHandler = LocalUriHandler.current
            // The tag in onClick must match the tag used when annotating, or no annotation is
            // found.
            ClickableText(
                text = annotated,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                onClick = { offset ->
                    val tag = "URL"
                    annotated.getStringAnnotations(tag, offset, offset).firstOrNull()?.let { ann ->
                        // openUri throws when no mail app is installed; the tap then does nothing.
                        try { uriHandler.openUri(ann.item) } catch (e: IllegalArgumentException) { }
                    }
                }
            )
            // The button only appears when the mapped error carries a button label, which in the
            // mapping above is only set for the licensing case.
            if (error.notAvailButton != null) {
                Spacer(Modifier.height(4.dp))
                // Opens a fixed external page; the row content is built by LearnMoreButtonContent
                // from the error and then called with this lambda's RowScope receiver.
                Button(
                    onClick = {
                        uriHandler.openUri("https://www.company.example/livestreaming")
                    },
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .height(56.dp)
                        .defaultMinSize(minWidth = 240.dp)
                        .widthIn(max = 400.dp),
                    content = {
                        LearnMoreButtonContent(error)(this)
                    }
                )
            }
        }
        // Returning here keeps the error screen exclusive, so none of the streaming content,
        // banner or shadow below is composed.
        return
    }

    // Captured during composition so the positioning callback can convert pixels to dp.
    val density = LocalDensity.current
    val paddingValues = bsPadding
    // Starts at zero, so while offline the first frame is not pushed down; once the banner is
    // measured, the write below triggers recomposition with the real height.
    var bannerHeight by remember { mutableStateOf(0.dp) }
    // The banner is the later child of this Box, so it is drawn over the top edge of the content.
    Box {
        Box(
            Modifier.padding(
                start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                // Push content below the offline banner while it is shown
                top = innerPadding.calculateTopPadding() + if (!networkStatus.isOnline) {
                    // The banner height counts only while offline; a stale value left from an
                    // earlier offline period is ignored once back online.
                    bannerHeight
                } else 0.dp,
                end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                bottom = innerPadding.calculateBottomPadding()
            )
        ) {
            // Applies the start, end and bottom of bsPadding but not its top, since the top offset
            // comes from the inner padding and the banner above.
            Column(
                modifier = Modifier
                    .padding(
                        start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                        end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .background(MaterialTheme.colorScheme.surfaceContainerLow),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(8.dp))
                // The refresh indicator follows uiState.loading, and onRefresh is called when the
                // user pulls.
                val pullRefreshState = rememberPullRefreshState(uiState.loading, onRefresh)
                BoxWithConstraints(Modifier.fillMaxSize()) {
                    // Arguments are positional, so their order must match StreamScreenContent's
                    // parameter list exactly; a swap between two values of the same type would
                    // still compile.
                    StreamScreenContent(
                        pullRefreshState, uiState, pagerState, selectedTab, tabBackstack, onTabChange,
                        urlScrollActive, tabScrollStates, hasCamera, onToggleStreaming, onMicToggle,
                        onRecordingToggle, onAutoBWToggle, onResolutionChange, onVideoSourceChange,
                        usbPreviewFrames, onRequestUsbPermission, onBroadcastingExpandedChange,
                        onRecordingDisclosureExpandedChange, onToggleAvailable, onRemove, onScanSharedRoom,
                        onAvailableRoomChange, onCopyUrl, shareToEmailHash, shareToEditHash,
                        showEmailShareSheet, showAddShareSheet, onShareTabSelectRoom, userHash, deviceLocation
                    )
                }
            }
        }
        // The banner is composed only while offline, which is also the only time its height
        // affects the padding.
        if (!networkStatus.isOnline) {
            OfflineWrapperView(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.statusBars)
                    .onGloballyPositioned {
                        // size.height is in pixels, so at density 3.0 a 168 px banner gives 56.dp.
                        bannerHeight = with(density) { it.size.height.toDp() }
                    },
                networkStatus, true
            )
        }
    }
    // Placed after the outer Box so it draws above the content; reading showShadow.value here
    // makes this composition recompose when the shadow flag changes, and the top offset is the sum
    // of two 48.dp values.
    ShadowOnScroll(showShadow.value, topOffset = 48.dp + 48.dp)
    }
}
