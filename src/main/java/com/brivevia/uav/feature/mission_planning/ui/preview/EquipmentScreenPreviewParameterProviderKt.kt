/*
 * Holds the fixed sample data read by the equipment previews: the six-step planning list, a LAANC
 * value marked required, and a catalogue of three drones. Because these live in an object, its
 * properties are built once, on first access. The same instances are then handed to every scenario
 * that reads them.
 */
package com.brivevia.uav.feature.mission_planning.ui.preview

import com.brivevia.uav.core.common.models.Drone
import com.brivevia.uav.core.common.models.MissionPlanningStep
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse

/**
 * Being internal, these values stay within the module. The LAANC and location previews each keep
 * their own copy of an equal step list, so changing this one leaves theirs unchanged.
 */
internal object EquipmentScreenPreviewParameterProviderKt {

    /** Step list used by the equipment previews. */
    val FULL_STEP_LIST = listOf(
        MissionPlanningStep(id = "details",      name = "Details",      required = true),
        MissionPlanningStep(id = "location",     name = "Location",     required = true),
        MissionPlanningStep(id = "participants", name = "Participants", required = true),
        MissionPlanningStep(id = "equipment",    name = "Equipment",    required = true),
        MissionPlanningStep(id = "checklist",    name = "Checklist",    required = true),
        MissionPlanningStep(id = "approvals",    name = "Approvals",    required = true),
    )

    /**
     * A single Laanc instance shared by all three equipment scenarios. Only required is set, so
     * any other field keeps its default.
     */
    val LAANC_REQUIRED = MissionPlanPreviewResponse.Laanc(required = true)

    /**
     * Catalogue offered by every equipment scenario. Two drones are cleared to fly, and the third,
     * id 3, is grounded and due for maintenance, with a note. This gives the screen a
     * non-operational entry to list.
     */
    val previewDrones: List<Drone> = listOf(
        Drone(
            id = "1",
            name = "DJI Avata 360",
            model = "Avata 360",
            brand = "DJI",
            airworthiness = "Good to fly",
            operational = "Operational",
            printedSerial = "AVT360-001",
            internalSerial = "1581F4ABC123",
            remoteID = "RID-0001",
            registration = "N-12345",
            purchased = "2024-01-15",
            notes = "",
        ),
        Drone(
            id = "2",
            name = "Mavic 3 Pro",
            model = "Mavic 3 Pro",
            brand = "DJI",
            airworthiness = "Good to fly",
            operational = "Operational",
            printedSerial = "MAV3P-002",
            internalSerial = "1581F4DEF456",
            remoteID = "RID-0002",
            registration = "N-67890",
            purchased = "2023-04-15",
            notes = "",
        ),
        Drone(
            id = "3",
            name = "Skydio 2+",
            model = "2+",
            brand = "Skydio",
            airworthiness = "Maintenance due",
            operational = "Grounded",
            printedSerial = "SKY2P-003",
            internalSerial = "SKYDIO987654",
            remoteID = "RID-0003",
            registration = "N-11223",
            purchased = "2021-11-20",
            notes = "Awaiting propeller replacement",
        ),
    )
}
