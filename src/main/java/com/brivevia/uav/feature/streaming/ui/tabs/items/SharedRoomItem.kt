/*
 * Draws one saved shared room as a row with its name, an optional remaining-time line and a remove
 * button. The isStreaming flag dims the texts and the icon and disables the button. The preview
 * feeds it the first sample room from the streaming preview provider.
 */
package com.brivevia.uav.feature.streaming.ui.tabs.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.preview.StreamingRoomPreviewParameterProvider

/**
 * onRemove gets back the same room object that was passed in, and the caller decides what removal
 * does.
 */
@Composable
fun SharedRoomItem(
    isStreaming: Boolean,
    room: SavedSharedRoom,
    onRemove: (SavedSharedRoom) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the button leaves, so a long name shares
        // the row instead of pushing the button out.
        Column(
            modifier = Modifier.wrapContentHeight().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = room.shareName,
                color = if (isStreaming) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f) else MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The time line appears only when timeLeft is non-null.
            room.timeLeft?.let {
                // When expiration is exactly 0L, timeLeft is shown as is; any other value adds a
                // suffix, so "2h" becomes "2h left".
                Text(
                    text = if (room.expiration == 0L) it else "$it left",
                    modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                    color = if (isStreaming) MaterialTheme.colorScheme.error.copy(alpha = 0.25f) else MaterialTheme.colorScheme.error.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        IconButton(
            onClick = { onRemove(room) },
            enabled = !isStreaming,
        ) {
            // The AddCircle plus sign turned 45 degrees reads as a cross, used here as the delete
            // mark.
            Icon(
                modifier = Modifier.rotate(45f),
                imageVector = Icons.Rounded.AddCircle,
                contentDescription = "Delete",
                tint = if (isStreaming) MaterialTheme.colorScheme.error.copy(alpha = 0.25f) else MaterialTheme.colorScheme.error
            )
        }

        // As a Row child, this spacer makes the row at least 16dp tall and adds one more 4dp gap
        // after the button.
        Spacer(modifier = Modifier.height(16.dp))
    }
}


@Preview
@Composable
fun StreamToRoomSectionPreview() {
    // Both first() calls throw if the provider has no values or its first list is empty.
    val room = StreamingRoomPreviewParameterProvider().values.first().first()

    AirDataTheme(false) {
        SharedRoomItem(isStreaming = false, room = room, onRemove = {})
    }
}
