package com.brivevia.uav.feature.mission

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

val testApp: MissionTestApp get() = ApplicationProvider.getApplicationContext()

/** Signs the account in on the backend stand-in with the enterprise plan that missions need. */
fun signIn(email: String, userId: String) {
    // The stand-in's port is fixed; when another process on the machine holds it, wait for it
    // rather than talking to that process's server.
    val deadline = System.currentTimeMillis() + 120_000
    BackendStandIn.start()
    while (!BackendStandIn.isRunning() && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
        BackendStandIn.start()
    }
    BackendStandIn.reset()
    BackendStandIn.setUserPlan(email, true, false)
    testApp.session.userHash = BackendStandIn.createSession(email)
    testApp.session.uniqueId = userId
    testApp.requestInterceptor.userHash = testApp.session.userHash
}

/** Connectivity as Android reports it; the activity's network view model follows it. */
fun setOnline(online: Boolean) {
    val cm = testApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetwork
    val caps = if (online) ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    } else null
    shadowOf(cm).setNetworkCapabilities(network, caps)
    shadowOf(cm).networkCallbacks.forEach { callback ->
        if (online && network != null && caps != null) callback.onCapabilitiesChanged(network, caps)
        else if (network != null) callback.onLost(network)
    }
}

/** Opens the missions activity as the app does: on the list, or on one mission with extra_mission_hash. */
fun launchMissions(missionHash: String? = null): ActivityScenario<MissionComposeActivity> =
    ActivityScenario.launch(
        Intent(testApp, MissionComposeActivity::class.java).apply {
            if (missionHash != null) putExtra(MissionComposeActivity.EXTRA_MISSION_HASH, missionHash)
        }
    )

fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000) {
    try {
        waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("\"$text\" not shown; the screen holds:\n" + onRoot().printToString(), e)
    }
}

/**
 * Waits for a condition outside the compose tree, running the main looper so that the view model's
 * coroutines go on, and the compose clock so that shown snackbars time out and the next can come.
 */
fun ComposeTestRule.waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        mainClock.advanceTimeBy(250)
        waitForIdle()
        Thread.sleep(50)
    }
}
