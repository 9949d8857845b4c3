/*
 * Persists per-user live streaming settings and UI state in a private SharedPreferences file,
 * reading each value on demand with a fixed default rather than caching it. The file name embeds
 * the user id, so each user gets separate values, and UserPrefs opens the same file, so keys here
 * must not clash with its keys. Some writes use commit for a synchronous save, while others use
 * the default asynchronous apply. The Wi-Fi alert check is stateful: each call advances or resets
 * a stored counter, so polling it repeatedly changes the outcome.
 */
package com.brivevia.uav.core.common.storage

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.brivevia.uav.core.common.models.AvailableRoom
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class StreamingPrefs(private val application: Application, private val userId: String?, private val moshi: Moshi) {
    /**
     * A null userId is interpolated as the text null, so every instance created without a user
     * shares one file.
     */
    private val preferences = application.applicationContext.getSharedPreferences(
        "${userId}_core_common_shared_pref_air_data_uav",
        Context.MODE_PRIVATE
    )

    companion object {
        const val KEY_STREAM_MIC_ENABLED = "stream_mic_enabled"
        const val KEY_STREAM_AUTO_BW_ENABLED = "stream_auto_bw_enabled"
        const val KEY_STREAM_RESOLUTION = "stream_resolution"
        private const val KEY_STREAM_LICENSED = "stream_licensed"
        const val KEY_STREAM_IS_STREAMING = "stream_is_streaming"
        private const val KEY_STREAM_WIFI_ALERT_ENABLED = "stream_wifi_alert_enabled"
        private const val KEY_STREAM_WIFI_ALERT_COUNTER = "stream_wifi_alert_counter"
        const val KEY_SELECTED_AVAILABLE_ROOM = "selected_available_room"
        private const val KEY_STREAM_BROADCASTING_EXPANDED = "stream_broadcasting_expanded"
        private const val KEY_STREAM_RECORDING_CONSENT_ACCEPTED = "stream_recording_consent_accepted"
        private const val KEY_STREAM_RECORDING_DISCLOSURE_EXPANDED = "stream_recording_disclosure_expanded"
        
        // Number of streams skipped before the Wi-Fi alert is considered again
        private const val STREAMS_BEFORE_SHOWING_ALERT = 3
    }

    fun saveStreamingSettings(resolutionIndex: Int, micEnabled: Boolean, autoBWEnabled: Boolean) {
        // commit = true writes synchronously on the calling thread, and all three values go in one
        // editor, so they are saved together.
        preferences.edit(commit = true) {
            putBoolean(KEY_STREAM_MIC_ENABLED, micEnabled)
            putBoolean(KEY_STREAM_AUTO_BW_ENABLED, autoBWEnabled)
            putInt(KEY_STREAM_RESOLUTION, resolutionIndex)
        }
    }

    /**
     * Afterwards the getters fall back to their defaults: mic off, auto bandwidth on and
     * resolution index 2.
     */
    fun removeStreamingSettings() {
        preferences.edit(commit = true) {
            remove(KEY_STREAM_MIC_ENABLED)
            remove(KEY_STREAM_AUTO_BW_ENABLED)
            remove(KEY_STREAM_RESOLUTION)
        }
    }

    val streamingMicEnabled: Boolean
        get() {
            return preferences.getBoolean(
                KEY_STREAM_MIC_ENABLED,
                false
            )
        }

    val streamingAutoBWEnabled: Boolean
        get() {
            return preferences.getBoolean(
                KEY_STREAM_AUTO_BW_ENABLED,
                true
            )
        }

    val streamingResolutionIndex: Int
        get() {
            return preferences.getInt(
                KEY_STREAM_RESOLUTION,
                2
            )
        }

    /**
     * Returns null when the licensed flag has never been written, which keeps an unknown status
     * distinct from an explicit false.
     */
    val streamingLicensed: Boolean?
        get() {
            return if (preferences.contains(KEY_STREAM_LICENSED)) {
                preferences.getBoolean(KEY_STREAM_LICENSED, false)
            } else null
        }

    fun setStreamingLicensed(licensed: Boolean) {
        preferences.edit(commit = true) {
            putBoolean(KEY_STREAM_LICENSED, licensed)
        }
    }

    var isStreaming: Boolean
        get() {
            return preferences.getBoolean(
                KEY_STREAM_IS_STREAMING,
                false
            )
        }
        set(value) {
            preferences.edit(commit = true) {
                putBoolean(KEY_STREAM_IS_STREAMING, value)
            }
        }

    /**
     * The counter counts calls since the last check. Calls that see 0, 1 and 2 bump it to 1, 2 and
     * 3 and return false. The next call sees 3, resets it to 0 and returns the enabled flag, so
     * the flag only matters on every fourth call. With the flag off, the counter still cycles.
     */
    fun shouldShowStreamWifiAlert(): Boolean {
        val counter = getStreamWifiAlertCounter()
        if (counter < STREAMS_BEFORE_SHOWING_ALERT) {
            incrementStreamWifiAlertCounter()
            return false // don't show yet
        }
        resetStreamWifiAlertCounter()
        return preferences.getBoolean(KEY_STREAM_WIFI_ALERT_ENABLED, true)
    }

    fun setShouldShowStreamWifiAlert(value: Boolean) {
        preferences.edit {
            putBoolean(KEY_STREAM_WIFI_ALERT_ENABLED, value)
        }
    }

    /**
     * The read and the write are separate steps, and the write uses apply, so the new value may
     * reach disk after this returns.
     */
    private fun incrementStreamWifiAlertCounter() {
        val current = preferences.getInt(KEY_STREAM_WIFI_ALERT_COUNTER, 0)
        preferences.edit {
            putInt(KEY_STREAM_WIFI_ALERT_COUNTER, current + 1)
        }
    }

    private fun resetStreamWifiAlertCounter() {
        preferences.edit {
            putInt(KEY_STREAM_WIFI_ALERT_COUNTER, 0)
        }
    }

    private fun getStreamWifiAlertCounter(): Int {
        return preferences.getInt(KEY_STREAM_WIFI_ALERT_COUNTER, 0)
    }

    fun getBroadcastingExpanded(): Boolean {
        return preferences.getBoolean(KEY_STREAM_BROADCASTING_EXPANDED, true)
    }

    fun setBroadcastingExpanded(value: Boolean) {
        preferences.edit { putBoolean(KEY_STREAM_BROADCASTING_EXPANDED, value) }
    }

    fun hasAcceptedRecordingConsent(): Boolean {
        return preferences.getBoolean(KEY_STREAM_RECORDING_CONSENT_ACCEPTED, false)
    }

    fun setRecordingConsentAccepted(value: Boolean) {
        preferences.edit { putBoolean(KEY_STREAM_RECORDING_CONSENT_ACCEPTED, value) }
    }

    fun getRecordingDisclosureExpanded(): Boolean {
        return preferences.getBoolean(KEY_STREAM_RECORDING_DISCLOSURE_EXPANDED, false)
    }

    fun setRecordingDisclosureExpanded(value: Boolean) {
        preferences.edit { putBoolean(KEY_STREAM_RECORDING_DISCLOSURE_EXPANDED, value) }
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed, so a
     * corrupt entry reads as no selection.
     */
    fun getSelectedAvailableRoom(): AvailableRoom? {
        val json = preferences.getString(KEY_SELECTED_AVAILABLE_ROOM, null) ?: return null
        return try {
            val adapter = moshi.adapter(AvailableRoom::class.java)
            adapter.fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

    fun setSelectedAvailableRoom(value: AvailableRoom?) {
        val json = if (value != null) {
            val adapter: JsonAdapter<AvailableRoom> = moshi.adapter(AvailableRoom::class.java)
            adapter.toJson(value)
        } else {
            null
        }
        // On Android, putString with a null value acts like remove, so passing null clears the
        // selection.
        preferences.edit(commit = true) { putString(KEY_SELECTED_AVAILABLE_ROOM, json) }
    }
}
