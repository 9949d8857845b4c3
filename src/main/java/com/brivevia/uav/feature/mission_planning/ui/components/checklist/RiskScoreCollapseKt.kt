@file:JvmName("RiskScoreCollapseKt")

package com.brivevia.uav.feature.mission_planning.ui.components.checklist

import com.brivevia.uav.core.common.interfaces.ChecklistFormField
import com.brivevia.uav.core.common.interfaces.ChecklistRiskRange

/**
 * Risk score over the weighted fields only (see [isRiskWeighted]). The score sums the weight of
 * each field's selected option, looked up by its value in [answers]; the maximum sums each
 * field's highest option weight. Returns `null` when no field is weighted.
 */
internal fun riskScoreModel(
    fields: List<ChecklistFormField>,
    answers: Map<String, String>,
    ranges: List<ChecklistRiskRange>,
): RiskScoreModel? {
    val weightFields = fields.filter { it.isRiskWeighted }
    // With no weighted fields there is no model at all, rather than a model with a zero score.
    if (weightFields.isEmpty()) return null
    // A missing answer, or one that matches no option's value, adds 0 instead of failing.
    val score = weightFields.sumOf { field ->
        field.options.firstOrNull { it.value == answers[field.id].orEmpty() }?.weight ?: 0
    }
    // Each field adds its highest option weight whatever is selected. A weighted field with no
    // options adds 0.
    val maximum = weightFields.sumOf { field -> field.options.maxOfOrNull { it.weight } ?: 0 }
    return RiskScoreModel(score, maximum, ranges)
}

/** A field counts toward the risk score when its detailed type or type is `weight_option`. */
internal val ChecklistFormField.isRiskWeighted: Boolean
    get() = detailedType.equals("weight_option", ignoreCase = true) ||
        type.equals("weight_option", ignoreCase = true)
