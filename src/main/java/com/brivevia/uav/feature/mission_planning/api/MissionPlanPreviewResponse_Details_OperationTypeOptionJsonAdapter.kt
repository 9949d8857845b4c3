/*
 * Reads and writes OperationTypeOption as a JSON object with two required string keys, "id" and
 * "name", sharing one String adapter for both. fromJson matches each name against the options
 * table by index, skips unknown keys, rejects a JSON null for either key and, after the object
 * ends, rejects a missing key; toJson writes both keys in the order id then name.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MissionPlanPreviewResponse_Details_OperationTypeOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Details.OperationTypeOption>() {
  /**
   * Index order matters: selectName returns 0 for "id" and 1 for "name", matching the when
   * branches below, and -1 for a name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Details.OperationTypeOption").append(')') }

  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Details.OperationTypeOption {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // name
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws here; if both are absent the "id" check runs first, so the error
    // names id.
    return MissionPlanPreviewResponse.Details.OperationTypeOption(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: MissionPlanPreviewResponse.Details.OperationTypeOption?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
