/*
 * Holds shared composable lambdas for player controls: an empty row slot and a white back-arrow
 * icon.
 */
package com.brivevia.uav.feature.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Empty row content.
internal val emptyRowContent: @Composable RowScope.() -> Unit = {}

/**
 * AutoMirrored flips the arrow to point right in right-to-left layouts.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = Color.White,
    )
}
