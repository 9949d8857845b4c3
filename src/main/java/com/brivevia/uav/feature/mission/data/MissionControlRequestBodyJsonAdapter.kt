/*
 * Reads and writes MissionControlRequestBody as a JSON object whose keys match the property names.
 * Reading walks the object once: it stores each known key in a nullable local and skips any
 * unknown key. Only after endObject does it build the body, and it throws if any of the four
 * fields was null or absent. Writing emits all four keys in declaration order.
 */
package com.brivevia.uav.feature.mission.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [MissionControlRequestBody].
 */
@Suppress("unused")
public class MissionControlRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionControlRequestBody>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers in fromJson. Reordering the list
     * without changing those branches would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "clientTimestamp", "datetimeOffset", "latitude", "longitude",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "clientTimestamp",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "datetimeOffset",
    )
    /**
     * Latitude and longitude both use this one adapter because they have the same type.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(),
        "latitude",
    )

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MissionControlRequestBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): MissionControlRequestBody {
        // The nullable locals tell "not seen yet" apart from a real value such as 0 or 0.0, which
        // a primitive default could not do.
        var clientTimestamp: Long? = null
        var datetimeOffset: Int? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientTimestamp", "clientTimestamp", reader)
                1 -> datetimeOffset = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("datetimeOffset", "datetimeOffset", reader)
                2 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                3 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Keys can arrive in any order. For example,
        // {"latitude":1.0,"longitude":2.0,"clientTimestamp":5} is read in full and then fails on
        // the missing datetimeOffset when the object is built.
        reader.endObject()
        return MissionControlRequestBody(
            clientTimestamp = clientTimestamp ?: throw Util.missingProperty("clientTimestamp", "clientTimestamp", reader),
            datetimeOffset = datetimeOffset ?: throw Util.missingProperty("datetimeOffset", "datetimeOffset", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MissionControlRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientTimestamp")
        longAdapter.toJson(writer, value_.clientTimestamp)
        writer.name("datetimeOffset")
        intAdapter.toJson(writer, value_.datetimeOffset)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
