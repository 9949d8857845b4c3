/*
 * Asks the user to confirm removing a saved shared room, with the room's name shown in bold inside
 * the message. The composable keeps no state of its own: each button calls one of the two
 * callbacks the caller passes in. The dialog stays on screen until the caller stops composing it,
 * usually from inside those callbacks. A preview renders it with a sample room and no-op
 * callbacks.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.AirDataDialog
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T

@Composable
fun RemoveSharedRoomDialog(
    sharedRoom: SavedSharedRoom,
    onRemove: () -> Unit,
    onCancel: () -> Unit
) {
    val context = LocalContext.current
    // Back press and outside taps are set not to dismiss, so the buttons are the expected way out;
    // onCancel is still passed as onDismissRequest.
    AirDataDialog(
        onDismissRequest = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        contentPadding = 24.dp
    ) { typo ->
        Text(
            text = T(R.string.streaming_dialog_remove_shared_room_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The room name is the only bold span. For shareName "Sample Room" the text reads "Are you
        // sure you want to remove", then a line break, then "Sample Room" in bold, then the rest
        // of the sentence. Because of the line break, the name always starts the second line.
        Text(
            text = buildAnnotatedString {
                append("Are you sure you want to remove\n")
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(sharedRoom.shareName)
                }
                append(" from your Shared Room QR Codes? Your live feed will no longer be sent to that Shared Room.")
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(16.dp))

        // spacedBy with Alignment.End pushes both buttons to the right edge with a 16dp gap
        // between them. Cancel sits to the left of Remove because it is declared first.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onCancel) {
                Text(T(R.string.cancel))
            }
            // onRemove runs straight from the tap with no second confirmation, and the dialog does
            // not close itself here.
            TextButton(onClick = onRemove) {
                Text(T(R.string.remove))
            }
        }
    }
}

@Preview
@Composable
fun PreviewRemoveSharedRoomDialog() {
    AirDataTheme(false) {
        // The callbacks do nothing, so tapping either button in the preview has no effect.
        RemoveSharedRoomDialog(
            sharedRoom = SavedSharedRoom(
                shareHash = "8KYWLRE9",
                shareUrl = "https://stream.example/channel/",
                shareName = "Sample Room"
            ),
            onRemove = {},
            onCancel = {}
        )
    }
}
