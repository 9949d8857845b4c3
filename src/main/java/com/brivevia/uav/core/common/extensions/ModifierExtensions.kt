/*
 * Compose Modifier helpers that cap content width on wide screens and overlay a shimmering
 * placeholder while content is loading.
 */
package com.brivevia.uav.core.common.extensions

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.placeholder as materialPlaceholder

/**
 * Width is capped at 640 dp only when the screen is wider than 600 dp; exactly 600 dp leaves the
 * modifier unchanged.
 */
fun Modifier.maxWidthIfWideScreen(screenWidthDp: Int): Modifier {
    val maxWidth = 640.dp
    return if (screenWidthDp > 600) this.widthIn(max = maxWidth) else this
}

@Composable
fun Modifier.loadingPlaceholder(isLoading: Boolean): Modifier {
    // While loading, the placeholder is drawn with 8 dp rounded corners in the theme's
    // surfaceVariant colour. When not loading, a 0 dp rounded clip is still applied.
    return this.clip(RoundedCornerShape( if (isLoading) 8.dp else 0.dp)).placeholder(
        visible = isLoading,
        color = MaterialTheme.colorScheme.surfaceVariant,
        highlight = PlaceholderHighlight.shimmer()
    )
}

@Composable
fun Modifier.loadingMapPlaceholder(isLoading: Boolean): Modifier {
    // Same as loadingPlaceholder but uses the material placeholder variant with its default colour
    // rather than an explicit one.
    return this.clip(RoundedCornerShape( if (isLoading) 8.dp else 0.dp)).materialPlaceholder(
        visible = isLoading,
        highlight = PlaceholderHighlight.shimmer()
    )
}
