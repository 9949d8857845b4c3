/*
 * Renders one row of a room list: a box that shows the selected room's name and, when there is
 * more than one room and the row is not locked, opens a dropdown of every room on tap, with an
 * enable switch beside it. Results leave only through callbacks: a menu pick passes that room to
 * onAvailableRoomChange, and the switch passes a copy of the selected room with the new enabled
 * flag to onToggle. The shown name changes only when the caller passes a new selected value. The
 * only local state is whether the menu is open. Two previews render the row with several rooms and
 * with one.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.preview.AvailableRoomPreviewParameterProvider
import com.brivevia.uav.feature.streaming.preview.MultipleAvailableRoomPreviewParameterProvider

@Composable
fun AvailableRoomItem(
    locked: Boolean,
    index: Int = 0,
    selected: AvailableRoom,
    rooms: List<AvailableRoom>,
    onAvailableRoomChange: (AvailableRoom) -> Unit,
    onToggle: (AvailableRoom) -> Unit,
) {
    // The dropdown is offered only when unlocked and there is a real choice; for example
    // locked=false with one room gives false, so no arrow and no menu.
    val showDropDown = !locked && rooms.size > 1
    // Remembered so it survives recomposition; it is cleared by the menu's dismiss or by picking
    // an item.
    var showRooms by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The selector box takes 82% of the row width, leaving the rest for the spacer and
            // switch. The border is drawn before the clip and the background after it, so the
            // background is rounded inside the border.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(40.dp)
                    .then(
                        if (rooms.size > 1) {
                            // The border appears whenever there are several rooms, even when
                            // locked hides the dropdown.
                            Modifier.border(
                                BorderStroke(
                                    2.dp,
                                    MaterialTheme.colorScheme.primary
                                ), RoundedCornerShape(12.dp)
                            )
                        } else {
                            Modifier
                        }
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .pointerInput(selected.enabled, showDropDown, showRooms) {
                        // The gesture block is keyed on selected.enabled, showDropDown and
                        // showRooms, so it restarts with current values when any of them changes.
                        // A tap opens the menu only when the selected room is enabled, a dropdown
                        // is allowed and the menu is not already open.
                        detectTapGestures(onTap = {
                            if (selected.enabled && showDropDown && !showRooms) {
                                showRooms = true
                            }
                        })
                    }
                    .fillMaxWidth(0.82f)
                    .padding(8.dp)
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentSize(align = Alignment.CenterStart),
                    text = selected.roomName,
                    color = if (selected.enabled) {
                        // Half alpha while the menu is open. A disabled selected room uses
                        // outlineVariant and a light weight instead.
                        if (showRooms) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                        else MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    },
                    fontWeight = if (selected.enabled) {
                        FontWeight.Normal
                    } else {
                        FontWeight.Light
                    },
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge,
                )

                if (showDropDown) {
                    // The arrow's tint follows the same rules as the name text, so both dim
                    // together while the menu is open.
                    Icon(
                        modifier = Modifier.size(36.dp),
                        imageVector = Icons.Rounded.ArrowDropDown,
                        contentDescription = "Open room list",
                        tint = if (selected.enabled) {
                            if (showRooms) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                            else MaterialTheme.colorScheme.onSurface
                        } else {
                            MaterialTheme.colorScheme.outlineVariant
                        },
                    )
                }
            }

            // Pushes the switch to the row's end. The switch can be used only when unlocked and
            // index > 0. Its callback receives a copy of selected with the new flag, not a room
            // from the list.
            Spacer(modifier = Modifier.weight(1f))

            // The first room is always shown as on and its switch cannot be used
            Switch(
                modifier = Modifier.padding(start = 8.dp),
                checked = index == 0 || selected.enabled,
                onCheckedChange = { onToggle(selected.copy(enabled = it)) },
                enabled = !locked && index > 0
            )
        }

        if (showDropDown) {
            // Mirrors showRooms. A tap outside the focusable popup calls onDismissRequest, which
            // closes it.
            DropdownMenu(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .fillMaxWidth(0.80f),
                expanded = showRooms,
                onDismissRequest = { showRooms = false },
                properties = PopupProperties(focusable = true),
            ) {
                Column {
                    // This index shadows the parameter and counts menu positions. Dividers go only
                    // before items after the first, so n rooms get n - 1 dividers.
                    rooms.forEachIndexed { index, audio ->
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.dp,
                                color = Color(0xFFE0E0E0),
                            )
                        }

                        // Rooms with enabled false are drawn gray and cannot be clicked. The
                        // selected room is bold with a check icon; == compares by value, since
                        // copy() marks AvailableRoom as a data class. A click reports the room and
                        // closes the menu.
                        DropdownMenuItem(
                            modifier = Modifier.padding(end = 4.dp),
                            text = {
                                Text(
                                    text = audio.roomName,
                                    color = if (audio.enabled) Color.Black else Color.Gray,
                                    fontWeight = if (audio == selected) {
                                        FontWeight.Bold
                                    } else {
                                        FontWeight.Normal
                                    }
                                )
                            },
                            onClick = {
                                onAvailableRoomChange(audio)
                                showRooms = false
                            },
                            leadingIcon = {
                                if (audio == selected) {
                                    Icon(
                                        modifier = Modifier.size(18.dp),
                                        imageVector = Icons.Rounded.Check,
                                        contentDescription = "Selected",
                                        tint = MaterialTheme.colorScheme.onSurface
                                    )
                                }
                            },
                            enabled = audio.enabled
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun AvailableRoomsDropdownPreview() {
    // Uses the first sample list and selects its first room at index 0, so the switch shows on and
    // cannot be used.
    val availableRooms = MultipleAvailableRoomPreviewParameterProvider().values.first()
    AirDataTheme(false) {
        AvailableRoomItem(
            locked = false,
            index = 0,
            selected = availableRooms[0],
            rooms = availableRooms,
            onAvailableRoomChange = {},
            onToggle = {})
    }
}

@Composable
@Preview
fun AvailableRoomsDropdownOneRoomPreview() {
    // The single-room sample gives showDropDown false, so the row shows no border, no arrow and no
    // menu.
    val availableRooms = AvailableRoomPreviewParameterProvider().values.first()
    AirDataTheme(false) {
        AvailableRoomItem(
            locked = false,
            index = 0,
            selected = availableRooms[0],
            rooms = availableRooms,
            onAvailableRoomChange = {},
            onToggle = {})
    }
}
