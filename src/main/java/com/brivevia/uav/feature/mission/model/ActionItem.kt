/*
 * Display data for one mission action: its label, icon and lookup key.
 */
package com.brivevia.uav.feature.mission.model

data class ActionItem(
    val name: String,
    val iconRes: Int,
    val key: String
)
