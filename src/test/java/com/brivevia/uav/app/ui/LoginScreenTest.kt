/*
 * Exercises the log-in form of LoginComposeActivity through its Compose test tags against
 * BackendStandIn, with startBackend run before each test. Each case fills the email and password
 * fields and clicks log-in. It then checks validation text at once, or waits on the main looper
 * for the backend's answer. Successful log-ins are confirmed by nextStarted and AppSession.
 * Clearing the session after each test keeps one test's log-in out of the next.
 */
package com.brivevia.uav.app.ui

import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import backend.BackendStandIn
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.LoginComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.user.LoginAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Log-in: the log-in screen of LoginComposeActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * createAndroidComposeRule launches a fresh LoginComposeActivity for each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<LoginComposeActivity>()

    /** The app keeps its session in process-wide state: each test starts signed out. */
    @After
    fun signOut() = com.brivevia.uav.app.settings.AppSession.clearSession()

    @Before
    fun backend() = startBackend()

    /**
     * Idling the main looper inside each check lets posted callbacks, such as backend replies, run
     * before the text is looked up; the wait gives up after 60 seconds.
     */
    private fun waitForText(text: String) {
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun emptyEmailIsRequired() {
        // With both fields empty the click is refused on the spot with the required-field text, so
        // no wait is needed.
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        compose.onNodeWithText("This field is required.").assertExists()
    }

    @Test
    fun wrongPasswordShowsTheLoginFailure() {
        compose.onNodeWithTag(TAG_EMAIL).performTextInput("pilot@example.com")
        compose.onNodeWithTag(TAG_PASSWORD).performTextInput("not-the-password")
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        waitForText("Login failed. Check your email and password.")
    }

    @Test
    fun unverifiedAccountShowsTheUnverifiedPopup() {
        logIn("pending@example.com", "Pending#2024")
        // The unverified case shows both inline text and a popup; the popup's title is read
        // through the application shadow's latest PopupWindow.
        waitForText(app.getString(R.string.app_login_failure_unverified))
        val popup = shadowOf(app).latestPopupWindow
        assertEquals(app.getString(R.string.app_login_failure_unverified_popup_title),
            popup.contentView.findViewById<TextView>(R.id.popup_title)!!.text.toString())
        assertTrue(!AppSession.isLoggedIn())
        // The form is usable again.
        compose.onNodeWithTag(TAG_LOGIN).assertIsEnabled()
    }

    /**
     * A null password leaves the password field untouched, for forms where it is not shown.
     */
    private fun logIn(email: String, password: String? = null) {
        compose.onNodeWithTag(TAG_EMAIL).performTextInput(email)
        password?.let { compose.onNodeWithTag(TAG_PASSWORD).performTextInput(it) }
        compose.onNodeWithTag(TAG_LOGIN).performClick()
    }

    @Test
    fun twoFactorAccountAsksForTheMailedCode() {
        logIn("secure@example.com", "Secure#2024")
        waitForText(app.getString(R.string.common_two_factor_title))
        // Picks a code that cannot equal the one last sent, so the first attempt is refused
        // whatever code went out.
        compose.onNodeWithTag("two_factor_code").performTextInput(if (BackendStandIn.lastCodeSentTo("secure@example.com") == "000000") "111111" else "000000")
        compose.onNodeWithText(app.getString(R.string.common_verify)).performClick()
        waitForText(app.getString(R.string.common_two_factor_invalid))
        assertTrue(!AppSession.isLoggedIn())

        // The refused code may still stand in the field (when the answer comes before the next frame, the dialog stays up).
        compose.onNodeWithTag("two_factor_code").performTextReplacement(BackendStandIn.lastCodeSentTo("secure@example.com"))
        // The second attempt sends the code actually mailed, and nextStarted then expects the next
        // screen.
        compose.onNodeWithText(app.getString(R.string.common_verify)).performClick()
        nextStarted()
        assertEquals("secure@example.com", AppSession.getUserEmail())
    }

    @Test
    fun accountWithSeveralPilotsLogsInAsTheChosenOne() {
        logIn("chief@example.com", "Chief#2024")
        // An account with several pilots gets a selection screen; the chosen entry decides the
        // unique id AppSession keeps.
        waitForText(app.getString(R.string.app_ui_pilot_selection_title))
        compose.onNodeWithText("Jordan Lee").assertExists()
        compose.onNodeWithText("Riley Chen").assertExists()
        compose.onNodeWithText("Casey Kim").performClick()
        nextStarted()
        assertEquals("3002", AppSession.getUserUniqueId())
    }

    @Test
    fun forgotPasswordNeedsTheAddressThenMailsTheLinkAndTokensLogInWithoutPassword() {
        // Without an address the reset stops at a dialog, which OK dismisses.
        compose.onNodeWithText(app.getString(R.string.forgot_password)).performClick()
        compose.onNodeWithText(app.getString(R.string.email_needed)).assertExists()
        compose.onNodeWithText("OK").performClick()

        compose.onNodeWithTag(TAG_EMAIL).performTextInput("pilot@example.com")
        compose.onNodeWithText(app.getString(R.string.forgot_password)).performClick()
        waitForText("We sent password reset instructions to pilot@example.com.")
        // The reset mail is found in BackendStandIn's outbox by its reset-token link.
        assertTrue(BackendStandIn.outbox("pilot@example.com").any { it.contains("password/reset?token=") })
        compose.onNodeWithText("OK").performClick()

        // An upload token ("hd" and 8 characters) in the e-mail field logs in without a password.
        compose.onNodeWithTag(TAG_EMAIL).performTextClearance()
        compose.onNodeWithTag(TAG_EMAIL).performTextInput("hd7c2e91ab")
        // A value in the token form removes the password field from the screen.
        assertTrue(compose.onAllNodesWithTag(TAG_PASSWORD).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        nextStarted()
        assertEquals(LoginAPI.LoginType.TOKEN, AppSession.getLoginType())
    }

    @Test
    fun passwordMustBeGivenAndLongerThanFourCharacters() {
        // Password rules: empty gives the required error and four characters give the
        // invalid-password error. Neither reaches the backend, as the empty outbox and signed-out
        // session show.
        compose.onNodeWithTag(TAG_EMAIL).performTextInput("pilot@example.com")
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        compose.onNodeWithText(app.getString(R.string.app_login_error_field_required)).assertExists()
        compose.onNodeWithTag(TAG_PASSWORD).performTextInput("abcd")
        compose.onNodeWithTag(TAG_LOGIN).performClick()
        compose.onNodeWithText(app.getString(R.string.app_login_error_invalid_password)).assertExists()
        assertTrue(BackendStandIn.outbox("pilot@example.com").isEmpty() && !AppSession.isLoggedIn())
    }
}
