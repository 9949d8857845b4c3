package com.brivevia.uav.feature.mission_planning

import com.brivevia.uav.feature.mission.data.MissionDetailResponse
import com.brivevia.uav.feature.mission_planning.api.MissionPlanPreviewResponse
import com.brivevia.uav.feature.mission_planning.model.MissionPlanStep
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import com.brivevia.uav.feature.mission_planning.ui.screens.buildSubmissionBody
import com.brivevia.uav.feature.mission_planning.ui.screens.isFinishReady
import com.brivevia.uav.feature.mission_planning.ui.screens.pendingActionCount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plan-a-mission wizard's view model as MissionPlanComposeActivity gets it from its Hilt
 * factory, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlanningTestApp::class, sdk = [35])
class MissionPlanWizardTest {

    @Before
    fun setUp() = signIn()

    /** Opens the wizard: the first preview creates the server draft and brings the configured steps. */
    private fun openWizard(): MissionPlanViewModel {
        val vm = testApp.newPlanViewModel()
        awaitUntil { vm.state.value.missionHash != null && !vm.state.value.isSyncingPreview }
        return vm
    }

    @Test
    fun `J17 plan is finalized with its held risk assessment and the local draft is dropped`() {
        val vm = openWizard()
        val hash = vm.state.value.missionHash!!
        assertEquals(7, vm.state.value.configuredSteps.size)
        vm.setDetails(MissionPlanPreviewResponse.Details(title = "Bridge inspection"))
        // The risk assessment is filled on its step and held until the mission exists.
        vm.loadChecklists()
        awaitUntil { vm.state.value.checklistSelections.values.contains("14") }
        val schema = runBlocking { testApp.checklists.getFormSchema("14") }!!
        val body = buildSubmissionBody(testApp, schema, "14", hash, mapOf("401" to "few", "402" to "g", "403" to "calm"))
        vm.holdChecklistResponse("14", body)

        var finalized: MissionDetailResponse? = null
        vm.onFinalizeSuccessHook = { finalized = it }
        vm.finalize(skipLaanc = true)
        awaitUntil { finalized != null }

        assertEquals(hash, finalized!!.data.missionHash)
        assertEquals("Bridge inspection", finalized!!.data.title)
        val detail = runBlocking { testApp.missionRepository.getMissionDetail(hash, "400") }.getOrThrow()
        val risk = detail.data.checklists.riskassessment.single()
        assertNotNull(risk.submissionId)
        assertEquals("few", risk.answers["401"])
        assertNull(runBlocking { testApp.planDao.getForUser("1001") })
    }

    @Test
    fun `finalize refused by the server keeps the draft and reports why`() {
        val vm = openWizard()
        // No title yet: the server refuses, the error is shown and the draft stays for a retry.
        vm.finalize(skipLaanc = true)
        awaitUntil { !vm.state.value.isFinalizing && vm.state.value.finalizeError != null }
        assertTrue(vm.state.value.finalizeError!!.contains("title"))
        assertNotNull(runBlocking { testApp.planDao.getForUser("1001") })
    }

    @Test
    fun `a preview equal to the last one sent is not sent again`() {
        val vm = openWizard()
        vm.refreshFromServer()
        awaitUntil { !vm.state.value.isSyncingPreview }
        // Nothing changed since: the same body is skipped, so no sync starts.
        vm.refreshFromServer()
        assertFalse(vm.state.value.isSyncingPreview)
        // An edited step goes out on leaving it.
        vm.setDetails(MissionPlanPreviewResponse.Details(title = "Roof survey"))
        vm.syncOnStepExit("details")
        assertTrue(vm.state.value.isSyncingPreview)
        awaitUntil { !vm.state.value.isSyncingPreview }
        assertTrue("details" !in vm.state.value.dirtyStepIds)
        assertEquals("Roof survey", vm.state.value.details?.title)
    }

    @Test
    fun `required steps block finishing until they are done`() {
        val vm = openWizard()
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
