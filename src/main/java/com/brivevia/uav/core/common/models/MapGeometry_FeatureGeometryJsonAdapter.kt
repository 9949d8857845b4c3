/*
 * Reads and writes a MapGeometry.FeatureGeometry as a JSON object with the keys type and
 * coordinates, where coordinates is a list of lists of lists of numbers. fromJson marks each key
 * it sees in a bit mask and uses a reflected defaults constructor when a key is missing. Because
 * of this, an absent key and an explicit null give different results. Unknown keys are skipped.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter class for the [com.brivevia.uav.core.common.models.MapGeometry.FeatureGeometry].
 */
public class MapGeometry_FeatureGeometryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapGeometry.FeatureGeometry>() {
    /**
     * The order fixes the indices: 0 is type and 1 is coordinates.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")

    /**
     * Builds the full nested List<List<List<Double>>> type so Moshi resolves one adapter for the
     * whole coordinate tree, with each number read as a boxed Double.
     */
    private val nullableListOfListOfListOfDoubleAdapter:
            JsonAdapter<List<List<List<Double>>>?> =
        moshi.adapter<List<List<List<Double>>>?>(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
        Double::class.javaObjectType))), emptySet(), "coordinates")

    @Volatile
    private var constructorRef: Constructor<MapGeometry.FeatureGeometry>? = null

    /**
     * 49 is the exact built length: 21 for the prefix, 27 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("MapGeometry.FeatureGeometry").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MapGeometry.FeatureGeometry {
        var type: String? = null
        var coordinates: List<List<List<Double>>>? = null
        // Reading type clears the 0x1 bit and reading coordinates clears the 0x2 bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is kept as null here, whereas an absent type later defaults to
                    // "Polygon".
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Likewise an explicit null stays null, while absent coordinates default to an
                    // empty list.
                    coordinates = nullableListOfListOfListOfDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were read, so no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return MapGeometry.FeatureGeometry(
                type = type,
                coordinates = coordinates
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression", "USELESS_CAST")
            val localConstructor: Constructor<MapGeometry.FeatureGeometry> =
                constructorRef ?:
                MapGeometry.FeatureGeometry::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it }
            // Example: {"type":"Point"} leaves mask0 at 0xfffffffe with the 0x2 bit still set, so
            // type stays "Point" and coordinates become emptyList().
            return localConstructor.newInstance(
                type,
                coordinates,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapGeometry.FeatureGeometry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        nullableListOfListOfListOfDoubleAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
