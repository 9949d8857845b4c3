package com.brivevia.uav.core.common

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import coil.ImageLoader
import com.brivevia.uav.core.OpenedActivities
import com.brivevia.uav.core.app
import com.brivevia.uav.core.common.components.ComposeMotdDialog
import com.brivevia.uav.core.common.components.MotdDialogActivity
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.models.MotdData
import com.brivevia.uav.core.common.storage.MotdPrefs
import com.brivevia.uav.core.signIn
import dagger.hilt.EntryPoints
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

/**
 * Message of the day: the user's answers in MotdDialogActivity, kept in the signed-in user's
 * MotdPrefs (MotdMainScreenTest shows it coming from the version check over the main screen).
 */
@RunWith(RobolectricTestRunner::class)
class MotdTest {
    @get:Rule
    val activities = OpenedActivities()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val motd: MotdPrefs get() = EntryPoints.get(app, CommonEntryPoint::class.java).prefs.getMotdPrefs()

    @Before
    fun setUp() {
        MotdPrefs.resetSession()
        signIn("pilot@example.com", "Flight#2024")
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
    fun remindLaterAndOptOut() {
        motd.saveFromVersionCheck(MotdData("<p>Webinar</p>", 7, "Events", "fullscreen"))
        show {}.use {
            // Full screen offers hiding the whole category.
            compose.onNodeWithText("Hide Events messages").performClick()
            compose.waitForIdle()
        }
        assertFalse(motd.shouldShowCurrentMotd())
        assertTrue(motd.isCategoryOptedOut("events"))

        // Other categories still show; "remind me later" leaves the message to show again.
        motd.saveFromVersionCheck(MotdData("<p>Outage</p>", 8, "LAANC", "alert"))
        show {}.use {
            compose.onNodeWithText("Remind me later").performClick()
            compose.waitForIdle()
        }
        assertTrue(motd.shouldShowCurrentMotd())

        // Nothing stored: nothing is shown and the caller goes on at once.
        motd.saveFromVersionCheck(null)
        var dismissed = false
        assertNull(ComposeMotdDialog.show(activities.open(), ImageLoader(app), motd) { dismissed = true })
        assertTrue(dismissed)
    }
}
