/*
 * Converts Participant objects to and from JSON objects keyed by the six property names. fromJson
 * reads keys in any order into locals, skips unknown keys, and records in a bit mask which
 * defaulted parameters were present. toJson always writes all six keys. The four non-null strings
 * share one adapter, while color and registration use a nullable one. The reflective defaults
 * constructor is looked up once and then reused through constructorRef.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ParticipantJsonAdapter(moshi: Moshi) : JsonAdapter<Participant>() {
  /**
   * The position of each key here is the index that selectName returns, which the when branches in
   * fromJson match, so reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("identifier",
      "name",
      "profileImage",
      "role",
      "color",
      "registration")

  /**
   * A JSON null read through this adapter comes back as null, which fromJson turns into an
   * unexpectedNull error for identifier, name, profileImage and role.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  @Volatile
  private var constructorRef: Constructor<Participant>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Participant").append(')') }

  override fun fromJson(reader: JsonReader): Participant {
      var identifier: String? = null
      var name: String? = null
      var profileImage: String? = null
      var role: String? = null
      var color: String? = null
      var registration: String? = null
      // Bit n stands for constructor parameter n, and a set bit means the Kotlin default should be
      // used, so starting at -1 treats every parameter as absent until it is read.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> identifier = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("identifier", "identifier", reader)
              1 -> name = stringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("name", "name", reader)
              2 -> {
                  profileImage = stringAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("profileImage", "profileImage", reader)
                  // This clears bit 2, because profileImage is parameter index 2.
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  role = stringAdapter.fromJson(reader) ?:
                      throw Util.unexpectedNull("role", "role", reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  color = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              5 -> {
                  registration = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xffffffc3 has only bits 2 through 5 cleared, so this branch runs only when profileImage,
      // role, color and registration all appeared, which guarantees the !! calls succeed.
      if (mask0 == 0xffffffc3.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return Participant(
              identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                  reader),
              name = name ?: throw Util.missingProperty("name", "name", reader),
              profileImage = profileImage!!,
              role = role!!,
              color = color,
              registration = registration
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor marked with DefaultConstructorMarker
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?:
              Participant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // For JSON holding only identifier, name and role, mask0 is 0xfffffff7, leaving bits 2,
          // 4 and 5 set, so the constructor fills in "" for profileImage and null for color and
          // registration, ignoring the null locals passed for them. If identifier or name is
          // absent, missingProperty is thrown in either branch.
          return localConstructor.newInstance(identifier ?: throw Util.missingProperty("identifier",
              "identifier", reader), name ?: throw Util.missingProperty("name", "name", reader),
              profileImage, role, color, registration, mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, value_: Participant?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The keys are written in the same order as options. color and registration go through the
      // nullable adapter so that null values can be passed.
      writer.beginObject()
      writer.name("identifier")
      stringAdapter.toJson(writer, value_.identifier)
      writer.name("name")
      stringAdapter.toJson(writer, value_.name)
      writer.name("profileImage")
      stringAdapter.toJson(writer, value_.profileImage)
      writer.name("role")
      stringAdapter.toJson(writer, value_.role)
      writer.name("color")
      nullableStringAdapter.toJson(writer, value_.color)
      writer.name("registration")
      nullableStringAdapter.toJson(writer, value_.registration)
      writer.endObject()
  }
}
