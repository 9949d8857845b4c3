package com.brivevia.uav.feature.mission

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.brivevia.uav.feature.mission.data.MissionApprovalRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Asking for an approval, and an approver's decisions, from the mission's approval page. */
@RunWith(RobolectricTestRunner::class)
class MissionApprovalTest {
    /**
     * An empty rule: the activities come from ActivityScenario inside openMission, and each test
     * closes its scenario with use.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Reads the server's current detail through the app's repository, blocking; getOrThrow turns a
     * failed read into a test failure.
     */
    private fun mission(hash: String) = runBlocking { repository.getMissionDetail(hash, "400") }.getOrThrow().data

    private fun openApproval(title: String) = compose.openMission(title, "Upcoming").also {
        compose.waitForText("Approval")
        // The row is scrolled to and clicked through its semantics action, so a bar lying over it
        // cannot take the touch; also hands the scenario back for use.
        compose.onNodeWithText("Approval").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun pilotRequestsTheApproval() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        openApproval("Solar farm thermal survey").use {
            compose.waitForText("Request approval")
            // Only an enabled button matches, so the click fails at once if the request button is
            // still disabled.
            compose.onNode(hasText("Request approval") and isEnabled()).performScrollTo().performClick()
            compose.waitFor { mission("m2c8d4e6b1").status == "Pending Approval" }
            assertTrue(mission("m2c8d4e6b1").approval!!.requested)
        }
    }

    @Test
    fun approverMustGiveNotesToRejectThenRejectsAfterConfirming() {
        signIn("chief@example.com", "Chief#2024")
        setOnline(true)
        openApproval("Warehouse roof survey").use {
            compose.waitForText("Submit")
            compose.onNodeWithText("Reject").performScrollTo().performClick()
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            // Rejecting without notes stops at the validation message, and the next line confirms
            // nothing reached the server.
            compose.waitForText("Notes are required.")
            assertEquals("Pending Approval", mission("m9a1b3c5d7").status)

            // hasSetTextAction picks the page's text field; onNode fails if more than one field
            // matches.
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("Flight path crosses the school yard")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            // The confirmation dialog's Reject sends it.
            compose.waitForText("Reject mission?")
            // Reject is both the option and the dialog's button; requiring a dialog ancestor picks
            // the button.
            compose.onNode(hasText("Reject") and hasAnyAncestor(isDialog())).performClick()
            compose.waitFor { mission("m9a1b3c5d7").status == "Rejected" }
            assertEquals("Flight path crosses the school yard", mission("m9a1b3c5d7").approval!!.approvalHistory.first().notes)
        }
    }

    @Test
    fun approverAsksForInformation() {
        signIn("chief@example.com", "Chief#2024")
        setOnline(true)
        openApproval("Warehouse roof survey").use {
            compose.waitForText("Submit")
            compose.onNodeWithText("Request more info").performScrollTo().performClick()
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("Which launch point?")
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            // single() also asserts that the mission holds exactly one approval record.
            compose.waitFor { mission("m9a1b3c5d7").approval!!.records.single().status == "More info requested" }
            assertEquals("Pending Approval", mission("m9a1b3c5d7").status)
        }
    }

    @Test
    fun pilotProvidesTheInformationAnApproverAskedFor() {
        signIn("chief@example.com", "Chief#2024")
        // The approver's decision is sent straight through the repository as the approver's
        // account, so the pilot's page opens with the question already on it.
        runBlocking { repository.approveMission("m9a1b3c5d7", MissionApprovalRequest("4", "Which launch point?")) }.getOrThrow()
        signIn("pilot@example.com", "Flight#2024", resetBackend = false)
        setOnline(true)
        openApproval("Warehouse roof survey").use {
            compose.waitForText("Which launch point?")
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("North abutment, by the gate")
            // ignoreCase and onFirst allow for the label appearing in more than one node; only an
            // enabled one is clicked.
            compose.onAllNodes(hasText("Send update", ignoreCase = true) and isEnabled()).onFirst().performScrollTo().performClick()
            compose.waitFor { mission("m9a1b3c5d7").approval!!.records.single().status == "Pending" }
            assertEquals("North abutment, by the gate", mission("m9a1b3c5d7").approval!!.approvalHistory.first().notes)
        }
    }

    @Test
    fun eachTabKeepsItsOwnScrollPosition() {
        signIn("chief@example.com", "Chief#2024")
        setOnline(true)
        openApproval("Warehouse roof survey").use {
            compose.waitForText("Submit")
            compose.onNodeWithText("Submit").performScrollTo().assertIsDisplayed()
            // Over to the history tab and back: the action tab is still scrolled down to its buttons.
            compose.onNodeWithText("Approval History").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Approval Action").performClick()
            compose.waitForIdle()
            // No scroll here: the button is on screen only if the action tab kept its position
            // through the switch.
            compose.onNodeWithText("Submit").assertIsDisplayed()
        }
    }
}
