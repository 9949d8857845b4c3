/*
 * Converts RoomShare to and from a JSON object with snake_case keys. fromJson reads each known key
 * into a local nullable variable, skips unknown keys, and builds the RoomShare once the object
 * closes. Only expires may be null or absent; any other field that is null or missing throws.
 * toJson writes the thirteen keys in a fixed order. The order of names in options must match the
 * numbered branches in fromJson.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomShareJsonAdapter(moshi: Moshi) : JsonAdapter<RoomShare>() {
  /**
   * selectName returns a name's position in this list: share_id is 0 and qr_code_link is 12.
   * Reordering or inserting a name shifts every index, so the when branches in fromJson must
   * change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "share_id",
      "share_name",
      "share_qr_code_text",
      "room_id",
      "share_hash",
      "pin_required",
      "view_pin",
      "created",
      "expires",
      "expires_string",
      "qr_url_small",
      "qr_url_large",
      "qr_code_link")

  /**
   * One String adapter serves all twelve non-null fields. It returns null for a JSON null, and
   * fromJson turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shareId")

  /**
   * Used only for expires, so a JSON null there is stored as null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expires")

  /**
   * The capacity of 31 equals the length of "GeneratedJsonAdapter(RoomShare)": 20 + 1 + 9 + 1
   * characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RoomShare").append(')') } 

  /**
   * The locals start as null so that a key never seen can be detected after the loop. If a key
   * repeats, its later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): RoomShare {
    var shareId: String? = null
    var shareName: String? = null
    var shareQrCodeText: String? = null
    var roomId: String? = null
    var shareHash: String? = null
    var pinRequired: String? = null
    var viewPin: String? = null
    var created: String? = null
    var expires: String? = null
    var expiresString: String? = null
    var qrUrlSmall: String? = null
    var qrUrlLarge: String? = null
    var qrCodeLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched name is consumed and its value is read in its branch; -1 means the name is not
      // in options.
      when (reader.selectName(options)) {
        // A present but null share_id fails here with unexpectedNull. For example,
        // {"share_id":null} throws before any later key is read.
        0 -> shareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareId",
            "share_id", reader)
        1 -> shareName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareName",
            "share_name", reader)
        2 -> shareQrCodeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareQrCodeText",
            "share_qr_code_text", reader)
        3 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "room_id", reader)
        4 -> shareHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareHash",
            "share_hash", reader)
        5 -> pinRequired = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinRequired",
            "pin_required", reader)
        6 -> viewPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewPin",
            "view_pin", reader)
        7 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        // expires ends up null whether its key is missing or holds a JSON null.
        8 -> expires = nullableStringAdapter.fromJson(reader)
        9 -> expiresString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiresString", "expires_string", reader)
        10 -> qrUrlSmall = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrUrlSmall",
            "qr_url_small", reader)
        11 -> qrUrlLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrUrlLarge",
            "qr_url_large", reader)
        12 -> qrCodeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qrCodeLink",
            "qr_code_link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested arrays or objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order. If several are missing, the error names the first
    // one here; for {} that is shareId.
    return RoomShare(
        shareId = shareId ?: throw Util.missingProperty("shareId", "share_id", reader),
        shareName = shareName ?: throw Util.missingProperty("shareName", "share_name", reader),
        shareQrCodeText = shareQrCodeText ?: throw Util.missingProperty("shareQrCodeText",
            "share_qr_code_text", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
        shareHash = shareHash ?: throw Util.missingProperty("shareHash", "share_hash", reader),
        pinRequired = pinRequired ?: throw Util.missingProperty("pinRequired", "pin_required",
            reader),
        viewPin = viewPin ?: throw Util.missingProperty("viewPin", "view_pin", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader),
        expires = expires,
        expiresString = expiresString ?: throw Util.missingProperty("expiresString",
            "expires_string", reader),
        qrUrlSmall = qrUrlSmall ?: throw Util.missingProperty("qrUrlSmall", "qr_url_small", reader),
        qrUrlLarge = qrUrlLarge ?: throw Util.missingProperty("qrUrlLarge", "qr_url_large", reader),
        qrCodeLink = qrCodeLink ?: throw Util.missingProperty("qrCodeLink", "qr_code_link", reader)
    )
  }

  /**
   * A null RoomShare throws, so callers that may pass null must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RoomShare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. expires is always written with its name
    // first.
    writer.beginObject()
    writer.name("share_id")
    stringAdapter.toJson(writer, value_.shareId)
    writer.name("share_name")
    stringAdapter.toJson(writer, value_.shareName)
    writer.name("share_qr_code_text")
    stringAdapter.toJson(writer, value_.shareQrCodeText)
    writer.name("room_id")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("share_hash")
    stringAdapter.toJson(writer, value_.shareHash)
    writer.name("pin_required")
    stringAdapter.toJson(writer, value_.pinRequired)
    writer.name("view_pin")
    stringAdapter.toJson(writer, value_.viewPin)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.name("expires")
    // When expires is null, this writes a JSON null; whether the key appears in the output depends
    // on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.expires)
    writer.name("expires_string")
    stringAdapter.toJson(writer, value_.expiresString)
    writer.name("qr_url_small")
    stringAdapter.toJson(writer, value_.qrUrlSmall)
    writer.name("qr_url_large")
    stringAdapter.toJson(writer, value_.qrUrlLarge)
    writer.name("qr_code_link")
    stringAdapter.toJson(writer, value_.qrCodeLink)
    writer.endObject()
  }
}
