// Stand-in at the native boundary of WebRTC (org.webrtc.audio; the package is served as
// io.github.webrtc-sdk:android, but its native engine can't load on the JVM, and the served versions lack the
// AudioBufferCallback the app installs). Replaces the served JavaAudioDeviceModule (the compiled class
// overwrites the AAR's in target/classes); written from the app's callers. It records and plays nothing:
// it keeps the settings and the buffer callback it is built with, and the mute state.
package org.webrtc.audio;

import android.content.Context;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;

public class JavaAudioDeviceModule implements AudioDeviceModule {
    /** Called with each captured PCM buffer, which it may change in place; returns the capture time to use. */
    public interface AudioBufferCallback {
        long onBuffer(ByteBuffer buffer, int audioFormat, int channelCount, int sampleRate, int bytesRead, long captureTimeNs);
    }

    private final int audioSource;
    private final boolean hardwareAcousticEchoCanceler;
    private final boolean hardwareNoiseSuppressor;
    private final AudioBufferCallback audioBufferCallback;
    private volatile boolean speakerMute;
    private volatile boolean microphoneMute;

    private JavaAudioDeviceModule(Builder builder) {
        this.audioSource = builder.audioSource;
        this.hardwareAcousticEchoCanceler = builder.useHardwareAcousticEchoCanceler;
        this.hardwareNoiseSuppressor = builder.useHardwareNoiseSuppressor;
        this.audioBufferCallback = builder.audioBufferCallback;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        private boolean useHardwareAcousticEchoCanceler = true;
        private boolean useHardwareNoiseSuppressor = true;
        private AudioBufferCallback audioBufferCallback;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean useHardwareAcousticEchoCanceler) {
            this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean useHardwareNoiseSuppressor) {
            this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
            return this;
        }

        public Builder setAudioBufferCallback(AudioBufferCallback audioBufferCallback) {
            this.audioBufferCallback = audioBufferCallback;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    /** No native module exists in the stand-in. */
    @Override
    public long getNative(long webrtcEnvRef) {
        return 0;
    }

    @Override
    public void release() {
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }
}
