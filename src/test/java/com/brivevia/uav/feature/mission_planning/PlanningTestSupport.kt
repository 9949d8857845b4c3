package com.brivevia.uav.feature.mission_planning

import android.location.Location
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import org.robolectric.shadows.ShadowLooper

val testApp: PlanningTestApp get() = ApplicationProvider.getApplicationContext()

/** Signs pilot@example.com in on the backend stand-in, with the enterprise plan that missions need. */
fun signIn() {
    // The stand-in's port is fixed; when another process on the machine holds it, wait for it.
    val deadline = System.currentTimeMillis() + 120_000
    BackendStandIn.start()
    while (!BackendStandIn.isRunning() && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
        BackendStandIn.start()
    }
    BackendStandIn.reset()
    BackendStandIn.setUserPlan("pilot@example.com", true, false)
    testApp.session.userHash = BackendStandIn.createSession("pilot@example.com")
    testApp.requestInterceptor.userHash = testApp.session.userHash
    // A fresh fix in San Francisco, as the app keeps it.
    testApp.prefs.savedDeviceLocation = Location("gps").apply { latitude = 37.7749; longitude = -122.4194 }
}

/** Runs the main looper until [condition] holds. */
fun awaitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met in $timeoutMs ms" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 15_000) {
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
}
