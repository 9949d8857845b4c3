package com.brivevia.uav.core.localization

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import dagger.hilt.EntryPoints
import java.util.Locale

/**
 * Helper for managing locale updates and context creation.
 */
internal object LocaleHelper {
    /**
     * Sets the application locale using AppCompatDelegate (API 33+).
     * On older versions, updates the context configuration.
     *
     * @param context Android context
     * @param locale The locale to set
     */
    fun setApplicationLocale(context: Context, locale: Locale) {
        // On API 33+ the locale goes through AppCompatDelegate; below that the Configuration
        // of this context's resources is updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(locale.toLanguageTag())
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.setLocale(locale)
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale = locale
            }
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(
                context.resources.configuration,
                context.resources.displayMetrics
            )
        }
    }

    /**
     * Creates a localized context for the given locale.
     * Useful for creating a new Activity context with proper locale.
     *
     * @param baseContext The base context
     * @param locale The locale to apply
     * @return A new context with the locale applied
     */
    fun createLocalizedContext(baseContext: Context, locale: Locale): Context {
        // On API 24+ a new context is returned, built from a copy of the base context's
        // Configuration.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configuration = Configuration(baseContext.resources.configuration)
            configuration.setLocale(locale)
            baseContext.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            val configuration = baseContext.resources.configuration
            configuration.locale = locale
            @Suppress("DEPRECATION")
            baseContext.resources.updateConfiguration(
                configuration,
                baseContext.resources.displayMetrics
            )
            // Below API 24 the same base context is returned, with its resources updated in place.
            baseContext
        }
    }

    /**
     * Gets locale from shared preferences based on user ID.
     * If user ID is provided, uses user-specific preferences.
     * Otherwise, uses device preferences.
     *
     * @param context Android context
     * @param userId Optional user ID for user-specific locale
     * @return Cached locale, or null if not found
     */
    fun getLocaleFromPreferences(context: Context, userId: String?): Locale? {
        // An empty userId is treated like null and reads the device-wide preferences.
        return if (!userId.isNullOrEmpty()) {
            @Suppress("PropertyName", "Unused") val USER_SHARED_PREF_NAME =
                "core_localization_shared_pref_air_data_uav"
            // Each user has a separate preferences file, named
            // "<userId>_core_localization_shared_pref_air_data_uav".
            val prefs = context.getSharedPreferences(
                "${userId}_$USER_SHARED_PREF_NAME",
                Context.MODE_PRIVATE
            )
            val localeTag = prefs.getString("user_selected_locale", null) ?: return null
            // Any exception while parsing the stored tag gives null, the same as no stored value.
            try {
                Locale.forLanguageTag(localeTag)
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                null
            }
        } else {
            @Suppress("PropertyName", "Unused") val DEVICE_SHARED_PREF_NAME =
                "core_localization_device_pref_air_data_uav"
            val prefs = context.getSharedPreferences(DEVICE_SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val localeTag = prefs.getString("device_selected_locale", null) ?: return null
            try {
                Locale.forLanguageTag(localeTag)
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                null
            }
        }
    }

    /**
     * Gets the current locale from LocalizationRepository.
     * This is the single source of truth for locale state.
     *
     * - With an Activity: uses Hilt EntryPoints to get LocalizationRepository
     * - Otherwise, or when that fails: falls back to the context configuration
     *
     * @param context Android context (usually Activity context)
     * @return The currently active application locale
     */
    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        val activity = getActivity(context)
        if (activity != null) {
            try {
                // Fails for an activity that is not a Hilt entry point; the exception is caught
                // and the configuration fallback is used.
                val entryPoint = EntryPoints.get(
                    activity,
                    LocalizationRepositoryEntryPoint::class.java
                )

                // The repository value wins over the context configuration whenever it can be
                // read.
                return entryPoint.localizationRepository().currentLocale.value
            } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                Log.e(
                    "LocaleHelper",
                    "Failed to get locale from repository, using fallback",
                    e
                )
            }
        } else {
            Log.w("LocaleHelper", "No Activity context available, using fallback")
        }

        // Fallback: locale from the context configuration
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Log.e(
                "LocaleHelper",
                "Failed to get system locale, defaulting to 'en'",
                e
            )
            // Any failure reading the configuration falls back to plain "en".
            Locale("en")
        }
    }

    /**
     * Gets the current language code from LocalizationRepository.
     *
     * @param context Android context (usually Activity context)
     * @return The language code (e.g., "en", "fr", "es")
     */
    @JvmStatic
    fun getLanguageCode(context: Context): String {
        return getCurrentLocale(context).language
    }

    /**
     * Helper to get Activity from Context.
     * Traverses ContextWrapper chain to find Activity.
     */
    private fun getActivity(context: Context): Activity? {
        // Wrappers are unwrapped recursively, so an activity under nested wrappers such as
        // ContextThemeWrapper is still found.
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                return baseContext
            }
            return getActivity(baseContext!!)
        }
        return null
    }
}
