/*
 * Shows a reconnect-in-progress state: a spinner, a label and the attempt number, centred over a
 * 60%-opaque black full-screen layer so the content underneath stays faintly visible. Nothing is
 * tracked here, and the caller supplies attempt on each recomposition.
 */
package com.brivevia.uav.feature.player.overlays

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ReconnectingOverlay(
    attempt: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(color = Color.White)
            Text("Reconnecting…", color = Color.White)
            // attempt is printed as given with no range check, so 0 or a negative count appears
            // as-is. Dimmer, smaller text keeps it below the label.
            Text(
                "Attempt $attempt",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun ReconnectingOverlayPreview() {
    // The preview at attempt 3 renders "Attempt 3".
    ReconnectingOverlay(3)
}
