package com.brivevia.uav.core.common.interfaces

/** Schema of a checklist form: its identity, fields and risk ranges. */
data class ChecklistFormSchema(
    val id: String,
    val type: Int,
    val name: String,
    val fields: List<ChecklistFormField>,
    val riskRanges: List<ChecklistRiskRange> = emptyList(),
)
