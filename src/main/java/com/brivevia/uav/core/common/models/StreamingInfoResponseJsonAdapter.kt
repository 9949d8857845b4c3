/*
 * Converts StreamingInfoResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object's keys, hands the "data" value to a delegate StreamingInfo adapter and
 * skips every other key, then requires that "data" was seen. toJson rejects a null value and
 * writes only the "data" field, through the same delegate.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamingInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreamingInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val streamingInfoAdapter: JsonAdapter<StreamingInfo> =
      moshi.adapter(StreamingInfo::class.java, emptySet(), "data")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StreamingInfoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): StreamingInfoResponse {
    var data_: StreamingInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "data" and -1 for any other key, so unknown keys are skipped
      // whole instead of failing the parse.
      when (reader.selectName(options)) {
        0 -> {
          // data
          data_ = streamingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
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
    // A missing "data" key throws missingProperty here; an explicit JSON null already threw
    // unexpectedNull inside the loop.
    return StreamingInfoResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StreamingInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    streamingInfoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
