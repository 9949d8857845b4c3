/*
 * Draws a full-width tappable strip with an up or down arrow and reports taps through onToggle.
 * The caller owns the collapsed, locked and hidden state. Hidden draws nothing, locked dims the
 * strip and turns off clicks, and collapsed chooses the arrow. Opacity and height animate from the
 * local visiblePhase flag, and a preview shows one unlocked expanded handle and one locked
 * collapsed handle.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
fun DragHandle(
    locked: Boolean,
    hidden: Boolean,
    collapsed: Boolean,
    onToggle: () -> Unit
) {
    // These remembered values come before the hidden check, so they are created on every pass and
    // keep their slots while the handle is hidden.
    var visiblePhase by remember { mutableStateOf(true) }
    var lastTapped by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // While hidden, nothing is rendered
    if (hidden) return

    // While visiblePhase is true, opacity is 1 when unlocked and 0.4 when locked; otherwise it is
    // 0. The animation eases between these targets.
    val baseOpacity = if (visiblePhase) if (locked) 0.4f else 1f else 0f
    val animatedOpacity by animateFloatAsState(targetValue = baseOpacity)

    // Height in dp: 24 while visible, else 0
    val handleHeight by animateFloatAsState(
        targetValue = (if (visiblePhase) 24.0 else 0.0).dp.value
    )

    // background comes before alpha, so only the arrow fades with animatedOpacity while the
    // strip's background stays opaque. Height reads the animated float, so a value of 24f becomes
    // 24.dp.
    val handleModifier = Modifier
        .background(MaterialTheme.colorScheme.surfaceContainerLow)
        .padding(0.dp)
        .height(handleHeight.dp)
        .alpha(animatedOpacity)
        .fillMaxWidth()

    val interactionSource = remember { MutableInteractionSource() }
    // Keyed on onToggle, so a new lambda from the caller replaces the remembered one.
    val onTap: () -> Unit = remember(onToggle) {
        {
            lastTapped = true
            onToggle()
        }
    }

    // With indication = null there is no ripple, and enabled = !locked ignores taps while locked,
    // matching the dimmed opacity.
    Column(
        modifier = handleModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = !locked,
            onClick = onTap
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Arrow icon, centered horizontally
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center, unbounded = false),
            contentAlignment = Alignment.TopStart
        ) {
            if (collapsed) {
                // Scale changes only the drawing: the arrow looks 1.3 times wider and 0.75 times
                // as tall, while its layout size stays the same.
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

@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun PreviewDragHandle() {
    MaterialTheme {
        Column(Modifier.fillMaxWidth()) {
            DragHandle(locked = false, hidden = false, collapsed = false, onToggle = {})
            DragHandle(locked = true, hidden = false, collapsed = true, onToggle = {})
            // Gives the two handles 120 dp of content beneath them in the preview.
            Box(Modifier.fillMaxWidth().height(120.dp))
        }
    }
}
