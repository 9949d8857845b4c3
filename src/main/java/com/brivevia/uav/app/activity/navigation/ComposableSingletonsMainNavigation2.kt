/*
 * Draws the common cancel string, passed through T, as a Text in the theme's onSurface color with
 * titleMedium style.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsMainNavigation2 {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        val cancel = T(R.string.common_cancel)
        // Typography and color come from MaterialTheme during composition, so they follow whatever
        // theme encloses the caller.
        val typography = MaterialTheme.typography
        Text(text = cancel,
            color = MaterialTheme.colorScheme.onSurface,
            style = typography.titleMedium,)
    }
}
