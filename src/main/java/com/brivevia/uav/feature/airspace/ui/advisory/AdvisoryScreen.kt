/*
 * Renders an airspace advisory as a web view inside a vertically scrolling column, with a shimmer
 * placeholder while loading and a fading scrim once the content is scrolled. The caller owns the
 * scroll state and the loading flag and receives the web content's reported scroll height. A
 * nested-scroll connection records a bounded offset, and the top scrim's visibility follows the
 * shared scroll state.
 */
package com.brivevia.uav.feature.airspace.ui.advisory

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.rememberViewInteropNestedScrollConnection
import com.brivevia.uav.core.common.extensions.zeroIfNaN
import com.brivevia.uav.core.common.helpers.WebViewUtils
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlin.math.abs

@Composable
fun AdvisoryScreen(
    modifier: Modifier = Modifier,
    loading: Boolean,
    scrollState: ScrollState,
    sheetPeekHeight: Float,
    mapState: MapState,
    airspaceState: AirspaceState,
    isExpandedScreen: Boolean,
    onLaancClick: () -> Unit,
    onLoading: (Boolean) -> Unit,
    onScrollHeightChange: (Float) -> Unit
) {
    val density = LocalDensity.current
    // Upper bound for the offset the nested-scroll connection may record, converted from 10dp to
    // whole pixels for the current density.
    val toolbarHeightPx = with(density) { 10.dp.roundToPx().toFloat() }
    val toolbarOffsetHeightPx = remember { mutableFloatStateOf(0f) }
    // The setter replaces a NaN offset with 0 before storing it, so the remembered state never
    // holds NaN.
    val nestedScrollConnection = rememberViewInteropNestedScrollConnection(
        maxViewScroll = toolbarHeightPx,
        setScrollOffset = { newOffset ->
            toolbarOffsetHeightPx.floatValue = newOffset.zeroIfNaN()
        }
    )
    val offsetPercent by remember { derivedStateOf { (abs(toolbarHeightPx / toolbarOffsetHeightPx.floatValue) / 10).zeroIfNaN() } }
    // The Surface gets a fresh Modifier for nested scrolling and the placeholder, while the
    // caller's modifier is applied to the inner Column. The shimmer covers the whole Surface only
    // while loading is true.
    Surface(
        modifier = Modifier
            .nestedScroll(nestedScrollConnection)
            .placeholder(
                visible = loading,
                highlight = PlaceholderHighlight.shimmer()
            )
    ) {
        // The caller's scrollState drives this scroll, and the same state decides the scrim below.
        // The 56dp bottom padding keeps the end of the content above that much space.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(state = scrollState)
                .padding(
                    top = 0.dp,
                    bottom = 56.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The sheet peek height is read as dp, so 300f gives a 300dp-tall view. Missing auth
            // cookies become an empty user hash. The reported scroll height is passed on as its
            // raw float value.
            AdvisoryWebView(
                modifier = Modifier.height(sheetPeekHeight.dp),
                visible = loading,
                userHash = WebViewUtils.getUserAuthCookies() ?: "",
                airspaceState = airspaceState,
                onLaancClick = onLaancClick,
                onScrollHeightChange = { onScrollHeightChange(it.value) },
            )
        }
    }
    // The scrim appears once content has moved past the top, when backward scrolling becomes
    // possible, and fades out at the top. It is emitted after the Surface in the caller's layout.
    // The gradient starts at half-alpha scrim colour inside a box drawn at 0.5 alpha, so its
    // strongest edge is a quarter of the scrim colour's alpha.
    AnimatedVisibility(
        visible = scrollState.canScrollBackward,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Top Scrim
        Box(
            Modifier
                .alpha(0.5f)
                .fillMaxWidth()
                .height(8.dp)
                .background(brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.scrim.copy(alpha = .5f),
                        Color.Transparent
                    )
                ))
        )
    }
}
