/*
 * Reads and writes a Battery as a JSON object whose one required key "battery_id" maps to the
 * batteryId property through Moshi's Int adapter. fromJson keeps the last value seen for that key,
 * skips other names and throws if the key is missing or its value is JSON null; toJson writes the
 * single key back.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MissionPlanPreviewResponse_Equipment_BatteryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Equipment.Battery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("battery_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "batteryId")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Equipment.Battery").append(')') }

  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Equipment.Battery {
    var batteryId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // battery_id
          batteryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteryId",
              "battery_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MissionPlanPreviewResponse.Equipment.Battery(
        batteryId = batteryId ?: throw Util.missingProperty("batteryId", "battery_id", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Equipment.Battery?): Unit {
    // Throws rather than writing JSON null; a nullSafe() wrapper handles null before this method
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("battery_id")
    intAdapter.toJson(writer, value_.batteryId)
    writer.endObject()
  }
}
