/*
 * Describes a mission checklist decoded by Moshi, with most scalars kept as lenient raw strings.
 * Computed properties parse those strings on every read and fall back to defaults when the text is
 * blank or malformed, while answers flattens the nested fields into an id-to-value map.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json

data class MissionChecklistRef(
    @param:Json(name = "id") @param:LenientStringOrNull val id: String? = null,
    @param:Json(name = "type") @param:LenientStringOrNull val typeRaw: String? = null,
    @param:Json(name = "ref_type") @param:LenientStringOrNull val refTypeRaw: String? = null,
    @param:Json(name = "name") @param:LenientStringOrNull val name: String? = null,
    @param:Json(name = "completedBy") val completedBy: ChecklistCompletedBy? = null,
    @param:Json(name = "completedAtEpoch") @param:LenientStringOrNull val completedAtEpochRaw: String? = null,
    @param:Json(name = "weightedAnswersTotal") @param:LenientStringOrNull val weightedAnswersTotalRaw: String? = null,
    @param:Json(name = "fields") val fields: List<MissionChecklistField> = emptyList(),
    @param:Json(name = "risk_ranges") val riskRanges: List<MissionChecklistRiskRange> = emptyList(),
    @param:Json(name = "submissionId") @param:LenientStringOrNull val submissionId: String? = null,
    @param:Json(name = "editable") @param:LenientBoolean val editable: Boolean = false,
    @param:Json(name = "form_hash") @param:LenientStringOrNull val formHash: String? = null,
    @param:Json(name = "status") @param:LenientStringOrNull val status: String? = null,
    @param:Json(name = "editable_reason") @param:LenientStringOrNull val editableReason: String? = null,
) {
    /**
     * This and completedAtEpoch fall back to zero on null or unparsable text.
     */
    val type: Int get() = typeRaw?.trim()?.toIntOrNull() ?: 0
    /**
     * Missing or whitespace-only ref_type becomes "3"; "  " trims to empty, so it also gives "3".
     */
    val refType: String get() = refTypeRaw?.trim()?.takeIf { it.isNotEmpty() } ?: "3"
    val completedAtEpoch: Long get() = completedAtEpochRaw?.trim()?.toLongOrNull() ?: 0L
    /**
     * Unlike the other numbers, this stays null when absent or unparsable, so callers can tell a
     * missing total from 0.
     */
    val weightedAnswersTotal: Int? get() = weightedAnswersTotalRaw?.trim()?.toIntOrNull()
    /**
     * Fields without an id or an answer are skipped; for duplicate ids the later field wins,
     * because toMap keeps the last pair.
     */
    val answers: Map<String, String> get() = fields.mapNotNull { field -> field.id?.let { id -> field.answerValue?.let { value -> id to value } } }.toMap()
}
