/*
 * Renders the take-off and landing battery percentages as two equal-width, single-line fields
 * inside a rounded card, under a section title. The values stay strings: each edit goes unchanged
 * to its callback, and no parsing or range check happens here. While isLoading is true, both
 * fields are read-only.
 */
package com.brivevia.uav.feature.manual_flight.ui.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.manualflight.R

/**
 * The battery level at take-off and at landing, in percent, as typed. The fields are read-only
 * while loading.
 */
@Composable
fun BatteryPercentSection(
    isLoading: Boolean,
    batteryStart: String,
    onBatteryStartChange: (String) -> Unit,
    batteryEnd: String,
    onBatteryEndChange: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp)
    ) {
        Text(text = T(R.string.manual_flight_battery_percent_section_label), fontSize = 20.sp)
        // Padding before clip leaves the 16dp vertical gap outside the card, clip before
        // background rounds the fill, and the last padding spaces the fields inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The number keyboard is only a hint; the field does not filter what is typed or
            // pasted, so the callback can receive any text.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = batteryStart,
                onValueChange = onBatteryStartChange,
                readOnly = isLoading,
                singleLine = true,
                label = { Text(T(R.string.manual_flight_battery_start)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
            // readOnly keeps the field focusable and its text selectable but rejects edits, unlike
            // disabling it.
            OutlinedTextField(
                modifier = Modifier.weight(1f),
                value = batteryEnd,
                onValueChange = onBatteryEndChange,
                readOnly = isLoading,
                singleLine = true,
                label = { Text(T(R.string.manual_flight_battery_end)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        }
    }
}
