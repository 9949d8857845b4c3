/*
 * Converts RoomShareRequest to and from a JSON object whose keys all start with f_, with one key
 * per constructor argument. fromJson matches each key by its index in options and reads the value
 * with one of two String adapters. It records in a bit mask which properties arrived, and that
 * mask decides between the primary constructor and a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes all seven keys in the same order that options lists
 * them.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomShareRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomShareRequest>() {
  /**
   * selectName returns indices 0 to 6 in this order, and both the when branches and the mask bits
   * in fromJson depend on it. A new key must therefore be appended at the end and given the next
   * free bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("f_share_name", "f_sharehash",
      "f_qr_code_text", "f_duration_type", "f_expiration_date", "f_pin_required", "f_pin_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shareName")

  /**
   * Used only for shareHash, the one property whose JSON null is accepted; the other six keys go
   * through stringAdapter and throw through Util.unexpectedNull on null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "shareHash")

  /**
   * Filled the first time an object with missing keys is read, so later partial reads skip the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RoomShareRequest>? = null

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(RoomShareRequest): 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RoomShareRequest").append(')') }

  override fun fromJson(reader: JsonReader): RoomShareRequest {
    var shareName: String? = null
    var shareHash: String? = null
    var qrCodeText: String? = null
    var durationType: String? = null
    var expirationDate: String? = null
    var pinRequired: String? = null
    var pinCode: String? = null
    // A set bit marks a property that was not read and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and its bit is already clear, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          shareName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareName",
              "f_share_name", reader)
          // Branch n clears bit n for option index n: this branch clears bit 0, and 0xffffffbf in
          // branch 6 clears bit 6.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          shareHash = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          qrCodeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCodeText",
              "f_qr_code_text", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          durationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationType",
              "f_duration_type", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "expirationDate", "f_expiration_date", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          pinRequired = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinRequired",
              "f_pin_required", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode",
              "f_pin_code", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 6 of -1 leaves 0xffffff80. For example, a body lacking only f_sharehash
    // ends at 0xffffff82 and takes the else branch.
    if (mask0 == 0xffffff80.toInt()) {
      // Every property was read, so the primary constructor can be called directly.
      return RoomShareRequest(
          shareName = shareName as String,
          shareHash = shareHash,
          qrCodeText = qrCodeText as String,
          durationType = durationType as String,
          expirationDate = expirationDate as String,
          pinRequired = pinRequired as String,
          pinCode = pinCode as String,
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<RoomShareRequest> = this.constructorRef ?:
          RoomShareRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the looked-up signature: seven strings, then the mask, whose set bits
      // make the Kotlin constructor use defaults for those positions, then null for the marker
      // parameter. Unread properties are passed as null.
      return localConstructor.newInstance(
          shareName,
          shareHash,
          qrCodeText,
          durationType,
          expirationDate,
          pinRequired,
          pinCode,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RoomShareRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("f_share_name")
    stringAdapter.toJson(writer, value_.shareName)
    writer.name("f_sharehash")
    // shareHash may be null and goes through the nullable adapter; the other six values are
    // non-null strings.
    nullableStringAdapter.toJson(writer, value_.shareHash)
    writer.name("f_qr_code_text")
    stringAdapter.toJson(writer, value_.qrCodeText)
    writer.name("f_duration_type")
    stringAdapter.toJson(writer, value_.durationType)
    writer.name("f_expiration_date")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.name("f_pin_required")
    stringAdapter.toJson(writer, value_.pinRequired)
    writer.name("f_pin_code")
    stringAdapter.toJson(writer, value_.pinCode)
    writer.endObject()
  }
}
