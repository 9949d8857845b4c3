package com.brivevia.uav.core.common.interfaces

/** One entry in the "Select a checklist" list. */
data class ChecklistFormSummary(
    val id: String,
    val name: String,
    val type: String,
    val isDefault: Boolean,
    val referenceSubtitle: String? = null,
)
