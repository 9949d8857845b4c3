/*
 * Renders a captioned dropdown row for picking the stream's video source: the screen or one of the
 * listed USB capture devices. The caller owns the selection. The composable only reads
 * selectedSource and reports picks through onSourceChange, so the shown value changes only once
 * the caller passes the new source back in. The only state held here is whether the menu is open.
 * That flag drives the border, the label colour and the menu's visibility. Three previews show the
 * selector with one USB device: screen selected, USB selected, and disabled.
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

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDevice

@Composable
fun VideoSourceSelector(
    usbDevices: List<UsbCaptureDevice>,
    selectedSource: StreamVideoSource,
    enabled: Boolean,
    onSourceChange: (StreamVideoSource) -> Unit
) {
    // Set to true by tapping the box and back to false on dismiss or after a pick; it survives
    // recomposition but resets if the selector leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The disabled check comes first, so a disabled selector shows outlineVariant even while
    // expanded is true.
    val borderColor = when {
        !enabled -> MaterialTheme.colorScheme.outlineVariant
        expanded -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.outline
    }
    // The border doubles from 1dp to 2dp while the menu is open.
    val thickness = if (expanded) 2.dp else 1.dp

    // Both labels are read in the composable body so the nested sourceLabel function below can use
    // them as plain strings.
    val screenLabel = T(R.string.streaming_source_screen)
    val usbFallbackLabel = T(R.string.streaming_source_usb_device)

    // A UsbCapture is matched by deviceId against the current usbDevices list. If that device is
    // gone (for example, selected id 1001 with an empty list), the generic USB label is shown in
    // place of a name. The when has no else branch, so it compiles only while these two subtypes
    // cover StreamVideoSource.
    fun sourceLabel(source: StreamVideoSource): String = when (source) {
        is StreamVideoSource.Screen -> screenLabel
        is StreamVideoSource.UsbCapture -> usbDevices
            .firstOrNull { it.deviceId == source.deviceId }
            ?.name
            ?: usbFallbackLabel
    }

    // Screen comes first, then one entry per device in list order; with no devices only Screen is
    // offered. The USB entries are built fresh from each deviceId, so the check mark and bold text
    // below depend on == between them and selectedSource.
    val options: List<StreamVideoSource> = listOf(StreamVideoSource.Screen) +
        usbDevices.map { StreamVideoSource.UsbCapture(it.deviceId) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // SpaceBetween places this caption at the left edge and pushes the clickable box to the
        // right.
        Text(
            text = T(R.string.streaming_label_video_source),
            color = MaterialTheme.colorScheme.onSurface
        )

        // The border is drawn before clip and is unaffected by it. Clickable comes after clip, so
        // the ripple stays inside the rounded corners. With enabled false, taps do not open the
        // menu.
        Box(
            modifier = Modifier
                .border(thickness, borderColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable(enabled = enabled) { expanded = true }
                .padding(horizontal = 12.dp, vertical = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(start = 12.dp, top = 6.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Dims to 38% opacity when disabled and to 50% while the menu is open; the
                // disabled case wins if both apply.
                Text(
                    text = sourceLabel(selectedSource),
                    color = when {
                        !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                        expanded -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                        else -> MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal)
                )

                Icon(
                    imageVector = Icons.Rounded.ArrowDropDown,
                    contentDescription = "Dropdown",
                    tint = if (enabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.outlineVariant
                )
            }

            // As a child of the Box, the menu anchors to it. Dismissing it by tapping outside only
            // closes the menu and leaves the selection unchanged.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .width(220.dp)
            ) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    color = Color.White.copy(alpha = 0.6f),
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp
                ) {
                    Column {
                        // A divider precedes every item but the first, so n options get n−1
                        // dividers; Screen plus two devices gives two.
                        options.forEachIndexed { index, option ->
                            if (index != 0) {
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    color = Color(0xFFE0E0E0)
                                )
                            }

                            // A pick is reported even when it equals the current source, and the
                            // menu then closes; the caller decides whether anything changes.
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        text = sourceLabel(option),
                                        color = Color.Black,
                                        fontWeight = if (option == selectedSource) FontWeight.Bold else FontWeight.Normal,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                },
                                onClick = {
                                    onSourceChange(option)
                                    expanded = false
                                },
                                leadingIcon = {
                                    if (option == selectedSource) {
                                        // The check mark appears only on the entry equal to
                                        // selectedSource; every other entry leaves this slot
                                        // empty.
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
 * Keeps the selection in local state and feeds it back, so in interactive preview picking the USB
 * entry moves the check mark and updates the label.
 */
@Preview(showBackground = true, name = "Video Source – Screen selected")
@Composable
fun VideoSourceSelectorPreview() {
    var selected by remember { mutableStateOf<StreamVideoSource>(StreamVideoSource.Screen) }
    AirDataTheme {
        val usbDevices = listOf(UsbCaptureDevice(deviceId = 1001, name = "USB3.0 Capture"))
        VideoSourceSelector(
            usbDevices = usbDevices,
            selectedSource = selected,
            enabled = true,
            onSourceChange = { selected = it }
        )
    }
}

/**
 * The selected id 1001 matches the listed device, so the label shows that device's name rather
 * than the fallback, with the selector drawn disabled.
 */
@Preview(showBackground = true, name = "Video Source – USB selected")
@Composable
fun VideoSourceSelectorUsbSelectedPreview() {
    AirDataTheme {
        var selected by remember { mutableStateOf<StreamVideoSource>(StreamVideoSource.Screen) }
        val usbDevices = listOf(UsbCaptureDevice(deviceId = 1001, name = "USB3.0 Capture"))
        VideoSourceSelector(
            usbDevices = usbDevices,
            selectedSource = StreamVideoSource.UsbCapture(1001),
            enabled = false,
            onSourceChange = { selected = it }
        )
    }
}

/**
 * Screen is selected and enabled is false, giving the outlineVariant border, a dimmed label and
 * icon, and no menu on tap.
 */
@Preview(showBackground = true, name = "Video Source – Disabled")
@Composable
fun VideoSourceSelectorDisabledPreview() {
    AirDataTheme {
        val usbDevices = listOf(UsbCaptureDevice(deviceId = 1001, name = "USB3.0 Capture"))
        VideoSourceSelector(
            usbDevices = usbDevices,
            selectedSource = StreamVideoSource.Screen,
            enabled = false,
            onSourceChange = {}
        )
    }
}
