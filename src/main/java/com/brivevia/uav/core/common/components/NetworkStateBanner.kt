/*
 * Shows a full-width red "You are offline" strip while a NetworkStatus state flow reports isOnline
 * as false, and renders nothing otherwise. The status comes either from an explicit StateFlow,
 * which the previews pass with fixed values, or from a NetworkStateViewModel's networkStatus flow.
 */
package com.brivevia.uav.core.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.ui.NetworkStateViewModel
import com.brivevia.uav.core.common.ui.NetworkStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * At least one argument must be non-null, because with both null the !! on model throws a
 * NullPointerException during composition.
 */
@Composable
fun NetworkStateBanner(model: NetworkStateViewModel? = null, flow: StateFlow<NetworkStatus>? = null) {
    // Use the flow if provided, otherwise get it from the model
    val networkStatus = flow ?: model!!.networkStatus
    // collectAsState recomposes the banner each time the flow's value changes, so it appears and
    // disappears as connectivity changes.
    val status by networkStatus.collectAsState()

    // Only isOnline is read, so isInternetReachable never affects the banner. When online, the
    // composable emits no layout and takes no space.
    if (!status.isOnline) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Red)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "You are offline",
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Preview
@Composable
fun NetworkStateBannerOfflinePreview() {
    // With isInternetReachable true, the banner still shows, since only isOnline is checked.
    val flow = MutableStateFlow(NetworkStatus(isOnline = false, isInternetReachable = true))
    NetworkStateBanner(flow = flow)
}

@Preview
@Composable
fun NetworkStateBannerOnlinePreview() {
    val flow = MutableStateFlow(NetworkStatus(isOnline = true, isInternetReachable = true))
    NetworkStateBanner(flow = flow)
}
