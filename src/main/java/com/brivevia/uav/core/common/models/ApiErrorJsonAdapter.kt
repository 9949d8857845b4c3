/*
 * Reads and writes ApiError as a JSON object with the keys code, error, success and shouldRetry,
 * using Moshi's Int, String and Boolean adapters for the values. fromJson matches names by index
 * through options and records in a bitmask which optional properties arrived. It then builds
 * ApiError with the normal constructor when all of them are present. Otherwise it uses the
 * defaults constructor, which is found once by reflection and cached.
 */
package com.brivevia.uav.core.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiError>() {
    /**
     * selectName returns positions in this list, so the order must match the when branches 0 to 3
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "error",
        "success",
        "shouldRetry",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "error",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "success",
    )

    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiError {
        // These are placeholders only: for an absent key the mask, not these values, decides what
        // the object gets.
        var code: Int = 0
        var error: String? = null
        var success: Boolean = false
        var shouldRetry: Boolean = false
        // Bits cleared here mark properties present in the JSON; the rest use constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here instead of being treated as an absent
                    // key.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                // error clears no bit because it has no default, so its absence is caught after
                // the loop by missingProperty.
                1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
                2 -> {
                    success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    shouldRetry = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldRetry", "shouldRetry", reader)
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
        // -14 is -1 with bits 0, 2 and 3 cleared, meaning code, success and shouldRetry were all
        // seen and no default is needed.
        if (mask0 == -14) {
            return ApiError(
                code = code,
                error = error ?: throw Util.missingProperty("error", "error", reader),
                success = success,
                shouldRetry = shouldRetry,
            )
        }
        // This lookup asks for the four property types plus an Int mask and the marker type, the
        // shape of Kotlin's default-argument constructor. For JSON with code and success but no
        // shouldRetry, mask0 is -1 & ~1 & ~4 = -6, so this path runs.
        val localConstructor: Constructor<ApiError> = this.constructorRef
            ?: ApiError::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Bit 3 still set in -6 makes the constructor use the shouldRetry default; null fills the
        // marker slot.
        return localConstructor.newInstance(
            code,
            error ?: throw Util.missingProperty("error", "error", reader),
            success,
            shouldRetry,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiError?) {
        // Callers that need null output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names fromJson reads, so the output parses back through
        // this adapter.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("shouldRetry")
        booleanAdapter.toJson(writer, value_.shouldRetry)
        writer.endObject()
    }
}
