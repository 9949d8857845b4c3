/*
 * Shows a confirmation dialog before a saved shared room is removed, and a preview that renders it
 * with sample data. The caller passes the room, whose share name is put into the message, plus two
 * callbacks. The dialog holds no state of its own: it is visible only while the caller keeps it in
 * composition, so each callback should also hide it.
 */
package com.brivevia.uav.feature.streaming.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme

/**
 * Tapping Remove or Cancel calls only the matching callback and does nothing else, such as
 * deleting or closing.
 */
@Composable
fun RemoveSharedRoomDialog(
    sharedRoom: SavedSharedRoom,
    onRemove: () -> Unit,
    onCancel: () -> Unit,
) {
    BasicAlertDialog(
        onDismissRequest = onCancel,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    ) {
        Surface(
            modifier = Modifier.wrapContentHeight(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = 6.dp,
        ) {
            // Padding is applied before widthIn, so the 24 dp sits outside the 280 to 400 dp
            // content range, giving a column 328 to 448 dp wide, still capped by the 16 dp-padded
            // dialog width.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .widthIn(min = 280.dp, max = 400.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Remove Shared Room",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The share name is put into the sentence exactly as stored, with no trimming or
                // fallback text.
                Text(
                    text = "Are you sure you want to remove ${sharedRoom.shareName} from your Shared Room QR Codes? Your live feed will no longer be sent to that Shared Room.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // spacedBy with Alignment.End keeps both actions against the right edge, 16 dp
                // apart, with Cancel placed before Remove.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Cancel",
                        modifier = Modifier.clickable { onCancel() },
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The error colour marks Remove as the destructive choice.
                    Text(
                        text = "Remove",
                        modifier = Modifier.clickable { onRemove() },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = false)
@Composable
fun PreviewRemoveSharedRoomDialog() {
    AirDataTheme(false) {
        // The no-op callbacks mean taps in the preview change nothing.
        RemoveSharedRoomDialog(
            sharedRoom = SavedSharedRoom(
                roomId = "room-123",
                shareName = "Flight Crew Live Feed",
            ),
            onRemove = {},
            onCancel = {},
        )
    }
}
