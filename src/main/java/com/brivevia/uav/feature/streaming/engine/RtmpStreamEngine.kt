/*
 * Streams the screen over RTMP. start() checks the transport and MediaProjection, builds
 * RESCoreParameters, and routes ScreenRecorder output, plus optional audio, through one FLV data
 * collector into RESRtmpSender. Each feed returns a suggested bitrate and a keyframe flag. At most
 * every 3 seconds, and only after 20 seconds of streaming, the collector may launch a stat request
 * on the IO scope and push a new bitrate to the recorder. stop() quits the recorder at once, then
 * tears down the sender and audio on a background thread, reports Stopped and cancels the scope.
 */
package com.brivevia.uav.feature.streaming.engine

import android.content.Context
import android.media.projection.MediaProjection
import com.brivevia.uav.core.common.helpers.NetworkUtil
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import com.brivevia.uav.feature.streaming.R
import com.brivevia.uav.feature.streaming.ScreenRecorder
import com.brivevia.uav.feature.streaming.api.StreamingApiService
import com.brivevia.uav.feature.streaming.transport.StreamTransport
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import me.lake.librestreaming.client.RESAudioClient
import me.lake.librestreaming.model.RESConfig
import me.lake.librestreaming.model.RESCoreParameters
import me.lake.librestreaming.rtmp.RESFlvDataCollecter
import me.lake.librestreaming.rtmp.RESRtmpSender

/**
 * RTMP implementation of [StreamEngine], built on `RESRtmpSender`, `RESAudioClient`,
 * `RESCoreParameters` and the existing `ScreenRecorder`.
 */
