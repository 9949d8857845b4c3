package com.brivevia.uav.core.common.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

// ============================================================================
// Typography Configuration
// ============================================================================

/**
 * Defines a simple font size hierarchy for dialogs.
 * All text uses Material3 typography as base with adjustable sizes.
 */
@Stable
data class DialogTypography(
    val titleFontSize: Float = 20f,
    val bodyFontSize: Float = 14f,
    val buttonFontSize: Float = 14f
) {
    /**
     * Only fontSize changes; weight, line height and other attributes stay those of the current
     * theme's titleLarge. It must be composable because it reads MaterialTheme.
     */
    val titleStyle: TextStyle
        @Composable get() = MaterialTheme.typography.titleLarge.copy(
            fontSize = titleFontSize.sp
        )

    val bodyStyle: TextStyle
        @Composable get() = MaterialTheme.typography.bodyMedium.copy(
            fontSize = bodyFontSize.sp
        )

    /**
     * Buttons start from bodyLarge, not bodyMedium, with only the size replaced.
     */
    val buttonStyle: TextStyle
        @Composable get() = MaterialTheme.typography.bodyLarge.copy(
            fontSize = buttonFontSize.sp
        )

    /**
     * Sizes are plain Floats turned into sp when a style is read, so every preset still scales
     * with the system font scale.
     */
    companion object {
        /**
         * Default typography
         */
        val Default = DialogTypography()

        /**
         * Large typography for emphasis
         */
        val Large = DialogTypography(
            titleFontSize = 22f,
            bodyFontSize = 16f,
            buttonFontSize = 16f
        )

        /**
         * Medium typography (slightly smaller title than default)
         */
        val Medium = DialogTypography(
            titleFontSize = 18f,
            bodyFontSize = 14f,
            buttonFontSize = 14f
        )

        /**
         * Small typography for compact dialogs
         */
        val Small = DialogTypography(
            titleFontSize = 16f,
            bodyFontSize = 12f,
            buttonFontSize = 12f
        )
    }
}
