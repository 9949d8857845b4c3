/*
 * Reads and writes AutoCompleteEmail as a JSON object with the keys firstName, lastName and email,
 * using one shared String adapter for all three. Reading collects each field into a nullable local
 * and skips unknown keys. It builds the object only after the closing brace, so key order does not
 * matter. A value that is explicitly null, or a key that is absent, throws.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [AutoCompleteEmail]. */
class AutoCompleteEmailJsonAdapter(moshi: Moshi) : JsonAdapter<AutoCompleteEmail>() {
    /**
     * Positions here are the indices selectName returns: 0 firstName, 1 lastName, 2 email,
     * matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("firstName", "lastName", "email")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "first")

    override fun toString(): String = "GeneratedJsonAdapter(AutoCompleteEmail)"

    override fun fromJson(reader: JsonReader): AutoCompleteEmail {
        reader.beginObject()
        var first: String? = null
        var last: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> first = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "firstName", reader)
                1 -> last = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "lastName", reader)
                2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    // For an unknown key, both the name and its value are skipped so the reader
                    // stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoCompleteEmail(
            first = first ?: throw Util.missingProperty("first", "firstName", reader),
            last = last ?: throw Util.missingProperty("last", "lastName", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AutoCompleteEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order was read.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.first)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.last)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
