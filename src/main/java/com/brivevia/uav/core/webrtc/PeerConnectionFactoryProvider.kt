package com.brivevia.uav.core.webrtc

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import com.brivevia.uav.core.logging.Category
import com.brivevia.uav.core.logging.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.EglBase
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnectionFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VendorMediaCodecVideoEncoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * Lazy singleton for the process-wide WebRTC factory.
 *
 * Video encoding goes through [VendorMediaCodecVideoEncoderFactory];
 * when it reports no supported codecs at all, [SoftwareVideoEncoderFactory]
 * is used instead. Mic capture goes through a [JavaAudioDeviceModule]
 * whose buffer callback applies the mute flag and [MicAgc].
 */
@Singleton
class PeerConnectionFactoryProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) {

    private var factory: PeerConnectionFactory? = null

    /**
     * Set only when the vendor factory is the one in use; stays null with the software fallback.
     */
    private var vendorEncoderFactory: VendorMediaCodecVideoEncoderFactory? = null

    private var audioDeviceModule: AudioDeviceModule? = null

    private var eglBaseHolder: EglBase? = null

    /**
     * EGL context shared by the video encoder and decoder factories
     * built in [get].
     */
    val eglBase: EglBase
        get() = synchronized(this) { eglBaseHolder ?: EglBase.create().also { eglBaseHolder = it } }

    /**
     * Mic mute flag, read by the [JavaAudioDeviceModule]'s
     * `AudioBufferCallback`. When `true` the callback zeros the PCM
     * buffer before WebRTC consumes it.
     *
     * `@Volatile` so the callback on WebRTC's audio thread sees the most
     * recent value written from any other thread.
     */
    @Volatile
    var micMuted: Boolean = false
        set(value) {
            // Only real changes are logged, so repeated writes of the same value stay quiet.
            if (field != value) {
                field = value
                logger.info(Category.Streaming, "PeerConnectionFactoryProvider: micMuted → $value")
            }
        }

    // ── Diagnostic instrumentation for the mic-mute audio callback ──
    // Counts every invocation so the log shows whether the ADM callback
    // is actually firing on this device and whether `micMuted` flips
    // reach it.
    private val muteCallbackInvocations = AtomicLong(0)
    /**
     * Null means nothing has been logged yet, so the first callback always logs.
     */
    private val lastLoggedMuted = AtomicReference<Boolean?>(null)

    /**
     * Replaces the mic AGC configuration; the gain restarts at unity.
     */
    fun setAudioConfig(config: MicAgcConfig) {
        logger.info(Category.Streaming, "PeerConnectionFactoryProvider: setAudioConfig → $config")
        // configure() also resets the gain to unity, so the new settings apply from the next
        // buffer.
        micAgc.configure(config)
    }

    /**
     * Gain control applied to unmuted capture buffers inside the ADM's
     * `AudioBufferCallback`. See [MicAgc] for the algorithm.
     */
    private val micAgc: MicAgc = MicAgc()

