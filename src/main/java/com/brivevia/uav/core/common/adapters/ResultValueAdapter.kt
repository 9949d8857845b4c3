package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a server "result" flag, which comes as 1/0, true/false or their text, into a Boolean.
 */
class ResultValueAdapter {
    @ResultValue
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
            JsonReader.Token.STRING -> {
                val raw = reader.nextString().trim()
                raw.equals("true", ignoreCase = true) || raw.toDoubleOrNull()?.let { it != 0.0 } == true
            }
            // A missing or null result counts as no success.
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                false
            }
            else -> {
                reader.skipValue()
                false
            }
        }
    }

    @ToJson
    fun toJson(@ResultValue value: Boolean): Int = if (value) 1 else 0
}
