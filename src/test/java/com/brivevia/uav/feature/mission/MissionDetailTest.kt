package com.brivevia.uav.feature.mission

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mission opened from the missions tab: the overview and its sub-pages. */
@RunWith(RobolectricTestRunner::class)
class MissionDetailTest {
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
    fun overviewOpensItsSubPages() {
        compose.openMission("Route 9 bridge inspection", "Upcoming").use { scenario ->
            // The overview shows the detail loaded from the server.
            compose.waitForText("Route 9 Bridge")
            compose.onNodeWithText("Renton, WA 98057").assertExists()

            // Equipment, then the drone's own page (a route nested under the mission).
            openSubPage("Equipment")
            compose.waitForText("Mavic 3E #1")
            compose.onNodeWithText("Mavic 3E #1").performClick()
            compose.waitForText("Primary inspection drone")
            back(scenario)
            back(scenario)

            // Documents: a document opens in the viewer, its address passed through the route.
            openSubPage("Documents")
            compose.waitForText("Site-permit.pdf")
            compose.onNodeWithText("Site-permit.pdf").performClick()
            compose.waitFor { compose.onAllNodesWithText("Uploaded", substring = true).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Site-permit.pdf", substring = true).assertExists()
        }
    }
}
