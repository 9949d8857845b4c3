package com.brivevia.uav.feature.mission.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.ChatMessage
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.Participant

class MissionsChatsPreviewParameterProvider : PreviewParameterProvider<List<MissionChats>> {
    /**
     * The whole list is built when the provider is constructed, because sequenceOf receives an
     * already created list rather than a lazy generator. Timestamps are Unix epoch seconds, and
     * the timeDisplay, dateDisplay and timeZone strings are written by hand, not computed from
     * them. Editing one means editing the others to match. For example, 1738938000 is 14:20 UTC,
     * which is 09:20 AM at UTC−5, the "EST" shown beside it. Within one chat, 1738951920 −
     * 1738951800 = 120 seconds, matching the step from 01:10 PM to 01:12 PM. Every chat holds
     * exactly two messages, oldest first. The chats themselves are not in time order: the fourth
     * starts at 1738919400, earlier than the third at 1738955100. Any chronological ordering on
     * screen therefore has to come from whoever consumes the list. The same participant ids recur
     * across chats. The optional droneId is set on only some participants, so the rest use the
     * parameter's default.
     */
    override val values = sequenceOf(
        listOf(
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYw",
                missionName = "Tracking the Spread of Wildfires in Real Time",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "371396_0",
                            name = "Sam Archer",
                            avatarUrl = "https://example.com/profile_sam.png",
                            role = "Mission Commander",
                            keycolor = "#00FFFF"
                        ),
                        timestamp = 1738938000,  // 09:20 AM
                        timeDisplay = "09:20 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Hey, this mission has a few things we need to look at..."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "154_0",
                            name = "Evan Stone",
                            avatarUrl = "https://example.com/profile_evan.png",
                            role = "Instructor",
                            keycolor = "#6C33FF",
                            droneId = "4330280"
                        ),
                        timestamp = 1738947600,
                        timeDisplay = "12:00 PM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Sure thing, I’ll review the data and get back to you."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYx",
                missionName = "Assessing Structural Integrity After Natural Disasters",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "401224_0",
                            name = "Walt Reyes",
                            avatarUrl = "https://ui-avatars.com/api/?name=W+R&size=250",
                            role = "Instructor",
                            keycolor = "#FFD700"
                        ),
                        timestamp = 1738951800,  // 01:10 PM
                        timeDisplay = "01:10 PM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "We’ll need a structural engineer to review the footage once we land."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "401225_0",
                            name = "Joan Mills",
                            avatarUrl = "https://ui-avatars.com/api/?name=J+M&size=250",
                            role = "Instructor",
                            keycolor = "#D3D3D3"
                        ),
                        timestamp = 1738951920,  // 01:12 PM
                        timeDisplay = "01:12 PM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Understood. Let’s finalize the flight path first."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY2",
                missionName = "Mapping Remote Terrain for Navigation",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "401222_0",
                            name = "Ted Nash",
                            avatarUrl = "https://ui-avatars.com/api/?name=T+N&size=250",
                            role = "Visual Observer",
                            keycolor = "#FF6347"
                        ),
                        timestamp = 1738955100,  // 02:05 PM
                        timeDisplay = "02:05 PM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Terrain scan is half complete. No major issues so far."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "454991_0",
                            name = "Ryan Hayes",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            keycolor = "#9932CC"
                        ),
                        timestamp = 1738955220,  // 02:07 PM
                        timeDisplay = "02:07 PM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Noted. Keep an eye out for any wildlife in the area."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                missionName = "Surveying Crop Health for Precision Agriculture",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "454991_0",
                            name = "Ryan Hayes",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            keycolor = "#9932CC"
                        ),
                        timestamp = 1738919400,  // 04:10 AM
                        timeDisplay = "04:10 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Crops in the northern field appear stressed. Investigate further."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "371396_0",
                            name = "Samuel Archer",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            keycolor = "#00FFFF"
                        ),
                        timestamp = 1738919520,  // 04:12 AM
                        timeDisplay = "04:12 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Will do. Switching to infrared for better visualization."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                missionName = "ABC Corp Building A Inspection",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "371396_0",
                            name = "Samuel Archer",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            keycolor = "#00FFFF"
                        ),
                        timestamp = 1738926300,  // 06:05 AM
                        timeDisplay = "06:05 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "The rooftop looks clear, no visible damage."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "393201_0",
                            name = "Tyler Hunt",
                            avatarUrl = "https://ui-avatars.com/api/?name=T+H&size=250",
                            role = "Pilot-at-Controls",
                            keycolor = "#32CD32"
                        ),
                        timestamp = 1738926480,  // 06:08 AM
                        timeDisplay = "06:08 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Copy that, proceed to inspect the west facade next."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ1",
                missionName = "ABC Corp Building B Inspection",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "393201_0",
                            name = "Tyler Hunt",
                            avatarUrl = "https://ui-avatars.com/api/?name=T+H&size=250",
                            role = "Pilot-at-Controls",
                            keycolor = "#32CD32"
                        ),
                        timestamp = 1738933800,  // 08:10 AM
                        timeDisplay = "08:10 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Sensors are detecting an unusual heat signature on the 3rd floor."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "454991_0",
                            name = "Ryan Hayes",
                            avatarUrl = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            keycolor = "#9932CC"
                        ),
                        timestamp = 1738934100,  // 08:15 AM
                        timeDisplay = "08:15 AM",
                        dateDisplay = "Feb 7th, 2025",
                        timeZone = "EST",
                        message = "Let’s circle back for a closer inspection."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ3",
                missionName = "ABC Corp Building C Inspection",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "154_0",
                            name = "Evan Stone",
                            avatarUrl = "https://ui-avatars.com/api/?name=E+S&size=250",
                            role = "Pilot-in-Command",
                            keycolor = "#6C33FF",
                            droneId = "4330280"
                        ),
                        timestamp = 1739347500,  // 03:05 AM
                        timeDisplay = "03:05 AM",
                        dateDisplay = "Feb 12th, 2025",
                        timeZone = "EST",
                        message = "Night vision engaged. Exterior lighting is minimal here."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "371396_0",
                            name = "Samuel Archer",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            keycolor = "#00FFFF"
                        ),
                        timestamp = 1739347800,  // 03:10 AM
                        timeDisplay = "03:10 AM",
                        dateDisplay = "Feb 12th, 2025",
                        timeZone = "EST",
                        message = "Acknowledged. Maintain steady altitude to avoid collisions."
                    )
                )
            ),
            MissionChats(
                id = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ2",
                missionName = "ABC Corp Building D Inspection",
                messages = listOf(
                    ChatMessage(
                        user = Participant(
                            id = "371396_0",
                            name = "Samuel Archer",
                            avatarUrl = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            keycolor = "#00FFFF"
                        ),
                        timestamp = 1739358300,  // 06:05 AM
                        timeDisplay = "06:05 AM",
                        dateDisplay = "Feb 12th, 2025",
                        timeZone = "EST",
                        message = "We’re ready to start the inspection from the southern perimeter."
                    ),
                    ChatMessage(
                        user = Participant(
                            id = "401223_0",
                            name = "Julia Sands",
                            avatarUrl = "https://ui-avatars.com/api/?name=J+S&size=250",
                            role = "Visual Observer",
                            keycolor = "#FFA07A"
                        ),
                        timestamp = 1739358600,  // 06:10 AM
                        timeDisplay = "06:10 AM",
                        dateDisplay = "Feb 12th, 2025",
                        timeZone = "EST",
                        message = "Great. Let’s capture a thermal sweep of the rooftop as well."
                    )
                )
            )
        )
    )
}
