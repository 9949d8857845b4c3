/*
 * Turns checklist navigation requests into launches of two activities. Open and in-progress
 * checklists go to the flow activity, and finished ones go to the completed-checklist view. No
 * state is kept between calls.
 */
package com.brivevia.uav.app.navigation

import android.content.Context
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.models.MissionChecklistJson
import com.brivevia.uav.core.common.models.MissionChecklistRef
import com.brivevia.uav.core.common.navigation.ChecklistNavigator
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import javax.inject.Inject

class ChecklistNavigatorImpl @Inject constructor() : ChecklistNavigator {

    override fun openChecklistByHash(context: Context, formHash: String, missionHash: String?) {
        // Opening a form by hash uses the post-mission form type.
        ChecklistFlowActivity.startForForm(
            context,
            formHash,
            missionHash,
            context.getString(R.string.app_form_type_post_mission)
        )
    }

    /**
     * The list of types, the mission hash and the optional title are forwarded unchanged. The form
     * type is chosen only in the by-hash path.
     */
    override fun openChecklistFlow(context: Context, types: List<String>, missionHash: String, title: String?) {
        ChecklistFlowActivity.startForTypes(context, types, missionHash, title)
    }

    /**
     * The checklist reference is encoded to JSON text by MissionChecklistJson before launch, so
     * the activity receives a string rather than the object.
     */
    override fun openCompletedChecklist(context: Context, checklist: MissionChecklistRef, missionHash: String) {
        CompletedChecklistActivity.start(
            context,
            MissionChecklistJson.encode(checklist),
            missionHash
        )
    }
}
