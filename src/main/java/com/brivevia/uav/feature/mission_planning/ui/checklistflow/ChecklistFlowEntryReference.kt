/*
 * Renders the reference picker for the type in the route arguments. A picked reference is stored
 * on the activity as a ChecklistFormReference. It is then passed, URI-encoded, as refId and
 * refName to the form picker route for the same type.
 */
package com.brivevia.uav.feature.mission_planning.ui.checklistflow

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brivevia.uav.core.common.interfaces.ChecklistFormReference

/** Reference picker. */
internal class ChecklistFlowEntryReference(
    private val nav: NavHostController,
    private val activity: ChecklistFlowActivity,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val type = entry.arguments?.getString("type") ?: ""
        SelectChecklistReferenceScreen(
            checklistType = type,
            onBack = { if (!nav.popBackStack()) activity.finish() },
            onPickReference = { refId, refName, andProceed ->
                // Remember the picked reference on the activity.
                activity.lastPickedReference = ChecklistFormReference(refId, refName)
                nav.navigate("selectForm/$type?refId=${Uri.encode(refId)}&refName=${Uri.encode(refName)}") {
                    // Without andProceed the reference picker stays on the stack, so Back from the
                    // form picker returns to it.
                    if (andProceed) {
                        // Proceed: drop the reference picker from the back stack.
                        popUpTo("selectReference/{type}") { inclusive = true }
                    }
                }
            },
        )
    }
}
