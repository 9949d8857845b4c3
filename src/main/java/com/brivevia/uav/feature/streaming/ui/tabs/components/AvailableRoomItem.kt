/*
 * Renders one row for picking a streaming room: the selected room's name, which can open a
 * dropdown, and a switch for that room on the right. Room data is owned by the caller, so a menu
 * pick is reported through onAvailableRoomChange and a switch flip through onToggle, and the
 * caller must pass back the new selected room for the row to change. Only the menu-open flag and
 * an editing flag are held locally. Both controls lock while isStreaming is true, and a preview
 * shows the row with sample rooms.
 */
package com.brivevia.uav.feature.streaming.ui.tabs.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.preview.AvailableRoomPreviewParameterProvider

@Composable
fun AvailableRoomItem(
    isStreaming: Boolean,
    roomsEnabled: Int = 0,
    selected: AvailableRoom,
    rooms: List<AvailableRoom>,
    onAvailableRoomChange: ((AvailableRoom) -> Unit),
    onToggle: (AvailableRoom) -> Unit,
) {
    // The label row below renders only while this is false; within this function it is only
    // initialised and never changed.
    var isEditing by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Opens the menu when the label box is clicked and closes it on dismiss or after an item
        // is picked.
        var expanded by remember { mutableStateOf(false) }
        // For example, a single room gives false even when not streaming, so there is no arrow and
        // no menu; three rooms while streaming also give false, which locks the choice.
        val isDropdownEnabled = !isStreaming && rooms.size > 1

        // Main row with dropdown and switch
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Dropdown section
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .then(
                        if (isDropdownEnabled) {
                            // Clipping before clickable keeps the click ripple inside the rounded
                            // corners.
                            Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .clickable(onClick = { expanded = true })
                        } else {
                            // A plain Modifier leaves the box inert, so clicks do nothing when the
                            // menu cannot open.
                            Modifier
                        },
                    ),
            ) {
                Column {
                    if (!isEditing) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(0.dp),
                            modifier = Modifier.wrapContentSize(),
                        ) {
                            // The name is drawn in outlineVariant when the selected room is
                            // disabled and in onSurfaceVariant when it is enabled.
                            Text(
                                text = selected.roomName,
                                modifier = Modifier.weight(1f),
                                color = if (selected.enabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outlineVariant,
                            )
                            // The arrow only appears when a click will actually open the menu.
                            if (isDropdownEnabled) {
                                Icon(
                                    imageVector = Icons.Rounded.ArrowDropDown,
                                    contentDescription = "Dropdown Arrow",
                                    tint = if (selected.enabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outlineVariant,
                                )
                            }
                        }
                    }
                }

                if (isDropdownEnabled) {
                    // Placing the menu inside the Box anchors it to the label area.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier
                            .wrapContentSize()
                            .background(Color.White),
                    ) {
                        rooms.forEachIndexed { index, item ->
                            Column {
                                // A divider goes before every item except the first, so n rooms
                                // give n-1 lines; three rooms give two dividers.
                                if (index != 0) {
                                    Canvas(modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)) {
                                        drawRect(color = Color(0xFFE0E0E0))
                                    }
                                }
                                // Picking an item reports it and then closes the menu; picking the
                                // already selected room still calls the callback.
                                DropdownMenuItem(
                                    onClick = {
                                        onAvailableRoomChange(item)
                                        expanded = false
                                    },
                                ) {
                                    // The entry that compares equal to selected with == is shown
                                    // in bold.
                                    Text(
                                        item.roomName,
                                        style = MaterialTheme.typography.bodyMedium,
                                        fontWeight = if (item == selected) FontWeight.Bold else FontWeight.Normal,
                                        color = Color.Black,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Switch section
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                modifier = Modifier.wrapContentSize(),
            ) {
                // With roomsEnabled 0 the switch shows checked and is disabled. With roomsEnabled
                // 2 and a selected room that is not enabled, it shows unchecked and can be flipped
                // when not streaming. onToggle receives a copy of selected with the new enabled
                // value, and selected itself is left unchanged.
                Switch(
                    checked = roomsEnabled == 0 || selected.enabled,
                    onCheckedChange = { onToggle(selected.copy(enabled = it)) },
                    modifier = Modifier.padding(start = 8.dp),
                    enabled = !isStreaming && roomsEnabled > 0,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AvailableRoomsDropdownPreview() {
    // Takes the first sample list from the provider. The first room in that list becomes the
    // selection, and with roomsEnabled 0 the preview shows the switch checked but disabled.
    val rooms = AvailableRoomPreviewParameterProvider().values.first()
    AirDataTheme {
        AvailableRoomItem(
            isStreaming = false,
            roomsEnabled = 0,
            selected = rooms[0],
            rooms = rooms,
            onAvailableRoomChange = {},
            onToggle = {},
        )
    }
}
