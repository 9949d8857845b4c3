package com.brivevia.uav.core.common

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.core.common.api.LanguagesApiHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The language list: from languagesApiUrl, else the bundled assets/i18n/languages.json. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanguagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun listComesFromTheServerElseFromTheBundledFile() {
        BackendStandIn.start()
        BackendStandIn.reset()
        val graph = CommonGraph(app)
        val served = LanguagesApiHelper.getLanguagesBlocking(graph.languagesApi, app.getString(R.string.languagesApiUrl))!!
        assertEquals("English", served.languages.first().name)
        assertEquals(1, served.languages.single { it.locale == "he" }.rtl)
        // A wrong address gives null (the callers then read the bundled list).
        assertNull(LanguagesApiHelper.getLanguagesBlocking(graph.languagesApi, app.getString(R.string.app_home) + "locale/none.json"))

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
