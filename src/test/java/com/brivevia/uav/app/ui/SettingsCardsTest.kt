package com.brivevia.uav.app.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.SettingsComposeActivity
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.di.CommonEntryPoint
import dagger.hilt.EntryPoints
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.common.storage.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings screen's cards (language, units, PIN log-in), opened signed in as the profile menu opens it. */
@RunWith(RobolectricTestRunner::class)
class SettingsCardsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))

    /** The settings list is lazy: a card below the visible part is composed only once the list scrolls to it. */
    private fun clickPinSwitch() {
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasTestTag(TAG_PIN_SWITCH))
        compose.onNodeWithTag(TAG_PIN_SWITCH).performClick()
    }

    private fun typePin(pin: String) =
        pin.forEach { compose.onNode(hasText(it.toString()) and hasClickAction()).performClick() }

    @Test
    fun languageUnitsAndPinCardsChangeTheirSettings() {
        signIn("pilot@example.com", "Flight#2024")
        ActivityScenario.launch(SettingsComposeActivity::class.java).use { scenario ->
            // Language: the languages API's list (no built-in extras), then the chosen language's catalog.
            // The language card is further down the list and appears once the languages have loaded.
            compose.waitUntil(60_000) { runCatching { scrollTo("English") }.isSuccess }
            compose.onNodeWithText("English").performClick()
            compose.onNodeWithText("Français").assertExists()
            assertTrue(compose.onAllNodes(hasText("日本語")).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Deutsch").performClick()
            var repository: com.brivevia.uav.core.localization.repository.LocalizationRepository? = null
            scenario.onActivity { repository = it.localizationRepository }
            loopUntil { repository!!.getString("app_login_failure").startsWith("Anmeldung fehlgeschlagen") }
            assertEquals("de", repository!!.getCurrentLocaleValue().language)

            // Units: the imperial choice is kept in the app settings.
            scrollTo(app.getString(R.string.app_settings_unit_imperial))
            compose.onNodeWithText(app.getString(R.string.app_settings_unit_imperial)).performClick()
            assertEquals(UnitSystem.IMPERIAL, AppSettings.getMeasurementUnitSystem())

            // PIN log-in: set up twice the same, then turning it off asks for it (a wrong one is refused).
            val pins = PinManager.get(app)
            val id = UserManager.getLastLoginUserUniqueId()!!
            clickPinSwitch()
            typePin("2468")
            typePin("2468")
            loopUntil { pins.isPinSet(id) }
            clickPinSwitch()
            typePin("1111")
            compose.waitForText(app.getString(R.string.app_pin_incorrect))
            assertTrue(pins.isPinSet(id))
            typePin("2468")
            loopUntil { !pins.isPinSet(id) }
            assertFalse(pins.isPinSet(id))
        }
    }

    /** The debug card's reset of the welcome pop-ups (ResetWelcomePopupsDialog): messages seen or opted out show again. */
    @Test
    fun resetWelcomePopupsForgetsTheSeenMessages() {
        signIn("pilot@example.com", "Flight#2024")
        val motd = EntryPoints.get(app, CommonEntryPoint::class.java).prefs.getMotdPrefs()
        motd.markMotdSeen("news", 1_765_000_000)
        motd.setCategoryOptOut("news", true)
        ActivityScenario.launch(SettingsComposeActivity::class.java).use {
            val reset = app.getString(R.string.app_settings_button_reset_message_of_day)
            compose.waitUntil(60_000) { runCatching { scrollTo(reset) }.isSuccess }
            compose.onNodeWithText(reset).performClick()
            compose.onNodeWithText(app.getString(R.string.app_settings_reset_welcome_popups_dialog_reset_button)).performClick()
            assertEquals(0L, motd.getLastSeenEpoch("news"))
            assertFalse(motd.isCategoryOptedOut("news"))
        }
    }

    /** The account card's delete button asks first; the dialog's message names the dialog's own button. */
    @Test
    fun deleteAccountDialogNamesItsButton() {
        signIn("pilot@example.com", "Flight#2024")
        ActivityScenario.launch(SettingsComposeActivity::class.java).use {
            val delete = app.getString(R.string.app_settings_button_delete_account)
            compose.waitUntil(60_000) { runCatching { scrollTo(delete) }.isSuccess }
            compose.onNodeWithText(delete).performClick()
            val message = compose.onNode(hasText("Tapping ", substring = true) and hasAnyAncestor(isDialog()))
                .fetchSemanticsNode().config[SemanticsProperties.Text].single().text
            val named = message.removePrefix("Tapping ").substringBefore(" opens")
            compose.onNode(hasText(named) and hasClickAction() and hasAnyAncestor(isDialog())).assertExists()
        }
    }
}
