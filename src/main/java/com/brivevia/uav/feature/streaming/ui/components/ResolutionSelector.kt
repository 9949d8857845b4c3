/*
 * Shows a "Resolution" label beside a bordered dropdown for picking one entry from a list of
 * `Resolution` values, plus a Compose preview. `ResolutionSelector` does not store the selection
 * itself. It shows `resolutions[resolutionIndex]`, reports the tapped position through
 * `onResolutionChange` and waits for the caller to pass the new index back. Only the open or
 * closed state of the menu is held locally. The preview completes that loop by keeping the index
 * in remembered state and feeding it every `Resolution` value.
 */
package com.brivevia.uav.feature.streaming.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.streaming.model.Resolution

/**
 * Requires `resolutionIndex` to lie in `0 until resolutions.size`. With the default empty list,
 * every index fails when the selected label is looked up. `highlighted` only affects the arrow
 * tint, and every label is produced by `Resolution.toString()`.
 */
@Composable
fun ResolutionSelector(
    resolutions: List<Resolution> = listOf(),
    highlighted: Boolean,
    resolutionIndex: Int,
    onResolutionChange: (Int) -> Unit
) {
    // Remembered across recompositions. It is set to true by tapping the box and back to false by
    // dismissing the menu or picking an item. It drives the border, the dimming of the selected
    // label and the menu's visibility.
    val expanded = remember { mutableStateOf(false) }

    // Determine border color and width based on expanded state
    val borderColor = if (expanded.value) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }

    val borderWidth = if (expanded.value) 2.dp else 1.dp

    // `SpaceBetween` keeps the label at the start and pushes the dropdown box to the far end of
    // the padded full-width row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Resolution",
            color = MaterialTheme.colorScheme.onSurface,
        )
        // Box to implement the bordered dropdown
        Box(
            modifier = Modifier
                .border(borderWidth, borderColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable { expanded.value = true }
                .padding(horizontal = 12.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Display selected item with dropdown arrow
            Row(
                    modifier = Modifier.padding(start = 12.dp, top = 6.dp, bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The current selection is read by index, so an out-of-range `resolutionIndex`
                    // throws here. It is drawn at half alpha while the menu is open and at full
                    // `onSurface` when closed.
                    Text(

                        text = resolutions[resolutionIndex].toString(),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Normal
                        ),
                        color = if (expanded.value) MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.5f
                        ) else MaterialTheme.colorScheme.onSurface
                    )
                    // The arrow's tint follows only `highlighted`, not whether the menu is open.
                    Icon(
                        imageVector = Icons.Rounded.ArrowDropDown,
                        contentDescription = "Dropdown",
                        tint = if (highlighted) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outlineVariant,
                    )
                }

            // Dropdown menu
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .width(220.dp) // Adjust width as needed
            ) {
                // Lays a semi-opaque white layer over the menu's own background. The item text and
                // dividers below use fixed colors rather than theme colors.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    color = Color.White.copy(alpha = 0.6f), // Adjust alpha to control transparency (0f = fully transparent, 1f = fully opaque)
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top, // Align items at the top
                        horizontalAlignment = Alignment.Start // Align items to the start (left) of the Column
                    ) {
                        // Each entry carries its list position, and that position, not the
                        // `Resolution` itself, is what gets reported. For example, tapping the
                        // third entry calls `onResolutionChange(2)`.
                        resolutions.forEachIndexed { index, item ->
                            // Add a divider if it's not the first item
                            if (index != 0) {
                                // Dividers go only between entries, so a list of four resolutions
                                // produces three dividers.
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    // Divider color
                                    color = Color(0xFFE0E0E0)
                                )
                            }
                            // The tap reports the index first and then closes the menu. The bold
                            // text and check mark move only once the caller passes the new index
                            // back as `resolutionIndex`. If the callback ignores it, the previous
                            // entry stays marked.
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        text = item.toString(),
                                        color = Color.Black,
                                        fontWeight = if (index == resolutionIndex) FontWeight.Bold else FontWeight.Normal,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                },
                                onClick = {
                                    onResolutionChange(index)
                                    expanded.value = false
                                },
                                trailingIcon = {
                                    if (index == resolutionIndex) {
                                        // Shown only on the entry whose position equals
                                        // `resolutionIndex`, so at most one entry carries the
                                        // check.
                                        Icon(
                                            imageVector = Icons.Rounded.Check,
                                            contentDescription = "Selected",
                                            modifier = Modifier.size(18.dp),
                                            tint = MaterialTheme.colorScheme.onSurface
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the selector on an 800 by 600 dp canvas so the full-width row and its dropdown can be
 * previewed.
 */
@Composable
@Preview(widthDp = 800, heightDp = 600)
fun ResolutionDropdownMenuBoxPreview() {
    // `values()` returns every enum constant in declaration order, so index 0 is the first
    // declared resolution.
    val sampleResolutions = Resolution.values().toList()
    // The callback below writes this state, and recomposition feeds it back as `resolutionIndex`.
    // Picking an entry in interactive preview therefore moves the marks just as a real caller
    // would.
    var selectedIndex by remember { mutableStateOf(0) } // Default selection for preview

    // Wrapping in the app theme makes the `MaterialTheme` colors and typography read inside the
    // selector resolve to that theme.
    AirDataTheme {
        ResolutionSelector(
            resolutions = sampleResolutions,
            highlighted = true,
            resolutionIndex = selectedIndex,
            onResolutionChange = { newIndex -> selectedIndex = newIndex }
        )
    }
}
