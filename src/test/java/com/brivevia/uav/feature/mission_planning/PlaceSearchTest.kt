/*
 * Drives the mission wizard's location step through Compose. Typing a place and pressing the
 * search key should move the step's stored centre. The locate button should bring that centre back
 * to the device fix. Each test reads the activity's view models through ViewModelProvider, so it
 * checks the state behind the shown text as well.
 */
package com.brivevia.uav.feature.mission_planning

import android.content.Intent
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.core.common.location.LocationViewModel
import com.brivevia.uav.feature.airspace.simulateLocation
import com.brivevia.uav.feature.mission.app
import com.brivevia.uav.feature.mission.loopUntil
import com.brivevia.uav.feature.mission.tap
import com.brivevia.uav.feature.mission.waitForText
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanComposeActivity
import com.brivevia.uav.feature.mission_planning.ui.MissionPlanViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wizard's location step: a place typed into its search bar moves the mission area there. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    /**
     * An empty rule attaches to whatever activity ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `a searched place moves the mission area to it`() {
        signInPilot()
        ActivityScenario.launch<MissionPlanComposeActivity>(Intent(app, MissionPlanComposeActivity::class.java)).use { scenario ->
            lateinit var vm: MissionPlanViewModel
            // Using the activity as the owner returns the same view model instance the screen
            // uses.
            scenario.onActivity { vm = ViewModelProvider(it)[MissionPlanViewModel::class.java] }
            compose.waitForText("Participants")
            // onFirst takes the first of the nodes showing "Location", so several matches do not
            // fail the lookup.
            compose.onAllNodesWithText("Location").onFirst().tap()
            compose.waitForText("Search for a place")
            // Requiring both a text action and the Search IME action singles out the search bar
            // from other text fields.
            val field = compose.onNode(hasSetTextAction() and hasImeAction(ImeAction.Search))
            field.performTextInput("Seattle")
            // Pressing the Search IME action submits the typed text.
            field.performImeAction()
            // The place list answers with Seattle; the area's centre is stored on the step.
            compose.waitForText("LAT: 47.6")
            // The shown text can appear before the check, so the stored centre is polled until it
            // is within 0.01 degrees of 47.6062.
            loopUntil { vm.state.value.location?.centerLat?.let { Math.abs(it - 47.6062) < 0.01 } == true }
            // The longitude gets the same 0.01-degree tolerance.
            assertEquals(-122.3321, vm.state.value.location!!.centerLng!!, 0.01)
        }
    }

    @Test
    fun `locate brings a searched-away area back to the unmoved device`() {
        signInPilot()
        // The location is simulated before launch, so the step's first fix is this point.
        simulateLocation(37.7749, -122.4194)
        ActivityScenario.launch<MissionPlanComposeActivity>(Intent(app, MissionPlanComposeActivity::class.java)).use { scenario ->
            compose.waitForText("Participants")
            compose.onAllNodesWithText("Location").onFirst().tap()
            compose.waitForText("Search for a place")
            // The step's first fix has come in.
            lateinit var device: LocationViewModel
            scenario.onActivity { device = ViewModelProvider(it)[LocationViewModel::class.java] }
            // This waits until the device fix has arrived, so the later locate answers with this
            // point rather than no fix.
            loopUntil { device.deviceLocation.value.latitude == 37.7749 }
            val field = compose.onNode(hasSetTextAction() and hasImeAction(ImeAction.Search))
            field.performTextInput("Seattle")
            field.performImeAction()
            // The search has moved the area away from the device first; otherwise locate would
            // prove nothing.
            compose.waitForText("LAT: 47.6")
            // The device hasn't moved: the answering fix is the same one, and the area goes back to it.
            compose.onNodeWithContentDescription("Use my location").tap()
            // The shown latitude now reads back the simulated 37.7749.
            compose.waitForText("LAT: 37.77")
        }
    }
}
