package com.brivevia.uav.core.common

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import backend.BackendStandIn
import com.brivevia.uav.app.ui.loadLanguages
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.api.LanguagesApiHelper
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.localization.LocalizationRepositorySingletonEntryPoint
import com.brivevia.uav.core.startBackend
import dagger.hilt.EntryPoints
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The language list as the settings screen loads it (loadLanguages: the component's
 * LanguagesApiService on languagesApiUrl), and the bundled assets/i18n/languages.json the legacy
 * settings screen falls back to.
 */
@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    private val repository get() =
        EntryPoints.get(app, LocalizationRepositorySingletonEntryPoint::class.java).localizationRepository()

    private fun load(current: Locale): Pair<List<String>, Int> {
        val names = mutableStateOf<List<String>>(emptyList())
        val locales = mutableStateOf<List<Locale>>(emptyList())
        val selected = mutableIntStateOf(-1)
        val loading = mutableStateOf(true)
        loadLanguages(app, repository, current, names, locales, selected, loading)
        assertEquals(false, loading.value)
        return names.value to selected.intValue
    }

    @Test
    fun listComesFromTheServerElseFromTheFallback() {
        startBackend()
        val (served, selected) = load(Locale("he", "IL"))
        assertEquals(listOf("English", "Deutsch", "Français", "Español", "עברית"), served)
        // The current language is preselected, and the served locales become the supported ones.
        assertEquals(4, selected)
        assertEquals(setOf("en", "de", "fr", "es", "he"),
            EntryPoints.get(app, CommonEntryPoint::class.java).localizationPrefs.getCachedSupportedLocales().map { it.language }.toSet())

        // With the server down the screen still gets its built-in list.
        BackendStandIn.stop()
        val (fallback, _) = load(Locale.ENGLISH)
        assertEquals(listOf("English", "Español", "Português", "Français", "Deutsch", "日本語", "עברית"), fallback)

        val bundled = app.assets.open("i18n/languages.json").bufferedReader().readText()
        assertEquals(listOf("en_US.UTF-8", "fr_CA.UTF-8", "he_IL.UTF-8", "ja_JP.UTF-8"),
            LanguagesApiHelper.parseLanguagesFromJson(bundled)!!.languages.map { it.locale })
    }

    @Test
    fun lenientParsing() {
        // Trailing commas, which hand-edited lists carry, are dropped before parsing.
        val parsed = LanguagesApiHelper.parseLanguagesFromJson(
            """{"languages": [{"name": "English", "locale": "en", "rtl": 0,}, ],}"""
        )
        assertEquals("en", parsed!!.languages.single().locale)
        assertNull(LanguagesApiHelper.parseLanguagesFromJson("""{"languages": [{"name": "x"}]}"""))
    }
}
