/*
 * Renders a value in the titleSmall style at full onSurface colour with no padding, so it reads
 * stronger than the faded InfoTitle caption.
 */
package com.brivevia.uav.feature.mission.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun InfoValue(value: String) {
    Text(
        text = value,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface
    )
}
