/*
 * Renders the type picker over the given list; Back finishes the activity instead of popping, and
 * a picked type opens the form picker without reference arguments.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Checklist type picker. */
internal class ChecklistFlowEntryTypes(
    private val types: List<String>,
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        SelectChecklistTypeScreen(
            types = types,
            onBack = { activity.finish() },
            onPickType = { type -> nav.navigate("selectForm/$type") },
        )
    }
}
