package com.brivevia.uav.app.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import org.robolectric.Shadows.shadowOf

internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** The backend stand-in with its seed data (waits while another process holds its fixed port). */
internal fun startBackend() {
    val deadline = System.currentTimeMillis() + 120_000
    BackendStandIn.start()
    while (!BackendStandIn.isRunning() && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
        BackendStandIn.start()
    }
    BackendStandIn.reset()
}

/** Runs the main looper alongside real time (network answers come from other threads). */
internal fun loopUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** The next activity the app started, waiting for it. */
internal fun nextStarted(timeoutMs: Long = 60_000): Intent {
    loopUntil(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(60_000) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
}

/** Logs in as the log-in screen does once the server accepted the password (LoginAPI, then UserManager.doLogin). */
internal fun signIn(email: String, password: String) {
    startBackend()
    var users: Array<User>? = null
    var failure: String? = null
    LoginAPI.login(app, email, password, null, object : LoginAPI.LoginCallback {
        override fun onLoginSuccess(response: Array<User>?) { users = response }
        override fun onLoginFailure(message: String) { failure = message }
        override fun onLoginFailureUnverified() { failure = "unverified" }
        override fun onOfflineLoginSuccess() { failure = "offline" }
        override fun onLoginTwoFactorAuthNeeded() { failure = "2fa" }
    })
    loopUntil { users != null || failure != null }
    check(failure == null) { "log-in failed: $failure" }
    var done = false
    UserManager.doLogin(users!![0], password) { _, ok -> check(ok == true); done = true }
    loopUntil { done }
}
