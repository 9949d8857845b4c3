/*
 * Holds one checklist field as decoded from JSON, keeping every scalar as a nullable string so
 * mixed-type input still decodes. The getters below convert the required, hidden and order strings
 * on each read. toFormSchema relies on hidden to drop unreferenced fields and on order to sort.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json

/**
 * A single field inside a [MissionChecklistRef]. All boolean / number flags are
 * lenient-typed strings; the computed properties below coerce them.
 */
data class MissionChecklistField(
    @LenientStringOrNull @Json(name = "id") val id: String? = null,
    @LenientStringOrNull @Json(name = "name") val name: String? = null,
    @LenientStringOrNull @Json(name = "field_type") val fieldType: String? = null,
    @LenientStringOrNull @Json(name = "detailed_field_type") val detailedFieldType: String? = null,
    @LenientStringOrNull @Json(name = "description") val description: String? = null,
    @LenientStringOrNull @Json(name = "required") val requiredRaw: String? = null,
    @LenientStringOrNull @Json(name = "hidden") val hiddenRaw: String? = null,
    @LenientStringOrNull @Json(name = "order") val orderRaw: String? = null,
    @LenientStringOrNull @Json(name = "param") val param: String? = null,
    @LenientStringOrNull @Json(name = "answer_type") val answerType: String? = null,
    @LenientStringOrNull @Json(name = "answer_value") val answerValue: String? = null,
    @LenientStringOrNull @Json(name = "ref_field_id") val refFieldId: String? = null,
    @LenientStringOrNull @Json(name = "field_type_property") val fieldTypeProperty: String? = null,
    @Json(name = "options") val options: List<MissionChecklistOption> = emptyList(),
) {
    /**
     * True when the trimmed value parses to 1 or the value equals "true" in any case. For example,
     * " 1 " and "TRUE" give true, while "2", "yes" and null give false.
     */
    val required: Boolean get() = requiredRaw?.trim()?.toIntOrNull() == 1 || requiredRaw.equals("true", ignoreCase = true)
    /**
     * Uses the same coercion as required.
     */
    val hidden: Boolean get() = hiddenRaw?.trim()?.toIntOrNull() == 1 || hiddenRaw.equals("true", ignoreCase = true)
    /**
     * A null or non-integer value becomes 0. Such fields sort together with explicit 0 entries and
     * keep their input order, because sortedBy is stable.
     */
    val order: Int get() = orderRaw?.trim()?.toIntOrNull() ?: 0
}
