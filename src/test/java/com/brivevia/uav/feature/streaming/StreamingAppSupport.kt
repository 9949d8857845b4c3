package com.brivevia.uav.feature.streaming

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionCallback
import android.os.Bundle
import android.os.Looper
import android.os.PermissionEnforcer
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.app.settings.AppSettings
import com.brivevia.uav.app.user.LoginAPI
import com.brivevia.uav.app.user.User
import com.brivevia.uav.app.user.UserManager
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

internal val app: Application get() = ApplicationProvider.getApplicationContext()
internal const val PILOT = "pilot@example.com"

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

/**
 * Runs the main looper until [condition] holds; network answers come from other threads, and the
 * looper's clock moves with real time so delays on Main come due.
 */
internal fun awaitUntil(timeoutMs: Long = 60_000, describe: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms: ${describe()}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Signs [email] in as the log-in screen does once the server accepted the password. */
internal fun signIn(email: String = PILOT, password: String = "Flight#2024") {
    var users: Array<User>? = null
    var failure: String? = null
    LoginAPI.login(app, email, password, null, object : LoginAPI.LoginCallback {
        override fun onLoginSuccess(response: Array<User>?) { users = response }
        override fun onLoginFailure(message: String) { failure = message }
        override fun onLoginFailureUnverified() { failure = "unverified" }
        override fun onOfflineLoginSuccess() { failure = "offline" }
        override fun onLoginTwoFactorAuthNeeded() { failure = "2fa" }
    })
    awaitUntil { users != null || failure != null }
    check(failure == null) { "log-in failed: $failure" }
    var done = false
    UserManager.doLogin(users!![0], password) { _, ok -> check(ok == true); done = true }
    awaitUntil { done }
    AppSettings.setTermsAccepted()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

internal fun ComposeTestRule.awaitText(text: String, timeoutMs: Long = 60_000) = waitUntil(timeoutMs) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    Thread.sleep(20)
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/** The activity's own view model (the one its screen got from Hilt). */
internal inline fun <reified T : ViewModel> ActivityScenario<out Activity>.viewModel(): T {
    var vm: T? = null
    onActivity { vm = ViewModelProvider(it as androidx.activity.ComponentActivity)[T::class.java] }
    return vm!!
}

/** The live streaming screen, opened as the main screen's action menu opens it ("Start live stream"). */
internal fun openStreamingScreen(): ActivityScenario<StreamingActivity> =
    ActivityScenario.launch(Intent(app, StreamingActivity::class.java))

/**
 * Starts a stream as the screen does once permissions, consent and the screen-capture prompt are
 * through: the view model flips its state, then the screen's controller starts the service.
 */
internal fun ActivityScenario<StreamingActivity>.startStreaming(vm: com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel): Intent {
    vm.toggleStreaming()
    var started: Intent? = null
    onActivity {
        val state = vm.uiState.value
        started = it.streamingController.startStreamService(Activity.RESULT_OK, Intent(), state.transport!!, state.micEnabled, state.autoBWEnabled)
    }
    return started!!
}

/** What the stream service tells the screen bound to it. */
internal class ServiceEvents : StreamServiceCallback {
    val log = CopyOnWriteArrayList<String>()
    override fun onPipConfigurationChanged(pipMode: PipMode, pipPosition: PipPosition) = Unit
    override fun onTransportChangeResult(transport: StreamTransport, success: Boolean, errorMessage: String?) = Unit
    override fun onThermalThrottleChanged(level: Int) = Unit
    override fun onServiceStopped() { log += "stopped" }
    override fun onScreenCaptureUnavailable() { log += "capture needed" }
    override fun onStreamEnded(reason: StreamEndReason) { log += "ended ${reason::class.simpleName}" }
    override fun onServiceStarted() { log += "started" }
    override fun onNetworkChanged(isOnWifi: Boolean, isOnCellular: Boolean) = Unit
    override fun onBonderInfo(info: String) = Unit
    override fun onStreamsUpdated(rtmpUrls: List<String>, isLandscape: Boolean, transport: StreamTransport?) = Unit
    override fun onSrtLaDebugStats(stats: LibSRTLAStats?) = Unit
}

/** The system's answer to the screen-capture prompt: the projection token RTMP encodes the screen through. */
internal fun captureConsent() = Intent().putExtras(Bundle().apply {
    putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", object : IMediaProjection.Stub(PermissionEnforcer(app)) {
        override fun start(callback: IMediaProjectionCallback?) = Unit
        override fun stop() = Unit
        override fun canProjectAudio() = false
        override fun canProjectVideo() = true
        override fun canProjectSecureVideo() = false
        override fun applyVirtualDisplayFlags(flags: Int) = flags
        override fun registerCallback(callback: IMediaProjectionCallback?) = Unit
        override fun unregisterCallback(callback: IMediaProjectionCallback?) = Unit
        override fun getLaunchCookie(): ActivityOptions.LaunchCookie? = null
        override fun getTaskId() = -1
        override fun setLaunchCookie(cookie: ActivityOptions.LaunchCookie?) = Unit
        override fun setTaskId(taskId: Int) = Unit
        override fun isValid() = true
        override fun notifyVirtualDisplayCreated(displayId: Int) = Unit
    })
})
