/*
 * Draws a two-section panel: the user's own rooms first, then the saved shared rooms, separated by
 * a faint divider. Everything shown comes from uiState plus the selectedRoom and hasCamera
 * arguments, and the function keeps no state of its own. Every change leaves through the four
 * callbacks, so the caller must update uiState or selectedRoom for the panel to redraw
 * differently. Each section has a small icon-and-title header followed by its content, and the
 * scan button always closes the panel.
 */
package com.brivevia.uav.feature.streaming.ui.tabs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.SavedSharedRoom
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.ScanSharedRoomButton
import com.brivevia.uav.feature.streaming.ui.components.AvailableRoomItem
import com.brivevia.uav.feature.streaming.ui.components.SharedRoomItem

/**
 * Each callback goes to exactly one child: onAvailableRoomChange and onToggleAvailable to
 * AvailableRoomItem, onRemove to every SharedRoomItem, and onScanSharedRoom to
 * ScanSharedRoomButton.
 */
@Composable
fun AvailableRoomVisibilityContent(
    selectedRoom: AvailableRoom?,
    uiState: StreamUiState,
    hasCamera: Boolean,
    onScanSharedRoom: () -> Unit,
    onAvailableRoomChange: (AvailableRoom) -> Unit,
    onToggleAvailable: (AvailableRoom) -> Unit,
    onRemove: (SavedSharedRoom) -> Unit
) {
    Column {
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.AccountCircle,
                contentDescription = T(R.string.streaming_content_description_your_rooms_icon),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The singular label is used only when there is exactly one available room; zero rooms
            // also gets the plural label, so a size of 0 or 2 both pick
            // streaming_label_your_rooms.
            Text(
                if (uiState.availableRooms.size == 1) {
                    T(R.string.streaming_label_your_room)
                } else {
                    T(R.string.streaming_label_your_rooms)
                }, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When selectedRoom is null, the header above still shows but no room row is drawn, and
        // the divider follows directly.
        if (selectedRoom != null) {
            // Besides the selected room, the item receives the whole availableRooms list and the
            // number of saved shared rooms, both read fresh from uiState on each recomposition.
            AvailableRoomItem(
                uiState.isStreaming,
                uiState.savedSharedRooms.size,
                selectedRoom,
                uiState.availableRooms,
                onAvailableRoomChange,
                onToggleAvailable
            )
        }

        HorizontalDivider(modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.QrCode,
                contentDescription = T(R.string.streaming_content_description_shared_rooms_icon),
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                T(R.string.streaming_label_shared_rooms),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Helper text appears only for an empty shared list, and hasCamera picks between the scan
        // wording and the add wording.
        if (uiState.savedSharedRooms.isEmpty()) {
            Text(
                if (hasCamera) {
                    T(R.string.streaming_helper_scan_to_add_shared_room)
                } else {
                    T(R.string.streaming_helper_add_to_add_shared_room)
                },
                color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
        }
        // For an empty list this column draws nothing, leaving the helper text above as the only
        // shared-room content.
        Column(modifier = Modifier.fillMaxWidth()) {
            uiState.savedSharedRooms.forEach { room ->
                SharedRoomItem(uiState.isStreaming, room, onRemove)
            }
        }
        // Modifier.align(Alignment.End) is available because this call sits in the outer Column's
        // scope, which pins the button to the right edge.
        ScanSharedRoomButton(
            onScanSharedRoom, Modifier.align(Alignment.End), hasCamera, uiState.isStreaming
        )
    }
}
