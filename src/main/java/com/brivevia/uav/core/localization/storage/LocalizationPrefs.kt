/*
 * Keeps localization settings in Android SharedPreferences and stores locales as BCP 47 language
 * tags. A user-scoped file holds per-locale ETags, a dev-mode language flag, the chosen locale and
 * a cached set of supported locales. A device-wide file holds the chosen locale only while the
 * user id is empty. userIdProvider runs on every access, so each call uses the current user's
 * file. Every write uses commit = true and blocks until the change is on disk.
 */
package com.brivevia.uav.core.localization.storage

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Locale

class LocalizationPrefs(
    private val application: Application,
    private val userIdProvider: () -> String
) {
    companion object {
        private const val SHARED_PREFERENCES_NAME = "core_localization_shared_pref_air_data_uav"
        private const val DEVICE_PREFERENCES_NAME = "core_localization_device_pref_air_data_uav"

        private const val KEY_USER_SELECTED_LOCALE = "user_selected_locale"
        private const val KEY_DEVICE_SELECTED_LOCALE = "device_selected_locale"
        private const val KEY_CACHED_SUPPORTED_LOCALES = "cached_supported_locales"
        private const val KEY_ETAG_PREFIX = "i18n_etag_"
        private const val KEY_DEV_MODE_LANGUAGE_ENABLED = "dev_mode_language_enabled"
    }

    /**
     * Wraps the fixed userId in a lambda so that every call sees the same id.
     */
    constructor(application: Application, userId: String) : this(application, { userId })

    // Preferences are scoped per user; without a user id they fall back to a shared "no_user" file.
    private fun getPreferences(): SharedPreferences {
        val userId = userIdProvider()
        // For example, id "42" gives the file "42_core_localization_shared_pref_air_data_uav", and
        // an empty id gives "no_user_core_localization_shared_pref_air_data_uav".
        val safeUserId = userId.ifEmpty { "no_user" }
        val userPrefsName = "${safeUserId}_$SHARED_PREFERENCES_NAME"
        return application.applicationContext.getSharedPreferences(userPrefsName, Application.MODE_PRIVATE)
    }

    private fun getDevicePreferences(): SharedPreferences {
        return application.applicationContext.getSharedPreferences(DEVICE_PREFERENCES_NAME, Application.MODE_PRIVATE)
    }

    fun getEtag(locale: Locale): String? {
        // The key joins the prefix and the tag, so en-US maps to "i18n_etag_en-US". Returns null
        // when no ETag was saved for that locale.
        return getPreferences().getString("${KEY_ETAG_PREFIX}${locale.toLanguageTag()}", null)
    }

    fun saveEtag(locale: Locale, eTag: String) {
        getPreferences().edit(commit = true) {
            putString("${KEY_ETAG_PREFIX}${locale.toLanguageTag()}", eTag)
        }
    }

    /**
     * Removes only this locale's ETag and leaves other locales' entries in place.
     */
    fun clearEtag(locale: Locale) {
        getPreferences().edit(commit = true) {
            remove("${KEY_ETAG_PREFIX}${locale.toLanguageTag()}")
        }
    }

    fun isDevModeLanguageEnabled(): Boolean {
        // Defaults to false when the flag has never been set.
        return getPreferences().getBoolean(KEY_DEV_MODE_LANGUAGE_ENABLED, false)
    }

    fun setDevModeLanguageEnabled(enabled: Boolean) {
        getPreferences().edit(commit = true) {
            putBoolean(KEY_DEV_MODE_LANGUAGE_ENABLED, enabled)
        }
    }

    // With a user id the selection lives in the user's preferences, otherwise in the device preferences.
    fun getUserSelectedLocale(): Locale? {
        val userId = userIdProvider()
        // The setter and clearer branch on the same test. A choice saved while the id is empty
        // therefore goes to the device file and is not read once an id is present.
        return if (!userId.isNullOrEmpty()) {
            // A missing tag returns null at once, before any parsing.
            val localeTag = getPreferences().getString(KEY_USER_SELECTED_LOCALE, null) ?: return null
            try {
                Locale.forLanguageTag(localeTag)
            } catch (e: Exception) {
                null
            }
        } else {
            val localeTag = getDevicePreferences().getString(KEY_DEVICE_SELECTED_LOCALE, null)
            if (localeTag != null) {
                try {
                    Locale.forLanguageTag(localeTag)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Passing null removes the stored tag, so the getter then returns null.
     */
    fun setUserSelectedLocale(locale: Locale?) {
        val userId = userIdProvider()
        if (!userId.isNullOrEmpty()) {
            getPreferences().edit(commit = true) {
                if (locale != null) {
                    putString(KEY_USER_SELECTED_LOCALE, locale.toLanguageTag())
                } else {
                    remove(KEY_USER_SELECTED_LOCALE)
                }
            }
        } else {
            getDevicePreferences().edit(commit = true) {
                if (locale != null) {
                    putString(KEY_DEVICE_SELECTED_LOCALE, locale.toLanguageTag())
                } else {
                    remove(KEY_DEVICE_SELECTED_LOCALE)
                }
            }
        }
    }

    /**
     * Has the same effect as setUserSelectedLocale(null) for the current branch.
     */
    fun clearUserSelectedLocale() {
        val userId = userIdProvider()
        if (!userId.isNullOrEmpty()) {
            getPreferences().edit(commit = true) {
                remove(KEY_USER_SELECTED_LOCALE)
            }
        } else {
            getDevicePreferences().edit(commit = true) {
                remove(KEY_DEVICE_SELECTED_LOCALE)
            }
        }
    }

    fun getCachedSupportedLocales(): Set<Locale> {
        val localesStr = getPreferences().getString(KEY_CACHED_SUPPORTED_LOCALES, null) ?: return emptySet()
        return try {
            // Skips empty segments. "en-US,fr" yields {en-US, fr}, and the "" stored for an empty
            // set splits to [""], which yields an empty set.
            localesStr.split(",").mapNotNull { tag ->
                if (tag.isNotEmpty()) {
                    try {
                        Locale.forLanguageTag(tag)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    fun setCachedSupportedLocales(locales: Set<Locale>) {
        // Tag order follows the set's iteration order, and an empty set is stored as "".
        val localesStr = locales.joinToString(",") { it.toLanguageTag() }
        getPreferences().edit(commit = true) {
            putString(KEY_CACHED_SUPPORTED_LOCALES, localesStr)
        }
    }
}
