package com.brivevia.uav.feature.airspace.ui.laanc

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.locate
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.airspace.models.LaancType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LAANC from the OK-to-fly Airspace tab: the advisory page's LAANC button opens the wizard, whose
 * defaults come from the airspace; Next creates the preview, the page's Submit files it, and the
 * recent LAANC list shows it approved (its details page from the data tab: RecentLaancTest).
 */
@RunWith(RobolectricTestRunner::class)
class LaancFlowScreenTest {
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The named JS bridge of the screen's web views (laid out first: Compose creates a WebView composable's view on layout). */
    private fun bridge(screen: Activity, name: String): Any? =
        screen.nodes().let { webViews(screen.window.decorView).firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) } }

    @Test
    fun airspaceTabOpensTheWizardWhosePreviewAndSubmitFileTheRequest() {
        startBackend()
        signIn()
        val main = openMainScreen(47.5201, -122.2158)
        // 3 km north of Renton: the LAANC grid allows 100 ft there.
        main.locate(47.5201, -122.2158)
        main.click(app.getString(com.brivevia.uav.app.R.string.cif_tab_airspace))
        waitFor { main.airspaceViewModel.airspaceState.value.html.isNotBlank() && bridge(main, "AirDataLaanc") != null }

        // The page's LAANC button calls the tab's bridge, which opens the wizard.
        val laanc = bridge(main, "AirDataLaanc")!!
        laanc.javaClass.getMethod("requestLaanc", Double::class.javaPrimitiveType, Double::class.javaPrimitiveType).invoke(laanc, 47.5201, -122.2158)
        val opened = nextStarted(LaancComposeActivity::class.java.name)
        val openedAt = System.currentTimeMillis()
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, opened).setup().get()
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]

        // Defaults: Part 107 (the pilot has a registration number), starting about five minutes from
        // now, as high as the grid allows.
        waitFor { vm.laancState.value.height == 100f && vm.airspaceState.value.html.isNotBlank() }
        val state = vm.laancState.value
        assertEquals(LaancType.Commercial, state.laancType)
        assertTrue(state.startTimeEpoch!! - 300_000 in openedAt..System.currentTimeMillis())

        // Next (the label comes through the app's catalogue) creates the preview and opens its page.
        // Next shows once the airspace has loaded and the map has drawn the operation area.
        waitFor { wizard.hasText("next") && vm.mapState.value.mapGeometryState.mapGeometry.geometry != null }
        // The height sheet: the grid's 100 ft in its sentence, a space either side.
        waitFor { wizard.hasText("Above 100 ft requires further coordination.") }
        wizard.click("next")
        waitFor { vm.laancState.value.laancRoute.missionHash != null && bridge(wizard, "Mobile") != null }
        assertEquals("YES", vm.laancState.value.laancRoute.canProceed)
        val missionHash = vm.laancState.value.laancRoute.missionHash

        // "Submit to FAA" hands the page's reasons to Mobile.submitLaanc; the wizard closes once filed.
        val mobile = bridge(wizard, "Mobile")!!
        mobile.javaClass.getMethod("submitLaanc", String::class.java, Boolean::class.javaPrimitiveType).invoke(mobile, "{}", false)
        waitFor { wizard.isFinishing }

        // The data tab's LAANC list (loaded with the main screen) asks again as its pull to refresh
        // does: the new request is there, approved.
        main.airspaceViewModel.requestRecentLaanc(true, targetSdk = "34", deviceWidth = "400")
        val requests = { main.airspaceViewModel.laancMissionState.value.requests }
        waitFor { requests().any { it.missionHash == missionHash } }
        val filed = requests().single { it.missionHash == missionHash }
        assertEquals(100f, filed.laancHeight)
        assertEquals("107", filed.laancType)
        assertEquals(60, filed.durationInMinutes)
        assertEquals("Approved", filed.status)
    }
}
