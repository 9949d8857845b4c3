package com.brivevia.uav.core.designsystem.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color family following Material 3 semantics.
 * Contains all color roles for a single color (primary, secondary, etc.)
 */
data class ColorFamily(
    val color: Color,
    val onColor: Color,
    val colorContainer: Color,
    val onColorContainer: Color
)
