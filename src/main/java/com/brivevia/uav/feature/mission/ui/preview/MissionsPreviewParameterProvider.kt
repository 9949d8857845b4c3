/*
 * Supplies fixed Mission data for Compose previews of mission lists and mission details. The
 * provider returns a sequence holding one list of eight missions, so each preview using it renders
 * once with all of them. The first mission fills nearly every field, including description,
 * address lines, thumbnail, maximum height, equipment with one drone, and an approval with records
 * and history. The other missions set only core fields and leave the rest to explicit nulls or to
 * the Mission constructor's defaults, which must exist because those arguments are omitted.
 * Together the two shapes give previews both a full and a sparse mission.
 */
package com.brivevia.uav.feature.mission.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.Approval
import com.brivevia.uav.core.common.models.ApprovalLog
import com.brivevia.uav.core.common.models.ApprovalRecord
import com.brivevia.uav.core.common.models.Equipment
import com.brivevia.uav.core.common.models.Mission
import com.brivevia.uav.core.common.models.MissionDrone
import com.brivevia.uav.core.common.models.Participant
import com.brivevia.uav.core.common.models.Risk

/**
 * Entries cover several approval combinations. In some, required and requested are both true and
 * records and approvalHistory are filled. In others, both flags are false and both lists are
 * empty. One entry has required false, requested true and empty lists. ApprovalRecord participants
 * omit color and profileImage, so how they render depends on Participant's defaults. Participant
 * color strings appear both with a leading '#' ("#3030FF") and without it ("3030FF", "800080"), so
 * any color parsing exercised by these previews receives both forms. ApprovalLog.notes is nullable
 * and is null in two of the logs.
 */
