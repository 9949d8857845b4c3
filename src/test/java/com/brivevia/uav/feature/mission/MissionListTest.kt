package com.brivevia.uav.feature.mission

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brivevia.uav.core.common.models.FilterOptions
import com.brivevia.uav.core.common.models.OrderOption
import com.brivevia.uav.core.common.models.SortOption
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import com.brivevia.uav.feature.mission.ui.viewmodel.MissionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12: the missions list of MissionComposeActivity, filled from the server and cached in Room; the log-out wipe. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MissionTestApp::class)
class MissionListTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        signIn("pilot@example.com", "1001")
        setOnline(true)
    }

    @Test
    fun listShowsActiveMissionsAndCachesTheOrganisationsMissions() {
        launchMissions().use {
            compose.waitForText("Pipeline corridor patrol")
            // Active tab: the mission in progress; the upcoming and finished ones are on other tabs.
            compose.onNodeWithText("Pipeline corridor patrol").assertIsDisplayed()
            assertTrue(compose.onAllNodesWithText("Crop health mapping").fetchSemanticsNodes().isEmpty())
            compose.onNodeWithText("Upcoming").performClick()
            compose.waitForText("Solar farm thermal survey")
            val cached = runBlocking { testApp.missionDao.getAllMissionsOnce("1001") }.map { it.title }.toSet()
            assertEquals(5, cached.size)
            assertTrue("Route 9 bridge inspection" in cached)
        }
    }

    @Test
    fun logOutWipesOnlyThisUsersCachedMissions() {
        launchMissions().use { scenario ->
            compose.waitForText("Pipeline corridor patrol")
            val dao = testApp.missionDao
            runBlocking { dao.insertMission(dao.getAllMissionsOnce("1001").first().copy(missionHash = "other-user", userId = "2002")) }
            var vm: MissionViewModel? = null
            scenario.onActivity { vm = (it as MissionComposeActivity).missionViewModel }
            val job = vm!!.clearDataForLogout()
            compose.waitFor { job.isCompleted }
            assertTrue(runBlocking { dao.getAllMissionsOnce("1001") }.isEmpty())
            assertEquals(listOf("other-user"), runBlocking { dao.getAllMissionsOnce("2002") }.map { it.missionHash })
        }
    }

    @Test
    fun savedFilterSortsTheListByName() {
        testApp.prefs.getMissionPrefs().filterOptions = FilterOptions(false, SortOption.NAME, OrderOption.ASCENDING)
        launchMissions().use {
            compose.onNodeWithText("Upcoming").performClick()
            compose.waitForText("Warehouse roof survey")
            val tops = listOf("Route 9 bridge inspection", "Solar farm thermal survey", "Warehouse roof survey").map {
                compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top
            }
            assertEquals(tops.sorted(), tops)
        }
    }
}
