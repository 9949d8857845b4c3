package com.brivevia.uav.feature.mission_planning.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.core.localization.T
import com.brivevia.uav.feature.mission_planning.model.MissionPlanState
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.components.wizardSideInset

/**
 * True when the configured step at [configuredIndex] is required and not yet done. A checklist
 * row is done once the form selected for it has a held response; the other steps follow
 * [MissionPlanState.completedSteps].
 */
internal fun isRequiredAndMissing(state: MissionPlanState, cfg: MissionPlanningStep, configuredIndex: Int): Boolean {
    if (!cfg.required) return false
    val step = MissionPlanStep.fromCanonicalId(cfg.id) ?: return false
    return if (step == MissionPlanStep.CHECKLIST) {
        val selected = state.checklistSelections[configuredIndex]
        selected.isNullOrBlank() || selected !in state.heldChecklists
    } else {
        step !in state.completedSteps
    }
}

/** Number of configured steps that are required and not yet done. */
fun pendingActionCount(state: MissionPlanState): Int =
    state.configuredSteps.withIndex().count { (index, cfg) -> isRequiredAndMissing(state, cfg, index) }

/** The plan can be finished once no required step is pending. */
fun isFinishReady(state: MissionPlanState): Boolean = pendingActionCount(state) == 0

/**
 * The overview hub: one row per configured step, in the configured order, each opening its step;
 * a reset action at the end starts a fresh draft.
 */
@Composable
fun OverviewBody(
    state: MissionPlanState,
    scrollState: ScrollState,
    padding: PaddingValues,
    onSectionTap: (MissionPlanStep, Int) -> Unit,
    onRefresh: () -> Unit,
) {
    // Rows whose id maps to no wizard step are left out; the index stays that of configuredSteps.
    val visible = state.configuredSteps.mapIndexedNotNull { index, cfg ->
        MissionPlanStep.fromCanonicalId(cfg.id)?.let { Triple(cfg, it, index) }
    }
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(start = wizardSideInset(), top = 16.dp, end = wizardSideInset(), bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        visible.forEach { (cfg, step, index) ->
            val missing = isRequiredAndMissing(state, cfg, index)
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSectionTap(step, index) },
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceContainerLowest,
            ) {
                OverviewRowContent(step, cfg, state, index, missing)()
            }
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            TextButton(onClick = onRefresh) {
                Text(T(R.string.common_timer_reset), style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

/** One overview row: status icon, step name, a summary of what the step holds, and a chevron. */
@Composable
internal fun OverviewRowSummary(
    step: MissionPlanStep,
    cfg: MissionPlanningStep,
    state: MissionPlanState,
    configuredIndex: Int,
    isRequiredAndMissing: Boolean,
) {
    val done = if (step == MissionPlanStep.CHECKLIST) {
        state.checklistSelections[configuredIndex]?.let { it in state.heldChecklists } == true
    } else {
        step in state.completedSteps
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        when {
            done -> Icon(Icons.Rounded.CheckCircle, null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(22.dp))
            isRequiredAndMissing -> Icon(Icons.Rounded.ErrorOutline, null, tint = MaterialTheme.colorScheme.error, modifier = Modifier.size(22.dp))
            else -> Icon(Icons.Rounded.RadioButtonUnchecked, null, tint = MaterialTheme.colorScheme.outline, modifier = Modifier.size(22.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(cfg.name, style = MaterialTheme.typography.titleSmall)
            val summary = overviewSummary(step, state, configuredIndex)
            Text(
                summary ?: if (isRequiredAndMissing) T(R.string.mission_plan_required) else T(R.string.mission_plan_not_set),
                style = MaterialTheme.typography.bodySmall,
                color = if (summary == null && isRequiredAndMissing) MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Icon(Icons.Filled.ChevronRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** What the step holds, in one line; null when it holds nothing yet. */
@Composable
private fun overviewSummary(step: MissionPlanStep, state: MissionPlanState, configuredIndex: Int): String? = when (step) {
    MissionPlanStep.DETAILS -> state.details?.title?.takeIf { it.isNotBlank() }
    MissionPlanStep.LOCATION -> state.location?.let { loc ->
        loc.address?.takeIf { it.isNotBlank() }
            ?: if (loc.centerLat != null && loc.centerLng != null) String.format("%.5f, %.5f", loc.centerLat, loc.centerLng) else null
    }
    MissionPlanStep.PARTICIPANTS -> state.participants.mapNotNull { it.name?.takeIf(String::isNotBlank) }
        .takeIf { it.isNotEmpty() }?.joinToString(", ")
    MissionPlanStep.EQUIPMENT -> state.equipment?.drones.orEmpty().map { it.name ?: it.droneId.orEmpty() }
        .takeIf { it.isNotEmpty() }?.joinToString(", ")
    MissionPlanStep.CHECKLIST -> state.checklistSelections[configuredIndex]?.let { formId ->
        state.checklistOptionsByConfigIndex[configuredIndex]?.firstOrNull { it.id == formId }?.name ?: formId
    }
    MissionPlanStep.APPROVALS -> state.approvals?.approvers.orEmpty().mapNotNull { it.name?.takeIf(String::isNotBlank) }
        .takeIf { it.isNotEmpty() }?.joinToString(", ")
    MissionPlanStep.OVERVIEW, MissionPlanStep.LAANC_PREVIEW -> null
}
