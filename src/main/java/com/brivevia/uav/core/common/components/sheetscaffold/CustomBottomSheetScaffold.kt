/*
 * Lays out a top bar, a body and a draggable sheet in one SubcomposeLayout. The body is measured
 * into the height the top bar leaves and placed under the bar. The sheet is placed last at the top
 * of the layout, so it draws over both, and its own offset moves it down to its current anchor.
 * StandardBottomSheet is the draggable surface: each time its size changes, it rebuilds its
 * anchors from the layout height, the peek height and its measured height. It re-targets the
 * shared SheetState when the value it rests at loses its anchor. Target changes reach
 * onTargetChanged through a snapshot flow on the draggable state.
 */
package com.brivevia.uav.core.common.components.sheetscaffold

import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.offset
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * A scaffold with a standard (non-modal) bottom sheet over its [content], for screens whose sheet
 * has its own width and height limits (the airspace sheet, a side panel in landscape).
 *
 * The sheet is [baseWidth] wide at most (its column [innerWidth]), rests [sheetPeekHeight] tall when
 * partially expanded and [sheetHeight] tall when expanded. On an expanded (landscape) screen the
 * sheet sits at the start edge as a side panel, except for the weather sheet
 * ([sheetWeatherScreen]), which is centred like on a phone. [onTargetChanged] hears each value the
 * sheet heads for.
 */
@Composable
fun CustomBottomSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    scaffoldState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(),
    isExpandedScreen: Boolean = false,
    sheetWeatherScreen: Boolean = false,
    innerWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetPeekHeight: Dp = BottomSheetDefaults.SheetPeekHeight,
    sheetHeight: Dp = Dp.Infinity,
    baseWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    baseShape: Shape = BottomSheetDefaults.ExpandedShape,
    sheetContainerColor: Color = BottomSheetDefaults.ContainerColor,
    sheetContentColor: Color = contentColorFor(sheetContainerColor),
    sheetTonalElevation: Dp = BottomSheetDefaults.Elevation,
    sheetShadowElevation: Dp = BottomSheetDefaults.Elevation,
    sheetDragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    sheetSwipeEnabled: Boolean = true,
    onTargetChanged: (SheetValue) -> Unit = {},
    topBar: @Composable () -> Unit = {},
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (PaddingValues) -> Unit,
) {
    // These helpers are called here, outside the measure block, with the current parameters. The
    // values they return are invoked inside the subcompose slots below.
    val sheet = CustomBottomSheetScaffoldContent(
        scaffoldState = scaffoldState,
        sheetContentWidth = innerWidth,
        sheetPeekHeight = sheetPeekHeight,
        sheetMaxWidth = baseWidth,
        sheetMaxHeight = sheetHeight,
        sheetSwipeEnabled = sheetSwipeEnabled,
        sheetShape = baseShape,
        sheetContainerColor = sheetContainerColor,
        sheetContentColor = sheetContentColor,
        sheetTonalElevation = sheetTonalElevation,
        sheetShadowElevation = sheetShadowElevation,
        onTargetChanged = onTargetChanged,
        sheetDragHandle = sheetDragHandle,
        sheetContent = sheetContent,
    )
    val body = BodyPlaceableSurface(
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        body = content,
        isLandscape = isExpandedScreen,
        sheetPeekHeight = sheetPeekHeight,
    )
    val top = TopBarPlaceable(topBar)
    // This is false on a phone and for the weather sheet; both cases take the centring branch of
    // sheetX below.
    val sheetAtStart = isExpandedScreen && !sheetWeatherScreen

    SubcomposeLayout { constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        // Minimums are dropped so that the sheet can keep its own width and the top bar its own
        // height instead of being stretched to the layout.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

        // The sheet is measured first and is given the full layout height, from which its anchors
        // are computed. Each slot holds one root, taken with first().
        val sheetPlaceable = subcompose("sheet") { SheetPlaceable(sheet::invoke, layoutHeight)() }
            .first().measure(looseConstraints)
        val topBarPlaceable = subcompose("topBar") { top() }.first().measure(looseConstraints)
        // The body gets only the height the top bar leaves. On a 2000px layout with a 168px top
        // bar, the body may be at most 1832px tall.
        val bodyPlaceable = subcompose("body") { body() }.first()
            .measure(looseConstraints.copy(maxHeight = layoutHeight - topBarPlaceable.height))

        // Otherwise the sheet is centred: a 640px sheet in a 1080px layout starts at x = 220. A
        // sheet wider than the layout is clamped to x = 0 rather than starting at a negative x.
        val sheetX = if (sheetAtStart) 0 else max(0, (layoutWidth - sheetPlaceable.width) / 2)
        // Placement order is drawing order: the body first, then the top bar over it, then the
        // sheet over both. placeRelative mirrors x in right-to-left layouts, so with sheetAtStart
        // the sheet sits on the right there.
        layout(layoutWidth, layoutHeight) {
            bodyPlaceable.placeRelative(0, topBarPlaceable.height)
            topBarPlaceable.placeRelative(0, 0)
            // The sheet always starts at y = 0. Its offset modifier then moves it down to the
            // anchor it rests at.
            sheetPlaceable.placeRelative(sheetX, 0)
        }
    }
}

/**
 * The sheet itself: a surface that drags between its anchors (hidden below the layout, the peek
 * height, and its full height capped at [sheetMaxHeight]). When its size changes so that the value
 * it rests at no longer exists, it moves to the nearest one that does.
 */
