/*
 * Drives the airspace map inside the LAANC wizard, started on a fixed location, and checks the
 * operation box its view model builds. It waits until the polygon ring has been built, then
 * measures its centre and its north-south span in metres.
 */
package com.brivevia.uav.feature.airspace.ui

import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.feature.airspace.AirspaceViewModel
import com.brivevia.uav.feature.airspace.app
import com.brivevia.uav.feature.airspace.find
import com.brivevia.uav.feature.airspace.openMainScreen
import com.brivevia.uav.feature.airspace.signIn
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.airspace.startBackend
import com.brivevia.uav.feature.airspace.ui.laanc.LaancComposeActivity
import com.brivevia.uav.feature.airspace.waitFor
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The airspace map over the Mapbox stand-in: the OK-to-fly map in marker mode, the LAANC wizard's map in edit mode. */
@RunWith(RobolectricTestRunner::class)
class AirspaceMapTest {
    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    /**
     * A tap is a down and an up at the same point, 50 ms apart, on the uptime clock that
     * MotionEvent uses.
     */
    private fun MapView.tap(at: ScreenCoordinate) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
    }

    @Test
    fun laancWizardsMapDrawsA500mBoxAroundTheLocationInEditMode() {
        val intent = LaancComposeActivity.createIntent(app, 47.52, -122.21, AppSession.getUserHash(), "", 400)
        val wizard = Robolectric.buildActivity(LaancComposeActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(wizard)[AirspaceViewModel::class.java]
        // A closed GeoJSON ring repeats its first point, so four or more positions means a polygon
        // is in place.
        waitFor { vm.mapState.value.mapGeometryState.mapGeometry.geometry?.coordinates?.firstOrNull()?.size?.let { it >= 4 } == true }
        val ring = vm.mapState.value.mapGeometryState.mapGeometry.geometry!!.coordinates!![0]
        // The box is centred on the location and reaches about 500 m to each side.
        assertEquals(47.52, ring.map { it[1] }.average(), 1e-3)
        // Converts the latitude span to metres at about 111,320 m per degree: a span of 0.00898°
        // gives about 1000 m, and ±60 m is allowed.
        assertEquals(1000.0, (ring.maxOf { it[1] } - ring.minOf { it[1] }) * 111_320, 60.0)
        // Once drawn, the geometry is no longer waiting to be refreshed.
        assertTrue(!vm.mapState.value.mapGeometryState.refreshGeometry)
    }
}
