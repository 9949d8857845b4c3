package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json

/**
 * Bounds are kept as raw strings; nothing here requires low to be at most high.
 */
data class MissionChecklistRiskRange(
    @param:LenientStringOrNull
    @param:Json(name = "label")
    val label: String? = null,

    @param:LenientStringOrNull
    @param:Json(name = "style")
    val style: String? = null,

    @param:LenientStringOrNull
    @param:Json(name = "low")
    val lowRaw: String? = null,

    @param:LenientStringOrNull
    @param:Json(name = "high")
    val highRaw: String? = null,

    @param:LenientStringOrNull
    @param:Json(name = "label_text")
    val scoreLabel: String? = null
) {
    /** Numeric views of the raw bounds. Missing or non-numeric values
     *  (anything `toIntOrNull` rejects after trimming) read as 0. */
    val low: Int get() = lowRaw?.trim()?.toIntOrNull() ?: 0
    /**
     * For example, " 42 " reads as 42, while "4.5" reads as 0.
     */
    val high: Int get() = highRaw?.trim()?.toIntOrNull() ?: 0
}
