/*
 * Holds one language's name, locale and rtl value for Moshi JSON mapping.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class Language(
    val name: String,
    val locale: String,
    val rtl: Int
)
