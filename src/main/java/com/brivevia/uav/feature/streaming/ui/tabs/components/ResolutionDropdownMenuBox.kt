/*
 * Shows a "Resolution" label with a tappable box that displays the current resolution and, when
 * tapped, opens a dropdown of all resolutions. The selected position is owned by the caller: it
 * comes in as resolutionIndex and goes back out through onResolutionChange. The only local state
 * is whether the menu is open. Picking an item changes the shown value only once the caller passes
 * back the new index.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.unit.dp
import com.brivevia.uav.feature.streaming.model.Resolution

/**
 * resolutionIndex must be a valid index into resolutions, because it is used for direct list
 * access when building the label.
 */
@Composable
fun ResolutionDropdownMenuBox(
    resolutions: List<Resolution> = listOf(),
    enabled: Boolean,
    resolutionIndex: Int,
    onResolutionChange: (Int) -> Unit
) {
    // Set to true only by the box's click handler. Set to false by dismissal or by choosing an
    // item. Because it is remembered, the open or closed state survives recomposition.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Resolution",
            color = MaterialTheme.colorScheme.onSurface
        )

        // The clip comes before clickable so the ripple stays inside the rounded shape. The
        // padding comes after it, so the padded area also responds to taps. With enabled false the
        // click is ignored and the menu cannot be opened.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable(enabled = enabled) { expanded = true }
                .padding(horizontal = 12.dp)
                .padding(top = 6.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .padding(top = 6.dp)
                    .padding(bottom = 6.dp)
            ) {
                // The current value is shown with Resolution's string form. When disabled, the
                // text and the icon below both switch to outlineVariant to look inactive.
                Text(
                    text = "${resolutions[resolutionIndex]}",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outlineVariant,
                        fontWeight = FontWeight.Medium
                    )
                )

                Icon(
                    imageVector = Icons.Rounded.ArrowDropDown,
                    contentDescription = "Dropdown",
                    tint = if (enabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outlineVariant
                )
            }
            // The menu is declared inside the Box so that it anchors to the value box rather than
            // to the whole row.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(120.dp)
                    .background(Color.White)
            ) {
                // A separator is drawn above every item except the first, so n items get n-1
                // lines; for example, three resolutions give two separators.
                resolutions.forEachIndexed { index, resolution ->
                    Column {
                        // Thin separator line between menu items
                        if (index != 0) {
                            Canvas(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp),
                                onDraw = {
                                    drawRect(
                                        color = Color(0xFFE0E0E0)
                                    )
                                }
                            )
                        }
                        // The handler reports the item's list index, not the Resolution object,
                        // then closes the menu.
                        DropdownMenuItem(
                            onClick = {
                                onResolutionChange(index)
                                expanded = false
                            }
                        ) {
                            // The item at the caller's resolutionIndex is drawn bold to mark the
                            // current choice. Black text is fixed to contrast with the menu's
                            // white background.
                            Text(
                                text = "$resolution",
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = if (index == resolutionIndex) FontWeight.Bold else FontWeight.Normal,
                                color = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
}
