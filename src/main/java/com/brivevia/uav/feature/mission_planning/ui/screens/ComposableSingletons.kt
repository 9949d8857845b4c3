/*
 * Holds fixed composable lambdas as singleton values, grouped into nested objects by screen. Each
 * lambda reads its text or content description through T with a string resource when it is
 * composed.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

// Shared composable lambdas used by the mission planning screens.
object ComposableSingletons {

    object LocationScreenKt {

        /**
         * Passes the string as the icon's content description, so screen readers announce the
         * fullscreen action.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                Icons.Rounded.Fullscreen,
                T(R.string.common_enter_fullscreen)
            )
        }

        /**
         * Uses its own exit string, so the description matches the exit icon.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                Icons.Rounded.FullscreenExit,
                T(R.string.common_exit_fullscreen)
            )
        }

        // Empty slot content.
        internal val lambda_3: @Composable () -> Unit = {
        }

        /**
         * Passes the commercial label text to AutoShrinkSegmentLabel.
         */
        internal val lambda_4: @Composable () -> Unit = {
            AutoShrinkSegmentLabel(T(R.string.laanc_commercial_part107))
        }

        // Empty slot content.
        internal val lambda_5: @Composable () -> Unit = {
        }

        /**
         * Passes the recreational label text to AutoShrinkSegmentLabel.
         */
        internal val lambda_6: @Composable () -> Unit = {
            AutoShrinkSegmentLabel(T(R.string.laanc_recreational_sec_44809))
        }
    }

    object MissionOverviewScreenKt {

        /**
         * The RowScope receiver means this lambda can only be invoked where a RowScope is in
         * place.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                T(R.string.common_timer_reset),
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    object EquipmentScreenKt {

        /**
         * The error tint is read from MaterialTheme during composition, so it follows the current
         * color scheme.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(
                Icons.Rounded.Close,
                T(R.string.equipment_remove_drone_desc),
                tint = MaterialTheme.colorScheme.error
            )
        }
    }

}
