/*
 * Robolectric tests of FirstLoginActivity for a signed-in pilot whose terms acceptance has been
 * reset. One test ticks the agree box, accepts, skips sync and expects the main screen. The other
 * rejects the terms and expects the log-in screen with no session. The activity's View buttons are
 * driven through the scenario, the Compose checkbox through the compose rule, and loopUntil pumps
 * the main looper while waiting.
 */
package com.brivevia.uav.app.activity

import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first log-in's steps (terms, then sync settings), as the launcher opens them for a pilot who hasn't accepted the terms. */
@RunWith(RobolectricTestRunner::class)
class FirstLoginTest {
    /**
     * The empty rule launches nothing itself; it lets the test query the Compose content of the
     * activity that ActivityScenario starts.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun termsNeedTheTickThenTheSyncStepLeadsToTheMainScreen() {
        signIn("pilot@example.com", "Flight#2024")
        // The reset comes after signIn so the activity opens at the terms step.
        AppSettings.resetTermsAcceptance()
        ActivityScenario.launch(FirstLoginActivity::class.java).use { scenario ->
            fun right(): Button { var b: Button? = null; scenario.onActivity { b = it.findViewById(R.id.firstLoginButtonRight) }; return b!! }
            // This waits up to 60 s for the agree checkbox to appear in the Compose tree.
            compose.waitUntil(60_000) {
                loopUntil(500) { true }
                compose.onAllNodesWithText(app.getString(R.string.legal_agree_checkbox)).fetchSemanticsNodes().isNotEmpty()
            }
            // Accept without the tick records nothing.
            assertFalse(right().isEnabled)
            // The button is clicked while disabled; the next assertion checks that the terms still
            // need acceptance afterwards.
            scenario.onActivity { right().performClick() }
            assertTrue(AppSettings.needsTermsAcceptance())

            compose.onAllNodesWithText(app.getString(R.string.legal_agree_checkbox)).onFirst().performClick()
            // Ticking the box enables the accept button only after the UI updates, hence the wait.
            loopUntil { right().isEnabled }
            scenario.onActivity { right().performClick() }
            assertFalse(AppSettings.needsTermsAcceptance())

            // Auto-sync is off, so the sync settings step follows; Skip keeps it off and opens the main screen.
            loopUntil { right().text == app.getString(R.string.common_skip) }
            // The right button now reads Skip.
            scenario.onActivity { right().performClick() }
            val main = nextStarted()
            assertEquals(MainComposeActivity::class.java.name, main.component?.className)
            // The extra defaults to false, so a missing extra fails this check.
            assertTrue(main.getBooleanExtra("from_new_login", false))
            assertFalse(AppSettings.isAutoUploadEnabled())
        }
    }

    @Test
    fun rejectingTheTermsLogsOutAndGoesBackToTheLogIn() {
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.resetTermsAcceptance()
        ActivityScenario.launch(FirstLoginActivity::class.java).use { scenario ->
            scenario.onActivity { it.findViewById<Button>(R.id.firstLoginButtonLeft)!!.performClick() }
            // The left button rejects the terms: the app must open the log-in screen, end the
            // session and leave the terms unaccepted.
            assertEquals(LoginComposeActivity::class.java.name, nextStarted().component?.className)
            assertFalse(com.brivevia.uav.app.settings.AppSession.isLoggedIn())
            assertTrue(AppSettings.needsTermsAcceptance())
        }
    }
}