class RtmpStreamEngine @Inject constructor(
    @ApplicationContext private val context: Context,
    private val streamingApi: StreamingApiService,
    private val logger: Logger,
) : StreamEngine {

    private var rtmpSender: RESRtmpSender? = null
    private var coreParameters: RESCoreParameters? = null
    /**
     * Assigned in start before the recorder and audio client are given it.
     */
    private lateinit var dataCollector: RESFlvDataCollecter
    /**
     * Read from the collector callback. Keyframe and bitrate requests are skipped while it is
     * null, which is before start assigns it and after stop clears it.
     */
    private var screenRecorder: ScreenRecorder? = null
    private var audioClient: RESAudioClient? = null

    private var listener: StreamEngineListener? = null
    /**
     * Set only after both start checks pass, so a rejected start leaves the engine startable.
     */
    private var isRunning = false

    /**
     * Throttles the collector's stat and bitrate block to once per 3 seconds.
     */
    private var streamingLastTime = 0L
    /**
     * Starts at 0, so the first check sees sinceStatSec as seconds since the epoch, which always
     * exceeds 15.
     */
    private var streamingLastStatCall = 0L
    private var streamingStartTime = 0L
    // Last bitrate requested via rtmpSender?.feed(...). Seeded from selectVideoBitrate()'s
    // initial encoded value; updated whenever setBitrate accepts a new value.
    private var lastRequestedBitrate: Int = 0

    private val job = SupervisorJob()
    /**
     * The stat requests run here, off the collector's thread. The job is cancelled at the end of
     * stop's teardown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun start(
        mediaProjection: MediaProjection?,
        config: StreamEngineConfig,
        listener: StreamEngineListener,
    ) {
        // A second start while running is ignored.
        if (isRunning) return
        // Any non-Rtmp transport ends the session with Unknown before any engine state is touched.
        val rtmpUrl = (config.transport as? StreamTransport.Rtmp)?.url
            ?: run {
                logger.error(
                    Category.Streaming,
                    "RtmpStreamEngine started with non-RTMP transport: ${config.transport}",
                )
                listener.onStreamEnded(
                    StreamEndReason.Unknown(IllegalStateException("Expected StreamTransport.Rtmp")),
                )
                return
            }
        val mp = mediaProjection
            ?: run {
                logger.error(
                    Category.Streaming,
                    "RtmpStreamEngine.start: MediaProjection must be non-null for RTMP",
                )
                listener.onStreamEnded(
                    StreamEndReason.Unknown(IllegalStateException("RTMP requires non-null MediaProjection")),
                )
                return
            }

        this.listener = listener
        isRunning = true
        streamingStartTime = System.currentTimeMillis()

        // When the system stops the projection, the engine stops too.
        mp.registerCallback(
            object : MediaProjection.Callback() {
                override fun onStop() {
                    logger.debug(Category.Streaming, "MediaProjection stopped")
                    stop()
                }
            },
            null,
        )

        val streamWidth = config.streamWidth
        val streamHeight = config.streamHeight
        val videoBitrate = selectVideoBitrate(streamWidth, streamHeight)
        // Seeds the value passed to every feed call and the baseline that auto-BW compares
        // against.
        lastRequestedBitrate = videoBitrate
        logger.debug(
            Category.Streaming,
            "RtmpStreamEngine: streamHeight=$streamHeight videoBitrate=$videoBitrate",
        )
        val ipAddr = try {
            val split = rtmpUrl.split("/")
            if (split.size > 2 && NetworkUtil.isValidIP(split[2])) {
                split[2]
            } else {
                logger.debug(
                    Category.Streaming,
                    "ERR#654 Unable to extract IP from rtmpUrl:$rtmpUrl got:${split.getOrNull(2)}",
                )
                "127.0.0.1"
            }
        } catch (e: Exception) {
            logger.debug(
                Category.Streaming,
                "ERR#657 Unable to extract IP from rtmpUrl:$rtmpUrl Exception:${e.message}",
            )
            "127.0.0.1"
        }

        coreParameters = RESCoreParameters().apply {
            printDetailMsg = false
            senderQueueLength = 150
            rtmpAddr = rtmpUrl
            this.ipAddr = ipAddr
            timeGapFromServer = config.timeGapFromServer
            videoWidth = streamWidth
            videoHeight = streamHeight
            mediacdoecAVCBitRate = videoBitrate
            mediacodecAVCIFrameInterval = 5
            mediacodecAVCFrameRate = 15
            done = true
        }

        rtmpSender = RESRtmpSender()
        // Prepared before the collector exists, and the collector returns early while rtmpSender
        // is null.
        rtmpSender!!.prepare(coreParameters)

        dataCollector = RESFlvDataCollecter { data, type ->
            val sender = rtmpSender ?: return@RESFlvDataCollecter
            // Element 0 of the response is treated as the suggested bitrate. A positive element 1
            // asks the recorder for a keyframe.
            val response = sender.feed(data, type, lastRequestedBitrate)
            val feedBitRate = response[0]
            val keyframeDue = response[1]
            if (keyframeDue > 0) {
                screenRecorder?.requestKeyFrame()
            }
            val nowMs = System.currentTimeMillis()
            if (nowMs - streamingLastTime > 3000) {
                streamingLastTime = nowMs
                val elapsedSec = (nowMs - streamingStartTime) / 1000L
                val sinceStatSec = (nowMs - streamingLastStatCall) / 1000L
                // For example, with auto-BW at 25 seconds elapsed, a suggestion of 2000000 against
                // 3145728 passes the check. It sends a stat request and tries the new bitrate.
                // With no change, the check passes only when more than 15 seconds have passed
                // since the last stat request.
                if ((sinceStatSec > 15L || (feedBitRate != 0 && feedBitRate != lastRequestedBitrate)) &&
                    elapsedSec > 20L
                ) {
                    // The URL is the app_home string resource plus "s_stat" and the sender's
                    // statParams.
                    val statURL = context.getString(R.string.app_home) + "s_stat${sender.statParams}"
                    // Report stats when auto-BW is enabled, or at least every 15 seconds.
                    if (config.autoBWEnabled || sinceStatSec > 15L) {
                        scope.launch {
                            try {
                                // Recorded when the coroutine runs, before the request, so a
                                // failed request still resets the 15-second window.
                                streamingLastStatCall = nowMs
                                streamingApi.getStat(statURL)
                            } catch (e: Exception) {
                                logger.error(
                                    Category.Streaming,
                                    "RESFlvData: stat call failed: ${e.localizedMessage}",
                                )
                            }
                        }
                    }
                    if (shouldApplyRtmpBitrate(config.autoBWEnabled, feedBitRate, lastRequestedBitrate)) {
                        val recorder = screenRecorder
                        // lastRequestedBitrate moves only when setBitrate returns true. Otherwise
                        // the same suggestion is tried again in a later 3-second window.
                        if (recorder != null && recorder.setBitrate(feedBitRate)) {
                            logger.debug(
                                Category.Streaming,
                                "RtmpStreamEngine: auto-BW applied encoder bitrate " +
                                    "$feedBitRate (was $lastRequestedBitrate)",
                            )
                            lastRequestedBitrate = feedBitRate
                        }
                    }
                }
            }
        }

        logger.info(Category.Streaming, "coreParametersReady:\n$coreParameters")

        // The recorder is stored only after start(), so frames produced before the assignment skip
        // the keyframe and bitrate calls.
        val recorder = ScreenRecorder(coreParameters, 1, mp, dataCollector)
        recorder.start()
        screenRecorder = recorder

        // The sender is started after the recorder is already producing data.
        rtmpSender?.start(coreParameters?.rtmpAddr)

        if (config.audioEnabled) {
            // Audio feeds the same collector, so audio data also drives the feed, stat and bitrate
            // logic.
            val client = RESAudioClient(coreParameters)
            client.prepare(RESConfig.obtain())
            client.start(dataCollector)
            audioClient = client
        }

        listener.onStreamStarted()
    }

    override fun stop() {
        // A stop while not running still reports Stopped to whatever listener was last set.
        if (!isRunning) {
            listener?.onStreamEnded(StreamEndReason.Stopped)
            return
        }
        isRunning = false

        // The recorder is cleared before quit, so the collector stops issuing keyframe and bitrate
        // requests right away.
        val recorder = screenRecorder
        screenRecorder = null
        recorder?.quit()

        val sender = rtmpSender
        val client = audioClient

        // Teardown waits 1 second on a new thread. It stops the sender, then the audio client,
        // each in its own try so a failure in one does not skip the other. onStreamEnded is called
        // from this thread, not from the caller's.
        Thread {
            try {
                Thread.sleep(1000)
            } catch (_: InterruptedException) {
            }
            try {
                sender?.terminate()
                sender?.destroy()
            } catch (e: Exception) {
                logger.error(Category.Streaming, "Rtmp sender teardown: ${e.localizedMessage}", e)
            }
            try {
                client?.stop()
                client?.destroy()
            } catch (e: Exception) {
                logger.error(Category.Streaming, "Audio client teardown: ${e.localizedMessage}", e)
            }
            listener?.onStreamEnded(StreamEndReason.Stopped)
            job.cancel()
        }.start()
    }

    /**
     * No-op for RTMP. Audio is set up at start time; a change needs a session restart.
     */
    override fun setMicEnabled(enabled: Boolean) {
        logger.debug(
            Category.Streaming,
            "RtmpStreamEngine.setMicEnabled($enabled) — no-op for RTMP (legacy behavior; " +
                "restart session for changes to take effect)",
        )
    }

    /**
     * Initial encoder bitrate chosen from the stream size; auto-BW may change it later.
     */
    private fun selectVideoBitrate(width: Int, height: Int): Int = when {
        // Either dimension can match, so both 1920x1080 and 1080x1920 get 6291456. Any size
        // matching neither branch gets 3145728.
        width == 1920 || height == 1920 -> 6291456
        width == 600 || height == 600 -> 1572864
        else -> 3145728
    }
}
