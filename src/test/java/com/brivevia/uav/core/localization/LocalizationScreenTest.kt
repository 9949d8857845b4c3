package com.brivevia.uav.core.localization

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.activity.LocalizationTestActivity
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.helpers.LocalizationHelper
import com.brivevia.uav.core.startBackend
import dagger.hilt.EntryPoints
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debug screen LocalizationTestActivity: T() over the app's repository, locale switch and catalog download. */
@RunWith(RobolectricTestRunner::class)
class LocalizationScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun debugScreenShowsTheLookupAndSwitchesLocale() {
        startBackend()
        ActivityScenario.launch(LocalizationTestActivity::class.java).use {
            compose.onNodeWithText("Locale: en").assertExists()
            compose.onNodeWithText("Cancel").assertExists()

            compose.onNodeWithText("fr-CA").performClick()
            compose.waitUntil(60_000) { compose.onAllNodes(hasText("Locale: fr-CA")).fetchSemanticsNodes().isNotEmpty() }
            // Refresh downloads the catalog from the server into the cache.
            compose.onNodeWithText("Refresh").performClick()
            compose.waitUntil(60_000) { File(app.filesDir, "i18n/strings_fr_CA.UTF-8.xml").exists() }
        }
        // View and Java code get the translation through LocalizationHelper: the downloaded catalog's (it replaced
        // the bundled one; a key it lacks, such as common_cancel, falls back to the string resources).
        assertEquals("Chargement…", LocalizationHelper.get(app, R.string.http_loading))
        assertEquals(Locale("fr", "CA"), EntryPoints.get(app, CommonEntryPoint::class.java).localizationPrefs.getUserSelectedLocale())
    }
}
