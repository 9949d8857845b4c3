/*
 * Converts the mission planning step item between JSON and its Kotlin class through Moshi.
 * fromJson reads keys in any order, skips unknown ones, and clears a bit in a mask for each
 * defaulted property it meets. If all three defaulted properties are present, it calls the primary
 * constructor. Otherwise it calls the synthetic default constructor, which is looked up by
 * reflection once and cached, so absent fields keep their declared defaults.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ClassName")
class MissionPlanPreviewResponse_MissionPlanningStepsBlock_ItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "required", "checklist_type", "checklist_id",
    )
    /**
     * Used for both id and name; a JSON null comes back as null, and fromJson turns that into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int>    = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "required")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "checklistType")
    private val nullableIntAdapter: JsonAdapter<Int?>    = moshi.adapter(Int::class.javaObjectType, emptySet(), "checklistId")

    /**
     * Holds the reflected default constructor after the first object built with missing fields;
     * volatile so other threads see the stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item>? =
        null

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item {
        var id: String? = null; var name: String? = null
        var required: Int = 0
        var checklistType: String? = null
        var checklistId: Int? = null
        // Each cleared bit marks a property with a default value that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    required = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required", reader)
                    // Bit 2 matches the position of required in the constructor parameters; a
                    // cleared bit tells the synthetic constructor to use the passed value rather
                    // than the default.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> { checklistType = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { checklistId = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // All defaulted properties were present: the primary constructor can be used directly.
        if (mask == 0xFFFFFFE3.toInt()) {
            // Reached only when bits 2, 3 and 4 are all cleared; id and name have no default, so
            // if either is absent this still throws missingProperty.
            return MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                required = required,
                checklistType = checklistType,
                checklistId = checklistId,
            )
        }
        // Example: JSON with only id, name and required leaves mask 0xFFFFFFFB, so checklistType
        // and checklistId, whose bits 3 and 4 are still set, get their declared defaults here.
        val ctor = constructorRef ?: MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item::class.java
            .getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The mask fills the synthetic constructor's extra int parameter, and null fills its
        // marker parameter.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            required, checklistType, checklistId, mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("required"); intAdapter.toJson(writer, value_.required)
        writer.name("checklist_type"); nullableStringAdapter.toJson(writer, value_.checklistType)
        writer.name("checklist_id"); nullableIntAdapter.toJson(writer, value_.checklistId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.MissionPlanningStepsBlock.Item)"
}
