/*
 * Converts a Laanc value to and from a JSON object whose six snake_case keys are matched by the
 * options table. Each field is read or written through one of three delegate adapters taken from
 * the Moshi instance. Reading fills local variables and a bit mask. It then uses the plain
 * constructor when all five defaultable keys appeared, and otherwise a defaults constructor that
 * is looked up by reflection and cached in constructorRef. Writing always emits the six keys in
 * the same order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_LaancJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Laanc>() {

    /**
     * Index order must match the when branches in fromJson: selectName returns 0 for "required"
     * through 5 for "html_laanc", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "required", "laanc_type", "max_altitude", "auth_option", "html_airspace", "html_laanc",
    )

    /**
     * Looked up with the LenientBoolean qualifier, so required is read and written by whatever
     * adapter the Moshi instance registers for that annotation.
     */
    private val booleanAtLenientBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(LenientBoolean()), "required")

    /**
     * This one nullable String adapter serves laanc_type, auth_option, html_airspace and
     * html_laanc.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "laancType")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxAltitude")

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.Laanc>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.Laanc)"

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Laanc {
        var required: Boolean? = null
        var laancType: String? = null
        var maxAltitude: Int? = null
        var authOption: String? = null
        var htmlAirspace: String? = null
        var htmlLaanc: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the Kotlin default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // required clears no mask bit, and the check below leaves bit 0 out; a JSON null
                // fails here with unexpectedNull, and an absent key fails later with
                // missingProperty.
                0 -> required = booleanAtLenientBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("required", "required", reader)
                1 -> {
                    laancType = nullableStringAdapter.fromJson(reader)
                    // Bit n stands for parameter n, so laanc_type, the second parameter, clears
                    // 0x2; an explicit JSON null still counts as read and is passed instead of the
                    // default.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    maxAltitude = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    authOption = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    htmlAirspace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    htmlLaanc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 to 5 from -1 gives exactly ~0x3e. For example, a body without
        // max_altitude leaves bit 2 set, mask0 is ~0x3a, and the defaults constructor runs
        // instead. A repeated key only overwrites the value, and its bit stays cleared.
        if (mask0 == 0x3e.inv()) {
            return MissionPlanPreviewResponse.Laanc(
                required = required ?: throw Util.missingProperty("required", "required", reader),
                laancType = laancType,
                maxAltitude = maxAltitude,
                authOption = authOption,
                htmlAirspace = htmlAirspace,
                htmlLaanc = htmlLaanc,
            )
        }
        // The parameter list is the six fields, then the int mask, then the
        // DefaultConstructorMarker slot; the reflective lookup runs only while no constructor is
        // cached.
        val localConstructor: Constructor<MissionPlanPreviewResponse.Laanc> = this.constructorRef
            ?: MissionPlanPreviewResponse.Laanc::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; bits still set in mask0 make the constructor
        // use defaults for those parameters.
        return localConstructor.newInstance(
            required ?: throw Util.missingProperty("required", "required", reader),
            laancType,
            maxAltitude,
            authOption,
            htmlAirspace,
            htmlLaanc,
            mask0,
            null,
        )
    }

    /**
     * A null value throws, so callers that need null support must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Laanc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in fixed order whatever their values; nulls pass through the
        // nullable adapters, and the writer's serializeNulls setting decides whether those keys
        // appear.
        writer.beginObject()
        writer.name("required")
        booleanAtLenientBooleanAdapter.toJson(writer, value_.required)
        writer.name("laanc_type")
        nullableStringAdapter.toJson(writer, value_.laancType)
        writer.name("max_altitude")
        nullableIntAdapter.toJson(writer, value_.maxAltitude)
        writer.name("auth_option")
        nullableStringAdapter.toJson(writer, value_.authOption)
        writer.name("html_airspace")
        nullableStringAdapter.toJson(writer, value_.htmlAirspace)
        writer.name("html_laanc")
        nullableStringAdapter.toJson(writer, value_.htmlLaanc)
        writer.endObject()
    }
}
