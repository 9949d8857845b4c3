package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt

/**
 * Hoisted position + collapse state for the risk score header.
 *
 * @param scroll The [ScrollState] shared by both the header and the scroll container.
 */
class RiskScoreHeaderState(
    internal val scroll: ScrollState,
) {
    private var slotCoordinates: LayoutCoordinates? = null
    private var viewportCoordinates: LayoutCoordinates? = null

    /** The viewport's width in px. */
    internal var viewportWidth by mutableIntStateOf(0)
        private set

    /** The full header's distance from the top of the [ScrollState]'s content, in px. */
    internal var slotTop by mutableIntStateOf(0)
        private set

    /** The full header's left edge in the viewport, in px. */
    internal var slotLeft by mutableIntStateOf(0)
        private set

    /** True once [slotTop] holds a real measurement rather than its default zero. */
    private var isMeasured by mutableStateOf(false)

    /** The full header's measured height in px. */
    internal var expandedHeight by mutableIntStateOf(0)

    /** The condensed row's measured height in px. */
    internal var condensedHeight by mutableIntStateOf(0)

    /** True while the header is present; cleared when the slot is removed. */
    var isPresent by mutableStateOf(false)
        internal set

    /** Records the viewport's coordinates; the slot's position is measured in its local space. */
    internal fun onViewportPositioned(coordinates: LayoutCoordinates) {
        viewportCoordinates = coordinates
        viewportWidth = coordinates.size.width
        updateSlotPosition()
    }

    /** Records the slot's coordinates as the scrollable content lays out. */
    internal fun onSlotPositioned(coordinates: LayoutCoordinates) {
        slotCoordinates = coordinates
        updateSlotPosition()
    }

    /** Called when the slot leaves the tree so the next show measures from a clean baseline. */
    internal fun onSlotRemoved() {
        slotCoordinates = null
        // Reset so a stale slotTop from the previous show is not used before the slot is measured
        // again.
        isMeasured = false
        isPresent = false
    }

    private fun updateSlotPosition() {
        // The viewport and slot callbacks can arrive in either order, so each one stores its
        // coordinates and retries here. Nothing is measured until both are attached.
        val viewport = viewportCoordinates?.takeIf { it.isAttached } ?: return
        val slot = slotCoordinates?.takeIf { it.isAttached } ?: return
        val inContent = viewport.localPositionOf(slot, Offset.Zero)
        slotLeft = inContent.x.roundToInt()
        // localPositionOf gives the slot's offset within the viewport, which shrinks as content
        // scrolls. Adding the current scroll turns it into a fixed content offset: a slot 40px
        // below the viewport top at scroll 100 gives slotTop 140.
        slotTop = inContent.y.roundToInt() + scroll.value
        isMeasured = true
    }

    /** The pinned header's scroll offset in px. */
    internal fun collapseOffset(insetPx: Float): Float =
        if (!isMeasured) {
            0f
        } else {
            RiskScoreCollapse.collapseOffset(
                scroll.value.toFloat(),
                slotTop.toFloat(),
                insetPx,
            )
        }

    internal fun progress(insetPx: Float): Float =
        RiskScoreCollapse.progress(
            collapseOffset(insetPx),
            RiskScoreCollapse.distance(
                expandedHeight.toFloat(),
                condensedHeight.toFloat(),
                insetPx,
            ),
        )
}
