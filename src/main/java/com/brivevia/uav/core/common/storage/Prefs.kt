/*
 * Holds app-wide settings in one shared-preferences file and hands out per-user preference objects
 * keyed by the current session's user ID. Most values are plain keyed reads and writes. The device
 * location is stored as fixed-precision text plus a save time. The LAANC notice flag is paired
 * with a timestamp that feeds a one-week check, purge markers use prefixed per-caller keys, and
 * timer state is written and cleared as a group of three. Location writes commit synchronously,
 * while most other writes use edit without commit, which applies them asynchronously.
 */
package com.brivevia.uav.core.common.storage

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.core.content.edit
import com.brivevia.uav.core.common.AirDataConstants
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import javax.inject.Inject

class Prefs @Inject constructor(
    val application: Application,
    val sessionProvider: SessionProvider,
    val settingsProvider: SettingsProvider
) {
    /**
     * One Moshi instance with Kotlin reflection support, shared by every StreamingPrefs and
     * MissionPrefs this object creates.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Shared by all users, unlike the per-user files that the factory methods below open.
     */
    private val preferences = application
        .applicationContext
        .getSharedPreferences("core_common_shared_pref_air_data_uav", Context.MODE_PRIVATE)

    /**
     * Each call builds a new object from the session's current user ID, so a change of user takes
     * effect on the next call.
     */
    fun getStreamingPrefs(): StreamingPrefs =
        StreamingPrefs(application, sessionProvider.sharedUserUniqueId, moshi)

    fun getMissionPrefs(): MissionPrefs =
        MissionPrefs(application, sessionProvider.sharedUserUniqueId, moshi)

    fun getUserPrefs(): UserPrefs =
        UserPrefs(application, sessionProvider.sharedUserUniqueId)

    fun getMotdPrefs(): MotdPrefs =
        MotdPrefs(application, sessionProvider.sharedUserUniqueId)

    fun getSavedDeviceLocation(): Location {
        // Coordinates are stored as strings; when missing or unparsable, -99.0 and -199.0 are
        // returned instead.
        val lastLatitude = preferences.getString(KEY_DEVICE_LOCATION_LATITUDE, "-99.0")?.toDoubleOrNull() ?: -99.0
        val lastLongitude = preferences.getString(KEY_DEVICE_LOCATION_LONGITUDE, "-199.0")?.toDoubleOrNull() ?: -199.0
        val lastUpdateTime = preferences.getLong(KEY_DEVICE_LOCATION_LAST_SAVED_TIME, 0L)

        return Location("airdata").apply {
            this.latitude = lastLatitude
            this.longitude = lastLongitude
            // This is the moment of the last save, not the fix's own time, because the setter
            // records the clock.
            this.time = lastUpdateTime
        }
    }

    /** The saved fix as a property; the same value as [getSavedDeviceLocation]/[setSavedDeviceLocation]. */
    var savedDeviceLocation: Location
        /**
         * Renamed on the JVM because the default accessor names would clash with the explicit get
         * and set methods.
         */
        @JvmName("savedDeviceLocation") get() = getSavedDeviceLocation()
        @JvmName("savedDeviceLocation") set(value) = setSavedDeviceLocation(value)

    fun setSavedDeviceLocation(value: Location) {
        preferences.edit(commit = true) {
            putString(KEY_DEVICE_LOCATION_LATITUDE, String.format(Locale.US, "%.6f", value.latitude))
            putString(KEY_DEVICE_LOCATION_LONGITUDE, String.format(Locale.US, "%.6f", value.longitude))
            putLong(KEY_DEVICE_LOCATION_LAST_SAVED_TIME, System.currentTimeMillis())
        }
    }

    /**
     * When no style is stored, the default comes from AirDataConstants.mapboxStyleNormalUrl.
     */
    fun getSavedMapboxStyle(): String =
        preferences.getString(KEY_MAPBOX_STYLE, AirDataConstants.mapboxStyleNormalUrl(application)) ?: ""

    fun setSavedMapboxStyle(value: String) =
        preferences.edit {
            putString(KEY_MAPBOX_STYLE, value)
        }

    fun getPreciseLocationDontAskAgain() =
        preferences.getBoolean(KEY_PRECISE_LOCATION_DONT_ASK_AGAIN, false)

    fun setPreciseLocationDontAskAgain(value: Boolean) =
        preferences.edit {
            putBoolean(KEY_PRECISE_LOCATION_DONT_ASK_AGAIN, value)
        }

    fun getLaancOneTimeNoticeLastSavedTime() =
        preferences.getLong(KEY_LAANC_ONE_TIME_NOTICE_LAST_SAVED_TIME, 0)

    fun setLaancOneTimeNoticeLastSavedTime(value: Long) =
        preferences.edit {
            putLong(KEY_LAANC_ONE_TIME_NOTICE_LAST_SAVED_TIME, value)
        }

    fun getLaancOneTimeNoticeShown() =
        preferences.getBoolean(KEY_LAANC_ONE_TIME_NOTICE, false)

    fun setLaancOneTimeNoticeShown(value: Boolean) =
        preferences.edit {
            putBoolean(KEY_LAANC_ONE_TIME_NOTICE, value)
            // Also stamps the clock, so the one-week check below counts from this call.
            putLong(KEY_LAANC_ONE_TIME_NOTICE_LAST_SAVED_TIME, System.currentTimeMillis())
        }

    /**
     * orEmpty guards against a stored null, so callers always get a String.
     */
    fun getMd5String() =
        preferences.getString(KEY_LAANC_MD5_STRING, "").orEmpty()

    fun setMd5String(value: String) =
        preferences.edit {
            putString(KEY_LAANC_MD5_STRING, value)
        }

    fun getLastPurgeVersion(key: String): Int {
        // The key is the prefix plus the caller's key, e.g. "lastPurgeVersion_flights"; returns 0
        // when never set.
        return preferences.getInt("${KEY_LAST_PURGE_VERSION_PREFIX}$key", 0)
    }

    fun setLastPurgeVersion(key: String, value: Int) {
        preferences.edit {
            putInt("${KEY_LAST_PURGE_VERSION_PREFIX}$key", value)
        }
    }

    fun getBugPurged(key: String): Boolean {
        return preferences.getBoolean("${KEY_BUG_PURGED}$key", false)
    }

    fun setBugPurged(key: String, value: Boolean) {
        preferences.edit {
            putBoolean("${KEY_BUG_PURGED}$key", value)
        }
    }

    fun isLaancNoticeOverAWeekSinceLastSaveOrNeverSaved(): Boolean {
        val lastSavedTime = getLaancOneTimeNoticeLastSavedTime()
        val currentTime = System.currentTimeMillis()
        // One week is 604,800,000 ms.
        val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000L

        // A zero time means the notice was never saved; a save 8 days ago gives about 691,200,000
        // ms elapsed, which is over the limit, so this returns true.
        return lastSavedTime == 0L || (currentTime - lastSavedTime) > oneWeekInMillis
    }

    // Timer persistence methods
    fun saveTimerState(elapsedTime: Long, isRunning: Boolean, lastTimestamp: Long) {
        // All three values go into one edit, so they are applied together.
        preferences.edit {
            putLong(KEY_TIMER_ELAPSED_TIME, elapsedTime)
            putBoolean(KEY_TIMER_RUNNING, isRunning)
            putLong(KEY_TIMER_LAST_TIMESTAMP, lastTimestamp)
        }
    }

    fun getElapsedTime(): Long {
        return preferences.getLong(KEY_TIMER_ELAPSED_TIME, 0L)
    }

    fun isTimerRunning(): Boolean {
        return preferences.getBoolean(KEY_TIMER_RUNNING, false)
    }

    fun getTimerLastTimestamp(): Long {
        return preferences.getLong(KEY_TIMER_LAST_TIMESTAMP, 0L)
    }

    fun clearTimerState() {
        // After clearing, the getters fall back to 0, false and 0.
        preferences.edit {
            remove(KEY_TIMER_ELAPSED_TIME)
            remove(KEY_TIMER_RUNNING)
            remove(KEY_TIMER_LAST_TIMESTAMP)
        }
    }

    companion object {
        const val TAG = "Prefs"

        const val KEY_DEVICE_LOCATION_LATITUDE = "device_location_latitude"
        const val KEY_DEVICE_LOCATION_LONGITUDE = "device_location_longitude"
        const val KEY_DEVICE_LOCATION_LAST_SAVED_TIME = "device_location_last_saved_time"
        const val KEY_MAPBOX_STYLE = "mapbox_style"
        const val KEY_PRECISE_LOCATION_DONT_ASK_AGAIN = "precise_location_dont_ask_again"
        const val KEY_LAANC_ONE_TIME_NOTICE_LAST_SAVED_TIME = "laanc_one_time_notice_last_saved_time"
        const val KEY_LAANC_ONE_TIME_NOTICE = "laanc_one_time_notice"
        const val KEY_LAANC_MD5_STRING = "laanc_md5_string"
        const val KEY_LAST_PURGE_VERSION_PREFIX = "lastPurgeVersion_"
        const val KEY_BUG_PURGED = "bug_purged_"

        // Timer persistence keys
        const val KEY_TIMER_ELAPSED_TIME = "timer_elapsed_time"
        const val KEY_TIMER_RUNNING = "timer_running"
        const val KEY_TIMER_LAST_TIMESTAMP = "timer_last_timestamp"

        const val KEY_MANUAL_FLIGHT_LOG_STATE = "manual_flight_log_state"
    }
}
