/*
 * Lets the pilot edit a mission's details. Title, mission type, schedule, notes, risks and
 * auto-linking live in local states seeded from state.details. Those states are saved only when
 * the host runs the commit registered through onBeforeCommit. Flight type and exemption skip that
 * path and go straight to the view model on selection. The mission-type dropdown shows localized
 * labels and maps the picked label back to its slug by its position in the list.
 */
package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.data.formatIsoLocal
import com.brivevia.uav.feature.mission_planning.data.parseIsoLocal
import com.brivevia.uav.feature.mission_planning.model.ExemptionCatalog
import com.brivevia.uav.feature.mission_planning.model.FlightTypeCatalog
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.components.DropDownField
import com.brivevia.uav.feature.mission_planning.ui.components.SectionLabel
import com.brivevia.uav.feature.mission_planning.ui.components.WizardFieldShape
import com.brivevia.uav.feature.mission_planning.ui.components.wizardFieldColors
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Mission type slugs of the details step, in the order offered. */
private val MISSION_TYPE_SLUGS = listOf(
    "general", "data_collection", "event_support", "inspection", "live_streaming", "survey", "training",
)

/**
 * A slug outside the known list is shown as the raw slug itself, so an unfamiliar type still has a
 * visible label.
 */
@Composable
private fun missionTypeLabel(slug: String): String = when (slug) {
    "general" -> T(R.string.mission_plan_type_general)
    "data_collection" -> T(R.string.mission_plan_type_data_collection)
    "event_support" -> T(R.string.mission_plan_type_event_support)
    "inspection" -> T(R.string.mission_plan_type_inspection)
    "live_streaming" -> T(R.string.mission_plan_type_live_streaming)
    "survey" -> T(R.string.mission_plan_type_survey)
    "training" -> T(R.string.mission_plan_type_training)
    else -> slug
}

/**
 * Details step of the wizard: title, mission type, flight type, exemption, schedule, notes and
 * additional risks. Flight type and exemption are stored as soon as they are picked; the other
 * fields are kept locally and saved by the commit handed to the host through [onBeforeCommit].
 */
