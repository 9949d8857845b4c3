/*
 * Records a submit time for a queued checklist in its owner's private shared prefs. record writes
 * nothing unless the item is a POST, has a non-empty owner id and has a body whose form type has a
 * key.
 */
package com.brivevia.uav.app.checklistqueue

import android.content.Context
import com.brivevia.uav.app.beans.request.OfflineRequest

/**
 * Stamps a queued checklist's submit timestamp into the owner's common shared prefs for POST requests.
 */
object HubSubmitTime {

    private const val METHOD_POST = 1

    /**
     * Form types 1 to 4 each map to their own key; any other value, or null, gives null, so record
     * stores nothing.
     */
    fun keyFor(formType: Int?): String? = when (formType) {
        1 -> "last_preflight_submit_timestamp"
        2 -> "last_postflight_submit_timestamp"
        3 -> "last_predeployment_submit_timestamp"
        4 -> "last_risk_assessment_submit_timestamp"
        else -> null
    }

    @JvmStatic
    @JvmOverloads
    fun record(context: Context, item: OfflineRequest, now: Long = System.currentTimeMillis()) {
        if (!movesHubTime(item.method)) return
        val owner = item.ownerId?.takeIf { it.isNotEmpty() } ?: return
        val key = keyFor(QueuedChecklists.formType(item.body)) ?: return
        // The prefs file name begins with the owner id, so each owner keeps separate timestamps.
        val prefs = context.applicationContext
            .getSharedPreferences(owner + "_core_common_shared_pref_air_data_uav", Context.MODE_PRIVATE)
        prefs.edit().putLong(key, now).apply()
    }

    fun movesHubTime(method: Int): Boolean = method == METHOD_POST
}