@Composable
internal fun StandardBottomSheet(
    bottomSheetState: SheetState,
    sheetContentWidth: Dp,
    sheetPeekHeight: Dp,
    sheetMaxWidth: Dp,
    sheetMaxHeight: Dp,
    sheetSwipeEnabled: Boolean,
    layoutHeight: Int,
    sheetShape: Shape,
    sheetContainerColor: Color,
    sheetContentColor: Color,
    sheetTonalElevation: Dp,
    sheetShadowElevation: Dp,
    onTargetChanged: (SheetValue) -> Unit,
    sheetDragHandle: @Composable () -> Unit,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The peek height in pixels. It sets the PartiallyExpanded anchor and is also used to detect a
    // sheet whose measured height equals the peek height.
    val peekHeightPx = with(LocalDensity.current) { sheetPeekHeight.toPx() }
    val swipeable = bottomSheetState.swipeableState
    // rememberUpdatedState lets the long-lived collector below call the latest callback, without
    // restarting when the caller passes a new lambda.
    val currentOnTargetChanged = rememberUpdatedState(onTargetChanged)

    // Keyed on the state object only. drop(1) skips the target present when collection starts, so
    // the caller hears only later changes.
    LaunchedEffect(bottomSheetState) {
        // Drags and flings settle inside the draggable; the caller still hears each new target.
        snapshotFlow { swipeable.targetValue }.distinctUntilChanged().drop(1).collect { currentOnTargetChanged.value(it) }
    }

    // Modifier order matters. The width and height limits come first, so onSizeChanged reports the
    // clamped size: at least the peek height, and at most sheetMaxHeight (no cap with the default
    // Dp.Infinity). The offset comes last and moves the drawn sheet without changing its measured
    // size.
    Surface(
        modifier = Modifier
            .widthIn(max = sheetMaxWidth)
            .fillMaxWidth()
            .heightIn(min = sheetPeekHeight, max = sheetMaxHeight)
            .anchoredDraggable(
                state = swipeable,
                orientation = Orientation.Vertical,
                enabled = sheetSwipeEnabled,
            )
            .onSizeChanged { size ->
                val sheetHeight = size.height.toFloat()
                // Anchors are offsets of the sheet's top edge from the top of the layout. With
                // layoutHeight 2000px, a peek of 168px and a measured height of 1200px, Hidden is
                // at 2000, PartiallyExpanded at 1832 and Expanded at 800.
                val newAnchors = DraggableAnchors {
                    if (!bottomSheetState.skipHiddenState) SheetValue.Hidden at layoutHeight.toFloat()
                    if (!bottomSheetState.skipPartiallyExpanded) {
                        SheetValue.PartiallyExpanded at layoutHeight - peekHeightPx
                    }
                    // A sheet whose content is exactly the peek height gets no Expanded anchor,
                    // because it would coincide with PartiallyExpanded. The exception is when
                    // PartiallyExpanded is skipped, which leaves Expanded as the only visible
                    // value.
                    if (sheetHeight != peekHeightPx || bottomSheetState.skipPartiallyExpanded) {
                        // Clamped at 0, so a sheet taller than the layout pins its top edge to the
                        // top of the layout instead of going above it.
                        SheetValue.Expanded at max(0f, layoutHeight - sheetHeight)
                    }
                }
                // When the target's anchor has gone, a remaining value is chosen. Hidden falls
                // back to PartiallyExpanded. PartiallyExpanded falls back to Expanded, then to
                // Hidden. Expanded falls back to PartiallyExpanded.
                val previous = swipeable.targetValue
                val newTarget = when (previous) {
                    SheetValue.Hidden -> if (newAnchors.hasAnchorFor(SheetValue.Hidden)) SheetValue.Hidden else SheetValue.PartiallyExpanded
                    SheetValue.PartiallyExpanded -> when {
                        newAnchors.hasAnchorFor(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                        newAnchors.hasAnchorFor(SheetValue.Expanded) -> SheetValue.Expanded
                        else -> SheetValue.Hidden
                    }
                    SheetValue.Expanded ->
                        if (newAnchors.hasAnchorFor(SheetValue.Expanded)) SheetValue.Expanded else SheetValue.PartiallyExpanded
                }
                // Installs the new anchors together with newTarget as the value to settle at.
                swipeable.updateAnchors(newAnchors, newTarget)
                if (newTarget != previous) {
                    // A sheet in motion keeps moving towards the new value; a resting one jumps.
                    scope.launch {
                        // The move suspends, so it runs in the composition's coroutine scope.
                        // isAnimationRunning chooses between continuing a running motion and
                        // snapping a sheet at rest.
                        if (swipeable.isAnimationRunning) {
                            // lastVelocity passes the speed of the interrupted motion on to the
                            // move towards the new target.
                            StandardBottomSheetTargetChange(onTargetChanged, newTarget, bottomSheetState, swipeable.lastVelocity)()
                        } else {
                            StandardBottomSheetSnap(onTargetChanged, newTarget, bottomSheetState)()
                        }
                    }
                }
            }
            .offset { IntOffset(0, swipeable.offset.takeUnless { it.isNaN() }?.roundToInt() ?: layoutHeight) },
        shape = sheetShape,
        color = sheetContainerColor,
        contentColor = sheetContentColor,
        tonalElevation = sheetTonalElevation,
        shadowElevation = sheetShadowElevation,
    ) {
        Column(
            modifier = Modifier.width(sheetContentWidth),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            sheetDragHandle()
            sheetContent()
        }
    }
}