    @Synchronized
    fun get(): PeerConnectionFactory {
        // Repeat calls return the cached instance; initialization below runs once until dispose()
        // clears it.
        factory?.let { return it }
        logger.info(Category.Streaming, "PeerConnectionFactory: initializing (one-time per process)")
        val initOptions = PeerConnectionFactory.InitializationOptions.builder(context)
            .setEnableInternalTracer(false)
            .createInitializationOptions()
        // WebRTC requires initialize() before any PeerConnectionFactory.builder() use.
        PeerConnectionFactory.initialize(initOptions)

        // HW encoder + decoder wired to the shared EGL context.
        // If the vendor encoder factory ends up with zero codecs, fall
        // back to [SoftwareVideoEncoderFactory] so the engine still
        // connects.
        val encoderFactory = VendorMediaCodecVideoEncoderFactory(
            eglBase.eglBaseContext,
            /* enableIntelVp8Encoder = */ true,
            /* enableH264HighProfile = */ true,
        )
        val supportedCodecs = encoderFactory.supportedCodecs
        val vendorSupportedCodecNames = supportedCodecs.map { it.name }
        val deviceFp = deviceFingerprint()
        // This is also true when the list is empty, but the when below tests isEmpty first. The
        // usingFallback branch therefore only sees codecs with no H.264.
        val usingFallback = vendorSupportedCodecNames.isEmpty() ||
            vendorSupportedCodecNames.none { it.equals("H264", ignoreCase = true) }

        // Branch order matters: the empty case swaps in the software factory, while the no-H.264
        // case keeps the vendor factory.
        val resolvedEncoderFactory: VideoEncoderFactory = when {
            vendorSupportedCodecNames.isEmpty() -> {
                // Software encoders only (VP8/VP9).
                logger.warn(
                    Category.Streaming,
                    "PeerConnectionFactory: VendorMediaCodecVideoEncoderFactory reported zero supported codecs on $deviceFp — falling back to SoftwareVideoEncoderFactory (libvpx). Search the log for 'VendorMcEncFactory' to see the full encoder inventory dumped at probe time. Server must accept VP8/VP9 for streaming to work, since the SDK ships no software H.264.",
                )
                SoftwareVideoEncoderFactory()
            }
            usingFallback -> {
                // Codecs exist, but none are H.264.
                logger.warn(
                    Category.Streaming,
                    "PeerConnectionFactory: VendorMediaCodecVideoEncoderFactory has codecs $vendorSupportedCodecNames on $deviceFp but NO H.264. Search the log for 'VendorMcEncFactory' to see the full encoder inventory; if a hardware H.264 encoder exists with an unrecognized name, add its prefix to DEFAULT_VENDOR_H264_PREFIXES.",
                )
                encoderFactory
            }
            else -> {
                logger.info(
                    Category.Streaming,
                    "PeerConnectionFactory: using VendorMediaCodecVideoEncoderFactory on $deviceFp; supported codecs: $vendorSupportedCodecNames",
                )
                encoderFactory
            }
        }
        // With the software factory this stays null, which makes setSessionH264HighProfile a
        // no-op.
        if (resolvedEncoderFactory is VendorMediaCodecVideoEncoderFactory) {
            vendorEncoderFactory = resolvedEncoderFactory
        }
        val decoderFactory = DefaultVideoDecoderFactory(eglBase.eglBaseContext)

        // Post-ADM audio callback: the ADM owns the `AudioRecord` and
        // hands us every captured PCM buffer. We mutate it in place so
        // WebRTC's encoder downstream sees either the zeroed buffer
        // (mute) or the gain-applied samples (AGC on).
        val audioBufferCallback = JavaAudioDeviceModule.AudioBufferCallback { buffer, _, channelCount, sampleRate, bytesRead, captureTimeNs ->
            val muted = micMuted
            // -1.0 marks a muted buffer. The periodic diagnostic only prints for unmuted buffers,
            // so this value is never logged.
            val rms = if (muted) {
                // Zero the buffer in place: capture keeps running, but
                // every byte the encoder sees is digital silence.
                for (i in 0 until bytesRead) buffer.put(i, 0)
                -1.0
            } else {
                // RMS is measured before processBuffer changes the samples, so the diagnostic
                // shows the raw mic level rather than the post-gain level.
                val inputRms = micAgc.computeRms(buffer, bytesRead)
                micAgc.processBuffer(buffer, bytesRead)
                inputRms
            }
            // Log the first invocation (the callback is chained on this
            // device) and every change of the mute state.
            val n = muteCallbackInvocations.incrementAndGet()
            val last = lastLoggedMuted.get()
            // This is a read then a set rather than a compare-and-set. It logs the first callback
            // and every flip of the mute state.
            if (last == null || last != muted || n == 1L) {
                lastLoggedMuted.set(muted)
                logger.info(
                    Category.Streaming,
                    "PCFProvider AudioBufferCallback: muted=$muted (zeroed=$bytesRead bytes), invocation #$n",
                )
            }
            // Every 200th unmuted callback, log the raw input RMS so
            // dead-silent capture can be told apart from live audio.
            if (!muted && n % 200L == 0L) {
                // n counts muted callbacks as well. If a multiple of 200 falls on a muted buffer,
                // that diagnostic is skipped. At the 10 ms buffer MicAgc assumes, 200 callbacks is
                // about 2 s.
                logger.info(
                    Category.Streaming,
                    "PCFProvider capture-diag: inputRms=${rms.toInt()} bytes=$bytesRead rate=$sampleRate ch=$channelCount",
                )
            }
            // The capture timestamp is passed back unchanged.
            captureTimeNs
        }

        // Hardware echo canceler and noise suppressor are turned off. Level control on this path
        // comes from MicAgc in the callback.
        val admBuilder = JavaAudioDeviceModule.builder(context)
            .setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
            .setUseHardwareAcousticEchoCanceler(false)
            .setUseHardwareNoiseSuppressor(false)
            .setAudioBufferCallback(audioBufferCallback)
            .createAudioDeviceModule()

        val peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(PeerConnectionFactory.Options())
            .setAudioDeviceModule(admBuilder)
            .setVideoEncoderFactory(resolvedEncoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .createPeerConnectionFactory()

        // Sender-side RTP capabilities list the video codecs the
        // configured factories can send.
        val capabilities = peerConnectionFactory.getRtpSenderCapabilities(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
        )
        val codecNames = capabilities.codecs.map { it.name }
        logger.info(
            Category.Streaming,
            "PeerConnectionFactory ready; hardware video codecs: $codecNames",
        )

        // Cached only after every step has succeeded. If anything above throws, factory stays null
        // and the next get() starts over from initialize().
        audioDeviceModule = admBuilder
        factory = peerConnectionFactory
        return peerConnectionFactory
    }

    /**
     * Per-session H.264 High Profile switch, forwarded to the vendor
     * encoder factory. No-op while that factory isn't in use.
     */
    fun setSessionH264HighProfile(value: Boolean) {
        // Null before get() and when the software encoder factory was chosen.
        vendorEncoderFactory?.setSessionH264HighProfile(value)
    }

    /**
     * Returns the video codec names advertised via
     * `getRtpSenderCapabilities(VIDEO)`, building the factory first if
     * needed.
     */
    fun hardwareSupportedVideoCodecs(): List<String> {
        // Builds the full factory, including audio device module, on first use.
        val factoryForInspection = factory ?: get()
        val caps = factoryForInspection.getRtpSenderCapabilities(
            MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
        )
        return caps.codecs.map { it.name }
    }

    /**
     * `Manufacturer Model (SoC manufacturer/model)` label for the encoder
     * log lines. Uses `Build.SOC_MANUFACTURER` / `SOC_MODEL` on Android
     * 12+ and `Build.HARDWARE` / `Build.BOARD` on older APIs.
     */
    private fun deviceFingerprint(): String {
        // Build.SOC_MANUFACTURER and SOC_MODEL exist only from API 31, so they need this guard.
        val socPart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            "SoC ${Build.SOC_MANUFACTURER}/${Build.SOC_MODEL}"
        } else {
            "hardware=${Build.HARDWARE} board=${Build.BOARD}"
        }
        return "${Build.MANUFACTURER} ${Build.MODEL} ($socPart)"
    }

    /**
     * Disposes the factory and releases its audio device module and the EGL context.
     */
    @Synchronized
    fun dispose() {
        factory?.dispose()
        factory = null
        audioDeviceModule?.release()
        audioDeviceModule = null
        vendorEncoderFactory = null
        // The next eglBase access creates a fresh EGL context. Release errors are swallowed.
        runCatching { eglBaseHolder?.release() }
        eglBaseHolder = null
    }
}
