package com.brivevia.uav.app.checklistqueue

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The verdict rules for replaying a queued checklist item, covering every
 * status and body combination the server can return.
 */
object ChecklistReplayRules {

    private fun parseObject(body: String?): JsonObject? {
        if (body.isNullOrBlank()) return null
        // Unparseable text and non-object JSON (array, primitive) both give null, so a 2xx with
        // such a body is Rejected.
        return runCatching { JsonParser().parse(body) }.getOrNull()
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
    }

    /** A null/false/0/blank "no error" value means success, not a failure. */
    private fun isEmptyError(error: JsonElement): Boolean = when {
        error.isJsonNull -> true
        !error.isJsonPrimitive -> false
        error.asJsonPrimitive.isString -> error.asJsonPrimitive.asString.trim().isEmpty()
        error.asJsonPrimitive.isBoolean -> !error.asJsonPrimitive.asBoolean
        // Any numeric zero counts as empty, e.g. {"error":0} and {"error":0.0} both mean success.
        error.asJsonPrimitive.isNumber -> error.asJsonPrimitive.asDouble == 0.0
        else -> false
    }

    /** The server's non-blank `{"error":"…"}` text, or null. */
    @JvmStatic
    fun serverErrorText(body: String?): String? {
        val obj = parseObject(body) ?: return null
        // Only a string error yields text; {"error":true} or {"error":{}} gives null.
        val error = obj["error"]?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
            ?.asString?.trim()
        return error?.takeIf { it.isNotEmpty() }
    }

    /**
     * Classify a checklist-submit response. An HTTP 401/403, or a 2xx whose body
     * holds the no-session error `{"error":"invalid user session"}`, is
     * AuthFailed. A 408/429 is NotCounted. Any other 4xx, a 2xx without a JSON
     * object body, or a 2xx with a non-empty `{"error":…}` is Rejected. Any
     * other status is NotCounted.
     */
    @JvmStatic
    fun evaluate(status: Int, body: String?): ReplayVerdict = when {
        // The 401/403 and 408/429 checks must stay ahead of the 400..499 range, or those statuses
        // would be Rejected.
        status == 401 || status == 403 -> ReplayVerdict.AuthFailed
        isRetryLater(status) -> ReplayVerdict.NotCounted(status)
        status in 400..499 ->
            ReplayVerdict.Rejected(status, serverErrorText(body), "submit")
        status in 200..299 -> {
            val obj = parseObject(body)
            when {
                obj == null -> ReplayVerdict.Rejected(status, null, "submit")
                // This matches anywhere in the raw body, ignoring case. It runs before the error
                // check, so a session error wins over Rejected.
                body.orEmpty().contains(
                    "invalid user session",
                    ignoreCase = true,
                ) -> ReplayVerdict.AuthFailed
                // An object or array error is a failure, and a Rejected with null text since
                // serverErrorText reads strings only.
                obj["error"].let { it != null && !isEmptyError(it) } ->
                    ReplayVerdict.Rejected(status, serverErrorText(body), "submit")
                else -> ReplayVerdict.Confirmed
            }
        }
        else -> ReplayVerdict.NotCounted(status)
    }

    /**
     * Statuses that are retried rather than Rejected: a 408 (request timeout)
     * or a 429 (rate limit).
     */
    @JvmStatic
    fun isRetryLater(status: Int): Boolean = status == 408 || status == 429
}
