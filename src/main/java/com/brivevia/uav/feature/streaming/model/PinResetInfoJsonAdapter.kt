/*
 * Reads and writes PinResetInfo as a JSON object keyed view_pin_code and sid, skipping any other
 * keys on input. fromJson records which of the two keys it saw in a bitmask. If both appeared it
 * calls the plain constructor; otherwise it calls a reflective defaults constructor that takes the
 * mask, and caches that constructor. toJson writes both fields and rejects a null value.
 */
package com.brivevia.uav.feature.streaming.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi `JsonAdapter<PinResetInfo>` in the shape of a generated adapter.
 */
@Suppress("DEPRECATION")
class PinResetInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PinResetInfo>() {

    /**
     * The index order here must match the when branches in fromJson, where 0 is view_pin_code and
     * 1 is sid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "view_pin_code",
        "sid",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pinCode",
    )

    @Volatile
    private var constructorRef: Constructor<PinResetInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PinResetInfo)"

    override fun fromJson(reader: JsonReader): PinResetInfo {
        reader.beginObject()
        var pinCode: String? = null
        var sid: String? = null
        // Each cleared bit marks a field present in the JSON; unset bits fall back to defaults.
        var presentMask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pinCode = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 tells the defaults constructor not to substitute the default
                    // for pinCode.
                    presentMask = presentMask and 0x0000_0001.inv()
                }
                1 -> {
                    sid = nullableStringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x0000_0002.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra server fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1 (all bits set), clearing bits 0 and 1 gives -4; with only view_pin_code
        // present the mask is -2, so this path is skipped.
        if (presentMask == -4) {
            return PinResetInfo(pinCode = pinCode, sid = sid)
        }

        // The constructor is looked up on first need and kept in the volatile field for later
        // calls.
        val ctor = constructorRef
            ?: PinResetInfo::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // The trailing null fills the marker parameter that distinguishes this constructor
        // signature.
        return ctor.newInstance(pinCode, sid, presentMask, null)
    }

    override fun toJson(writer: JsonWriter, value_: PinResetInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("view_pin_code")
        nullableStringAdapter.toJson(writer, value_.pinCode)
        writer.name("sid")
        nullableStringAdapter.toJson(writer, value_.sid)
        writer.endObject()
    }
}
