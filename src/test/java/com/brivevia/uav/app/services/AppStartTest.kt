package com.brivevia.uav.app.services

import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.WorkManager
import com.brivevia.uav.app.AirDataApplication
import com.brivevia.uav.app.helper.AppContext
import com.brivevia.uav.app.settings.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start: AirDataApplication.onCreate as Android runs it for the manifest's application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AirDataApplication::class)
class AppStartTest {
    @Test
    fun onCreateRunsTheStartSteps() {
        assertTrue(app is AirDataApplication)
        assertTrue(AppContext.isSet())
        assertFalse(AppSession.isLoggedIn())
        // WorkManager runs on the app's own configuration (Hilt's worker factory) and holds the start jobs.
        val work = WorkManager.getInstance(app)
        assertEquals(1, work.getWorkInfosForUniqueWork("SyncManualFlightWork").get().size)
        // No one is signed in: the shortcuts come from the bundled actions.
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isNotEmpty())
    }
}
