/*
 * Supplies fixed chat data for Compose previews of a screen that lists missions with their most
 * recent messages. The class gives the preview tooling a sequence that holds a single list, so
 * each preview using it renders once with all eight missions. Nothing is loaded, computed or
 * shared at runtime. Each MissionChats pairs a missionHash and title with a two-message
 * latestChats list. Every ChatMessage carries a raw timeEpoch alongside ready-made formattedTime,
 * formattedDate and timezoneName strings. Most missionHash and title pairs repeat those in
 * MissionsPreviewParameterProvider, so the two providers can back previews of the same missions.
 */
package com.brivevia.uav.feature.mission.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.brivevia.uav.core.common.models.ChatMessage
import com.brivevia.uav.core.common.models.MissionChats
import com.brivevia.uav.core.common.models.Participant

/**
 * Implementing PreviewParameterProvider lets a preview function declare a List<MissionChats>
 * parameter that the tooling fills from values, creating this class through its implicit
 * no-argument constructor. Adding a second list to the sequence would add a second preview per
 * annotated function, while adding entries to the existing list only lengthens the one preview. A
 * participant keeps the same identifier and color hex wherever it appears across entries, so UI
 * that colors avatars per user shows them consistently. Role, name spelling and profileImage for
 * that identifier can still differ from one message to another.
 */
