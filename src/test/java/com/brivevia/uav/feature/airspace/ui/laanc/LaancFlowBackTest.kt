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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The LAANC wizard's back key on its parameters (the wizard as LaancFlowScreenTest opens it). A
 * class of its own: run after LaancFlowScreenTest's case in the same JVM, the Airspace tab's
 * advisory did not load.
 */
@RunWith(RobolectricTestRunner::class)
class LaancFlowBackTest {
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The named JS bridge of the screen's web views (laid out first: Compose creates a WebView composable's view on layout). */
    private fun bridge(screen: Activity, name: String): Any? =
        screen.nodes().let { webViews(screen.window.decorView).firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(name) } }

    @Test
    fun backWithChangedParametersAsksBeforeLeaving() {
        startBackend()
        signIn()
        val main = openMainScreen(47.5201, -122.2158)
        main.locate(47.5201, -122.2158)
        main.click(app.getString(com.brivevia.uav.app.R.string.cif_tab_airspace))
        waitFor { main.airspaceViewModel.airspaceState.value.html.isNotBlank() && bridge(main, "AirDataLaanc") != null }
        val laanc = bridge(main, "AirDataLaanc")!!
        laanc.javaClass.getMethod("requestLaanc", Double::class.javaPrimitiveType, Double::class.javaPrimitiveType).invoke(laanc, 47.5201, -122.2158)
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, nextStarted(LaancComposeActivity::class.java.name)).setup().get()
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]
        waitFor { wizard.hasText("next") && vm.mapState.value.mapGeometryState.mapGeometry.geometry != null }

        // The pilot lowers the height as the height control does, then presses back: the wizard
        // asks before discarding the change instead of closing.
        vm.updateLaancState(vm.laancState.value.copy(height = 80f, heightSet = true), "test")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        wizard.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertFalse(wizard.isFinishing)
    }
}
