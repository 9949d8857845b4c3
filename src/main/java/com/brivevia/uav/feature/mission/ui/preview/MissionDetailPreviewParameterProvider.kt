/*
 * Turns the sample missions from MissionsPreviewParameterProvider into MissionDetails for Compose
 * previews. Each Mission is mapped field by field, and nullable values get empty or zero defaults.
 * A mission with no documents or events borrows the shared sample lists defined here, and their
 * participant also stands in for a missing creator.
 */
package com.brivevia.uav.feature.mission.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.Approval
import com.brivevia.uav.core.common.models.Coordinates
import com.brivevia.uav.core.common.models.Document
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.common.models.EventLog
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionDetails
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.models.Risk

/**
 * The sample missions of [MissionsPreviewParameterProvider] in their detail form, each with the
 * same two documents and three events.
 */
class MissionDetailPreviewParameterProvider : PreviewParameterProvider<List<MissionDetails>> {
    /**
     * Only the first list of the missions provider is used, so previews get exactly one parameter:
     * that list, converted mission by mission in its order.
     */
    override val values: Sequence<List<MissionDetails>> =
        sequenceOf(MissionsPreviewParameterProvider().values.first().map { it.toPreviewDetails() })
}

private val previewUploader = Participant(
    identifier = "371396_0",
    name = "Samuel Archer",
    profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
    role = "Mission Commander"
)

/**
 * Fallback for missions whose documents list is empty; a mission with any documents keeps only its
 * own.
 */
private val previewDocuments = listOf(
    Document(
        fileName = "Site_Survey.pdf",
        url = "https://example.com/documents/Site_Survey.pdf",
        type = "pdf",
        notes = "Survey of the launch and landing area.",
        source = "Mission",
        uploadedBy = previewUploader,
        uploadedDate = "Feb 6th, 2025",
        uploadedTimeEpoch = 1738861200,
        expiration = null,
        sizeInBytes = "248312"
    ),
    Document(
        fileName = "Airspace_Map.png",
        url = "https://example.com/documents/Airspace_Map.png",
        type = "png",
        notes = null,
        source = "Mission",
        uploadedBy = previewUploader,
        uploadedDate = "Feb 6th, 2025",
        uploadedTimeEpoch = 1738864800,
        expiration = null,
        sizeInBytes = "91544"
    )
)

/**
 * Fallback for missions whose missionEvents list is empty, in the same way as the documents.
 */
private val previewEvents = listOf(
    EventLog("Mission created.", "Samuel Archer", 1738857600, "Feb 6th, 2025 04:00PM"),
    EventLog("Mission approval requested.", "Samuel Archer", 1738945800, "Feb 7th, 2025 04:30PM"),
    EventLog("Mission approved by Mission Commander.", "Samuel Archer", 1738947300, "Feb 7th, 2025 04:55PM")
)

/**
 * Nullable strings become empty, nullable heights become 0 and a missing distance becomes 0.0.
 * autoLinkFlights becomes true only when it equals 1, so 0, 2 or null give false.
 * nearestAirportInMeters is widened to Double, and mapDetails is always empty. A missing location
 * falls back to one fixed coordinate pair, and a missing approval to one with nothing requested or
 * required.
 */
private fun Mission.toPreviewDetails() = MissionDetails(
    missionHash = missionHash,
    title = title,
    description = description.orEmpty(),
    additionalRisk = additionalRisk.orEmpty(),
    addressLine1 = addressLine1.orEmpty(),
    addressLine2 = addressLine2.orEmpty(),
    coordinates = coordinates ?: Coordinates(32.0809, -81.0912),
    startTimeEpoch = startTimeEpoch,
    durationInSeconds = durationInSeconds,
    distanceAwayInMeters = distanceAwayInMeters ?: 0.0,
    status = status,
    risk = risk ?: Risk(),
    type = type.orEmpty(),
    operationType = operationType.orEmpty(),
    operationHeightInFeet = operationHeightInFeet ?: 0,
    operationHeightMaxInFeet = operationHeightMaxInFeet ?: 0,
    autoLinkFlights = autoLinkFlights == 1,
    nearestAirportInMeters = nearestAirportInMeters?.toDouble() ?: 0.0,
    exemption = exemption.orEmpty(),
    mapDetails = emptyList(),
    advisories = advisories.orEmpty(),
    laanc = laanc.orEmpty(),
    createdBy = createdBy ?: previewUploader,
    participants = participants,
    equipment = equipment ?: Equipment(),
    approval = approval ?: Approval(requested = false, required = false, records = emptyList(), approvalHistory = emptyList()),
    documents = documents.ifEmpty { previewDocuments },
    events = missionEvents.ifEmpty { previewEvents }
)
