/*
 * Converts a HistoryEnvelope to and from a JSON object whose only recognised key is "fixes",
 * handing the list contents to a Moshi adapter for List<HistoryFixJson> that is obtained once at
 * construction. Reading skips every other key, and writing always emits the "fixes" key.
 */
package com.brivevia.uav.feature.airspace.traffic

import com.brivevia.uav.feature.airspace.traffic.TracksJson.HistoryEnvelope
import com.brivevia.uav.feature.airspace.traffic.TracksJson.HistoryFixJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class TracksJson_HistoryEnvelopeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryEnvelope>() {
  /**
   * selectName returns 0 for "fixes" and -1 for any other name, which is what the when branches in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fixes")

  private val nullableListOfHistoryFixJsonAdapter: JsonAdapter<List<HistoryFixJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryFixJson::class.java),
      emptySet(), "fixes")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TracksJson.HistoryEnvelope").append(')') }

  override fun fromJson(reader: JsonReader): HistoryEnvelope {
    var fixes: List<HistoryFixJson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "fixes" appears more than once, the later value replaces the earlier one.
        0 -> fixes = nullableListOfHistoryFixJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the key is absent, fixes stays null, so an empty object {} yields HistoryEnvelope(fixes
    // = null).
    return HistoryEnvelope(
        fixes = fixes
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoryEnvelope?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fixes")
    // The key is written even when fixes is null; how that null value is written is left to the
    // list adapter.
    nullableListOfHistoryFixJsonAdapter.toJson(writer, value_.fixes)
    writer.endObject()
  }
}
