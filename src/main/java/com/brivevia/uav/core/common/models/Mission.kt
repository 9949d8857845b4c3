/*
 * Holds one mission as an immutable value: an identifying hash, title, start time and duration,
 * status, location, flight heights, people, equipment, approval, documents, event log and
 * checklist state. As a data class it gets equality, hashing, toString and copy from these
 * constructor properties, so a changed mission is a new instance made with copy.
 */
package com.brivevia.uav.core.common.models

/**
 * Only missionHash, title, startTimeEpoch, durationInSeconds and status have no default. A mission
 * built with just those has an empty userId, distanceAwayInMeters of 0.0, empty participant,
 * document and event lists, all three boolean flags false, a new MissionChecklists, and null for
 * everything else.
 */
data class Mission(
    val missionHash: String,
    val userId: String = "",
    val title: String,
    val startTimeEpoch: Long,
    val durationInSeconds: Int,
    val distanceAwayInMeters: Double? = 0.0,
    val missionThumbnail: String? = null,
    val status: String,
    val status_en: String? = null,
    val risk: Risk? = null,
    val participants: List<Participant> = emptyList(),
    val description: String? = null,
    val additionalRisk: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val coordinates: Coordinates? = null,
    val formattedStartTime: String? = null,
    val formattedStartDate: String? = null,
    val timezoneName: String? = null,
    val type: String? = null,
    val operationType: String? = null,
    val operationHeightInFeet: Int? = null,
    val operationHeightMaxInFeet: Int? = null,
    val autoLinkFlights: Int? = null,
    val nearestAirportInMeters: Int? = null,
    val exemption: String? = null,
    val missionKML: String? = null,
    val laanc: String? = null,
    val createdBy: Participant? = null,
    val equipment: Equipment? = null,
    val approval: Approval? = null,
    val documents: List<Document> = emptyList(),
    val advisories: String? = null,
    val missionEvents: List<EventLog> = emptyList(),
    val allowMobileMissionControl: Boolean = false,
    val autoOpenChecklist: Boolean = false,
    val postMissionChecklistComplete: Boolean = false,
    val postMissionChecklistHash: String? = null,
    val checklists: MissionChecklists = MissionChecklists()
)
