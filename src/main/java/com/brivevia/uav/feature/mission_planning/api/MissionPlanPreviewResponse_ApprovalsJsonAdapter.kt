/*
 * Converts between the approvals JSON object and MissionPlanPreviewResponse.Approvals, using a
 * qualified Boolean adapter for the send-request flag and list adapters for the other three keys.
 * fromJson stores each value it sees and clears one mask bit per key. It then builds the object
 * directly when all four keys appeared, and otherwise through a cached reflective constructor that
 * applies declared defaults for the missing ones. toJson writes the four keys back under the same
 * snake_case names.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.brivevia.uav.core.common.adapters.LenientBooleanOrNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponse_ApprovalsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse.Approvals>() {
    /**
     * Index order here drives the when branches in fromJson and the bit each branch clears: 0
     * clears 0x1, 1 clears 0x2, 2 clears 0x4 and 3 clears 0x8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "send_request_now",
            "approver_ids",
            "approvers",
            "documents",
        )

    /**
     * The LenientBooleanOrNull qualifier makes Moshi use the adapter registered for that
     * annotation instead of the plain Boolean one. The parsing rules live in that adapter, and its
     * result may be null.
     */
    private val nullableBooleanAtLenientBooleanOrNullAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            setOf(
                LenientBooleanOrNull(),
        ),
        "sendRequestNow",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "approverIds",
        )

    /**
     * approvers is the only list here read as nullable, so a JSON null for it is kept as null,
     * while approverIds and documents reject null.
     */
    private val nullableListOfApproverAdapter:
            JsonAdapter<List<MissionPlanPreviewResponse.Approvals.Approver>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanPreviewResponse.Approvals.Approver::class.java,
            ),
            emptySet(),
            "approvers",
        )

    private val listOfDocumentAdapter:
            JsonAdapter<List<MissionPlanPreviewResponse.Approvals.Document>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanPreviewResponse.Approvals.Document::class.java,
            ),
            emptySet(),
            "documents",
        )

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse.Approvals>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse.Approvals").append(')')
    }

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse.Approvals {
        var sendRequestNow: Boolean? = null
        var approverIds: List<String>? = null
        var approvers: List<MissionPlanPreviewResponse.Approvals.Approver>? = null
        var documents: List<MissionPlanPreviewResponse.Approvals.Document>? = null
        // All four properties have defaults, so every branch clears a bit. Reading all four keys
        // leaves -1 with 0xF cleared, which is -16, the value tested after endObject.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here still clears bit 0x1, so the object gets null rather than
                    // the property's default.
                    sendRequestNow = nullableBooleanAtLenientBooleanOrNullAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit null for approver_ids or documents throws unexpectedNull naming
                    // both the property and the JSON key.
                    approverIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("approverIds", "approver_ids", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    approvers = nullableListOfApproverAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    documents = listOfDocumentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("documents", "documents", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor suffices.
        if (mask == -16) {
            @Suppress("UNCHECKED_CAST")
            return MissionPlanPreviewResponse.Approvals(
                sendRequestNow = sendRequestNow as Boolean?,
                approverIds = approverIds as List<String>,
                approvers = approvers,
                documents = documents as List<MissionPlanPreviewResponse.Approvals.Document>,
            )
        } else {
            // Runs when any key was absent. For example, an object with only approver_ids gives
            // mask -1 & ~0x2 = -3, leaving bits 0x1, 0x4 and 0x8 set, so the other three
            // properties take their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Boolean uses the boxed class to match the nullable property, and the three lists
                // all use List because generics are erased. The trailing int and marker must match
                // Kotlin's defaults constructor.
                localConstructor = MissionPlanPreviewResponse.Approvals::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // The nulls passed for absent keys are only placeholders; the mask tells the
            // constructor to use the defaults instead.
            return localConstructor.newInstance(
                sendRequestNow,
                approverIds,
                approvers,
                documents,
                mask,
                null,
            )
        }
    }

    /**
     * The flag is written through the same qualified adapter used for reading, so that
     * annotation's adapter also controls how the boolean is emitted.
     */
    override fun toJson(writer: JsonWriter, value: MissionPlanPreviewResponse.Approvals?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("send_request_now")
        nullableBooleanAtLenientBooleanOrNullAdapter.toJson(writer, value.sendRequestNow)
        writer.name("approver_ids")
        listOfStringAdapter.toJson(writer, value.approverIds)
        writer.name("approvers")
        nullableListOfApproverAdapter.toJson(writer, value.approvers)
        writer.name("documents")
        listOfDocumentAdapter.toJson(writer, value.documents)
        writer.endObject()
    }
}
