/*
 * Shows the mission's advisories in a scrollable web view inside a box that carries a loading
 * placeholder. isWebpageLoading is shared between the box and the web view. The placeholder reads
 * the flag, and the web view's height callback sets it to false. Nothing here sets the flag back
 * to true.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brivevia.uav.core.common.extensions.loadingPlaceholder
import com.brivevia.uav.core.common.extensions.toArgb
import com.brivevia.uav.core.common.ui.CustomScrollableWebView

/**
 * The class keeps the MutableState itself rather than a Boolean, so the web view's callback can
 * write to the same state that the placeholder reads.
 */
private class MissionAreaWebpageContent(
    private val isWebpageLoading: MutableState<Boolean>,
    private val viewState: MissionAreaViewState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag's value is read during composition, so setting it to false recomposes this box
        // and removes the placeholder.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .loadingPlaceholder(isLoading = isWebpageLoading.value),
            contentAlignment = Alignment.TopStart,
        ) {
            // The web view below is given a transparent background, so this surfaceContainerLowest
            // colour shows through behind the page.
            Column(
                modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerLowest),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When advisories is null, no web view is created and the column stays empty. The
                // height callback then never runs, so isWebpageLoading keeps whatever value it
                // already had.
                viewState.missionDetails.advisories?.let { advisories ->
                    CustomScrollableWebView(
                        modifier = Modifier,
                        backgroundColor = Color.Transparent.toArgb(),
                        htmlOrUrl = advisories,
                        // The page has loaded, so the placeholder is hidden.
                        onUpdateHeight = { isWebpageLoading.value = false },
                        onProgressChange = { },
                        onScrollChange = { _, _ -> },
                    )
                }
            }
        }
    }
}
