package com.brivevia.uav.app.legacy

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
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

internal fun grantLocation() = shadowOf(app).grantPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
)

/** Runs the main looper alongside real time, its clock too (network answers come from other threads; screens post delayed steps). */
internal fun loopUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(50)
    }
}

/** The next activity the app started, waiting for it. */
internal fun nextStarted(timeoutMs: Long = 60_000): Intent {
    loopUntil(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/** Logs in as the log-in screen does once the server accepts the password: LoginAPI.login, then UserManager.doLogin. */
internal fun signIn(email: String = "pilot@example.com", password: String = "Flight#2024") {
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

/** The device's last fix, saved as the app saves it (the forecast and checklists start from it). */
internal fun saveDeviceLocation(latitude: Double, longitude: Double) =
    com.brivevia.uav.core.common.di.CommonModule.providePrefs(
        app,
        com.brivevia.uav.core.common.FeatureInitializer.sessionProvider,
        com.brivevia.uav.core.common.FeatureInitializer.settingsProvider,
    ).setSavedDeviceLocation(android.location.Location("gps").apply { this.latitude = latitude; this.longitude = longitude })

/**
 * What a device gives the app that Robolectric leaves out: its shared storage, and the content providers the
 * manifest declares (Robolectric creates none of them; Picasso takes its context from its provider).
 */
internal fun prepareDevice() {
    org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0")
    org.robolectric.Robolectric.setupContentProvider(
        com.squareup.picasso.PicassoProvider::class.java, "com.brivevia.uav.com.squareup.picasso",
    )
}
