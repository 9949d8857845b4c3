/*
 * Turns an error response object, whatever its key layout, into ApiError and writes it back out.
 * fromJson first collects every top-level field into a map, keeping strings, booleans and whole
 * numbers and storing null for anything else. It then takes the message from "error", "Error" or
 * "message", in that order. The code comes from "code", or else from an "Error #N" pattern in the
 * message, or else -1. The retry flag is derived from that code rather than read from the input.
 */
package com.brivevia.uav.core.common.adapters

import com.brivevia.uav.core.common.models.ApiError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ApiErrorJsonAdapter :
    JsonAdapter<ApiError>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ApiError {
        val fields = mutableMapOf<String, Any?>()
        reader.beginObject() // Read the opening brace
        while (reader.hasNext()) {
            val name = reader.nextName()
            val value: Any? =
                when {
                    reader.peek() == JsonReader.Token.STRING -> reader.nextString()
                    // A fractional or out-of-range number is read and stored as null.
                    reader.peek() == JsonReader.Token.NUMBER ->
                        reader.nextDouble().let { d -> d.toInt().takeIf { it.toDouble() == d } } // Handle number token (for "code")
                    reader.peek() == JsonReader.Token.BOOLEAN -> reader.nextBoolean() // Handle boolean (for "success")
                    else -> {
                        reader.skipValue() // Skip unrecognized values
                        null
                    }
                }
            fields[name] = value
        }
        reader.endObject() // Read the closing brace

        val errorValue = fields["error"] ?: fields["Error"] ?: fields["message"]
        val errorStr = errorValue as? String ?: "Unknown error format"

        // For example, "Error #503: busy" yields 503, and a message with no such pattern yields
        // null.
        val codeFromError = "Error #(\\d+)".toRegex().find(errorStr)?.groupValues?.get(1)?.toIntOrNull()
        // A fractional "code" was stored as null, so it falls through to the number in the
        // message.
        val code = (fields["code"] as? Int) ?: codeFromError ?: -1

        // Only 429 or any 5xx sets retry, so the fallback -1 gives false.
        val shouldRetry = code == 429 || code in 500..599

        return ApiError(
            code = code,
            error = errorStr,
            success = (fields["success"] as? Boolean) ?: false,
            shouldRetry = shouldRetry,
        )
    }

    @ToJson
    override fun toJson(
        writer: JsonWriter,
        value: ApiError?,
    ) {
        writer.beginObject() // Start writing object
        writer.name("code").value(value?.code)
        // The capitalized key is accepted on read as the second choice. The shouldRetry written
        // here is recomputed from the code when read back.
        writer.name("Error").value(value?.error)
        writer.name("success").value(value?.success)
        writer.name("shouldRetry").value(value?.shouldRetry)
        writer.endObject() // End writing object
    }
}
