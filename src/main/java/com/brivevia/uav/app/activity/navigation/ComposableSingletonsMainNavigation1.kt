/*
 * Draws one Text that holds the result of T for the logout dialog's confirm string, using the
 * default text color and style.
 */
package com.brivevia.uav.app.activity.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.app.R
import com.brivevia.uav.core.localization.T

internal object ComposableSingletonsMainNavigation1 {
    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        val logout = T(R.string.logout_dialog_confirm)
        Text(text = logout)
    }
}
