/*
 * Reads @LenientStringOrNull fields as text whatever scalar token arrives. Strings and numbers
 * come back as their text and booleans as "true" or "false". Null, objects and arrays are consumed
 * and return null.
 */
package com.brivevia.uav.core.common.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class LenientNullableStringAdapter {
    @LenientStringOrNull
    @FromJson
    fun fromJson(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                reader.nextNull<Unit>()
                null
            }
            JsonReader.Token.BOOLEAN -> if (reader.nextBoolean()) "true" else "false"
            JsonReader.Token.STRING,
            JsonReader.Token.NUMBER,
            -> reader.nextString()
            else -> {
                reader.skipValue()
                null
            }
        }
    }

    @ToJson
    fun toJson(@LenientStringOrNull value: String?): String? = value
}
