package com.brivevia.uav.feature.airspace.ui.laanc

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendStandIn
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.app.activity.LaancDetailsActivity
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.closeTour
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.locate
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.texts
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * LAANC from the OK-to-fly Airspace tab: the advisory page's LAANC button opens the wizard, whose
 * defaults come from the airspace; Next creates the preview, the page's Submit files it, and the
 * data tab's LAANC list shows it approved.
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

    /** A finger drags down from the element showing [text] (a list's pull to refresh). */
    private fun Activity.pullDown(text: String) {
        // The tab's page slides in over the following frames: the row is laid out where it stays.
        fun bounds() = nodes().first { n -> n.texts().any { it == text } }.boundsInWindow
        var last = bounds()
        waitFor { val b = bounds(); (b == last && b.width > 0 && b.left >= 0).also { last = b } }
        val from = last.center
        val step = 20 * resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) {
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, from.x, from.y + i * step, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 20)
    }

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
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, opened).setup().get()
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]

        // Defaults: Part 107 (the pilot has a registration number), starting about five minutes from
        // now, as high as the grid allows.
        waitFor { vm.laancState.value.height == 100f && vm.airspaceState.value.html.isNotBlank() }
        val state = vm.laancState.value
        assertEquals(LaancType.Commercial, state.laancType)
        assertTrue(state.startTimeEpoch!! - System.currentTimeMillis() in 240_000..300_000)

        // Next (the label comes through the app's catalogue) creates the preview and opens its page.
        // Next shows once the airspace has loaded and the map has drawn the operation area.
        waitFor { wizard.hasText("next") && vm.mapState.value.mapGeometryState.mapGeometry.geometry != null }
        wizard.click("next")
        waitFor { vm.laancState.value.laancRoute.missionHash != null && bridge(wizard, "Mobile") != null }
        assertEquals("YES", vm.laancState.value.laancRoute.canProceed)
        val missionHash = vm.laancState.value.laancRoute.missionHash

        // "Submit to FAA" hands the page's reasons to Mobile.submitLaanc; the wizard closes once filed.
        val mobile = bridge(wizard, "Mobile")!!
        mobile.javaClass.getMethod("submitLaanc", String::class.java, Boolean::class.javaPrimitiveType).invoke(mobile, "{}", false)
        waitFor { wizard.isFinishing }

        // The data tab's LAANC list was loaded with the main screen (it holds the earlier request
        // only); pulling it down loads it again, with the new request approved.
        main.click(app.getString(com.brivevia.uav.app.R.string.app_nav_data_title))
        main.click("LAANC")
        waitFor { main.hasText("Renton riverside shoot") }
        val requests = { main.airspaceViewModel.laancMissionState.value.requests }
        main.closeTour()
        main.pullDown("Renton riverside shoot")
        waitFor { requests().any { it.missionHash == missionHash } && "LAANC request" in main.texts() }
        val filed = requests().single { it.missionHash == missionHash }
        assertEquals(100f, filed.laancHeight)
        assertEquals("107", filed.laancType)
        assertEquals(60, filed.durationInMinutes)
        assertEquals("Approved", filed.status)

        // A tap on it selects it and refreshes the list, which clears the selection; the frame that
        // opens its details page comes first, as on a device (the stand-in answers while holding its lock).
        val backend = BackendStandIn::class.java.getDeclaredMethod("lock").apply { isAccessible = true }.invoke(null)!!
        val details = synchronized(backend) {
            main.click("LAANC request")
            nextStarted(LaancDetailsActivity::class.java.name)
        }
        val page = Robolectric.buildActivity(LaancDetailsActivity::class.java, details).setup().get()
        waitFor { page.hasText(filed.title) }
    }
}
