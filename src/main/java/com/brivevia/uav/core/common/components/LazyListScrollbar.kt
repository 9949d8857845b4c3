/*
 * Draws a fading scrollbar thumb beside a lazy list and lets the user drag or tap the track to
 * move the list. Each recomposition reads the list layout once and derives two fractions from the
 * visible items: where the thumb starts and how tall it is. It returns early when nothing
 * overflows. An effect keyed on scroll and drag state switches visibility, and an animated alpha
 * fades the thumb. Both gesture handlers turn a touch y into an item index with the same formula,
 * then scroll on a remembered coroutine scope.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Extra scroll distance used to reach the very bottom after jumping to the last item.
private const val END_JUMP_PX = 100_000f

@Composable
fun LazyListScrollbar(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
    thickness: Dp = 6.dp,
    width: Dp = 28.dp,
    minThumbHeight: Dp = 48.dp,
    alwaysVisible: Boolean = false,
) {
    // Single layoutInfo read: derive count + visible items in one snapshot.
    val layoutInfo = listState.layoutInfo
    val total = layoutInfo.totalItemsCount
    val visible = layoutInfo.visibleItemsInfo

    if (total <= 0 || visible.isEmpty()) return
    // The scrollbar is hidden when the first and last items are both fully inside the viewport,
    // meaning the content does not overflow.
    val hidden = visible.first().index == 0 &&
        visible.last().index == total - 1 &&
        visible.first().offset >= layoutInfo.viewportStartOffset &&
        visible.last().offset + visible.last().size <= layoutInfo.viewportEndOffset
    if (hidden) return

    val scope = rememberCoroutineScope()
    var dragging by remember { mutableStateOf(false) }
    // Visibility: shown while scrolling/dragging (or always), hidden after a delay.
    var shown by remember { mutableStateOf(alwaysVisible) }
    val scrolling = listState.isScrollInProgress
    // A key change restarts the effect and cancels any pending delay, so the thumb only hides
    // after 1200 ms with no scroll or drag.
    LaunchedEffect(scrolling, dragging, alwaysVisible) {
        if (alwaysVisible || scrolling || dragging) {
            shown = true
        } else {
            delay(1200)
            shown = false
        }
    }
    val alpha by animateFloatAsState(targetValue = if (shown) 1f else 0f, label = "scrollbarAlpha")

    // Derived from the same snapshot as `total` for consistent geometry.
    val first = visible.first()
    // The top edge is measured in items. For example, first index 10 with offset -50 and size 200
    // gives 10.25, and with total 100 that is frac 0.1025. The `maxOf` guards against a zero-size
    // item.
    val frac = (first.index + (-first.offset.toFloat() / maxOf(first.size, 1))) / total
    // This is the share of items on screen, floored at 2%. For example, 8 of 100 items gives 0.08.
    val visibleFrac = (visible.size / total.toFloat()).coerceIn(0.02f, 1f)

    Canvas(
        modifier = modifier
            .fillMaxHeight()
            .width(width)
            .pointerInput(total) {
                // Jump the list to the position under the finger.
                fun jumpTo(y: Float) {
                    val track = size.height.toFloat()
                    val thumbPx = maxOf(visibleFrac * track, minThumbHeight.toPx())
                    // Maps the finger so the thumb's centre sits under it. With track 1000, thumb
                    // 100 and y 550, t = 500/900 ≈ 0.56. The divisor is floored at 1 for when the
                    // thumb fills the track.
                    val t = ((y - thumbPx / 2f) / maxOf(track - thumbPx, 1f)).coerceIn(0f, 1f)
                    scope.launch {
                        // With t 0.5 and 100 items, 49.5 rounds to 50.
                        val item = (t * (total - 1)).roundToInt()
                        listState.scrollToItem(item, 0)
                        // On the last item, scroll further to reach the very bottom.
                        if (item == total - 1) listState.scrollBy(END_JUMP_PX)
                    }
                }
                // The list jumps as soon as the drag starts, and `dragging` keeps the thumb shown.
                // Each move is consumed before jumping again.
                detectVerticalDragGestures(
                    onDragStart = { dragging = true; jumpTo(it.y) },
                    onDragEnd = { dragging = false },
                    onDragCancel = { dragging = false },
                ) { change, _ -> change.consume(); jumpTo(change.position.y) }
            }
            .pointerInput(total) {
                // This repeats the `jumpTo` arithmetic, because `jumpTo` is local to the drag
                // block.
                detectTapGestures(onTap = { tap ->
                    val track = size.height.toFloat()
                    val thumbPx = maxOf(visibleFrac * track, minThumbHeight.toPx())
                    val t = ((tap.y - thumbPx / 2f) / maxOf(track - thumbPx, 1f)).coerceIn(0f, 1f)
                    scope.launch {
                        val item = (t * (total - 1)).roundToInt()
                        listState.scrollToItem(item, 0)
                        if (item == total - 1) listState.scrollBy(END_JUMP_PX)
                    }
                })
            },
    ) {
        // Only drawing is skipped when fully faded; the gesture handlers stay attached.
        if (alpha <= 0f) return@Canvas
        val track = size.height
        // The thumb is never shorter than `minThumbHeight` nor taller than the track.
        val thumbH = (visibleFrac * track).coerceAtLeast(minThumbHeight.toPx()).coerceAtMost(track)
        // Clamping keeps the thumb's bottom inside the track when it is near the end.
        val thumbY = (frac * track).coerceIn(0f, track - thumbH)
        val th = thickness.toPx()
        // The thumb sits 2dp in from the right edge, with fully rounded ends and its alpha scaled
        // by the fade.
        drawRoundRect(
            color = color.copy(alpha = color.alpha * alpha),
            topLeft = Offset(size.width - th - 2.dp.toPx(), thumbY),
            size = Size(th, thumbH),
            cornerRadius = CornerRadius(th / 2),
        )
    }
}
