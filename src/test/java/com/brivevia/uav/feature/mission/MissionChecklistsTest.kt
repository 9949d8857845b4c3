package com.brivevia.uav.feature.mission

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.core.common.models.MissionChecklistJson
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.CompletedChecklistActivity
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mission's checklists, opened for review, and its next steps. */
@RunWith(RobolectricTestRunner::class)
class MissionChecklistsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
    }

    private fun back(scenario: ActivityScenario<MissionComposeActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    // The control bar lies over the bottom of the overview, so the row's click is performed as
    // its semantics action rather than as a touch at its centre.
    private fun openSubPage(label: String) {
        compose.waitForText(label)
        compose.onNodeWithText(label).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun checklistsOpenForReviewAndStartTheNextSteps() {
        compose.openMission("Route 9 bridge inspection", "Upcoming").use { scenario ->
            openSubPage("Checklists")
            compose.waitForText("Site pre-deployment")
            // Review: the app's checklist navigator opens the completed checklist.
            compose.onNodeWithText("Site pre-deployment").performClick()
            val review = nextStarted()
            assertEquals(CompletedChecklistActivity::class.java.name, review.component?.className)
            assertEquals("m7f3a91c2e", review.getStringExtra(CompletedChecklistActivity.EXTRA_MISSION_HASH))
            assertEquals("Site pre-deployment", MissionChecklistJson.decode(review.getStringExtra(CompletedChecklistActivity.EXTRA_CHECKLIST_JSON)!!)!!.name)
            // Next steps: the checklist flow for the pre-deployment and risk assessment types.
            compose.onNodeWithContentDescription("Create checklist").performClick()
            val flow = nextStarted()
            assertEquals(ChecklistFlowActivity::class.java.name, flow.component?.className)
            assertEquals(listOf("pre_deployment", "risk_assessment"), flow.getStringArrayExtra(ChecklistFlowActivity.EXTRA_TYPES)!!.toList())
            assertEquals("m7f3a91c2e", flow.getStringExtra(ChecklistFlowActivity.EXTRA_MISSION_HASH))
            back(scenario)
            compose.waitForText("Route 9 Bridge")
        }
    }
}
