/*
 * Checks that the OK-to-fly tab's Airspace page fetches and shows the advisory for the device's
 * GPS position: the view model's state holds the advisory HTML and the permitted altitude, and the
 * page's WebView loads that HTML.
 */
package com.brivevia.uav.feature.airspace

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's OK-to-fly tab at the device's location: the airspace advisory on its Airspace page.
 */
@RunWith(RobolectricTestRunner::class)
class OkToFlyTest {
    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    @Test
    fun airspaceTabShowsTheAdvisoryForTheDevicesLocation() {
        val main = openMainScreen(47.5201, -122.2158)
        val vm = main.airspaceViewModel
        // Taps Locate Me until the map state holds this latitude.
        main.locate(47.5201, -122.2158)
        main.click(app.getString(com.brivevia.uav.app.R.string.cif_tab_airspace))
        // The advisory for this point names Renton and allows up to 100 ft.
        waitFor { vm.airspaceState.value.html.contains("Renton") }
        assertEquals("100", vm.airspaceState.value.max_AA_altitude_permissible)
        // The tab's page shows it.
        waitFor {
            val web = main.window.decorView.find<WebView>()
            // Robolectric records the HTML the page passed to loadDataWithBaseURL, so the check
            // reads what the WebView was given.
            web != null && shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Renton") == true
        }
        assertTrue(vm.isAirspaceLoadedForLocation(47.5201, -122.2158))
    }
}
