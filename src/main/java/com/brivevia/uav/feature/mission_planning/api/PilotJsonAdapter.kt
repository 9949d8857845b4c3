/*
 * Converts between a JSON object and Pilot by hand, matching keys by their index in options.
 * fromJson accepts keys in any order, skips unknown ones, and fails on a missing or null id or
 * name. It records in mask0 which of the six optional properties appeared. That mask picks between
 * the plain constructor and Kotlin's synthetic defaults constructor, whose reflective lookup is
 * cached in constructorRef. toJson writes all eight keys in a fixed order, under the same names
 * that options reads.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Pilot] in the shape of generated codegen output.
 * Keep in sync with `Pilot` in `Pilot.kt`.
 */
class PilotJsonAdapter(moshi: Moshi) : JsonAdapter<Pilot>() {
  /**
   * Order matters: selectName returns the position in this list, so 0 is id and 7 is
   * registrationNumber, matching the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "email", "upload_token", "color",
      "organization", "notes", "registrationNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Set on the first pass through the defaults path and reused after that; volatile so other
   * threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Pilot>? = null

  /**
   * Capacity 27 is the exact length of GeneratedJsonAdapter(Pilot): 21 + 5 + 1 characters.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Pilot").append(')') }

  override fun fromJson(reader: JsonReader): Pilot {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var upload_token: String? = null
    var color: String? = null
    var organization: String? = null
    var notes: String? = null
    var registrationNumber: String? = null
    // All bits set means every parameter still takes its default; bit n stands for constructor
    // parameter n, so email is bit 2 and registrationNumber bit 7.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed on
          // as given rather than replaced by the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          upload_token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          organization = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          registrationNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff03 has bits 2 to 7 cleared, meaning all six optional keys appeared; if only notes
    // was absent, bit 6 stays set and the else branch runs.
    if (mask0 == 0xffffff03.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return Pilot(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email,
        uploadToken = upload_token,
        color = color,
        organization = organization,
        notes = notes,
        registrationNumber = registrationNumber,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION", "UNCHECKED_CAST")
      val localConstructor: Constructor<Pilot> = this.constructorRef ?: Pilot::
          class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask0 tells the synthetic constructor which arguments to replace with
      // defaults; the final null fills its marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          email,
          upload_token,
          color,
          organization,
          notes,
          registrationNumber,
          mask0,
          null
      )
    }
  }

  /**
   * A null Pilot is rejected here instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Pilot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("upload_token")
    nullableStringAdapter.toJson(writer, value_.uploadToken)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("organization")
    nullableStringAdapter.toJson(writer, value_.organization)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("registrationNumber")
    nullableStringAdapter.toJson(writer, value_.registrationNumber)
    writer.endObject()
  }
}
