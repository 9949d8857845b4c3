package com.brivevia.uav.feature.airspace

import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.core.common.extensions.createPolygonBox
import com.brivevia.uav.core.common.extensions.toFeatureGeometry
import com.brivevia.uav.core.common.models.Duration
import com.brivevia.uav.core.common.models.MapGeometry
import com.brivevia.uav.core.common.states.MapGeometryState
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.models.AirspaceState
import com.brivevia.uav.feature.airspace.models.AirspaceStatus
import com.brivevia.uav.feature.airspace.models.LaancRoute
import com.brivevia.uav.feature.airspace.models.LaancType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Airspace advisory, LAANC create/submit and the recent LAANC list through AirspaceViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirspaceViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var hash: String

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        hash = BackendStandIn.createSession("pilot@example.com")
    }

    private fun vm(cal: Boolean = false) = airspaceViewModel(app, TestSession(hash, cal)).apply { updateAuth(hash, 0, "") }

    private fun <T> CompletableFuture<T>.await(): T = get(10, TimeUnit.SECONDS)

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

    @Test
    fun advisoryForADrawnAreaNearAnAirport() {
        val vm = vm()
        val done = CompletableFuture<AirspaceState>()
        vm.requestAirspace("test", true, drawnArea, onSuccess = { done.complete(it) }, onApiError = { done.completeExceptionally(AssertionError(it.error)) })
        val state = done.await()
        assertEquals(AirspaceState.AuthOption.FurtherCoordination, state.auth_option)
        assertEquals("100", state.max_AA_altitude_permissible)
        assertEquals(AirspaceStatus.Level.ActionRequired, state.airspace_status?.level)
        assertTrue(state.html.contains("Renton"))
        assertEquals(state, vm.airspaceState.value)
        // The coordinates stay pending until the caller confirms them.
        assertTrue(vm.isAirspaceLoadedForLocation(drawnArea.location.latitude, drawnArea.location.longitude))
    }

    private fun AirspaceViewModel.create(preview: Boolean, cal: Boolean = false, reasons: Map<String, String> = emptyMap()): LaancRoute? {
        val done = CompletableFuture<LaancRoute?>()
        createLaanc(true, preview, false, cal, "411", reasons, onSuccess = { done.complete(it) }, onFailure = { done.complete(null) })
        return done.await()
    }

    private fun AirspaceViewModel.plan(heightFt: Float, startInMs: Long = 3_600_000) {
        updateMapState(drawnArea, "test")
        updateLaancState(laancState.value.copy(laancType = LaancType.Commercial, startTimeEpoch = System.currentTimeMillis() + startInMs,
            duration = Duration(hours = 1), height = heightFt, heightSet = true))
    }

    @Test
    fun laancPreviewThenSubmitFilesAnApprovedRequestThatTheRecentListShows() {
        val vm = vm()
        vm.plan(80f)
        val preview = vm.create(preview = true)!!
        assertEquals("YES", preview.canProceed)
        assertNotNull(preview.missionHash)
        assertEquals(preview, vm.laancState.value.laancRoute)

        val filed = vm.create(preview = false)!!
        assertEquals(preview.missionHash, filed.missionHash)
        assertTrue(filed.html!!.contains("approved"))

        val list = CompletableFuture<Unit>()
        vm.requestRecentLaanc(true, false, "35", "411") { list.complete(Unit) }
        list.await()
        val mine = vm.laancMissionState.value.requests.single { it.missionHash == filed.missionHash }
        assertEquals("Approved", mine.status)
        assertEquals(60, mine.durationInMinutes)
        assertEquals("107", mine.laancType)
    }

    @Test
    fun heightAboveTheGridNeedsFurtherCoordinationWithTheCalAddOn() {
        // Without CAL the preview can't proceed and a submission is refused.
        val vm = vm()
        vm.plan(150f)
        assertEquals("NO", vm.create(preview = true)!!.canProceed)
        assertNull(vm.create(preview = false))

        // With the add-on the reasons go along and the request waits for coordination.
        BackendStandIn.setCalAvailable("pilot@example.com", true)
        val withCal = vm(cal = true)
        withCal.plan(150f)
        assertEquals("YES", withCal.create(preview = true, cal = true)!!.canProceed)
        val filed = withCal.create(preview = false, cal = true, reasons = mapOf("fc_reason_1" to "Roof inspection"))!!
        assertTrue(filed.html!!.contains("pending"))
    }

    @Test
    fun requestsInThePastOrAbove400FtAreRefused() {
        val vm = vm()
        vm.plan(80f, startInMs = -3_600_000)
        assertNull(vm.create(preview = true))
        vm.plan(450f)
        assertNull(vm.create(preview = true))
    }

    @Test
    fun laancNoticeComesOnlyThroughTheCallback() {
        val vm = vm()
        val notice = CompletableFuture<String>()
        vm.requestLaancNotice(true, "35", "411", onSuccess = { notice.complete(it.html) }, onFailure = { notice.complete(null) })
        assertTrue(notice.await().contains("LAANC notice"))
    }
}
