package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.interfaces.ChecklistFieldOption
import com.brivevia.uav.core.common.interfaces.ChecklistFormField
import com.brivevia.uav.core.common.interfaces.ChecklistFormSchema
import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange

/**
 * Maps the checklist wire shapes onto the UI-contract [ChecklistFormSchema].
 *
 *  - the visible checklist name falls back to the id when blank;
 *  - hidden fields whose id is not referenced by any other field's refFieldId
 *    are removed;
 *  - fields are ordered ascending by `order`;
 *  - an option's display falls back to its raw value when blank;
 *  - an option's description is null when blank.
 */
public fun MissionChecklistRef.toFormSchema(): ChecklistFormSchema {
    // Hidden fields are kept only when another field references them;
    // otherwise they are internal and dropped entirely.
    val referencedIds = fields
        .mapNotNull { it.refFieldId?.takeIf(String::isNotBlank)?.takeIf { id -> id != "0" } }
        .toSet()

    // Because blank and "0" refFieldIds are left out of referencedIds, a hidden field whose id is
    // "0" is always dropped.
    val visible = fields.filter { field ->
        val isHidden = field.hidden
        if (!isHidden) return@filter true
        // A hidden field with a null id is never kept.
        referencedIds.contains(field.id) // keep only if another field points at it
    }

    // sortedBy is stable, so fields with equal order keep their wire order. This includes fields
    // whose order is unparseable and counts as 0.
    return ChecklistFormSchema(
        id = id.orEmpty(),
        type = type,
        name = name?.takeIf { it.isNotBlank() } ?: id.orEmpty(),
        fields = visible
            .sortedBy { it.order }
            .map { it.toFormField() },
        riskRanges = riskRanges.map {
            ChecklistRiskRange(
                label = it.label.orEmpty(),
                style = it.style.orEmpty(),
                lowerBound = it.low,
                upperBound = it.high,
                scoreLabel = it.scoreLabel.orEmpty(),
            )
        },
    )
}

/**
 * fieldType falls back to "input" only when it is null; a blank value passes through unchanged.
 */
private fun MissionChecklistField.toFormField(): ChecklistFormField =
    ChecklistFormField(
        id = id.orEmpty(),
        name = name.orEmpty(),
        type = fieldType ?: "input",
        detailedType = detailedFieldType,
        description = description.orEmpty(),
        required = required,
        param = param,
        answerType = answerType,
        initialAnswer = answerValue,
        options = options.map { it.toFormOption() },
        refFieldId = refFieldId,
        fieldTypeProperty = fieldTypeProperty,
    )

/**
 * A blank display falls back to the value, so display " " with value "A" shows "A". A blank
 * description becomes null here, whereas a field's description becomes "".
 */
private fun MissionChecklistOption.toFormOption(): ChecklistFieldOption =
    ChecklistFieldOption(
        value = value.orEmpty(),
        display = display?.takeIf { it.isNotBlank() } ?: value.orEmpty(),
        isDefault = isDefault,
        weight = weight,
        description = description?.takeIf { it.isNotBlank() },
    )
