/*
 * Keeps composable lambdas as single stored instances, so callers reuse one object instead of
 * building a new lambda each time. Two row-scoped lambdas render localized button labels through
 * T. Three no-argument lambdas render ConnectToLiveRoomDialog with fixed sample text and empty
 * callbacks. Each value is reached only through its matching getter.
 */
package com.brivevia.uav.feature.qrcodes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.qrcodes.R

@Suppress("PrivatePropertyName")
internal object ComposableSingletonsConnectToLiveRoomDialog {

    /**
     * Runs inside a RowScope, so it fits a row-shaped content slot such as a button's; the label
     * text comes from T with a string resource id.
     */
    private val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = T(R.string.qrcode_dialog_connect_to_live_room_button_watch))
    }

    internal fun getLambda1() = lambda1

    private val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = T(R.string.qrcode_dialog_connect_to_live_room_button_stream))
    }

    internal fun getLambda2() = lambda2

    /**
     * The callbacks are empty, so pressing watch, stream or dismiss does nothing here.
     */
    private val lambda3: @Composable () -> Unit = {
        ConnectToLiveRoomDialog(
            uavPlatformName = "Bridge Inspection San Diego Cam 1",
            lastConnectionText = "6 days",
            onWatchLiveRoom = {},
            onStreamFromPlatform = {},
            onDismiss = {},
        )
    }

    internal fun getLambda3() = lambda3

    /**
     * Passes "Never" as the last-connection text, beside the "6 days" case above.
     */
    private val lambda4: @Composable () -> Unit = {
        ConnectToLiveRoomDialog(
            uavPlatformName = "Bridge Repair",
            lastConnectionText = "Never",
            onWatchLiveRoom = {},
            onStreamFromPlatform = {},
            onDismiss = {},
        )
    }

    internal fun getLambda4() = lambda4

    private val lambda5: @Composable () -> Unit = {
        ConnectToLiveRoomDialog(
            uavPlatformName = "Bridge Repair",
            lastConnectionText = "Never",
            onWatchLiveRoom = {},
            onStreamFromPlatform = {},
            onDismiss = {},
        )
    }

    internal fun getLambda5() = lambda5

}
