/*
 * Renders the next-step caption as plain text, with no icon, inside a button row.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.NextButtonLabel(nextLabel: String) {
    Text(text = nextLabel)
}
