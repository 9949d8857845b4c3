/*
 * Opens the older MainActivity straight from its intent and checks where it routes. With no
 * session it finishes and hands over to the intro screen. Otherwise openMain first signs in,
 * grants location and saves a fix. The tests then switch bottom-navigation tabs, check which
 * fragment fills frame_layout, and follow drawer items by reading the next intent the app started.
 * prepareDevice runs before each test so that shared storage and the Picasso provider exist.
 */
package com.brivevia.uav.app.legacy

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevia.uav.app.R
import com.brivevia.uav.app.activity.IntroActivity
import com.brivevia.uav.app.activity.LoginComposeActivity
import com.brivevia.uav.app.activity.MainActivity
import com.brivevia.uav.app.activity.SettingsComposeActivity
import com.brivevia.uav.app.activity.StreamMenuActivity
import com.brivevia.uav.app.activity.ViewProfileActivity
import com.brivevia.uav.app.activity.fragment.AirspaceFragment
import com.brivevia.uav.app.activity.fragment.ScanQrCodeFragment
import com.brivevia.uav.app.activity.fragment.StartFragment
import com.brivevia.uav.app.activity.fragment.alerts.AlertsFragment
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyFragment
import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsFragment
import com.brivevia.uav.app.activity.fragment.recentflights.flightdetails.FlightDetailsContainer
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.ui.WebViewComposeActivity
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older main screen, opened from its intent: bottom navigation, its fragments and the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainScreenTest {
    @Before
    fun device() = prepareDevice()


    @Test
    fun withNobodySignedInItHandsOverToTheStartScreen() {
        // Clears any stored session, so MainActivity sees nobody signed in.
        AppSession.clearSession()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // The activity has already finished itself during setup, before the test touches it.
        assertTrue(main.isFinishing)
        assertEquals(IntroActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    private fun openMain(): MainActivity {
        signIn()
        grantLocation()
        // The forecast starts from the saved fix, so the fix must be in place before MainActivity
        // is built.
        saveDeviceLocation(47.4829, -122.2171)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    /**
     * The fragment that currently fills the content frame, or null if none is attached.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.frame_layout)

    private fun MainActivity.tab(item: Int) {
        // Setting selectedItemId goes through the same listener as tapping the item.
        findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = item
        // The condition runs once. It flushes the tab's fragment transaction synchronously and
        // returns true.
        loopUntil { supportFragmentManager.executePendingTransactions(); true }
    }

    @Test
    fun forecastThenEachTabShowsItsFragment() {
        val main = openMain()
        // Can-I-Fly first: the forecast for the device's place, one row an hour.
        assertTrue(main.shown() is CanIFlyFragment)
        val entries = main.findViewById<ViewGroup>(R.id.cif_weather_entries)!!
        // Waits for the forecast answer until the list has more than one row.
        loopUntil { entries.childCount > 1 }

        main.tab(R.id.navigation_maps)
        assertTrue(main.shown() is AirspaceFragment)
        main.tab(R.id.navigation_scan_qr)
        assertTrue(main.shown() is ScanQrCodeFragment)
        main.tab(R.id.navigation_start)
        assertTrue(main.shown() is StartFragment)
        main.findViewById<View>(R.id.start_Stream_button)!!.performClick()
        assertEquals(StreamMenuActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun recentFlightsOpenTheirDetailsAndAlertsListTheAccountsAlerts() {
        val main = openMain()
        main.tab(R.id.navigation_data)
        assertTrue(main.shown() is RecentFlightsFragment)
        val list = main.findViewById<RecyclerView>(R.id.flightRecordContainer)!!
        loopUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3 + 1, list.adapter!!.itemCount) // the pilot's three flights and the list's empty last row
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080x1920 by hand before row 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 0 is the first flight, and its open button must swap in the details fragment.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.flightDetailsOpenButton)!!.performClick()
        loopUntil { main.shown() is FlightDetailsContainer }

        main.findViewById<View>(R.id.cif_alerts)!!.performClick()
        loopUntil { main.shown() is AlertsFragment }
        val alerts = main.findViewById<RecyclerView>(R.id.alertsContainer)!!
        // The alerts list fills asynchronously, and at least one alert must arrive.
        loopUntil { (alerts.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun drawerOpensProfileAndSettingsAndLogsOut() {
        val main = openMain()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        // performIdentifierAction invokes each item as if it were selected, without opening the
        // drawer. Each action must start exactly the named activity, and the intents are taken
        // from the started-activity queue in order.
        menu.performIdentifierAction(R.id.view_profile, 0)
        assertEquals(ViewProfileActivity::class.java.name, nextStarted().component?.className)
        menu.performIdentifierAction(R.id.nav_certificates, 0)
        assertEquals(WebViewComposeActivity::class.java.name, nextStarted().component?.className)
        menu.performIdentifierAction(R.id.nav_manual_flight, 0)
        assertEquals(ManualFlightComposeActivity::class.java.name, nextStarted().component?.className)
        menu.performIdentifierAction(R.id.nav_settings, 0)
        assertEquals(SettingsComposeActivity::class.java.name, nextStarted().component?.className)
        // Logging out must start the log-in screen, clear the session and finish the main screen.
        menu.performIdentifierAction(R.id.nav_logout, 0)
        assertEquals(LoginComposeActivity::class.java.name, nextStarted().component?.className)
        assertFalse(AppSession.isLoggedIn())
        assertTrue(main.isFinishing)
    }
}
