/*
 * Renders the mission schedule editor: two required fields show the start and end strings, each
 * tap opens a date picker, and a switch toggles auto-linking of flights. All three values are
 * MutableState objects owned by the caller, so every edit here is written straight back to the
 * caller's state. Dates and times pass through parseIsoLocal and formatIsoLocal as epoch
 * milliseconds. Each date picker is handed both its date flag and its time flag, and each time
 * picker shares that time flag.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DatePicker
import com.brivevia.uav.core.common.components.TimePicker
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.data.formatIsoLocal
import com.brivevia.uav.feature.mission_planning.data.parseIsoLocal
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel

/**
 * The caller must keep these states alive across recompositions, because this function only reads
 * and assigns their values.
 */
@Composable
internal fun DetailsScheduleSection(
    startsAt: MutableState<String>,
    endsAt: MutableState<String>,
    autoLinkFlights: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The four visibility flags are remembered locally, so they reset when this section leaves
        // composition. This code only ever sets the date flags to true. The time flags are shared
        // between the matching DatePicker and TimePicker.
        val showStartDate = remember { mutableStateOf(false) }
        val showStartTime = remember { mutableStateOf(false) }
        val showEndDate = remember { mutableStateOf(false) }
        val showEndTime = remember { mutableStateOf(false) }
        val configuration = LocalConfiguration.current
        // Core's date picker lays itself out, so neither flag reaches it.
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isTall = configuration.screenHeightDp >= 720

        // Start time (required)
        SectionLabel(T(R.string.laanc_start_time) + " *")
        // Tapping only opens the start date picker. The time picker opens through the time flag
        // passed to DatePicker.
        ScheduleClickField(startsAt.value, { showStartDate.value = true })
        Spacer(Modifier.height(8.dp))

        // End time (required)
        SectionLabel(T(R.string.common_end_time) + " *")
        ScheduleClickField(endsAt.value, { showEndDate.value = true })
        Spacer(Modifier.height(12.dp))

        // Date pickers + time pickers
        val curStart = startsAt.value
        // Core's DatePicker takes (allowFuture, allowPast, ...): a mission may be scheduled on any day.
        DatePicker(
            true,
            true,
            showStartDate,
            showStartTime,
            parseIsoLocal(curStart) ?: System.currentTimeMillis(),
            false,
            { millis: Long -> startsAt.value = formatIsoLocal(millis) }
        )
        // When the stored string is empty or unparseable, parseIsoLocal's null makes the picker
        // start at the current time.
        TimePicker(
            showStartTime,
            parseIsoLocal(startsAt.value) ?: System.currentTimeMillis(),
            { millis: Long ->
                startsAt.value = formatIsoLocal(millis)
                // Picking a start time also moves the end to exactly one hour later, overwriting
                // any end already chosen. For example, a start at 09:00 sets the end to 10:00.
                endsAt.value = formatIsoLocal(millis + 3600000)
            }
        )
        // End edits write only endsAt, so changing the end never moves the start.
        DatePicker(
            true,
            true,
            showEndDate,
            showEndTime,
            parseIsoLocal(endsAt.value) ?: System.currentTimeMillis(),
            false,
            { millis: Long -> endsAt.value = formatIsoLocal(millis) }
        )
        TimePicker(
            showEndTime,
            parseIsoLocal(endsAt.value) ?: System.currentTimeMillis(),
            { millis: Long -> endsAt.value = formatIsoLocal(millis) }
        )

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all width left beside the switch, which pushes the switch to the
            // row's end.
            Column(Modifier.weight(1f)) {
                Text(
                    T(com.brivevia.uav.core.common.R.string.mission_info_label_auto_link_flights),
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    T(com.brivevia.uav.core.common.R.string.mission_plan_match_flights_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The switch shows the caller's value and writes each toggle straight back to it.
            val curAutoLink = autoLinkFlights.value
            Switch(
                checked = curAutoLink,
                onCheckedChange = { newValue ->
                    autoLinkFlights.value = newValue
                }
            )
        }
    }
}
