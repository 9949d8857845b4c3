package com.brivevia.uav.feature.airspace.ui.laanc

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.texts
import com.brivevia.uav.feature.airspace.waitFor
import com.brivevia.uav.feature.airspace.windows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The LAANC wizard's map controls (the wizard as AirspaceMapTest opens it). A class of its own: a
 * second wizard opened in AirspaceMapTest's JVM never drew its box.
 */
@RunWith(RobolectricTestRunner::class)
class LaancMapSectionTest {
    /** Taps the clickable element showing [text] in the pop-up windows (the map's controls). */
    private fun tapInPopups(text: String) {
        val node = windows().flatten().first { n -> text in n.texts() && n.config.contains(SemanticsActions.OnClick) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.shadowMainLooper().idle()
    }

    @Test
    fun goToggleRedrawsTheBoxForMoveMode() {
        startBackend()
        signIn()
        val intent = LaancComposeActivity.createIntent(app, 47.52, -122.21, AppSession.getUserHash(), "", 400)
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]
        waitFor { vm.mapState.value.mapGeometryState.let { it.polygonAnnotations.isNotEmpty() && !it.refreshGeometry } }
        // In move mode the box is dragged as a whole and shows no vertex handles.
        tapInPopups(app.getString(com.brivevia.uav.core.common.R.string.app_laanc_map_position_edit_go))
        waitFor(10_000) {
            vm.mapState.value.mapGeometryState.let { it.polygonAnnotations.firstOrNull()?.isDraggable == true && it.pointAnnotations.isEmpty() }
        }
    }
}
