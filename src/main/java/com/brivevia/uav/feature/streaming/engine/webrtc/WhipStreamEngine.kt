/*
 * Streams a screen or USB camera feed plus microphone audio to a WHIP endpoint and keeps the
 * session alive across network drops. start hands off to the handler thread. startInternal builds
 * the capturer, a throttled frame-copy slot, a fixed-rate frame pump and a send-only
 * PeerConnection, then creates the offer. The offer is POSTed only after ICE gathering reports
 * COMPLETE. The ICE state callbacks then decide between reporting the stream as started, waiting
 * out a grace period, rebuilding the PeerConnection or ending the stream. Almost all mutable state
 * is touched only on the handler thread; the exceptions are the lock-guarded frame slot and the
 * volatile flags. stop must be the last call, because it quits the handler thread and cancels the
 * IO scope.
 */
package com.brivevia.uav.feature.streaming.engine.webrtc

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import com.brivevia.uav.core.common.models.DegradationPreferenceMode
import com.brivevia.uav.core.common.models.EffectiveWebRtcConfig
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.webrtc.H264HighProfileSupport
import com.brivevia.uav.core.webrtc.MicAgcConfig
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider
import com.brivevia.uav.core.webrtc.ReconnectBackoff
import com.brivevia.uav.core.webrtc.SessionGuard
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder
import com.brivevia.uav.core.webrtc.codec.CodecPreferences
import com.brivevia.uav.core.webrtc.signaling.SignalingException
import com.brivevia.uav.feature.streaming.engine.StreamEndReason
import com.brivevia.uav.feature.streaming.engine.StreamEngine
import com.brivevia.uav.feature.streaming.engine.StreamEngineConfig
import com.brivevia.uav.feature.streaming.engine.StreamEngineListener
import com.brivevia.uav.feature.streaming.engine.StreamVideoSource
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import com.brivevia.uav.feature.streaming.usb.UvcPreviewFrames
import com.brivevia.uav.feature.streaming.usb.UvcVideoCapturer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.CapturerObserver
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.PrivateDisplayScreenCapturer
import org.webrtc.RtpCapabilities
import org.webrtc.RtpParameters
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * WHIP ([StreamTransport.Whip]) implementation of [StreamEngine]. Owns the full WebRTC lifecycle:
 * PeerConnectionFactory acquisition, VideoSource/Track bound to a capturer from the configured
 * [StreamVideoSource], AudioSource/Track, SDP exchange via [WhipSignalingClient], ICE handling,
 * codec preferences, and automatic reconnect with backoff.
 *
 * **Single-use**: after [stop], a further [start] only reports an error and ends the stream.
 * Reconnects reuse the same instance but create a fresh [PeerConnection] internally.
 *
 * Threading: operational logic runs on an internal [HandlerThread]. [stop] sets [stopped] right
 * away (so queued work bails out) and posts the actual teardown to [handler].
 *
 * **Reconnect policy**:
 *  - `DISCONNECTED` after having reached `CONNECTED` waits the configured disconnect grace before
 *    reconnecting.
 *  - `FAILED` after having reached `CONNECTED` reconnects without the grace wait; `FAILED` before
 *    ever connecting ends the stream.
 *  - Retry delays come from [ReconnectBackoff]; a 409 from the server uses the fast retry delay.
 *
 * **Per-session generation guard** ([SessionGuard]): asynchronous chains capture a session ID and
 * bail out if the current session has changed by the time they run. The WHIP `DELETE` calls are
 * not guarded.
 *
 * The WHIP `POST` runs off the handler thread; the WebRTC part that follows it is posted back to
 * [handler].
 *
 * @param context application Context.
 * @param factoryProvider owner of the [PeerConnectionFactory] + EGL context.
 * @param signaling HTTP WHIP client.
 * @param codecPreferences codec-ordering logic.
 * @param logger diagnostic logger.
 * @param overridesHolder config overrides, applied in [applyServerConfig].
 * @param uvcPreviewFrames UVC preview-frame slot, passed to [UvcVideoCapturer] for
 *   [StreamVideoSource.UsbCapture].
 */
