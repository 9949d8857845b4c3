/*
 * Bundles every attribute of one mission into a single read-only value, nesting other model types
 * for location, risk, creator, participants, equipment, approval, documents and events.
 */
package com.brivevia.uav.core.common.models

/**
 * As a data class, equals, hashCode, toString and copy use all constructor properties. Every
 * property is a non-null val with no default, so each must be given when an instance is built.
 */
data class MissionDetails(
    val missionHash: String,
    val title: String,
    val description: String,
    val additionalRisk: String,
    val addressLine1: String,
    val addressLine2: String,
    val coordinates: Coordinates,
    val startTimeEpoch: Long,
    val durationInSeconds: Int,
    val distanceAwayInMeters: Double,
    val status: String,
    val risk: Risk,
    val type: String,
    val operationType: String,
    val operationHeightInFeet: Int,
    val operationHeightMaxInFeet: Int,
    val autoLinkFlights: Boolean,
    val nearestAirportInMeters: Double,
    val exemption: String,
    val mapDetails: List<MapDetail>,
    val advisories: String,
    val laanc: String,
    val createdBy: User,
    val participants: List<Participant>,
    val equipment: Equipment,
    val approval: Approval,
    val documents: List<Document>,
    val events: List<EventLog>
)
