/*
 * Draws the vertical three-dot Material icon, with no click handling of its own.
 */
package com.brivevia.uav.core.common.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun DocumentViewerMoreIcon() {
    // Screen readers announce the "More" label.
    Icon(imageVector = Icons.Default.MoreVert, contentDescription = "More")
}
