/*
 * Keeps two composable lambdas as properties of a singleton object. Each one draws
 * RejectMissionDialog with fixed sample text and confirm and cancel handlers that do nothing, and
 * every read of a property returns the one stored lambda.
 */
package com.brivevia.uav.feature.mission.ui.dialog

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsRejectMissionDialogKt {
    internal val lambda1: @Composable () -> Unit =
        @Composable {
            RejectMissionDialog(
                title = "Reject Mission?",
                description =
                    "Are you sure you want to reject **Mapping Remote Terrain for Navigation and Researching Patterns?**\n" +
                        "Once the Mission is rejected it can not be reversed.",
                onConfirm = {},
                onCancel = {},
            )
        }

    /**
     * Builds the same dialog with exactly the same arguments as lambda1.
     */
    internal val lambda2: @Composable () -> Unit =
        @Composable {
            RejectMissionDialog(
                title = "Reject Mission?",
                description =
                    "Are you sure you want to reject **Mapping Remote Terrain for Navigation and Researching Patterns?**\n" +
                        "Once the Mission is rejected it can not be reversed.",
                onConfirm = {},
                onCancel = {},
            )
        }
}
