/*
 * Runs LoginComposeActivity twice in one test. First, a remembered log-in accepts the PIN offer
 * and sets a PIN by typing it twice. Then, with the session cleared, the saved profile is picked
 * and logging in asks for that PIN, refusing a wrong one before accepting the right one.
 * PinManager keeps the PIN between the two launches, checked under the user's unique id.
 */
package com.brivevia.uav.app.ui

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.LoginComposeActivity
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.app.settings.AppSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A remembered account is offered a PIN after log-in; its saved profile then logs in with the PIN. */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun backend() = startBackend()

    @After
    fun signOut() = AppSession.clearSession()

    /**
     * Each digit key is matched by text and a click action, so other text showing the same digit
     * is not clicked.
     */
    private fun typePin(pin: String) =
        pin.forEach { compose.onNode(hasText(it.toString()) and hasClickAction()).performClick() }

    @Test
    fun rememberedAccountSetsAPinAndItsSavedProfileLogsInWithIt() {
        ActivityScenario.launch(LoginComposeActivity::class.java).use {
            compose.onNodeWithTag(TAG_EMAIL).performTextInput("pilot@example.com")
            compose.onNodeWithTag(TAG_PASSWORD).performTextInput("Flight#2024")
            // The toggleable node is Remember me; the PIN offer follows the log-in.
            compose.onNode(isToggleable()).performClick() // Remember me
            compose.onNodeWithTag(TAG_LOGIN).performClick()
            compose.waitForText(app.getString(R.string.app_pin_offer_confirm))
            compose.onNodeWithText(app.getString(R.string.app_pin_offer_confirm)).performClick()
            typePin("2468")
            // The second entry must repeat the first for the PIN to be saved.
            typePin("2468")
            nextStarted()
        }
        val id = AppSession.getUserUniqueId()
        assertTrue(PinManager.get(app).isPinSet(id))
        // Clearing the session must leave the PIN and the saved profile in place, since the second
        // launch depends on both.
        AppSession.clearSession()

        ActivityScenario.launch(LoginComposeActivity::class.java).use {
            // The saved profile fills in the address and password; logging in asks for the PIN first.
            compose.onNodeWithText(app.getString(R.string.app_login_spinner_hint_select_saved_profile)).performTouchInput { click() }
            compose.onNode(hasText("pilot@example.com") and hasClickAction() and hasAnyAncestor(isPopup())).performClick()
            compose.onNodeWithTag(TAG_LOGIN).performClick()
            compose.waitForText(app.getString(R.string.app_pin_enter_title))
            typePin("1357")
            // A wrong PIN shows the error and leaves the session signed out; the right one then
            // logs in as the same unique id.
            compose.waitForText(app.getString(R.string.app_pin_incorrect))
            assertFalse(AppSession.isLoggedIn())
            typePin("2468")
            nextStarted()
            assertEquals(id, AppSession.getUserUniqueId())
        }
    }
}
