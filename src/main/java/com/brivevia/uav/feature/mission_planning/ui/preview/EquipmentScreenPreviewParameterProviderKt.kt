package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * This object keeps its own copy of FULL_STEP_LIST and LAANC_REQUIRED. The LAANC and location
 * files have separate objects with the same names, so editing one list leaves the others
 * unchanged.
 */
internal object EquipmentScreenPreviewParameterProviderKt {

    /** Step list used by the equipment previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      title = "Details",      isRequired = true),
        MissionPlanningStep(id = "location",     title = "Location",     isRequired = true),
        MissionPlanningStep(id = "participants", title = "Participants", isRequired = true),
        MissionPlanningStep(id = "equipment",    title = "Equipment",    isRequired = true),
        MissionPlanningStep(id = "checklist",    title = "Checklist",    isRequired = true, templateType = null, null),
        MissionPlanningStep(id = "approvals",    title = "Approvals",    isRequired = true),
    )

    /**
     * Only required is set here. Every other LAANC field keeps its default.
     */
    val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(required = true)

    /**
     * Ids "1" to "3" are the keys the provider's selected drones refer to. The third drone is the
     * only one that is grounded with non-empty maintenance notes, so the previews include a drone
     * that is not ready to fly.
     */
    val previewDrones: List<Drone> = listOf(
        Drone(
            id = "1",
            displayName = "DJI Avata 360",
            model = "Avata 360",
            manufacturer = "DJI",
            status = "Good to fly",
            operationalStatus = "Operational",
            serialNumber = "AVT360-001",
            flightControllerSN = "1581F4ABC123",
            remoteIdSerial = "RID-0001",
            registrationId = "N-12345",
            nextInspectionDue = "2024-01-15",
            lastMaintenanceNotes = "",
        ),
        Drone(
            id = "2",
            displayName = "Mavic 3 Pro",
            model = "Mavic 3 Pro",
            manufacturer = "DJI",
            status = "Good to fly",
            operationalStatus = "Operational",
            serialNumber = "MAV3P-002",
            flightControllerSN = "1581F4DEF456",
            remoteIdSerial = "RID-0002",
            registrationId = "N-67890",
            nextInspectionDue = "2023-04-15",
            lastMaintenanceNotes = "",
        ),
        Drone(
            id = "3",
            displayName = "Skydio 2+",
            model = "2+",
            manufacturer = "Skydio",
            status = "Maintenance due",
            operationalStatus = "Grounded",
            serialNumber = "SKY2P-003",
            flightControllerSN = "SKYDIO987654",
            remoteIdSerial = "RID-0003",
            registrationId = "N-11223",
            nextInspectionDue = "2021-11-20",
            lastMaintenanceNotes = "Awaiting propeller replacement",
        ),
    )
}
