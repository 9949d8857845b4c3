/*
 * Maps a PhotoJson to and from a JSON object with the string keys src, link and credit, using one
 * nullable String adapter for all three. Reading fills each field as its key appears, skips
 * unrecognised keys and leaves absent fields null. Writing emits all three keys, including those
 * whose value is null.
 */
package com.brivevia.uav.feature.airspace.traffic

import com.brivevia.uav.feature.airspace.traffic.TracksJson.PhotoJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TracksJson_PhotoJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhotoJson>() {
  /**
   * Indices 0, 1 and 2 correspond to src, link and credit in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("src", "link", "credit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "src")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TracksJson.PhotoJson").append(')') }

  override fun fromJson(reader: JsonReader): PhotoJson {
    var src: String? = null
    var link: String? = null
    var credit: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> src = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        2 -> credit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their values, so extra fields in the input do
          // not cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"src":"a"} produces PhotoJson(src = "a", link = null, credit = null).
    return PhotoJson(
        src = src,
        link = link,
        credit = credit
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhotoJson?) {
    // Writing a null PhotoJson directly throws; wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("src")
    nullableStringAdapter.toJson(writer, value_.src)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("credit")
    nullableStringAdapter.toJson(writer, value_.credit)
    writer.endObject()
  }
}
