/*
 * Checks that addKmlGeometry turns a mission's KML string into map layers, point annotations and a
 * camera position on a MapView placed in an activity from the OpenedActivities rule. Each test
 * first loads the style and waits for its callback, then creates a point annotation manager, so
 * both exist before any geometry is added. It then launches addKmlGeometry on the main dispatcher
 * and waits for its completion callback. Afterwards it reads back the style's layer ids that start
 * with "kml-", the annotation count and the camera center.
 */
package com.brivevia.uav.core.common

import android.os.Looper
import androidx.activity.ComponentActivity
import com.brivevia.uav.core.common.extensions.addKmlGeometry
import com.brivevia.uav.core.common.states.MapState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.brivevia.uav.core.OpenedActivities
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Map helpers over the Mapbox stand-in: a mission's KML drawn on the map, as the mission map view does. */
@RunWith(RobolectricTestRunner::class)
class MapHelpersTest {
    @get:Rule
    val activities = OpenedActivities()

    /**
     * Polls for up to 60 seconds, idling the main looper each round so that posted callbacks such
     * as the style load and the coroutine's steps actually run; the final assertTrue fails the
     * test on timeout instead of letting it read unfinished state.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Robolectric's main looper is paused, so without idle() nothing would set the flags
            // and the loop would only end at the timeout.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun kmlIsParsedAndDrawn() {
        val activity = activities.open()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        val map = mapView.getMapboxMap()
        var styled = false
        map.loadStyleUri(activity.getString(R.string.mapboxStyleNormalUrl)) { styled = true }
        waitFor { styled }
        // Point placemarks end up in this manager; its annotation count is checked at the end.
        val points = mapView.annotations.createPointAnnotationManager()

        // A styled survey area (unfilled: outline only), an unstyled corridor and a launch point.
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
              <Style id="area"><LineStyle><color>ff0000ff</color><width>2</width></LineStyle><PolyStyle><fill>0</fill></PolyStyle></Style>
              <Placemark><name>Area</name><styleUrl>#area</styleUrl><Polygon><outerBoundaryIs><LinearRing>
                <coordinates>-105.0,40.0,0 -104.99,40.0,0 -104.99,40.01,0 -105.0,40.0,0</coordinates>
              </LinearRing></outerBoundaryIs></Polygon></Placemark>
              <Placemark><name>Corridor</name><LineString><coordinates>-105.0,40.0,0 -104.99,40.01,0</coordinates></LineString></Placemark>
              <Placemark><name>Launch</name><Point><coordinates>-104.995,40.005,0</coordinates></Point></Placemark>
            </Document></kml>"""
        var done = false
        // The coroutine only runs while waitFor idles the main looper; the last lambda sets done
        // once drawing has finished.
        CoroutineScope(Dispatchers.Main).launch {
            map.addKmlGeometry(activity, MapState(kmlString = kml), "kml", points, mapView, {}) { done = true }
        }
        waitFor { done }

        val layers = map.style!!.styleLayers.map { it.id }.filter { it.startsWith("kml-") }
        // The unfilled area gets its outline only; the corridor is a line.
        assertEquals(2, layers.count { it.endsWith("-line") })
        // The area's PolyStyle has fill 0, so it gets no fill layer; the two line layers are the
        // area outline and the corridor.
        assertEquals(0, layers.count { it.endsWith("-fill") })
        // Only the Launch placemark is a Point, so exactly one annotation is expected.
        assertEquals(1, points.annotations.size)
        // The camera shows all features.
        assertEquals(40.005, map.cameraState.center.latitude(), 1e-3)
        assertEquals(-104.995, map.cameraState.center.longitude(), 1e-3)
    }

    @Test
    fun kmlPolygonWithAHoleKeepsItsOuterBoundary() {
        val activity = activities.open()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        val map = mapView.getMapboxMap()
        var styled = false
        map.loadStyleUri(activity.getString(R.string.mapboxStyleNormalUrl)) { styled = true }
        waitFor { styled }
        val points = mapView.annotations.createPointAnnotationManager()

        // A survey area with a small no-fly hole in its north-east corner.
        val kml = """<?xml version="1.0" encoding="UTF-8"?>
            <kml xmlns="http://www.opengis.net/kml/2.2"><Document>
              <Placemark><name>Area</name><Polygon>
                <outerBoundaryIs><LinearRing><coordinates>-105.0,40.0,0 -104.98,40.0,0 -104.98,40.02,0 -105.0,40.02,0 -105.0,40.0,0</coordinates></LinearRing></outerBoundaryIs>
                <innerBoundaryIs><LinearRing><coordinates>-104.985,40.015,0 -104.982,40.015,0 -104.982,40.018,0 -104.985,40.015,0</coordinates></LinearRing></innerBoundaryIs>
              </Polygon></Placemark>
            </Document></kml>"""
        var done = false
        CoroutineScope(Dispatchers.Main).launch {
            map.addKmlGeometry(activity, MapState(kmlString = kml), "kml", points, mapView, {}) { done = true }
        }
        waitFor { done }

        // The camera shows the whole area, not the hole.
        assertEquals(40.01, map.cameraState.center.latitude(), 1e-3)
        // The outer ring spans longitude -105.0 to -104.98 and latitude 40.0 to 40.02, giving the
        // center (-104.99, 40.01); the hole alone would give about (-104.9835, 40.0165), which is
        // outside the 1e-3 tolerance.
        assertEquals(-104.99, map.cameraState.center.longitude(), 1e-3)
    }
}
