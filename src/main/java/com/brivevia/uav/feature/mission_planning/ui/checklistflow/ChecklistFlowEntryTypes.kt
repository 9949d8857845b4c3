package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Checklist type picker. */
internal class ChecklistFlowEntryTypes(
    private val types: List<String>,
    private val activity: ChecklistFlowActivity,
    private val nav: NavHostController,
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Cancel finishes the activity without popping. Picking a type opens the form picker with
        // no reference arguments, so they arrive blank.
        SelectChecklistTypeScreen(
            types = types,
            onCancel = { activity.finish() },
            onPicked = { type -> nav.navigate("selectForm/$type") },
            composer,
            8,
        )
    }
}
