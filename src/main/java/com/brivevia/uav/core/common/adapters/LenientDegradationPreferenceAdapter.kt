/*
 * Maps the three hyphenated string names to DegradationPreferenceMode and back. fromJson returns
 * null rather than failing for non-string tokens or unknown names, and it consumes the value first
 * so the reader stays in step with the enclosing object. toJson is the exact inverse, and null is
 * written as null.
 */
package com.brivevia.uav.core.common.adapters

import com.brivevia.uav.core.common.models.DegradationPreferenceMode
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class LenientDegradationPreferenceAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): DegradationPreferenceMode? {
        // An object, array, number or null is skipped whole before returning null.
        if (reader.peek() != JsonReader.Token.STRING) {
            reader.skipValue()
            return null
        }
        // Matching is exact and untrimmed, so "Balanced" or " balanced" gives null.
        return when (reader.nextString()) {
            "maintain-resolution" -> DegradationPreferenceMode.MAINTAIN_RESOLUTION
            "maintain-framerate" -> DegradationPreferenceMode.MAINTAIN_FRAMERATE
            "balanced" -> DegradationPreferenceMode.BALANCED
            else -> null
        }
    }

    @ToJson
    fun toJson(value: DegradationPreferenceMode?): String? {
        return when (value) {
            DegradationPreferenceMode.MAINTAIN_RESOLUTION -> "maintain-resolution"
            DegradationPreferenceMode.MAINTAIN_FRAMERATE -> "maintain-framerate"
            DegradationPreferenceMode.BALANCED -> "balanced"
            null -> null
        }
    }
}
