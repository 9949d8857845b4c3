package com.brivevia.uav.feature.mission_planning

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.feature.mission.loopUntil
import com.brivevia.uav.feature.mission.nextStarted
import com.brivevia.uav.feature.mission.openMissionsTab
import com.brivevia.uav.feature.mission.repository
import com.brivevia.uav.feature.mission.tap
import com.brivevia.uav.feature.mission.userId
import com.brivevia.uav.feature.mission.waitForText
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.screens.isFinishReady
import com.brivevia.uav.feature.mission_planning.ui.screens.pendingActionCount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plan-a-mission wizard, from the missions tab's add button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MissionPlanWizardTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = signInPilot()

    /**
     * The wizard as the action menu's "plan a mission" opens it, and its view model (the
     * activity's): the first preview creates the server draft and brings the configured steps.
     */
    private fun <T> withWizard(block: (MissionPlanViewModel) -> T): T =
        ActivityScenario.launch<MissionPlanComposeActivity>(Intent(app, MissionPlanComposeActivity::class.java)).use { scenario ->
            lateinit var vm: MissionPlanViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[MissionPlanViewModel::class.java] }
            loopUntil { vm.state.value.missionHash != null && !vm.state.value.isSyncingPreview }
            block(vm)
        }

    @Test
    fun `the wizard opened from the missions tab finishes into the new mission`() {
        compose.openMissionsTab().use {
            compose.waitForText("Pipeline corridor patrol")
            // The add button lies under the bottom bar's corner on the small test screen: its click is performed as its action.
            compose.onNodeWithContentDescription("Add Mission").performSemanticsAction(SemanticsActions.OnClick)
        }
        val wizard = nextStarted()
        assertEquals(MissionPlanComposeActivity::class.java.name, wizard.component?.className)
        ActivityScenario.launch<MissionPlanComposeActivity>(wizard).use { scenario ->
            lateinit var activity: MissionPlanComposeActivity
            scenario.onActivity { activity = it }
            compose.waitForText("Participants")
            compose.onAllNodesWithText("Details")[0].performClick()
            compose.waitForText("Mission title")
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Bridge inspection")
            // Back returns to the overview; leaving the step saves it and syncs the draft.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The organisation requires the risk assessment: its defaults are saved on its step and held.
            compose.waitForText("Bridge inspection")
            compose.onAllNodesWithText("Risk assessment")[0].performScrollTo().tap()
            compose.waitForText("Below 10 kt")
            compose.onAllNodesWithText("Save")[0].performScrollTo().tap()
            compose.waitForText("Saved")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(60_000) {
                runCatching { compose.onAllNodesWithText("Finish")[0].assertIsEnabled() }.isSuccess
            }
            compose.onAllNodesWithText("Finish")[0].performClick()
            loopUntil { activity.isFinishing }

            val opened = nextStarted()
            assertEquals(MissionComposeActivity::class.java.name, opened.component?.className)
            val hash = opened.getStringExtra("extra_mission_hash")!!
            val detail = runBlocking { repository.getMissionDetail(hash, "400") }.getOrThrow()
            assertEquals("Bridge inspection", detail.data.title)
            // The held risk assessment was filed against the new mission.
            assertEquals("none", detail.data.checklists.riskassessment.single().answers["401"])
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertNull(runBlocking { planDao.getForUser(userId) })
        }
    }

    @Test
    fun `finalize refused by the server keeps the draft and reports why`() = withWizard { vm ->
        // No title yet: the server refuses, the error is shown and the draft stays for a retry.
        vm.finalize(skipLaanc = true)
        loopUntil { !vm.state.value.isFinalizing && vm.state.value.finalizeError != null }
        assertTrue(vm.state.value.finalizeError!!.contains("title"))
        assertNotNull(runBlocking { planDao.getForUser(userId) })
    }

    @Test
    fun `a preview equal to the last one sent is not sent again`() = withWizard { vm ->
        vm.refreshFromServer()
        loopUntil { !vm.state.value.isSyncingPreview }
        // Nothing changed since: the same body is skipped, so no sync starts.
        vm.refreshFromServer()
        assertFalse(vm.state.value.isSyncingPreview)
        // An edited step goes out on leaving it.
        vm.setDetails(MissionPlanPreviewResponse.Details(title = "Roof survey"))
        vm.syncOnStepExit("details")
        assertTrue(vm.state.value.isSyncingPreview)
        loopUntil { !vm.state.value.isSyncingPreview }
        assertTrue("details" !in vm.state.value.dirtyStepIds)
        assertEquals("Roof survey", vm.state.value.details?.title)
    }

    @Test
    fun `required steps block finishing until they are done`() = withWizard { vm ->
        assertTrue(vm.isStepBlocked(MissionPlanStep.DETAILS))
        assertFalse(vm.isStepBlocked(MissionPlanStep.EQUIPMENT))
        assertFalse(isFinishReady(vm.state.value))
        val before = pendingActionCount(vm.state.value)

        vm.setDetails(MissionPlanPreviewResponse.Details(title = "Tower check"))
        assertFalse(vm.isStepBlocked(MissionPlanStep.DETAILS))
        assertEquals(before - 1, pendingActionCount(vm.state.value))
        // A blank title does not count.
        vm.setDetails(MissionPlanPreviewResponse.Details(title = "  "))
        assertTrue(vm.isStepBlocked(MissionPlanStep.DETAILS))
    }
}
