/*
 * Converts StreamingShareInfo to and from JSON for Moshi. fromJson reads each known key into a
 * local, skips unknown keys and tracks in a bit mask which properties arrived. When all four
 * arrived it calls the normal constructor; otherwise it calls the Kotlin defaults constructor,
 * found by reflection and cached, so missing properties take their declared defaults. toJson
 * always writes all four keys in a fixed order.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("CyclomaticComplexMethod")
class StreamingShareInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamingShareInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userId",
        "share_url",
        "view_pin",
        "share_sid"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shareUrl")

    @Volatile
    private var constructorRef: Constructor<StreamingShareInfo>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("StreamingShareInfo")
        append(')')
    }

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): StreamingShareInfo {
        var userId_: String? = null
        var shareUrl_: String? = null
        var pin_: String? = null
        var shareId_: String? = null
        // Every bit starts set. Each property read clears its bit (userId 1, share_url 2, view_pin
        // 4, share_sid 8), so a bit still set means that property was absent and should take its
        // default.
        var mask0: Int = -1
        reader.beginObject()

        @Suppress("LoopWithTooManyJumpStatements")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId_ = stringAdapter.fromJson(reader)
                    // An explicit JSON null for userId throws because userId is non-null; an
                    // absent userId is allowed and falls back to "-1".
                    if (userId_ == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // share_url
                    shareUrl_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // view_pin
                    pin_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // share_sid
                    shareId_ = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four properties were present, so no defaults are needed
        if (mask0 == 0xfffffff0.toInt()) {
            return StreamingShareInfo(
                userId = userId_!!,
                shareUrl = shareUrl_,
                pin = pin_,
                shareId = shareId_
            )
        } else {
            // Example: if only share_url arrives, mask0 is -1 and ~2 = 0xfffffffd, so bits 1, 4
            // and 8 tell this constructor to use the defaults for userId, pin and shareId, giving
            // userId "-1".
            val localConstructor: Constructor<StreamingShareInfo> =
                this.constructorRef ?: StreamingShareInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot, which only separates this
            // synthetic signature from the normal constructor.
            return localConstructor.newInstance(
                userId_,
                shareUrl_,
                pin_,
                shareId_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StreamingShareInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)

        writer.name("share_url")
        // Null optional fields go through nullValue, so whether their key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.shareUrl)

        writer.name("view_pin")
        nullableStringAdapter.toJson(writer, value_.pin)

        writer.name("share_sid")
        nullableStringAdapter.toJson(writer, value_.shareId)

        writer.endObject()
    }
}
