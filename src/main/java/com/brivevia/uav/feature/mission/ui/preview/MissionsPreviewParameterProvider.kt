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

class MissionsPreviewParameterProvider : PreviewParameterProvider<List<Mission>> {
    override val values: Sequence<List<Mission>> =
        sequenceOf(
            listOf(
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYw",
                    name = "Tracking the Spread of Wildfires in Real Time",
                    startTime = 1738947600,
                    duration = 18000,
                    distance = 0.3,
                    thumbnailUrl = "https://app.uavportal.example/draw-path/view-thumbnail?missioncombo=VAJTBlNUB1JdT1AHXgVaAE9UWkoaAlIGCgIBBwwBGBkHXVpYUFoGUQACBwlYBQtWAAYIBAMMUFxfU1ZbUANaBgA=&image_width=64&image_height=64&clear_map=1",
                    status = "Pending Approval",
                    risk = Risk(
                        score = 61,
                        level = "High"
                    ),
                    participants = listOf(
                        Participant(
                            id = "154_0",
                            name = "Evan Stone",
                            role = "Pilot-in-Command",
                            avatarUrl = "https://ui-avatars.com/api/?name=E+S&size=250",
                            keycolor = "#6C33FF",
                            droneId = "4330280"
                        ),
                        Participant(
                            id = "371396_0",
                            name = "Samuel Archer",
                            role = "Mission Commander",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            keycolor = "#00FFFF"
                        ),
                        Participant(
                            id = "393201_0",
                            name = "Tyler Hunt",
                            role = "Safety Officer",
                            avatarUrl = "https://ui-avatars.com/api/?name=T+H&size=250",
                            keycolor = "#32CD32"
                        ),
                        Participant(
                            id = "454991_0",
                            name = "Ryan Hayes",
                            role = "Sensor Operator",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            keycolor = "#9932CC"
                        ),
                        Participant(
                            id = "401222_0",
                            name = "Ted Nash",
                            role = "Visual Observer",
                            avatarUrl = "https://ui-avatars.com/api/?name=T+N&size=250",
                            keycolor = "#FF6347"
                        ),
                        Participant(
                            id = "401223_0",
                            name = "Julia Sands",
                            role = "Visual Observer",
                            avatarUrl = "https://ui-avatars.com/api/?name=J+S&size=250",
                            keycolor = "#FFA07A"
                        ),
                        Participant(
                            id = "401224_0",
                            name = "Walt Reyes",
                            role = "Instructor",
                            avatarUrl = "https://ui-avatars.com/api/?name=W+R&size=250",
                            keycolor = "#FFD700"
                        ),
                        Participant(
                            id = "401225_0",
                            name = "Joan Mills",
                            role = "Payload Operator",
                            avatarUrl = "https://ui-avatars.com/api/?name=J+M&size=250",
                            keycolor = "#D3D3D3"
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
                    location = "Savannah, GA 31302, United States",
                    category = "Emergency Response",
                    maxAltitude = 200,
                    maxRange = 400,
                    equipment = Equipment(
                        drones = listOf(
                            MissionDrone(
                                id = "d7cf95be34d3737ebb69bf05433ded17",
                                userId = "drone_user_123",
                                nickname = "EVO 2_1477",
                                model = "EVO2",
                                manufacturer = "Autel Robotics",
                                status = "Good to fly",
                                state = true,
                                serialNumber = "HV5920271477",
                                macAddress = "N/A",
                                remoteId = "RID-US-X7V9L0M3N2P",
                                remoteIdSessionId = "FA3N78KLP2",
                                firstFlight = "Dec 2nd, 2020",
                                notes = "Equipped with thermal camera.",
                                image = "https://test.uavportal.example/images/drones/autel_evo2.png",
                                tImage = "https://test.uavportal.example/images/drones-transparent/autel_evo2.png"
                            )
                        )
                    ),
                    approval = Approval(
                        required = true,
                        approvable = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    id = "371396_0",
                                    name = "Samuel Archer",
                                    role = "Mission Commander",
                                    avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250"
                                ),
                                status = "Approved"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    id = "393201_0",
                                    name = "Tyler Hunt",
                                    role = "Safety Officer",
                                    avatarUrl = "https://ui-avatars.com/api/?name=T+H&size=250"
                                ),
                                status = "More Info Requested"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    id = "154_0",
                                    name = "Evan Stone",
                                    role = "Pilot-in-Command",
                                    avatarUrl = "https://ui-avatars.com/api/?name=E+S&size=250"
                                ),
                                status = "Pending"
                            )
                        ),
                        log = listOf(
                            ApprovalLog(
                                message = "Mission approval requested.",
                                timeDisplay = "Feb 7, 2025 09:30 AM",
                                timestamp = 1738945800,
                                userName = "Samuel Archer",
                                userEmail = "samuel.archer@example.com",
                                notes = "Please provide more information about the mission."
                            ),
                            ApprovalLog(
                                message = "Sam Archer requested more information as a Safety Officer.",
                                timeDisplay = "Feb 7, 2025 09:45 AM",
                                timestamp = 1738946700,
                                userName = "Tyler Hunt",
                                userEmail = "tyler.hunt@example.com",
                                notes = "Please clarify the specific airspace boundaries and confirm NOTAM filing."
                            ),
                            ApprovalLog(
                                message = "Mission approved by Mission Commander.",
                                timeDisplay = "Feb 7, 2025 09:55 AM",
                                timestamp = 1738947300,
                                userName = "Samuel Archer",
                                userEmail = "samuel.archer@example.com",
                                notes = "All requested information has been updated in the mission plan. Proceeding with approval."
                            )
                        )
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYx",
                    name = "Assessing Structural Integrity After Natural Disasters",
                    startTime = 1738951200,
                    duration = 18000,
                    distance = 0.0,
                    status = "Pending Approval",
                    risk = Risk(
                        score = 40,
                        level = "Medium"
                    ),
                    participants = listOf(
                        Participant(
                            id = "154_0",
                            name = "Evan Stone",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=E+S&size=250",
                            keycolor = "3030FF"
                        )
                    ),
                    category = "Inspection",
                    equipment = null,
                    approval = Approval(
                        required = false,
                        approvable = false,
                        records = emptyList(),
                        log = emptyList()
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY2",
                    name = "Mapping Remote Terrain for Navigation",
                    startTime = 1738954800,
                    duration = 18000,
                    distance = 5.6,
                    status = "Rejected",
                    risk = Risk(
                        score = 73,
                        level = "High"
                    ),
                    participants = listOf(
                        Participant(
                            id = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            keycolor = "800080"
                        )
                    ),
                    category = "Surveying",
                    equipment = null,
                    approval = Approval(
                        required = true,
                        approvable = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    id = "371396_0",
                                    name = "Sam Archer",
                                    role = "Pilot"
                                ),
                                status = "Submitted"
                            ),
                            ApprovalRecord(
                                user = Participant(
                                    id = "manager_001",
                                    name = "Mission Oversight",
                                    role = "Manager"
                                ),
                                status = "Rejected"
                            )
                        ),
                        log = listOf(
                            ApprovalLog(
                                message = "Approval requested by pilot.",
                                timeDisplay = "Feb 7, 2025 11:00 AM",
                                timestamp = 1738954800,
                                userName = "Sam Archer",
                                userEmail = "sam.archer@example.com",
                                notes = null
                            ),
                            ApprovalLog(
                                message = "Mission rejected due to conflicting airspace use.",
                                timeDisplay = "Feb 7, 2025 11:30 AM",
                                timestamp = 1738956600,
                                userName = "Mission Oversight",
                                userEmail = "oversight@example.com",
                                notes = "Conflict with scheduled manned aircraft activity in the same zone."
                            )
                        )
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY4",
                    name = "Surveying Crop Health for Precision Agriculture",
                    startTime = 1738918800,
                    duration = 18000,
                    distance = 2823.0,
                    status = "Approved",
                    risk = Risk(
                        score = 19,
                        level ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            id = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            keycolor = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = true,
                        approvable = true,
                        records = listOf(
                            ApprovalRecord(
                                user = Participant(
                                    id = "371396_0",
                                    name = "Sam Archer",
                                    role = "Pilot"
                                ),
                                status = "Approved"
                            )
                        ),
                        log = listOf(
                            ApprovalLog(
                                message = "Auto-approved based on low risk and pre-authorized area.",
                                timeDisplay = "Feb 6, 2025 04:00 PM",
                                timestamp = 1738886400,
                                userName = "System",
                                userEmail = "system@example.com",
                                notes = null
                            )
                        )
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                    name = "ABC Corp Building A Inspection",
                    startTime = 1738926000,
                    duration = 18000,
                    distance = 2823.0,
                    status = "Planned",
                    risk = Risk(
                        score = 19,
                        level ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            id = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            keycolor = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        approvable = true,
                        records = listOf(),
                        log = listOf()
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ1",
                    name = "ABC Corp Building B Inspection",
                    startTime = 1738933200,
                    duration = 18000,
                    distance = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        level ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            id = "371396_0",
                            name = "Sam Archer",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            keycolor = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        approvable = false,
                        records = listOf(),
                        log = listOf()
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ3",
                    name = "ABC Corp Building C Inspection",
                    startTime = 1739347200,
                    duration = 18000,
                    distance = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        level ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            id = "454991_0",
                            name = "Rian Hayes",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            keycolor = "#008000"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        approvable = false,
                        records = listOf(),
                        log = listOf()
                    )
                ),
                Mission(
                    id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ2",
                    name = "ABC Corp Building D Inspection",
                    startTime = 1739358000,
                    duration = 18000,
                    distance = 2823.0,
                    status = "Rejected",
                    risk = Risk(
                        score = 19,
                        level ="Low"
                    ),
                    participants = listOf(
                        Participant(
                            id = "454991_0",
                            name = "Rian Hayes",
                            role = "Pilot",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            keycolor = "#3030FF"
                        )
                    ),
                    equipment = null,
                    approval = Approval(
                        required = false,
                        approvable = false,
                        records = listOf(),
                        log = listOf()
                    )
                )
            )
        )
}
