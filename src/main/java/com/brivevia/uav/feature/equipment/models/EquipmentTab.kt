/*
 * Names the two equipment tabs: drones and batteries.
 */
package com.brivevia.uav.feature.equipment.models

enum class EquipmentTab {
    DRONES,
    BATTERIES
}
