/*
 * Converts the Document entries of a mission plan approval between JSON and Kotlin objects with
 * Moshi. fromJson matches each key against the options table and reads the value through a string
 * delegate. It records in mask0 which properties with defaults arrived. "type" is required, and
 * unknown keys are skipped. With all four defaulted keys present the constructor is called
 * directly; otherwise a defaults constructor is found by reflection, cached in constructorRef and
 * given the mask. toJson writes the five keys in options order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_Approvals_DocumentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Approvals.Document>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "asset_id", "filename",
      "notes", "expires_at")

  /**
   * One non-null delegate serves both "type" and "asset_id", so a JSON null in either throws
   * through Util.unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "filename")

  @Volatile
  private var constructorRef: Constructor<MissionPlanPreviewResponse.Approvals.Document>? = null

  override fun toString(): String =
      buildString(67) {
          append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Approvals.Document")
          append(')')
      }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Approvals.Document {
    var type: String? = null
    var assetId: String? = null
    var filename: String? = null
    var notes: String? = null
    var expiresAt: String? = null
    // Bits 1 to 4 track asset_id, filename, notes and expires_at, matching their option indexes;
    // nothing clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // "type" has no default, so it has no mask bit.
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
              "asset_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          filename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          expiresAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 means bits 1 to 4 were all cleared, so every key with a default appeared; a
    // document lacking "notes" leaves 0xffffffe9 and takes the reflection branch.
    return if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MissionPlanPreviewResponse.Approvals.Document(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        assetId = assetId!!,
        filename = filename,
        notes = notes,
        expiresAt = expiresAt
      )
    } else {
      // Reflection with default parameters: the synthetic constructor fills in the
      // defaults for every property whose mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor:
          Constructor<MissionPlanPreviewResponse.Approvals.Document> =
          this.constructorRef ?:
          MissionPlanPreviewResponse.Approvals.Document::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // A missing "type" fails with Util.missingProperty in both branches, so the defaults
      // constructor is never reached with a null type.
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      }
      // mask0 fills the Int parameter and the trailing null fills the marker parameter of the
      // looked-up constructor.
      val result: MissionPlanPreviewResponse.Approvals.Document =
          localConstructor.newInstance(
                  type,
                  assetId,
                  filename,
                  notes,
                  expiresAt,
                  null,
                  mask0,
                  null
                  )
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Approvals.Document?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order under their JSON names.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("filename")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("expires_at")
    nullableStringAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
