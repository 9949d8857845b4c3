/*
 * Tests LAANC authorization requests through the airspace view model of a real main screen against
 * the test backend, signed in before each test. plan() opens the screen once, then sets the drawn
 * area and the request's type, start, duration and height. create() files a preview or a real
 * request and waits for either callback, returning the route on success and null on failure. The
 * height rules come from a grid allowing 100 ft at the drawn point, plus the CAL add-on that the
 * backend enables per account.
 */
package com.brivevia.uav.feature.airspace

import android.location.Location
import android.webkit.WebView
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.core.common.extensions.createPolygonBox
import com.brivevia.uav.core.common.extensions.toFeatureGeometry
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.brivevia.uav.feature.airspace.models.LaancType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The airspace advisory on the main screen's OK-to-fly Airspace tab, and the LAANC rules through
 * the main screen's airspace view model.
 */
@RunWith(RobolectricTestRunner::class)
class AirspaceViewModelTest {
    /**
     * Opened lazily by plan() or by the notice test, so two plan() calls in one test share one
     * screen.
     */
    private lateinit var main: MainComposeActivity
    private val vm get() = main.airspaceViewModel

    @Before
    fun setUp() {
        startBackend()
        signIn()
    }

    /** 3 km north of Renton, where the LAANC grid allows 100 ft; a 200 m box drawn around it. */
    private val nearRenton = Location("test").apply { latitude = 47.4931 + 0.027; longitude = -122.2158 }
    private val drawnArea = MapState(
        location = nearRenton,
        mapGeometryState = MapGeometryState(
            geometryMode = MapGeometryState.GeometryMode.Edit,
            geometryType = MapGeometryState.GeometryType.Laanc,
            mapGeometry = MapGeometry(geometry = createPolygonBox(nearRenton, 200.0).toFeatureGeometry()),
        ),
    )

    /**
     * Success and failure both set done, so the wait ends on either; the returned null marks a
     * refusal.
     */
    private fun create(preview: Boolean, cal: Boolean = false, reasons: Map<String, String> = emptyMap()): LaancRoute? {
        var done = false
        var route: LaancRoute? = null
        vm.createLaanc(true, preview, false, cal, "411", reasons, onSuccess = { route = it; done = true }, onFailure = { done = true })
        waitFor { done }
        return route
    }

    private fun plan(heightFt: Float, startInMs: Long = 3_600_000) {
        // Only on the first call: the screen is opened and the view model gets the session's user
        // hash.
        if (!::main.isInitialized) main = openMainScreen().also { it.airspaceViewModel.updateAuth(AppSession.getUserHash(), 0, "") }
        vm.updateMapState(drawnArea, "test")
        // The start is startInMs after now, one hour ahead by default; a negative value puts it in
        // the past.
        vm.updateLaancState(vm.laancState.value.copy(laancType = LaancType.Commercial, startTimeEpoch = System.currentTimeMillis() + startInMs,
            duration = Duration(hours = 1), height = heightFt, heightSet = true))
    }

    @Test
    fun heightAboveTheGridNeedsFurtherCoordinationWithTheCalAddOn() {
        // Without CAL the preview can't proceed and a submission is refused.
        plan(150f)
        // 150 ft exceeds the grid's 100 ft, so the preview answers NO and the real request fails.
        assertEquals("NO", create(preview = true)!!.canProceed)
        assertNull(create(preview = false))

        // With the add-on the reasons go along and the request waits for coordination.
        BackendStandIn.setCalAvailable("pilot@example.com", true)
        val withCal = create(preview = true, cal = true)!!
        assertEquals("YES", withCal.canProceed)
        assertNotNull(withCal.missionHash)
        // Filing goes through with the coordination reasons, and the answer's HTML reports the
        // request as pending.
        val filed = create(preview = false, cal = true, reasons = mapOf("fc_reason_1" to "Roof inspection"))!!
        assertTrue(filed.html!!.contains("pending"))
    }

    @Test
    fun requestsInThePastOrAbove400FtAreRefused() {
        // Starting an hour ago is refused even at 80 ft, under the grid's 100 ft.
        plan(80f, startInMs = -3_600_000)
        assertNull(create(preview = true))
        // 450 ft is above 400 ft, so it is refused despite a future start.
        plan(450f)
        assertNull(create(preview = true))
    }

    @Test
    fun laancNoticeComesOnlyThroughTheCallback() {
        main = openMainScreen()
        var notice: String? = null
        // The notice's HTML arrives in the success callback, and the test waits for either
        // callback to fire.
        vm.requestLaancNotice(true, "35", "411", onSuccess = { notice = it.html }, onFailure = { notice = "failed" })
        waitFor { notice != null }
        assertTrue(notice!!.contains("LAANC notice"))
    }
}
