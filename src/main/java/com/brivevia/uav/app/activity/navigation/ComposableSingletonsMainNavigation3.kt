/*
 * Draws the common OK string, passed through T, as a Text in onSurface color with the titleMedium
 * style.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsMainNavigation3 {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        val ok = T(R.string.common_ok)
        // Both values are read from MaterialTheme at composition time, so a surrounding theme
        // override changes this label too.
        val typography = MaterialTheme.typography
        Text(text = ok,
            color = MaterialTheme.colorScheme.onSurface,
            style = typography.titleMedium, )
    }
}
