/*
 * Lays out the read-only details of one MissionDrone as a vertical run of children inside a
 * lazy-list item: an image, then collapsed Status, Details and Serials cards, then optional notes.
 * Each value is read straight from the drone, and missing text fields are swapped for a fallback
 * string. Spacers between the blocks set the vertical spacing. The function keeps no state of its
 * own, so recomposing with a new drone redraws every field.
 */
package com.brivevia.uav.feature.mission.ui.mission.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.components.DetailDivider
import com.brivevia.uav.core.common.components.DetailField
import com.brivevia.uav.core.common.components.DetailTwoColumnRow
import com.brivevia.uav.core.common.components.EquipmentImage
import com.brivevia.uav.core.common.components.NotesSection
import com.brivevia.uav.core.common.components.SectionCard
import com.brivevia.uav.core.common.helpers.getAirworthinessColor
import com.brivevia.uav.core.common.helpers.getOperationalColor
import com.brivevia.uav.core.common.models.MissionDrone
import com.brivevia.uav.core.localization.T

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy-list item block, where it
 * emits that item's content.
 */
@Composable
fun LazyItemScope.DroneDetailsSectionItems(missionDrone: MissionDrone) {
    // Equipment Image
    EquipmentImage(
        imageUrl = missionDrone.image,
        contentDescription = missionDrone.name,
        height = 150
    )

    Spacer(modifier = Modifier.height(16.dp))

    // Status Section
    SectionCard("Status", modifier = Modifier.padding(16.dp), defaultExpanded = false) {
        // The yes/no text, not the boolean, is passed to getOperationalColor, so the colour is
        // keyed on that string; for example, operational = true gives the mission_common_yes text
        // as both the shown value and the colour key.
        val operational = if (missionDrone.operational) T(R.string.mission_common_yes) else T(R.string.mission_common_no)
        DetailTwoColumnRow(
            leftLabel = T(R.string.mission_equipment_label_airworthiness), leftValue = missionDrone.airworthiness,
            leftColor = getAirworthinessColor(missionDrone.airworthiness),
            rightLabel = T(R.string.mission_equipment_label_operational), rightValue = operational,
            rightColor = getOperationalColor(operational)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Details Section
    SectionCard("Details", modifier = Modifier.padding(16.dp), defaultExpanded = false) {
        // Model and brand fall back only when null; an empty or blank string is shown as is,
        // unlike the fields below that also check isNotBlank.
        DetailTwoColumnRow(
            leftLabel = T(R.string.mission_drone_label_model), leftValue = missionDrone.model ?: T(R.string.mission_common_unknown),
            rightLabel = T(R.string.mission_drone_label_brand), rightValue = missionDrone.brand ?: T(R.string.mission_common_unknown)
        )
        DetailDivider()
        // Registration is non-null here, so only the blank check applies; remote ID falls back to
        // the mission_common_na text rather than unknown, and both null and "  " yield that text.
        DetailTwoColumnRow(
            leftLabel = T(R.string.mission_drone_label_registration_number), leftValue = missionDrone.registration.takeIf { it.isNotBlank() } ?: T(R.string.mission_common_unknown),
            rightLabel = T(R.string.mission_drone_label_remote_id), rightValue = missionDrone.remoteID?.takeIf { it.isNotBlank() } ?: T(R.string.mission_common_na)
        )
        DetailDivider()
        DetailField(label = T(R.string.mission_drone_label_purchased), value = missionDrone.purchased?.takeIf { it.isNotBlank() } ?: T(R.string.mission_common_unknown))
    }

    Spacer(modifier = Modifier.height(12.dp))

    // Serials Section
    SectionCard("Serials", modifier = Modifier.padding(16.dp), defaultExpanded = false) {
        // Both serials use the same null-or-blank rule, so "" and null render alike.
        DetailTwoColumnRow(
            leftLabel = T(R.string.mission_drone_label_internal_serial), leftValue = missionDrone.internalSerial?.takeIf { it.isNotBlank() } ?: T(R.string.mission_common_unknown),
            rightLabel = "Printed Serial", rightValue = missionDrone.printedSerial?.takeIf { it.isNotBlank() } ?: T(R.string.mission_common_unknown)
        )
    }

    // The spacer sits inside the let, so no extra 12dp gap appears when notes are null or blank,
    // and the trailing 16dp spacer then follows the Serials card directly.
    missionDrone.notes?.takeIf { it.isNotBlank() }?.let { notes ->
        Spacer(modifier = Modifier.height(12.dp))
        NotesSection(notes = notes, modifier = Modifier.padding(16.dp))
    }

    Spacer(modifier = Modifier.height(16.dp))
}
