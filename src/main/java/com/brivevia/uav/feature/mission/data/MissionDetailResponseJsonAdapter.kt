/*
 * Moshi JSON adapter for MissionDetailResponse. It reads an object with one required key, data,
 * and hands that value to the Mission adapter. Unknown keys are skipped, and writing emits the
 * same single-key shape.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MissionDetailResponse>() {
  /**
   * Indexes names for selectName, so data maps to 0 and any other key maps to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val missionAdapter: JsonAdapter<Mission> = moshi.adapter(Mission::class.java, emptySet(),
      "data")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MissionDetailResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MissionDetailResponse {
    var data_: Mission? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for data throws instead of leaving the field unset; if data
          // appears more than once, the last value wins.
          data_ = missionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped to keep the reader in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching the end of the object without a data key throws a missing-property error.
    return MissionDetailResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MissionDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    missionAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
