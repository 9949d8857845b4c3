/*
 * Reads and writes LanguagesResponse JSON and hands each array element to the Language adapter
 * Moshi supplies. fromJson skips unknown keys and requires languages to be present and non-null.
 * An empty array gives an empty list.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * ```kotlin
 * data class LanguagesResponse(
 *   val languages: List<Language>,
 * )
 * ```
 */
public class LanguagesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LanguagesResponse>() {
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LanguagesResponse").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("languages")

  /**
   * Asking for the parameterized List<Language> type makes Moshi return a collection adapter that
   * converts each element with the Language adapter.
   */
  private val listOfLanguageAdapter: JsonAdapter<List<Language>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java), emptySet(),
      "languages")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): LanguagesResponse {
    var languages: List<Language>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null array throws unexpectedNull here; a missing key is caught only after the
        // loop.
        0 -> languages = listOfLanguageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languages", "languages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanguagesResponse(
        languages = languages ?: throw Util.missingProperty("languages", "languages", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: LanguagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("languages")
    // Each element goes through the Language adapter, so nested key order follows that adapter.
    listOfLanguageAdapter.toJson(writer, value_.languages)
    writer.endObject()
  }
}
