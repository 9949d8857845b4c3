package com.brivevia.uav.core.common.storage

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.brivevia.uav.core.common.models.MotdData

/**
 * Per-user MOTD (Message of the Day) preferences
 * Manages MOTD content, opt-outs, and tracking per category
 */
class MotdPrefs(
    private val application: Application,
    private val userId: String?
) {
    /**
     * This is the same per-user file that MissionPrefs uses, so keys must stay distinct.
     */
    private val preferences = application.applicationContext
        .getSharedPreferences(
            "${userId}_core_common_shared_pref_air_data_uav",
            Context.MODE_PRIVATE
        )

    /**
     * Save MOTD data from version check response
     * @param motdData The MOTD data from version check, or null to clear stored MOTD
     */
    fun saveFromVersionCheck(motdData: MotdData?) {
        // Only the current message is cleared. Last-seen epochs and opt-out flags per category are
        // kept.
        if (motdData == null) {
            // Clear stored MOTD when no MOTD in response
            preferences.edit(commit = true) {
                remove(KEY_MOTD_HTML)
                remove(KEY_MOTD_EPOCH)
                remove(KEY_MOTD_CATEGORY)
                remove(KEY_MOTD_MODE)
            }
            return
        }
        
        preferences.edit(commit = true) {
            putString(KEY_MOTD_HTML, motdData.html)
            putLong(KEY_MOTD_EPOCH, motdData.epoch)
            // A missing category or mode is stored as the same default the getters return.
            putString(KEY_MOTD_CATEGORY, motdData.category ?: "General")
            putString(KEY_MOTD_MODE, motdData.mode ?: "alert")
        }
    }

    /**
     * Get stored MOTD HTML content
     */
    fun getMotdHtml(): String? {
        return preferences.getString(KEY_MOTD_HTML, null)
    }

    /**
     * Get stored MOTD epoch (timestamp)
     */
    fun getMotdEpoch(): Long {
        // 0 means no MOTD is stored, and shouldShowCurrentMotd then returns false.
        return preferences.getLong(KEY_MOTD_EPOCH, 0L)
    }

    /**
     * Get stored MOTD category
     */
    fun getMotdCategory(): String {
        return preferences.getString(KEY_MOTD_CATEGORY, "General") ?: "General"
    }

    /**
     * Get stored MOTD display mode
     */
    fun getMotdMode(): String {
        return preferences.getString(KEY_MOTD_MODE, "alert") ?: "alert"
    }

    /**
     * Mark a specific MOTD as seen for a category
     * @param category The MOTD category
     * @param epoch The epoch of the MOTD that was seen
     */
    fun markMotdSeen(category: String, epoch: Long) {
        // The category is lowercased here, in getLastSeenEpoch and in the opt-out methods, so
        // "General" and "general" share one key.
        val key = KEY_MOTD_LAST_SEEN_PREFIX + category.lowercase()
        preferences.edit(commit = true) {
            putLong(key, epoch)
        }
    }

    /**
     * Get the last seen epoch for a category
     * @return Last seen epoch, or 0 if never seen
     */
    fun getLastSeenEpoch(category: String): Long {
        val key = KEY_MOTD_LAST_SEEN_PREFIX + category.lowercase()
        return preferences.getLong(key, 0L)
    }

    /**
     * Set opt-out status for a specific category
     */
    fun setCategoryOptOut(category: String, optOut: Boolean) {
        val key = KEY_MOTD_OPT_OUT_PREFIX + category.lowercase()
        preferences.edit(commit = true) {
            putBoolean(key, optOut)
        }
    }

    /**
     * Check if user has opted out of a specific category
     */
    fun isCategoryOptedOut(category: String): Boolean {
        val key = KEY_MOTD_OPT_OUT_PREFIX + category.lowercase()
        return preferences.getBoolean(key, false)
    }

    /**
     * Clear all MOTD data
     */
    fun clearAllMotd() {
        // Removals are queued in the editor and applied on commit, so reading preferences.all
        // inside this block still sees the old keys.
        preferences.edit(commit = true) {
            remove(KEY_MOTD_HTML)
            remove(KEY_MOTD_EPOCH)
            remove(KEY_MOTD_CATEGORY)
            remove(KEY_MOTD_MODE)
            
            // Clear all category tracking
            preferences.all.keys.filter { key ->
                key.startsWith(KEY_MOTD_LAST_SEEN_PREFIX)
            }.forEach { key ->
                remove(key)
            }
            
            // Clear all opt-out flags
            preferences.all.keys.filter { key ->
                key.startsWith(KEY_MOTD_OPT_OUT_PREFIX)
            }.forEach { key ->
                remove(key)
            }
        }
    }

    /**
     * Check if MOTD should be shown based on session tracking and category rules
     */
    fun shouldShowCurrentMotd(): Boolean {
        // Check if already shown this session
        if (MotdPrefs.wasShownThisSession()) {
            // The session flag lives in process memory, not in preferences, so it is false again
            // after a process restart.
            return false
        }

        val category = getMotdCategory()
        
        // Check if user opted out of this category
        if (isCategoryOptedOut(category)) {
            return false
        }

        // Check if this epoch was already seen for this category
        val currentEpoch = getMotdEpoch()
        // Epochs are compared for inequality, not order. A stored 5 with last seen 7 is still
        // shown, while a current epoch of 0 never is.
        val lastSeenEpoch = getLastSeenEpoch(category)
        
        // Show if this is a new MOTD (different epoch than last seen)
        return currentEpoch > 0 && currentEpoch != lastSeenEpoch
    }

    companion object {
        /**
         * These are joined to the lowercased category, for example "motd_opt_out_general".
         */
        private const val KEY_MOTD_LAST_SEEN_PREFIX = "motd_last_seen_"
        private const val KEY_MOTD_OPT_OUT_PREFIX = "motd_opt_out_"

        // Helper constants for external access
        const val KEY_MOTD_HTML = "motd_html"
        const val KEY_MOTD_EPOCH = "motd_epoch"
        const val KEY_MOTD_CATEGORY = "motd_category"
        const val KEY_MOTD_MODE = "motd_mode"
        
        // Session tracking for "once per session" requirement
        @Volatile
        private var shownThisSession = false
        
        fun markShownThisSession() {
            shownThisSession = true
        }
        
        fun wasShownThisSession(): Boolean = shownThisSession
        
        // Resets session tracking
        fun resetSession() {
            shownThisSession = false
        }
    }
}
