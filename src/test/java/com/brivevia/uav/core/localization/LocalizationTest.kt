package com.brivevia.uav.core.localization

import com.brivevia.uav.core.app
import com.brivevia.uav.core.appBinding
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.localization.repository.LocalizationRepository
import com.brivevia.uav.core.localization.storage.LocalizationPrefs
import com.brivevia.uav.core.startBackend
import dagger.hilt.EntryPoints
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Translations through AirDataApplication's component: its LocalizationRepository (the one T() and
 * LocalizationHelper reach through their entry points), fetching catalogs from app_home on the
 * backend stand-in (LocalizationScreenTest shows the debug screen LocalizationTestActivity).
 */
@RunWith(RobolectricTestRunner::class)
class LocalizationTest {
    private val frCA = Locale("fr", "CA")
    private lateinit var prefs: LocalizationPrefs
    private lateinit var storage: CatalogStorage

    @Before
    fun setUp() {
        startBackend()
        prefs = EntryPoints.get(app, CommonEntryPoint::class.java).localizationPrefs
        storage = appBinding("provideCatalogStorageProvider")
    }

    /** The app's repository. */
    private fun repository(): LocalizationRepository =
        EntryPoints.get(app, LocalizationRepositorySingletonEntryPoint::class.java).localizationRepository()

    /** A repository as LocalizationModule builds it at the next start, over the component's storage and fetcher. */
    private fun restarted(): LocalizationRepository =
        LocalizationModule.provideLocalizationRepository(app, storage, appBinding("provideCatalogFetcherProvider"), prefs)

    private val cacheFile get() = File(app.filesDir, "i18n/strings_fr_CA.UTF-8.xml")

    private fun catalogXml(vararg strings: Pair<String, String>) =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" +
            strings.joinToString("") { (k, v) -> "    <string name=\"$k\">$v</string>\n" } + "</resources>\n"

    @Test
    fun switchingLocaleTranslatesAndDownloadsTheCatalog() = runBlocking {
        val repo = repository()
        assertEquals(Locale("en"), repo.currentLocale.value)
        assertEquals("Cancel", repo.getString("common_cancel"))

        // setLocale also starts a fetch in the background; the refresh below waits for one.
        repo.setLocale(frCA)
        assertEquals(frCA, prefs.getUserSelectedLocale())

        repo.refresh()
        assertEquals("Chargement…", repo.getString("http_loading"))
        assertTrue(cacheFile.exists())
        assertNotNull(prefs.getEtag(frCA))
        // A key that no catalog and no resource holds comes back as itself.
        assertEquals("no_such_key", repo.getString("no_such_key"))

        // The choice was persisted: a repository built later starts in French.
        assertEquals(frCA, restarted().currentLocale.value)
    }

    @Test
    fun lookupGoesCatalogThenCacheOverBundledThenResourcesThenKey() {
        prefs.setUserSelectedLocale(frCA)
        val bundled = restarted()
        assertEquals("Annuler", bundled.getString("common_cancel"))
        assertEquals("Loading…", bundled.getString("common_loading"))
        assertEquals("missing.key", bundled.getString("missing.key"))

        storage.writeXmlAtomic(frCA, "fr_CA.UTF-8", catalogXml("common_cancel" to "Annuler (cache)"), "\"e1\"")
        assertEquals("Annuler (cache)", restarted().getString("common_cancel"))
    }

    @Test
    fun pluralsAndStringReferencesResolve() {
        prefs.setUserSelectedLocale(frCA)
        storage.writeXmlAtomic(frCA, "fr_CA.UTF-8", catalogXml(
            "flights" to "{0, plural, one {# vol} other {# vols}}",
            "close_label" to "@string/common_close",
            "common_close" to "Fermer",
        ), null)
        val repo = restarted()
        assertEquals("1 vol", repo.getString("flights", 1))
        assertEquals("3 vols", repo.getString("flights", 3))
        assertEquals("Fermer", repo.getString("close_label"))
    }

    @Test
    fun refreshSendsTheStoredEtagAndKeepsTheCacheOnNotModified() = runBlocking {
        prefs.setUserSelectedLocale(frCA)
        val repo = restarted()
        repo.refresh()
        val etag = prefs.getEtag(frCA)!!
        // Mark the cached file: a 304 keeps it, a full answer would overwrite it.
        cacheFile.writeText(catalogXml("http_loading" to "marked"))
        repo.refresh()
        assertEquals("marked", repo.getString("http_loading"))
        assertEquals(etag, prefs.getEtag(frCA))

        prefs.clearEtag(frCA)
        repo.refresh()
        assertEquals("Chargement…", repo.getString("http_loading"))
    }
}
