/*
 * Shows the flight's drone and battery as two rows of one rounded card, split by a divider. Both
 * rows are drawn by the private EquipmentRow. It shows the label with the chosen item's name, or a
 * dimmed placeholder when nothing is chosen, opens the matching picker on tap, and offers a clear
 * button only when a name is present. Only the names of the drone and battery are read here, and
 * isLoading disables both the tap and the clear button.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.common.models.Battery
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manualflight.R

/**
 * The flight's drone and battery. Tapping a row opens its picker; a chosen item can be removed.
 * Rows don't react while loading.
 */
@Composable
fun EquipmentSection(
    isLoading: Boolean,
    selectedDrone: Drone?,
    selectedBattery: Battery?,
    onPickDrone: () -> Unit,
    onPickBattery: () -> Unit,
    onRemoveDrone: () -> Unit,
    onRemoveBattery: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
    ) {
        Text(text = T(R.string.manual_flight_equipment_section_label), fontSize = 20.sp)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
        ) {
            // A null drone gives a null value, so the row shows its placeholder and no clear
            // button.
            EquipmentRow(
                label = T(R.string.manual_flight_drone_label),
                value = selectedDrone?.name,
                placeholder = T(R.string.manual_flight_select_drone),
                enabled = !isLoading,
                onClick = onPickDrone,
                onRemove = onRemoveDrone,
            )
            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHighest)
            EquipmentRow(
                label = T(R.string.manual_flight_battery_label),
                value = selectedBattery?.name,
                placeholder = T(R.string.manual_flight_select_battery),
                enabled = !isLoading,
                onClick = onPickBattery,
                onRemove = onRemoveBattery,
            )
        }
    }
}

/**
 * One label-and-value row; the value decides both the text colour and whether the remove button
 * appears.
 */
@Composable
private fun EquipmentRow(
    label: String,
    value: String?,
    placeholder: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onRemove: () -> Unit,
) {
    // clickable comes before padding, so the whole padded row is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 lets the text take the remaining width and pushes the clear button to the
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = label, style = MaterialTheme.typography.bodySmall)
            // Without a choice the row shows its placeholder, dimmed.
            Text(
                text = value ?: placeholder,
                style = MaterialTheme.typography.bodyLarge,
                color = if (value == null) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                else MaterialTheme.colorScheme.onSurface,
            )
        }
        if (value != null) {
            // The button handles its own tap, so pressing it removes the item instead of opening
            // the picker.
            IconButton(onClick = onRemove, enabled = enabled) {
                Icon(Icons.Default.Clear, contentDescription = null)
            }
        }
    }
}
