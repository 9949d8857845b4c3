/*
 * Renders the close-step caption as plain text inside a button's row content.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.CloseStepButtonLabel(closeStepLabel: String) {
    Text(text = closeStepLabel)
}