class MissionsPreviewParameterProvider : PreviewParameterProvider<List<Mission>> {
    /**
     * Every mission uses durationInSeconds = 18000, which is 5 h (18000 / 3600). The end is
     * startTimeEpoch plus the duration; for the first mission that is 1738947600 + 18000 =
     * 1738965600. Approval logs can fall on either side of the start. The first mission's last
     * log, at 1738947300, is 300 s before its start, while the third mission's rejection log, at
     * 1738956600, is 1800 s after its start of 1738954800. Risk score and rating are given as a
     * pair and not derived here: 73 and 61 are High, 40 is Medium and 19 is Low. All eight
     * missionHash values in this list are distinct.
     */
    override val values: Sequence<List<Mission>> =
        sequenceOf(
            listOf(
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYw",
                    title = "Tracking the Spread of Wildfires in Real Time",
                    startTimeEpoch = 1738947600,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 0.3,
                    missionThumbnail = "https://app.uavportal.example/draw-path/view-thumbnail?missioncombo=VAJTBlNUB1JdT1AHXgVaAE9UWkoaAlIGCgIBBwwBGBkHXVpYUFoGUQACBwlYBQtWAAYIBAMMUFxfU1ZbUANaBgA=&image_width=64&image_height=64&clear_map=1",
                    status = "Pending Approval",
                    risk = Risk(
                        score = 61,
                        rating = "High"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "154_0",
                            name = "Evan Stone",
                            role = "Pilot-in-Command",
                            profileImage = "https://ui-avatars.com/api/?name=E+S&size=250",
                            color = "#6C33FF",
                        ),
                        Participant(
                            identifier = "371396_0",
                            name = "Samuel Archer",
                            role = "Mission Commander",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            color = "#00FFFF"
                        ),
                        Participant(
                            identifier = "393201_0",
                            name = "Tyler Hunt",
                            role = "Safety Officer",
                            profileImage = "https://ui-avatars.com/api/?name=T+H&size=250",
                            color = "#32CD32"
                        ),
                        Participant(
                            identifier = "454991_0",
                            name = "Ryan Hayes",
                            role = "Sensor Operator",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            color = "#9932CC"
                        ),
                        Participant(
                            identifier = "401222_0",
                            name = "Ted Nash",
                            role = "Visual Observer",
                            profileImage = "https://ui-avatars.com/api/?name=T+N&size=250",
                            color = "#FF6347"
                        ),
                        Participant(
                            identifier = "401223_0",
                            name = "Julia Sands",
                            role = "Visual Observer",
                            profileImage = "https://ui-avatars.com/api/?name=J+S&size=250",
                            color = "#FFA07A"
                        ),
                        Participant(
                            identifier = "401224_0",
                            name = "Walt Reyes",
                            role = "Instructor",
                            profileImage = "https://ui-avatars.com/api/?name=W+R&size=250",
                            color = "#FFD700"
                        ),
                        Participant(
                            identifier = "401225_0",
                            name = "Joan Mills",
                            role = "Payload Operator",
                            profileImage = "https://ui-avatars.com/api/?name=J+M&size=250",
                            color = "#D3D3D3"
                        )
                    ),
                    description = "1) Pre-flight & Post-flight Checklist – Ensuring all hardware, firmware, and safety measures are confirmed.\n" +
                            "2) Geo-fencing & Altitude Limits – Pre-set altitude restrictions to comply with FAA regulations and farm airspace.\n" +
                            "3) Emergency Failsafe Procedures – Pre-programmed return-to-home (RTH) and manual control override in case of GPS loss or connectivity issues.\n" +
                            "4) Biosecurity Protocols – Disinfecting drone landing gear before and after operations to prevent contamination.\n" +
                            "5) Observer & Spotter Deployment – Ground personnel will monitor flight safety and communicate potential hazards.\n" +
                            "6) Livestock Safety Measures – Avoidance of aggressive maneuvers or sudden noise that could disturb animals.\n" +
                            "7) Data Encryption & Secure Storage – Protecting sensitive farm information and compliance with privacy guidelines.",
                    addressLine1 = "1234 Smith St.",
                    addressLine2 = "Savannah, GA 31302, United States",
                    type = "Emergency Response",
                    operationHeightMaxInFeet = 200,
                    equipment = Equipment(
                        drones = listOf(
                            MissionDrone(
                                id = "d7cf95be34d3737ebb69bf05433ded17",
                                userUniqueId = "drone_user_123",
                                name = "EVO 2_1477",
                                model = "EVO2",
                                brand = "Autel Robotics",
                                airworthiness = "Good to fly",
                                operational = true,
                                printedSerial = "HV5920271477",
                                registration = "N/A",
                                remoteID = "RID-US-X7V9L0M3N2P",
                                purchased = "Dec 2nd, 2020",
                                notes = "Equipped with thermal camera.",
                                image = "https://test.uavportal.example/images/drones/autel_evo2.png",
                                imageThumbnail = "https://test.uavportal.example/images/drones-transparent/autel_evo2.png"
                            )
                        )
                    ),
                    approval = Approval(
                        required = true,
                        requested = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "371396_0",
                                    name = "Samuel Archer",
                                    role = "Mission Commander",
                                    profileImage = "https://ui-avatars.com/api/?name=S+A&size=250"
                                ),
                                status = "Approved"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "393201_0",
                                    name = "Tyler Hunt",
                                    role = "Safety Officer",
                                    profileImage = "https://ui-avatars.com/api/?name=T+H&size=250"
                                ),
                                status = "More Info Requested"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "154_0",
                                    name = "Evan Stone",
                                    role = "Pilot-in-Command",
                                    profileImage = "https://ui-avatars.com/api/?name=E+S&size=250"
                                ),
                                status = "Pending"
                            )
                        ),
                        approvalHistory = listOf(
                            ApprovalLog(
                                message = "Mission approval requested.",
                                formattedTime = "Feb 7, 2025 09:30 AM",
                                epoch = 1738945800,
                                by = "Samuel Archer",
                                email = "samuel.archer@example.com",
                                notes = "Please provide more information about the mission."
                            ),
                            ApprovalLog(
                                message = "Sam Archer requested more information as a Safety Officer.",
                                formattedTime = "Feb 7, 2025 09:45 AM",
                                epoch = 1738946700,
                                by = "Tyler Hunt",
                                email = "tyler.hunt@example.com",
                                notes = "Please clarify the specific airspace boundaries and confirm NOTAM filing."
                            ),
                            ApprovalLog(
                                message = "Mission approved by Mission Commander.",
                                formattedTime = "Feb 7, 2025 09:55 AM",
                                epoch = 1738947300,
                                by = "Samuel Archer",
                                email = "samuel.archer@example.com",
                                notes = "All requested information has been updated in the mission plan. Proceeding with approval."
                            )
                        )
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYx",
                    title = "Assessing Structural Integrity After Natural Disasters",
                    startTimeEpoch = 1738951200,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 0.0,
                    status = "Pending Approval",
                    risk = Risk(
                        score = 40,
                        rating = "Medium"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "154_0",
                            name = "Evan Stone",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=E+S&size=250",
                            color = "3030FF"
                        )
                    ),
                    type = "Inspection",
                    equipment = null,
                    approval = Approval(
                        required = false,
                        requested = false,
                        records = emptyList(),
                        approvalHistory = emptyList()
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY2",
                    title = "Mapping Remote Terrain for Navigation",
                    startTimeEpoch = 1738954800,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 5.6,
                    status = "Rejected",
                    risk = Risk(
                        score = 73,
                        rating = "High"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            color = "800080"
                        )
                    ),
                    type = "Surveying",
                    equipment = null,
                    approval = Approval(
                        required = true,
                        requested = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "371396_0",
                                    name = "Sam Archer",
                                    role = "Pilot"
                                ),
                                status = "Submitted"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "manager_001",
                                    name = "Mission Oversight",
                                    role = "Manager"
                                ),
                                status = "Rejected"
                            )
                        ),
                        approvalHistory = listOf(
                            ApprovalLog(
                                message = "Approval requested by pilot.",
                                formattedTime = "Feb 7, 2025 11:00 AM",
                                epoch = 1738954800,
                                by = "Sam Archer",
                                email = "sam.archer@example.com",
                                notes = null
                            ),
                            ApprovalLog(
                                message = "Mission rejected due to conflicting airspace use.",
                                formattedTime = "Feb 7, 2025 11:30 AM",
                                epoch = 1738956600,
                                by = "Mission Oversight",
                                email = "oversight@example.com",
                                notes = "Conflict with scheduled manned aircraft activity in the same zone."
                            )
                        )
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY4",
                    title = "Surveying Crop Health for Precision Agriculture",
                    startTimeEpoch = 1738918800,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 2823.0,
                    status = "Approved",
                    risk = Risk(
                        score = 19,
                        rating ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            color = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = true,
                        requested = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    identifier = "371396_0",
                                    name = "Sam Archer",
                                    role = "Pilot"
                                ),
                                status = "Approved"
                            )
                        ),
                        approvalHistory = listOf(
                            ApprovalLog(
                                message = "Auto-approved based on low risk and pre-authorized area.",
                                formattedTime = "Feb 6, 2025 04:00 PM",
                                epoch = 1738886400,
                                by = "System",
                                email = "system@example.com",
                                notes = null
                            )
                        )
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                    title = "ABC Corp Building A Inspection",
                    startTimeEpoch = 1738926000,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 2823.0,
                    status = "Planned",
                    risk = Risk(
                        score = 19,
                        rating ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            color = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        requested = true,
                        records = listOf(),
                        approvalHistory = listOf()
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ1",
                    title = "ABC Corp Building B Inspection",
                    startTimeEpoch = 1738933200,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        rating ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            color = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        requested = false,
                        records = listOf(),
                        approvalHistory = listOf()
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ3",
                    title = "ABC Corp Building C Inspection",
                    startTimeEpoch = 1739347200,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        rating ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "454991_0",
                            name = "Rian Hayes",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            color = "#008000"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        requested = false,
                        records = listOf(),
                        approvalHistory = listOf()
                    )
                ),
                Mission(
                    missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ2",
                    title = "ABC Corp Building D Inspection",
                    startTimeEpoch = 1739358000,
                    durationInSeconds = 18000,
                    distanceAwayInMeters = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        rating ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            identifier = "454991_0",
                            name = "Rian Hayes",
                            role = "Pilot",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            color = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        requested = false,
                        records = listOf(),
                        approvalHistory = listOf()
                    )
                )
            )
        )
}
