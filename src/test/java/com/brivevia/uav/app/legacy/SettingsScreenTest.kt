/*
 * Tests the legacy SettingsActivity under Robolectric on SDK 35: one test checks that the language
 * spinner fills with the server's languages, the other that a Compose confirmation resets the
 * record of welcome messages already seen. setUp starts and resets the backend before
 * prepareDevice runs, so each test sees fresh server state. View-based steps use findViewById,
 * while the Compose dialog is reached through an empty compose rule.
 */
package com.brivevia.uav.app.legacy

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brivevia.uav.core.common.FeatureInitializer
import org.junit.Rule

/** The older settings screen, opened from its intent, with its language picker. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsScreenTest {
    /**
     * An empty rule launches nothing itself; it only lets the Compose test APIs find content in
     * the activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        prepareDevice()
    }

    @Test
    fun languagePickerListsTheServersLanguages() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        val spinner = activity.findViewById<Spinner>(R.id.languageSpinner)!!
        // The list is fetched off the main thread and handed back to it.
        val deadline = System.currentTimeMillis() + 60_000
        while (spinner.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as String }
        // Both the order and the exact names must match what the server returns.
        assertEquals(listOf("English", "Deutsch", "Français", "Español", "עברית"), names)
    }

    @Test
    fun welcomePopupsResetClearsWhatThePilotHasSeen() {
        signIn()
        // Builds the welcome-message prefs through CommonModule.providePrefs, passing
        // FeatureInitializer's session and settings providers.
        val motd = com.brivevia.uav.core.common.di.CommonModule.providePrefs(
            app, FeatureInitializer.sessionProvider, FeatureInitializer.settingsProvider,
        ).getMotdPrefs()
        // Marks "news" as seen at epoch 42, so that after the reset it reads back as 0.
        motd.markMotdSeen("news", 42L)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.clearMotdButton)!!.performClick()
        // Waits for the confirmation dialog to show a "Reset" node before clicking it.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Reset").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Reset").performClick()
        compose.waitUntil(60_000) { motd.getLastSeenEpoch("news") == 0L }
        assertEquals("Welcome messages have been reset.", ShadowToast.getTextOfLatestToast())
    }
}
