/*
 * Reads and writes a MapGeometry as a JSON object with the keys id, type, properties and geometry,
 * passing each value to an adapter taken from the given Moshi. fromJson records in a bit mask
 * which keys it saw. When any key is absent, it builds the object through a reflected constructor
 * that applies the model's defaults. Unknown keys are skipped, and a repeated key keeps its last
 * value.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter class for the [com.brivevia.uav.core.common.models.MapGeometry].
 */
public class MapGeometryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapGeometry>() {
    /**
     * selectName returns a key's position in this list, so cases 0 to 3 in fromJson follow this
     * order; -1 means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "properties",
        "geometry")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    private val propertiesAdapter: JsonAdapter<MapGeometry.Properties> =
        moshi.adapter<MapGeometry.Properties>(MapGeometry.Properties::class.java, emptySet(),
        "properties")

    private val nullableFeatureGeometryAdapter: JsonAdapter<MapGeometry.FeatureGeometry?> =
        moshi.adapter<MapGeometry.FeatureGeometry?>(MapGeometry.FeatureGeometry::class.java,
        emptySet(), "geometry")

    /**
     * Looked up on the first read that lacks a key and reused after that; volatile so other
     * threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<MapGeometry>? = null

    /**
     * 33 is the exact length of the built text: 21 for the prefix, 11 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MapGeometry").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MapGeometry {
        // Placeholder only: if id is absent, the defaults constructor uses 1 instead of this 0.
        var id: Int = 0
        // All bits start set, and reading id, type, properties or geometry clears the 0x1, 0x2,
        // 0x4 or 0x8 bit, so a set bit marks a missing key.
        var mask0 = -1
        var type: String? = null
        var properties: MapGeometry.Properties? = null
        var geometry: MapGeometry.FeatureGeometry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id, type or properties throws, because those fields are
                    // non-null; only geometry accepts null.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties",
                            "properties", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    geometry = nullableFeatureGeometryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the low four bits are clear, every key was read, so the non-null assertions below
        // hold. Example: input with only "id" leaves 0xfffffffe and takes the else branch.
        if (mask0 == 0xfffffff0.toInt()) {
            return MapGeometry(
                id = id,
                type = type!!,
                properties = properties!!,
                geometry = geometry
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression", "USELESS_CAST")
            val localConstructor: Constructor<MapGeometry> = constructorRef ?:
                MapGeometry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, MapGeometry.Properties::class.java,
                MapGeometry.FeatureGeometry::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits make those arguments take their defaults, so in the example type becomes
            // "Feature", properties becomes Properties() and geometry becomes null. The final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                id,
                type,
                properties,
                geometry,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapGeometry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.name("geometry")
        nullableFeatureGeometryAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }
}
