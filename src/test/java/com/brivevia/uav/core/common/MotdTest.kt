package com.brivevia.uav.core.common

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.ImageLoader
import com.brivevia.uav.core.common.components.ComposeMotdDialog
import com.brivevia.uav.core.common.components.MotdDialogActivity
import com.brivevia.uav.core.common.models.MotdData
import com.brivevia.uav.core.common.storage.MotdPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Message of the day: stored from the version check, shown by MotdDialogActivity, answered by the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonTestApp::class)
class MotdTest {
    @get:Rule
    val activities = OpenedActivities()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = { com.brivevia.uav.core.common.di.CommonModule_ProvidePrefsFactory.providePrefs(app, TestSession(), TestSettings()).getMotdPrefs() }
    private lateinit var motd: MotdPrefs

    @Before
    fun setUp() {
        MotdPrefs.resetSession()
        motd = prefs()
    }

    /** Shows the stored message as the main screen does and opens the activity it starts. */
    private fun show(onDismiss: Runnable): ActivityScenario<MotdDialogActivity> {
        val host = activities.open()
        ComposeMotdDialog.show(host, ImageLoader(app), motd, onDismiss)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MotdDialogActivity::class.java.name, started.component!!.className)
        return ActivityScenario.launch(started)
    }

    @Test
    fun continueMarksTheMessageSeen() {
        motd.saveFromVersionCheck(MotdData("<p>New airspace layers</p>", 100, "General", "alert"))
        assertTrue(motd.shouldShowCurrentMotd())
        var dismissed = 0
        show { dismissed++ }.use {
            compose.onNodeWithText("Continue").performClick()
            compose.waitForIdle()
        }
        assertEquals(1, dismissed)
        assertFalse(prefs().shouldShowCurrentMotd())
        // A newer message of the same category shows again.
        motd.saveFromVersionCheck(MotdData("<p>More</p>", 101, "General", "alert"))
        assertTrue(prefs().shouldShowCurrentMotd())
    }

    @Test
    fun remindLaterAndOptOut() {
        motd.saveFromVersionCheck(MotdData("<p>Webinar</p>", 7, "Events", "fullscreen"))
        show {}.use {
            // Full screen offers hiding the whole category.
            compose.onNodeWithText("Hide Events messages").performClick()
            compose.waitForIdle()
        }
        assertFalse(prefs().shouldShowCurrentMotd())
        assertTrue(prefs().isCategoryOptedOut("events"))

        // Other categories still show; "remind me later" leaves the message to show again.
        motd.saveFromVersionCheck(MotdData("<p>Outage</p>", 8, "LAANC", "alert"))
        show {}.use {
            compose.onNodeWithText("Remind me later").performClick()
            compose.waitForIdle()
        }
        assertTrue(prefs().shouldShowCurrentMotd())

        // Nothing stored: nothing is shown and the caller goes on at once.
        motd.saveFromVersionCheck(null)
        var dismissed = false
        assertNull(ComposeMotdDialog.show(activities.open(), ImageLoader(app), motd) { dismissed = true })
        assertTrue(dismissed)
    }
}
