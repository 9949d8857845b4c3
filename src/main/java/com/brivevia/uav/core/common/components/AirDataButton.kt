/*
 * Provides a reusable Compose button and a preview of it. AirDataButton wraps a Material3 Button
 * in AirDataTheme, resolves optional colors against that theme, derives the disabled colors from
 * the enabled ones and picks a border by the enabled flag, then renders the caller's content in
 * the button's row scope.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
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
    content: @Composable RowScope.() -> Unit
) {
    AirDataTheme(false) {
        // A null backgroundColor or foregroundColor falls back to the theme's primary or
        // onPrimary; reading them inside AirDataTheme makes these that theme's values.
        val containerColor = backgroundColor ?: MaterialTheme.colorScheme.primary
        val contentColor = foregroundColor ?: MaterialTheme.colorScheme.onPrimary
        // The 8.dp padding is added after the caller's modifier, and disabled content gets its
        // alpha set to 0.9; when enabled is false, borderDisabled is used, so leaving it null
        // shows no border.
        Button(
            onClick = { onClick() },
            modifier = modifier.padding(8.dp),
            enabled = enabled,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContentColor = contentColor.copy(alpha = 0.9f),
                disabledContainerColor = if (containerColor == Color.Transparent) {
                    // A transparent container stays transparent when disabled; any other color
                    // gets its alpha set to 0.3, so an opaque primary shows at 30% opacity.
                    Color.Transparent
                } else {
                    containerColor.copy(alpha = 0.3f)
                }
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 4.dp
            ),
            border = if (enabled) border else borderDisabled,
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            content = content
        )
    }
}

@ThemePreviews
@Composable
fun AirDataButtonPreview() {
    val context = LocalContext.current
    // The preview shows the disabled state, so it renders the derived disabled colors and the null
    // borderDisabled.
    AirDataButton(onClick = {}, enabled = false) {
        Text(text = context.getString(R.string.common_example))
    }
}
