/*
 * Stores one user's mission filter choice as JSON in a shared-preferences file named after the
 * user ID, using Moshi to convert FilterOptions in both directions; all reads and writes go
 * through the single filterOptions property.
 */
package com.brivevia.uav.core.common.storage

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.brivevia.uav.core.common.models.FilterOptions
import com.squareup.moshi.Moshi

/**
 * Per-user mission filter preferences
 */
class MissionPrefs(
    private val application: Application,
    private val userId: String?,
    private val moshi: Moshi
) {
    /**
     * A null userId becomes the text "null" in the file name, so every caller without a user ID
     * shares one file.
     */
    private val preferences = application.applicationContext
        .getSharedPreferences(
            "${userId}_core_common_shared_pref_air_data_uav",
            Context.MODE_PRIVATE
        )
    private val filterAdapter = moshi.adapter(FilterOptions::class.java)

    var filterOptions: FilterOptions?
        get() {
            val json = preferences.getString(KEY_MISSION_FILTER_OPTIONS, null)
            return json?.let {
                try {
                    // Stored JSON that fails to parse yields null instead of throwing.
                    filterAdapter.fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        }
        set(value) {
            val json = value?.let { filterAdapter.toJson(it) }
            // Written synchronously; a null value removes the key, so the getter then returns
            // null.
            preferences.edit(commit = true) {
                if (json == null) {
                    remove(KEY_MISSION_FILTER_OPTIONS)
                } else {
                    putString(KEY_MISSION_FILTER_OPTIONS, json)
                }
            }
        }

    companion object {
        private const val KEY_MISSION_FILTER_OPTIONS = "mission_filter_options"
    }
}
