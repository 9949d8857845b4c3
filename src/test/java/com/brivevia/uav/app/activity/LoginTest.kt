/*
 * Drives LoginComposeActivity's Compose form through three log-in attempts against the backend
 * started before each test: a malformed address, a wrong password, then the right one. Each
 * attempt goes through logIn, which fills both fields through type and taps the log-in button.
 * waitForText then polls for the expected message. The last attempt is judged by the next started
 * activity and the e-mail kept in AppSession.
 */
package com.brivevia.uav.app.activity

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** E-mail and password log-in on LoginComposeActivity, with its field checks and the server's refusal. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun backend() = startBackend()

    @get:Rule val compose = createAndroidComposeRule<LoginComposeActivity>()

    private fun type(label: Int, text: String) {
        // The field is found by the text it shows matching the label string. Clearing it first
        // makes each later attempt replace the earlier input instead of appending to it.
        val field = compose.onNode(hasSetTextAction() and hasText(app.getString(label)))
        field.performTextClearance()
        field.performTextInput(text)
    }

    private fun logIn(email: String, password: String) {
        type(R.string.app_ui_login_email, email)
        type(R.string.app_ui_login_password, password)
        compose.onNode(hasText(app.getString(R.string.app_ui_login_button)) and hasClickAction()).performClick()
    }

    /**
     * waitUntil fails the test if no node shows exactly this text within 60 s.
     */
    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        loopUntil(1_000) { true }
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun badAddressAndWrongPasswordAreRefusedThenTheRightOneOpensTheTerms() {
        // The address has no @, so the invalid-e-mail message is expected, not the server's
        // refusal.
        logIn("pilot.example.com", "Flight#2024")
        waitForText(app.getString(R.string.app_login_error_invalid_email))

        logIn("pilot@example.com", "Wrong#2024")
        waitForText(app.getString(R.string.app_login_failure))
        // A refused log-in must leave nobody logged in.
        assertTrue(!AppSession.isLoggedIn())

        logIn("pilot@example.com", "Flight#2024")
        assertEquals(FirstLoginActivity::class.java.name, nextStarted().component?.className)
        assertEquals("pilot@example.com", AppSession.getUserEmail())
    }
}
