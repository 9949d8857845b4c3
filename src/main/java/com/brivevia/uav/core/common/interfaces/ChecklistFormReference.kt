package com.brivevia.uav.core.common.interfaces

/** One reference record (for example a vehicle) that checklist forms can be filled in for. */
data class ChecklistFormReference(
    val id: String,
    val name: String,
)
