/*
 * Checks, first, that the Wi-Fi-only setting decides the network type of the flight-log job, and
 * that per-user PINs can be set, checked and cleared through PinManager. Second, it checks
 * PinHasher's salt and hash formats directly. Last, it publishes shortcuts for a signed-in user
 * and opens ShortcutDispatcherActivity with one of them, once signed in and once after clearing
 * the session. When signed in, the dispatcher forwards the action to MainComposeActivity. When
 * signed out, it opens IntroActivity and leaves the action in PendingShortcutStore for the next
 * log-in.
 */
package com.brivevia.uav.app.services

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.activity.IntroActivity
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.activity.ShortcutDispatcherActivity
import com.brivevia.uav.app.helper.FileSyncManager
import com.brivevia.uav.app.security.PinHasher
import com.brivevia.uav.app.security.PinManager
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.shortcuts.PendingShortcutStore
import com.brivevia.uav.app.shortcuts.ShortcutPublisher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings and session (Wi-Fi-only sync setting, saved-profile PINs) and the app shortcuts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class SessionShortcutsTest {
    @Test
    fun wifiOnlySettingAndProfilePins() {
        startBackend()
        val userId = signIn()
        // The Wi-Fi-only setting decides the network the flight-log job waits for.
        val jobs = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The setting is read when the job is scheduled, so it must be changed before
        // scheduleFileMonitorJob is called.
        AppSettings.setOnlyAllowedToSyncViaWifi(true)
        FileSyncManager.scheduleFileMonitorJob()
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, jobs.getPendingJob(FileSyncManager.FILEMONITOR_JOB_ID)!!.networkType)
        AppSettings.setOnlyAllowedToSyncViaWifi(false)
        assertTrue(FileSyncManager.needJobScheduler())
        // Scheduling again under the same FILEMONITOR_JOB_ID replaces the pending job, so the next
        // read sees the new network type.
        FileSyncManager.scheduleFileMonitorJob()
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.getPendingJob(FileSyncManager.FILEMONITOR_JOB_ID)!!.networkType)

        // A saved profile's PIN is kept as a salted PBKDF2 hash and checked again after a restart of the store.
        PinManager.get(app).setPin(userId, "2468")
        val pins = PinManager.get(app)
        assertTrue(pins.isPinSet(userId))
        assertTrue(pins.verifyPin(userId, "2468"))
        assertFalse(pins.verifyPin(userId, "2469"))
        // The same PIN under another user id fails, so PINs are kept per user.
        assertFalse(pins.verifyPin("someone-else", "2468"))
        pins.clearPin(userId)
        // After clearPin, isPinSet reports false on a fresh get.
        assertFalse(PinManager.get(app).isPinSet(userId))
    }

    @Test
    fun pinHashRules() {
        val salt = PinHasher.generateSaltHex()
        // 64 hex characters, which is 32 bytes of salt.
        assertEquals(64, salt.length)
        val hash = PinHasher.hash("1234", salt)
        // The hash is 64 lower-case hex characters (32 bytes).
        assertTrue(hash.matches(Regex("[0-9a-f]{64}")))
        // An upper-case salt gives the same hash, so the salt is read as hex bytes and its letter
        // case does not matter.
        assertEquals(hash, PinHasher.hash("1234", salt.uppercase()))
        // A new random salt gives a different hash for the same PIN.
        assertNotEquals(hash, PinHasher.hash("1234", PinHasher.generateSaltHex()))
        assertTrue(PinHasher.verify("1234", salt, hash))
        // A hash one character short fails verification.
        assertFalse(PinHasher.verify("1234", salt, hash.dropLast(1)))
    }

    @Test
    fun shortcutsOpenTheActionOrKeepItUntilLogIn() {
        startBackend()
        signIn()
        ShortcutPublisher.publishCurrent(app)
        // The signed-in user's actions: the plan-mission action needs an enterprise plan (the stand-in's accounts are not).
        awaitMain("user shortcuts") { ShortcutManagerCompat.getDynamicShortcuts(app).any { it.id == "dashboard" } }
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        assertTrue(shortcuts.none { it.id == "plan_mission" })
        val checklist = shortcuts.single { it.id == "checklist" }.intent
        // Every shortcut goes through the dispatcher, which chooses its target when opened, not
        // when published.
        assertEquals(ComponentName(app, ShortcutDispatcherActivity::class.java), checklist.component)

        // Signed in: the main screen runs the action.
        var dispatcher = Robolectric.buildActivity(ShortcutDispatcherActivity::class.java, checklist).setup()
        var next = shadowOf(dispatcher.get()).nextStartedActivity
        assertEquals(MainComposeActivity::class.java.name, next.component!!.className)
        // The action id goes along as the shortcut_action_id extra.
        assertEquals("checklist", next.getStringExtra("shortcut_action_id"))
        assertTrue(dispatcher.get().isFinishing)

        // Signed out: the app starts at its launcher and the action waits for the log-in.
        AppSession.clearSession()
        dispatcher = Robolectric.buildActivity(ShortcutDispatcherActivity::class.java, checklist).setup()
        next = shadowOf(dispatcher.get()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // consume hands the stored action over once; a second call returns null.
        assertEquals("checklist", PendingShortcutStore.consume()!!.actionId)
        assertNull(PendingShortcutStore.consume())
    }
}
