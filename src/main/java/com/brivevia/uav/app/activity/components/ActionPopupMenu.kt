/*
 * Shows a modal action menu over a dimming scrim. In portrait it sits centered above the bottom of
 * the screen, and in landscape it is anchored to the start edge. Every row reports its window
 * bounds into a shared map keyed by row index. While the caller drags, the drag offset is
 * hit-tested against that map to highlight a row, fire a haptic tick and report the highlighted id
 * through onItemSelected. Tapping a row calls onActionClick, and tapping the scrim or pressing
 * back calls onDismiss. The popup scales and fades in once when it enters.
 */
package com.brivevia.uav.app.activity.components

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.app.repository.ActionMenuItem

/**
 * offset must be in window coordinates, because it is compared against rects from boundsInWindow.
 * It is only read while isDragging is true. An anchorOffset above zero switches the landscape
 * placement from inset-based padding to anchor-based padding.
 */
@Composable
fun ActionPopupMenu(
    actions: List<ActionMenuItem>,
    onDismiss: () -> Unit,
    onActionClick: (ActionMenuItem) -> Unit,
    offset: Offset? = null,
    isDragging: Boolean = false,
    onItemSelected: ((String) -> Unit)? = null,
    anchorOffset: Dp = 0.dp
) {
    val haptic = LocalHapticFeedback.current
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // Holds the index of the row under the drag, or -1 for none.
    val highlightedItemIndex = remember { mutableIntStateOf(-1) }
    // Keeps the previous hit so the haptic tick fires only when the drag moves onto a different
    // row.
    val lastHighlightedIndex = remember { mutableIntStateOf(-1) }
    // This is a plain map, not snapshot state, so writing to it never triggers recomposition. It
    // is filled by each row's layout callback and only read by the hit test.
    val itemPositions = remember { mutableMapOf<Int, Rect>() }

    val animationState = remember { MutableTransitionState(false) }
    // The state starts false and is set to true on every composition, so the first frame animates
    // toward the displayed values. Nothing here sets it back to false.
    animationState.targetState = true
    val transition = updateTransition(transitionState = animationState, label = "PopupMenu")

    // Scale grows from 0.8 to 1 over 120 ms.
    val scale = transition.animateFloat(
        transitionSpec = { tween(durationMillis = 120) },
        label = "scale",
        targetValueByState = { displayed -> if (displayed) 1f else 0.8f }
    )
    // Alpha goes from 0 to 1 over the same 120 ms.
    val alpha = transition.animateFloat(
        transitionSpec = { tween(durationMillis = 120) },
        label = "alpha",
        targetValueByState = { displayed -> if (displayed) 1f else 0f }
    )

    // Highlight the item under the drag position, with a haptic tick whenever it changes
    LaunchedEffect(offset, isDragging) {
        if (isDragging && offset != null) {
            // Compose Rect.contains includes the left and top edges and excludes the right and
            // bottom ones. So a point on a shared border between two stacked rows matches only the
            // lower row.
            val foundIndex = itemPositions.entries.firstOrNull { it.value.contains(offset) }?.key ?: -1
            highlightedItemIndex.intValue = foundIndex
            // Leaving all rows (index -1) gives no tick. For example, moving from row 0 to a gap
            // and back to row 0 ticks again, because the last index became -1 in between.
            if (foundIndex != lastHighlightedIndex.intValue && foundIndex != -1) {
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            lastHighlightedIndex.intValue = foundIndex
        } else if (!isDragging) {
            highlightedItemIndex.intValue = -1
        }
    }

    // Runs on every change of the highlighted index, including the initial -1 at first
    // composition, which reports an empty string. For example, with three actions an index of 2
    // reports actions[2].id, and -1 or any index of 3 or more reports "".
    LaunchedEffect(highlightedItemIndex.intValue) {
        if (highlightedItemIndex.intValue >= 0 && highlightedItemIndex.intValue < actions.size) {
            onItemSelected?.invoke(actions[highlightedItemIndex.intValue].id)
        } else {
            onItemSelected?.invoke("")
        }
    }

    // Back always dismisses while the menu is composed.
    BackHandler(enabled = true) { onDismiss() }

    val bottomNavigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val navBarSize = 95.dp
    val topPadding = 4.dp
    // The portrait menu's bottom padding is the navigation bar inset plus 99 dp. For example, a 48
    // dp inset gives 147 dp.
    val finalOffset = bottomNavigationBarPadding + navBarSize + topPadding

    Box(modifier = Modifier.fillMaxSize()) {
        val interactionSource = remember { MutableInteractionSource() }
        // This full-screen scrim takes taps outside the menu and dismisses without a visual
        // indication. Because the menu Surface is drawn after it, taps on the menu do not reach
        // the scrim.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onDismiss
                )
        )

        if (!isLandscape) {
            // The block reads scale and alpha inside the graphics layer. Animation frames are
            // therefore applied at the layer stage rather than by recomposing the menu.
            val portraitGraphicsLayer: GraphicsLayerScope.() -> Unit = remember(scale, alpha) {
                {
                    scaleX = scale.value
                    scaleY = scale.value
                    this.alpha = alpha.value
                    // A bottom-center origin makes the menu grow upward from its lower edge.
                    transformOrigin = TransformOrigin(0.5f, 1f)
                }
            }

            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = finalOffset)
                    .graphicsLayer(portraitGraphicsLayer),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 8.dp,
            ) {
                CompositionLocalProvider(
                    LocalRippleConfiguration provides androidx.compose.material3.RippleConfiguration(
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    // IntrinsicSize.Max sizes the column to its widest row, clamped to 220–340 dp.
                    // Each row fills that width, so all highlight backgrounds line up.
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .widthIn(min = 220.dp, max = 340.dp)
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // isActive is true only during a drag, so a row stays unhighlighted by
                        // drag once the drag ends. Bounds are stored under the row's position in
                        // actions, which matches the index used by the hit test.
                        actions.forEachIndexed { index, item ->
                            PopupActionItem(
                                label = item.label,
                                iconRes = item.iconRes,
                                isActive = highlightedItemIndex.intValue == index && isDragging,
                                onClick = remember(onActionClick, item) { { onActionClick(item) } },
                                onBoundsChanged = { rect -> itemPositions[index] = rect }
                            )
                        }
                    }
                }
            }
        } else {
            // Landscape: anchor the menu to the start edge, clear of the cutout and navigation bar insets
            val layoutDirection = androidx.compose.ui.platform.LocalLayoutDirection.current
            // The start-side cutout and navigation bar insets are resolved for the current layout
            // direction, so "start" means right in RTL layouts.
            val displayCutoutInset = WindowInsets.displayCutout.asPaddingValues().calculateStartPadding(layoutDirection)
            val navBarInset = WindowInsets.navigationBars.asPaddingValues().calculateStartPadding(layoutDirection)
            // A positive anchorOffset selects anchor-based placement and ignores the system
            // insets.
            val isNivoNavActive = anchorOffset > 0.dp
            // For example, an anchorOffset of 60 dp gives 60 + 20 + 8 = 88 dp of start padding.
            val startPadding = if (isNivoNavActive) {
                val leftOffset = anchorOffset + 20.dp
                val extraGap = 8.dp
                leftOffset + extraGap
            } else {
                // Without an anchor, the larger inset, minus 12 dp and floored at zero, is added
                // to 108 dp. For example, a 30 dp cutout gives 18 + 108 = 126 dp, and no insets
                // give 108 dp.
                val insetOffset = maxOf(displayCutoutInset, navBarInset)
                val left = (insetOffset - 12.dp).coerceAtLeast(0.dp)
                left + 108.dp
            }

            val landscapeGraphicsLayer: GraphicsLayerScope.() -> Unit = remember(scale, alpha) {
                {
                    scaleX = scale.value
                    scaleY = scale.value
                    this.alpha = alpha.value
                    // A start-center origin makes the menu grow outward from its start edge.
                    transformOrigin = TransformOrigin(0f, 0.5f)
                }
            }

            // The landscape menu is vertically centered and pushed from the start edge by
            // startPadding.
            Surface(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = startPadding)
                    .graphicsLayer(landscapeGraphicsLayer),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 8.dp,
            ) {
                CompositionLocalProvider(
                    LocalRippleConfiguration provides androidx.compose.material3.RippleConfiguration(
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .widthIn(min = 220.dp, max = 340.dp)
                            .padding(vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        actions.forEachIndexed { index, item ->
                            PopupActionItem(
                                label = item.label,
                                iconRes = item.iconRes,
                                isActive = highlightedItemIndex.intValue == index && isDragging,
                                onClick = remember(onActionClick, item) { { onActionClick(item) } },
                                onBoundsChanged = { rect -> itemPositions[index] = rect }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one menu row and reports its window bounds whenever its layout position changes, so the
 * parent's drag hit test always uses current geometry.
 */
@Composable
private fun PopupActionItem(
    label: String,
    iconRes: Int,
    isActive: Boolean = false,
    onClick: () -> Unit,
    onBoundsChanged: ((Rect) -> Unit)? = null
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A row is highlighted either by the parent's drag hit test or by a direct touch press on it.
    val highlight = isActive || isPressed

    val bgColor = if (highlight) MaterialTheme.colorScheme.primaryContainer else androidx.compose.ui.graphics.Color.Transparent
    val contentColor = if (highlight) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface

    // Converts the layout coordinates to window bounds, the same coordinate space as the drag
    // offset.
    val onBoundsChangedCallback = remember(onBoundsChanged) {
        { coordinates: LayoutCoordinates ->
            onBoundsChanged?.invoke(coordinates.boundsInWindow())
            // The safe call yields Unit?, so Unit is returned explicitly to fit the
            // (LayoutCoordinates) -> Unit type.
            Unit
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned(onBoundsChangedCallback)
            .background(bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = androidx.compose.ui.graphics.Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = label,
            color = contentColor,
            fontSize = 16.sp,
            fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal
        )
    }
}
