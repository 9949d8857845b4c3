package com.brivevia.uav.feature.mission

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import backend.BackendStandIn
import com.brivevia.uav.feature.mission.data.MissionApprovalRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J15: asking for an approval, and an approver's decisions, from the mission's approval page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MissionTestApp::class)
class MissionApprovalTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun mission(hash: String) = runBlocking { testApp.repository.getMissionDetail(hash, "400") }.getOrThrow().data

    private fun openApproval(hash: String) {
        compose.waitForText("Approval")
        compose.onNodeWithText("Approval").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun pilotRequestsTheApproval() {
        signIn("pilot@example.com", "1001")
        setOnline(true)
        launchMissions("m2c8d4e6b1").use {
            openApproval("m2c8d4e6b1")
            compose.waitForText("Request approval")
            compose.onNode(hasText("Request approval") and isEnabled()).performScrollTo().performClick()
            compose.waitFor { mission("m2c8d4e6b1").status == "Pending Approval" }
            assertTrue(mission("m2c8d4e6b1").approval!!.requested)
        }
    }

    @Test
    fun approverMustGiveNotesToRejectThenRejectsAfterConfirming() {
        signIn("chief@example.com", "1003")
        setOnline(true)
        launchMissions("m9a1b3c5d7").use {
            openApproval("m9a1b3c5d7")
            compose.waitForText("Submit")
            compose.onNodeWithText("Reject").performScrollTo().performClick()
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            compose.waitForText("Notes are required.")
            assertEquals("Pending Approval", mission("m9a1b3c5d7").status)

            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("Flight path crosses the school yard")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            // The confirmation dialog's Reject sends it.
            compose.waitForText("Reject mission?")
            compose.onNode(hasText("Reject") and hasAnyAncestor(isDialog())).performClick()
            compose.waitFor { mission("m9a1b3c5d7").status == "Rejected" }
            assertEquals("Flight path crosses the school yard", mission("m9a1b3c5d7").approval!!.approvalHistory.first().notes)
        }
    }

    @Test
    fun approverAsksForInformation() {
        signIn("chief@example.com", "1003")
        setOnline(true)
        launchMissions("m9a1b3c5d7").use {
            openApproval("m9a1b3c5d7")
            compose.waitForText("Submit")
            compose.onNodeWithText("Request more info").performScrollTo().performClick()
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("Which launch point?")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            compose.waitFor { mission("m9a1b3c5d7").approval!!.records.single().status == "More info requested" }
            assertEquals("Pending Approval", mission("m9a1b3c5d7").status)
        }
    }

    @Test
    fun pilotProvidesTheInformationAnApproverAskedFor() {
        signIn("chief@example.com", "1003")
        runBlocking { testApp.repository.approveMission("m9a1b3c5d7", MissionApprovalRequest("4", "Which launch point?")) }.getOrThrow()
        BackendStandIn.setUserPlan("pilot@example.com", true, false)
        testApp.session.userHash = BackendStandIn.createSession("pilot@example.com")
        testApp.session.uniqueId = "1001"
        testApp.requestInterceptor.userHash = testApp.session.userHash
        setOnline(true)
        launchMissions("m9a1b3c5d7").use {
            openApproval("m9a1b3c5d7")
            compose.waitForText("Which launch point?")
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("North abutment, by the gate")
            compose.onAllNodes(hasText("Send update", ignoreCase = true) and isEnabled()).onFirst().performScrollTo().performClick()
            compose.waitFor { mission("m9a1b3c5d7").approval!!.records.single().status == "Pending" }
            assertEquals("North abutment, by the gate", mission("m9a1b3c5d7").approval!!.approvalHistory.first().notes)
        }
    }
}
