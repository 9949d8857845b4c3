/*
 * Holds one checklist option decoded by Moshi, keeping the numeric and flag values as lenient raw
 * strings and parsing them on each read.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json

data class MissionChecklistOption(
    @param:Json(name = "value") @param:LenientStringOrNull val value: String? = null,
    @param:Json(name = "display") @param:LenientStringOrNull val display: String? = null,
    @param:Json(name = "is_default") @param:LenientStringOrNull val isDefaultRaw: String? = null,
    @param:Json(name = "weight") @param:LenientStringOrNull val weightRaw: String? = null,
    @param:Json(name = "description") @param:LenientStringOrNull val description: String? = null,
) {
    /**
     * Null or non-numeric text counts as 0; " 5 " trims to 5.
     */
    val weight: Int get() = weightRaw?.trim()?.toIntOrNull() ?: 0
    /**
     * True for "1" (after trimming) or "true" in any case; null or anything else gives false.
     */
    val isDefault: Boolean
        get() = isDefaultRaw?.trim()?.toIntOrNull() == 1 || isDefaultRaw.equals("true", ignoreCase = true)
}
