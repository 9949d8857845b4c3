/*
 * Converts SavedSharedRoom to and from JSON. fromJson matches known keys by index, hands each
 * value to a per-type adapter, and records in a bitmask which defaulted parameters appeared. If
 * every defaulted parameter was present, it calls the primary constructor directly. Otherwise it
 * calls the Kotlin synthetic defaults constructor, looked up by reflection and cached in
 * constructorRef, so that absent properties get their declared defaults. toJson writes all seven
 * keys in a fixed order.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class SavedSharedRoomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SavedSharedRoom>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson (0 for userId
     * through 6 for view_pin); a name not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "share_hash",
            "share_name",
            "share_url",
            "expiration",
            "time_left",
            "view_pin",
        )

    /**
     * One adapter serves all three non-null String properties, and fromJson rejects a JSON null
     * for each of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userId",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "shareUrl",
        )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "expiration",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "viewPin",
        )

    /**
     * Concurrent first calls may each look up the constructor and store an equal value, so the
     * cache holds at most one lookup result.
     */
    @Volatile
    private var constructorRef: Constructor<SavedSharedRoom>? = null

    /**
     * The capacity of 37 is exactly the length of "GeneratedJsonAdapter(SavedSharedRoom)".
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("SavedSharedRoom").append(')')
        }

    override fun fromJson(reader: JsonReader): SavedSharedRoom {
        var userId: String? = null
        var shareHash: String? = null
        var shareName: String? = null
        var shareUrl: String? = null
        var expiration: Long? = null
        var timeLeft: String? = null
        var viewPin: Int? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for userId throws here instead of falling back to the
                    // "-1" default.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 1.inv()
                }
                1 -> shareHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareHash", "share_hash", reader)
                2 -> shareName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareName", "share_name", reader)
                3 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    // The bit values follow parameter positions: 1 is userId (position 0) and 8 is
                    // shareUrl (position 3); positions 1 and 2 have no default and get no bit.
                    mask = mask and 8.inv()
                }
                4 -> {
                    expiration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    timeLeft = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    viewPin = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 1+8+16+32+64 = 121 from -1 gives -122, so this branch runs only when all
        // five defaulted keys were read. Because bit 0 is cleared only after a non-null userId is
        // assigned, the !! cannot fail. If userId alone is missing, mask is -121 and the
        // reflective path runs instead.
        if (mask == -122) {
            return SavedSharedRoom(
                userId = userId!!,
                shareHash = shareHash ?: throw Util.missingProperty("shareHash", "share_hash", reader),
                shareName = shareName ?: throw Util.missingProperty("shareName", "share_name", reader),
                shareUrl = shareUrl,
                expiration = expiration,
                timeLeft = timeLeft,
                viewPin = viewPin
            )
        }

        val localConstructor =
            constructorRef ?: run {
                // The parameter list matches the seven properties, followed by the Int default
                // mask and the marker argument that the synthetic constructor expects.
                SavedSharedRoom::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType, // expiration
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).apply {
                    constructorRef = this
                }
            }

        // Missing shareHash or shareName throws before the constructor is invoked. For any
        // parameter whose mask bit is still set, the constructor ignores the passed null and uses
        // the declared default.
        return localConstructor.newInstance(
            userId,
            shareHash ?: throw Util.missingProperty("shareHash", "share_hash", reader),
            shareName ?: throw Util.missingProperty("shareName", "share_name", reader),
            shareUrl,
            expiration,
            timeLeft,
            viewPin,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SavedSharedRoom?) {
        // Only non-null values are accepted; null has to be handled by wrapping this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("share_hash")
        stringAdapter.toJson(writer, value.shareHash)

        writer.name("share_name")
        stringAdapter.toJson(writer, value.shareName)

        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value.shareUrl)

        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value.expiration)

        writer.name("time_left")
        nullableStringAdapter.toJson(writer, value.timeLeft)

        writer.name("view_pin")
        nullableIntAdapter.toJson(writer, value.viewPin)

        writer.endObject()
    }
}
