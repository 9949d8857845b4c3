package com.brivevia.uav.feature.mission.ui.components

import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextOverflow

/**
 * Mission text as the server sends it, URL-encoded: decoded, and cut with an ellipsis after
 * [maxLines] lines. The details sub-page shows it in full.
 */
@Composable
internal fun EllipsizedDecodedText(text: String, maxLines: Int = 3) {
    val decoded = remember(text) { Uri.decode(text) }
    Text(
        text = decoded,
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}
