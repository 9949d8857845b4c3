/*
 * Draws a screen header as a Compose composable: a full-width colored column padded below the
 * status bar, holding a fixed-height row with an optional back button, a title that fills the
 * leftover width, and caller-supplied action composables. The row height switches between two
 * constants by orientation, which defaults to the current configuration. A preview renders the bar
 * under several font scales, screen sizes and light/dark themes.
 */
package com.brivevia.uav.core.common.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import com.brivevia.uav.core.common.AirDataConstants

/**
 * Callers may pass isLandscape to override the configuration check. When showTopBar is false
 * nothing is emitted, so no space or status-bar padding is reserved.
 */
@Composable
fun AppTopBar(
    title: String,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    isLandscape: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
    showTopBar: Boolean = true,
    onNavigationClick: (() -> Unit)? = null,
    actions: List<@Composable () -> Unit> = emptyList(),
) {
    // Landscape takes the landscape height constant from AirDataConstants; every other orientation
    // takes the portrait one.
    val topBarHeight = if (isLandscape) {
        AirDataConstants.BottomSheetScaffoldDefaults.topBarHeightLandscape
    } else {
        AirDataConstants.BottomSheetScaffoldDefaults.topBarHeight
    }

    if (showTopBar) {
        // The status-bar inset is applied as padding after the background, so the container color
        // also fills the area behind the status bar while the bar content starts below it.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(containerColor)
                    .padding(
                        top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The fixed-height Box keeps the bar the same height whatever the title's font scale,
            // and anchors the row at the start edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topBarHeight),
                contentAlignment = Alignment.CenterStart
            ) {
              Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The back button appears only when a click handler is supplied; without one
                    // the title starts at the leading edge.
                    if (onNavigationClick != null) {
                        IconButton(
                            onClick = onNavigationClick,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back",
                            )
                        }
                    }
                    // weight(1f) gives the title all the width left after the button and actions,
                    // which pushes the actions to the trailing edge.
                    Text(
                        modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                        text = title,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Each action is invoked in list order inside the Row, so actions lay out one
                    // after another after the title; an empty list leaves only the title.
                    actions.forEach { it() }

                }
            }

        }
    }
}

@PreviewFontScale
@PreviewScreenSizes
@PreviewLightDark
@Composable
fun AppTopBarPreview() {
    AppTopBar(
        title = "Timer Active",
        onNavigationClick = {},
        actions = listOf(
            {
                Text(
                    text = "12",
                    modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
            {
            },
        )
    )
}
