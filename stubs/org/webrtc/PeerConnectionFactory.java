// Stand-in at the native boundary of WebRTC (org.webrtc; the package is served as io.github.webrtc-sdk:android,
// but its native engine can't load on the JVM). This class replaces the served PeerConnectionFactory
// (the compiled class overwrites the AAR's in target/classes); written from the app's callers. It loads
// no native library: it keeps the factories and audio module it is built with and creates the stand-in
// peer connections, sources and tracks (StandIn*.java beside it).
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeerConnectionFactory {
    private static volatile boolean initialized;

    private final VideoEncoderFactory encoderFactory;
    private final VideoDecoderFactory decoderFactory;
    private final AudioDeviceModule audioDeviceModule;
    private boolean disposed;

    private PeerConnectionFactory(VideoEncoderFactory encoderFactory, VideoDecoderFactory decoderFactory, AudioDeviceModule adm) {
        this.encoderFactory = encoderFactory;
        this.decoderFactory = decoderFactory;
        this.audioDeviceModule = adm;
    }

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            /**
             * The flag is dropped here; in WebRTC it is kept, and initialize then starts the
             * internal tracer.
             */
            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    /** Marks WebRTC as initialized; no native library is loaded. */
    public static void initialize(InitializationOptions options) {
        ContextUtils.initialize(options.applicationContext);
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;
        private AudioDeviceModule audioDeviceModule;

        private Builder() {
        }

        /**
         * The options are ignored here; WebRTC passes them on to the native factory.
         */
        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory decoderFactory) {
            this.decoderFactory = decoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory(encoderFactory, decoderFactory, audioDeviceModule);
        }
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
    }

    /**
     * The configuration, ICE servers included, is not read by this stub; WebRTC builds the native
     * connection from it.
     */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        checkNotDisposed();
        return new StandInPeerConnection(this, rtcConfig, observer);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        checkNotDisposed();
        return new StandInVideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        checkNotDisposed();
        // Only a source made by this stub's createVideoSource can be used; any other VideoSource
        // fails this cast.
        return new StandInVideoTrack(id, (StandInVideoSource) source);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkNotDisposed();
        return new StandInAudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkNotDisposed();
        return new StandInAudioTrack(id);
    }

    /** What can be sent: the encoder factory's video codecs, Opus for audio. */
    public RtpCapabilities getRtpSenderCapabilities(MediaStreamTrack.MediaType mediaType) {
        checkNotDisposed();
        return capabilities(mediaType, encoderFactory == null ? null : encoderFactory.getSupportedCodecs());
    }

    /** What can be received: the decoder factory's video codecs, Opus for audio. */
    public RtpCapabilities getRtpReceiverCapabilities(MediaStreamTrack.MediaType mediaType) {
        checkNotDisposed();
        return capabilities(mediaType, decoderFactory == null ? null : decoderFactory.getSupportedCodecs());
    }

    /**
     * Unlike WebRTC's query, no header extensions are listed and audio is only Opus; video types
     * count from 96 in factory order, so the software factories give VP8 96 and VP9 97.
     */
    private static RtpCapabilities capabilities(MediaStreamTrack.MediaType mediaType, VideoCodecInfo[] videoCodecs) {
        List<RtpCapabilities.CodecCapability> codecs = new ArrayList<>();
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            Map<String, String> params = new HashMap<>();
            params.put("minptime", "10");
            params.put("useinbandfec", "1");
            codecs.add(new RtpCapabilities.CodecCapability(111, "opus", mediaType, 48000, 2, "audio/opus", params));
        } else if (videoCodecs != null) {
            int payloadType = 96;
            for (VideoCodecInfo info : videoCodecs) {
                codecs.add(new RtpCapabilities.CodecCapability(payloadType++, info.name, mediaType, 90000, null,
                        "video/" + info.name, new HashMap<>(info.params)));
            }
        }
        return new RtpCapabilities(codecs, Collections.emptyList());
    }

    public void dispose() {
        disposed = true;
    }
}
