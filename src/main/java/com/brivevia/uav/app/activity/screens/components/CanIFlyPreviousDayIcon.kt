/*
 * Back-arrow icon for moving to the previous day. When canGoBack is false it keeps its shape but
 * is tinted at 30% opacity so it looks disabled. It has no click handling of its own.
 */
package com.brivevia.uav.app.activity.screens.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun CanIFlyPreviousDayIcon(canGoBack: Boolean) {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "Previous day",
        tint = if (canGoBack) MaterialTheme.colorScheme.onSurface
        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
    )
}
