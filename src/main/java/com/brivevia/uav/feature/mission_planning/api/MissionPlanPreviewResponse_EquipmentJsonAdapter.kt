/*
 * Reads and writes the Equipment record, whose "drones" and "batteries" keys each hold a JSON
 * array decoded by a list adapter for the matching element type. fromJson records which keys were
 * present in the bit mask mask0; when both appear it calls the constructor directly, otherwise it
 * calls the Kotlin synthetic defaults constructor by reflection so absent keys take the defaults
 * declared on the class. The reflected constructor is cached in constructorRef after the first
 * lookup.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MissionPlanPreviewResponse_EquipmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Equipment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("drones", "batteries")

  private val listOfDroneAdapter: JsonAdapter<List<MissionPlanPreviewResponse.Equipment.Drone>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MissionPlanPreviewResponse.Equipment.Drone::class.java), emptySet(), "drones")

  private val listOfBatteryAdapter:
      JsonAdapter<List<MissionPlanPreviewResponse.Equipment.Battery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MissionPlanPreviewResponse.Equipment.Battery::class.java), emptySet(), "batteries")

  @Volatile
  private var constructorRef: Constructor<MissionPlanPreviewResponse.Equipment>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Equipment").append(')') }

  override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Equipment {
    var drones: List<MissionPlanPreviewResponse.Equipment.Drone>? = null
    var batteries: List<MissionPlanPreviewResponse.Equipment.Battery>? = null
    // Starts as all ones; each key read clears its own bit (bit 0 for drones, bit 1 for
    // batteries), so a bit still set means that argument is absent and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // drones
          drones = listOfDroneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drones",
              "drones", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // batteries
          batteries = listOfBatteryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteries",
              "batteries", reader)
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
    // Example: with both keys mask0 is 0xffffffff with bits 0 and 1 cleared, 0xfffffffc, and the
    // direct path runs; with only "drones" it stays 0xfffffffe, so batteries is passed as null and
    // the mask tells the synthetic constructor to use its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MissionPlanPreviewResponse.Equipment(
          drones = drones!!,
          batteries = batteries!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MissionPlanPreviewResponse.Equipment> =
          this.constructorRef ?:
          MissionPlanPreviewResponse.Equipment::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter; the parameter types in
      // the lookup above must match the declared constructor or getDeclaredConstructor throws
      // NoSuchMethodException.
      return localConstructor.newInstance(
          drones,
          batteries,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Equipment?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("drones")
    listOfDroneAdapter.toJson(writer, value_.drones)
    writer.name("batteries")
    listOfBatteryAdapter.toJson(writer, value_.batteries)
    writer.endObject()
  }
}
