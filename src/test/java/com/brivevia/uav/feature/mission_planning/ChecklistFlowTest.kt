package com.brivevia.uav.feature.mission_planning

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.navigation.ChecklistNavigatorImpl
import com.brivevia.uav.app.navigation.ChecklistSubmitProviderImpl
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.feature.mission.loopUntil
import com.brivevia.uav.feature.mission.nextStarted
import com.brivevia.uav.feature.mission.repository
import com.brivevia.uav.feature.mission.waitFor
import com.brivevia.uav.feature.mission.waitForText
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The checklist flow and the completed-checklist screen, opened by the app's checklist navigator. */
@RunWith(RobolectricTestRunner::class)
class ChecklistFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = signInPilot()

    private fun checklists(mission: String) = runBlocking { repository.getMissionDetail(mission, "400") }.getOrThrow().data.checklists

    @Test
    fun `a mission's site checklist is filled and submitted, required fields first`() {
        // As the mission screens open a checklist by its form.
        ChecklistNavigatorImpl().openChecklistByHash(app, "frm13c9f4", "m2c8d4e6b1")
        val intent = nextStarted()
        ActivityScenario.launch<ChecklistFlowActivity>(intent).use { scenario ->
            lateinit var activity: ChecklistFlowActivity
            scenario.onActivity { activity = it }
            compose.waitForText("Launch point")
            // Save stays off while required answers are missing, so nothing can be submitted.
            compose.onAllNodesWithText("Save")[0].assertIsNotEnabled()
            compose.onAllNodesWithText("Save")[0].performClick()
            assertEquals("pending", checklists("m2c8d4e6b1").predeployment.single().status)

            compose.onAllNodes(isToggleable()).fetchSemanticsNodes().indices.forEach {
                compose.onAllNodes(isToggleable())[it].performClick()
            }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("North gate")
            compose.onAllNodesWithText("Save")[0].performClick()
            compose.waitFor { checklists("m2c8d4e6b1").predeployment.single().status == "completed" }

            val filed = checklists("m2c8d4e6b1").predeployment.single()
            assertEquals("North gate", filed.answers["303"])
            assertEquals("true", filed.answers["301"])
            // The submit time of the type is kept for the hub, and the flow closes.
            compose.waitFor { prefs.getUserPrefs().getLastPredeploymentSubmitTimestamp() > 0 }
            compose.waitFor { activity.isFinishing }
        }
    }

    @Test
    fun `the hub of the action menu leads through the type and the mission to the form`() {
        // The action menu's "Start a checklist".
        ChecklistFlowActivity.startHub(app)
        ActivityScenario.launch<ChecklistFlowActivity>(nextStarted()).use {
            compose.waitForText("Pre-deployment")
            compose.onAllNodesWithText("Pre-deployment")[0].performClick()
            // The organisation's one pre-deployment form is taken; the mission is picked from the recent ones.
            compose.waitForText("Solar farm thermal survey")
            compose.onAllNodesWithText("Solar farm thermal survey")[0].performClick()
            compose.waitForText("Launch point")
        }
    }

    @Test
    fun `the hub asks Android for precise location the first time, then goes on`() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ChecklistFlowActivity.startHub(app)
        ActivityScenario.launch<ChecklistFlowActivity>(nextStarted()).use { scenario ->
            compose.waitForText("Pre-deployment")
            compose.onAllNodesWithText("Pre-deployment")[0].performClick()
            // The app's own dialog asks for precise location; the pilot agrees, and Android's prompt is shown.
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                val asked = shadowOf(activity).lastRequestedPermission!!
                assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
                // The pilot taps Allow: the hub goes on to the missions.
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
            }
            compose.waitForText("Solar farm thermal survey")
        }
    }

    @Test
    fun `only the submission whose edit waits offline shows as pending`() {
        // An edit of submission 123 waits in the offline queue, as HttpCenter stores it.
        val queued = com.brivevia.uav.app.beans.request.OfflineRequest(2, backend.BackendStandIn.BASE_URL + "forms/submit/123", "{}", null)
        com.brivevia.uav.app.storage.ProviderFactory.getProvider(app, com.brivevia.uav.app.storage.ProviderKeys.Provider.AIRDATA)
            .save("user_requests", com.google.gson.Gson().toJson(listOf(queued)))
        val provider = ChecklistSubmitProviderImpl()
        assertEquals(true, runBlocking { provider.hasPendingOfflineSubmission("123") })
        assertEquals(false, runBlocking { provider.hasPendingOfflineSubmission("12") })
    }

    @Test
    fun `a completed risk assessment is edited and resubmitted`() {
        // The pilot's risk assessment of a mission, filed through the app's submit provider.
        val mission = "m9a1b3c5d7"
        // (Its answer comes back on the main looper, so the call runs aside while the looper turns.)
        var filed: Result<Unit>? = null
        CoroutineScope(Dispatchers.IO).launch {
            filed = ChecklistSubmitProviderImpl().submitChecklist(
                "14", mission,
                """{"form_id":"14","form_type":"4","ref_type":"3","mission":"$mission","form_field_401":"none","form_field_402":"g","form_field_403":"calm"}""",
            )
        }
        loopUntil { filed != null }
        filed!!.getOrThrow()
        // As the mission's checklists page opens it for review.
        ChecklistNavigatorImpl().openCompletedChecklist(app, checklists(mission).riskassessment.single(), mission)
        val intent = nextStarted()
        assertEquals(CompletedChecklistActivity::class.java.name, intent.component?.className)

        ActivityScenario.launch<CompletedChecklistActivity>(intent).use {
            compose.waitForText("Class G")
            compose.onAllNodesWithText("Edit")[0].performClick()
            compose.waitForText("Save")
            compose.onAllNodesWithText("None")[0].performClick()
            compose.onAllNodesWithText("Crowds nearby")[0].performClick()
            compose.onAllNodesWithText("Save")[0].performClick()
            compose.waitFor { checklists(mission).riskassessment.single().answers["401"] == "many" }
            // Shown read-only again with the new answer, which the server now holds.
            compose.waitForText("Crowds nearby")
        }
    }
}
