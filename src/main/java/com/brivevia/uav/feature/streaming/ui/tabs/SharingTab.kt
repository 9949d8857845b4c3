package com.brivevia.uav.feature.streaming.ui.tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.components.landscapeContentPadding
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.common.models.RoomShare
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.model.StreamUiState
import com.brivevia.uav.feature.streaming.ui.components.SharingRoomSelector

/**
 * The Share tab: the room picker, the room's shares (name, expiry, PIN) with e-mail and edit
 * actions, and the button that adds a new share to the room.
 */
@Composable
fun SharingTab(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    uiState: StreamUiState,
    onAddShareToAll: () -> Unit,
    onEditShareToAll: (RoomShare) -> Unit,
    onShareToEmails: (RoomShare) -> Unit,
    onSelectRoom: (AvailableRoom?) -> Unit,
) {
    val selectedRoom = uiState.selectedSharedRoom ?: uiState.availableRooms.firstOrNull()
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = landscapeContentPadding())
            .padding(16.dp),
    ) {
        Text(T(R.string.stream_sharing_title), style = MaterialTheme.typography.titleMedium)
        Spacer(Modifier.height(8.dp))
        if (selectedRoom == null) {
            Text(
                text = T(R.string.streaming_share_no_rooms),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            return@Column
        }
        SharingRoomSelector(
            visible = true,
            selected = selectedRoom,
            rooms = uiState.availableRooms,
            onRoomSelected = { onSelectRoom(it) },
        )
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            if (uiState.selectedSharedRoomShares.isEmpty()) {
                Text(
                    text = T(R.string.streaming_share_no_shares),
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            uiState.selectedSharedRoomShares.forEachIndexed { index, share ->
                if (index > 0) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
                }
                ShareRow(share, onShareToEmails, onEditShareToAll)
            }
        }
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = onAddShareToAll,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = !uiState.loading,
            shape = MaterialTheme.shapes.medium,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        ) {
            Text(
                text = T(com.brivevia.uav.core.common.R.string.streaming_share_add_new_share),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        }
    }
}

@Composable
private fun ShareRow(
    share: RoomShare,
    onShareToEmails: (RoomShare) -> Unit,
    onEditShare: (RoomShare) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(com.brivevia.uav.core.common.R.drawable.ic_qr_code),
            contentDescription = "QR Code",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = share.shareName, style = MaterialTheme.typography.bodyLarge)
            Text(
                text = share.expiresString,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            if (share.pinRequired == "1") {
                Text(
                    text = T(R.string.streaming_share_pin_required),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        IconButton(onClick = { onShareToEmails(share) }) {
            Icon(
                imageVector = Icons.Rounded.Email,
                contentDescription = "Share",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
        IconButton(onClick = { onEditShare(share) }) {
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = "Edit",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
