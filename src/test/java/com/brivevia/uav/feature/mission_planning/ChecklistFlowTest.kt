package com.brivevia.uav.feature.mission_planning

import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.core.common.models.MissionChecklistJson
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import com.brivevia.uav.feature.mission_planning.ui.screens.parseAnswers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The checklist flow and the completed-checklist screen, opened the way the app's checklist navigator opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlanningTestApp::class, sdk = [35])
class ChecklistFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = signIn()

    /** The intent an entry point started, taken off the application's started-activity list. */
    private fun startedIntent(start: () -> Unit): Intent {
        start()
        return shadowOf(testApp).nextStartedActivity
    }

    @Test
    fun `J18 a mission's site checklist is filled and submitted, required fields first`() {
        val intent = startedIntent { ChecklistFlowActivity.startForForm(testApp, "frm13c9f4", "m2c8d4e6b1", "Site check") }
        ActivityScenario.launch<ChecklistFlowActivity>(intent).use { scenario ->
            lateinit var activity: ChecklistFlowActivity
            scenario.onActivity { activity = it }
            compose.waitForText("Launch point")
            // Save stays off while required answers are missing, so nothing can be submitted.
            compose.onAllNodesWithText("Save")[0].assertIsNotEnabled()
            compose.onAllNodesWithText("Save")[0].performClick()
            assertTrue(testApp.checklists.submitted.isEmpty())

            compose.onAllNodes(isToggleable()).fetchSemanticsNodes().indices.forEach {
                compose.onAllNodes(isToggleable())[it].performClick()
            }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("North gate")
            compose.onAllNodesWithText("Save")[0].performClick()
            compose.waitUntil(15_000) { testApp.checklists.submitted.isNotEmpty() }

            val body = JSONObject(testApp.checklists.submitted.single())
            assertEquals("13", body.getString("form_id"))
            assertEquals("m2c8d4e6b1", body.getString("mission"))
            assertEquals("North gate", body.getString("form_field_303"))
            assertEquals("true", body.getString("form_field_301"))
            // The submit time of the type is kept for the hub, and the flow closes.
            compose.waitUntil(15_000) { testApp.prefs.getUserPrefs().getLastPredeploymentSubmitTimestamp() > 0 }
            compose.waitUntil(15_000) { activity.isFinishing }
        }
    }

    @Test
    fun `J19 a completed risk assessment is edited and resubmitted`() {
        // The pilot's risk assessment of a mission, as the mission screen hands it over.
        val mission = "m9a1b3c5d7"
        runBlocking {
            testApp.checklists.submitChecklist(
                "14", mission,
                """{"form_id":"14","form_type":"4","ref_type":"3","mission":"$mission","form_field_401":"none","form_field_402":"g","form_field_403":"calm"}""",
            ).getOrThrow()
        }
        val ref = runBlocking { testApp.missionRepository.getMissionDetail(mission, "400") }.getOrThrow()
            .data.checklists.riskassessment.single()
        val intent = startedIntent { CompletedChecklistActivity.start(testApp, MissionChecklistJson.encode(ref), mission) }

        ActivityScenario.launch<CompletedChecklistActivity>(intent).use {
            compose.waitForText("Class G")
            compose.onAllNodesWithText("Edit")[0].performClick()
            compose.waitForText("Save")
            compose.onAllNodesWithText("None")[0].performClick()
            compose.onAllNodesWithText("Crowds nearby")[0].performClick()
            compose.onAllNodesWithText("Save")[0].performClick()
            compose.waitUntil(15_000) { testApp.checklists.submitted.size == 2 }
            // Shown read-only again with the new answer, which the server now holds.
            compose.waitForText("Crowds nearby")
            val stored = MissionChecklistJson.decode(testApp.checklists.submission(ref.submissionId!!))!!
            assertEquals("many", stored.answers["401"])
            assertEquals("3", JSONObject(testApp.checklists.submitted.last()).getString("ref_type"))
            assertEquals("many", parseAnswers(testApp.checklists.submitted.last())["401"])
        }
    }
}
