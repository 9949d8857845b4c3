/*
 * Draws one saved shared room as a row, with its name, an optional remaining-time line and a
 * remove button that hands the room back through onRemove. The isStreaming flag does two things:
 * it lowers the alpha of the text and icon colours, and it disables the button. The preview
 * function builds one row from the preview provider's sample data.
 */
package com.brivevia.uav.feature.streaming.ui.tabs.components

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
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.preview.StreamingRoomPreviewParameterProvider

@Composable
fun SharedRoomItem(
    isStreaming: Boolean,
    room: SavedSharedRoom,
    onRemove: (SavedSharedRoom) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // weight(1f) gives the text column all the width the icon button leaves free, so the
        // button sits at the row's right end.
        Column(
            modifier = Modifier.wrapContentHeight().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = room.shareName,
                modifier = Modifier,
                color = if (isStreaming)
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
                else
                    MaterialTheme.colorScheme.onSurfaceVariant
            )

            // This line is drawn only when timeLeft is non-null. The word " left" is appended
            // unless expiration is exactly 0L. For example, with timeLeft "X", an expiration of 0L
            // shows "X", while a null or any other expiration shows "X left".
            room.timeLeft?.let { timeLeft ->
                Text(
                    text = if (room.expiration == null || room.expiration != 0L) "$timeLeft left" else timeLeft,
                    modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (isStreaming)
                        MaterialTheme.colorScheme.error.copy(alpha = 0.25f)
                    else
                        MaterialTheme.colorScheme.error.copy(alpha = 0.5f)
                )
            }
        }

        // The click returns the same room instance it was drawn with, and removal is impossible
        // while isStreaming is true.
        IconButton(
            onClick = { onRemove(room) },
            enabled = !isStreaming
        ) {
            // Rotating the rounded add-circle by 45 degrees turns its plus into a diagonal cross.
            Icon(
                imageVector = Icons.Rounded.AddCircle,
                contentDescription = "Delete",
                modifier = Modifier.rotate(45f),
                tint = if (isStreaming)
                    MaterialTheme.colorScheme.error.copy(alpha = 0.25f)
                else
                    MaterialTheme.colorScheme.error
            )
        }

        // The spacer has no width, so in this Row it adds only a 16dp minimum height and one more
        // 4dp spacedBy gap.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * This throws if the provider yields no values or the first value holds no rooms.
 */
@Composable
fun SharedRoomItemSectionPreview() {
    // Get data from the preview provider
    val savedRooms = StreamingRoomPreviewParameterProvider().values.first()

    AirDataTheme {
        SharedRoomItem(
            isStreaming = false,
            room = savedRooms[0],
            onRemove = { /* Do nothing */ }
        )
    }
}
