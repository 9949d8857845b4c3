/*
 * Renders a one-line room picker: a row shows the selected room's name and, only when more than
 * one room is given, adds a border and a drop-down arrow that open a menu listing every room.
 * Whether the menu is open is local state kept inside the composable. The caller owns the
 * selection: choosing an item passes the room to the callback and closes the menu, and the new
 * room arrives back through `selected`. Two previews render it with a multi-room list and a
 * single-room list.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Surface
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.brivevia.uav.core.common.models.AvailableRoom
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.preview.AvailableRoomPreviewParameterProvider
import com.brivevia.uav.feature.streaming.preview.MultipleAvailableRoomPreviewParameterProvider

/**
 * `selected` is matched against list entries with `==`, so the bold weight and check mark appear
 * only on an entry equal to it.
 */
@Composable
fun SharingRoomSelector(
  visible: Boolean,
  selected: AvailableRoom,
  rooms: List<AvailableRoom>,
  onRoomSelected: (room: AvailableRoom) -> Unit
) {
  // With zero or one room there is nothing to pick, so the border, arrow, menu and tap opening are
  // all skipped; for example, a list of size 1 gives false.
  val showDropDown = rooms.size > 1
  // `remember` keeps this flag across recompositions. Only a tap on the row sets it true, and only
  // a dismiss or an item click sets it false.
  var expanded by remember { mutableStateOf(false) }
  Column(
    modifier = Modifier.fillMaxWidth(),
  ) {
    // The visible row
    Row(
      modifier = Modifier
        .height(40.dp)
        .then(
          if (showDropDown) {
            // The border appears only when a menu exists, so it marks the row as tappable.
            Modifier.border(
              BorderStroke(2.dp, MaterialTheme.colorScheme.primary), RoundedCornerShape(12.dp)
            )
          } else {
            Modifier
          }
        )
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        .pointerInput(selected.enabled, showDropDown, expanded) {
          // The gesture block restarts whenever one of the three keys changes, so the tap check
          // reads current values rather than values captured at first composition. A tap only
          // opens the menu; closing is left to the menu's dismiss and item clicks.
          detectTapGestures(onTap = { if (selected.enabled && showDropDown && !expanded) expanded = true },)
        }
        .fillMaxWidth()
        .padding(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {

      // Text color according to enabled and expanded
      val textColor =
        if (selected.enabled) {
          if (expanded) {
            // While the menu is open, the label is dimmed to half alpha.
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
          } else {
            MaterialTheme.colorScheme.onSurface
          }
        } else {
          // A disabled selected room gets a muted color and light weight, and the tap check above
          // ignores taps on it.
          MaterialTheme.colorScheme.outlineVariant
        }

      // Selected room label
      Text(
        text = selected.roomName,
        modifier = Modifier
          .weight(1f)
          .wrapContentSize(align = Alignment.CenterStart),
        color = textColor,
        fontWeight = if (selected.enabled) FontWeight.Normal else FontWeight.Light,
        maxLines = 1,
        style = MaterialTheme.typography.bodyLarge,
      )

      // The arrow is shown only when there is a list to open.
      if (showDropDown) {
        // Dropdown icon's color according to enabled and expanded
        val iconColor =
          if (selected.enabled) {
            if (expanded) {
              MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
            } else {
              MaterialTheme.colorScheme.onSurface
            }
          } else {
            MaterialTheme.colorScheme.outlineVariant
          }
        // Dropdown icon
        Icon(
          imageVector = Icons.Rounded.ArrowDropDown,
          contentDescription = "Open room list",
          modifier = Modifier.size(36.dp),
          tint = iconColor
        )
      }
    }

    // The menu is declared in the same Column right after the row, so it pops up anchored to that
    // row. A focusable popup takes focus, which lets back presses and outside taps reach
    // `onDismissRequest`.
    if (showDropDown) {
      // Room dropdown list
      @Suppress("DEPRECATION") DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
          .background(MaterialTheme.colorScheme.surfaceContainerLowest)
          .fillMaxWidth(0.8f),
        properties = PopupProperties(focusable = true),
      ) {
        // This Surface lays a translucent white, rounded backdrop behind the items and adds no
        // elevation.
        Surface(
          modifier = Modifier.fillMaxWidth(),
          shape = MaterialTheme.shapes.medium,
          color = Color.White.copy(alpha = 0.6f),
          tonalElevation = 0.dp,
          shadowElevation = 0.dp,
        ) {
          Column {
        rooms.forEachIndexed { index, room ->
          if (index > 0) {
            // A divider is drawn only before items after the first, so n rooms get n-1 dividers;
            // for example, 3 rooms get 2.
            HorizontalDivider(
              modifier = Modifier.fillMaxWidth(),
              thickness = 1.dp,
              color = Color(0xFFE0E0E0)
            )
          }

          // Disabled rooms are still listed, but they are grayed out and `enabled = false` stops
          // their clicks, so they never reach `onRoomSelected`.
          DropdownMenuItem(
            text = {
              Text(
                text = room.roomName,
                color = if (room.enabled) Color.Black else Color.Gray,
                fontWeight = if (room == selected) FontWeight.Bold else FontWeight.Normal
              )
            },
            onClick = {
              onRoomSelected(room)
              expanded = false
            },
            modifier = Modifier
              .padding(end = 4.dp),
            leadingIcon = {
              if (room == selected) {
                // The check icon marks only the entry equal to `selected`; every other entry gets
                // an empty leading slot.
                Icon(
                  imageVector = Icons.Rounded.Check,
                  contentDescription = "Selected",
                  modifier = Modifier.size(18.dp),
                  tint = MaterialTheme.colorScheme.onSurface
                )
              }
            },
            enabled = room.enabled
          )
        }
          }
        }
      }
    }
  }
}

@PreviewWithLayoutGuidelines
@Composable
fun SharingRoomSelectorPreview_MultipleRooms() {
  // Uses the provider's first sample list and passes its first room as `selected` with a no-op
  // callback.
  val data = MultipleAvailableRoomPreviewParameterProvider().values.first()
  AirDataTheme(darkTheme = false) {
    SharingRoomSelector(false, data[0], data) {}
  }
}

@PreviewWithLayoutGuidelines
@Composable
fun SharingRoomSelectorPreview_SingleRoom() {
  // A one-room list makes `showDropDown` false, so this preview shows the plain label with no
  // border, arrow or menu.
  val data = AvailableRoomPreviewParameterProvider().values.first()
  AirDataTheme(darkTheme = false) {
    SharingRoomSelector(false, data[0], data) {}
  }
}
