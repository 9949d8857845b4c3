/*
 * Draws a column filling the available width, padded 32 dp at the sides and 48 dp above and below:
 * a decorative image, a 16 dp gap, then the message in the theme's muted body text.
 */
package com.brivevia.uav.app.activity.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Empty-list placeholder: an image with a message under it, centred in the list's width.
 */
@Composable
internal fun ViewPlaceholder(@DrawableRes imageRes: Int, message: String) {
    // With no height modifier the column wraps its content, so Arrangement.Center only shows when
    // a parent gives it extra height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and read only the message.
        Image(painter = painterResource(imageRes), contentDescription = null)
        Spacer(modifier = Modifier.height(16.dp))
        // Style and colour come from the current MaterialTheme, so the text follows light, dark
        // and custom themes without fixed values.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
