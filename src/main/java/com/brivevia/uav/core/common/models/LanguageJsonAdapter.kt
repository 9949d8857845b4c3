/*
 * Converts Language to and from JSON with Moshi's streaming reader and writer. fromJson reads keys
 * in any order into nullable locals and builds a Language only after all three were seen. toJson
 * always writes name, locale, rtl in that order. The String and Int adapters are fetched from
 * Moshi once, at construction, and reused on every call.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * ```kotlin
 * data class Language(
 *   val name: String,
 *   val locale: String,
 *   val rtl: Int,
 * )
 * ```
 */
public class LanguageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Language>() {
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Language").append(')')
    }

  /**
   * selectName returns a key's index here (0, 1, 2), so this order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "locale", "rtl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rtl")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Language {
    // A local still null after the loop means its key never appeared.
    var name: String? = null
    var locale: String? = null
    var rtl: Int? = null

    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, separately from a missing key, which is reported after
        // the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        2 -> rtl = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtl", "rtl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"name":"x","locale":"y"} reaches this point with rtl null and throws
    // missingProperty for rtl.
    return Language(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        rtl = rtl ?: throw Util.missingProperty("rtl", "rtl", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Language?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("rtl")
    intAdapter.toJson(writer, value_.rtl)
    writer.endObject()
  }
}
