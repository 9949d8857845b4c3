/*
 * Asks the user to confirm deleting a room share, and names both the share and its room in the
 * message. The message comes from T with the two names as arguments. If placeholders survive, it
 * falls back to Android resource formatting, and the result then goes through parseBoldText. The
 * dialog holds no state and deletes nothing itself: Cancel and dismiss requests call onCancel,
 * Delete calls onRemove, and the caller decides when it closes.
 */
package com.brivevia.uav.feature.streaming.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.common.components.parseBoldText
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun DeleteRoomShareDialog(
    availableRoom: AvailableRoom,
    roomShare: RoomShare,
    onRemove: () -> Unit,
    onCancel: () -> Unit
) {
    // Both dismissal flags are false, so the expected way out is one of the two buttons, and any
    // dismiss request still routes to onCancel.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        contentPadding = 24.dp
    ) { typography ->
        Text(
            text = T(R.string.streaming_dialog_delete_room_share_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Start
        )

        Spacer(Modifier.height(8.dp))

        // Read here rather than inside remember, because the remember calculation is not a
        // composable scope and cannot read LocalContext.
        val context = LocalContext.current
        val description = T(
            R.string.streaming_dialog_delete_room_share_message,
            roomShare.shareName, availableRoom.roomName
        )

        // Keyed on the description and both names, so the check and any fallback rerun only when
        // one of them changes. With the preview data, leftover "%1$s" or "%2$s" would be replaced
        // by "UAV Journey" and "Gen Room".
        val formattedDescription = remember(description, roomShare.shareName, availableRoom.roomName) {
            // If the translated text still contains placeholders, format it through Android resources instead
            if (description.contains("%1\$s") || description.contains("%2\$s")) {
                // Arguments follow the same order as the T call, so %1$s is the share name and
                // %2$s the room name.
                context.resources.getString(R.string.streaming_dialog_delete_room_share_message, roomShare.shareName, availableRoom.roomName)
            } else {
                description
            }
        }

        // Runs after substitution, so its input is the final message including the inserted names.
        val descriptionText = parseBoldText(formattedDescription)

        Text(
            text = descriptionText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(Modifier.height(16.dp))

        // spacedBy with Alignment.End pushes both buttons to the right edge 16dp apart, leaving
        // Delete rightmost.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(
                onClick = onCancel,
                content = { Text(T(R.string.action_cancel)) }
            )

            TextButton(
                onClick = onRemove,
                content = { Text(T(R.string.action_delete)) }
            )
        }
    }
}

@Preview(name = "Delete Room Share Dialog", widthDp = 340)
@Composable
fun PreviewDeleteRoomShareDialog() {
    AirDataTheme(darkTheme = false) {
        DeleteRoomShareDialog(
            availableRoom = AvailableRoom(
                roomId = "123", roomName = "Gen Room", liveCount = 0, openToAll = 0,
                replacesMainRoom = 0, isDefault = 0, created = 0L,
            ),
            roomShare = RoomShare(
                shareId = "1", shareName = "UAV Journey", shareQrCodeText = "", roomId = "123",
                shareHash = "abc", pinRequired = "0", viewPin = "", created = "", expires = null,
                expiresString = "Never expires", qrUrlSmall = "", qrUrlLarge = "", qrCodeLink = "",
            ),
            onRemove = {},
            onCancel = {}
        )
    }
}
