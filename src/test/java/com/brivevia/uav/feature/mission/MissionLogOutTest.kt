/*
 * Checks that log-out removes the signed-in pilot's cached missions and keeps another user's rows
 * in the same table. The test lets the missions tab fill the cache and plants a copied row under
 * user "2002". It then relaunches the main activity with the perform_logout extra and polls until
 * the pilot's rows are gone.
 */
package com.brivevia.uav.feature.mission

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.brivevia.uav.app.activity.MainComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The log-out wipe of the cached missions. */
@RunWith(RobolectricTestRunner::class)
class MissionLogOutTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Reads the Room table synchronously so the checks can compare plain lists.
     */
    private fun cached(userId: String) = runBlocking { missionDb.missionDao().getAllMissionsOnce(userId) }

    @Test
    fun logOutWipesOnlyThisUsersCachedMissions() {
        signIn("pilot@example.com", "Flight#2024")
        setOnline(true)
        val pilot = userId
        // Waiting for a listed title means the cache holds a row before first() below, which
        // throws on an empty list.
        compose.openMissionsTab().use { compose.waitForText("Pipeline corridor patrol") }
        val dao = missionDb.missionDao()
        // The copy gets its own hash, so the final assertion can tell it apart from the pilot's
        // rows.
        runBlocking { dao.insertMission(dao.getAllMissionsOnce(pilot).first().copy(missionHash = "other-user", userId = "2002")) }
        // The profile menu's log-out reopens the main screen with perform_logout.
        ActivityScenario.launch<MainComposeActivity>(
            Intent(app, MainComposeActivity::class.java).putExtra("perform_logout", true)
        ).use {
            loopUntil { cached(pilot).isEmpty() }
        }
        // Exactly one row with that hash shows the wipe was limited to the pilot's user id.
        assertEquals(listOf("other-user"), cached("2002").map { it.missionHash })
    }
}
