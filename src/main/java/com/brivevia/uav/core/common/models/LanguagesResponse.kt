/*
 * Wraps a list of Language entries stored under the JSON key languages.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class LanguagesResponse(
    val languages: List<Language>
)
