package com.brivevia.uav.app.checklistqueue

import com.android.volley.Request
import com.brivevia.uav.app.beans.request.OfflineRequest
import com.brivevia.uav.core.common.interfaces.QueuedChecklistItem

import org.json.JSONObject

/**
 * Reads the handful of fields the queue screens need out of a queued checklist body.
 * Malformed JSON parses to null and every getter degrades to null: a corrupt body must never
 * break the screen.
 */
object QueuedChecklists {

    /**
     * Null, empty and malformed bodies all parse to null.
     */
    private fun parse(body: String?): JSONObject? {
        if (body.isNullOrEmpty()) return null
        return try {
            JSONObject(body)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Whitespace-only values count as missing. optString turns a number into text, so form_type 3
     * reads as "3".
     */
    private fun text(json: JSONObject, key: String): String? =
        json.optString(key, "").trim().takeIf { it.isNotEmpty() }

    @JvmStatic
    fun isChecklist(request: OfflineRequest): Boolean =
        request.method != Request.Method.GET && parse(request.body)?.let { text(it, "form_id") } != null

    @JvmStatic
    fun formId(body: String?): String? = parse(body)?.let { text(it, "form_id") }

    /**
     * A non-numeric form_type such as "abc" gives null, not an error.
     */
    @JvmStatic
    fun formType(body: String?): Int? = parse(body)?.let { text(it, "form_type") }?.toIntOrNull()

    @JvmStatic
    fun missionHash(body: String?): String? = parse(body)?.let { text(it, "mission") }

    /**
     * Builds the surface item. Prefers the names stored on the request; otherwise looks them
     * up. Failure details are kept only for requests that could not be sent.
     */
    fun toItem(
        request: OfflineRequest,
        lookUpFormName: (formId: String, formType: Int?) -> String?,
        lookUpMissionTitle: (hash: String) -> String?
    ): QueuedChecklistItem {
        val formType = formType(request.body)
        // The stored name wins unless it is null or blank; only then does the lookup run, and its
        // result is trimmed the same way.
        val formName = request.formName?.trim()?.takeIf { it.isNotEmpty() }
            ?: formId(request.body)?.let { quietly { lookUpFormName(it, formType) } }?.trim()?.takeIf { it.isNotEmpty() }
        val missionTitle = request.missionTitle?.trim()?.takeIf { it.isNotEmpty() }
            ?: missionHash(request.body)?.let { quietly { lookUpMissionTitle(it) } }?.trim()?.takeIf { it.isNotEmpty() }
        // Waiting items get null failure fields even when the request holds earlier failure
        // details.
        val couldNotSend = request.couldNotSend()
        return QueuedChecklistItem(
            request.id,
            formType,
            formName,
            missionTitle,
            request.queuedAt,
            couldNotSend,
            if (couldNotSend) request.lastFailureStatus else null,
            if (couldNotSend) request.lastFailureMessage?.trim()?.takeIf { it.isNotEmpty() } else null,
            if (couldNotSend) request.lastFailureStage else null
        )
    }

    // A lookup that throws gives a missing name, never a crash.
    private fun quietly(lookUp: () -> String?): String? = try {
        lookUp()
    } catch (t: Throwable) {
        null
    }
}
