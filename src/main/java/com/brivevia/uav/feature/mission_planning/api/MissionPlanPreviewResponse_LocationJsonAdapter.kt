/*
 * Converts a Location value to and from a JSON object with six snake_case keys, delegating each
 * field to an adapter resolved from the Moshi instance. fromJson records every key it reads by
 * clearing one bit of mask0. When all six keys appear it calls the plain constructor; otherwise it
 * calls a cached reflective defaults constructor that fills the absent fields with their Kotlin
 * defaults. toJson writes all six keys back in the same order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.models.MapGeometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Location>() {

    /**
     * Position in this list is the index selectName returns and the branch taken in fromJson, so
     * reordering it requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "query_type", "shape", "center_lat", "center_lng", "flight_height", "address",
    )

    /**
     * The non-null adapter is used only for query_type; address goes through the separate nullable
     * String adapter below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "queryType")

    private val nullableMapGeometryAdapter: JsonAdapter<MapGeometry?> =
        moshi.adapter(MapGeometry::class.java, emptySet(), "shape")

    /**
     * Shared by center_lat and center_lng.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "centerLat")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "flightHeight")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.Location>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.Location)"

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Location {
        var queryType: String? = null
        var shape: MapGeometry? = null
        var centerLat: Double? = null
        var centerLng: Double? = null
        var flightHeight: Int? = null
        var address: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // query_type rejects an explicit JSON null with unexpectedNull, yet a missing
                    // key is allowed: bit 0 stays set, and the default is used.
                    queryType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("queryType", "query_type", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    shape = nullableMapGeometryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    centerLat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    centerLng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    flightHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are skipped whole so the loop can continue with the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x3f is reached only when all six keys were read, and bit 0 is cleared only after a
        // non-null query_type, so the cast below cannot fail. For example, a body with just
        // query_type and shape leaves mask0 at ~0x3. Bits 2 to 5 then stay set, and the defaults
        // constructor supplies centerLat through address.
        if (mask0 == 0x3f.inv()) {
            return MissionPlanPreviewResponse.Location(
                queryType = queryType as String,
                shape = shape,
                centerLat = centerLat,
                centerLng = centerLng,
                flightHeight = flightHeight,
                address = address,
            )
        }
        // Signature is the six field types, then the int mask, then the DefaultConstructorMarker;
        // it is looked up only while constructorRef is still empty.
        val localConstructor: Constructor<MissionPlanPreviewResponse.Location> = this.constructorRef
            ?: MissionPlanPreviewResponse.Location::class.java.getDeclaredConstructor(
                String::class.java,
                MapGeometry::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // queryType may be null here when its key was absent; bit 0 is then set, so the
        // constructor ignores that null and uses the default.
        return localConstructor.newInstance(
            queryType,
            shape,
            centerLat,
            centerLng,
            flightHeight,
            address,
            mask0,
            null,
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe to accept null.
     */
    override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in options order; null fields go through nullable adapters, and
        // serializeNulls decides whether those keys are kept.
        writer.beginObject()
        writer.name("query_type")
        stringAdapter.toJson(writer, value_.queryType)
        writer.name("shape")
        nullableMapGeometryAdapter.toJson(writer, value_.shape)
        writer.name("center_lat")
        nullableDoubleAdapter.toJson(writer, value_.centerLat)
        writer.name("center_lng")
        nullableDoubleAdapter.toJson(writer, value_.centerLng)
        writer.name("flight_height")
        nullableIntAdapter.toJson(writer, value_.flightHeight)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
