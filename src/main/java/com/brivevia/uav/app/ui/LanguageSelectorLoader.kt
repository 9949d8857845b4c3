/*
 * Fills the language selector's Compose states with display names and matching locales. These come
 * from a languages API when a service can be obtained through the Hilt entry point, and from a
 * built-in list of seven languages otherwise. The fetch is a blocking call, so the caller's thread
 * waits for it. Names and locales are appended in the same loop, so position i in one list matches
 * position i in the other. The selected index comes from the current locale's language, and
 * loading is cleared only after the lists and index are written.
 */
package com.brivevia.uav.app.ui

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.api.LanguagesApiHelper
import com.brivevia.uav.core.common.di.LanguagesApiServiceEntryPoint
import com.brivevia.uav.core.localization.LocaleResolver
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import dagger.hilt.EntryPoints
import java.util.Locale

/**
 * Loads available languages from the languages API.
 * Falls back to hardcoded languages if API is unavailable.
 */
fun loadLanguages(
    context: Context,
    repo: LocalizationRepository?,
    currentLocale: Locale,
    languageNamesState: MutableState<List<String>>,
    languageLocalesState: MutableState<List<Locale>>,
    selectedIndexState: MutableIntState,
    isLoadingState: MutableState<Boolean>
) {
    // Any exception below, including a failed API call, replaces the whole result with the
    // hard-coded list and selects the entry matching the current language, or index 0.
    try {
        val applicationContext = context.applicationContext
        // A context that is not an Application, or a failing entry-point lookup, yields a null
        // service. That skips the API call and leads to the built-in list rather than the catch
        // block.
        val languagesApiService = (applicationContext as? Application)?.let {
            try {
                EntryPoints.get(
                    it,
                    LanguagesApiServiceEntryPoint::class.java
                ).languagesApiService
            } catch (e: Exception) { null }
        }

        val languagesApiUrl = context.resources.getString(R.string.languagesApiUrl)

        // Fetch languages from API using blocking helper
        val response = languagesApiService?.let {
            LanguagesApiHelper.getLanguagesBlocking(it, languagesApiUrl)
        }

        val names = mutableListOf<String>()
        val locales = mutableListOf<Locale>()
        val supportedLocales = mutableSetOf<Locale>()

        // An empty language list is treated like no response and falls through to the built-in
        // list, and in that branch the repository's supported locales are left unchanged.
        if (response != null && response.languages.isNotEmpty()) {
            // Use API response: map Crowdin locale codes to java.util.Locale
            response.languages.forEach { lang ->
                names.add(lang.name)
                val locale = LocaleResolver.parseCrowdinLocale(lang.locale)
                    ?: run {
                        // Fallback: manually parse platform locale code
                        val platformCode = lang.locale.replace(".UTF-8", "")
                        // For example, "pt_BR.UTF-8" becomes "pt_BR" and splits into pt and BR,
                        // giving Locale("pt", "BR"). A bare "de" gives Locale("de").
                        val parts = platformCode.split("_")
                        when {
                            parts.size >= 2 -> Locale(parts[0], parts[1])
                            parts.size == 1 -> Locale(parts[0])
                            else -> Locale.ENGLISH
                        }
                    }
                locales.add(locale)
                // Because this is a set, duplicate locales from the API are passed to the
                // repository once, while each duplicate's name still stays in the list.
                supportedLocales.add(locale)
            }

            // Update repository with supported locales
            repo?.updateSupportedLocales(supportedLocales)
        } else {
            // Fallback: hardcoded languages
            val fallbackPairs = listOf(
                Pair(Locale.ENGLISH, "English"),
                Pair(Locale("es", "ES"), "Español"),
                Pair(Locale("pt", "BR"), "Português"),
                Pair(Locale("fr", "CA"), "Français"),
                Pair(Locale("de", "DE"), "Deutsch"),
                Pair(Locale.JAPAN, "日本語"),
                Pair(Locale("he", "IL"), "עברית")
            )
            fallbackPairs.forEach { (locale, languageName) ->
                locales.add(locale)
                names.add(languageName)
            }
        }

        // Find currently selected index based on current locale
        val currentIndex = locales.indexOfFirst { locale ->
            locale.language == currentLocale.language
        }.takeIf { it >= 0 } ?: 0

        // The selected index matched only on language, so a current fr_FR locale selects the fr_CA
        // entry, and a language with no match selects index 0.
        languageNamesState.value = names
        languageLocalesState.value = locales
        selectedIndexState.intValue = currentIndex
        isLoadingState.value = false
    } catch (e: Exception) {
        // The error fallback repeats the built-in list in the same order, so index matching gives
        // the same result as the non-error fallback path.
        Log.e("LoadLanguages", "Failed to load languages", e)
        // On error, use fallback languages
        val fallbackLanguages = listOf(
            "English",
            "Español",
            "Português",
            "Français",
            "Deutsch",
            "日本語",
            "עברית"
        )
        val fallbackLocales = listOf(
            Locale.ENGLISH,
            Locale("es", "ES"),
            Locale("pt", "BR"),
            Locale("fr", "CA"),
            Locale("de", "DE"),
            Locale.JAPAN,
            Locale("he", "IL")
        )
        languageNamesState.value = fallbackLanguages
        languageLocalesState.value = fallbackLocales
        selectedIndexState.intValue = fallbackLocales.indexOfFirst { locale ->
            locale.language == currentLocale.language
        }.takeIf { it >= 0 } ?: 0
        isLoadingState.value = false
    }
}
