/*
 * Maps a Moshi-parsed person record with optional name and email fields, and builds a display name
 * from them.
 */
package com.brivevia.uav.core.common.models

import com.brivevia.uav.core.common.adapters.LenientStringOrNull
import com.squareup.moshi.Json

/**
 * displayName keeps only non-blank name parts, so firstName "Ana" with lastName " " gives "Ana";
 * when both parts are null or blank it falls back to email, or to an empty string if email is null
 * too.
 */
data class ChecklistCompletedBy(
    @Json(name = "first_name") @LenientStringOrNull val firstName: String? = null,
    @Json(name = "last_name") @LenientStringOrNull val lastName: String? = null,
    @Json(name = "email") @LenientStringOrNull val email: String? = null
) {
    /**
     * Display name helper: "First Last" or fallback to email
     */
    val displayName: String
        get() = listOfNotNull(
            firstName?.takeIf { it.isNotBlank() },
            lastName?.takeIf { it.isNotBlank() }
        ).joinToString(" ").ifBlank { email ?: "" }
}
