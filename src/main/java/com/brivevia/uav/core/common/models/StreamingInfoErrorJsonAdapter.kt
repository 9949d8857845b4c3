/*
 * Reads and writes StreamingInfoError as a JSON object with three optional string keys, using one
 * shared String delegate for all of them. fromJson records which keys were seen in a bit mask. If
 * any key was missing, it calls the cached defaults constructor so that absent fields get their
 * declared null defaults. toJson writes all three keys in order.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StreamingInfoErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamingInfoError>() {
  /**
   * Index order here must match the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "notAvailTitle",
    "notAvailMessage",
    "notAvailButton",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "notAvailTitle")

  /**
   * Defaults constructor, looked up on the first parse that has a missing key and kept for later
   * calls.
   */
  @Volatile
  private var constructorRef: Constructor<StreamingInfoError>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StreamingInfoError").append(')') }

  override fun fromJson(reader: JsonReader): StreamingInfoError {
    var notAvailTitle: String? = null
    var notAvailMessage: String? = null
    var notAvailButton: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          notAvailTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          notAvailMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          notAvailButton = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, meaning all three keys appeared. Example: input
    // with only notAvailTitle leaves mask0 = 0xFFFFFFFE, so the defaults constructor runs and the
    // other two fields become null, the same result as sending them as explicit nulls.
    if (mask0 == 0xfffffff8.toInt()) {
      return StreamingInfoError(
        notAvailTitle = notAvailTitle,
        notAvailMessage = notAvailMessage,
        notAvailButton = notAvailButton,
      )
    } else {
      @Suppress("UNCHECKED_CAST") // constructorRef is mutated by concurrent threads safely
      var localConstructor: Constructor<StreamingInfoError>? = constructorRef
      if (localConstructor == null) {
        // The three String types, then the int mask and the marker, must match the data class
        // constructor exactly, or the lookup throws NoSuchMethodException.
        localConstructor = StreamingInfoError::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          notAvailTitle, // 0
          notAvailMessage, // 1
          notAvailButton, // 2
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreamingInfoError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notAvailTitle")
    stringAdapter.toJson(writer, value_.notAvailTitle)
    writer.name("notAvailMessage")
    stringAdapter.toJson(writer, value_.notAvailMessage)
    writer.name("notAvailButton")
    stringAdapter.toJson(writer, value_.notAvailButton)
    writer.endObject()
  }
}
