/*
 * Converts MissionApprovalRequest to and from JSON with Moshi. The Kotlin property actionType maps
 * to the JSON key "actiontype", and notes maps to "notes". One String adapter serves both fields.
 * Reading matches key names against a prebuilt options table and fails on a null or missing value.
 * Writing always emits both keys.
 */
package com.brivevia.uav.feature.mission.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [JsonAdapter] for [MissionApprovalRequest].
 */
@Suppress("unused")
public class MissionApprovalRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionApprovalRequest>() {
    /**
     * The index order matters: selectName returns 0 for "actiontype" and 1 for "notes", and the
     * when branches in fromJson rely on those numbers.
     */
    private val options = JsonReader.Options.of(
        "actiontype", "notes",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "actionType",
    )

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MissionApprovalRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): MissionApprovalRequest {
        var actionType: String? = null
        var notes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionType", "actiontype", reader)
                1 -> notes = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("notes", "notes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after the whole object has been read. For example,
        // {"notes":"ok"} is read to the end and then throws a missing-property error that names
        // actionType.
        return MissionApprovalRequest(
            actionType = actionType ?: throw Util.missingProperty("actionType", "actiontype", reader),
            notes = notes ?: throw Util.missingProperty("notes", "notes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MissionApprovalRequest?) {
        // This throws instead of writing a JSON null, so a caller that needs to write null must
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actiontype")
        stringAdapter.toJson(writer, value_.actionType)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.endObject()
    }
}
