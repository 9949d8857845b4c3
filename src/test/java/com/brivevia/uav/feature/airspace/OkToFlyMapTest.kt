package com.brivevia.uav.feature.airspace

import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The OK-to-fly map at the device's location (marker mode) over the Mapbox stand-in; its live traffic: OkToFlyTrafficTest. */
@RunWith(RobolectricTestRunner::class)
class OkToFlyMapTest {
    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    private fun MapView.tap(at: ScreenCoordinate) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
    }

    @Test
    fun okToFlyMapCentresOnTheDeviceAndATapMovesTheMarkerThere() {
        val main = openMainScreen(47.6, -122.3)
        main.locate(47.6, -122.3)
        // The map view shows once its style has loaded (laid out: Robolectric never draws).
        waitFor { main.nodes().isNotEmpty() && main.window.decorView.find<MapView>() != null }
        val view = main.window.decorView.find<MapView>()!!
        val map = view.getMapboxMap()
        waitFor { kotlin.math.abs(map.cameraState.center.latitude() - 47.6) < 1e-4 }
        assertEquals(13.5, map.cameraState.zoom, 1e-6)

        // A tap where no traffic is drawn moves the camera there, keeping the zoom.
        view.tap(map.pixelForCoordinate(Point.fromLngLat(-122.29, 47.605)))
        waitFor { kotlin.math.abs(map.cameraState.center.latitude() - 47.605) < 1e-4 }
        assertEquals(-122.29, map.cameraState.center.longitude(), 1e-4)
        assertEquals(13.5, map.cameraState.zoom, 1e-6)
    }
}
