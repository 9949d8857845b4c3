package com.brivevia.uav.feature.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.brivevia.uav.feature.player.engine.stats.PlayerStats

/**
 * Translucent monospace panel showing the current stream's stats (resolution, frame rate,
 * codec, bitrate, packet loss and jitter), with an optional [label] line at the bottom.
 * The panel is padded by the navigation bar inset so it stays clear of the nav-bar strip.
 * Nothing is drawn until the first stats sample is available.
 */
@Composable
fun PlayerStatsOverlay(
    modifier: Modifier = Modifier,
    label: String? = null,
    model: PlayerStatsOverlayViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so a hidden overlay does no
    // recomposition work.
    val stats by model.stats.collectAsStateWithLifecycle()
    // While no sample has arrived, the composable returns before the Column and emits nothing at
    // all.
    val s = stats ?: return
    // Modifier order matters: the inset and first 8dp sit outside the background as a transparent
    // margin, and only the second 8dp is inside the dark panel.
    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.navigationBarsIgnoringVisibility)
            .padding(8.dp)
            .background(Color.Black.copy(alpha = 0.7f))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // %.0f rounds the frame rate, so 29.97 shows as "30fps".
        Text(
            text = "${s.widthPx}x${s.heightPx} @ %.0ffps · %s".format(s.framesPerSecond, s.codec),
            color = Color.White, fontSize = 11.sp, fontFamily = FontFamily.Monospace
        )
        // Bits per second become Mbps (2_500_000 gives "2.5 Mbps"), and %% prints a literal
        // percent sign after the loss value.
        Text(
            text = "%.1f Mbps · %.1f%% loss".format(s.bitrateBps / 1_000_000.0, s.packetsLostPercent),
            color = Color.White, fontSize = 11.sp, fontFamily = FontFamily.Monospace
        )
        Text(
            text = "jitter %.0fms".format(s.jitterMs),
            color = Color.White, fontSize = 11.sp, fontFamily = FontFamily.Monospace
        )
        // Only null hides the line; an empty label still adds an empty row.
        if (label != null) {
            Text(
                text = label,
                color = Color.White, fontSize = 11.sp, fontFamily = FontFamily.Monospace
            )
        }
    }
}
