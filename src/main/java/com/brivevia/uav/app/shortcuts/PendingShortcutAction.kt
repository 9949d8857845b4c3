/*
 * Holds one pending shortcut action with its creation time, and turns it into JSON and back
 * through one shared Gson instance.
 */
package com.brivevia.uav.app.shortcuts

import com.google.gson.Gson

data class PendingShortcutAction(
    val actionId: String,
    val url: String?,
    val timestampMs: Long
) {
    fun isExpired(nowMs: Long, maxAgeMs: Long): Boolean {
        // Only an age strictly above the limit counts as expired: with a limit of 300000, an age
        // of exactly 300000 is still valid.
        return nowMs - timestampMs > maxAgeMs
    }

    companion object {
        private val gson = Gson()

        fun serialize(action: PendingShortcutAction): String = gson.toJson(action)

        fun parse(raw: String?): PendingShortcutAction? {
            if (raw.isNullOrEmpty()) return null
            return try {
                gson.fromJson(raw, PendingShortcutAction::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
