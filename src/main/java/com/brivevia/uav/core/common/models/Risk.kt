/*
 * Holds a risk score and its ratings, and every field may be null.
 */
package com.brivevia.uav.core.common.models

data class Risk(
    val score: Int? = 0,
    val rating: String? = "",
    val rating_en: String? = null
)
