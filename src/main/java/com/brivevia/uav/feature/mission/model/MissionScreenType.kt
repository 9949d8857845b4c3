/*
 * Which mission screen is shown: the missions list or the chat list.
 */
package com.brivevia.uav.feature.mission.model

enum class MissionScreenType {
    MISSIONS_LIST,
    CHAT_LIST
}