@Composable
fun DetailsBody(
    state: MissionPlanState,
    viewModel: MissionPlanViewModel,
    scrollState: ScrollState,
    paddingValues: PaddingValues,
    showPrevious: Boolean,
    isLastStep: Boolean,
    onBeforeCommit: (commit: () -> Unit) -> Unit,
) {
    val details = state.details
    // Each field is reseeded when the stored value changes, for example after a server preview.
    val title = remember(details?.title) { mutableStateOf(details?.title.orEmpty()) }
    // Missing details or a null type both start as "general".
    val missionType = remember(details?.missionType) { mutableStateOf(details?.missionType ?: "general") }
    // With no stored start, the key stays null, so a later change to scheduleDefaultAnchorMs does
    // not reseed this field.
    val startsAt = remember(details?.startsAt) {
        mutableStateOf(details?.startsAt ?: formatIsoLocal(state.scheduleDefaultAnchorMs))
    }
    // The default end is the anchor plus 60 × 60 × 1000 = 3,600,000 ms, one hour after the default
    // start.
    val endsAt = remember(details?.endsAt) {
        mutableStateOf(details?.endsAt ?: formatIsoLocal(state.scheduleDefaultAnchorMs + 60L * 60L * 1000L))
    }
    // Auto-linking defaults to on when nothing is stored.
    val autoLinkFlights = remember(details?.autoLinkFlights) { mutableStateOf(details?.autoLinkFlights ?: true) }
    val notes = remember(details?.notes) { mutableStateOf(details?.notes.orEmpty()) }
    val additionalRisks = remember(details?.additionalRisks) { mutableStateOf(details?.additionalRisks.orEmpty()) }

    // The commit reads the field states when the host runs it, so it always saves the latest values.
    SideEffect {
        onBeforeCommit {
            // The commit reads the view model's current details, not the captured state, so the
            // flight type, exemption or options stored since recomposition survive the copy. If
            // there are no details yet, an empty Details() is the base.
            val base = viewModel.state.value.details ?: MissionPlanPreviewResponse.Details()
            // copy keeps every field not listed. The title is trimmed only here, so "  Survey  "
            // is edited as typed and saved as "Survey".
            viewModel.setDetails(
                base.copy(
                    title = title.value.trim(),
                    missionType = missionType.value,
                    startsAt = startsAt.value,
                    endsAt = endsAt.value,
                    notes = notes.value,
                    additionalRisks = additionalRisks.value,
                    autoLinkFlights = autoLinkFlights.value,
                ),
            )
        }
    }

    // Both option lists come from the stored details, and null is passed through when there are no
    // details yet.
    val flightOptions = FlightTypeCatalog.options(details?.operationTypeOptions)
    val exemptionOptions = ExemptionCatalog.options(details?.exceptionIssuedOptions)
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(start = wizardSideInset(), top = 16.dp, end = wizardSideInset(), bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        SectionLabel(T(R.string.mission_plan_title_label) + " *")
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = WizardFieldShape,
            colors = wizardFieldColors(),
        )
        // Labels are built in slug order, so a label's index is also its slug's index in
        // MISSION_TYPE_SLUGS.
        SectionLabel(T(R.string.mission_info_label_type))
        val typeLabels = MISSION_TYPE_SLUGS.map { missionTypeLabel(it) }
        // A picked third label has index 2 and becomes "event_support". A label not in the list
        // gives indexOf -1, which coerceAtLeast turns into 0, "general".
        DropDownField(
            label = "",
            current = missionTypeLabel(missionType.value),
            options = typeLabels,
            onSelect = { picked -> missionType.value = MISSION_TYPE_SLUGS[typeLabels.indexOf(picked).coerceAtLeast(0)] },
            modifier = Modifier.fillMaxWidth(),
        )
        SectionLabel(T(R.string.mission_plan_flight_type))
        // The picked option name itself is stored as the flight type, and the field shows
        // state.flightType directly.
        DropDownField(
            label = "",
            current = state.flightType,
            options = flightOptions.map { it.name },
            onSelect = { viewModel.setFlightType(it) },
            modifier = Modifier.fillMaxWidth(),
        )
        SectionLabel(T(R.string.mission_info_label_exemption))
        // A null exemption id is shown as the label for NONE_ID, and a picked label is turned back
        // into an id against the same options.
        DropDownField(
            label = "",
            current = ExemptionCatalog.labelForId(state.exemptionReasonId ?: ExemptionCatalog.NONE_ID, exemptionOptions),
            options = exemptionOptions.map { it.name },
            onSelect = { viewModel.setExemptionReasonId(ExemptionCatalog.idForLabel(it, exemptionOptions)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // The three states themselves are passed, so picker changes land in this step's locals and
        // the commit saves them.
        DetailsScheduleSection(startsAt, endsAt, autoLinkFlights)
        SectionLabel(T(R.string.common_notes))
        // Notes are saved untrimmed, unlike the title.
        OutlinedTextField(
            value = notes.value,
            onValueChange = { notes.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
            shape = WizardFieldShape,
            colors = wizardFieldColors(),
        )
        SectionLabel(T(R.string.mission_info_title_additional_risk))
        OutlinedTextField(
            value = additionalRisks.value,
            onValueChange = { additionalRisks.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2,
            shape = WizardFieldShape,
            colors = wizardFieldColors(),
        )
    }
}

/** Read-only field showing an ISO local date-time as "yyyy-MM-dd HH:mm"; a tap calls [onClick]. */
@Composable
internal fun ScheduleClickField(value: String, onClick: () -> Unit) {
    // SimpleDateFormat uses the device's default time zone. A value that parseIsoLocal cannot read
    // is shown exactly as given.
    val shown = parseIsoLocal(value)?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(it)) } ?: value
    // The Box lets the tap layer below take exactly the text field's size.
    Box(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = shown,
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            shape = WizardFieldShape,
            colors = wizardFieldColors(),
        )
        // A read-only text field still takes the tap for its cursor, so a transparent layer on top
        // receives it instead.
        Box(modifier = Modifier.matchParentSize().clickable(onClick = onClick))
    }
}
