/*
 * Renders the form picker for one checklist type, turning the optional reference arguments into
 * nullable values and choosing where a picked form leads. In hub mode, when the activity has no
 * mission and the type is in MISSION_SCOPED_TYPES, the next route is the mission picker with the
 * encoded form name. Every other case goes straight to the fill route.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Form picker for the chosen type; receives optional reference args. */
internal class ChecklistFlowEntryForm(
    private val nav: NavHostController,
    private val activity: ChecklistFlowActivity,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val type = entry.arguments?.getString("type") ?: ""
        val refId = entry.arguments?.getString("refId") ?: ""
        val refName = entry.arguments?.getString("refName") ?: ""
        val refIdArg = refId.takeIf { it.isNotBlank() }
        // Blank values become null, and the name is also dropped when refId is "0", so refId "0"
        // always yields a null reference name.
        val refNameArg = refName.takeIf { it.isNotBlank() && refId != "0" }
        SelectChecklistFormScreen(
            checklistType = type,
            onBack = { if (!nav.popBackStack()) activity.finish() },
            onPickForm = { formHash, formName, andProceed ->
                // In hub mode, a mission-scoped type without a mission goes to the mission
                // picker first; otherwise straight to the fill screen.
                val route = if (
                    activity.isHubMode &&
                    activity.missionHash.isNullOrBlank() &&
                    type in ChecklistFlowActivity.MISSION_SCOPED_TYPES
                ) {
                    "selectMission/$formHash?formName=${Uri.encode(formName)}"
                } else {
                    "fill/$formHash"
                }
                nav.navigate(route) {
                    // With andProceed, this form picker's entry is popped before navigating, so
                    // Back from the next screen skips it.
                    if (andProceed) popUpTo("selectForm/{type}?refId={refId}&refName={refName}") { inclusive = true }
                }
            },
            referenceId = refIdArg,
            referenceName = refNameArg,
        )
    }
}
