/*
 * Carries an email share request and maps its three string fields to txt_email_recipients,
 * f_include_pin and f_custom_message.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailShareRequest(
    @Json(name = "txt_email_recipients") val emailRecipients: String,
    @Json(name = "f_include_pin") val includePin: String,
    @Json(name = "f_custom_message") val customMessage: String,
)
