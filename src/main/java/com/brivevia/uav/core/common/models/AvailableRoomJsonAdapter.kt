/*
 * Converts AvailableRoom objects to and from JSON objects with Moshi, mapping keys such as room_id
 * to the Kotlin properties. Reading walks the object once. Each recognised value goes into a local
 * variable, and a bitmask records which of the three defaulted parameters (userId, enabled,
 * selected) were seen, while unknown keys are skipped. If all three were seen, the constructor is
 * called directly; otherwise the Kotlin default-argument constructor is found by reflection,
 * cached and invoked, so absent values take their declared defaults. Writing emits all ten keys in
 * a fixed order.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableRoomJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableRoom>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 9
     * must follow this order; reordering keys without renumbering the branches would store values
     * in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "room_id",
        "room_name",
        "live_count",
        "open_to_all",
        "replaces_main_room",
        "is_default",
        "created",
        "enabled",
        "selected",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "liveCount")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "created")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    /**
     * Uses the boxed Long type so that a JSON null for selected reads as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "selected")

    @Volatile
    private var constructorRef: Constructor<AvailableRoom>? = null

    override fun fromJson(reader: JsonReader): AvailableRoom {
        var userId: String? = null
        var roomId: String? = null
        var roomName: String? = null
        var liveCount: Int? = null
        var openToAll: Int? = null
        var replacesMainRoom: Int? = null
        var isDefault: Int? = null
        var created: Long? = null
        // This false is never used as the property's value when the key is absent, because bit 8
        // stays set and the constructor applies its own default.
        var enabled: Boolean? = false
        var selected: Long? = null

        // A cleared bit marks a defaulted parameter whose value was read from the JSON
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                    // Clears bit 0 (userId) only after the null check, so a JSON null throws
                    // instead of falling back to the default.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                // Non-defaulted fields need no mask bit: a JSON null throws here, and a missing
                // key throws after the loop.
                1 -> roomId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "room_id", reader)
                2 -> roomName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomName", "room_name", reader)
                3 -> liveCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("liveCount", "live_count", reader)
                4 -> openToAll = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("openToAll", "open_to_all", reader)
                5 -> replacesMainRoom = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("replacesMainRoom", "replaces_main_room", reader)
                6 -> isDefault = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDefault", "is_default", reader)
                7 -> created = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("created", "created", reader)
                8 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    // Clears bit 8, the enabled slot.
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    selected = nullableLongAdapter.fromJson(reader)
                    // Clears bit 9 even for an explicit JSON null, so selected becomes null rather
                    // than taking its default.
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters present: call the primary constructor directly
        if (mask == 0xFFFFFCFE.toInt()) {
            return AvailableRoom(
                userId = userId as String,
                roomId = roomId
                    ?: throw Util.missingProperty("roomId", "room_id", reader),
                roomName = roomName
                    ?: throw Util.missingProperty("roomName", "room_name", reader),
                liveCount = liveCount
                    ?: throw Util.missingProperty("liveCount", "live_count", reader),
                openToAll = openToAll
                    ?: throw Util.missingProperty("openToAll", "open_to_all", reader),
                replacesMainRoom = replacesMainRoom
                    ?: throw Util.missingProperty("replacesMainRoom", "replaces_main_room", reader),
                isDefault = isDefault
                    ?: throw Util.missingProperty("isDefault", "is_default", reader),
                created = created
                    ?: throw Util.missingProperty("created", "created", reader),
                enabled = enabled!!,
                selected = selected,
            )
        }

        // The types list the ten parameters plus the Int mask and the marker that Kotlin appends
        // to a default-argument constructor. Primitive and boxed types must match exactly, or the
        // lookup throws NoSuchMethodException.
        val localConstructor = constructorRef ?: AvailableRoom::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Required fields are checked again because this path runs whenever any defaulted field is
        // absent. The mask tells the constructor which arguments to replace with defaults, and the
        // final null fills the marker slot.
        val instance = localConstructor.newInstance(
            userId,
            roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            roomName ?: throw Util.missingProperty("roomName", "room_name", reader),
            liveCount ?: throw Util.missingProperty("liveCount", "live_count", reader),
            openToAll ?: throw Util.missingProperty("openToAll", "open_to_all", reader),
            replacesMainRoom ?: throw Util.missingProperty("replacesMainRoom", "replaces_main_room", reader),
            isDefault ?: throw Util.missingProperty("isDefault", "is_default", reader),
            created ?: throw Util.missingProperty("created", "created", reader),
            enabled,
            selected,
            mask,
            null,
        )
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: AvailableRoom?) {
        // Null input is rejected; callers that need nulls must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Uses the same key names as reading, so toJson output can be read back by fromJson.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("room_id")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("room_name")
        stringAdapter.toJson(writer, value_.roomName)
        writer.name("live_count")
        intAdapter.toJson(writer, value_.liveCount)
        writer.name("open_to_all")
        intAdapter.toJson(writer, value_.openToAll)
        writer.name("replaces_main_room")
        intAdapter.toJson(writer, value_.replacesMainRoom)
        writer.name("is_default")
        intAdapter.toJson(writer, value_.isDefault)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("selected")
        nullableLongAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableRoom)"
    }
}
