/*
 * Converts between the mission-plan preview JSON object and MissionPlanPreviewResponse with Moshi,
 * handing each nested field to its own adapter taken from the shared Moshi instance. Reading walks
 * the object once and matches keys against a fixed options table. Each value goes into a local,
 * and each defaulted property that is seen clears one bit of an int mask. When the object closes,
 * a mask showing every defaulted property present builds the result through the primary
 * constructor; any other mask goes through a cached reflective constructor that lets Kotlin fill
 * in the defaults. Writing emits the ten keys in a fixed order.
 */
package com.brivevia.uav.feature.mission_planning.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MissionPlanPreviewResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MissionPlanPreviewResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Inserting or reordering a key means renumbering the branches,
     * the mask bits and the expected mask value together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "version",
            "mission_hash",
            "mission_planning_steps",
            "details",
            "location",
            "participants",
            "available_roles",
            "equipment",
            "approvals",
            "laanc",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "version")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "missionHash")

    /**
     * With nullable adapters like this one, a key that is present with a JSON null still clears
     * the property's mask bit, so null is passed to the constructor instead of the declared
     * default.
     */
    private val nullableMissionPlanningStepsBlockAdapter:
            JsonAdapter<MissionPlanPreviewResponse.MissionPlanningStepsBlock?> =
        moshi.adapter(
            MissionPlanPreviewResponse.MissionPlanningStepsBlock::class.java,
            emptySet(),
            "missionPlanningSteps",
        )

    private val nullableDetailsAdapter:
            JsonAdapter<MissionPlanPreviewResponse.Details?> =
        moshi.adapter(
            MissionPlanPreviewResponse.Details::class.java,
            emptySet(),
            "details",
        )

    private val nullableLocationAdapter:
            JsonAdapter<MissionPlanPreviewResponse.Location?> =
        moshi.adapter(
            MissionPlanPreviewResponse.Location::class.java,
            emptySet(),
            "location",
        )

    private val listOfParticipantAdapter:
            JsonAdapter<List<MissionPlanPreviewResponse.Participant>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanPreviewResponse.Participant::class.java,
            ),
            emptySet(),
            "participants",
        )

    private val listOfRoleAdapter:
            JsonAdapter<List<MissionPlanPreviewResponse.Role>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MissionPlanPreviewResponse.Role::class.java,
            ),
            emptySet(),
            "availableRoles",
        )

    private val nullableEquipmentAdapter:
            JsonAdapter<MissionPlanPreviewResponse.Equipment?> =
        moshi.adapter(
            MissionPlanPreviewResponse.Equipment::class.java,
            emptySet(),
            "equipment",
        )

    private val nullableApprovalsAdapter:
            JsonAdapter<MissionPlanPreviewResponse.Approvals?> =
        moshi.adapter(
            MissionPlanPreviewResponse.Approvals::class.java,
            emptySet(),
            "approvals",
        )

    /**
     * laanc is non-null, so unlike the nullable block adapters above, an explicit null for this
     * key is rejected in fromJson.
     */
    private val laancAdapter:
            JsonAdapter<MissionPlanPreviewResponse.Laanc> =
        moshi.adapter(
            MissionPlanPreviewResponse.Laanc::class.java,
            emptySet(),
            "laanc",
        )

    @Volatile
    private var constructorRef: Constructor<MissionPlanPreviewResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("MissionPlanPreviewResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MissionPlanPreviewResponse {
        // version starts at 0 rather than null because it is passed as a primitive int to the
        // reflective constructor. When the key is absent, bit 0x1 stays set and the constructor's
        // default takes the place of this placeholder.
        var version: Int? = 0
        var missionHash: String? = null
        var missionPlanningSteps: MissionPlanPreviewResponse.MissionPlanningStepsBlock? = null
        var details: MissionPlanPreviewResponse.Details? = null
        var location: MissionPlanPreviewResponse.Location? = null
        var participants: List<MissionPlanPreviewResponse.Participant>? = null
        var availableRoles: List<MissionPlanPreviewResponse.Role>? = null
        var equipment: MissionPlanPreviewResponse.Equipment? = null
        var approvals: MissionPlanPreviewResponse.Approvals? = null
        var laanc: MissionPlanPreviewResponse.Laanc? = null
        // All bits start set, and each defaulted property that is read clears its bit. The
        // finished mask tells the reflective constructor which arguments to default. missionHash
        // has no bit cleared anywhere, because it is required.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their whole value, so extra
                    // fields in the body do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val loadedVersion: Int = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                    version = loadedVersion
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // missionHash fails on both an explicit null and an absent key, but through
                    // different errors: unexpectedNull here, and missingProperty after the object
                    // closes.
                    missionHash = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("missionHash", "mission_hash", reader)
                }
                2 -> {
                    missionPlanningSteps = nullableMissionPlanningStepsBlockAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    details = nullableDetailsAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    location = nullableLocationAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    participants = listOfParticipantAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("participants", "participants", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    availableRoles = listOfRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableRoles", "available_roles", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    equipment = nullableEquipmentAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    approvals = nullableApprovalsAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    laanc = laancAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("laanc", "laanc", reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor suffices.
        if (mask == -1022) {
            // -1022 is -1 with bits 0x1 and 0x4 through 0x200 cleared. Those bits sum to 1021, and
            // -1 - 1021 = -1022. Bit 0x2 for missionHash stays set.
            @Suppress("UNCHECKED_CAST")
            return MissionPlanPreviewResponse(
                version = version!!,
                missionHash = missionHash ?: throw Util.missingProperty("missionHash", "mission_hash", reader),
                missionPlanningSteps = missionPlanningSteps,
                details = details,
                location = location,
                participants = participants as List<MissionPlanPreviewResponse.Participant>,
                availableRoles = availableRoles as List<MissionPlanPreviewResponse.Role>,
                equipment = equipment,
                approvals = approvals,
                laanc = laanc as MissionPlanPreviewResponse.Laanc,
            )
        } else {
            // Runs when even one defaulted key was missing. For example, a body lacking only
            // equipment leaves 0x80 set, so mask is -1022 + 128 = -894.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the constructor's properties in order, followed by
                // the int mask and the marker type that Kotlin's defaults constructor takes. It
                // must stay in step with the class, or the lookup throws NoSuchMethodException.
                localConstructor = MissionPlanPreviewResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    MissionPlanPreviewResponse.MissionPlanningStepsBlock::class.java,
                    MissionPlanPreviewResponse.Details::class.java,
                    MissionPlanPreviewResponse.Location::class.java,
                    List::class.java,
                    List::class.java,
                    MissionPlanPreviewResponse.Equipment::class.java,
                    MissionPlanPreviewResponse.Approvals::class.java,
                    MissionPlanPreviewResponse.Laanc::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Arguments whose mask bit is still set are ignored and replaced by their declared
            // defaults, so the null or zero placeholders for absent keys never reach the object.
            return localConstructor.newInstance(
                version,
                missionHash ?: throw Util.missingProperty("missionHash", "mission_hash", reader),
                missionPlanningSteps,
                details,
                location,
                participants,
                availableRoles,
                equipment,
                approvals,
                laanc,
                mask,
                null,
            )
        }
    }

    /**
     * The non-null properties version, missionHash, participants, availableRoles and laanc go
     * straight through their adapters. The other five go through the nullable adapters, which
     * accept a null value.
     */
    override fun toJson(writer: JsonWriter, value: MissionPlanPreviewResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, using the same names that fromJson matches on.
        writer.beginObject()
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("mission_hash")
        stringAdapter.toJson(writer, value.missionHash)
        writer.name("mission_planning_steps")
        nullableMissionPlanningStepsBlockAdapter.toJson(writer, value.missionPlanningSteps)
        writer.name("details")
        nullableDetailsAdapter.toJson(writer, value.details)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.name("participants")
        listOfParticipantAdapter.toJson(writer, value.participants)
        writer.name("available_roles")
        listOfRoleAdapter.toJson(writer, value.availableRoles)
        writer.name("equipment")
        nullableEquipmentAdapter.toJson(writer, value.equipment)
        writer.name("approvals")
        nullableApprovalsAdapter.toJson(writer, value.approvals)
        writer.name("laanc")
        laancAdapter.toJson(writer, value.laanc)
        writer.endObject()
    }
}
