package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrame
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the latest frame of the USB capture device, with a button that shows it full screen. A
 * frame without a signal is drawn dimmed under a "no signal" label.
 */
@Composable
fun UsbVideoPreview(frames: StateFlow<UvcPreviewFrame?>, modifier: Modifier = Modifier) {
    val frame by frames.collectAsState()
    var fullscreen by remember { mutableStateOf(false) }
    PreviewFrame(frame, modifier.padding(horizontal = 16.dp)) {
        IconButton(onClick = { fullscreen = true }) {
            Icon(imageVector = Icons.Rounded.Fullscreen, contentDescription = "Enter fullscreen", tint = Color.White)
        }
    }
    if (fullscreen) {
        Dialog(onDismissRequest = { fullscreen = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            PreviewFrame(frame, Modifier) {
                IconButton(onClick = { fullscreen = false }) {
                    Icon(imageVector = Icons.Rounded.FullscreenExit, contentDescription = "Exit fullscreen", tint = Color.White)
                }
            }
        }
    }
}

@Composable
private fun PreviewFrame(frame: UvcPreviewFrame?, modifier: Modifier, action: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        if (frame != null) {
            Image(
                bitmap = frame.bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
                alpha = if (frame.hasSignal) 1f else 0.4f,
            )
        }
        if (frame == null || !frame.hasSignal) {
            Text(text = T(R.string.streaming_usb_no_signal), color = Color.White, style = MaterialTheme.typography.bodyMedium)
        }
        Box(modifier = Modifier.align(Alignment.BottomEnd)) { action() }
    }
}

/** Shown when USB permission for the selected device was refused; [onAllow] asks again. */
@Composable
fun UsbPermissionDeniedNotice(onAllow: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = T(R.string.streaming_usb_permission_denied),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodySmall,
        )
        TextButton(onClick = onAllow) { Text(text = T(R.string.common_allow)) }
    }
}
