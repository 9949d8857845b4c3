/*
 * Groups the drones assigned to a mission; the list defaults to empty.
 */
package com.brivevia.uav.core.common.models

data class Equipment(
    val drones: List<MissionDrone> = emptyList()
)
