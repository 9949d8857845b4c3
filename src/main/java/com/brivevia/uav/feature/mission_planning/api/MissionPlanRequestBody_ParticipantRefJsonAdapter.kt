/*
 * Converts MissionPlanRequestBody.ParticipantRef to and from a JSON object with two string keys,
 * participantId and roleId, both required and non-null. fromJson reads the keys in any order,
 * skips unknown ones and builds the object after the loop. toJson writes both keys in a fixed
 * order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MissionPlanRequestBody_ParticipantRefJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanRequestBody.ParticipantRef>() {
    /**
     * Index 0 maps to participantId and index 1 to roleId in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("participantId", "roleId")

    /**
     * One adapter serves both fields because both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "participantId")

    override fun toString(): String = "GeneratedJsonAdapter(${"MissionPlanRequestBody.ParticipantRef"})"

    /**
     * Throws unexpectedNull when either key holds JSON null, and missingProperty when either is
     * still absent once the whole object is read. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): MissionPlanRequestBody.ParticipantRef {
        var participantId: String? = null
        var roleId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    participantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "participantId",
                        "participantId",
                        reader,
                    )
                }
                1 -> {
                    roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roleId",
                        "roleId",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        return MissionPlanRequestBody.ParticipantRef(
            participantId =
                participantId ?: throw Util.missingProperty(
                    "participantId",
                    "participantId",
                    reader,
                ),
            roleId = roleId ?: throw Util.missingProperty("roleId", "roleId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MissionPlanRequestBody.ParticipantRef?,
    ) {
        // Null input throws; use nullSafe() on this adapter to write JSON null instead.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("participantId")
        stringAdapter.toJson(writer, value.participantId)

        writer.name("roleId")
        stringAdapter.toJson(writer, value.roleId)
        writer.endObject()
    }
}
