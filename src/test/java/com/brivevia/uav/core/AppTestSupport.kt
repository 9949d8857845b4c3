package com.brivevia.uav.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The manifest's application, AirDataApplication, as Robolectric started it for the test. */
val app: Application get() = ApplicationProvider.getApplicationContext()

/** The backend stand-in with its seed data (waits while another process holds its fixed port), on Wi-Fi. */
fun startBackend() {
    val deadline = System.currentTimeMillis() + 120_000
    BackendStandIn.start()
    while (!BackendStandIn.isRunning() && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
        BackendStandIn.start()
    }
    BackendStandIn.reset()
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper alongside real time (network answers come from other threads). */
fun loopUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Logs in as the log-in screen does: LoginAPI.login against the stand-in, then UserManager.doLogin. */
fun signIn(email: String = "pilot@example.com", password: String = "Flight#2024") {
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

/**
 * A binding of AirDataApplication's own Dagger component (the checked-in SingletonC), read from the
 * provider or method through which its generated code hands it to the app's classes.
 */
@Suppress("UNCHECKED_CAST")
fun <T> appBinding(name: String): T {
    val component = (app as GeneratedComponentManager<*>).generatedComponent()
    val field = runCatching { component.javaClass.getDeclaredField(name) }.getOrNull()
    if (field == null) {
        return component.javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(component) as T
    }
    val provider = field.apply { isAccessible = true }.get(component)
    return provider.javaClass.getMethod("get").apply { isAccessible = true }.invoke(provider) as T
}

/**
 * Host activities a test opens for a component, destroyed after it: a composition left alive would
 * keep the next test's Compose from getting idle.
 */
class OpenedActivities : org.junit.rules.ExternalResource() {
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    fun open(): androidx.activity.ComponentActivity =
        org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup()
            .also { controllers += it }.get()

    override fun after() {
        controllers.forEach { c ->
            runCatching { c.get().setContentView(android.view.View(c.get())) }
            runCatching { c.pause().stop().destroy() }
        }
    }
}
