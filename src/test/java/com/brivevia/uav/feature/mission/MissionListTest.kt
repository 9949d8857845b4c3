package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.activity.SettingsComposeActivity
import androidx.compose.ui.semantics.SemanticsProperties
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The missions tab of the main screen, filled from the server and cached in Room. */
@RunWith(RobolectricTestRunner::class)
class MissionListTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Reads the device cache directly through a second handle on the app's Room file, blocking,
     * for the given user's missions.
     */
    private fun cached(userId: String) = runBlocking { missionDb.missionDao().getAllMissionsOnce(userId) }

    @Test
    fun missionsTabListsAndCachesTheMissionsAndATapOpensOne() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        compose.openMissionsTab().use {
            compose.waitForText("Pipeline corridor patrol")
            // Active tab: the mission in progress; the upcoming and finished ones are on other tabs.
            compose.onNodeWithText("Pipeline corridor patrol").assertIsDisplayed()
            // An empty fetchSemanticsNodes means the finished mission is not in the tree at all,
            // not merely scrolled out of view.
            assertTrue(compose.onAllNodesWithText("Crop health mapping").fetchSemanticsNodes().isEmpty())
            compose.onAllNodesWithText("Upcoming").onFirst().tap()
            compose.waitForText("Route 9 bridge inspection")
            // Titles go into a set, so a mission cached twice still counts once; five distinct
            // ones are expected.
            assertEquals(5, cached(userId).map { it.title }.toSet().size)
            compose.onNodeWithText("Route 9 bridge inspection").tap()
            val opened = nextStarted()
            assertEquals(MissionComposeActivity::class.java.name, opened.component?.className)
            // openMission relaunches this same intent, so the hash has to travel as the
            // extra_mission_hash extra.
            assertEquals("m7f3a91c2e", opened.getStringExtra("extra_mission_hash"))
        }
    }

    @Test
    fun withoutTheEnterprisePlanTheTabOffersTheUpgrade() {
        signIn("pilot@example.com", "Flight#2024", enterprise = false)
        setOnline(true)
        compose.openMissionsTab().use {
            compose.waitForText(app.getString(com.brivevia.uav.app.R.string.missions_upgrade_message))
            assertTrue(compose.onAllNodesWithText("Pipeline corridor patrol").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun savedFilterSortsTheListByName() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        // Written before the tab opens, so the list starts from the saved name-ascending order.
        EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).prefs.getMissionPrefs().filterOptions =
            FilterOptions(false, SortOption.NAME, OrderOption.ASCENDING)
        compose.openMissionsTab().use {
            compose.onAllNodesWithText("Upcoming").onFirst().tap()
            compose.waitForText("Warehouse roof survey")
            val tops = listOf("Route 9 bridge inspection", "Solar farm thermal survey", "Warehouse roof survey").map {
                compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
            }
            // The titles are listed alphabetically, so their top edges must come out ascending,
            // e.g. R above S above W.
            assertEquals(tops.sorted(), tops)
        }
    }

    /** Metric chosen on the settings screen (the pilot's account is imperial) shows the missions' distances in km and heights in m. */
    @Test
    fun metricChosenInSettingsShowsTheDistancesInKm() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        ActivityScenario.launch(SettingsComposeActivity::class.java).use {
            val metric = app.getString(com.brivevia.uav.app.R.string.app_settings_unit_metric)
            // runCatching keeps retrying while the settings list is not yet composed or lacks the
            // metric row; the first success has scrolled it into view.
            compose.waitUntil(60_000) { runCatching { compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(metric)) }.isSuccess }
            compose.onNodeWithText(metric).performClick()
        }
        // The settings scenario is closed by now, so the unit choice has to outlive that activity.
        compose.openMissionsTab().use {
            compose.waitForText("Pipeline corridor patrol")
            // Both texts on one node means the row's merged semantics; its Text list holds every
            // line of the row.
            val row = compose.onNode(hasText("Pipeline corridor patrol") and hasText("away")).fetchSemanticsNode()
            val texts = row.config[SemanticsProperties.Text].map { it.text }
            // Matches a whole line such as 12.4 km or 1,250 km; a distance in miles fails, and the
            // message lists the row's texts.
            assertTrue(texts.toString(), texts.any { Regex("^[\\d,.]+ km$").matches(it) })
        }
        // Its overview: 250 ft of height and 15,800 m to the nearest airport.
        compose.openMission("Pipeline corridor patrol").use {
            // waitForText matches substrings; 250 ft × 0.3048 is 76.2 m, shown as 76 m.
            compose.waitForText("76 m")
            compose.waitForText("15 km")
        }
    }
}
