/*
 * Draws the label of a learn-more button inside a row. It uses the error's own button text when
 * present, otherwise a localized default, in the onPrimary color with bodyLarge style.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.StreamingInfoError
import com.brivevia.uav.core.localization.T

internal class LearnMoreButtonContent(
    private val error: StreamingInfoError
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        val buttonText = error.notAvailButton ?: T(R.string.streaming_button_learn_more)
        Text(
            text = buttonText,
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
