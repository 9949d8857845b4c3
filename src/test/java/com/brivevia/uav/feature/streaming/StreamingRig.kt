package com.brivevia.uav.feature.streaming

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.brivevia.uav.core.common.di.CommonModule
import com.brivevia.uav.core.common.interfaces.SessionProvider
import com.brivevia.uav.core.common.interfaces.SettingsProvider
import com.brivevia.uav.core.common.storage.UnitSystem
import com.brivevia.uav.core.common.storage.Units
import com.brivevia.uav.core.logging.data.LoggingDatabase
import com.brivevia.uav.core.logging.di.LoggingModule
import com.brivevia.uav.core.webrtc.WebRtcModule
import com.brivevia.uav.core.webrtc.capability.WebRtcCapabilities
import com.brivevia.uav.feature.streaming.transport.StreamTransportResolver
import com.brivevia.uav.feature.streaming.ui.viewmodel.StreamViewModel
import com.brivevia.uav.feature.streaming.usb.UsbCaptureDeviceMonitor
import com.brivevia.uav.feature.streaming.usb.UvcPreviewController
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames
import org.robolectric.Shadows.shadowOf

/**
 * The streaming graph as the app's modules build it (CommonModule, StreamingModule, WebRtcModule),
 * signed in to the backend stand-in as [email].
 */
internal class StreamingRig(val email: String = "pilot@example.com") {
    val app: Application = ApplicationProvider.getApplicationContext()
    private val hash = BackendStandIn.createSession(email)
    val session = object : SessionProvider {
        override val sharedIsEnterprise = false
        override val sharedIsCalAvailable = false
        override val sharedIsLaancAvailable = false
        override val sharedIsFree = true
        override val sharedUserName: String? = email
        override val sharedUserToken: String? = null
        override val sharedUserHash = hash
        override val sharedUserUniqueId: String? = email
        override val sharedUserUnits = Units()
    }
    private val settings = object : SettingsProvider {
        override fun getIsProviderAvailable() = true
        override val sharedMeasurementUnitSystem = UnitSystem.values()[0]
    }
    val prefs = CommonModule.providePrefs(app, session, settings)
    val interceptor = CommonModule.provideRequestInterceptor(app) { error("no catalog in these tests") }
    val okHttp = CommonModule.provideOkHttpClient(CommonModule.provideLoggingInterceptor(), session, interceptor)
    private val retrofit = CommonModule.provideRetrofit(app, CommonModule.provideMoshi(), okHttp)
    val api = StreamingModule.provideStreamingApiService(retrofit)
    val repository = StreamingModule.provideStreamingRepository(app, api)
    val logger = LoggingModule.provideLogger(
        session,
        LoggingModule.provideLogEntryDao(Room.inMemoryDatabaseBuilder(app, LoggingDatabase::class.java).allowMainThreadQueries().build()),
    )
    val frames = UvcPreviewFrames()

    /** A view model as the screen gets it; cleared by [closeAll] like a finished screen's. */
    fun viewModel() = StreamViewModel(
        app, prefs, session, repository,
        StreamTransportResolver(WebRtcModule.provideWebRtcConfig(), WebRtcCapabilities()),
        UsbCaptureDeviceMonitor(app, logger), UvcPreviewController(app, logger, frames), frames, interceptor,
    ).also { stores.put("vm${stores.keys().size}", it) }

    /** Starts a stream as the screen does after the capture consent: the view model, then the service. */
    fun startStreaming(vm: StreamViewModel) {
        vm.toggleStreaming()
        StreamingController(prefs, app).startStreamService(
            Activity.RESULT_OK, Intent(), vm.uiState.value.transport!!, vm.uiState.value.micEnabled, vm.uiState.value.autoBWEnabled,
        )
    }
}

private val stores = ViewModelStore()

/** Clears the view models of the test, stopping their polling. */
internal fun closeViewModels() = stores.clear()

/**
 * Runs the main looper until [condition] holds; the view models work on Main and IO. The looper's
 * clock moves with real time, so delays on Main come due.
 */
internal fun awaitUntil(timeoutMs: Long = 30_000, describe: () -> Any? = { null }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms: ${describe()}" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
