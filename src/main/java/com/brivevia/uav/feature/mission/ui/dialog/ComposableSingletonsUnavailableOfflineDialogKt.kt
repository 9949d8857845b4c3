/*
 * Holds one composable lambda with a RowScope receiver, so it can only be invoked where a RowScope
 * is in scope.
 */
package com.brivevia.uav.feature.mission.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsUnavailableOfflineDialogKt {
    internal val lambda1: @Composable RowScope.() -> Unit =
        @Composable {
            // The text comes from T applied to the common_close string resource and is styled as
            // bodyLarge.
            Text(
                T(R.string.common_close),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
}
