package com.brivevia.uav.feature.qrcodes.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T

/**
 * Asks what to do with a live room scanned from a share code: watch it online, or add this
 * device's stream to it (record and watch). Cancel leaves the page.
 */
@Composable
fun ConnectToLiveRoomDialog(
    shareName: String,
    timeLeft: String,
    onWatchOnline: () -> Unit,
    onRecordAndWatch: () -> Unit,
    onCancel: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(shareName) },
        text = {
            Column {
                if (timeLeft.isNotBlank()) {
                    Text(timeLeft, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.height(16.dp))
                }
                Button(onClick = onWatchOnline, modifier = Modifier.fillMaxWidth()) {
                    Text(text = T(R.string.qrcode_dialog_connect_to_live_room_button_watch))
                }
                OutlinedButton(onClick = onRecordAndWatch, modifier = Modifier.fillMaxWidth()) {
                    Text(text = T(R.string.qrcode_dialog_connect_to_live_room_button_stream))
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onCancel) { Text(T(R.string.common_cancel)) } },
    )
}
