package com.brivevia.uav.core.common.interfaces

/**
 * One field of a checklist form schema.
 * `options` is filled only for fields that offer a choice of values.
 */
data class ChecklistFormField(
    val id: String,
    val name: String,
    val type: String,
    val detailedType: String?,
    val description: String,
    val required: Boolean,
    val param: String?,
    val answerType: String?,
    val initialAnswer: String?,
    val options: List<ChecklistFieldOption> = emptyList(),
    val refFieldId: String? = null,
    val fieldTypeProperty: String? = null,
)
