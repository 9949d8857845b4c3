/*
 * Deserializes and serializes the Exemption record with Moshi, reading a JSON object whose single
 * key "issued" is decoded by the adapter Moshi supplies for the LenientBoolean qualifier. fromJson
 * loops over the object's names, keeps the last "issued" value seen and skips any other key, then
 * fails if the key never appeared; toJson writes the same one-key object back.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MissionPlanPreviewResponse_Details_ExemptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Details.Exemption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("issued")

  private val booleanAtLenientBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, setOf(LenientBoolean()),
      "issued")

  /**
   * Capacity 66 is the exact length of the result: 21 characters of prefix, 44 of the type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Details.Exemption").append(')') }

  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Details.Exemption {
    // Stays null until the key is read, so a null here after the loop means the key was absent,
    // which the missingProperty check below turns into an error.
    var issued: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // issued
          issued = booleanAtLenientBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issued", "issued", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MissionPlanPreviewResponse.Details.Exemption(
        issued = issued ?: throw Util.missingProperty("issued", "issued", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Details.Exemption?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issued")
    booleanAtLenientBooleanAdapter.toJson(writer, value_.issued)
    writer.endObject()
  }
}
