package com.brivevia.uav.core.common.interfaces

/** One selectable option of a schema field. */
data class ChecklistFieldOption(
    val value: String,            // submitted answer value
    val display: String,          // display label
    val isDefault: Boolean,       // marked as the default option
    val weight: Int = 0,          // risk weight
    val description: String? = null,
)
