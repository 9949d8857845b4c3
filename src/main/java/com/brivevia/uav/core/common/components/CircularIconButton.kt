/*
 * Draws a tinted circular icon button whose shadow and full opacity apply only while it is
 * enabled; a disabled button is drawn at half opacity, and IconButton ignores its clicks.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CircularIconButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    backgroundColor: Color = Color.Gray,
    size: Dp = 48.dp,
    elevation: Dp = 0.dp
) {

    // Alpha is applied before background and shadow in the chain, so the whole circle fades, not
    // only the icon.
    val alpha = if (enabled) 1f else 0.5f
    // Padding comes before size, so the 4dp sits outside the circle: with size 48dp the button
    // takes 56dp of layout space.
    val disabledModifier: Modifier = Modifier
        .padding(4.dp)
        .alpha(alpha)
        .size(size)

    // A disabled button loses its shadow as well as its opacity.
    val shadowElevation = if (enabled) elevation else 0.dp
    IconButton(
        enabled = enabled,
        onClick = onClick,
        modifier = disabledModifier
            .shadow(shadowElevation, shape = CircleShape)
            .background(backgroundColor, shape = CircleShape)
    ) {
        // The icon is inset 10dp on each side, so 48dp gives a 28dp icon. It is always tinted
        // white, whatever the background colour.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(size - 20.dp),
            tint = Color.White
        )
    }
}

/**
 * Shows an enabled button with a 4dp shadow on the theme's primary colour.
 */
@Preview(showBackground = true)
@Composable
fun PreviewCircularIconButton() {
    Box(modifier = Modifier.padding(16.dp)) {
        CircularIconButton(
            onClick = {},
            icon = Icons.Filled.Check,
            contentDescription = "Check Icon",
            backgroundColor = MaterialTheme.colorScheme.primary,
            size = 48.dp,
            elevation = 4.dp
        )
    }
}
