/*
 * Shared setup for the service tests. Every test that needs the backend calls startBackend first;
 * signIn then runs the two log-in steps and returns the user id the other helpers expect.
 * awaitMain is the one waiting mechanism: it keeps running the main looper so that callbacks
 * posted there can fire.
 */
package com.brivevia.uav.app.services

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric's application context, read again on every access rather than stored once.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * reset follows start so each test begins with the backend's default accounts and data.
 * setOnline(true) then reports Wi-Fi no matter what an earlier step set.
 */
fun startBackend() {
    BackendStandIn.start()
    BackendStandIn.reset()
    setOnline(true)
}

/** Connectivity as Android reports it (Wi-Fi, or no capabilities at all when offline). */
fun setOnline(online: Boolean) {
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Online means a Wi-Fi transport with the internet capability; offline clears the active
    // network's capabilities to null rather than removing the network.
    val caps = if (online) ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else null
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper (where Volley delivers) until the condition holds. */
fun awaitMain(what: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked before the deadline, so a condition that becomes true just as time
    // runs out still passes. With the default, polling stops after 60 000 ms, with a 20 ms sleep
    // between looper runs.
    while (!condition()) {
        // fail throws an AssertionError, which ends the test with the label in the message.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Logs in as the log-in screen does (LoginAPI, then UserManager.doLogin with the chosen profile); returns the user's id. */
fun signIn(email: String = "pilot@example.com", password: String = "Flight#2024"): String {
    var users: Array<User>? = null
    LoginAPI.login(app, email, password, null, object : LoginAPI.LoginCallback {
        override fun onLoginSuccess(u: Array<User>) { users = u }
        override fun onLoginFailure(message: String) = fail("log-in failed: $message")
        override fun onLoginFailureUnverified() = fail("unverified")
        override fun onOfflineLoginSuccess() = fail("offline")
        override fun onLoginTwoFactorAuthNeeded() = fail("2FA")
    })
    awaitMain("log-in") { users != null }
    var done: Boolean? = null
    // The first profile is signed in. The wait ends on either result of the refresh, and that
    // result is not checked here.
    UserManager.doLogin(users!![0], password) { _, ok -> done = ok }
    awaitMain("profile refresh") { done != null }
    // The id is read from the session that doLogin has just filled.
    return AppSession.getUserUniqueId()
}
