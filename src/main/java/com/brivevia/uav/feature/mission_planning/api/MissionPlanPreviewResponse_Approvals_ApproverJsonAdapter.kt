/*
 * Converts the Approver entries of a mission plan preview between JSON and Kotlin objects using
 * Moshi. fromJson matches each key against the options table and reads its value through a
 * delegate adapter taken from the Moshi instance at construction. Each recognised key clears one
 * bit of mask0. When every key was seen, the constructor is called directly. Otherwise the
 * defaults constructor is looked up once by reflection, cached in constructorRef and handed the
 * mask. toJson writes all six keys back in a fixed order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_Approvals_ApproverJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Approvals.Approver>() {
  /**
   * Key order here fixes the index that selectName returns, and so which mask bit each key clears:
   * "id" is index 0 and bit 0, "order" is index 5 and bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier", "pilot_id",
      "name", "email", "order")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Non-null delegate: a JSON null for "pilot_id" makes fromJson throw through Util.unexpectedNull
   * instead of storing null.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "pilotId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "order")

  /**
   * Volatile so a constructor found by one thread is visible to the others; if two threads race,
   * both just repeat the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MissionPlanPreviewResponse.Approvals.Approver>? = null

  override fun toString(): String =
      buildString(67) {
          append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Approvals.Approver")
          append(')')
      }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Approvals.Approver {
    var id: String? = null
    var identifier: String? = null
    // When "pilot_id" is absent, this 0 is still passed on the reflection path, but bit 2 of mask0
    // is left set, so the constructor uses the declared default instead.
    var pilotId: Int? = 0
    var name: String? = null
    var email: String? = null
    var order: Int? = null
    // Every bit starts set, meaning "use the default"; a key repeated in the JSON simply
    // overwrites its variable and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          identifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          pilotId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pilotId",
              "pilot_id", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          order = nullableIntAdapter.fromJson(reader)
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
    // All six keys clear bits 0 to 5, leaving 0xffffffc0; if only "order" is missing, mask0 is
    // 0xffffffe0, bit 5 stays set and the reflection branch runs.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MissionPlanPreviewResponse.Approvals.Approver(
        id = id,
        identifier = identifier,
        pilotId = pilotId!!,
        name = name,
        email = email,
        order = order
      )
    } else {
      // Reflection with default parameters: the synthetic constructor fills in the
      // defaults for every property whose mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor:
          Constructor<MissionPlanPreviewResponse.Approvals.Approver> =
          this.constructorRef ?:
          MissionPlanPreviewResponse.Approvals.Approver::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the looked-up parameter list: six property values, then mask0, then null
      // for the marker; values for absent keys are ignored because their bits are still set.
      val result: MissionPlanPreviewResponse.Approvals.Approver =
          localConstructor.newInstance(
                  id,
                  identifier,
                  pilotId,
                  name,
                  email,
                  order,
                  mask0,
                  null
                  )
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Approvals.Approver?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order under their JSON names, not the Kotlin property names.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("pilot_id")
    intAdapter.toJson(writer, value_.pilotId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.endObject()
  }
}
