package com.brivevia.uav.feature.airspace

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.activity.MainComposeActivity
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.core.common.location.legacy.MyLocation
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/* The app as a pilot starts it: the backend stand-in, the log-in, the main screen and its Compose tree. */

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper (advancing its clock for delays) until [done] holds. */
fun waitFor(timeoutMs: Long = 60_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    ShadowLooper.shadowMainLooper().idle()
}

/**
 * The backend stand-in with its seed data, on a Wi-Fi connection. Frames come every 16 ms of the
 * looper's clock (Robolectric would run them back to back, and the screens' endless animations,
 * such as the search bar's pulsing text, would never let the looper go idle).
 */
fun startBackend() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
    BackendStandIn.start()
    BackendStandIn.reset()
    // A fresh process: the legacy location helper is a process-wide singleton that would keep the
    // previous test's LocationManager and Prefs.
    MyLocation::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Logs in as LoginComposeActivity does once the server accepts the password. */
fun signIn(email: String = "pilot@example.com", password: String = "Flight#2024") {
    var users: Array<User>? = null
    var failure: String? = null
    LoginAPI.login(app, email, password, null, object : LoginAPI.LoginCallback {
        override fun onLoginSuccess(response: Array<User>?) { users = response }
        override fun onLoginFailure(message: String) { failure = message }
        override fun onLoginFailureUnverified() { failure = "unverified" }
        override fun onOfflineLoginSuccess() { failure = "offline" }
        override fun onLoginTwoFactorAuthNeeded() { failure = "2fa" }
    })
    waitFor { users != null || failure != null }
    check(failure == null) { "log-in failed: $failure" }
    var done = false
    UserManager.doLogin(users!![0], password) { _, ok -> check(ok == true); done = true }
    waitFor { done }
    AppSettings.setTermsAccepted()
}

/**
 * The main screen as the start screen opens it for a signed-in pilot who allowed location; with
 * [lat]/[lng], the device has a GPS fix there.
 */
fun openMainScreen(lat: Double? = null, lng: Double? = null): MainComposeActivity {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    if (lat != null && lng != null) simulateLocation(lat, lng)
    return Robolectric.buildActivity(MainComposeActivity::class.java, Intent(app, MainComposeActivity::class.java)).setup().get()
}

/** The device reports a GPS fix there (the app asks the location manager for one). */
fun simulateLocation(lat: Double, lng: Double) {
    val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(lm).setLocationEnabled(true)
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; accuracy = 5f
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
}

/** The pilot taps the OK-to-fly map's locate button while the device has a GPS fix there, until the map is there. */
fun MainComposeActivity.locate(lat: Double, lng: Double) = waitFor {
    if (airspaceViewModel.mapState.value.location.latitude != lat) {
        nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Locate Me") && n.config.contains(SemanticsActions.OnClick)
        }?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        simulateLocation(lat, lng)
    }
    airspaceViewModel.mapState.value.location.latitude == lat
}

/** The next activity of the class [name] the app started (others started before it are passed over), waiting for it. */
fun nextStarted(name: String): Intent {
    var found: Intent? = null
    waitFor { found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == name }; found != null }
    return found!!
}

/** Closes the first-run tour of the main screen if it shows. */
fun Activity.closeTour() {
    val close = app.getString(com.brivevia.uav.app.R.string.common_close)
    if (hasText(close)) click(close)
}

/** The bounds in the window of the lowest element showing [text] (on the main screen: the bottom bar's). */
fun Activity.boundsOf(text: String) = nodes().filter { n -> n.texts().any { it.equals(text, ignoreCase = true) } }.maxBy { it.boundsInWindow.top }.boundsInWindow

fun <T : View> View.findView(type: Class<T>): T? = when {
    type.isInstance(this) -> type.cast(this)
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findView(type) }
    else -> null
}

inline fun <reified T : View> View.find(): T? = findView(T::class.java)

/** The Compose root in this view tree (an activity's, a dialog's or a sheet's window), or null. */
fun View.composeRootOrNull(): RootForTest? =
    this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRootOrNull() } }

/** The root's semantics nodes (laid out first: Robolectric never draws, and Compose lays out on draw). */
fun RootForTest.semanticsNodes(): List<SemanticsNode> {
    measureAndLayoutForTest()
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    walk(semanticsOwner.rootSemanticsNode)
    return out
}

/** The semantics nodes of every window (an activity's, a dialog's, a sheet's, a pop-up's). */
fun windows(): List<List<SemanticsNode>> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>).toList()
    return views.filterIsInstance<View>().mapNotNull { it.composeRootOrNull()?.semanticsNodes() }
}

/** The activity's Compose root, once its window has been laid out (frames wait for the looper's clock). */
private fun Activity.composeRoot(): RootForTest {
    var root: RootForTest? = null
    waitFor { root = window.decorView.composeRootOrNull(); root != null }
    return root!!
}

/** The screen's semantics nodes. */
fun Activity.nodes(): List<SemanticsNode> = composeRoot().semanticsNodes()

fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

fun Activity.texts() = nodes().flatMap { it.texts() }

fun Activity.hasText(text: String) = texts().any { it.contains(text, ignoreCase = true) }

private fun SemanticsNode.subtree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.subtree() }

private fun SemanticsNode.shows(text: String) = texts().any { it.equals(text, ignoreCase = true) }

/**
 * Taps the clickable element showing [text]; with [within], the one in the smallest part of the
 * screen that also shows [within] (the main screen keeps all its tabs composed).
 */
fun Activity.click(text: String, within: String? = null) {
    val all = nodes()
    val scope = if (within == null) all else all
        .filter { n -> n.subtree().let { s -> s.any { it.shows(within) } && s.any { it.shows(text) } } }
        .minBy { it.subtree().size }.subtree()
    val candidate = scope.firstOrNull { it.shows(text) && it.config.contains(SemanticsActions.OnClick) }
    checkNotNull(candidate) { "nothing clickable shows \"$text\"" }.config[SemanticsActions.OnClick].action!!.invoke()
    ShadowLooper.shadowMainLooper().idle()
}

/** Scrolls the screen's vertical lists to their end (a lazy list tells no row count: its last index is the highest it accepts). */
fun Activity.scrollListsToEnd() {
    nodes().filter { it.config.contains(SemanticsProperties.VerticalScrollAxisRange) }.forEach { n ->
        val toIndex = n.config.getOrNull(SemanticsActions.ScrollToIndex)?.action
        if (toIndex != null) (200 downTo 0).firstOrNull { runCatching { toIndex(it) }.isSuccess }
        else n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 100_000f)
    }
    ShadowLooper.shadowMainLooper().idle()
}

/** A finger tap at window coordinates. */
fun Activity.tapAt(x: Float, y: Float) {
    val view = composeRoot() as View
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0))
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}

/** WorkManager on the app's own configuration (Hilt's worker factory), running work at once when its constraints are met. */
fun useTestWorkManager() {
    val config = (app as androidx.work.Configuration.Provider).workManagerConfiguration
    androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(
        app, androidx.work.Configuration.Builder().setWorkerFactory(config.workerFactory)
            .setExecutor(androidx.work.testing.SynchronousExecutor()).build(),
    )
}

/** Runs the unique work [name] as if its constraints were met, waiting until it ends. */
fun runQueuedWork(name: String) {
    val wm = androidx.work.WorkManager.getInstance(app)
    val info = wm.getWorkInfosForUniqueWork(name).get().single()
    androidx.work.testing.WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
    waitFor { wm.getWorkInfoById(info.id).get()!!.state.isFinished }
}
