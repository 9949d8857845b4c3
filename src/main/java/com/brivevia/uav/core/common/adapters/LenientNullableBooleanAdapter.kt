/*
 * Reads @LenientBooleanOrNull fields much like the non-null lenient reader, but keeps absence as
 * null. JSON null, blank strings and objects, arrays or other tokens all give null. Booleans,
 * numbers and other strings map to true or false.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class LenientNullableBooleanAdapter {
    @LenientBooleanOrNull
    @FromJson
    fun fromJson(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                null
            }

            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Any nonzero number is true, and 0 is false.
            JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
            JsonReader.Token.STRING -> {
                val raw = reader.nextString().trim()
                when {
                    raw.isEmpty() -> null
                    // After trimming, " 0 " is false while "yes" is true.
                    raw.equals("false", ignoreCase = true) || raw == "0" -> false
                    else -> true
                }
            }

            else -> {
                reader.skipValue()
                null
            }
        }
    }

    @ToJson
    fun toJson(@LenientBooleanOrNull value: Boolean?): Boolean? = value
}
