/*
 * Moshi adapter pair for @LenientBoolean fields. fromJson turns a boolean, number, string, null or
 * any other token into a non-null Boolean. toJson writes the value back unchanged as a JSON
 * boolean.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class LenientBooleanAdapter {
    @LenientBoolean
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Any nonzero number, such as 0.5 or -1, counts as true.
            JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
            JsonReader.Token.STRING -> {
                // Strings are trimmed first, so " FALSE " is false while "no" is true.
                val raw = reader.nextString().trim()
                when {
                    raw.equals("false", ignoreCase = true) -> false
                    raw == "0" -> false
                    raw.isEmpty() -> false
                    else -> true
                }
            }
            // Null and unrecognized tokens default to true
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                true
            }
            else -> {
                reader.skipValue()
                true
            }
        }
    }

    @ToJson
    fun toJson(@LenientBoolean value: Boolean): Boolean {
        return value
    }
}
