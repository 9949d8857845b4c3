/*
 * Shows the mission's advisories in a scrollable web view and covers the area with a loading
 * placeholder until the page has rendered. The caller passes in a shared loading flag and a view
 * state. Calling the instance as a composable reads that flag to draw the placeholder. The web
 * view's first height report clears the flag.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.brivevia.uav.core.common.extensions.loadingPlaceholder
import com.brivevia.uav.core.common.extensions.toArgb
import com.brivevia.uav.core.common.ui.CustomScrollableWebView

@Suppress("FunctionNaming")
internal class MissionAreaContent(
    private val isWebpageLoading: MutableState<Boolean>,
    private val viewState: MissionAreaViewState,
) {
    /**
     * The operator invoke lets callers render this as if it were a function, for example
     * MissionAreaContent(flag, state)().
     */
    @Composable
    operator fun invoke() {
        // Reading isWebpageLoading.value here means this composable recomposes when the flag
        // changes, which removes the placeholder.
        val boxModifier =
            Modifier
                .fillMaxWidth()
                .loadingPlaceholder(isWebpageLoading.value)

        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surfaceContainerLowest),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val details =
                    viewState.missionDetails
                        .advisories
                // When advisories is null, the column stays empty and nothing here clears the
                // loading flag, so the placeholder remains.
                details?.let {
                    // The height callback is remembered with the flag's state object as its key,
                    // so the same lambda is kept across recompositions.
                    CustomScrollableWebView(
                        modifier = Modifier,
                        htmlOrUrl = details,
                        backgroundColor = Color.Transparent.toArgb(),
                        // The first height report means the page has rendered, so the placeholder can go.
                        onUpdateHeight = remember(isWebpageLoading) { { _: Dp -> isWebpageLoading.value = false } },
                        onProgressChange = { _: Float -> },
                        onScrollChange = { _: Float, _: Boolean -> },
                    )
                }
            }
        }
    }
}
