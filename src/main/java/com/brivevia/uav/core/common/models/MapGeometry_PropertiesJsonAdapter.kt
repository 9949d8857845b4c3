/*
 * Reads and writes a MapGeometry.Properties as a JSON object whose only known key is address; any
 * other key is skipped. fromJson records in a one-bit mask whether address appeared. If it did,
 * the object is built directly; otherwise a reflected constructor applies the default. toJson
 * always names address and passes its value, possibly null, to the nullable string adapter.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter class for the [com.brivevia.uav.core.common.models.MapGeometry.Properties].
 */
public class MapGeometry_PropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MapGeometry.Properties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "address")

    /**
     * Filled on the first object read without address and reused for later ones.
     */
    @Volatile
    private var constructorRef: Constructor<MapGeometry.Properties>? = null

    /**
     * 44 is the exact built length: 21 for the prefix, 22 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("MapGeometry.Properties").append(')') }

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): MapGeometry.Properties {
        var address: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null clears the bit too, giving the same null as the default.
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, so the else branch runs and address takes its default of
        // null.
        if (mask0 == 0xfffffffe.toInt()) {
            return MapGeometry.Properties(
                address = address
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantSuppression", "USELESS_CAST")
            val localConstructor: Constructor<MapGeometry.Properties> = constructorRef ?:
                MapGeometry.Properties::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it }
            return localConstructor.newInstance(
                address,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapGeometry.Properties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
