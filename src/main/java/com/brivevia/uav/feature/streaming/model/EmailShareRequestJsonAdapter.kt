/*
 * Converts EmailShareRequest to and from a JSON object with the keys txt_email_recipients,
 * f_include_pin and f_custom_message, all read and written through one String adapter. fromJson
 * gathers values in any key order into nullable locals, skips unrecognised keys, then builds the
 * request after endObject. A key present with null throws unexpectedNull, and an absent key throws
 * missingProperty. includePin is typed as a string, so whatever text the JSON holds is kept as it
 * is.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [EmailShareRequest]. */
class EmailShareRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailShareRequest>() {
    /**
     * Positions in this list are the indices selectName returns and must match the when branches
     * in fromJson, so reordering one means changing both together.
     */
    private val options = JsonReader.Options.of(
        "txt_email_recipients",
        "f_include_pin",
        "f_custom_message",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailRecipients")

    override fun toString(): String = "GeneratedJsonAdapter(EmailShareRequest)"

    override fun fromJson(reader: JsonReader): EmailShareRequest {
        reader.beginObject()
        var emailRecipients: String? = null
        var includePin: String? = null
        var customMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each occurrence overwrites the local, so the last value read
                // is used.
                0 -> emailRecipients = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emailRecipients", "txt_email_recipients", reader)
                1 -> includePin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("includePin", "f_include_pin", reader)
                2 -> customMessage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customMessage", "f_custom_message", reader)
                -1 -> {
                    // Calling skipName and then skipValue drops an unrecognised entry whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailShareRequest(
            emailRecipients = emailRecipients ?: throw Util.missingProperty("emailRecipients", "txt_email_recipients", reader),
            includePin = includePin ?: throw Util.missingProperty("includePin", "f_include_pin", reader),
            customMessage = customMessage ?: throw Util.missingProperty("customMessage", "f_custom_message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailShareRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed, whatever order the input had.
        writer.beginObject()
        writer.name("txt_email_recipients")
        stringAdapter.toJson(writer, value_.emailRecipients)
        writer.name("f_include_pin")
        stringAdapter.toJson(writer, value_.includePin)
        writer.name("f_custom_message")
        stringAdapter.toJson(writer, value_.customMessage)
        writer.endObject()
    }
}
