package com.brivevia.uav.feature.mission

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSession
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.di.CommonEntryPoint
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.storage.UserPrefs
import com.brivevia.uav.feature.mission.data.MissionRepositoryEntryPoint
import com.brivevia.uav.feature.mission.di.MissionModule
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity
import dagger.hilt.android.EntryPointAccessors
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

val app: Application get() = ApplicationProvider.getApplicationContext()

/** The app's own mission repository (its singleton), to read what the server holds. */
val repository get() = EntryPointAccessors.fromApplication(app, MissionRepositoryEntryPoint::class.java).missionRepository()

/** The missions cache on the device (a second handle on the app's Room file; each test has its own app and files). */
private var missionDbOf: Pair<Application, com.brivevia.uav.feature.mission.data.MissionDatabase>? = null
val missionDb get() = missionDbOf?.takeIf { it.first === app }?.second
    ?: MissionModule.provideDatabase(app, MissionModule.provideMissionTypeConverters(CommonModule.provideMoshi())).also { missionDbOf = app to it }

/** The signed-in pilot's id, as the app keeps it (the server's pilot identifier). */
val userId: String get() = AppSession.getUserUniqueId()

/** The backend stand-in with its seed data (waits while another process holds its fixed port). */
fun startBackend() {
    val deadline = System.currentTimeMillis() + 120_000
    BackendStandIn.start()
    while (!BackendStandIn.isRunning() && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
        BackendStandIn.start()
    }
    BackendStandIn.reset()
}

/**
 * Logs in as LoginComposeActivity does once the server has accepted the password (LoginAPI.login,
 * then UserManager.doLogin). Missions are for enterprise accounts: the test's own call gives the
 * account that plan first unless [enterprise] is false. The stand-in starts from its seed unless
 * [resetBackend] is false (a second account signing in on the same data).
 */
fun signIn(email: String, password: String, enterprise: Boolean = true, resetBackend: Boolean = true) {
    if (resetBackend) startBackend()
    if (enterprise) BackendStandIn.setUserPlan(email, true, false)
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
    AppSettings.setTermsAccepted()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // The test's own reads of the server go out as this user, as the view models set it when they open.
    EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).requestInterceptor.userHash = AppSession.getUserHash()
    // A pilot who has seen the main screen's first-run tour before.
    UserPrefs(app, users!![0].user.uniqueId).setOnboardingLastShownVersion(1)
}

/** Runs the main looper alongside real time (network answers come from other threads). */
fun loopUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** The next activity the app started, waiting for it. */
fun nextStarted(timeoutMs: Long = 60_000): Intent {
    loopUntil(timeoutMs) { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/** Connectivity as Android reports it (a validated Wi-Fi network, or none); the app's network checks follow it. */
fun setOnline(online: Boolean) {
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetwork
    val caps = if (online) ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    } else null
    shadowOf(cm).setNetworkCapabilities(network, caps)
    shadowOf(cm).networkCallbacks.forEach { callback ->
        if (online && network != null && caps != null) callback.onCapabilitiesChanged(network, caps)
        else if (network != null) callback.onLost(network)
    }
}

/** The main screen as the app opens it for a signed-in pilot, switched to its missions tab. */
fun ComposeTestRule.openMissionsTab(): ActivityScenario<MainComposeActivity> {
    val scenario = ActivityScenario.launch<MainComposeActivity>(Intent(app, MainComposeActivity::class.java))
    val missions = app.getString(com.brivevia.uav.app.R.string.app_nav_missions)
    waitForText(missions)
    // The bottom bar's item (the hidden missions layer also holds its own "Missions" title).
    onAllNodes(hasText(missions) and hasClickAction()).onFirst().tap()
    return scenario
}

/**
 * Opens a mission the way the app does: a tap on it in the missions tab (on the list tab
 * [listTab]) starts MissionComposeActivity with extra_mission_hash, which is launched here once the
 * main screen is closed.
 */
fun ComposeTestRule.openMission(title: String, listTab: String? = null): ActivityScenario<MissionComposeActivity> {
    val main = openMissionsTab()
    if (listTab != null) onAllNodesWithText(listTab).onFirst().tap()
    waitForText(title)
    onAllNodesWithText(title).onFirst().tap()
    val intent = nextStarted()
    check(intent.component?.className == MissionComposeActivity::class.java.name) { "opened $intent" }
    main.close()
    return ActivityScenario.launch(intent)
}

/**
 * A tap on a node of the main screen. The test screen is small and the main screen's bars lie over
 * parts of the missions tab, so a node with a click action gets it performed as that action.
 */
fun SemanticsNodeInteraction.tap() {
    if (SemanticsActions.OnClick in fetchSemanticsNode().config) performSemanticsAction(SemanticsActions.OnClick) else performClick()
}

fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 60_000) {
    try {
        waitUntil(timeoutMs) {
            shadowOf(Looper.getMainLooper()).idle()
            onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("\"$text\" not shown; the screen holds:\n" + onAllNodes(isRoot()).printToString(), e)
    }
}

/**
 * Waits for a condition outside the compose tree, running the main looper so that the view model's
 * coroutines go on, and the compose clock so that shown snackbars time out and the next can come.
 */
fun ComposeTestRule.waitFor(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        mainClock.advanceTimeBy(250)
        waitForIdle()
        Thread.sleep(50)
    }
}
