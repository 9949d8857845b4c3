package com.brivevia.uav.feature.airspace

import android.os.SystemClock
import android.view.MotionEvent
import backend.BackendStandIn
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The live traffic on the OK-to-fly map (its own class: a second main screen in one JVM never shows its map).
 */
@RunWith(RobolectricTestRunner::class)
class OkToFlyTrafficTest {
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

    /** The features the traffic layer drew into the map's GeoJSON source [id]. */
    private fun MapView.drawn(id: String) =
        (getMapboxMap().getStyle()?.styleSourceObject(id) as? GeoJsonSource)?.features.orEmpty()

    private fun MapView.drawnIds(id: String) = drawn(id).map { it.getStringProperty("id") }

    @Test
    fun okToFlyMapDrawsAircraftInViewAndDronesAndATapOpensTheCallout() {
        // The seed's Seattle airliner holds near the device: at its 250 kt it would cross the
        // zoomed-in view within seconds of the stand-in's reset.
        BackendStandIn.holdAircraftAt("a1b2c3", 47.524, -122.306)
        val main = openMainScreen(47.52, -122.3)
        main.locate(47.52, -122.3)
        waitFor { main.nodes().isNotEmpty() && main.window.decorView.find<MapView>() != null }
        val view = main.window.decorView.find<MapView>()!!
        val repo = main.trafficViewModel.layerController.repository
        // Drawn: the aircraft in view (not the Denver airliner) and the drones of their own feed.
        waitFor { "a1b2c3" in view.drawnIds("airdata_adsb") && view.drawnIds("airdata_drones").isNotEmpty() }
        assertFalse("abc123" in view.drawnIds("airdata_adsb"))
        assertTrue(repo.drones.value.values.all { it.isDrone })

        // A tap on the aircraft selects it: the callout shows it, its photo and trail load.
        val at = view.drawn("airdata_adsb").first { it.getStringProperty("id") == "a1b2c3" }.geometry() as Point
        view.tap(view.getMapboxMap().pixelForCoordinate(at))
        waitFor { main.hasText("ASA331") && repo.photos.value["a1b2c3"] != null && (repo.trails.value["a1b2c3"]?.isNotEmpty() == true) }
        assertEquals("© Stand-in Photos", repo.photos.value.getValue("a1b2c3")!!.credit)
        // Follow in the callout follows it and closes the callout.
        main.click("Follow", within = "ASA331")
        waitFor { repo.followedId.value == "a1b2c3" && repo.selectedId.value == null }
    }
}
