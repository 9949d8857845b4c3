/*
 * Reads and writes a Drone, whose three keys "drone_id", "name" and "operational" all accept JSON
 * null; operational goes through the adapter Moshi supplies for the LenientBooleanOrNull
 * qualifier. Like the Equipment adapter, fromJson tracks present keys in mask0 and picks the
 * direct constructor when both name and operational were read, else the cached synthetic defaults
 * constructor via reflection. No missing-key check runs, so an empty object reaches the
 * constructor with every argument null and mask0 still -1.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MissionPlanPreviewResponse_Equipment_DroneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Equipment.Drone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("drone_id", "name", "operational")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "droneId")

  private val nullableBooleanAtLenientBooleanOrNullAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(LenientBooleanOrNull()), "operational")

  @Volatile
  private var constructorRef: Constructor<MissionPlanPreviewResponse.Equipment.Drone>? = null

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Equipment.Drone").append(')') }

  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Equipment.Drone {
    var droneId: String? = null
    var name: String? = null
    var operational: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // drone_id does not touch mask0: an absent drone_id is passed as null on either path, so
        // only name (bit 1) and operational (bit 2) decide which constructor runs.
        0 -> droneId = nullableStringAdapter.fromJson(reader)
        1 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // operational
          operational = nullableBooleanAtLenientBooleanOrNullAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: 0xffffffff with bits 1 and 2 cleared is 0xfffffff9; reading only "name" gives
    // 0xfffffffd, so the reflective branch runs and operational gets its default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MissionPlanPreviewResponse.Equipment.Drone(
          droneId = droneId,
          name = name,
          operational = operational
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MissionPlanPreviewResponse.Equipment.Drone> =
          this.constructorRef ?:
          MissionPlanPreviewResponse.Equipment.Drone::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          droneId,
          name,
          operational,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Equipment.Drone?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drone_id")
    nullableStringAdapter.toJson(writer, value_.droneId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("operational")
    nullableBooleanAtLenientBooleanOrNullAdapter.toJson(writer, value_.operational)
    writer.endObject()
  }
}
