package com.brivevia.uav.core.common.interfaces

import android.location.Location

/** Lists the checklist forms (and reference records) the operator can fill in. */
interface ChecklistListProvider {
    /** Returns the checklist forms of the given [checklistType], optionally for one reference record. */
    suspend fun listChecklistForms(
        checklistType: String,
        referenceId: String? = null,
        referenceName: String? = null,
    ): List<ChecklistFormSummary>

    /** Returns the reference records of a [checklistType]. */
    suspend fun listChecklistReferences(checklistType: String): List<ChecklistFormReference>

    /** Returns recently recorded missions; null when they could not be loaded. */
    suspend fun listRecentMissions(savedDeviceLocation: Location?): List<ChecklistMissionSummary>?

    /** Returns the persisted Pre-Flight form selection, or null. */
    fun getPreflightFormSelection(): PreflightFormSelection?

    /** Stores the Pre-Flight form selection for reuse on a later screen open. */
    fun recordPreflightFormSelection(selection: PreflightFormSelection)

    /** Forgets the stored Pre-Flight form selection. */
    fun clearPreflightFormSelection()
}
