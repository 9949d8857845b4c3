package com.brivevia.uav.feature.equipment

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.core.common.ui.WebViewComposeActivity
import com.brivevia.uav.core.designsystem.ui.theme.AirDataTheme
import com.brivevia.uav.feature.equipment.models.EquipmentTab
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentDetailScreen
import com.brivevia.uav.feature.equipment.ui.screen.EquipmentScreen
import com.brivevia.uav.feature.equipment.ui.viewmodel.EquipmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The equipment tab's two screens as the app's EquipmentAnimatedContent shows them, over the real
 * view model: the list, a tap into the detail, and Manage opening the item's page, with the
 * detail reloaded on return.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EquipmentScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun root(activity: ComponentActivity): RootForTest {
        fun find(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Robolectric never draws the window, and Compose lays out a changed list on draw: lay out pending
        // changes first, as the Compose test rule does (else the list may stay as first laid out).
        val root = root(activity).apply { measureAndLayoutForTest() }
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    private fun texts(activity: ComponentActivity) =
        nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun click(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.contains(SemanticsActions.OnClick) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun listShowsTheOperationalDronesAndATapOpensTheDetailWhoseManageOpensTheItemsPage() {
        BackendStandIn.start()
        BackendStandIn.reset()
        val hash = BackendStandIn.createSession("pilot@example.com")
        val graph = TestGraph(app, TestSession(hash))
        val vm = EquipmentViewModel(graph.equipmentRepository)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AirDataTheme(false) {
                val detailId = remember { mutableStateOf<String?>(null) }
                val drones by vm.drones.collectAsState()
                val batteries by vm.batteries.collectAsState()
                val selectedTab by vm.selectedTab.collectAsState()
                val isLoading by vm.isLoading.collectAsState()
                val id = detailId.value
                if (id != null) {
                    EquipmentDetailScreen(id, EquipmentTab.DRONES, vm, onBack = { detailId.value = null })
                } else {
                    EquipmentScreen(
                        drones = drones, batteries = batteries, selectedTab = selectedTab, onTabSelected = vm::setTab,
                        dronesFilterOptions = vm.filterOptions.collectAsState().value,
                        droneLeftPickerOptions = vm.droneFilterOptions.collectAsState().value,
                        batteryLeftPickerOptions = vm.batteryFilterOptions.collectAsState().value,
                        onFilterOptionsChange = vm::setFilterOptions, isLoading = isLoading, onRefresh = vm::refresh,
                        onEquipmentClick = { detailId.value = it },
                    )
                }
            }
        }
        waitFor { "Mavic 3E #1" in texts(activity) }
        assertTrue("EVO II Pro" in texts(activity))

        click(activity, "Mavic 3E #1")
        waitFor { "Mavic 3 Enterprise" in texts(activity) }
        val detail = texts(activity)
        assertTrue("M3E-0001" in detail)
        assertFalse("EVO II Pro" in detail)

        click(activity, "Manage")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewComposeActivity::class.java.name, started.component!!.className)
        assertEquals("http://127.0.0.1:18080/equipment/drone/2101", started.getStringExtra("extra_html_content_or_url"))
        assertEquals("Mavic 3E #1", started.getStringExtra("extra_title"))

        // The pilot grounds the drone on that page; back in the app the detail shows it.
        val form = okhttp3.FormBody.Builder().add("airworthiness", "Grounded").add("operational", "1").build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(started.getStringExtra("extra_html_content_or_url")!!)
            .header("Authorization", okhttp3.Credentials.basic(hash, "")).post(form).build()).execute().use { assertTrue(it.body!!.string().contains("Saved.")) }
        shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_CANCELED, null)
        waitFor { "Grounded" in texts(activity) }
    }
}
