package com.brivevia.uav.feature.player.engine

import android.os.Handler
import android.os.HandlerThread

import com.brivevia.uav.core.common.models.EffectiveWebRtcConfig
import com.brivevia.uav.core.common.models.WebRtcServerConfig
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.core.webrtc.PeerConnectionFactoryProvider
import com.brivevia.uav.core.webrtc.ReconnectBackoff
import com.brivevia.uav.core.webrtc.SessionGuard
import com.brivevia.uav.core.webrtc.WebRtcConfigOverridesHolder
import com.brivevia.uav.core.webrtc.codec.CodecPreferences
import com.brivevia.uav.core.webrtc.signaling.SignalingException
import com.brivevia.uav.core.webrtc.signaling.SignalingResponse

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

/**
 * WHEP receive-only player. All mutable state below is touched only on the "whep-engine" handler
 * thread; public calls post there, and WebRTC and coroutine callbacks hop back with handler.post
 * before reading or writing it.
 */
@Singleton
class WhepPlayerEngineImpl @Inject constructor(
    private val factoryProvider: PeerConnectionFactoryProvider,
    private val signalingClient: WhepSignalingClient,
    private val codecPreferences: CodecPreferences,
    private val networkMonitor: NetworkMonitor,
    private val logger: Logger,
    private val overridesHolder: WebRtcConfigOverridesHolder,
) : WhepPlayerEngine {

    /**
     * Timer abstraction driving the disconnect grace and reconnect backoff
     * timers. The default implementation uses the engine's Handler; it can be
     * replaced through [scheduler].
     */
    interface Scheduler {
        fun interface Cancellable { fun cancel() }
        fun postDelayed(delayMs: Long, action: () -> Unit): Cancellable
    }

    /**
     * Default Scheduler: actions run on the engine's handler thread, like all other state changes.
     */
    class HandlerScheduler(private val handler: Handler) : Scheduler {
        override fun postDelayed(delayMs: Long, action: () -> Unit): Scheduler.Cancellable {
            // A fresh Runnable per call lets removeCallbacks cancel exactly this post and no
            // other.
            val r = Runnable { action() }
            handler.postDelayed(r, delayMs)
            return Scheduler.Cancellable { handler.removeCallbacks(r) }
        }
    }

    private val handlerThread = HandlerThread("whep-engine").apply { start() }
    private val handler = Handler(handlerThread.looper)
    /**
     * SupervisorJob keeps one failing child, such as a DELETE or the network listener, from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sessionGuard = SessionGuard(scope)

    private val _state = MutableStateFlow<PlayerState>(PlayerState.Idle)
    override val state: StateFlow<PlayerState> = _state.asStateFlow()

    private var peerConnection: PeerConnection? = null
    private var resourceLocation: String? = null
    private var currentUrl: String? = null
    private var currentSink: VideoSink? = null
    private var currentServerConfig: WebRtcServerConfig? = null

    /**
     * Live mute requested by the user, captured by [setAudioMuted]. Seeds the
     * muted state of every audio track that arrives via [PeerConnection.Observer.onAddTrack]
     * so the toggle takes effect on subsequent renegotiations and after a
     * post-reconnect rebuild. Default false = audio unmuted.
     */
    private var requestedMuteState: Boolean = false

    /**
     * Effective WebRTC config — see [WebRtcServerConfig.effective].
     * Recomputed on every [startInternal] from [currentServerConfig] + the singleton
     * [overridesHolder]. [stopInternal] clears [currentServerConfig] so the next
     * session starts from its own config.
     * `WebRtcServerConfig.defaultsEffective()` is the value used before the
     * first [startInternal].
     */
    private var effectiveConfig: EffectiveWebRtcConfig = WebRtcServerConfig.defaultsEffective()

    /**
     * Tracks reconnect cycles since the last successful Playing. Reset on `Connected`,
     * incremented on each ICE FAILED (or DISCONNECTED grace expiry) that triggers a retry.
     * Never capped; the delay is bounded by the configured max reconnect cooldown.
     */
    private var attemptCount: Int = 0

    private var reconnectTimer: Scheduler.Cancellable? = null
    private var disconnectGraceTimer: Scheduler.Cancellable? = null
    private var networkMonitorJob: Job? = null

    // Received video tracks. Holding refs ensures we cleanly remove the sink
    // from them on stop.
    private val videoTracks: MutableList<VideoTrack> = mutableListOf()

    /**
     * Audio track handles for the currently live session, populated from
     * [PeerConnection.Observer.onAddTrack]. We just enable/disable the track
     * to mute/unmute. Cleared on [stopInternal] and on a rebuild; tracks received
     * after a rebuild inherit the requested mute state.
     */
    private val audioTracks: MutableList<AudioTrack> = mutableListOf()

    // Whether ICE reached CONNECTED in the current session; see `handleIceState`.
    private var hasReachedConnected: Boolean = false
    /**
     * Swapping it affects only timers scheduled afterwards; the replacement must run actions on
     * the engine thread to keep state confined there.
     */
    internal var scheduler: Scheduler = HandlerScheduler(handler)

    /** Dedup reconnect-delay logs so a flat backoff at its cap doesn't spam the journal. */
    private var lastLoggedReconnectDelayMs: Long = -1L

    // ---------- Public API ----------

    override fun start(whepUrl: String, sink: VideoSink, webRtcServerConfig: WebRtcServerConfig?) {
        // Posted, so start, stop, detachSink and setAudioMuted take effect in call order on the
        // engine thread.
        handler.post { startInternal(whepUrl, sink, webRtcServerConfig) }
    }

    override fun stop() {
        handler.post { stopInternal(EndReason.Stopped) }
    }

    override fun setAudioMuted(muted: Boolean) {
        handler.post {
            requestedMuteState = muted
            // Toggle every audio track we've received on the current session.
            // New tracks (post-reconnect) inherit [requestedMuteState] via
            // [makePcObserver.onAddTrack].
            for (track in audioTracks) {
                track.setEnabled(!muted)
            }
        }
    }

    /**
     * Detach all currently-attached video tracks from [sink] and clear the
     * engine's reference to it, then run [afterDetached] on the engine thread.
     *
     * The peer connection is not torn down here; a later `start(...)` with the
     * same URL is a noop while the session is connecting or playing.
     */
    override fun detachSink(sink: VideoSink, afterDetached: () -> Unit) {
        handler.post {
            for (track in videoTracks) {
                // One failing track neither stops the loop nor skips afterDetached.
                runCatching { track.removeSink(sink) }
            }
            // Identity check: a different sink attached since then stays in place.
            if (currentSink === sink) {
                currentSink = null
            }
            // Runs after removal on the engine thread, so no track in videoTracks still feeds this
            // sink.
            afterDetached()
        }
    }

    // ---------- State machine ----------

    private fun startInternal(
        whepUrl: String,
        sink: VideoSink,
        webRtcServerConfig: WebRtcServerConfig? = null,
    ) {
        // Keep the previously supplied config when none is passed (e.g. on reconnect).
        if (webRtcServerConfig != null) currentServerConfig = webRtcServerConfig
        // Runs before the idempotency check, so even a noop start refreshes effectiveConfig from
        // the latest overrides and any newly supplied server config.
        applyServerConfig()

        // Idempotency: if a PC is already connecting or playing for the same URL,
        // keep the live session.
        val existing = peerConnection
        if (existing != null &&
            (_state.value is PlayerState.Connecting || _state.value is PlayerState.Playing) &&
            currentUrl == whepUrl
        ) {
            logger.info(Category.Streaming, "WHEP start() noop — already running for $whepUrl")
            return
        }
        // If a previous session is alive, tear it down first. A Reconnecting session is kept
        // only on rebuildAndRetry's re-entry, which has already closed its PC.
        if (_state.value !is PlayerState.Idle &&
            _state.value !is PlayerState.Ended &&
            (_state.value !is PlayerState.Reconnecting || peerConnection != null)
        ) {
            // This leaves the state Ended, so the next step sets Connecting.
            stopInternal(EndReason.Stopped)
        }

        currentUrl = whepUrl
        currentSink = sink

        // Stay in Reconnecting state if we're retrying — its UX is meaningful.
        if (_state.value !is PlayerState.Reconnecting) {
            // Ended is always overwritten here; Connecting is entered from Idle or Ended.
            _state.value = PlayerState.Connecting
        }

        // The new generation must exist before makePcObserver captures it, so every callback of
        // this PC carries this session's id and older ones are rejected.
        val sessionId = sessionGuard.begin()

        val factory = factoryProvider.get()
        // No ICE servers (no STUN/TURN).
        val rtcConfig = PeerConnection.RTCConfiguration(emptyList()).apply {
            sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
            bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
        }

        val pc = factory.createPeerConnection(rtcConfig, makePcObserver(sessionId))
        if (pc == null) {
            logger.error(Category.Streaming, "WHEP start: createPeerConnection returned null")
            // peerConnection is still unset here, so teardown closes nothing and only records the
            // reason.
            stopInternal(EndReason.Unknown(IllegalStateException("createPeerConnection returned null")))
            return
        }
        peerConnection = pc

        logger.debug(Category.Streaming, "WHEP: PeerConnection created; adding RECV_ONLY transceivers")
        // Add RECV_ONLY transceivers BEFORE createOffer so the offer advertises
        // receive-only video and audio.
        pc.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY),
        )
        pc.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY),
        )

        // Create the offer.
        pc.createOffer(
            object : SdpObserver {
                override fun onCreateSuccess(offer: SessionDescription) {
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        onOfferCreated(pc, sessionId, offer, whepUrl)
                    }
                }
                override fun onCreateFailure(error: String?) {
                    // Logged on the WebRTC thread before the guard, so failures from stale
                    // sessions are still logged.
                    logger.error(Category.Streaming, "WHEP createOffer failed: $error")
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        stopInternal(EndReason.Unknown(IllegalStateException("createOffer failed: $error")))
                    }
                }
                override fun onSetSuccess() {}
                override fun onSetFailure(error: String?) {}
            },
            MediaConstraints(),
        )
    }

    private fun onOfferCreated(
        pc: PeerConnection,
        sessionId: Long,
        offer: SessionDescription,
        whepUrl: String,
    ) {
        pc.setLocalDescription(
            object : SdpObserver {
                override fun onSetSuccess() {
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        // The completion may run inline or from the observer, so it is re-posted
                        // and the session re-checked before POSTing.
                        waitForGatheringComplete(pc) {
                            handler.post {
                                if (!sessionGuard.isCurrent(sessionId)) return@post
                                postOffer(pc, sessionId, whepUrl)
                            }
                        }
                    }
                }
                override fun onSetFailure(error: String?) {
                    logger.error(Category.Streaming, "WHEP setLocalDescription failed: $error")
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        stopInternal(EndReason.Unknown(IllegalStateException("setLocalDescription failed: $error")))
                    }
                }
                override fun onCreateSuccess(sdp: SessionDescription?) {}
                override fun onCreateFailure(error: String?) {}
            },
            offer,
        )
    }

    /**
     * Single slot: a second wait overwrites the first. It is cleared after invocation and in
     * stopInternal.
     */
    private var gatheringCompleteCallback: (() -> Unit)? = null

    private fun waitForGatheringComplete(pc: PeerConnection, onComplete: () -> Unit) {
        // If gathering already finished, the COMPLETE event has already fired and will not repeat.
        // Waiting on the slot here would never complete.
        if (pc.iceGatheringState() == PeerConnection.IceGatheringState.COMPLETE) {
            onComplete()
            return
        }
        // Wait for `onIceGatheringChange(COMPLETE)` — registered via the PeerConnection
        // observer. Since the observer is constructed at PC creation time we capture
        // the callback via a slot.
        gatheringCompleteCallback = onComplete
    }

    private fun postOffer(pc: PeerConnection, sessionId: Long, whepUrl: String) {
        // Read after gathering, so the SDP already holds every host candidate. No trickle follows.
        val rawLocal = pc.localDescription?.description ?: run {
            logger.error(Category.Streaming, "WHEP postOffer: localDescription is null at POST time")
            stopInternal(EndReason.Unknown(IllegalStateException("localDescription null at POST time")))
            return
        }

        logger.info(Category.Streaming, "WHEP: ICE gathering complete; posting offer to $whepUrl")

        sessionGuard.launch {
            try {
                val response = signalingClient.postOffer(whepUrl, rawLocal)
                handler.post {
                    if (!sessionGuard.isCurrent(sessionId)) return@post
                    onAnswerReceived(pc, sessionId, response)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: SignalingException) {
                logger.error(Category.Streaming, "WHEP signaling failed: ${e.message}")
                handler.post {
                    if (!sessionGuard.isCurrent(sessionId)) return@post
                    handleSignalingFailure(e.httpCode, e.message ?: "signaling failed")
                }
            } catch (e: Exception) {
                logger.error(Category.Streaming, "WHEP signaling unexpected error: ${e.message}", e)
                handler.post {
                    if (!sessionGuard.isCurrent(sessionId)) return@post
                    handleSignalingFailure(null, e.message ?: "unknown signaling error")
                }
            }
        }
    }

    private fun handleSignalingFailure(httpCode: Int?, message: String) {
        when {
            // First-attempt failure: terminal.
            !hasReachedConnected && _state.value !is PlayerState.Reconnecting -> {
                stopInternal(EndReason.SignalingFailed(httpCode, message))
            }
            // 409 StreamBusy on a reconnect attempt: retry on the shorter
            // [fastRetryDelayMs] cadence instead of the standard backoff.
            httpCode == 409 -> {
                logger.warn(
                    Category.Streaming,
                    "WHEP signaling failed during reconnect (httpCode=409 StreamBusy) — fast retry",
                )
                beginReconnect(overrideDelayMs = effectiveConfig.fastRetryDelayMs)
            }
            // Any other failure during reconnect: retry on the standard backoff schedule.
            else -> {
                logger.warn(
                    Category.Streaming,
                    "WHEP signaling failed during reconnect (httpCode=$httpCode) — scheduling another retry",
                )
                beginReconnect()
            }
        }
    }

    private fun onAnswerReceived(pc: PeerConnection, sessionId: Long, response: SignalingResponse) {
        // Stored before setRemoteDescription so that teardown can DELETE the resource even if
        // applying the answer fails.
        resourceLocation = response.resourceLocation

        val answer = SessionDescription(SessionDescription.Type.ANSWER, response.answerSdp)
        pc.setRemoteDescription(
            object : SdpObserver {
                override fun onSetSuccess() {
                    logger.info(Category.Streaming, "WHEP setRemoteDescription OK; awaiting ICE CONNECTED (resource=${response.resourceLocation})")
                    // Transitions to Playing when ICE reaches CONNECTED via the PC observer.
                }
                override fun onSetFailure(error: String?) {
                    logger.error(Category.Streaming, "WHEP setRemoteDescription failed: $error")
                    handler.post {
                        if (!sessionGuard.isCurrent(sessionId)) return@post
                        // A rejected answer goes through the same decision as an HTTP failure,
                        // with no status code, so it stays terminal on first connect and retries
                        // during reconnect.
                        handleSignalingFailure(null, "setRemoteDescription failed: $error")
                    }
                }
                override fun onCreateSuccess(sdp: SessionDescription?) {}
                override fun onCreateFailure(error: String?) {}
            },
            answer,
        )
    }

    private fun makePcObserver(sessionId: Long): PeerConnection.Observer = object : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState?) {}

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
            logger.debug(Category.Streaming, "WHEP ICE connection: $state")
            handler.post {
                if (!sessionGuard.isCurrent(sessionId)) return@post
                handleIceState(state)
            }
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {}

        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
            logger.debug(Category.Streaming, "WHEP ICE gathering: $state")
            // Only COMPLETE matters; the slot is cleared after use so a callback fires at most
            // once.
            if (state == PeerConnection.IceGatheringState.COMPLETE) {
                handler.post {
                    if (!sessionGuard.isCurrent(sessionId)) return@post
                    gatheringCompleteCallback?.invoke()
                    gatheringCompleteCallback = null
                }
            }
        }

        // Candidates travel inside the offer SDP, so none are sent separately.
        override fun onIceCandidate(candidate: IceCandidate?) { /* non-trickle */ }

        override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}

        override fun onAddStream(stream: MediaStream?) { /* unified-plan: prefer onAddTrack */ }

        override fun onRemoveStream(stream: MediaStream?) {}

        override fun onDataChannel(channel: DataChannel?) {}

        override fun onRenegotiationNeeded() {}

        override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
            // A receiver with no track is ignored.
            val track = receiver?.track() ?: return
            handler.post {
                if (!sessionGuard.isCurrent(sessionId)) return@post
                when (track) {
                    is VideoTrack -> {
                        // Recorded even when no sink is attached; stop and rebuild still find and
                        // detach it.
                        currentSink?.let { track.addSink(it) }
                        videoTracks.add(track)
                        logger.info(Category.Streaming, "WHEP attached remote video track to sink")
                    }
                    is AudioTrack -> {
                        // Apply the user's requested mute state to every newly
                        // received audio track, including those after a rebuild.
                        track.setEnabled(!requestedMuteState)
                        audioTracks.add(track)
                        logger.info(
                            Category.Streaming,
                            "WHEP audio track received (muted=$requestedMuteState)",
                        )
                    }
                    else -> { /* unknown track type — ignore */ }
                }
            }
        }
    }

    private fun handleIceState(state: PeerConnection.IceConnectionState?) {
        // Late ICE events after teardown or during a rebuild find no PC and are dropped.
        if (peerConnection == null) return
        logger.debug(Category.Streaming, "WHEP ICE state: $state")
        when (state) {
            PeerConnection.IceConnectionState.CONNECTED -> {
                hasReachedConnected = true
                attemptCount = 0
                lastLoggedReconnectDelayMs = -1L
                disconnectGraceTimer?.cancel()
                disconnectGraceTimer = null
                reconnectTimer?.cancel()
                reconnectTimer = null
                networkMonitorJob?.cancel()
                networkMonitorJob = null
                networkMonitor.stop()
                logger.info(Category.Streaming, "WHEP ICE CONNECTED → Playing")
                _state.value = PlayerState.Playing
            }
            PeerConnection.IceConnectionState.DISCONNECTED -> {
                // Only start the grace timer while Playing after a successful connect.
                if (!hasReachedConnected || _state.value !is PlayerState.Playing) return
                disconnectGraceTimer?.cancel()
                // Replaces any earlier grace timer, so at most one is pending. A CONNECTED within
                // disconnectGraceMs cancels it and nothing escalates.
                disconnectGraceTimer = scheduler.postDelayed(effectiveConfig.disconnectGraceMs) {
                    disconnectGraceTimer = null
                    // Only escalate if we're still Playing when the grace elapses.
                    if (_state.value is PlayerState.Playing) {
                        beginReconnect()
                    }
                }
                logger.debug(Category.Streaming, "WHEP ICE DISCONNECTED — grace timer started (${effectiveConfig.disconnectGraceMs}ms)")
            }
            PeerConnection.IceConnectionState.FAILED -> {
                when {
                    // FAILED while already Reconnecting → schedule the next retry.
                    _state.value is PlayerState.Reconnecting -> {
                        logger.warn(Category.Streaming, "WHEP ICE FAILED during reconnect — scheduling retry ${attemptCount + 1}")
                        beginReconnect()
                    }
                    // FAILED before ever reaching CONNECTED → terminal.
                    !hasReachedConnected -> {
                        logger.error(Category.Streaming, "WHEP ICE FAILED before ever CONNECTED — ending session")
                        stopInternal(EndReason.IceFailed("ICE FAILED before ever CONNECTED"))
                    }
                    // FAILED while Playing (no DISCONNECTED intermediate) → enter reconnect loop.
                    else -> {
                        logger.warn(Category.Streaming, "WHEP ICE FAILED post-CONNECTED — entering reconnect loop")
                        // Cancelled so the pending grace timer cannot start a second
                        // beginReconnect for the same outage.
                        disconnectGraceTimer?.cancel()
                        disconnectGraceTimer = null
                        beginReconnect()
                    }
                }
            }
            else -> { /* CHECKING / NEW / CLOSED — informational */ }
        }
    }

    /**
     * Transition to [PlayerState.Reconnecting] and schedule the next retry.
     *
     * Normal flow: bump [attemptCount] and wait one backoff step. A
     * [NetworkMonitor] emit can short-circuit that wait (see [listenForNetworkRecovery]).
     *
     * [overrideDelayMs] bypasses the standard backoff schedule; used to apply
     * the [fastRetryDelayMs] cadence on 409 during reconnect.
     */
    private fun beginReconnect(overrideDelayMs: Long? = null) {
        // Bumped before the delay is computed, so the first retry is attempt 1. Fast 409 retries
        // also count toward attemptCount.
        attemptCount++
        _state.value = PlayerState.Reconnecting(attemptCount)

        val delay = overrideDelayMs
            ?: ReconnectBackoff.computeDelayMs(
                attemptCount,
                effectiveConfig.firstRetryDelayMs,
                effectiveConfig.reconnectCooldownMs,
                effectiveConfig.maxReconnectCooldownMs,
            )
        // Only one retry timer is ever pending; a new schedule replaces the old one.
        reconnectTimer?.cancel()
        reconnectTimer = scheduler.postDelayed(delay) {
            reconnectTimer = null
            rebuildAndRetry()
        }
        logReconnectDelay(attemptCount, delay)

        // Restarted on every attempt; the previous collector is cancelled first.
        listenForNetworkRecovery()
    }

    private fun logReconnectDelay(attempt: Int, delay: Long) {
        // Dedupe example: delays 1000, 2000, 2000 log warn, warn, debug. The -1 reset on CONNECTED
        // cannot match a real delay, so the first delay after a recovery always logs at warn.
        if (delay != lastLoggedReconnectDelayMs) {
            logger.warn(Category.Streaming, "WHEP reconnect attempt=$attempt, delay=${delay}ms")
            lastLoggedReconnectDelayMs = delay
            return
        }
        logger.debug(Category.Streaming, "WHEP reconnect attempt=$attempt, delay=${delay}ms (backoff at cap)")
    }

    /**
     * Observe [NetworkMonitor.defaultNetworkAvailable] for the remainder of the
     * current Reconnecting window. Each emit while a retry timer is pending
     * cancels the timer and retries immediately.
     */
    private fun listenForNetworkRecovery() {
        networkMonitorJob?.cancel()
        // Started on every attempt; stopped only on CONNECTED or in stopInternal.
        networkMonitor.start()
        networkMonitorJob = scope.launch {
            // Catching Exception also absorbs the CancellationException thrown when
            // networkMonitorJob is cancelled, so cancellation ends the collector quietly.
            try {
                networkMonitor.defaultNetworkAvailable.collect {
                    // Collection runs on the IO dispatcher; the state check and timer handling
                    // must run on the engine thread.
                    handler.post {
                        if (_state.value !is PlayerState.Reconnecting) return@post
                        // Only fast-track the retry if a timer was actually scheduled.
                        // `reconnectTimer == null` is between-attempts (firing or about
                        // to fire); short-circuiting now would be a no-op or duplicate.
                        if (reconnectTimer != null) {
                            reconnectTimer?.cancel()
                            reconnectTimer = null
                            logger.info(Category.Streaming, "WHEP reconnect cooldown bypassed by NetworkMonitor tick")
                            rebuildAndRetry()
                        }
                    }
                }
            } catch (_: Exception) {
                // Any failure ends the listener; the timer still drives the
                // retry on the standard schedule.
            }
        }
    }

    /**
     * Tear down the current PC and start a fresh session against the cached URL.
     *
     * [currentSink] is kept; only the PC is dropped and the sink is removed
     * from its received tracks.
     */
    private fun rebuildAndRetry() {
        // Once stop or detachSink has cleared the URL or sink, the timer fires into nothing and no
        // new PC is built.
        val url = currentUrl ?: return
        val sink = currentSink ?: return
        val pcToClose = peerConnection
        val resourceToDelete = resourceLocation
        // Cleared before close so ICE events raised by closing this PC hit the null check in
        // handleIceState.
        peerConnection = null
        resourceLocation = null
        hasReachedConnected = false
        sink?.let { s -> videoTracks.forEach { runCatching { it.removeSink(s) } } }
        videoTracks.clear()
        audioTracks.clear()
        // Bump sessionGuard generation so any in-flight signaling continuation
        // from the previous PC is rejected when it returns.
        sessionGuard.end()

        // Each call is wrapped separately so a failing close still lets dispose release the native
        // PC.
        pcToClose?.let { pc ->
            runCatching { pc.close() }
            runCatching { pc.dispose() }
        }

        // The DELETE is fire and forget on scope, not tied to the session that just ended;
        // failures are ignored.
        resourceToDelete?.let { res ->
            scope.launch { runCatching { signalingClient.deleteSession(res) } }
        }

        logger.info(Category.Streaming, "WHEP rebuildAndRetry: tearing down old PC, rebuilding")
        // Re-enter via startInternal — that path checks the _state != Idle/Ended
        // condition and skips the stopInternal because we are Reconnecting with the
        // old PC already cleared above.
        startInternal(url, sink)
    }

    /**
     * Resolve [currentServerConfig] + [overridesHolder] into the engine-internal
     * [effectiveConfig] used by the disconnect grace + reconnect backoff logic.
     */
    private fun applyServerConfig() {
        val server = currentServerConfig
        // With no server config the defaults are used, but the overrides from overridesHolder
        // still apply.
        effectiveConfig = (server ?: WebRtcServerConfig()).effective(overridesHolder.state.value)
        if (server == null) {
            logger.debug(Category.Streaming, "WHEP: no server webrtc_config, using defaults — $effectiveConfig")
        } else {
            logger.info(Category.Streaming, "WHEP: applied effective config — $effectiveConfig")
        }
    }

    private fun stopInternal(reason: EndReason) {
        // Idempotent once Ended: the first reason is kept and a repeated stop does nothing.
        if (_state.value is PlayerState.Ended) return
        disconnectGraceTimer?.cancel()
        disconnectGraceTimer = null
        reconnectTimer?.cancel()
        reconnectTimer = null
        attemptCount = 0
        networkMonitorJob?.cancel()
        networkMonitorJob = null
        networkMonitor.stop()

        val pc = peerConnection
        val res = resourceLocation
        // Detach the sink from the tracks; the sink itself is not disposed.
        currentSink?.let { s ->
            videoTracks.forEach { runCatching { it.removeSink(s) } }
        }
        videoTracks.clear()

        peerConnection = null
        resourceLocation = null
        currentSink = null
        currentUrl = null
        // Clear the retained server config so the next session starts fresh.
        currentServerConfig = null
        hasReachedConnected = false
        gatheringCompleteCallback = null
        // Audio handles are released with the PC. The requestedMuteState
        // survives so a subsequent start(...) re-applies the user's choice
        // without an extra UI tap.
        audioTracks.clear()
        // Ended before the PC is closed, so callbacks still queued for this session are rejected.
        sessionGuard.end()

        pc?.let {
            runCatching { it.close() }
            runCatching { it.dispose() }
        }

        // DELETE the WHEP session resource best-effort (don't block UI on it).
        res?.let { loc ->
            scope.launch {
                runCatching { signalingClient.deleteSession(loc) }
            }
        }

        // Set last, so observers see Ended only after timers, tracks and the PC are released.
        _state.value = PlayerState.Ended(reason)
        logger.info(Category.Streaming, "WHEP session ended: $reason")
    }

    // ---------- Stats ----------

    /**
     * Collect WebRTC stats on the engine thread and pass the report to
     * [onReport]. Does nothing when there is no live peer connection.
     */
    internal fun collectStats(onReport: (RTCStatsReport) -> Unit) {
        handler.post {
            val pc = peerConnection ?: return@post
            // onReport is called from the getStats callback and is not re-posted to the engine
            // thread.
            pc.getStats { report -> onReport(report) }
        }
    }
}
