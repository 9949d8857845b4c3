/*
 * Builds the list of languages offered for selection and publishes it, with the index of the
 * current language, into a shared mutable state. It resolves the languages API service through a
 * Hilt entry point, fetches the list from the configured URL, and turns each entry into a display
 * name and a Locale. A nonempty response also updates the repository's supported locales. When the
 * service or response is missing or empty, or an exception is thrown, a fixed seven-language list
 * is used instead.
 */
package com.brivevia.uav.app.ui

import android.app.Application
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brivevia.uav.app.R
import com.brivevia.uav.core.common.api.LanguagesApiHelper
import com.brivevia.uav.core.common.di.LanguagesApiServiceEntryPoint
import com.brivevia.uav.core.localization.LocaleResolver
import com.brivevia.uav.core.localization.repository.LocalizationRepository

import dagger.hilt.EntryPoints

import java.util.Locale

class LoadLanguagesEffect(private val context: Context, private val localizationRepository: LocalizationRepository, private val currentLocale: State<Locale>, private val languageData: MutableState<LanguageData?>) {
    suspend fun loadLanguages() {
        try {
            // Get languages API service from Hilt
            val app = context.applicationContext as? Application
            // A context whose application is not an Application, or a failed entry point lookup,
            // yields null, which leads to the fixed list rather than an exception.
            val languagesApiService = app?.let {
                try {
                    EntryPoints.get(it, LanguagesApiServiceEntryPoint::class.java).languagesApiService
                } catch (e: Exception) {
                    null
                }
            }

            val languagesApiUrl = context.resources.getString(R.string.languagesApiUrl)
            val languagesResponse = if (languagesApiService != null) {
                LanguagesApiHelper.getLanguagesBlocking(
                    languagesApiService,
                    languagesApiUrl
                )
            } else {
                null
            }

            val languageDisplayNames = mutableListOf<String>()
            val languageCodes = mutableListOf<Locale>() // Parse into Locale objects

            // Both lists are filled in step, so the same index refers to one language's name and
            // its locale; the selection index below relies on this.
            if (languagesResponse != null && languagesResponse.languages.isNotEmpty()) {
                // Extract language names and locales from API response
                // Also collect all available locales for repository
                val allLocales = mutableSetOf<Locale>()
                languagesResponse.languages.forEach { langInfo ->
                    languageDisplayNames.add(langInfo.name)
                    // Parse locale string to Locale object using LocaleResolver helper
                    val parsedLocale = LocaleResolver.parseCrowdinLocale(langInfo.locale)
                    if (parsedLocale != null) {
                        languageCodes.add(parsedLocale)
                        allLocales.add(parsedLocale)
                    } else {
                        // Fallback: try to construct Locale from code manually
                        // Handle codes like "fr_CA" or a bare language code
                        val cleanedCode = langInfo.locale.replace(".UTF-8", "")
                        // For example "fr_CA.UTF-8" becomes "fr_CA", splits into "fr" and "CA",
                        // and gives Locale("fr", "CA"); a code with no underscore gives a
                        // language-only Locale.
                        val parts = cleanedCode.split("_")
                        val locale = if (parts.size >= 2) {
                            Locale(parts[0], parts[1])
                        } else if (parts.size == 1) {
                            Locale(parts[0])
                        } else {
                            Locale.ENGLISH
                        }
                        languageCodes.add(locale)
                        // allLocales is a set, so duplicate locales collapse there, while
                        // languageCodes keeps one entry per response item.
                        allLocales.add(locale)
                    }
                }

                // Update repository with available locales
                localizationRepository.updateSupportedLocales(allLocales)
            } else {
                // Fallback to hardcoded list if the API returned nothing
                val fallbackLocales = listOf(
                    Locale.ENGLISH to "English",
                    Locale("es", "ES") to "Español",
                    Locale("pt", "BR") to "Português",
                    Locale("fr", "CA") to "Français",
                    Locale("de", "DE") to "Deutsch",
                    Locale.JAPAN to "日本語",
                    Locale("he", "IL") to "עברית"
                )
                // This path leaves the repository's supported locales unchanged.
                fallbackLocales.forEach { (locale, name) ->
                    languageCodes.add(locale)
                    languageDisplayNames.add(name)
                }
            }

            // Check if current locale is in the supported languages list
            val currentIndex = run {
                val currentLoc = currentLocale.value
                // Matching compares only the language, so a current locale of pt_PT selects the
                // first entry whose language is pt, such as pt_BR.
                languageCodes.indexOfFirst { locale -> locale.language == currentLoc.language }
            }
            // indexOfFirst returns -1 when nothing matches, which falls through to the first
            // entry.
            val selectedIndex = if (currentIndex >= 0) {
                currentIndex
            } else {
                // Current locale not supported, default to the first item
                0
            }

            languageData.value = LanguageData(languageDisplayNames, languageCodes, selectedIndex)
        } catch (e: Exception) {
            // Fallback to hardcoded list
            val fallbackLocales = listOf(
                Locale.ENGLISH to "English",
                Locale("es", "ES") to "Español",
                Locale("pt", "BR") to "Português",
                Locale("fr", "CA") to "Français",
                Locale("de", "DE") to "Deutsch",
                Locale.JAPAN to "日本語",
                Locale("he", "IL") to "עברית"
            )
            val displayNames = fallbackLocales.map { it.second }
            val locales = fallbackLocales.map { it.first }
            // On any exception the same fixed list is used, but the selection is always the first
            // entry, whatever the current locale is.
            languageData.value = LanguageData(displayNames, locales, 0)
        }
    }
}
