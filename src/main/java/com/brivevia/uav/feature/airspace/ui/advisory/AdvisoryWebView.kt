/*
 * Shows the airspace advisory HTML in a scrollable web view, inside a box that shimmers as a
 * placeholder while visible is true. Height changes and LAANC clicks go straight to the caller's
 * callbacks.
 */
package com.brivevia.uav.feature.airspace.ui.advisory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import com.brivevia.uav.core.common.ui.CustomScrollableWebView
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Public top-level constant passed as the web view's debug tag.
 */
const val TAG = "AdvisoryWebView"

@Composable
fun AdvisoryWebView(
    modifier: Modifier,
    visible: Boolean,
    userHash: String,
    airspaceState: AirspaceState,
    onLaancClick: () -> Unit,
    onScrollHeightChange: (Dp) -> Unit,
) {

    val context = LocalContext.current
    // Remembered so the last reported scroll value survives recomposition; it starts at 0.
    val lastCalculatedScroll = remember { mutableFloatStateOf(0f) }

    // The caller's modifier goes to the web view, not this box, which only gets background and
    // placeholder.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .placeholder(
                visible = visible,
                highlight = PlaceholderHighlight.shimmer()
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Load progress is printed to standard output, and userHash is passed as the cookie URL.
        CustomScrollableWebView(
            modifier = modifier,
            htmlOrUrl = airspaceState.html,
            onProgressChange = { progress ->
                println("Progress: $progress")
            },
            cookieUrl = userHash,
            onScrollChange = { scrollState, atScrollEnd ->
                lastCalculatedScroll.floatValue = scrollState
            },
            onUpdateHeight = onScrollHeightChange,
            onLaancClick = onLaancClick,
            debugTag = TAG
        )
    }
}
