package com.brivevia.uav.core.common.ui

import android.graphics.pdf.PdfRenderer
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

// Lays out the pages of a PDF in a vertical lazy list, with zoom and horizontal pan, a page
// counter while scrolling, and an optional thumbnail strip.
@Composable
private fun PdfVerticalPager(
    renderer: PdfRenderer,
    onPageChanged: (Int) -> Unit,
    showThumbnails: Boolean,
    targetPageIndex: Int?
) {
    val pageCount = renderer.pageCount
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    val screenWidthDp = config.screenWidthDp.dp
    val screenWidthPx = with(density) { screenWidthDp.toPx() }

    val pageCache = remember { PageCache() }
    val thumbCache = remember { ThumbCache() }

    // One lock is shared by page and thumbnail rendering, because PdfRenderer allows only one page
    // to be open at a time.
    val pdfMutex = remember { Mutex() }

    val listState = rememberLazyListState()

    // An index outside 0 until pageCount is ignored. The effect is keyed on the value, so
    // requesting the same index again does not scroll again.
    LaunchedEffect(targetPageIndex) {
        if (targetPageIndex != null && targetPageIndex in 0..<pageCount) {
            listState.animateScrollToItem(targetPageIndex)
        }
    }

    val currentIndex = remember { mutableIntStateOf(0) }

    // With zero pages there are no visible items, so the elvis gives 0 before coerceIn would see
    // the empty range 0..-1. Keying on pageCount restarts collection so the clamp uses the current
    // count.
    LaunchedEffect(listState, pageCount) {
        snapshotFlow { listState.layoutInfo }
            .collect { info ->
                val idx = info.visibleItemsInfo.firstOrNull()?.index?.coerceIn(0, pageCount - 1) ?: 0
                currentIndex.intValue = idx
                onPageChanged(idx)
            }
    }

    // Show page indicator while the list is scrolling
    val isScrollingState = remember { mutableStateOf(false) }
    // This mirrors the scroll flag into state that the page counter overlay reads.
    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }.collect { inProgress ->
            isScrollingState.value = inProgress
        }
    }

    // Horizontal scrolling to allow the user to view content beyond screen width when zoomed in
    val horizontalScrollState = rememberScrollState()

    // Zoom + pan states, double-tap zoom toggle
    val scope = rememberCoroutineScope()
    // Pinch and double-tap zoom share this 1x to 6x range. At 1x there is no horizontal pan.
    val minScale = 1f
    val maxScale = 6f
    val animatableScale = remember { Animatable(1f) }
    val scale = remember { mutableFloatStateOf(1f) }

    // The third argument, rotation, is ignored. Zoom and pan are handled together in onTransform
    // so the scroll position can follow the scale.
    val transformState = rememberTransformableState { zoomChange, panChange, _ ->
        onTransform(
            minScale = minScale,
            maxScale = maxScale,
            zoomChange = zoomChange,
            panChange = panChange,
            scaleAnim = animatableScale,
            scaleState = scale,
            horizontalScrollState = horizontalScrollState,
            scope = scope
        )
    }

    val thumbHeight = 64.dp
    // The thumbnail height is converted once to whole pixels for thumbnail rendering. The dp value
    // is passed separately for layout.
    val thumbHeightPx = with(density) { thumbHeight.toPx().toInt() }

    // Vertical Pager Content and Thumbnails below
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Horizontal scroll wrapper for the zoomed page list
        Box(
            Modifier.fillMaxSize().horizontalScroll(horizontalScrollState),
            contentAlignment = Alignment.TopStart
        ) {
            // Width follows the animated scale, not the settled one, so it grows during a zoom
            // animation. At 360dp and 2x it is 720dp, and the outer horizontal scroll reaches the
            // extra 360dp.
            LazyColumn(
                modifier = Modifier
                    .width((screenWidthDp.value * animatableScale.value).dp)
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .pointerInput(Unit) {
                        // Below 1.5 the scale doubles, otherwise it resets. So 1 becomes 2 and 2
                        // becomes 1, while a pinched 1.2 becomes 2.4. The bounds are passed along
                        // with the target.
                        detectTapGestures(
                            onDoubleTap = { _ ->
                                // Toggle zoom: 1f -> 2f -> 1f
                                val target = if (scale.floatValue < 1.5f) {
                                    (scale.floatValue * 2f)
                                }
                                else {
                                    1f
                                }
                                scope.launch { animateZoom(
                                    target, minScale, maxScale, animatableScale, scale
                                ) }
                            }
                        )
                    }
                    .draggable(
                        // Horizontal pan when zoomed
                        state = rememberDraggableState { delta ->
                            scope.launch { horizontalDragScroll(horizontalScrollState, delta) }
                        },
                        orientation = Orientation.Horizontal,
                        enabled = scale.floatValue > 1f
                    )
                    .transformable(state = transformState, lockRotationOnZoomPan = true),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The page items get the live scale state and the shared lock along with the
                // renderer.
                pageItems(
                    pageCount, screenWidthPx, screenWidthDp.value, pageCache, pdfMutex,
                    renderer, scale
                )
            }
        }

        // Page counter shown while scrolling a non-empty document
        if (isScrollingState.value && pageCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 12.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                // The list index is 0-based, so 1 is added for display. The first page shows as
                // 1/N.
                Text(
                    text = "${currentIndex.intValue + 1}/$pageCount",
                    color = MaterialTheme.colorScheme.surface,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }

        // Overlay thumbnails and reflect selected page
        if (showThumbnails) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.95f)
                    )
                    .padding(vertical = 6.dp)
            ) {
                LazyRow(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Thumbnails use the same lock and renderer as the pages, plus the list state
                    // and the current index.
                    thumbItems(
                        pageCount, thumbHeightPx, thumbCache, pdfMutex, renderer, currentIndex,
                        scope, listState, thumbHeight.value
                    )
                }
            }
        }
    }
}
