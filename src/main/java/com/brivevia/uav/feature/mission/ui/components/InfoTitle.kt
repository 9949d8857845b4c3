/*
 * Renders a small caption in the bodySmall style, using the onSurface colour at 70 percent opacity
 * and leaving 4 dp of space below the text.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun InfoTitle(title: String) {
    Text(
        modifier = Modifier.padding(bottom = 4.dp),
        text = title,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
    )
}
