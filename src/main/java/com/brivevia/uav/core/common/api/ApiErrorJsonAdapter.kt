package com.brivevia.uav.core.common.api

import com.brivevia.uav.core.common.models.ApiError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * The backend returns the error details as follows:
 * ```
 * {
 *   "Error": "Error #<number>: <message>",
 *   "success": false
 * }
 * ```
 *
 * This moshi adapter aims to parse it into the following data class:
 * ```
 * data class ApiError(
 *    val code: Int // Error code
 *    val error: String // Error message
 *    val success: Boolean // Success flag
 *    val shouldRetry: Boolean // True for code 429 and for 5xx codes
 * )
 * ```
 */
class ApiErrorJsonAdapter : JsonAdapter<ApiError>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ApiError {
        val rawMap = mutableMapOf<String, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            val value = when (reader.peek()) {
                JsonReader.Token.STRING -> reader.nextString()
                // A non-integer number such as 1.5 makes nextInt throw, failing the whole parse.
                JsonReader.Token.NUMBER -> reader.nextInt()
                JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                else -> {
                    // Nulls, objects and arrays are skipped so the reader stays aligned; their
                    // keys map to null.
                    reader.skipValue()
                    null
                }
            }
            rawMap[name] = value
        }
        reader.endObject()

        val error = rawMap["Error"] as? String ?: "Unknown error format"
        // "Error #429: Too many requests" yields 429; a message without that pattern yields null.
        val errorCode = Regex("Error #(\\d+)").find(error)?.groupValues?.get(1)?.toIntOrNull()
        // An explicit "code" field wins over the number in the message; -1 when neither is
        // present.
        val code = rawMap["code"] as? Int ?: errorCode ?: -1
        val shouldRetry = code == 429 || code in 500..599
        val success = rawMap["success"] as? Boolean ?: false

        return ApiError(
            code = code,
            error = error,
            success = success,
            shouldRetry = shouldRetry,
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ApiError?) {
        writer.beginObject()
        writer.name("code").value(value?.code)
        writer.name("Error").value(value?.error)
        writer.name("success").value(value?.success)
        writer.name("shouldRetry").value(value?.shouldRetry)
        writer.endObject()
    }
}
