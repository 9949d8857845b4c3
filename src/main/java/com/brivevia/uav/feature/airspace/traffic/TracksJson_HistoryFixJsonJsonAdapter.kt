/*
 * Maps a HistoryFixJson to and from a JSON object with the keys t, lat, lon, altM and groundM.
 * Fields of the same type share one nullable Moshi adapter. fromJson starts every field at null,
 * fills each one as its key appears (a repeated key overwrites the earlier value), skips unknown
 * keys and builds the object from whatever it found, so any missing key leaves its field null.
 * toJson writes all five keys in this fixed order.
 */
package com.brivevia.uav.feature.airspace.traffic

import com.brivevia.uav.feature.airspace.traffic.TracksJson.HistoryFixJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TracksJson_HistoryFixJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryFixJson>() {
  /**
   * Indices 0 to 4 follow this order and must match the when branches in fromJson; reordering the
   * names changes which variable receives each value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("t", "lat", "lon", "altM",
      "groundM")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "t")

  /**
   * This adapter is used for both lat and lon; the "lat" argument only labels the adapter lookup.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  /**
   * This adapter is shared by altM and groundM.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "altM")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TracksJson.HistoryFixJson").append(')') }

  override fun fromJson(reader: JsonReader): HistoryFixJson {
    var t: Long? = null
    var lat: Double? = null
    var lon: Double? = null
    var altM: Int? = null
    var groundM: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> t = nullableLongAdapter.fromJson(reader)
        1 -> lat = nullableDoubleAdapter.fromJson(reader)
        2 -> lon = nullableDoubleAdapter.fromJson(reader)
        3 -> altM = nullableIntAdapter.fromJson(reader)
        4 -> groundM = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HistoryFixJson(
        t = t,
        lat = lat,
        lon = lon,
        altM = altM,
        groundM = groundM
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoryFixJson?) {
    // A null top-level value is rejected here; callers that need to write null must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    nullableLongAdapter.toJson(writer, value_.t)
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableDoubleAdapter.toJson(writer, value_.lon)
    writer.name("altM")
    nullableIntAdapter.toJson(writer, value_.altM)
    writer.name("groundM")
    nullableIntAdapter.toJson(writer, value_.groundM)
    writer.endObject()
  }
}
