/*
 * Converts AirspaceStatus to and from JSON with Moshi. fromJson reads the four known keys, rejects
 * explicit nulls and skips unknown keys. When every key was seen it calls the primary constructor;
 * otherwise it uses Kotlin's default-argument constructor so missing fields take their defaults.
 * toJson always writes all four keys in a fixed order.
 */
package com.brivevia.uav.feature.airspace.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class
AirspaceStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AirspaceStatus>() {
  // The key order here fixes the indices 0 to 3 that fromJson switches on, so the two lists must
  // stay in step.
  private val options: JsonReader.Options = JsonReader.Options.of("level", "title", "reason",
      "color")

  private val levelAdapter: JsonAdapter<AirspaceStatus.Level> =
      moshi.adapter(AirspaceStatus.Level::class.java, emptySet(), "level")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  // The constructor is looked up reflectively once and cached. A race between threads only repeats
  // the lookup.
  @Volatile
  private var constructorRef: Constructor<AirspaceStatus>? = null

  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter").append('(').append("AirspaceStatus").append(')')
  }

  public override fun fromJson(reader: JsonReader): AirspaceStatus {
    reader.beginObject()
    var level: AirspaceStatus.Level? = null
    var title: String? = null
    var reason: String? = null
    var color: String? = null
    // A set bit means "use default", and reading level, title, reason or color clears bit 0, 1, 2
    // or 3. Example: with only level and color present, -1 becomes 0xFFFFFFF6.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws rather than taking the default. Only an absent key gets the
        // default.
        0 -> {
          // level
          level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
              "level", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // title
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // reason
          reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
              "reason", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // color
          color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
              "color", reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four properties present: no defaults needed
    return if (mask0 == 0xf.inv()) {
      AirspaceStatus(
        level = level!!,
        title = title!!,
        reason = reason!!,
        color = color!!
      )
    } else {
      // The default-argument constructor takes the four values, the mask and a marker. It replaces
      // each argument whose mask bit is still set with its default, so the nulls passed for
      // missing fields are ignored.
      val localConstructor: Constructor<AirspaceStatus> = this.constructorRef ?:
          AirspaceStatus::class.java.getDeclaredConstructor(AirspaceStatus.Level::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          level,
          title,
          reason,
          color,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AirspaceStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written too, so the output always carries every key.
    writer.beginObject()
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.endObject()
  }
}
