/*
 * Opens the alerts and settings activities directly for a signed-in pilot and checks their effect
 * on the stored state. Both tests poll the Compose tree within waitUntil and then read AppSession
 * or AppSettings, waiting with loopUntil until the stored value changes.
 */
package com.brivevia.uav.app.activity

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.ui.TAG_AUTO_SYNC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alerts and settings, opened from the main screen's profile menu. */
@RunWith(RobolectricTestRunner::class)
class SecondaryScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        loopUntil(500) { true }
        // A substring match, so only part of an alert's text has to be given.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun alertsListTheAccountsAlertsAndMarkThemSeen() {
        signIn("pilot@example.com", "Flight#2024")
        // A last-alert date of 0 leaves every alert unseen. Opening the screen must then move the
        // date past 0.
        AppSession.setLastAlertDate(0)
        ActivityScenario.launch(AlertsComposeActivity::class.java).use {
            waitForText("Flight log processed: Bridge pier survey")
            // The list must not show the alert mentioning Pipeline corridor.
            assertTrue(compose.onAllNodesWithText("Pipeline corridor", substring = true).fetchSemanticsNodes().isEmpty())
            assertTrue(AppSession.getLastAlertDate() > 0)
        }
    }

    @Test
    fun autoSyncSwitchIsSavedInTheAppSettings() {
        signIn("pilot@example.com", "Flight#2024")
        // Switched off here: switching it on asks Android's all-files access, which Robolectric's Environment can't answer.
        AppSettings.setAutoUploadEnabled(true)
        // The value before the tap is read back instead of assumed. The assertion then only needs
        // it to flip.
        val before = AppSettings.isAutoUploadEnabled()
        ActivityScenario.launch(SettingsComposeActivity::class.java).use {
            // assertExists throws while the tagged switch is absent. runCatching turns that into
            // false, so waitUntil keeps polling.
            compose.waitUntil(60_000) { loopUntil(500) { true }; runCatching { compose.onNodeWithTag(TAG_AUTO_SYNC).assertExists() }.isSuccess }
            compose.onNodeWithTag(TAG_AUTO_SYNC).performScrollTo().performClick()
            // The stored value is polled, not read once right after the tap.
            loopUntil { AppSettings.isAutoUploadEnabled() != before }
            assertEquals(!before, AppSettings.isAutoUploadEnabled())
        }
    }
}
