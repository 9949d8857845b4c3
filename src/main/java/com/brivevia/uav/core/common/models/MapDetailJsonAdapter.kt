/*
 * Converts MapDetail to and from JSON while keeping its constructor defaults. fromJson records in
 * a bit mask which keys were read. If both were read it calls the constructor directly; otherwise
 * it calls the defaults constructor by reflection, so absent fields take their declared defaults.
 * That constructor is looked up once and cached.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * data class MapDetail(
 *   val type: String = "polygon",
 *   val geometry: MapGeometry? = null,
 * )
 * ```
 */
public class MapDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MapDetail>() {
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MapDetail").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("type", "geometry")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableMapGeometryAdapter: JsonAdapter<MapGeometry?> =
      moshi.adapter(MapGeometry::class.java, emptySet(), "geometry")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): MapDetail {
    var type: String? = null
    var geometry: MapGeometry? = null
    // All bits start set. Bit 0 stands for type and bit 1 for geometry, and each bit is cleared
    // once its key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike type, geometry accepts JSON null and still counts as present.
          geometry = nullableMapGeometryAdapter.fromJson(reader)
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
    // Reading both keys clears bits 0 and 1 of -1, giving 0xfffffffc.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MapDetail(
          type = type!!,
          geometry = geometry
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<MapDetail> =
          this.constructorRef ?:
          MapDetail::class.java.getDeclaredConstructor(String::class.java, MapGeometry::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // For example, if only geometry is present, mask0 is 0xfffffffd. Bit 0 is still set, so the
      // null type is ignored and type becomes "polygon".
      localConstructor.newInstance(
          type,
          geometry,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: MapDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("geometry")
    nullableMapGeometryAdapter.toJson(writer, value_.geometry)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<MapDetail>? = null
}
