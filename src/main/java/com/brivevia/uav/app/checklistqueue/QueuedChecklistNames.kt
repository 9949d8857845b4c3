package com.brivevia.uav.app.checklistqueue

import com.brivevia.uav.app.async.FormsAPI
import com.brivevia.uav.app.storage.AppData

import org.json.JSONArray

/**
 * Reads cached display names: form names through FormsAPI and mission titles from the cached
 * missions list. Lookups are best effort; any failure means no name.
 */
object QueuedChecklistNames {

    /**
     * Returns form name to mission title; a body without a form id gives null to null and runs no
     * lookup.
     */
    @JvmStatic
    fun forBody(body: String?): Pair<String?, String?> {
        val formId = QueuedChecklists.formId(body) ?: return null to null
        val formName = cachedFormName(formId, QueuedChecklists.formType(body))
        val missionTitle = QueuedChecklists.missionHash(body)?.let { hash ->
            cachedMissionTitles()[hash]
        }
        return formName to missionTitle
    }

    /**
     * Types match on ordinal + 1, so form_type 1 is the first FormType; a null type tries every
     * type in declaration order.
     */
    @JvmStatic
    fun cachedFormName(formId: String, formType: Int?): String? = try {
        // Try the type the body declares first, then the others.
        val declared = FormsAPI.FormType.values()
            .filter { formType != null && it.ordinal + 1 == formType }
        val rest = FormsAPI.FormType.values().filter { formType == null || it.ordinal + 1 != formType }
        (declared + rest).firstNotNullOfOrNull { type ->
            FormsAPI.loadFormById(formId, type)?.name
        }
    } catch (t: Throwable) {
        // A lookup that throws partway through the search yields no name rather than a later
        // match.
        null
    }

    @JvmStatic
    fun cachedMissionTitles(): Map<String, String> = try {
        // A missing or unreadable cache yields an empty map.
        titlesIn(AppData.loadForUser(AppData.AppDataKey.MissionsCache))
    } catch (t: Throwable) {
        emptyMap()
    }

    @JvmStatic
    fun titlesIn(cachedMissionsJson: String?): Map<String, String> {
        if (cachedMissionsJson.isNullOrEmpty()) return emptyMap()
        val out = HashMap<String, String>()
        try {
            val arr = JSONArray(cachedMissionsJson)
            var i = 0
            while (i < arr.length()) {
                val obj = arr.optJSONObject(i)
                if (obj != null) {
                    val md5 = obj.optString("md5", "")
                    val title = obj.optString("title", "").trim()
                    // Entries without an md5 or with a blank title are skipped; a repeated md5
                    // keeps the last title read.
                    if (md5.isNotEmpty() && title.isNotEmpty()) out[md5] = title
                }
                i++
            }
        } catch (t: Throwable) {
            // An unreadable cache yields the names read so far, never a crash.
        }
        return out
    }
}
