/*
 * Starts IntroActivity with the launcher intent, or with a built intent, and checks which screen
 * it opens next under different conditions: nobody logged in, a newer version offered, location
 * permission denied, a settings store that was never set up, and a logged-in pilot with and
 * without accepted terms. Each test sets up the backend, permissions or settings first and then
 * reads the intents the launcher started.
 */
package com.brivevia.uav.app.activity

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendStandIn
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.storage.AppData
import org.junit.Assert.assertNull
import org.junit.Rule
import com.brivevia.uav.app.settings.AppSettings
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher (IntroActivity) asks for its permissions, checks the version and opens the next screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * An empty rule: the activities are built with Robolectric or by launch, and the rule only
     * queries their Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    // The app keeps its session in a process-wide store, which outlives the Application between test methods.
    @Before fun loggedOut() = AppSession.clearSession()

    /**
     * single() fails the test unless exactly one activity in the package answers the launcher
     * intent.
     */
    private fun launch() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single()
        assertEquals(IntroActivity::class.java.name, info.activityInfo.name)
        Robolectric.buildActivity(IntroActivity::class.java, launcher).setup()
    }

    @Test
    fun launcherOpensLogInWhenNobodyIsLoggedIn() {
        startBackend()
        grantLocation()
        launch()
        // The support list is loaded after navigation, so it is polled for rather than checked at
        // once.
        assertEquals(LoginComposeActivity::class.java.name, nextStarted().component?.className)
        // The manufacturers' support list from the server is kept for the sync.
        loopUntil { AppData.loadAppDataKey(AppData.AppDataKey.ManufacturerSupportDefinitions)?.isNotEmpty() == true }
    }

    @Test
    fun newerVersionIsOfferedFirstAndSkipGoesOnToTheLogIn() {
        startBackend()
        grantLocation()
        // With the backend reporting 556 as the latest version, the launcher must hold back and
        // show the Skip offer.
        BackendStandIn.setLatestAppVersion(556)
        launch()
        compose.waitUntil(60_000) { loopUntil(500) { true }; compose.onAllNodesWithText("Skip").fetchSemanticsNodes().isNotEmpty() }
        // Nothing may start while the offer is on screen.
        assertNull(shadowOf(app).peekNextStartedActivity())
        compose.onNodeWithText("Skip").performClick()
        // Moving the Compose clock 1 s ahead lets work that waits after the tap run before
        // navigation is checked.
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForIdle()
        assertEquals(LoginComposeActivity::class.java.name, startedUntil(LoginComposeActivity::class.java.name))
    }

    @Test
    fun deniedPermissionsAreAskedOnceAndTheStartGoesOn() {
        startBackend()
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val asked = shadowOf(intro).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        // Every requested permission is answered with -1, PackageManager.PERMISSION_DENIED.
        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { -1 })
        assertEquals(LoginComposeActivity::class.java.name, startedUntil(LoginComposeActivity::class.java.name))
    }

    @Test
    fun directNavigationWithoutTheSettingsStoreSetsItUpAndGoesOn() {
        startBackend()
        grantLocation()
        // Reflection clears the static provider field, so AppSettings starts without its store and
        // the launcher has to set it up again.
        AppSettings::class.java.getDeclaredField("provider").apply { isAccessible = true }.set(null, null)
        val skipped = Intent(app, IntroActivity::class.java).putExtra(IntroActivity.EXTRA_DIRECT_NAVIGATION, true)
        Robolectric.buildActivity(IntroActivity::class.java, skipped).setup()
        assertEquals(LoginComposeActivity::class.java.name, startedUntil(LoginComposeActivity::class.java.name))
    }

    @Test
    fun loggedInPilotGoesToTermsThenToTheMainScreen() {
        signIn("pilot@example.com", "Flight#2024")
        grantLocation()
        AppSettings.resetTermsAcceptance()
        launch()
        // Logged in with the terms reset, the launcher opens FirstLoginActivity.
        assertEquals(FirstLoginActivity::class.java.name, nextStarted().component?.className)

        AppSettings.setTermsAccepted()
        // The same launch after the terms are accepted must now open the main screen instead.
        launch()
        assertEquals(MainComposeActivity::class.java.name, nextStarted().component?.className)
    }
}
