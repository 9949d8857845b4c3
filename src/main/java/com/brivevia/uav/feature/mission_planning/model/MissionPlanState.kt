package com.brivevia.uav.feature.mission_planning.model

import com.brivevia.uav.core.common.interfaces.ChecklistFormSummary
import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.api.Pilot

/**
 * Aggregate UI state for the mission planning flow.
 */
data class MissionPlanState(
    val missionHash: String? = null,
    val clientRequestId: String = "",
    val scheduleDefaultAnchorMs: Long = System.currentTimeMillis(),
    val hasUserEdits: Boolean = false,
    val approverAvatarsByIdentifier: Map<String, String> = emptyMap(),
    val configuredSteps: List<MissionPlanningStep> = emptyList(),
    /** Whether LAANC is available; defaults to true. */
    val laancAvailable: Boolean = true,
    val details: MissionPlanPreviewResponse.Details? = null,
    val location: MissionPlanPreviewResponse.Location? = null,
    val participants: List<MissionPlanPreviewResponse.Participant> = emptyList(),
    val availableRoles: List<MissionPlanPreviewResponse.Role> = emptyList(),
    val equipment: MissionPlanPreviewResponse.Equipment? = null,
    val approvals: MissionPlanPreviewResponse.Approvals? = null,
    /** Selected flight type id; null when unset. */
    val flightType: String? = null,
    val exemptionReasonId: String? = null,
    /** Whether the location polygon was placed at the device's position. */
    val locationPolygonCenteredOnDevice: Boolean = false,
    val locationLocalMapGeometry: MapGeometry? = null,
    /** Map camera for the location step. */
    val locationMapCamera: LocationMapCamera? = null,
    val laanc: MissionPlanPreviewResponse.Laanc = MissionPlanPreviewResponse.Laanc(false),
    /** Steps marked as completed. */
    val completedSteps: Set<MissionPlanStep> = emptySet(),
    /** Set once default participants have been seeded. */
    val participantsDefaultSeeded: Boolean = false,
    /** Selected equipment ids. */
    val equipmentSelectionIds: List<String> = emptyList(),
    /** Thumbnail URL per equipment id. */
    val equipmentThumbnails: Map<String, String> = emptyMap(),
    /** Known drones keyed by id. */
    val droneCatalog: Map<String, Drone> = emptyMap(),
    /** Pilots available for the participants step. */
    val pilotRoster: List<Pilot> = emptyList(),
    /** Ids of steps with unsynced edits. */
    val dirtyStepIds: Set<String> = emptySet(),
    /** Forms eligible for each checklist step, keyed by config index. */
    val checklistOptionsByConfigIndex: Map<Int, List<ChecklistFormSummary>> = emptyMap(),
    val isLoadingChecklists: Boolean = false,
    /** Zero-based ordinal of the current checklist. */
    val currentChecklistOrdinal: Int = 0,
    /** Selected form id per checklist step, keyed by step index. */
    val checklistSelections: Map<Int, String> = emptyMap(),
    val heldChecklists: Map<String, String> = emptyMap(),
    val checklistDrafts: Map<String, String> = emptyMap(),
    /** True while a preview sync is in progress. */
    val isSyncingPreview: Boolean = false,
    /** Error from the last failed preview sync. */
    val previewSyncError: String? = null,
    /** True while the plan is being finalized. */
    val isFinalizing: Boolean = false,
    val finalizeError: String? = null
)
