/*
 * Draws the screen's compact top app bar with the localized streaming title, passing back taps to
 * onBackPress.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.CompactTopAppBar
import com.brivevia.uav.core.localization.T

internal class TopAppBarContent(
    private val onBackPress: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val title = T(R.string.streaming_screen_title)
        CompactTopAppBar(
            title = title,
            onBack = onBackPress,
        )
    }
}
