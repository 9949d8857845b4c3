/*
 * Bridges Compose nested scrolling to an Android View's nested-scrolling parent while tracking a
 * collapsing toolbar offset. Vertical pre-scroll deltas add up to an offset clamped between minus
 * the toolbar height and zero, which is pushed to the callback on every pre-scroll without
 * consuming any scroll. Flings are negated and offered to the View parent through a helper, after
 * which the helper stops its touch nested scroll, or else its non-touch one. The composable
 * factory keeps one connection per view and height.
 */
package com.brivevia.uav.core.common.components

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.LazyThreadSafetyMode

class ViewInteropNestedScrollConnection(
    private val view: View,
    private val toolbarHeight: Float,
    val heightUpdated: (Float) -> Unit,
) : NestedScrollConnection {

    private var toolbarOffsetHeightPx: Float = 0f

    private val tmpArray by lazy(LazyThreadSafetyMode.NONE) { IntArray(2) }

    private val viewHelper by lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }

    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // With height 100 and offset -80, a delta of -30 gives -110, which is clamped to -100; a
        // delta of +30 from -80 gives -50.
        toolbarOffsetHeightPx = (toolbarOffsetHeightPx + delta).coerceIn(-toolbarHeight, 0f)
        heightUpdated(toolbarOffsetHeightPx)
        // Nothing is consumed, so the full scroll still reaches the scrolling content.
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // Offer the fling to the nested scrolling parent
        var consumed = false
        // The fling counts as consumed if the parent accepts the pre-fling or, failing that, the
        // fling; the fling is only tried when the pre-fling is refused.
        if (
            viewHelper.dispatchNestedPreFling(available.x * -1, available.y * -1)
            || viewHelper.dispatchNestedFling(available.x * -1, available.y * -1, true)
        ) {
            consumed = true
        }
        if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
        } else if (viewHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            viewHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }
        // A consumed fling reports its whole velocity as used.
        return if (consumed) available else Velocity.Zero
    }
}

/**
 * Remembers a [ViewInteropNestedScrollConnection] for the current view: scrolls move an offset
 * between -[maxViewScroll] and 0, reported through [setScrollOffset].
 */
@Composable
fun rememberViewInteropNestedScrollConnection(
    maxViewScroll: Float,
    setScrollOffset: (Float) -> Unit,
    view: View = LocalView.current,
): ViewInteropNestedScrollConnection = remember(view, maxViewScroll) {
    ViewInteropNestedScrollConnection(view, maxViewScroll, setScrollOffset)
}
