/*
 * Draws a bold text label as a text button with a transparent background, so it looks like a link,
 * and adds a preview of it. The label colour defaults to the theme's primary colour, and the
 * caller's onClick handles the click.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // Because the container is transparent, only the label in the given colour shows, with 10.dp
    // of horizontal padding.
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.Transparent,
            contentColor = color
        ),
        contentPadding = PaddingValues(horizontal = 10.dp)
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun PreviewTextLinkButton() {
    TextLinkButton(text = "Click Here", onClick = {})
}
