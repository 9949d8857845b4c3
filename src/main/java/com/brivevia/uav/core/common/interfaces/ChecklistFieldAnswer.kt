package com.brivevia.uav.core.common.interfaces

/** A per-field answer submitted by the operator. */
data class ChecklistFieldAnswer(
    val fieldId: String,
    val value: String,
)
