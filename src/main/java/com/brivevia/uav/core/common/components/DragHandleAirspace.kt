/*
 * Draws a thin full-width handle bar with an up or down chevron that reports taps, so a caller can
 * expand or collapse a panel. The caller owns the expanded state: the handle only reads it to pick
 * the arrow and forwards taps through onToggle. Opacity and height animate from local state,
 * disabled dims the bar and blocks taps, and hidden removes it from composition.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun DragHandleAirspace(
    disabled: Boolean,
    hidden: Boolean,
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    var visible by remember { mutableStateOf(true) }
    val interactionSource = remember { MutableInteractionSource() }
    // A disabled handle keeps 40% opacity, so it stays visible but reads as inactive, while an
    // enabled one is fully opaque.
    val originalAlpha = if (disabled) 0.40f else 1f
    // Both values animate toward their targets: while visible the bar settles at originalAlpha and
    // a 24dp height, and with visible false it would fade and shrink to 0.
    val alpha: Float by animateFloatAsState(if (visible) originalAlpha else 0f)
    val height: Float by animateFloatAsState(if (visible) 24f else 0f)

    var clicked: Boolean by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on onToggle, so the lambda is rebuilt only when the caller passes a new callback; it
    // records the click before forwarding it.
    val onClickHandler = remember(onToggle) {
        { clicked = true; onToggle() }
    }

    // When hidden, nothing is emitted, so the bar takes no space at once rather than shrinking
    // through the height animation.
    if (!hidden) {
        // The background comes before alpha in the chain, so the surface colour stays opaque and
        // only the chevron fades.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(0.dp)
                .height(height.dp)
                .alpha(alpha)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // No ripple effect
                    enabled = !disabled,
                    onClick = onClickHandler
                )
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentSize(align = Alignment.Center)
            ) {
                // The arrow points down while expanded and up while collapsed, and both get the
                // same stretch and 75% tint, so only the direction changes.
                if (expanded) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = "Expand",
                        modifier = Modifier.scale(scaleX = 1.3f, scaleY = 0.75f),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowUp,
                        contentDescription = "Collapse",
                        modifier = Modifier.scale(scaleX = 1.3f, scaleY = 0.75f),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewDragHandle() {
    MaterialTheme {
    }
}
