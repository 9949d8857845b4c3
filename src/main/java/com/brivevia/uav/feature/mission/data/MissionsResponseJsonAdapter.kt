/*
 * Moshi JSON adapter for MissionsResponse. It reads an object whose required data key holds an
 * array of missions and decodes each element through the adapter Moshi returns for List<Mission>.
 * Other keys are skipped, and writing produces the single-key object again.
 */
package com.brivevia.uav.feature.mission.data

import com.brivevia.uav.core.common.models.Mission
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MissionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MissionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The parameterized List<Mission> type makes Moshi return a collection adapter that passes each
   * element to the Mission adapter.
   */
  private val listOfMissionAdapter: JsonAdapter<List<Mission>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Mission::class.java), emptySet(),
      "data")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MissionsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MissionsResponse {
    var data_: List<Mission>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data throws, so an empty list has to arrive as []; if data appears
          // more than once, the last value wins.
          data_ = listOfMissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object never had a data key, this throws instead of returning an empty list.
    return MissionsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MissionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfMissionAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
