/*
 * Renders a vertically scrollable card about direct streaming that switches on `streamingActive`.
 * While inactive, it shows a labelled, copyable row for each non-blank RTMP, RTSP and SRT URL.
 * While active, it shows one disabled row and a stop-all-devices prompt. RtmpTab picks the branch
 * and builds the label and URL pairs, and UrlBox draws each bordered row with a horizontally
 * scrolling URL, edge fades and a copy icon. Copy taps go up through `onCopy` with that row's URL,
 * and presses on a URL are reported through `onBoxScrolledChanged` so a parent can react while the
 * text is being dragged.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

/**
 * Shows the non-blank streaming URLs with copy actions, or an in-use notice while streaming is active.
 */
@Composable
fun RtmpTab(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    rtmpUrl: String,
    rtspUrl: String = "",
    srtUrl: String = "",
    streamingActive: Boolean,
    onCopy: (String) -> Unit,
    onBoxScrolledChanged: (Boolean) -> Unit = {}
) {
    // Blank strings count as absent, so with `rtmpUrl` set and `rtspUrl` equal to "  " the count
    // is 1. The count is only used to choose between the singular and plural descriptions.
    val urlCount = listOf(rtmpUrl, rtspUrl, srtUrl).count { it.isNotBlank() }
    // Vertical scrolling uses the caller's state, and the landscape padding and the fixed 16dp
    // padding are applied in turn, so their insets add up.
    Column(
        modifier = modifier
            .verticalScroll(state = scrollState)
            .padding(horizontal = landscapeContentPadding())
            .padding(16.dp),
    ) {
        // Clipping before the background makes the fill follow the 8dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = T(R.string.streaming_description_streaming_directly),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // For example, `rtmpUrl` and `rtspUrl` both set gives a count of 2 and the plural
                // text, while a single URL or no URLs at all gives the singular text.
                Text(
                    text = if (urlCount > 1)
                        T(R.string.streaming_description_custom_urls)
                    else
                        T(R.string.streaming_description_custom_url),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(16.dp))
                // In the active branch no URL is listed, and UrlBox with `active = true` draws
                // neither the URL nor the copy icon, so its empty `url` and no-op `onCopy` are
                // never shown or called.
                if (streamingActive) {
                    UrlBox(
                        active = true,
                        url = "",
                        onCopy = { },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = T(R.string.streaming_rtmp_stop_all_devices),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // Entries keep the fixed order RTMP, RTSP, SRT and skip blanks, so with all
                    // three blank the list is empty and nothing is drawn under the description.
                    val entries = buildList {
                        if (rtmpUrl.isNotBlank())
                            add(T(R.string.streaming_label_rtmp_url) to rtmpUrl)
                        if (rtspUrl.isNotBlank())
                            add(T(R.string.streaming_label_rtsp_url) to rtspUrl)
                        if (srtUrl.isNotBlank())
                            add(T(R.string.streaming_label_srt_url) to srtUrl)
                    }
                    // Each pair is destructured into label and URL, and the 16dp spacer goes only
                    // between entries, never above the first one.
                    entries.forEachIndexed { index, (label, url) ->
                        if (index > 0) Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = label,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Each row's copy lambda captures its own `url`, so tapping the icon
                        // passes that row's address, while every row reports presses through the
                        // same `onBoxScrolledChanged`.
                        UrlBox(
                            active = false,
                            url = url,
                            onCopy = { onCopy(url) },
                            onScrollActive = onBoxScrolledChanged,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one 40dp bordered row. In active mode it holds a single-line in-use notice. Otherwise it
 * holds the URL in a horizontal scroller with gradient fades at whichever ends have hidden text,
 * then a copy icon.
 */
@Composable
private fun UrlBox(
    active: Boolean,
    url: String,
    onCopy: () -> Unit,
    onScrollActive: (Boolean) -> Unit = {}
) {
    // Active rows use the outline colour so the notice reads as disabled next to normal URL text.
    val textColor = if (active) {
        MaterialTheme.colorScheme.outline
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainerLowest
    // The per-row scroll state is remembered so the offset survives recomposition, and it drives
    // both the horizontal scroll and whether each fade is shown.
    val scroll = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(8.dp))
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The in-use notice takes the full weighted width and cannot wrap.
            if (active) {
                Text(
                    text = T(R.string.streaming_rtmp_streaming_in_use),
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    softWrap = false,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1
                )
            } else {
                // Weight 1f gives the URL the space left after the spacer and icon, so a long URL
                // scrolls instead of pushing the copy icon out. The fades are stacked over the
                // text inside this Box.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .horizontalScroll(scroll)
                            .pointerInput(Unit) {
                                awaitPointerEventScope {
                                    // Reports true while any pointer is down on the URL and false
                                    // once all pointers have lifted.
                                    var reportedActive = false
                                    try {
                                        // `requireUnconsumed = false` accepts a press even if
                                        // another handler has already consumed the down event.
                                        awaitFirstDown(requireUnconsumed = false)
                                        onScrollActive(true)
                                        reportedActive = true
                                        while (true) {
                                            // Reading in the Initial pass sees each event before
                                            // handlers in the Main pass can consume it, so a
                                            // release is still noticed while scrolling.
                                            val event = awaitPointerEvent(PointerEventPass.Initial)
                                            // The state flips to false only when no change is
                                            // still pressed. With two fingers down, lifting one
                                            // leaves the other pressed and keeps the state true.
                                            if (!event.changes.any { it.pressed }) {
                                                onScrollActive(false)
                                                reportedActive = false
                                                awaitFirstDown(requireUnconsumed = false)
                                                onScrollActive(true)
                                                reportedActive = true
                                            }
                                        }
                                    } finally {
                                        // Leaving composition ends the loop; a pending true is
                                        // balanced by a final false.
                                        if (reportedActive) onScrollActive(false)
                                    }
                                }
                            }
                    ) {
                        Text(
                            text = url,
                            color = textColor,
                            softWrap = false,
                            style = MaterialTheme.typography.bodyLarge,
                            maxLines = 1
                        )
                    }

                    // The offset is in pixels and 0 means the start of the URL, so the left fade
                    // appears only after the text has been scrolled.
                    if (scroll.value > 0) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxHeight()
                                .width(24.dp)
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(
                                            backgroundColor,
                                            Color.Transparent
                                        )
                                    )
                                )
                        )
                    }

                    // The right fade stays visible while part of the URL lies beyond the right
                    // edge, and disappears at the end or when the whole URL fits.
                    if (scroll.canScrollForward) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .fillMaxHeight()
                                .width(24.dp)
                                .background(
                                    Brush.horizontalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            backgroundColor
                                        )
                                    )
                                )
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Only the icon is clickable, so dragging the URL text never triggers a copy.
                Icon(
                    imageVector = Icons.Default.ContentCopy,
                    contentDescription = T(R.string.document_viewer_copy_url),
                    modifier = Modifier.clickable(onClick = onCopy),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * Preview of two URLs, which exercises the plural description and the spacer between rows.
 */
@Preview(showBackground = true)
@Composable
fun RtmpTabPreview() {
    AirDataTheme(false) {
        RtmpTab(
            rtmpUrl = "rtmp://media.example/live/123456",
            rtspUrl = "rtsp://media.example/live/123456",
            streamingActive = false,
            onCopy = {}
        )
    }
}

/**
 * Preview of one URL, which selects the singular description.
 */
@Preview(showBackground = true)
@Composable
fun RtmpTabSingleUrlPreview() {
    AirDataTheme(false) {
        RtmpTab(
            rtmpUrl = "rtmp://media.example/live/123456",
            streamingActive = false,
            onCopy = {}
        )
    }
}

/**
 * Preview of the active state. The empty `rtmpUrl` does not matter because the active branch lists
 * no URLs.
 */
@Preview(showBackground = true)
@Composable
fun RtmpTabStreamingPreview() {
    AirDataTheme(false) {
        RtmpTab(
            rtmpUrl = "",
            streamingActive = true,
            onCopy = {}
        )
    }
}
