package com.brivevia.uav.feature.airspace.ui.laanc

import android.app.Application
import android.content.pm.ActivityInfo
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.states.MapState
import com.brivevia.uav.feature.airspace.TestSession
import com.brivevia.uav.feature.airspace.airspaceViewModel
import com.brivevia.uav.feature.airspace.models.LaancType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The LAANC wizard: defaults from the airspace, Next creates the preview, the page's Submit files it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaancFlowScreenTest {
    val compose = createAndroidComposeRule<ComponentActivity>()

    /** The host activity of the test, declared as the ui-test manifest would. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = ComponentActivity::class.java.name
                packageName = app.packageName
            })
        }
    }).around(compose)
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var hash: String

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        hash = BackendStandIn.createSession("pilot@example.com")
    }

    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun parametersThenPreviewThenSubmitFilesTheRequest() {
        val vm = airspaceViewModel(app, TestSession(hash)).apply { updateAuth(hash, 0, "") }
        // 3 km north of Renton: the LAANC grid allows 100 ft there.
        vm.updateMapState(MapState(location = Location("test").apply { latitude = 47.5201; longitude = -122.2158 }), "test")
        var exited = false
        compose.setContent {
            val mapState by vm.mapState.collectAsStateWithLifecycle()
            val laancState by vm.laancState.collectAsStateWithLifecycle()
            val airspaceState by vm.airspaceState.collectAsStateWithLifecycle()
            LaancFlowScreen(
                airspaceViewModel = vm, mapState = mapState, laancState = laancState, airspaceState = airspaceState,
                mapStatePaused = false, isOnline = true, isCalAvailable = false, userHash = hash,
                savedMapboxStyle = app.getString(R.string.mapboxStyleNormalUrl), onMapboxStyleChanged = {}, onExit = { exited = true },
            )
        }
        // Defaults: recreational, starting about five minutes from now, as high as the grid allows.
        compose.waitUntil(15_000) { vm.laancState.value.height == 100f }
        val state = vm.laancState.value
        assertEquals(LaancType.Recreational, state.laancType)
        assertTrue(state.startTimeEpoch!! - System.currentTimeMillis() in 240_000..300_000)

        // The label is translated through the app's catalogue ("Next"; the resource key without one).
        compose.onNode(hasText("next", substring = true, ignoreCase = true) and hasClickAction()).performScrollTo().performClick()
        compose.waitUntil(15_000) { vm.laancState.value.laancRoute.missionHash != null && findWebView(compose.activity.window.decorView) != null }
        val missionHash = vm.laancState.value.laancRoute.missionHash!!
        assertEquals("YES", vm.laancState.value.laancRoute.canProceed)

        // "Submit to FAA" hands the page's reasons to Mobile.submitLaanc.
        val mobile = shadowOf(findWebView(compose.activity.window.decorView)!!).getJavascriptInterface("Mobile")
        mobile.javaClass.getMethod("submitLaanc", String::class.java, Boolean::class.javaPrimitiveType).invoke(mobile, "{}", false)
        compose.waitUntil(15_000) { exited }

        val recent = CompletableFuture<Unit>()
        vm.requestRecentLaanc(true, false, "35", "411") { recent.complete(Unit) }
        recent.get(10, TimeUnit.SECONDS)
        val filed = vm.laancMissionState.value.requests.single { it.missionHash == missionHash }
        assertEquals("Approved", filed.status)
        assertEquals(100f, filed.laancHeight)
        assertEquals("44809", filed.laancType)
    }
}
