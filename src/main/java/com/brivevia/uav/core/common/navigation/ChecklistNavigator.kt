/*
 * Declares navigation entry points that start checklist screens from a Context: by form hash, by a
 * list of types within a mission, or for a completed checklist.
 */
package com.brivevia.uav.core.common.navigation

import android.content.Context
import com.brivevia.uav.core.common.models.MissionChecklistRef

/**
 * Navigation service for launching checklist flows.
 */
interface ChecklistNavigator {
    fun openChecklistByHash(context: Context, formHash: String, missionHash: String? = null)
    fun openChecklistFlow(context: Context, types: List<String>, missionHash: String, title: String? = null)
    fun openCompletedChecklist(context: Context, checklist: MissionChecklistRef, missionHash: String)
}
