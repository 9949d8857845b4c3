/*
 * Draws one saved shared room as a row holding its name, an optional remaining-time label and a
 * remove button, with a light-theme preview built from sample data. While isStreaming is true, the
 * texts and the icon are drawn at lower alpha and the button is disabled. Removal itself is left
 * to the caller through onRemove, which receives the same room object.
 */
package com.brivevia.uav.feature.streaming.ui.components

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

@Composable
fun SharedRoomItem(
    isStreaming: Boolean,
    room: SavedSharedRoom,
    onRemove: (SavedSharedRoom) -> Unit,
) {
    Row (
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the name and time column all width the button does not need, which keeps
        // the button at the end of the row.
        Column (
            Modifier.wrapContentHeight().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = room.shareName,
                color = if (isStreaming)
                    MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5F)
                else
                    MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Copied into a local so the null check below smart-casts it to a non-null String.
            val timeLeft = room.timeLeft
            if (timeLeft != null) {
                // A nonzero expiration appends a suffix, so "5m" becomes "5m left"; when
                // expiration is 0L the timeLeft text is shown unchanged.
                Text(
                    text = if (room.expiration != 0L)
                        "$timeLeft left"
                    else
                        timeLeft,
                    modifier = Modifier.wrapContentSize(Alignment.CenterEnd),
                    color = if (isStreaming)
                        MaterialTheme.colorScheme.error.copy(alpha = 0.5F)
                    else
                        MaterialTheme.colorScheme.error.copy(alpha = 0.75F),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        IconButton(
            enabled = !isStreaming,
            onClick = { onRemove(room) }
        ) {
            // The AddCircle icon rotated 45 degrees shows as an X, matching the "Delete"
            // description.
            Icon(
                imageVector = Icons.Rounded.AddCircle,
                contentDescription = "Delete",
                modifier = Modifier.rotate(45f),
                tint = if (isStreaming)
                    MaterialTheme.colorScheme.error.copy(alpha = 0.25F)
                else
                    MaterialTheme.colorScheme.error
            )
        }
        // Sets a 16dp minimum row height; with spacedBy it also adds a 4dp gap after the button.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun SharedRoomItemSectionPreview() {
    val roomParamProvider = StreamingRoomPreviewParameterProvider()
    // Takes the first room of the first sample list, so an empty provider makes first() or [0]
    // throw.
    val room = roomParamProvider.values.first()[0]
    AirDataTheme(
        darkTheme = false,
        content = { SharedRoomItem(false, room, {}) }
    )
}
