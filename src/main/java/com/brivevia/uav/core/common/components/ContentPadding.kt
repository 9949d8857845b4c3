/*
 * Returns horizontal content padding that widens in landscape and falls back to a given default in
 * portrait, either as a single Dp or as PaddingValues.
 */
package com.brivevia.uav.core.common.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun landscapeContentPadding(defaultPadding: Dp = 0.dp): Dp {
    val configuration = LocalConfiguration.current
    // In landscape the padding is one eighth of the screen width, never below the default.
    // Example: 800dp wide gives 100dp, but a default of 120dp wins. Portrait returns the default
    // unchanged.
    val horizontalPadding = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        (configuration.screenWidthDp.dp / 8).coerceAtLeast(defaultPadding)
    } else {
        defaultPadding
    }
    return horizontalPadding
}

@Composable
fun landscapeContentPaddingValues(
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    defaultPadding: Dp = 0.dp
): PaddingValues {
    // The same value is used for start and end; top and bottom pass through unchanged.
    val horizontalPadding = landscapeContentPadding(defaultPadding)
    return PaddingValues(
        start = horizontalPadding,
        end = horizontalPadding,
        top = top,
        bottom = bottom
    )
}
