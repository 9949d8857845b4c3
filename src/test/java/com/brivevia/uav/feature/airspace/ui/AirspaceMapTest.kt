package com.brivevia.uav.feature.airspace.ui

import android.app.Application
import android.location.Location
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The airspace map over the Mapbox stand-in: marker mode, taps and the LAANC edit polygon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirspaceMapTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private var state by mutableStateOf(MapState())
    private val cameraReports = mutableListOf<Pair<Point, Double>>()

    private fun location(lat: Double, lng: Double) = Location("test").apply { latitude = lat; longitude = lng }

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    private fun show(initial: MapState): MapView {
        state = initial
        activity.setContent {
            AirspaceMap(
                modifier = Modifier.fillMaxSize(),
                isVisible = true,
                restoreCamera = false,
                mapState = state,
                onUpdateMapState = { state = it },
                onUpdateCamera = { point, zoom -> cameraReports += point to zoom },
                savedMapboxStyle = activity.getString(R.string.mapboxStyleNormalUrl),
            )
        }
        idle()
        return findMapView(activity.window.decorView)!!
    }

    private fun findMapView(v: View): MapView? = when (v) {
        is MapView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findMapView(v.getChildAt(it)) }
        else -> null
    }

    private fun MapView.tap(at: ScreenCoordinate) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        idle()
    }

    @Test
    fun markerModeCentresOnTheLocationAndATapRecentresThere() {
        val map = show(MapState(location = location(47.6, -122.3), zoom = 12.0)).getMapboxMap()
        assertEquals(47.6, map.cameraState.center.latitude(), 1e-6)
        assertEquals(12.0, map.cameraState.zoom, 1e-9)

        // A tap elsewhere moves the camera there and is reported with the point and the zoom.
        val target = map.pixelForCoordinate(Point.fromLngLat(-122.28, 47.61))
        findMapView(activity.window.decorView)!!.tap(target)
        val (point, zoom) = cameraReports.last()
        assertEquals(47.61, point.latitude(), 1e-4)
        assertEquals(-122.28, point.longitude(), 1e-4)
        assertEquals(12.0, zoom, 1e-9)
        assertEquals(47.61, map.cameraState.center.latitude(), 1e-4)
    }

    @Test
    fun laancEditModeDrawsA500mBoxAroundTheLocation() {
        show(
            MapState(
                location = location(47.52, -122.21),
                mapGeometryState = MapGeometryState(
                    geometryMode = MapGeometryState.GeometryMode.Edit,
                    geometryType = MapGeometryState.GeometryType.Laanc,
                    refreshGeometry = true,
                ),
            )
        )
        val ring = state.mapGeometryState.mapGeometry.geometry!!.coordinates!![0]
        assertTrue(ring.size >= 4)
        // The box is centred on the location and reaches about 500 m to each side.
        assertEquals(47.52, ring.map { it[1] }.average(), 1e-3)
        assertEquals(1000.0, (ring.maxOf { it[1] } - ring.minOf { it[1] }) * 111_320, 60.0)
        assertTrue(!state.mapGeometryState.refreshGeometry)
    }
}
