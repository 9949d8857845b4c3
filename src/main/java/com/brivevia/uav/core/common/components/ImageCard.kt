/*
 * Shows a fixed, non-interactive card: a 96dp drawable above three centred lines of text in
 * falling type sizes, the last in the primary colour. The caller's modifier comes first, so the
 * card then fills the width and adds 16dp horizontal margins on top of whatever the caller set.
 */
package com.brivevia.uav.core.common.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A card with an image above a title, a subtitle and a status line, all centred; used for empty
 * lists.
 */
@Composable
fun ImageCard(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int,
    title: String,
    subtitle: String,
    statusText: String,
) {
    // Because the padding follows fillMaxWidth, the card is inset 16dp from each side of the full
    // width.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        // spacedBy puts 8dp between the image and each line of text. CenterHorizontally centres
        // each child, and TextAlign.Center also centres the wrapped lines inside each Text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so screen readers announce
            // only the three texts.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
            Text(text = title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
            Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            // The status line uses the smallest style but the primary colour, which sets it apart
            // from the title and subtitle above it.
            Text(
                text = statusText,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}
