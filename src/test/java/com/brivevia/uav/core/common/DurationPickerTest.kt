/*
 * Signs in, opens the main screen at a fixed position and switches to the airspace tab. It waits
 * until that tab's web page has loaded and its JavaScript interface is registered, then calls the
 * interface to start the LAANC wizard. The wizard activity is built from the intent that call
 * started. The test taps the duration field, raises the picker by one hour and confirms. Success
 * means the view model's duration and the field's text both follow.
 */
package com.brivevia.uav.core.common

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.core.common.extensions.formatAsHoursMinutes
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.composeRootOrNull
import com.brivevia.uav.feature.airspace.click
import com.brivevia.uav.feature.airspace.hasText
import com.brivevia.uav.feature.airspace.locate
import com.brivevia.uav.feature.airspace.nextStarted
import com.brivevia.uav.feature.airspace.nodes
import com.brivevia.uav.feature.airspace.semanticsNodes
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** DurationPicker where the app shows it: the LAANC wizard's duration field, opened from the OK-to-fly Airspace tab. */
@RunWith(RobolectricTestRunner::class)
class DurationPickerTest {
    /**
     * Recursively gathers every WebView under this view, since the airspace page may sit at any
     * depth.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    /** The shown dialog's semantics nodes (a Compose dialog has its own window and root). */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.composeRootOrNull()?.semanticsNodes().orEmpty()

    /**
     * Finds the first dialog node whose text items or content descriptions include the label and
     * that has a click action, then invokes that action directly. It throws if no such node is
     * shown.
     */
    private fun tapInDialog(label: String) = dialogNodes().first { n ->
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .contains(label) && SemanticsActions.OnClick in n.config
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun laancWizardsDurationFieldOpensThePickerWhoseOkSetsTheDuration() {
        startBackend()
        signIn()
        val main = openMainScreen(47.5201, -122.2158)
        main.locate(47.5201, -122.2158)
        main.click(app.getString(com.brivevia.uav.app.R.string.cif_tab_airspace))
        // The bridge is null until some WebView in the main window has the "AirDataLaanc"
        // interface registered.
        val bridge = { main.nodes().let { main.window.decorView.webViews().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface("AirDataLaanc") } } }
        // Both the page HTML and the interface are needed before the LAANC request can be made.
        waitFor { main.airspaceViewModel.airspaceState.value.html.isNotBlank() && bridge() != null }
        val laanc = bridge()!!
        // The interface is called by reflection through its requestLaanc(double, double) method,
        // passing primitive doubles.
        laanc.javaClass.getMethod("requestLaanc", Double::class.javaPrimitiveType, Double::class.javaPrimitiveType).invoke(laanc, 47.5201, -122.2158)
        // nextStarted picks the intent started for the wizard class, and setup() runs the wizard
        // through its full creation.
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, nextStarted(LaancComposeActivity::class.java.name)).setup().get()
        // A provider on the wizard itself returns the view model held by that activity's store.
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]

        // The duration field shows the wizard's default hour; a tap opens the picker on it.
        val shown = vm.laancState.value.duration.formatAsHoursMinutes().text
        waitFor { wizard.hasText(shown) }
        wizard.click(shown)
        // The picker opens showing "1 hr".
        waitFor { dialogNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "1 hr" } } }
        // One hour more, then OK: the wizard's duration and its field follow.
        tapInDialog("+ hr")
        // After "+ hr" the picker shows "2 hr", and only then is OK tapped.
        waitFor { dialogNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "2 hr" } } }
        tapInDialog("OK")
        // Both must hold: the state is Duration(0, 2, 0) and the field reads "2 hr  0 min".
        waitFor { vm.laancState.value.duration == Duration(0, 2, 0) && wizard.hasText("2 hr  0 min") }
        // dialogNodes() is empty only when the latest dialog is no longer showing, so OK has
        // closed the picker.
        assertEquals(emptyList<SemanticsNode>(), dialogNodes())
    }
}
