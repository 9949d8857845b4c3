/*
 * Moshi adapter that reads and writes StopMissionResponse as a JSON object with one required
 * field, data, handing the mission itself to the Moshi adapter for Mission. Reading matches names
 * against a prebuilt option table and throws if data is absent or null; writing throws on a null
 * value.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class StopMissionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StopMissionResponse>() {
    /**
     * selectName returns index 0 from this table for the key data.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")

    private val missionAdapter: JsonAdapter<Mission> =
        moshi.adapter(Mission::class.java, emptySet(), "data")

    public override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(StopMissionResponse)") }

    public override fun fromJson(reader: JsonReader): StopMissionResponse {
        var mission: Mission? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the option index, or -1 for a name outside options; unknown keys
            // are skipped so extra fields from the server do not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    mission = missionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws here when the object closed without ever supplying data.
        return StopMissionResponse(
            mission ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StopMissionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        missionAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
