/*
 * Wraps a Material 3 button in AirDataTheme, so any colour the caller leaves null falls back to
 * that theme's primary and onPrimary. The disabled colours and border are then derived from the
 * enabled ones.
 */
package com.brivevia.uav.core.designsystem.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

@Composable
fun AirDataButton(
  modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    foregroundColor: Color? = null,
    border: BorderStroke? = null,
    borderDisabled: BorderStroke? = null,
  onClick: () -> Unit,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit,
) {
    // The MaterialTheme lookups below read the theme set up here rather than the caller's, so the
    // fallback colours and the small shape come from AirDataTheme.
    AirDataTheme(false) {
        val effectiveBackgroundColor = backgroundColor ?: MaterialTheme.colorScheme.primary
        val effectiveForegroundColor = foregroundColor ?: MaterialTheme.colorScheme.onPrimary

        // The disabled look is the enabled one faded. For example, a fully opaque background drops
        // to alpha 0.3 and its text to 0.9. The 8 dp padding is chained after whatever the
        // caller's modifier already holds.
        Button(
            onClick = { onClick() },
            modifier = modifier.padding(8.dp),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = effectiveBackgroundColor,
                contentColor = effectiveForegroundColor,
                // A transparent background stays transparent when disabled instead of being dimmed
                disabledContainerColor = if (effectiveBackgroundColor == Color.Transparent) Color.Transparent else effectiveBackgroundColor.copy(alpha = 0.3f),
                disabledContentColor = effectiveForegroundColor.copy(alpha = 0.9f)
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 4.dp
            ),
            border = if (enabled) border else borderDisabled,
            contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
            content = content
        )
    }
}

@Preview(showBackground = true, backgroundColor = -1)
@Composable
fun AirDataButtonPreview() {
  // Renders the disabled state with every colour left at its default, so it shows the
  // primary-based fallbacks at reduced alpha.
  AirDataButton(
    onClick = {},
    enabled = false,
    content = {
        Text(
            text = "Disable"
        )
    }
  )
}
