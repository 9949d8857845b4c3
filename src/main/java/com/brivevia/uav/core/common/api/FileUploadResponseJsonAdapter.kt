/*
 * Reads and writes FileUploadResponse JSON with Moshi. fromJson walks the object's keys and hands
 * status and job_id to their own adapters. It records in a bitmask whether job_id appeared, then
 * picks a constructor to match. toJson writes status, then job_id.
 */
package com.brivevia.uav.core.common.api

import com.brivevia.uav.core.common.api.FileUploadResponse.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FileUploadResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileUploadResponse>() {
  /**
   * Index order here is what selectName returns below: 0 for status, 1 for job_id, -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "job_id")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter(Status::class.java, emptySet(),
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jobId")

  /**
   * Found once by reflection and reused; if two threads race, both simply do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FileUploadResponse>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FileUploadResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FileUploadResponse {
    var status: Status? = null
    var jobId: String? = null
    // All bits start set; clearing bit 1 (value 2) marks job_id as supplied, turning -1 into
    // 0xfffffffd, which is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        1 -> {
          jobId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With job_id present, the normal constructor runs. Without it, bit 1 stays set, and Kotlin's
    // default-argument constructor, given the mask and a null marker, applies the declared default
    // null. A missing status key throws in either branch.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FileUploadResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        jobId = jobId
      )
    } else {
      val localConstructorRef = constructorRef ?:
          FileUploadResponse::class.java.getDeclaredConstructor(Status::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
          }
      return localConstructorRef.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          jobId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FileUploadResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("job_id")
    nullableStringAdapter.toJson(writer, value_.jobId)
    writer.endObject()
  }
}
