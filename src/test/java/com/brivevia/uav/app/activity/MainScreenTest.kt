package com.brivevia.uav.app.activity

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.R
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity
import com.brivevia.uav.feature.streaming.StreamingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen as the launcher opens it: the first-run tour, the four tabs (a flight's
 * details; an unpaid pilot gets the upgrade screen for missions and the upgrade offer for
 * equipment), the action menu and the profile menu
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        loopUntil(500) { true }
        has(text)
    }

    private fun row(text: String) = compose.onAllNodes(hasText(text, substring = true) and hasClickAction()).onFirst()

    /** Taps the element showing [label]; where several do (a tab's title and its bottom bar entry), the lowest. */
    private fun tap(label: Int) {
        val nodes = compose.onAllNodes(hasText(app.getString(label)) and hasClickAction())
        nodes[nodes.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.top }.index].performClick()
    }

    private fun bottomBar(label: Int) = compose.onAllNodes(hasText(app.getString(label)) and hasClickAction())
        .fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.boundsInRoot

    @Test
    fun tabsMenusAndLogOut() {
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.setTermsAccepted()
        grantLocation()
        online()
        // As IntroActivity opens it for a pilot who is logged in.
        ActivityScenario.launch(MainComposeActivity::class.java).use {
            waitForText(app.getString(R.string.app_nav_ok_to_fly_title))
            // The first-run tour shows once; closing it leaves the screen usable.
            waitForText(app.getString(R.string.common_close))
            tap(R.string.common_close)
            compose.waitUntil(60_000) { !has(app.getString(R.string.common_close)) }

            // The OK-to-fly tab's profile menu (the open tab, drawn on top, comes last): the pilot's
            // picture, not "?", and Log out asks to confirm.
            assertFalse(has("?"))
            compose.onAllNodesWithContentDescription("Menu").onLast().performTouchInput { click() }
            waitForText(app.getString(R.string.app_nav_logout))
            tap(R.string.app_nav_logout)
            waitForText(app.getString(R.string.logout_dialog_confirm))
            tap(R.string.common_cancel)
            compose.waitUntil(60_000) { !has(app.getString(R.string.logout_dialog_confirm)) }

            tap(R.string.app_nav_data_title)
            // The data tab lists the pilot's flights from the server (a row shows the flight's place and
            // its duration); a tap opens the flight's details with the server's sections.
            waitForText("Renton, WA")
            row("21:05").performSemanticsAction(SemanticsActions.OnClick)
            val details = nextStarted()
            assertEquals(FlightDetailsActivity::class.java.name, details.component?.className)
            assertEquals("f7a1c0e2b9d84f31", details.getStringExtra("flight_hash"))
            ActivityScenario.launch<FlightDetailsActivity>(details).use { waitForText("Analysis") }

            tap(R.string.app_nav_missions)
            waitForText(app.getString(R.string.missions_upgrade_message))
            // The equipment list; an unpaid pilot who opens a drone is offered the upgrade instead.
            tap(R.string.app_nav_equipment)
            waitForText("EVO II Pro")
            row("EVO II Pro").performSemanticsAction(SemanticsActions.OnClick)
            waitForText(app.getString(R.string.equipment_upgrade_title))
            tap(R.string.common_ok)

            // The centre button (between the data and missions tabs) opens the action menu.
            val data = bottomBar(R.string.app_nav_data_title)
            val missions = bottomBar(R.string.app_nav_missions)
            compose.onRoot().performTouchInput { click(Offset((data.right + missions.left) / 2, data.center.y)) }
            waitForText(app.getString(R.string.action_scan_qr_code))
            tap(R.string.action_scan_qr_code)
            assertEquals(ScanQrActivity::class.java.name, nextStarted().component?.className)

            // The profile menu: alerts, certificates, settings, then log-out with its confirmation.
            fun fromProfileMenu(label: Int) {
                compose.onAllNodesWithContentDescription("Menu").onFirst().performTouchInput { click() }
                waitForText(app.getString(label))
                tap(label)
            }
            fromProfileMenu(R.string.profile_menu_sync)
            waitForText(app.getString(R.string.sync_started))
            fromProfileMenu(R.string.app_alerts_title)
            assertEquals(AlertsComposeActivity::class.java.name, nextStarted().component?.className)
            fromProfileMenu(R.string.app_nav_my_certificates)
            val certificates = nextStarted()
            assertEquals(WebViewComposeActivity::class.java.name, certificates.component?.className)
            assertEquals(app.getString(R.string.certificateUrl), certificates.getStringExtra("extra_html_content_or_url"))
            fromProfileMenu(R.string.app_nav_settings)
            assertEquals(SettingsComposeActivity::class.java.name, nextStarted().component?.className)
            fromProfileMenu(R.string.app_nav_logout)
            waitForText(app.getString(R.string.logout_dialog_confirm))
            tap(R.string.logout_dialog_confirm)
        }
        // The log-out reopens the main screen with perform_logout, which clears the session.
        val relaunch = nextStarted()
        assertTrue(relaunch.getBooleanExtra("perform_logout", false))
        ActivityScenario.launch<MainComposeActivity>(relaunch).use {
            assertEquals(LoginComposeActivity::class.java.name, nextStarted().component?.className)
            assertFalse(AppSession.isLoggedIn())
        }
    }

    /** The main screen as the launcher opens it for a signed-in pilot, its first-run tour closed. */
    private fun mainScreen(body: (ActivityScenario<MainComposeActivity>) -> Unit) {
        signIn("pilot@example.com", "Flight#2024")
        AppSettings.setTermsAccepted()
        grantLocation()
        online()
        ActivityScenario.launch(MainComposeActivity::class.java).use {
            waitForText(app.getString(R.string.common_close))
            tap(R.string.common_close)
            compose.waitUntil(60_000) { !has(app.getString(R.string.common_close)) }
            body(it)
        }
    }

    @Test
    fun actionMenuStartsAChecklistALiveStreamTheStreamsListAndTheServersPages() {
        mainScreen {
            val data = bottomBar(R.string.app_nav_data_title)
            val missions = bottomBar(R.string.app_nav_missions)
            for ((label, screen) in listOf(
                "Start a checklist" to ChecklistFlowActivity::class.java.name,
                "Start live stream" to StreamingActivity::class.java.name,
                "Watch live stream" to AvailableStreamsComposeActivity::class.java.name,
                "Dashboard" to WebViewComposeActivity::class.java.name,
            )) {
                compose.onRoot().performTouchInput { click(Offset((data.right + missions.left) / 2, data.center.y)) }
                waitForText(label)
                compose.onAllNodes(hasText(label) and hasClickAction()).onFirst().performClick()
                val started = startedUntilIntent(screen)
                if (label == "Dashboard") assertEquals("http://127.0.0.1:18080/app/main?a=home", started.getStringExtra("extra_html_content_or_url"))
                compose.waitUntil(60_000) { !has(label) }
            }
        }
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeRailHoldsTheTabsAroundTheActionButton() {
        mainScreen {
            val okToFly = bottomBar(R.string.app_nav_ok_to_fly_title)
            val data = bottomBar(R.string.app_nav_data_title)
            val missions = bottomBar(R.string.app_nav_missions)
            // A rail at the left edge: the tabs one under the other, the action button between data and missions.
            assertTrue(data.top > okToFly.top && missions.top > data.top)
            assertEquals(data.center.x, missions.center.x, 2f)
            compose.onRoot().performTouchInput { click(Offset(data.center.x, (data.bottom + missions.top) / 2)) }
            waitForText(app.getString(R.string.action_scan_qr_code))
            tap(R.string.action_scan_qr_code)
            assertEquals(ScanQrActivity::class.java.name, startedUntil(ScanQrActivity::class.java.name))
        }
    }

    @Test
    fun alertBadgeCountsTheUnseenAlertsUntilTheAlertsScreenIsOpened() {
        AppSession.setLastAlertDate(0)
        mainScreen { main ->
            var count: kotlinx.coroutines.flow.StateFlow<Int>? = null
            main.onActivity { count = it.alertCountViewModel.newAlertCount }
            loopUntil { count!!.value > 0 }
            waitForText(if (count!!.value > 9) "9+" else count!!.value.toString())

            // The profile menu, from the equipment tab.
            tap(R.string.app_nav_equipment)
            compose.onAllNodesWithContentDescription("Menu").onFirst().performTouchInput { click() }
            waitForText(app.getString(R.string.app_alerts_title))
            tap(R.string.app_alerts_title)
            ActivityScenario.launch<AlertsComposeActivity>(startedUntilIntent(AlertsComposeActivity::class.java.name)).use {
                loopUntil { AppSession.getLastAlertDate() > 0 }
            }
            // Back on the main screen, the count is fetched again: nothing unseen is left.
            main.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
            main.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            loopUntil { count!!.value == 0 }
        }
    }

    private fun startedUntilIntent(className: String): android.content.Intent {
        var started: android.content.Intent? = null
        loopUntil { generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className }?.also { started = it } != null }
        return started!!
    }
}
