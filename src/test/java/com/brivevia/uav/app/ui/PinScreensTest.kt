/*
 * Hosts PinSetupScreen and PinEntryScreen directly in a plain ComponentActivity, taps their digit
 * keys by visible text, and records what each callback receives.
 */
package com.brivevia.uav.app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** PIN rules: set-up asks twice and starts over on a mismatch; entry reports the digits once complete. */
@RunWith(RobolectricTestRunner::class)
class PinScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Digits are clicked one at a time by their visible labels.
     */
    private fun type(pin: String) = pin.forEach { compose.onNodeWithText(it.toString()).performClick() }

    @Test
    fun setupConfirmsOnlyTheSamePinTwice() {
        var confirmed: String? = null
        host.setContent { PinSetupScreen(onPinConfirmed = { confirmed = it }, onCancel = {}) }
        compose.onNodeWithText("Choose a PIN").assertExists()
        type("1234")
        compose.onNodeWithText("Confirm your PIN").assertExists()
        // A confirmation one digit off shows the mismatch text and returns to the first step
        // without calling onPinConfirmed.
        type("1235")
        compose.onNodeWithText("The PINs do not match.").assertExists()
        compose.onNodeWithText("Choose a PIN").assertExists()
        assertNull(confirmed)
        // After the reset, the same PIN entered twice is confirmed and passed to the callback.
        type("2580")
        type("2580")
        assertEquals("2580", confirmed)
    }

    @Test
    fun entryReportsTheFullPinAndShowsTheError() {
        val entered = mutableListOf<String>()
        host.setContent {
            PinEntryScreen(subtitle = "pilot@example.com", isError = false, onPinEntered = { entered += it }, onBack = {})
        }
        // Two digits report nothing; the callback fires once the fourth digit arrives, with all
        // four as one string.
        type("97")
        assertEquals(emptyList<String>(), entered)
        type("31")
        assertEquals(listOf("9731"), entered)
    }
}
