/*
 * Stores two composable lambdas on a singleton object. Each draws StopMissionConfirmationDialog
 * for a fixed mission name with empty confirm and cancel handlers, so pressing either button
 * changes nothing.
 */
package com.brivevia.uav.feature.mission.ui.dialog

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsStopMissionConfirmationDialogKt {
    internal val lambda1: @Composable () -> Unit =
        @Composable {
            StopMissionConfirmationDialog(
                missionName = "Site Survey – Building A",
                onConfirm = {},
                onCancel = {},
            )
        }

    /**
     * Identical to lambda1.
     */
    internal val lambda2: @Composable () -> Unit =
        @Composable {
            StopMissionConfirmationDialog(
                missionName = "Site Survey – Building A",
                onConfirm = {},
                onCancel = {},
            )
        }
}
