package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.foundation.gestures.snapTo as snapToAnchor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Where the sheet rests. */
enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

/**
 * State of the custom standard bottom sheet: which [SheetValue] it rests at and the drag/animation
 * state ([swipeableState]) that moves it. The sheet sets its anchors itself once it knows its size.
 */
@Stable
class SheetState(
    internal val skipPartiallyExpanded: Boolean,
    density: Density,
    initialValue: SheetValue = SheetValue.Hidden,
    internal val confirmValueChange: (SheetValue) -> Boolean = { true },
    internal val skipHiddenState: Boolean = false,
) {
    init {
        require(!(skipPartiallyExpanded && initialValue == SheetValue.PartiallyExpanded)) {
            "The initial value must not be PartiallyExpanded if skipPartiallyExpanded is set."
        }
        require(!(skipHiddenState && initialValue == SheetValue.Hidden)) {
            "The initial value must not be Hidden if skipHiddenState is set."
        }
    }

    internal val swipeableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { distance -> distance * 0.5f },
        velocityThreshold = { with(density) { 125.dp.toPx() } },
        snapAnimationSpec = SpringSpec(),
        decayAnimationSpec = exponentialDecay(),
        confirmValueChange = confirmValueChange,
    )

    /** The value the sheet rests at (or last rested at, while it moves). */
    val currentValue: SheetValue get() = swipeableState.currentValue

    /** The value the sheet is moving to, or [currentValue] when still. */
    val targetValue: SheetValue get() = swipeableState.targetValue

    val isVisible: Boolean get() = swipeableState.currentValue != SheetValue.Hidden

    /** The sheet's top edge in pixels from the top of the layout; throws before the first layout. */
    fun requireOffset(): Float = swipeableState.requireOffset()

    val hasExpandedState: Boolean get() = swipeableState.anchors.hasAnchorFor(SheetValue.Expanded)

    val hasPartiallyExpandedState: Boolean
        get() = swipeableState.anchors.hasAnchorFor(SheetValue.PartiallyExpanded)

    suspend fun expand() {
        swipeableState.animateTo(SheetValue.Expanded)
    }

    suspend fun partialExpand() {
        check(!skipPartiallyExpanded) { "This sheet has no partially expanded state." }
        swipeableState.animateTo(SheetValue.PartiallyExpanded)
    }

    /** Partially expands the sheet when it can, otherwise expands it. */
    suspend fun show() {
        val target = if (hasPartiallyExpandedState) SheetValue.PartiallyExpanded else SheetValue.Expanded
        swipeableState.animateTo(target)
    }

    suspend fun hide() {
        check(!skipHiddenState) { "This sheet cannot be hidden." }
        swipeableState.animateTo(SheetValue.Hidden)
    }

    companion object {
        /** Saves the resting value, so the sheet comes back where it was after recreation. */
        fun Saver(
            skipPartiallyExpanded: Boolean,
            confirmValueChange: (SheetValue) -> Boolean,
            density: Density,
            skipHiddenState: Boolean,
        ) = Saver<SheetState, SheetValue>(
            save = { it.currentValue },
            restore = { saved -> SheetState(skipPartiallyExpanded, density, saved, confirmValueChange, skipHiddenState) }
        )
    }
}

/** Moves the sheet to [targetValue], starting with the given fling [velocity]. */
internal suspend fun AnchoredDraggableState<SheetValue>.animateTo(targetValue: SheetValue, velocity: Float) {
    animateToWithDecay(targetValue, velocity)
}

/** Puts the sheet at [targetValue] at once. */
internal suspend fun AnchoredDraggableState<SheetValue>.snapTo(targetValue: SheetValue) {
    snapToAnchor(targetValue)
}

/**
 * The state of a standard (non-modal) sheet: it starts partially expanded and, by default, cannot
 * be hidden.
 */
@Composable
fun rememberStandardBottomSheetState(
    initialValue: SheetValue = SheetValue.PartiallyExpanded,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    skipHiddenState: Boolean = true,
): SheetState {
    val density = LocalDensity.current
    return rememberSaveable(
        initialValue, confirmValueChange, skipHiddenState,
        saver = SheetState.Saver(false, confirmValueChange, density, skipHiddenState)
    ) {
        SheetState(false, density, initialValue, confirmValueChange, skipHiddenState)
    }
}
