/*
 * Converts a mission plan participant between JSON and its Kotlin class through Moshi. All four
 * properties have defaults, so fromJson clears mask bits 0 to 3 as identifier, pilot_id, name and
 * role are read. It calls the primary constructor when every bit is cleared and otherwise calls
 * the cached synthetic default constructor. toJson writes the four keys in a fixed order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ClassName")
class MissionPlanPreviewResponse_ParticipantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Participant>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier", "pilot_id", "name", "role",
    )
    /**
     * Shared by identifier, name and role, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identifier")
    private val intAdapter: JsonAdapter<Int>            = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pilotId")

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.Participant>? = null

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Participant {
        var identifier: String? = null
        var pilotId = 0
        var name: String? = null
        var role: String? = null
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { identifier = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                // Only pilot_id rejects JSON null, because pilotId is a primitive Int.
                1 -> { pilotId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pilotId", "pilot_id", reader); mask = mask and 0xFFFFFFFD.toInt() }
                // A JSON null here still clears bit 2, so the constructor gets null rather than
                // the default for name.
                2 -> { name = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { role = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // All properties were present: the primary constructor can be used directly.
        if (mask == 0xFFFFFFF0.toInt()) {
            return MissionPlanPreviewResponse.Participant(identifier, pilotId, name, role)
        }
        // Example: {"pilot_id": 7} leaves mask 0xFFFFFFFD; bits 0, 2 and 3 stay set, so
        // identifier, name and role take their defaults while pilotId is 7.
        val ctor = constructorRef ?: MissionPlanPreviewResponse.Participant::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructorRef = it }
        // Arguments follow the reflected signature: the four properties, then the mask, then null
        // for the marker.
        return ctor.newInstance(identifier, pilotId, name, role, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Participant?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties are handed to the writer, whose own null-serialization setting decides
        // whether the key appears in the output.
        writer.name("identifier"); nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("pilot_id");   intAdapter.toJson(writer, value_.pilotId)
        writer.name("name");       nullableStringAdapter.toJson(writer, value_.name)
        writer.name("role");       nullableStringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.Participant)"
}
