/*
 * Converts MapDetails to and from JSON with Moshi, passing type to a String adapter and geometry
 * to a nullable MapGeometry adapter. While reading, a bit mask records which fields appeared. When
 * both appear, the primary constructor is called. Otherwise the synthetic defaults constructor is
 * called by reflection, so missing fields take their Kotlin defaults. That constructor is looked
 * up once and cached.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "geometry")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val nullableMapGeometryAdapter: JsonAdapter<MapGeometry?> = moshi.adapter(
        MapGeometry::class.java,
        emptySet(),
        "geometry",
    )

    @Volatile
    private var constructorRef: Constructor<MapDetails>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MapDetails)"

    override fun fromJson(reader: JsonReader): MapDetails {
        var type: String? = null
        var geometry: MapGeometry? = null
        // Reading type clears bit 0 and reading geometry clears bit 1, and any bit still set tells
        // the defaults constructor to use that field's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // name="type" -> parse non-null string.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask = (mask and 0xfffffffe.toInt())
                }
                1 -> {
                    // name="geometry" -> parse nullable object.
                    geometry = nullableMapGeometryAdapter.fromJson(reader)
                    mask = (mask and 0xfffffffd.toInt())
                }
            }
        }
        reader.endObject()
        // With both fields present, the mask is -1 with bits 0 and 1 cleared, which is 0xfffffffc,
        // so the direct constructor is used. With only type present, the mask stays 0xfffffffd and
        // the defaults path runs.
        return if (mask == 0xfffffffc.toInt()) {
            MapDetails(
                type = type!!,
                geometry = geometry
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<MapDetails>? = constructorRef
            // Concurrent callers may both do the lookup, and each stores an equivalent
            // Constructor. The volatile field makes the stored value visible to other threads.
            if (localConstructor == null) {
                localConstructor = MapDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    MapGeometry::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            localConstructor.newInstance(
                type,
                geometry,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value_: MapDetails?) {
        // A null value is rejected here, and wrapping the adapter with nullSafe() lets it accept
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Type is non-null in MapDetails, so it goes to the String adapter without a null check.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("geometry")
        nullableMapGeometryAdapter.toJson(writer, value_.geometry)

        writer.endObject()
    }
}