class WhipStreamEngine
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val factoryProvider: PeerConnectionFactoryProvider,
        private val signaling: WhipSignalingClient,
        private val codecPreferences: CodecPreferences,
        private val logger: Logger,
        private val overridesHolder: WebRtcConfigOverridesHolder,
        private val uvcPreviewFrames: UvcPreviewFrames,
    ) : StreamEngine {
        // Each instance starts its own looper thread at construction. The thread is quit only by
        // the teardown that stop posts, so an engine that is never stopped keeps it running.
        private val handlerThread =
            HandlerThread("whip-engine").apply {
                start()
            }
        // Every posted step in this class runs on this handler, which serialises access to the
        // unsynchronised fields below without any locks.
        private val handler = Handler(handlerThread.looper)

        /** IO scope for the WHIP `POST`/`DELETE` HTTP calls, kept off [handler]. */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Session-concurrency guard: see the class KDoc. */
        private val sessionGuard = SessionGuard(scope)

        // Assigned in startInternal and reused by attemptReconnect. attemptReconnect is only
        // reached after a session has connected, so the factory is always assigned by then. The
        // provider owns it.
        private lateinit var factory: PeerConnectionFactory
        private var peerConnection: PeerConnection? = null
        private var videoCapturer: VideoCapturer? = null
        private var surfaceTextureHelper: SurfaceTextureHelper? = null
        private var videoSource: VideoSource? = null
        private var videoTrack: VideoTrack? = null
        private var audioSource: AudioSource? = null
        private var audioTrack: AudioTrack? = null
        // The resource location returned by the WHIP POST. Both attemptReconnect and stop use it
        // to build the DELETE URL, and it is cleared when a reconnect begins.
        private var resourceLocation: String? = null
        private var whipUrl: String? = null
        // Stored by start and read by every path that reports a started, reconnecting or ended
        // stream.
        private var listener: StreamEngineListener? = null

        // Volatile because stop sets it on the caller's thread while handler, ticker and callback
        // code read it.
        @Volatile
        private var stopped = false
        // Set on the handler thread by the first startInternal and never cleared, so one instance
        // can run at most one initial start.
        private var started = false
        // Counts retries since the last successful connect. Both beginReconnect and scheduleRetry
        // raise it before computing the backoff delay, so the first retry uses attempt 1. A
        // CONNECTED state on a rebuilt connection puts it back to 0.
        private var reconnectAttempt = 0
        // While true, a DISCONNECTED state does not post another grace wait. beginReconnect sets
        // it, and it is cleared when a reconnect reaches CONNECTED.
        private var reconnectScheduled = false

        // Set on the first CONNECTED and never reset. From then on, failures lead to reconnects
        // instead of ending the stream.
        @Volatile
        internal var hasReachedConnected = false

        // Decides whether orientation changes resize the capture. It is volatile because the
        // orientation callback path reads it.
        @Volatile
        private var isUsbCaptureSession = false
        // Wall-clock time of the previous stats sample. Zero means no sample yet, so the first
        // report shows 0 kbps. attemptReconnect resets it.
        private var lastStatsTimestampMs = 0L
        // The ceiling chosen at start, kept so attemptReconnect can apply the same limit to the
        // rebuilt video sender.
        private var videoMaxBitrateBps = 0

        /** Effective config for the current session (defaults until [applyServerConfig] runs). */
        private var effectiveConfig: EffectiveWebRtcConfig = WebRtcServerConfig.defaultsEffective()

        /** Last requested mic state. */
        @Volatile
        private var desiredAudioEnabled = true

        /** Per-stream cumulative bytesSent baseline for per-interval bitrate deltas. */
        private val lastBytesSentBySsrc = mutableMapOf<String, Long>()

        /** Logs outbound/remote-inbound/codec/candidate-pair stats and wifi link info every [STATS_INTERVAL_MS]. */
        private val statsRunnable =
            object : Runnable {
                // Ends the periodic loop for good when the engine is stopped or no PeerConnection
                // exists at tick time. Otherwise it requests stats and re-arms itself.
                override fun run() {
                    if (stopped) return
                    val pc = peerConnection ?: return
                    // The stats callback is posted back to the handler, so the baseline map and
                    // timestamp are only read and written on the handler thread.
                    pc.getStats { report ->
                        handler.post {
                            val sb = StringBuilder()
                            val nowMs = System.currentTimeMillis()
                            // Elapsed time covers the whole report, so every stream in one report
                            // shares the same interval for its bitrate.
                            val elapsedMs = if (lastStatsTimestampMs == 0L) 0L else nowMs - lastStatsTimestampMs
                            lastStatsTimestampMs = nowMs
                            for (stats in report.statsMap.values) {
                                val members = stats.members
                                when (stats.type) {
                                    "outbound-rtp" -> {
                                        val kind = (members["kind"] ?: members["mediaType"])?.toString()
                                        val bytesSent = (members["bytesSent"] as? Number)?.toLong() ?: 0L
                                        val packetsSent = members["packetsSent"]
                                        val framesSent = members["framesSent"]
                                        val framesEncoded = members["framesEncoded"]
                                        val fps = members["framesPerSecond"]
                                        val targetKbps = (members["targetBitrate"] as? Number)?.let { it.toLong() / 1024 }
                                        val codecId = members["codecId"]
                                        val res = "${members["frameWidth"]}x${members["frameHeight"]}"
                                        val qLimit = members["qualityLimitationReason"]
                                        val qLimitDur = members["qualityLimitationDurations"]
                                        val nack = members["nackCount"]
                                        val pli = members["pliCount"]
                                        val fir = members["firCount"]
                                        val retxBytes = members["retransmittedBytesSent"]
                                        // Keying by kind plus stats id keeps the audio and video
                                        // byte baselines apart. A reconnect clears the map, so new
                                        // stats ids start fresh.
                                        val key = "${kind ?: "?"}:${stats.id}"
                                        // A stream seen for the first time uses its own byte count
                                        // as the baseline, giving a delta of 0 rather than a spike
                                        // equal to the whole count.
                                        val previousBytes = lastBytesSentBySsrc[key] ?: bytesSent
                                        lastBytesSentBySsrc[key] = bytesSent
                                        // Worked example: 625,000 new bytes over 5,000 ms gives
                                        // 625000*8000/(1024*5000) = 976 kbps, using 1024-bit
                                        // kilobits and integer division. An elapsed time of 0
                                        // yields 0.
                                        val kbps = if (elapsedMs > 0L) (bytesSent - previousBytes) * 8000L / (1024L * elapsedMs) else 0L
                                        sb.append(
                                            "  outbound-rtp[$kind]: bytes=$bytesSent (~${kbps}kbps, target=${targetKbps}kbps) packets=$packetsSent frames=$framesSent encoded=$framesEncoded fps=$fps res=$res qLimit=$qLimit qLimitDur=$qLimitDur nack=$nack pli=$pli fir=$fir retxBytes=$retxBytes codec=$codecId",
                                        )
                                        sb.append('\n')
                                    }
                                    "remote-inbound-rtp" -> {
                                        val kind = (members["kind"] ?: members["mediaType"])?.toString()
                                        sb.append(
                                            "  remote-inbound-rtp[$kind]: packetsLost=${members["packetsLost"]} fractionLost=${members["fractionLost"]} jitter=${members["jitter"]} rtt=${members["roundTripTime"]}s",
                                        )
                                        sb.append('\n')
                                    }
                                    "codec" -> {
                                        val mimeType = members["mimeType"]
                                        sb.append("  codec[${members["payloadType"]}]: $mimeType")
                                        sb.append('\n')
                                    }
                                    "candidate-pair" -> {
                                        // Only the nominated or succeeded pair is logged. A
                                        // missing or non-Boolean nominated member counts as false.
                                        val nominated = members["nominated"] as? Boolean ?: false
                                        val state = members["state"]
                                        if (nominated || state == "succeeded") {
                                            sb.append(
                                                "  candidate-pair[selected]: availOutBps=${members["availableOutgoingBitrate"]} rtt=${members["currentRoundTripTime"]}s state=$state",
                                            )
                                            sb.append('\n')
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            // The Wi-Fi lookup sits in runCatching so a missing service or a
                            // failed query never drops the stats line itself.
                            runCatching {
                                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                                val info = wifiManager?.connectionInfo
                                if (info != null) {
                                    sb.append("  wifi: rssi=${info.rssi}dBm linkSpeed=${info.linkSpeed}Mbps freq=${info.frequency}MHz")
                                    sb.append('\n')
                                }
                            }
                            logger.info(Category.Streaming, "WhipStreamEngine stats:\n$sb")
                        }
                    }
                    // The next tick is re-armed right away rather than after stats arrive, so
                    // ticks stay 5 s apart even when getStats is slow.
                    handler.postDelayed(this, STATS_INTERVAL_MS)
                }
            }

        /** Last `SystemClock.uptimeMillis()` at which a captured frame was copied; touched only from the capture callback. */
        private var lastFrameCopyUptimeMs = 0L

        /**
         * Guards [latestBuffer]/[latestRotation], shared between the capture callback (writer) and the
         * frame ticker thread (reader).
         */
        private val latestFrameLock = Any()

        // Holds an owned I420 copy. Whoever replaces or clears it must release the old buffer
        // under latestFrameLock, and the pump retains it before use so the reference count keeps
        // it alive.
        private var latestBuffer: VideoFrame.Buffer? = null
        private var latestRotation = 0

        /** Currently-applied capture dimensions, compared against in [handleOrientationChange]. */
        private var currentCaptureWidth = 0
        private var currentCaptureHeight = 0

        /** Local ICE candidate types gathered in the current session, logged with the connect outcome. */
        private val gatheredCandidateTypes = mutableSetOf<String>()

        /** Same as [gatheredCandidateTypes], but for the candidate address family. */
        private val gatheredCandidateFamilies = mutableSetOf<String>()

        // Resolved on first use, which happens when registerNetworkCallback runs on the handler
        // thread.
        private val connectivityManager: ConnectivityManager by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
        // Non-null only after a successful registration. That lets registration skip repeats and
        // lets unregistration run twice without harm.
        private var networkCallback: ConnectivityManager.NetworkCallback? = null

        /**
         * Registered for non-USB sessions to react to device orientation changes.
         * See [handleOrientationChange].
         */
        private var orientationCallback: ComponentCallbacks? = null

        /** Frame pump that feeds the latest captured frame into the [VideoSource] at a fixed cadence; torn down in [teardownPeerConnection]. */
        private var frameTickerThread: HandlerThread? = null
        // The tick re-posts itself through this field, so nulling it in teardownPeerConnection
        // also ends the chain of ticks.
        private var frameTickerHandler: Handler? = null

        // Can be called from any thread. The only work done here is validation; the whole setup
        // runs later on the handler thread.
        override fun start(
            mediaProjection: MediaProjection?,
            config: StreamEngineConfig,
            listener: StreamEngineListener,
        ) {
            // stopped is never cleared, so this check rejects any reuse of the instance. The
            // caller still gets onStreamEnded.
            if (stopped) {
                logger.error(Category.Streaming, "WhipStreamEngine.start called after stop — engines are single-use; obtain a fresh instance")
                listener.onStreamEnded(StreamEndReason.Unknown(IllegalStateException("WhipStreamEngine is single-use; start called after stop")))
                return
            }
            // The listener is stored before transport validation. The error paths here call the
            // parameter directly, while later handler work reads this field.
            this.listener = listener
            val whipUrl = (config.transport as? StreamTransport.Whip)?.url
            if (whipUrl == null) {
                logger.error(Category.Streaming, "WhipStreamEngine started with non-WHIP transport: ${config.transport}")
                listener.onStreamEnded(StreamEndReason.Unknown(IllegalStateException("Expected StreamTransport.Whip")))
                return
            }
            this.whipUrl = whipUrl

            logger.info(
                Category.Streaming,
                "WhipStreamEngine.start → whipUrl=$whipUrl, resolution=${config.streamWidth}x${config.streamHeight}, audio=${config.audioEnabled}, hasProjectionToken=${config.mediaProjectionPermissionResultData != null}",
            )
            // Any exception thrown while building the session, such as a missing projection token,
            // is caught here and reported as an Unknown end instead of killing the handler thread.
            handler.post {
                try {
                    startInternal(config, whipUrl)
                } catch (e: Throwable) {
                    logger.error(Category.Streaming, "WhipStreamEngine start failed: ${e.message}", e)
                    listener.onStreamEnded(StreamEndReason.Unknown(e))
                }
            }
        }

        private fun startInternal(
            config: StreamEngineConfig,
            whipUrl: String,
        ) {
            // Re-entry guard: a second start request is ignored.
            if (started) return
            // The per-session candidate sets are cleared together with the session start, so
            // connect-outcome logs only describe this session.
            started = true
            gatheredCandidateTypes.clear()
            gatheredCandidateFamilies.clear()
            // Begin the session after the re-entry guard so a redundant call never bumps the generation.
            val sessionId = sessionGuard.begin()
            // The effective config must be resolved first, because the provider settings, codec
            // order, capture size, bitrate and frame pump all read it below.
            applyServerConfig(config.webRtcServerConfig)
            // Registered this early, the callback's first onAvailable for the current default
            // network arrives while hasReachedConnected is false, so it is ignored.
            registerNetworkCallback()
            isUsbCaptureSession = config.videoSource is StreamVideoSource.UsbCapture
            if (!isUsbCaptureSession) {
                // Only a screen capture reacts to display orientation.
                registerOrientationCallback()
            }

            logger.debug(Category.Streaming, "WhipStreamEngine: acquiring PeerConnectionFactory")
            // The session's High Profile flag and mic AGC values are pushed to the provider right
            // after the factory is obtained and before any source or track is created.
            factory = factoryProvider.get()
            factoryProvider.setSessionH264HighProfile(effectiveConfig.h264HighProfile)
            factoryProvider.setAudioConfig(
                MicAgcConfig(
                    effectiveConfig.audioAgcEnabled,
                    effectiveConfig.audioTargetRms,
                    effectiveConfig.audioMaxGain,
                    effectiveConfig.audioNoiseFloorRms,
                ),
            )

            logger.debug(Category.Streaming, "WhipStreamEngine: building video capturer + source + track (source=${config.videoSource.kind})")
            // Both capturer kinds call stop() when the capture ends outside the engine, so a lost
            // projection or USB device ends the stream through the normal teardown.
            val capturer: VideoCapturer =
                when (val source = config.videoSource) {
                    is StreamVideoSource.Screen -> {
                        val projectionData =
                            config.mediaProjectionPermissionResultData
                                ?: throw IllegalStateException("WhipStreamEngine requires mediaProjectionPermissionResultData in StreamEngineConfig")
                        PrivateDisplayScreenCapturer(
                            projectionData,
                            object : MediaProjection.Callback() {
                                override fun onStop() {
                                    // The projection was stopped outside the engine; tear down the stream.
                                    logger.debug(Category.Streaming, "WhipStreamEngine: MediaProjection stopped")
                                    stop()
                                }
                            },
                        )
                    }
                    is StreamVideoSource.UsbCapture ->
                        UvcVideoCapturer(
                            source.deviceId,
                            logger,
                            uvcPreviewFrames,
                            { reason ->
                                logger.warn(Category.Streaming, "WhipStreamEngine: USB capture failed — $reason")
                                stop()
                            },
                        )
                }
            videoCapturer = capturer

            // The helper shares the provider's EGL context, so textures from the capturer can be
            // used by the encoder built from the same factory.
            val helper = SurfaceTextureHelper.create("whip-capturer", factoryProvider.eglBase.eglBaseContext)
            surfaceTextureHelper = helper
            // The true argument marks this source as a screencast to the WebRTC SDK. Frames reach
            // it only through the pump below, never straight from the capturer.
            val source = factory.createVideoSource(true)
            videoSource = source
            // Passes lifecycle callbacks through to the source's observer with logging, and keeps a
            // throttled I420 copy of captured frames for the frame pump below.
            val frameCount = AtomicInteger(0)
            // Start and stop events are forwarded to the source as is. onFrameCaptured does not
            // forward frames; it only refreshes the copy that the pump reads.
            val observer =
                object : CapturerObserver {
                    override fun onCapturerStarted(success: Boolean) {
                        logger.info(Category.Streaming, "ScreenCapturer onCapturerStarted: success=$success")
                        source.capturerObserver.onCapturerStarted(success)
                    }

                    override fun onCapturerStopped() {
                        val total = frameCount.get()
                        logger.info(Category.Streaming, "ScreenCapturer onCapturerStopped (delivered $total frames total)")
                        source.capturerObserver.onCapturerStopped()
                    }

                    // Runs on the capturer's thread. The frame counter is atomic because the stop
                    // callback may read it from a different thread.
                    override fun onFrameCaptured(frame: VideoFrame) {
                        val n = frameCount.incrementAndGet()
                        if (n <= 3 || n % 300 == 0) {
                            val w = frame.buffer.width
                            val h = frame.buffer.height
                            logger.info(Category.Streaming, "ScreenCapturer frame #$n: ${w}x$h rotation=${frame.rotation}")
                        }
                        // Keep at most one copy per target frame interval; the pump replays the
                        // latest copy at a steady rate even when the capturer delivers slowly.
                        val nowMs = SystemClock.uptimeMillis()
                        // Example: a framerate of 30 gives a 33 ms copy interval, and a framerate
                        // of 0 or less falls back to 15 fps, which is 66 ms.
                        val maxFps = effectiveConfig.framerate.takeIf { it > 0 } ?: 15
                        val throttleIntervalMs = 1000L / maxFps
                        // A frame that arrives sooner than the interval after the last copy is
                        // dropped. Because the timestamp is updated before the conversion, a
                        // failed conversion still uses up the slot.
                        if (nowMs - lastFrameCopyUptimeMs >= throttleIntervalMs) {
                            lastFrameCopyUptimeMs = nowMs
                            // toI420 creates a new buffer that this code owns. The capturer's
                            // frame itself is not retained, so the capturer can reuse it after
                            // this call returns.
                            val copied = runCatching { frame.buffer.toI420() }.getOrNull()
                            if (copied != null) {
                                // The previous copy is released while the lock is held, so the
                                // pump never retains a buffer after it has already been released.
                                synchronized(latestFrameLock) {
                                    latestBuffer?.release()
                                    latestBuffer = copied
                                    latestRotation = frame.rotation
                                }
                            }
                        }
                    }
                }
            // initialize must come before startCapture. It binds the capturer to the helper's
            // texture thread and to the wrapping observer.
            capturer.initialize(helper, context, observer)
            val track = factory.createVideoTrack("whip-video", source)
            videoTrack = track

            desiredAudioEnabled = config.audioEnabled
            // The mute flag lives on the provider and is seeded before the audio source exists.
            // setMicEnabled later changes only this flag.
            factoryProvider.micMuted = !config.audioEnabled
            logger.debug(Category.Streaming, "WhipStreamEngine: building audio track (initial micMuted=${!config.audioEnabled})")
            val audioConstraints = MediaConstraints()
            // The SDK's built-in gain control is switched off through a legacy constraint key.
            // Gain is handled by the MicAgcConfig already passed to the provider.
            audioConstraints.mandatory.add(MediaConstraints.KeyValuePair("googAutoGainControl", "false"))
            val audioSourceInst = factory.createAudioSource(audioConstraints)
            audioSource = audioSourceInst
            val audioTrackInst = factory.createAudioTrack("whip-audio", audioSourceInst)
            audioTrackInst.setEnabled(true)
            audioTrack = audioTrackInst

            // No ICE servers: host candidates only.
            val rtcConfig =
                PeerConnection.RTCConfiguration(emptyList()).apply {
                    sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                    continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                    bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                    rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                }
            logger.debug(Category.Streaming, "WhipStreamEngine: creating PeerConnection (no STUN — host candidates only)")
            // Each session's observer is bound to its session ID, so callbacks from a
            // PeerConnection that was later replaced are ignored.
            val pc = factory.createPeerConnection(rtcConfig, makePcObserver(sessionId))
            // On this path the already-built capturer, source and tracks stay in their fields
            // until stop tears them down.
            if (pc == null) {
                logger.error(Category.Streaming, "WhipStreamEngine: createPeerConnection returned null")
                listener?.onStreamEnded(StreamEndReason.Unknown(IllegalStateException("createPeerConnection returned null")))
                return
            }
            // peerConnection must be set before applyVideoMaxBitrate below, because
            // applySenderMaxBitrate calls setBitrate through this field.
            peerConnection = pc

            val videoInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
            val pcVideoTransceiver = pc.addTransceiver(track, videoInit)
            logger.debug(Category.Streaming, "WhipStreamEngine: added SEND_ONLY video transceiver")

            // The preferred codec depends on which codecs the device encodes in hardware. The same
            // lookup is repeated for each rebuilt connection in attemptReconnect.
            val hw = factoryProvider.hardwareSupportedVideoCodecs()
            val preferred = codecPreferences.preferredVideoCodec(hw)
            val senderCaps = factory.getRtpSenderCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
            // setCodecPreferences must run before createOffer for the order to appear in the
            // offer's m=video line.
            val ordered = orderVideoCodecs(senderCaps.codecs, preferred)
            pcVideoTransceiver.setCodecPreferences(ordered)
            val firstCodecName = ordered.firstOrNull()?.name
            val codecNames = ordered.map { it.name }
            logger.info(Category.Streaming, "WhipStreamEngine: codec preferences applied — first=$firstCodecName, ordered=$codecNames")
            // Diagnostic: H.264 profile-level-id values in offer order.
            val h264Profiles =
                ordered
                    .filter { it.name.equals("H264", ignoreCase = true) }
                    .mapNotNull { it.parameters["profile-level-id"] }
            logger.info(
                Category.Streaming,
                "WhipStreamEngine: H.264 profile-level-id order in offer — $h264Profiles (SRS picks the first; '64…' = High Profile, '42…' = Baseline)",
            )
            // Counts the High Profile entries that survived orderVideoCodecs. When the server flag
            // is off this is always 0, because they were filtered out.
            val offerHighProfileCount = ordered.count { it.isH264HighProfile() }
            logger.info(
                Category.Streaming,
                "WhipStreamEngine: H.264 High Profile policy — server=${effectiveConfig.h264HighProfile}, " +
                    "deviceSupports=${H264HighProfileSupport.isSupported()}, highProfileVariantsInOffer=$offerHighProfileCount",
            )

            val audioInit = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
            pc.addTransceiver(audioTrackInst, audioInit)
            logger.debug(Category.Streaming, "WhipStreamEngine: added SEND_ONLY audio transceiver (track enabled=${audioTrackInst.enabled()})")

            // Screen capture in portrait swaps the target dimensions; the long edge stays the same.
            val capturePortraitNow =
                config.videoSource is StreamVideoSource.Screen &&
                    context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Example: a target of 1280x720 in portrait gives a 720x1280 capture, and in landscape
            // 1280x720. A USB source always uses the landscape order.
            val longEdge = maxOf(effectiveConfig.targetWidth, effectiveConfig.targetHeight)
            val shortEdge = minOf(effectiveConfig.targetWidth, effectiveConfig.targetHeight)
            val captureWidth = if (capturePortraitNow) shortEdge else longEdge
            val captureHeight = if (capturePortraitNow) longEdge else shortEdge
            logger.info(
                Category.Streaming,
                "WhipStreamEngine: capture orientation: server target=${effectiveConfig.targetWidth}x${effectiveConfig.targetHeight} → applied=${captureWidth}x$captureHeight " +
                    "(publisher=${if (capturePortraitNow) "portrait" else "landscape"}; long edge=$longEdge unchanged → identical pixel budget and bitrate)",
            )

            // Runs after both transceivers exist, so the video sender already has encodings to
            // configure.
            applyVideoMaxBitrate(pcVideoTransceiver, captureWidth, captureHeight)

            logger.info(Category.Streaming, "WhipStreamEngine: starting screen capture (${captureWidth}x$captureHeight @ ${effectiveConfig.framerate}fps target)")
            // The capture size set here is also written to currentCaptureWidth/Height, which
            // handleOrientationChange compares against to skip resizes that change nothing.
            capturer.startCapture(captureWidth, captureHeight, effectiveConfig.framerate)
            // The adapter's frame-rate cap is at least 60, so it never falls below the rate at
            // which the pump feeds frames.
            val maxAdapterFps = maxOf(60, effectiveConfig.framerate)
            source.adaptOutputFormat(captureWidth, captureHeight, maxAdapterFps)
            currentCaptureWidth = captureWidth
            currentCaptureHeight = captureHeight

            // Frame pump: on its own thread, feeds the latest copied frame into the source at the
            // target fps (15 when the configured framerate is not positive).
            val targetFps = effectiveConfig.framerate.takeIf { it > 0 } ?: 15
            // Example: 30 fps gives 33,333,333 ns per frame, and 15 fps gives 66,666,666 ns.
            val frameIntervalNs = TimeUnit.SECONDS.toNanos(1L) / targetFps
            // A separate thread keeps frame delivery steady even while the handler thread is busy
            // with signalling or stats.
            val tickerThread = HandlerThread("whip-frame-ticker").apply { start() }
            frameTickerThread = tickerThread
            val tickerHandler = Handler(tickerThread.looper)
            frameTickerHandler = tickerHandler

            // Ticks are scheduled at absolute deadlines t0Uptime + (n+1)*interval so lateness does not accumulate.
            var tickCount = 0L
            var frameIdx = 0L
            var lastFeedNs = 0L
            // The uptime base sets the schedule, and the nanoTime base is used only for the
            // cadence log's relative timestamps.
            val t0Uptime = SystemClock.uptimeMillis()
            val t0Nano = System.nanoTime()
            val frameDurationMs = frameIntervalNs / 1_000_000.0
            // The runnable has to refer to itself to reschedule, so it is declared before it is
            // assigned.
            lateinit var tick: Runnable
            tick =
                Runnable {
                    tickCount++
                    // Retain the latest buffer under the lock so the capture thread cannot release it mid-use.
                    var snapshotBuffer: VideoFrame.Buffer? = null
                    var snapshotRotation = 0
                    // Only the retain happens under the lock. The SDK call runs outside it, so the
                    // capture thread never waits on encoding.
                    synchronized(latestFrameLock) {
                        val buf = latestBuffer
                        if (buf != null) {
                            buf.retain()
                            snapshotBuffer = buf
                            snapshotRotation = latestRotation
                        }
                    }
                    val buffer = snapshotBuffer
                    if (buffer != null) {
                        val frameNs = System.nanoTime()
                        // Each frame gets a fresh nanoTime timestamp. Replaying the same cached
                        // buffer therefore still produces monotonically increasing timestamps.
                        val frame = VideoFrame(buffer, snapshotRotation, frameNs)
                        val submitStart = System.nanoTime()
                        // When no copy exists yet, or the copy was dropped by an orientation
                        // change, this tick feeds nothing but still schedules the next one.
                        source.capturerObserver.onFrameCaptured(frame)
                        val submitMs = (System.nanoTime() - submitStart) / 1_000_000.0
                        // Releasing the frame undoes the retain taken under the lock. The buffer
                        // is freed once the slot has also let go of it.
                        frame.release()
                        frameIdx++
                        val realNowMs = (frameNs - t0Nano) / 1_000_000.0
                        // The gap is measured between frames actually fed, so skipped empty ticks
                        // show up as large gaps.
                        val cadenceDeltaMs = if (lastFeedNs == 0L) 0.0 else (frameNs - lastFeedNs) / 1_000_000.0
                        lastFeedNs = frameNs
                        // Log the first frames, every 30th, and outlier gaps (> 1.5x target).
                        if (frameIdx <= 3L || frameIdx % 30L == 0L || cadenceDeltaMs > 1.5 * frameDurationMs) {
                            logger.info(
                                Category.Streaming,
                                "frame-cadence: n=%d realT=+%.2fms feedGap=%.2fms (target=%.2fms) submit=%.2fms tickN=%d"
                                    .format(frameIdx, realNowMs, cadenceDeltaMs, frameDurationMs, submitMs, tickCount),
                            )
                        }
                    }
                    // If the next deadline has already passed, re-seed the tick count from the current time.
                    val nowUptime = SystemClock.uptimeMillis()
                    // Integer division in milliseconds: at 30 fps, tick 2's deadline is t0 +
                    // 3*33,333,333/1,000,000 = t0 + 99 ms. Because each deadline comes from t0,
                    // rounding never builds up.
                    var nextDeadline = t0Uptime + (tickCount + 1) * frameIntervalNs / 1_000_000
                    if (nextDeadline <= nowUptime) {
                        // Example at 30 fps: waking 250 ms after t0 with a stale deadline gives
                        // tickCount = 250,000,000/33,333,333 = 7, so the next deadline is t0 + 266
                        // ms rather than a burst of catch-up ticks.
                        tickCount = (nowUptime - t0Uptime) * 1_000_000 / frameIntervalNs
                        nextDeadline = t0Uptime + (tickCount + 1) * frameIntervalNs / 1_000_000
                    }
                    // postAtTime on the uptime clock matches the deadline's time base.
                    frameTickerHandler?.postAtTime(tick, nextDeadline)
                }
            // The first tick is due one interval after t0.
            tickerHandler.postAtTime(tick, t0Uptime + frameIntervalNs / 1_000_000)

            // The offer is POSTed once ICE gathering completes (see makePcObserver).
            pc.createOffer(
                object : SdpObserver {
                    // Only the local description is set here, with Opus DTX removed. The HTTP
                    // offer is sent from onIceGatheringChange, after candidates are gathered.
                    override fun onCreateSuccess(sdp: SessionDescription) {
                        pc.setLocalDescription(
                            object : SdpObserver {
                                override fun onCreateSuccess(d: SessionDescription) {}

                                override fun onCreateFailure(e: String) {}

                                override fun onSetSuccess() {}

                                // A failure while connecting for the first time ends the stream.
                                // After the session has connected it triggers a backoff retry
                                // instead, which is the same rule used for every signalling
                                // failure.
                                override fun onSetFailure(e: String) {
                                    logger.warn(Category.Streaming, "setLocalDescription failed: $e")
                                    handler.post {
                                        // The session check runs on the handler thread, so a
                                        // result from a connection that has since been replaced is
                                        // dropped.
                                        if (!sessionGuard.isCurrent(sessionId)) return@post
                                        if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, "setLocalDescription: $e"))
                                    }
                                }
                            },
                            disableOpusDtx(sdp),
                        )
                    }

                    // createOffer failures follow the same pattern: a retry if the session has
                    // connected before, otherwise a SignalingFailed end with no HTTP code.
                    override fun onCreateFailure(error: String) {
                        logger.error(Category.Streaming, "createOffer failed: $error")
                        handler.post {
                            if (!sessionGuard.isCurrent(sessionId)) return@post
                            if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, error))
                        }
                    }

                    override fun onSetSuccess() {}

                    override fun onSetFailure(error: String) {}
                },
                MediaConstraints(),
            )
        }

        /**
         * Orders the sender's video codecs: with the H.264 High Profile opt-in, High Profile H.264
         * variants (`profile-level-id` starting with `64`) go first; without it they are removed.
         * Then codecs matching [video]'s mime name are moved to the front. Order within each group
         * is kept.
         */
        private fun orderVideoCodecs(
            codecs: List<RtpCapabilities.CodecCapability>,
            video: CodecPreferences.VideoCodec,
        ): List<RtpCapabilities.CodecCapability> {
            // Example with the flag on: [VP8, 42-prefixed H264, 64-prefixed H264] becomes
            // [64-prefixed H264, VP8, 42-prefixed H264]. With H264 preferred it then becomes
            // [64-prefixed H264, 42-prefixed H264, VP8]. With the flag off, the 64-prefixed entry
            // is removed.
            val afterH264Reorder =
                if (effectiveConfig.h264HighProfile) {
                    val highProfileAvailable = codecs.any { it.isH264HighProfile() }
                    if (highProfileAvailable) {
                        val (h264HighProfile, rest) = codecs.partition { it.isH264HighProfile() }
                        h264HighProfile + rest
                    } else {
                        codecs
                    }
                } else {
                    codecs.filterNot { it.isH264HighProfile() }
                }
            // Matching is by codec name only, ignoring case, so every variant of the preferred
            // codec moves forward together.
            val (preferred, others) = afterH264Reorder.partition { it.name.equals(video.mimeName, ignoreCase = true) }
            return preferred + others
        }

        /** True when this codec entry is an H.264 variant whose `profile-level-id` starts with `64` (High Profile). */
        private fun RtpCapabilities.CodecCapability.isH264HighProfile(): Boolean {
            // A codec without a profile-level-id parameter is never treated as High Profile.
            if (!name.equals("H264", ignoreCase = true)) return false
            return parameters["profile-level-id"]?.startsWith("64") == true
        }

        /**
         * After ICE gathering completes, POSTs the local offer (with all candidates) to the WHIP
         * endpoint and applies the answer.
         */
        private fun handleLocalSdpGathered(sessionId: Long) {
            // Returns without doing anything if the connection is gone or start never stored a
            // URL. Otherwise it reads the fully gathered local SDP, since gathering has completed.
            val pc = peerConnection ?: return
            val whipUrl = whipUrl ?: return
            val localSdp = pc.localDescription?.description
            if (localSdp == null) {
                logger.error(Category.Streaming, "localDescription was null after gather")
                // This runs on the handler thread, so it uses the failure rule directly without
                // posting.
                if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, "null localDescription"))
                return
            }
            // The HTTP POST runs off the handler thread; setRemoteDescription is posted back to it.
            sessionGuard.launch {
                try {
                    // Runs on the IO scope through sessionGuard, so the blocking HTTP call never
                    // stalls the handler or the frame pump.
                    val response = signaling.postOffer(whipUrl, localSdp)
                    // The answer is handled back on the handler, and only if this session is still
                    // current. A reply to an earlier connection never touches the new one.
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        // The resource location is saved before the answer is applied, so a
                        // reconnect or stop can DELETE the resource even if setRemoteDescription
                        // then fails.
                        resourceLocation = response.resourceLocation
                        val answer = SessionDescription(SessionDescription.Type.ANSWER, response.answerSdp)
                        // Diagnostic: which H.264 profiles the server answered with.
                        val answerH264Profiles =
                            Regex("""profile-level-id=([0-9a-fA-F]{6})""")
                                .findAll(response.answerSdp)
                                .map { it.groupValues[1] }
                                .toList()
                        // The regex collects every six-hex-digit profile-level-id in the answer,
                        // in order, to compare against the offer order logged at start.
                        logger.info(
                            Category.Streaming,
                            "WhipStreamEngine: SRS answer H.264 profile-level-id list — $answerH264Profiles " +
                                "(compare to offer order; the publisher's encoder is bound to whatever SRS picked here)",
                        )
                        // Diagnostic: candidate types/families the server advertised in its answer.
                        logServerCandidatesFromAnswer(response.answerSdp)
                        // There is no success callback here. The outcome shows up through the ICE
                        // connection state instead.
                        pc.setRemoteDescription(
                            object : SdpObserver {
                                override fun onCreateSuccess(sdp: SessionDescription) {}

                                override fun onCreateFailure(error: String) {}

                                override fun onSetSuccess() {}

                                override fun onSetFailure(error: String) {
                                    logger.error(Category.Streaming, "setRemoteDescription failed: $error")
                                    handler.post {
                                        if (!sessionGuard.isCurrent(sessionId)) return@post
                                        if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, "setRemoteDescription: $error"))
                                    }
                                }
                            },
                            answer,
                        )
                    }
                } catch (ce: CancellationException) {
                    // Cancellation must propagate, not be turned into a retry or failure.
                    throw ce
                } catch (se: SignalingException) {
                    // An HTTP error after a connect is retried with its status code, so a 409
                    // takes the fast retry path. Before any connect, the code is passed to the
                    // listener in SignalingFailed.
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        if (hasReachedConnected) {
                            scheduleRetry(se.httpCode)
                        } else {
                            listener?.onStreamEnded(StreamEndReason.SignalingFailed(se.httpCode, se.message ?: "signaling failed"))
                        }
                    }
                } catch (t: Throwable) {
                    // Any other failure, such as an I/O error, is retried with normal backoff
                    // after a connect, or reported as Unknown before one.
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.Unknown(t))
                    }
                }
            }
        }

        /** Marks a reconnect as scheduled, notifies the listener and posts the next attempt after the backoff delay. */
        private fun beginReconnect() {
            // Used by the grace wait, by ICE FAILED and by network recovery. Unlike scheduleRetry,
            // it also marks reconnectScheduled so that later DISCONNECTED states are ignored.
            if (stopped) return
            // A pending attempt is removed first, so a network-driven reconnect replaces the
            // backoff timer instead of adding a second attempt.
            handler.removeCallbacks(reconnectNextAttemptRunnable)
            reconnectScheduled = true
            reconnectAttempt++
            listener?.onStreamReconnecting(reconnectAttempt)
            val delayMs =
                ReconnectBackoff.computeDelayMs(
                    reconnectAttempt,
                    effectiveConfig.firstRetryDelayMs,
                    effectiveConfig.reconnectCooldownMs,
                    effectiveConfig.maxReconnectCooldownMs,
                )
            logReconnectDelay(reconnectAttempt, delayMs)
            // The retry always waits at least the backoff delay. A reconnect that starts straight
            // after a network change still waits for the first attempt's delay.
            handler.postDelayed(reconnectNextAttemptRunnable, delayMs)
        }

        // Posted when ICE goes DISCONNECTED and cancelled by CONNECTED or FAILED. It only starts a
        // reconnect if neither happens during the grace period.
        private val reconnectGraceRunnable =
            Runnable {
                if (!stopped && hasReachedConnected) beginReconnect()
            }

        // The target of every delayed retry. The stopped check covers a stop that lands between
        // the post and its execution.
        private val reconnectNextAttemptRunnable =
            Runnable {
                if (!stopped) attemptReconnect()
            }

        /**
         * Deletes the previous WHIP resource (best effort), closes the old [PeerConnection] and
         * builds a fresh one with the existing tracks, then starts a new offer.
         */
        private fun attemptReconnect() {
            // The order matters: delete the old resource, end the old session, close the old
            // connection, reset the stats baselines, then start a new session ID before building
            // the new connection.
            if (stopped) return
            // Candidate accounting is per session.
            gatheredCandidateTypes.clear()
            gatheredCandidateFamilies.clear()
            val resource = resourceLocation
            val whipUrl = whipUrl
            // With no saved resource, for example when the POST failed, no DELETE is sent and the
            // rebuild goes ahead.
            if (resource != null && whipUrl != null) {
                // A relative resource location is resolved against the part of the WHIP URL before "/rtc/v1/".
                val deleteUrl =
                    if (!resource.startsWith("http")) {
                        // substringBefore returns the whole URL when the marker is missing, so the
                        // resource is then appended to the full WHIP URL.
                        val signalingBase = whipUrl.substringBefore("/rtc/v1/")
                        "$signalingBase$resource"
                    } else {
                        resource
                    }
                // Not guarded by sessionGuard: it cleans up the old session regardless.
                scope.launch { signaling.deleteSession(deleteUrl) }
            }
            resourceLocation = null
            // Ending the session first means any callbacks still queued from the old connection
            // fail the isCurrent check.
            sessionGuard.end()
            // close and dispose are wrapped separately, so a failing close still lets dispose run,
            // and the field is cleared either way.
            runCatching { peerConnection?.close() }
            runCatching { peerConnection?.dispose() }
            peerConnection = null
            // The new connection reports new stats ids, so the old baselines are dropped to avoid
            // false deltas.
            lastBytesSentBySsrc.clear()
            lastStatsTimestampMs = 0L

            // Callbacks from the old PeerConnection carry the previous session ID and are ignored.
            val newSessionId = sessionGuard.begin()

            // The configuration matches startInternal: no ICE servers, a single gathering pass,
            // bundling and RTCP mux, so the rebuilt offer looks like the first one.
            val rtcConfig =
                PeerConnection.RTCConfiguration(emptyList()).apply {
                    sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                    continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                    bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
                    rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
                }
            // The capturer, sources, tracks and frame pump keep running. Only the transport is
            // rebuilt, and it is fed by the same VideoSource.
            val newPc = factory.createPeerConnection(rtcConfig, makePcObserver(newSessionId))
            if (newPc == null) {
                logger.error(Category.Streaming, "reconnect: createPeerConnection returned null; scheduling retry")
                // A null connection is retried with backoff. Until an attempt succeeds,
                // peerConnection stays null and the stats loop, having seen null, does not
                // restart.
                scheduleRetryAfterCooldown()
                return
            }
            // Set before the tracks are re-added, so applySenderMaxBitrate's setBitrate call
            // reaches the new connection.
            peerConnection = newPc

            // Re-add the existing tracks on the fresh PeerConnection.
            videoTrack?.let { t ->
                val init = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
                // The same codec lookup and ordering as the first start. Without it, the
                // renegotiated offer would fall back to the SDK's default codec order.
                val transceiver = newPc.addTransceiver(t, init)
                val hw = factoryProvider.hardwareSupportedVideoCodecs()
                val preferred = codecPreferences.preferredVideoCodec(hw)
                val senderCaps = factory.getRtpSenderCapabilities(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO)
                transceiver.setCodecPreferences(orderVideoCodecs(senderCaps.codecs, preferred))
                // The remembered ceiling is used here instead of recomputing it. A stored value of
                // 0 makes applySenderMaxBitrate skip this step.
                applySenderMaxBitrate(transceiver, videoMaxBitrateBps)
            }

            audioTrack?.let { t ->
                val init = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.SEND_ONLY)
                // The audio track is shared with the old connection, which has already been
                // disposed. Mute state on the provider stays as it was.
                newPc.addTransceiver(t, init)
            }

            // As at start, the POST waits for ICE gathering to reach COMPLETE on this connection's
            // observer.
            newPc.createOffer(
                object : SdpObserver {
                    override fun onCreateSuccess(sdp: SessionDescription) {
                        newPc.setLocalDescription(
                            object : SdpObserver {
                                override fun onCreateSuccess(d: SessionDescription) {}

                                override fun onCreateFailure(e: String) {}

                                override fun onSetSuccess() {}

                                override fun onSetFailure(e: String) {
                                    logger.warn(Category.Streaming, "reconnect setLocalDescription failed: $e")
                                    handler.post {
                                        if (!sessionGuard.isCurrent(newSessionId)) return@post
                                        if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, "setLocalDescription: $e"))
                                    }
                                }
                            },
                            disableOpusDtx(sdp),
                        )
                    }

                    override fun onCreateFailure(error: String) {
                        logger.error(Category.Streaming, "reconnect createOffer failed: $error — scheduling retry")
                        handler.post {
                            if (!sessionGuard.isCurrent(newSessionId)) return@post
                            if (hasReachedConnected) scheduleRetryAfterCooldown() else listener?.onStreamEnded(StreamEndReason.SignalingFailed(null, error))
                        }
                    }

                    override fun onSetSuccess() {}

                    override fun onSetFailure(error: String) {}
                },
                MediaConstraints(),
            )
        }

        // A retry with no HTTP code, which always uses the computed backoff.
        internal fun scheduleRetryAfterCooldown() = scheduleRetry(null)

        // Unlike beginReconnect, this neither clears a pending attempt nor sets
        // reconnectScheduled.
        private fun scheduleRetry(httpCode: Int?) {
            if (stopped) return
            reconnectAttempt++
            listener?.onStreamReconnecting(reconnectAttempt)
            val delayMs =
                when {
                    // A 409 from the server uses the configured fast delay and skips the backoff.
                    // Every other code, or no code, goes through ReconnectBackoff with the current
                    // attempt number.
                    httpCode == 409 -> effectiveConfig.fastRetryDelayMs
                    else ->
                        ReconnectBackoff.computeDelayMs(
                            reconnectAttempt,
                            effectiveConfig.firstRetryDelayMs,
                            effectiveConfig.reconnectCooldownMs,
                            effectiveConfig.maxReconnectCooldownMs,
                        )
                }
            logReconnectDelay(reconnectAttempt, delayMs)
            handler.postDelayed(reconnectNextAttemptRunnable, delayMs)
        }

        // -1 never equals a real delay, so the first reconnect after start or after a successful
        // reconnect always logs at warn level.
        private var lastLoggedReconnectDelayMs: Long = -1

        private fun logReconnectDelay(
            attempt: Int,
            delayMs: Long,
        ) {
            // Once the backoff keeps returning the same delay, repeated attempts drop to debug,
            // which keeps the warn log to one line per distinct delay.
            if (delayMs != lastLoggedReconnectDelayMs) {
                logger.warn(Category.Streaming, "WhipStreamEngine reconnect attempt=$attempt, delay=${delayMs}ms")
                lastLoggedReconnectDelayMs = delayMs
            } else {
                logger.debug(Category.Streaming, "WhipStreamEngine reconnect attempt=$attempt, delay=${delayMs}ms (backoff at cap)")
            }
        }

        /**
         * Returns a fresh [PeerConnection.Observer] bound to [sessionId]; every callback's work is
         * dropped when [sessionId] is no longer current.
         */
        private fun makePcObserver(sessionId: Long): PeerConnection.Observer =
            object : PeerConnection.Observer {
                // The callback comes from the SDK's thread. Logging happens there, and all state
                // changes run in the handler post after the session check.
                override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
                    logger.info(Category.Streaming, "ICE connection: $state")
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        when (state) {
                            PeerConnection.IceConnectionState.CONNECTED -> {
                                // Only the first CONNECTED of the engine's life reports the stream
                                // as started and starts the stats loop. Every later one counts as
                                // a finished reconnect.
                                if (!hasReachedConnected) {
                                    hasReachedConnected = true
                                    logger.info(
                                        Category.Streaming,
                                        "WHIP connect OUTCOME: CONNECTED — local candidate types gathered=$gatheredCandidateTypes families=$gatheredCandidateFamilies",
                                    )
                                    logSelectedCandidatePair()
                                    listener?.onStreamStarted()
                                    // Start the periodic stats log.
                                    handler.postDelayed(statsRunnable, STATS_INTERVAL_MS)
                                } else {
                                    // reconnect succeeded
                                    reconnectAttempt = 0
                                    // Clearing reconnectScheduled lets a later DISCONNECTED on
                                    // this connection start a new grace wait.
                                    reconnectScheduled = false
                                    lastLoggedReconnectDelayMs = -1
                                }
                                // Removing the grace runnable here covers a connection that
                                // recovers by itself within the grace period.
                                handler.removeCallbacks(reconnectGraceRunnable)
                            }
                            PeerConnection.IceConnectionState.DISCONNECTED -> {
                                // Before the first connect, a DISCONNECTED state is ignored. Only
                                // FAILED, a signalling error or success can settle the first
                                // attempt.
                                if (!hasReachedConnected || stopped || reconnectScheduled) {
                                    // nothing to do
                                } else {
                                    // grace wait first
                                    handler.postDelayed(reconnectGraceRunnable, effectiveConfig.disconnectGraceMs)
                                }
                            }
                            PeerConnection.IceConnectionState.FAILED -> {
                                // hasReachedConnected is never reset, so this branch can only run
                                // before the engine's first successful connect.
                                if (!hasReachedConnected) {
                                    // Never connected: report the failure instead of reconnecting.
                                    logger.warn(
                                        Category.Streaming,
                                        "WHIP connect OUTCOME: FAILED before ever CONNECTED — local candidate types gathered=$gatheredCandidateTypes families=$gatheredCandidateFamilies. " +
                                            "If only [host] (no srflx/relay), the server had no route back to the device (NAT + no STUN/TURN); common on cellular hotspot / satellite. " +
                                            "If families=[IPv6] only and the server is IPv4, that's an address-family mismatch instead — a different fix than TURN.",
                                    )
                                    listener?.onStreamEnded(StreamEndReason.IceFailed("initial connect failed"))
                                    return@post
                                }
                                // The stopped check comes after the never-connected branch, so a
                                // FAILED state before any connect is reported even during
                                // shutdown.
                                if (stopped) return@post
                                handler.removeCallbacks(reconnectGraceRunnable)
                                // A pending grace wait is cancelled so it cannot start a second
                                // reconnect after this one.
                                beginReconnect()
                            }
                            else -> {}
                        }
                    }
                }

                override fun onSignalingChange(state: PeerConnection.SignalingState) {}

                override fun onIceConnectionReceivingChange(receiving: Boolean) {}

                override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
                    logger.debug(Category.Streaming, "ICE gathering: $state")
                    // Only COMPLETE triggers the POST. With a single gathering pass and no ICE
                    // servers, the offer then carries every host candidate.
                    if (state == PeerConnection.IceGatheringState.COMPLETE) {
                        handler.post {
                            if (!sessionGuard.isCurrent(sessionId)) return@post
                            handleLocalSdpGathered(sessionId)
                        }
                    }
                }

                // Parsing and logging happen on the SDK thread, and the shared sets are updated on
                // the handler thread.
                override fun onIceCandidate(candidate: IceCandidate) {
                    val info = parseIceCandidate(candidate.sdp)
                    logger.info(Category.Streaming, "WHIP local ICE candidate gathered: typ=${info.type} family=${info.family} proto=${info.protocol}")
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        gatheredCandidateTypes.add(info.type)
                        gatheredCandidateFamilies.add(info.family)
                    }
                }

                override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {}

                override fun onAddStream(stream: MediaStream) {}

                override fun onRemoveStream(stream: MediaStream) {}

                override fun onDataChannel(channel: DataChannel) {}

                override fun onRenegotiationNeeded() {}

                override fun onAddTrack(
                    receiver: RtpReceiver,
                    streams: Array<out MediaStream>,
                ) {}
            }

        /** Candidate type (host/srflx/relay), address family and transport protocol of one ICE candidate. */
        private data class IceCandidateInfo(val type: String, val family: String, val protocol: String)

        /**
         * Parses type/family/protocol from a candidate line
         * (`candidate:<foundation> <component> <protocol> <priority> <address> <port> typ <type> …`):
         * token 2 is the protocol, token 4 the address, and the type follows `typ`
         * (`"unknown"` if absent).
         */
        private fun parseIceCandidate(candidateSdp: String): IceCandidateInfo {
            /**
             * The type is taken from the token after "typ" wherever it appears, so extra
             * attributes after it do not matter.
             */
            val type =
                Regex("""\btyp\s+(\S+)""").find(candidateSdp)?.groupValues?.get(1)
                    ?: "unknown"
            /**
             * removePrefix does nothing for lines that already lack "candidate:", such as those
             * passed from logServerCandidatesFromAnswer.
             */
            val body = candidateSdp.removePrefix("candidate:").trim()
            val tok = Regex("""\s+""").split(body)
            val protocol = tok.getOrNull(2)?.lowercase() ?: "?"
            /**
             * Missing tokens in a short or malformed line give "?" for the protocol and family
             * instead of throwing.
             */
            val family = familyOfAddress(tok.getOrNull(4))
            return IceCandidateInfo(type, family, protocol)
        }

        /** Logs the count, types and address families of the candidates in the server's SDP answer. */
        private fun logServerCandidatesFromAnswer(answerSdp: String) {
            // Each captured candidate body already lacks the "a=candidate:" text. In Java regex a
            // dot stops at the CR of CRLF, so one match never spans two lines.
            val infos =
                Regex("""a=candidate:(\S.*)""")
                    .findAll(answerSdp)
                    .map { parseIceCandidate(it.groupValues[1].trim()) }
                    .toList()
            logger.info(
                Category.Streaming,
                "WHIP server (answer) ICE candidates: count=${infos.size} types=${infos.map {
                    it.type
                }.distinct()} families=${infos.map { it.family }.distinct()}",
            )
        }

        private fun familyOfAddress(address: String?): String =
            when {
                // The checks run in order: an mDNS hostname is recognised before the colon test,
                // and any address containing a colon is treated as IPv6.
                address.isNullOrEmpty() -> "?"
                address.endsWith(".local", ignoreCase = true) -> "mDNS"
                address.contains(':') -> "IPv6"
                else -> "IPv4"
            }

        /**
         * Finds the nominated (or succeeded) candidate pair in the stats and logs the local and
         * remote candidate types, their address families and the protocol.
         */
        private fun logSelectedCandidatePair() {
            val pc = peerConnection ?: return
            // The result callback runs on the SDK's stats thread and only logs. It reads nothing
            // but the report it is given.
            pc.getStats { report ->
                val candidates = report.statsMap.values
                val pair =
                    candidates.find {
                        it.type == "candidate-pair" &&
                            (it.members["nominated"] as? Boolean == true || it.members["state"] == "succeeded")
                    }
                if (pair == null) {
                    logger.info(Category.Streaming, "WHIP selected candidate pair: none nominated")
                    return@getStats
                }
                // The pair refers to its candidates by stats id, so both are looked up in the same
                // report. A missing id leaves the type and family as null or "?".
                val localId = pair.members["localCandidateId"] as? String
                val remoteId = pair.members["remoteCandidateId"] as? String
                val localCandidate = candidates.find { it.id == localId }
                val remoteCandidate = candidates.find { it.id == remoteId }
                val localType = localCandidate?.members?.get("candidateType")
                val remoteType = remoteCandidate?.members?.get("candidateType")
                val transport = localCandidate?.members?.get("protocol")
                // Both the "address" and "ip" member names are tried, to cover different SDK stats
                // layouts.
                val localAddr =
                    (localCandidate?.members?.get("address")
                        ?: localCandidate?.members?.get("ip")) as? String
                val remoteAddr =
                    (remoteCandidate?.members?.get("address")
                        ?: remoteCandidate?.members?.get("ip")) as? String
                logger.info(
                    Category.Streaming,
                    "WHIP selected candidate pair: local=$localType(${familyOfAddress(localAddr)}) remote=$remoteType(${familyOfAddress(
                        remoteAddr,
                    )}) protocol=$transport (host=direct, srflx=via STUN, relay=via TURN)",
                )
            }
        }

        // Safe to call before start, because start then overwrites both values from the config. It
        // can be called from any thread and touches only the volatile flag and the provider.
        override fun setMicEnabled(enabled: Boolean) {
            desiredAudioEnabled = enabled
            // Muting goes through the provider; the audio track itself stays enabled.
            factoryProvider.micMuted = !enabled
            logger.info(Category.Streaming, "WhipStreamEngine.setMicEnabled($enabled) — provider micMuted=${!enabled}")
        }

        // Idempotent: only the first call does anything. The MediaProjection and USB failure
        // callbacks also end up here, so stop may be called from their threads.
        override fun stop() {
            // Set the flag before posting so already-queued handler work bails out.
            if (stopped) return
            stopped = true
            // Callbacks are unregistered at once on the caller's thread, so no network or
            // orientation event can post new work after this point. The handler repeats it as a
            // harmless second call.
            unregisterNetworkCallback()
            unregisterOrientationCallback()
            handler.removeCallbacks(reconnectGraceRunnable)
            handler.removeCallbacks(reconnectNextAttemptRunnable)
            handler.removeCallbacks(statsRunnable)
            // The DELETE is launched before the teardown is posted, while the scope is still
            // active.
            resourceLocation?.let { resource ->
                whipUrl?.let { whipUrl ->
                    // Best-effort WHIP DELETE, resolved the same way as in attemptReconnect.
                    val deleteUrl =
                        if (!resource.startsWith("http")) {
                            whipUrl.substringBefore("/rtc/v1/") + resource
                        } else {
                            resource
                        }
                    scope.launch { signaling.deleteSession(deleteUrl) }
                }
            }
            // Ending the session makes every later guarded callback return early. The listener
            // hears Stopped only after teardown has released the capture and the connection.
            handler.post {
                sessionGuard.end()
                unregisterNetworkCallback()
                unregisterOrientationCallback()
                teardownPeerConnection()
                listener?.onStreamEnded(StreamEndReason.Stopped)
                // quitSafely lets messages already queued run first. Those check stopped or the
                // session and return.
                handlerThread.quitSafely()
                // Cancelling the SupervisorJob stops any POST still in progress through
                // sessionGuard, and rejects later launches on this scope.
                scope.coroutineContext[Job]?.cancel()
            }
        }

        // region Network + orientation callbacks
        private fun registerNetworkCallback() {
            // Registration is skipped when a callback is already held, so a repeated call never
            // registers twice.
            if (networkCallback != null) return
            val cb =
                object : ConnectivityManager.NetworkCallback() {
                    // onAvailable fires for every new default network, for example when switching
                    // from Wi-Fi to cellular, and the work is moved onto the handler.
                    override fun onAvailable(network: Network) {
                        // Only relevant while recovering an already-established session.
                        handler.post {
                            // Before the first connect, failures go through the normal paths, so a
                            // network change never starts a reconnect at that stage.
                            if (!stopped && hasReachedConnected) {
                                val pc = peerConnection
                                if (pc != null) {
                                    val state = pc.iceConnectionState()
                                    // Already connected or completed: nothing to recover.
                                    if (state != PeerConnection.IceConnectionState.CONNECTED &&
                                        state != PeerConnection.IceConnectionState.COMPLETED
                                    ) {
                                        logger.info(
                                            Category.Streaming,
                                            "Network became available (ice=$state) — bypassing reconnect cooldown, retrying now",
                                        )
                                        // Any pending backoff or grace wait is replaced, and
                                        // beginReconnect starts the next attempt with a freshly
                                        // computed delay.
                                        handler.removeCallbacks(reconnectNextAttemptRunnable)
                                        handler.removeCallbacks(reconnectGraceRunnable)
                                        beginReconnect()
                                    }
                                }
                            }
                        }
                    }
                }
            // The field is set only if registration succeeds, so a failure leaves nothing for
            // unregisterNetworkCallback to remove.
            runCatching { connectivityManager.registerDefaultNetworkCallback(cb) }
                .onFailure { logger.warn(Category.Streaming, "registerDefaultNetworkCallback failed: ${it.message}") }
                .onSuccess { networkCallback = cb }
        }

        private fun unregisterNetworkCallback() {
            // Clearing the field after unregistering, whether or not that call fails, makes a
            // second call a no-op.
            networkCallback?.let { runCatching { connectivityManager.unregisterNetworkCallback(it) } }
            networkCallback = null
        }

        private fun registerOrientationCallback() {
            // Registered only for screen capture, and at most once, mirroring
            // registerNetworkCallback.
            if (orientationCallback != null) return
            val cb =
                object : ComponentCallbacks {
                    // Called on the main thread for any configuration change.
                    // handleOrientationChange filters out changes that leave the capture size as
                    // it is.
                    override fun onConfigurationChanged(newConfig: Configuration) {
                        handleOrientationChange(newConfig)
                    }

                    override fun onLowMemory() {}
                }
            // onSuccess only stores the callback after registration succeeds, so a failed
            // registration is never unregistered later.
            runCatching { context.registerComponentCallbacks(cb) }
                .onSuccess { orientationCallback = cb }
                .onFailure { logger.warn(Category.Streaming, "registerComponentCallbacks failed: ${it.message}") }
        }

        private fun unregisterOrientationCallback() {
            orientationCallback?.let { runCatching { context.unregisterComponentCallbacks(it) } }
            orientationCallback = null
        }

        private fun handleOrientationChange(newConfig: Configuration) {
            // All work runs on the handler, so this resize cannot overlap with teardown, which
            // also runs there.
            handler.post {
                // The USB check repeats the registration rule, and the stopped check covers a
                // change that was queued just before stop.
                if (stopped || isUsbCaptureSession) return@post
                val capturer = videoCapturer ?: return@post
                val source = videoSource ?: return@post
                val isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                val longEdge = maxOf(effectiveConfig.targetWidth, effectiveConfig.targetHeight)
                val shortEdge = minOf(effectiveConfig.targetWidth, effectiveConfig.targetHeight)
                val w = if (isPortrait) shortEdge else longEdge
                val h = if (isPortrait) longEdge else shortEdge
                // Changes such as a language or theme switch, or a second portrait event, produce
                // the same size and return here.
                if (w == currentCaptureWidth && h == currentCaptureHeight) return@post
                logger.info(
                    Category.Streaming,
                    "WhipStreamEngine: orientation flip — capture ${currentCaptureWidth}x$currentCaptureHeight → ${w}x$h " +
                        "(publisher=${if (isPortrait) "portrait" else "landscape"}; long edge=$longEdge unchanged)",
                )
                // If the resize fails it is only logged. The adapter and stored size are still
                // updated below, so later events compare against the new target.
                runCatching { capturer.changeCaptureFormat(w, h, effectiveConfig.framerate) }
                    .onFailure { logger.warn(Category.Streaming, "changeCaptureFormat failed: ${it.message}", it) }
                // Drop the cached frame, which has the old dimensions.
                synchronized(latestFrameLock) {
                    latestBuffer?.release()
                    latestBuffer = null
                }
                // The adapter gets the new size so frames from the resized capturer are not
                // cropped to the old shape.
                source.adaptOutputFormat(w, h, maxOf(60, effectiveConfig.framerate))
                currentCaptureWidth = w
                currentCaptureHeight = h
            }
        }

        // endregion

        private fun teardownPeerConnection() {
            // Stop the frame ticker before disposing the VideoSource it feeds.
            frameTickerHandler?.removeCallbacksAndMessages(null)
            // The thread is detached from the fields before quitting it, so a tick still running
            // cannot reschedule itself through frameTickerHandler.
            val tickerThread = frameTickerThread
            frameTickerThread = null
            frameTickerHandler = null
            // quitSafely lets a tick that is already running finish before the VideoSource is
            // disposed below.
            tickerThread?.quitSafely()
            // Bounded join so a stuck tick cannot hang stop().
            runCatching { tickerThread?.join(500) }

            // The capturer stops before the cached buffer is released, so no new copy lands in the
            // slot after it is cleared.
            runCatching { videoCapturer?.stopCapture() }
            runCatching { videoCapturer?.dispose() }
            videoCapturer = null
            // Release the cached frame copy.
            synchronized(latestFrameLock) {
                latestBuffer?.release()
                latestBuffer = null
            }
            // Each dispose is wrapped on its own, so one failure does not leave later resources
            // undisposed, and each field is nulled either way.
            runCatching { videoTrack?.dispose() }
            videoTrack = null
            runCatching { audioTrack?.dispose() }
            audioTrack = null
            runCatching { videoSource?.dispose() }
            videoSource = null
            runCatching { audioSource?.dispose() }
            audioSource = null
            // The texture helper is disposed after the capturer that was using it has stopped.
            runCatching { surfaceTextureHelper?.dispose() }
            surfaceTextureHelper = null
            // The connection is closed last, after the tracks it sent have been disposed.
            runCatching { peerConnection?.close() }
            runCatching { peerConnection?.dispose() }
            peerConnection = null
            // [factory] belongs to [PeerConnectionFactoryProvider] and is not disposed here.
        }

        /** Video bitrate ceiling in bps; currently the configured maximum regardless of size. */
        private fun selectVideoBitrate(
            width: Int,
            height: Int,
        ): Int {
            // The result becomes videoMaxBitrateBps. A value of 0 or less makes
            // applySenderMaxBitrate skip all sender settings.
            return effectiveConfig.maxBitrateBps
        }

        /**
         * Forces Opus DTX off (`usedtx=0`) in [sdp]: any `usedtx` parameter in the Opus fmtp line is
         * replaced, or an fmtp line is inserted after the Opus rtpmap if there is none. Returns [sdp]
         * unchanged when there is no Opus payload type in the audio section.
         */
        internal fun disableOpusDtx(sdp: SessionDescription): SessionDescription {
            // The SDP is split on CRLF, and the join at the end uses the same separator, so line
            // endings and the trailing empty line are kept.
            val lines = sdp.description.split("\r\n")
            // Find the Opus payload type from `a=rtpmap:<pt> opus/…` in the audio section.
            var opusPt: String? = null
            var inAudio = false
            // The scan moves through the media sections in order and takes the first Opus rtpmap
            // inside an audio section.
            for (line in lines) {
                if (line.startsWith("m=")) {
                    inAudio = line.startsWith("m=audio")
                    continue
                }
                if (inAudio && line.startsWith("a=rtpmap:")) {
                    // Example: "a=rtpmap:111 opus/48000/2" splits into "111" and "opus/48000/2",
                    // so the payload type is 111.
                    val rest = line.removePrefix("a=rtpmap:").split(" ", limit = 2)
                    if (rest.size == 2 && rest[1].lowercase().startsWith("opus/")) {
                        opusPt = rest[0]
                        break
                    }
                }
            }
            val pt = opusPt
            if (pt == null) {
                logger.debug(Category.Streaming, "disableOpusDtx: no Opus payload type found, leaving SDP unchanged")
                return sdp
            }
            // The trailing space in both prefixes stops payload 11 from also matching lines for
            // payload 111.
            val fmtpPrefix = "a=fmtp:$pt "
            val rtpmapPrefix = "a=rtpmap:$pt "
            var rtpmapIdx = -1
            var hasFmtp = false
            val out = lines.toMutableList()
            for (i in lines.indices) {
                // The search for the fmtp and rtpmap lines covers the whole SDP. With bundled
                // unique payload types, the first Opus number only appears in the audio section.
                if (lines[i].startsWith(rtpmapPrefix)) rtpmapIdx = i
                if (lines[i].startsWith(fmtpPrefix)) {
                    // Drop any existing usedtx= param, then append usedtx=0.
                    val params =
                        lines[i]
                            .removePrefix(fmtpPrefix)
                            .split(";")
                            .map { it.trim() }
                            .filter { it.isNotEmpty() && !it.startsWith("usedtx=", ignoreCase = true) }
                            .joinToString(";")
                    // Example: "a=fmtp:111 minptime=10;useinbandfec=1;usedtx=1" becomes
                    // "a=fmtp:111 minptime=10;useinbandfec=1;usedtx=0". An empty parameter list
                    // becomes "a=fmtp:111 usedtx=0".
                    out[i] = if (params.isEmpty()) "${fmtpPrefix}usedtx=0" else "$fmtpPrefix$params;usedtx=0"
                    hasFmtp = true
                }
            }
            // An fmtp line is added only when none exists and the rtpmap line was found, so a
            // payload type can never end up with two fmtp lines.
            if (!hasFmtp && rtpmapIdx >= 0) {
                // No fmtp for this payload type — insert one right after its rtpmap line.
                out.add(rtpmapIdx + 1, "${fmtpPrefix}usedtx=0")
            }
            logger.info(Category.Streaming, "disableOpusDtx: applied usedtx=0 to Opus payload type $pt (existing fmtp=$hasFmtp)")
            // The returned description keeps the original type, and this copy is the one passed to
            // setLocalDescription.
            return SessionDescription(sdp.type, out.joinToString("\r\n"))
        }

        /** Picks the video bitrate ceiling, remembers it for reconnects and applies it to [transceiver]. */
        private fun applyVideoMaxBitrate(
            transceiver: RtpTransceiver,
            width: Int,
            height: Int,
        ) {
            // The ceiling is stored before it is applied, so a reconnect reuses it even if
            // applying it to this sender is skipped.
            val bitrateBps = selectVideoBitrate(width, height)
            videoMaxBitrateBps = bitrateBps
            applySenderMaxBitrate(transceiver, bitrateBps)
        }

        /**
         * Applies min/max bitrate, max framerate and degradation preference to every encoding of
         * [transceiver]'s sender, and min/start/max to [PeerConnection.setBitrate]. Does nothing for
         * a non-positive [maxBitrateBps] or a sender without encodings.
         */
        private fun applySenderMaxBitrate(
            transceiver: RtpTransceiver,
            maxBitrateBps: Int,
        ) {
            // A ceiling of zero or less skips everything, including the framerate and degradation
            // preference.
            if (maxBitrateBps <= 0) return
            val sender = transceiver.sender
            val params = sender.parameters
            // The parameters object has to be read, changed and written back with setParameters.
            // Changing encodings without that write has no effect.
            if (params.encodings.isEmpty()) {
                logger.warn(Category.Streaming, "applySenderMaxBitrate: sender has no encodings; skipping (target=$maxBitrateBps bps)")
                return
            }
            // planSenderEncoding supplies the min, start and max bitrates and the max framerate
            // applied below, built from the session config and this ceiling.
            val plan =
                planSenderEncoding(
                    effectiveConfig.framerate,
                    effectiveConfig.minBitrateBps,
                    effectiveConfig.startBitrateBps,
                    maxBitrateBps,
                )
            val preference = effectiveConfig.degradationPreference.toRtpPreference()
            // Every encoding gets the same limits. With no simulcast configured here, that is
            // normally a single encoding.
            params.encodings.forEach { enc ->
                enc.maxBitrateBps = plan.maxBitrateBps
                enc.minBitrateBps = plan.minBitrateBps
                enc.maxFramerate = plan.maxFramerate
            }
            params.degradationPreference = preference
            // Sender limits bound the encoder itself, while setBitrate below sets the congestion
            // controller's min, start and max for the whole connection.
            sender.setParameters(params)
            // A null result means no PeerConnection was set. That is why both callers assign
            // peerConnection before calling this.
            val setBitrateAccepted = peerConnection?.setBitrate(plan.minBitrateBps, plan.startBitrateBps, plan.maxBitrateBps)
            logger.info(
                Category.Streaming,
                "WhipStreamEngine: video sender params applied — min=${plan.minBitrateBps / 1024} start=${plan
                    .startBitrateBps /
                    1024} max=${plan.maxBitrateBps / 1024} kbps, maxFramerate=${plan.maxFramerate}, degradationPreference=$preference, setBitrate=$setBitrateAccepted",
            )
        }

        /** Resolves [effectiveConfig] from [cfg] (or defaults when null) plus the current overrides. */
        private fun applyServerConfig(cfg: WebRtcServerConfig?) {
            // A null server config falls back to default WebRtcServerConfig values, so overrides
            // still apply when the server sends nothing.
            val localBase = cfg ?: WebRtcServerConfig()
            // The overrides are read once per start. Changes made during a session, reconnects
            // included, take effect only with a new engine.
            effectiveConfig = localBase.effective(overridesHolder.state.value)
            if (cfg == null) {
                logger.debug(Category.Streaming, "WhipStreamEngine: no server webrtc_config, using defaults — $effectiveConfig")
            } else {
                logger.info(Category.Streaming, "WhipStreamEngine: applied effective config — $effectiveConfig")
            }
        }

        /** Maps a [DegradationPreferenceMode] to the SDK's [RtpParameters.DegradationPreference]. */
        private fun DegradationPreferenceMode.toRtpPreference(): RtpParameters.DegradationPreference =
            when (this) {
                // The mapping is one to one. A new DegradationPreferenceMode value will not
                // compile until it is added here.
                DegradationPreferenceMode.MAINTAIN_RESOLUTION -> RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION
                DegradationPreferenceMode.MAINTAIN_FRAMERATE -> RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE
                DegradationPreferenceMode.BALANCED -> RtpParameters.DegradationPreference.BALANCED
            }

        companion object {
            /**
             * Period of the stats log, and also the delay between the first CONNECTED and the
             * first stats sample.
             */
            private const val STATS_INTERVAL_MS = 5_000L
        }
    }
