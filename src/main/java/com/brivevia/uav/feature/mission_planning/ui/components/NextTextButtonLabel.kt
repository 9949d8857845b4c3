/*
 * Builds a text-button label with the next-step caption followed by a trailing chevron, spaced and
 * sized with the Material 3 button icon defaults.
 */
package com.brivevia.uav.feature.mission_planning.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun RowScope.NextTextButtonLabel(nextLabel: String) {
    Text(nextLabel)
    Spacer(Modifier.width(ButtonDefaults.IconSpacing))
    // The null content description marks the chevron as decorative, so accessibility services read
    // only the caption.
    Icon(Icons.Filled.ChevronRight, null, modifier = Modifier.size(ButtonDefaults.IconSize))
}