class MissionsChatsPreviewParameterProvider : PreviewParameterProvider<List<MissionChats>> {
    /**
     * The type is inferred as Sequence<List<MissionChats>>, which matches the property the
     * interface declares. Within each latestChats pair the earlier timeEpoch comes first, and the
     * formatted strings agree with the epoch gaps. In the first mission, 1738947600 − 1738938000 =
     * 9600 s, or 2 h 40 min, which is the span from 09:20 AM to 12:00 PM. In the second,
     * 1738951920 − 1738951800 = 120 s, which is 01:10 PM to 01:12 PM. Nothing here derives the
     * strings from timeEpoch, so editing one means editing the other by hand. The outer list is
     * not in time order; early-morning entries follow afternoon ones.
     */
    override val values = sequenceOf(
        listOf(
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYw",
                title = "Tracking the Spread of Wildfires in Real Time",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "371396_0",
                            name = "Sam Archer",
                            profileImage = "https://example.com/profile_sam.png",
                            role = "Mission Commander",
                            color = "#00FFFF"
                        ),
                        timeEpoch = 1738938000,  // 09:20 AM
                        formattedTime = "09:20 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Hey, this mission has a few things we need to look at..."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "154_0",
                            name = "Evan Stone",
                            profileImage = "https://example.com/profile_evan.png",
                            role = "Instructor",
                            color = "#6C33FF",
                        ),
                        timeEpoch = 1738947600,
                        formattedTime = "12:00 PM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Sure thing, I’ll review the data and get back to you."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTYx",
                title = "Assessing Structural Integrity After Natural Disasters",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "401224_0",
                            name = "Walt Reyes",
                            profileImage = "https://ui-avatars.com/api/?name=W+R&size=250",
                            role = "Instructor",
                            color = "#FFD700"
                        ),
                        timeEpoch = 1738951800,  // 01:10 PM
                        formattedTime = "01:10 PM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "We’ll need a structural engineer to review the footage once we land."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "401225_0",
                            name = "Joan Mills",
                            profileImage = "https://ui-avatars.com/api/?name=J+M&size=250",
                            role = "Instructor",
                            color = "#D3D3D3"
                        ),
                        timeEpoch = 1738951920,  // 01:12 PM
                        formattedTime = "01:12 PM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Understood. Let’s finalize the flight path first."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY2",
                title = "Mapping Remote Terrain for Navigation",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "401222_0",
                            name = "Ted Nash",
                            profileImage = "https://ui-avatars.com/api/?name=T+N&size=250",
                            role = "Visual Observer",
                            color = "#FF6347"
                        ),
                        timeEpoch = 1738955100,  // 02:05 PM
                        formattedTime = "02:05 PM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Terrain scan is half complete. No major issues so far."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "454991_0",
                            name = "Ryan Hayes",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            color = "#9932CC"
                        ),
                        timeEpoch = 1738955220,  // 02:07 PM
                        formattedTime = "02:07 PM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Noted. Keep an eye out for any wildlife in the area."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                title = "Surveying Crop Health for Precision Agriculture",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "454991_0",
                            name = "Ryan Hayes",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            color = "#9932CC"
                        ),
                        timeEpoch = 1738919400,  // 04:10 AM
                        formattedTime = "04:10 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Crops in the northern field appear stressed. Investigate further."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "371396_0",
                            name = "Samuel Archer",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            color = "#00FFFF"
                        ),
                        timeEpoch = 1738919520,  // 04:12 AM
                        formattedTime = "04:12 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Will do. Switching to infrared for better visualization."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTY8",
                title = "ABC Corp Building A Inspection",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "371396_0",
                            name = "Samuel Archer",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            color = "#00FFFF"
                        ),
                        timeEpoch = 1738926300,  // 06:05 AM
                        formattedTime = "06:05 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "The rooftop looks clear, no visible damage."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "393201_0",
                            name = "Tyler Hunt",
                            profileImage = "https://ui-avatars.com/api/?name=T+H&size=250",
                            role = "Pilot-at-Controls",
                            color = "#32CD32"
                        ),
                        timeEpoch = 1738926480,  // 06:08 AM
                        formattedTime = "06:08 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Copy that, proceed to inspect the west facade next."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ1",
                title = "ABC Corp Building B Inspection",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "393201_0",
                            name = "Tyler Hunt",
                            profileImage = "https://ui-avatars.com/api/?name=T+H&size=250",
                            role = "Pilot-at-Controls",
                            color = "#32CD32"
                        ),
                        timeEpoch = 1738933800,  // 08:10 AM
                        formattedTime = "08:10 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Sensors are detecting an unusual heat signature on the 3rd floor."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "454991_0",
                            name = "Ryan Hayes",
                            profileImage = "https://ui-avatars.com/api/?name=R+H&size=250",
                            role = "Sensor Operator",
                            color = "#9932CC"
                        ),
                        timeEpoch = 1738934100,  // 08:15 AM
                        formattedTime = "08:15 AM",
                        formattedDate = "Feb 7th, 2025",
                        timezoneName = "EST",
                        message = "Let’s circle back for a closer inspection."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ3",
                title = "ABC Corp Building C Inspection",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "154_0",
                            name = "Evan Stone",
                            profileImage = "https://ui-avatars.com/api/?name=E+S&size=250",
                            role = "Pilot-in-Command",
                            color = "#6C33FF",
                        ),
                        timeEpoch = 1739347500,  // 03:05 AM
                        formattedTime = "03:05 AM",
                        formattedDate = "Feb 12th, 2025",
                        timezoneName = "EST",
                        message = "Night vision engaged. Exterior lighting is minimal here."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "371396_0",
                            name = "Samuel Archer",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            color = "#00FFFF"
                        ),
                        timeEpoch = 1739347800,  // 03:10 AM
                        formattedTime = "03:10 AM",
                        formattedDate = "Feb 12th, 2025",
                        timezoneName = "EST",
                        message = "Acknowledged. Maintain steady altitude to avoid collisions."
                    )
                )
            ),
            MissionChats(
                missionHash = "MTcxODAzODkwMTg0ODE3MDEzNzEzOTZ2",
                title = "ABC Corp Building D Inspection",
                latestChats = listOf(
                    ChatMessage(
                        user = Participant(
                            identifier = "371396_0",
                            name = "Samuel Archer",
                            profileImage = "https://ui-avatars.com/api/?name=S+A&size=250",
                            role = "Mission Commander",
                            color = "#00FFFF"
                        ),
                        timeEpoch = 1739358300,  // 06:05 AM
                        formattedTime = "06:05 AM",
                        formattedDate = "Feb 12th, 2025",
                        timezoneName = "EST",
                        message = "We’re ready to start the inspection from the southern perimeter."
                    ),
                    ChatMessage(
                        user = Participant(
                            identifier = "401223_0",
                            name = "Julia Sands",
                            profileImage = "https://ui-avatars.com/api/?name=J+S&size=250",
                            role = "Visual Observer",
                            color = "#FFA07A"
                        ),
                        timeEpoch = 1739358600,  // 06:10 AM
                        formattedTime = "06:10 AM",
                        formattedDate = "Feb 12th, 2025",
                        timezoneName = "EST",
                        message = "Great. Let’s capture a thermal sweep of the rooftop as well."
                    )
                )
            )
        )
    )
}
