/*
 * Converts a mission plan role between JSON and its Kotlin class through Moshi. Neither property
 * has a default, so fromJson tracks presence with two flags instead of a mask and always calls the
 * primary constructor.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
class MissionPlanPreviewResponse_RoleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Role>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val intAdapter: JsonAdapter<Int>    = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Role {
        // The starting value 0 is never used as a result: the idSet flag, not this value, decides
        // whether id was present.
        var id: Int = 0; var idSet = false
        var name: String? = null; var nameSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or name throws here, so after the loop only missing keys
                // remain to be checked.
                0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); idSet = true }
                1 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); nameSet = true }
                -1 -> reader.skipName().also { reader.skipValue() }
                else -> Unit
            }
        }
        reader.endObject()
        // The lambda throws missingProperty itself, so that error, naming the JSON key, reaches
        // the caller instead of require's IllegalArgumentException.
        require(idSet) { throw Util.missingProperty("id", "id", reader) }
        require(nameSet) { throw Util.missingProperty("name", "name", reader) }
        // name cannot be null here, because nameSet is set only after a non-null value was read.
        return MissionPlanPreviewResponse.Role(id = id, name = name!!)
    }

    override fun toJson(writer: JsonWriter, value_: MissionPlanPreviewResponse.Role?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id");   intAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MissionPlanPreviewResponse.Role)"
}
