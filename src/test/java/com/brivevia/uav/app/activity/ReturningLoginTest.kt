/*
 * Checks a second log-in on LoginComposeActivity by a pilot the device already knows.
 * returningPilot signs in, stores the settings, clears the session and only then launches the
 * screen. One test cuts the network and tries a wrong and then the right password. The other turns
 * auto-sync on, waits until both the main-screen intent and StartupSyncFeedback's result exist,
 * then launches that intent and waits for the text SyncResultMessages builds from that result.
 */
package com.brivevia.uav.app.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.hdsync.StartupSyncFeedback
import com.brivevia.uav.app.hdsync.SyncResultMessages
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** A pilot who logged in before logs in again on LoginComposeActivity: offline, and with auto-sync on. */
@RunWith(RobolectricTestRunner::class)
class ReturningLoginTest {
    /**
     * An empty rule: each test launches its activity through returningPilot, after the settings
     * are in place.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun type(label: Int, text: String) {
        val field = compose.onNode(hasSetTextAction() and hasText(app.getString(label)))
        field.performTextClearance()
        field.performTextInput(text)
    }

    private fun logIn(email: String, password: String) {
        type(R.string.app_ui_login_email, email)
        type(R.string.app_ui_login_password, password)
        compose.onNode(hasText(app.getString(R.string.app_ui_login_button)) and hasClickAction()).performClick()
    }

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        loopUntil(1_000) { true }
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The pilot logged in on this device before, accepted the terms, and is logged out now. */
    private fun returningPilot(autoSync: Boolean = false): ActivityScenario<LoginComposeActivity> {
        // The settings are written before clearSession and the launch, so the screen opens logged
        // out, with the terms and first run already past.
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.setAutoUploadEnabled(autoSync)
        AppSettings.setTermsAccepted()
        AppSettings.setFirstRun(false)
        AppSession.clearSession()
        return ActivityScenario.launch(LoginComposeActivity::class.java)
    }

    @Test
    fun offlineOnlyTheLastLogInsPasswordOpensTheMainScreen() {
        returningPilot().use {
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Null capabilities on the active network make the device look offline to code that
            // reads them.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, null)
            logIn("pilot@example.com", "Wrong#2024")
            waitForText(app.getString(R.string.app_login_failure))
            assertFalse(AppSession.isLoggedIn())

            logIn("pilot@example.com", "Flight#2024")
            // startedUntil gives back the class name of the started activity it waited for.
            assertEquals(MainComposeActivity::class.java.name, startedUntil(MainComposeActivity::class.java.name))
            assertTrue(AppSession.isLoggedIn())
        }
    }

    @Test
    fun syncStartedByTheLogInIsAnnouncedOnTheMainScreen() {
        var main: Intent? = null
        returningPilot(autoSync = true).use {
            logIn("pilot@example.com", "Flight#2024")
            loopUntil {
                // Each pass drains every started intent, so one drained in an earlier pass is
                // gone; the `?: main` keeps an earlier match instead of overwriting it with null.
                main = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainComposeActivity::class.java.name } ?: main
                // The loop ends only when both are there: the main-screen intent and a published
                // sync result.
                main != null && StartupSyncFeedback.result.value != null
            }
        }
        // The expected text comes from the same result the main screen will read, so no message is
        // hard-coded.
        val message = SyncResultMessages.forResult(app, StartupSyncFeedback.result.value!!.value)
        // The device has been up for a while (the screen keeps quiet within 30 s of announcing held logs).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        // The main screen is launched only after the log-in scenario is closed, from the intent
        // the log-in started.
        ActivityScenario.launch<MainComposeActivity>(main!!).use { waitForText(message) }
    }
}
