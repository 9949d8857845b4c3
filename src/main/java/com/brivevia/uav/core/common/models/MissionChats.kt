/*
 * Pairs a mission's hash and title with a list of chat messages.
 */
package com.brivevia.uav.core.common.models

data class MissionChats(
    val missionHash: String,
    val title: String,
    val latestChats: List<ChatMessage>
)
