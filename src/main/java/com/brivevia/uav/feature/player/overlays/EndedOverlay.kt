/*
 * Maps an ended-stream reason to a fixed user message and shows it centred on an opaque black
 * full-screen layer with a Retry button. The button only calls the caller's onRetry, and the
 * overlay itself keeps no state and does no retrying.
 */
package com.brivevia.uav.feature.player.overlays

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.feature.player.engine.EndReason

@Composable
fun EndedOverlay(
    reason: EndReason,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is used as a value with no else branch, so a new EndReason subtype stops
    // compilation until it gets a message here. Only the reason's type picks the text, so any
    // value a reason carries is not shown.
    val msg = when (reason) {
        EndReason.Stopped -> "Stream stopped"
        is EndReason.IceFailed -> "Stream unavailable"
        is EndReason.SignalingFailed -> "Could not reach stream server"
        is EndReason.Unknown -> "Stream error"
    }
    Box(
        modifier = modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(24.dp),
        ) {
            Text(msg, color = Color.White)
            OutlinedButton(onClick = onRetry) { Text("Retry") }
        }
    }
}

/**
 * The preview renders the IceFailed case, so it shows "Stream unavailable".
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun EndedOverlayPreview() {
    EndedOverlay(EndReason.IceFailed("preview"), {})
}
