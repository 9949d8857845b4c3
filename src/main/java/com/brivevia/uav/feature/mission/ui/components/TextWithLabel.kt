/*
 * Shows a label and its value side by side in one top-aligned row, the label in bodySmall and the
 * value in labelMedium.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

@Composable
fun TextWithLabel(
    label: String,
    value: String,
    color: Color = Color.Unspecified,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Appends a colon and a space, so the label "Speed" shows as "Speed: " right before the
        // value.
        Text(
            text = "$label: ",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        // Color.Unspecified, the default, means no override, so the value uses onSurface like the
        // label; any other color passed in tints only the value.
        Text(
            text = value,
            color = if (color != Color.Unspecified) color else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
