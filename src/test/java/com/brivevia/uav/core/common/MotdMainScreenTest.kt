/*
 * Drives the main screen after a fresh log-in and checks that the message of the day comes from
 * the version check, is stored in MotdPrefs, is shown through MotdDialogActivity and is not
 * offered again once dismissed. setUp resets the per-session MotdPrefs state before signing in, so
 * the test starts with no message already shown in the session. Finally it saves a newer message
 * directly, to show that a new session combined with a higher epoch makes a message eligible
 * again.
 */
package com.brivevia.uav.core.common

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.components.MotdDialogActivity
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.models.MotdData
import com.brivevia.uav.core.common.storage.MotdPrefs
import com.brivevia.uav.core.loopUntil
import com.brivevia.uav.core.signIn
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Message of the day: the version check after log-in stores it and the main screen shows it once. */
@RunWith(RobolectricTestRunner::class)
class MotdMainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolved again on every access, so it reads the preferences of whoever signIn left signed
     * in.
     */
    private val motd: MotdPrefs get() = EntryPoints.get(app, CommonEntryPoint::class.java).prefs.getMotdPrefs()

    @Before
    fun setUp() {
        MotdPrefs.resetSession()
        signIn("pilot@example.com", "Flight#2024")
    }

    @Test
    fun messageFromTheVersionCheckIsShownOnceAfterLogIn() {
        AppSettings.setTermsAccepted()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The main screen after a fresh log-in runs the version check and shows the server's message.
        ActivityScenario.launch<MainComposeActivity>(
            Intent(app, MainComposeActivity::class.java).putExtra("from_new_login", true)
        ).use {
            var started: Intent? = null
            loopUntil {
                // Each pass drains every started intent until nextStartedActivity returns null and
                // keeps the one aimed at MotdDialogActivity; the other started intents are
                // consumed and dropped.
                generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == MotdDialogActivity::class.java.name }
                    ?.also { started = it } != null
            }
            assertEquals("Welcome! Check airspace advisories before every flight.", motd.getMotdHtml())
            // Robolectric only records started activities, so the captured intent is launched by
            // hand.
            ActivityScenario.launch<MotdDialogActivity>(started!!).use {
                compose.onNodeWithText("Continue").performClick()
                compose.waitForIdle()
            }
        }
        assertFalse(motd.shouldShowCurrentMotd())
        // In a later session, a newer message of the same category shows again.
        MotdPrefs.resetSession()
        // Same category and an epoch one higher than the stored one, saved after a session reset.
        motd.saveFromVersionCheck(MotdData("<p>More</p>", motd.getMotdEpoch() + 1, motd.getMotdCategory(), "alert"))
        assertTrue(motd.shouldShowCurrentMotd())
    }
}
