// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): replaces the served RtpReceiver, whose constructor calls natives. Written from the
// app's callers: the remote track it receives.
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.UUID;

public class RtpReceiver {
    private final String id = UUID.randomUUID().toString();
    @Nullable private MediaStreamTrack track;

    RtpReceiver(@Nullable MediaStreamTrack track) {
        this.track = track;
    }

    public String id() {
        return id;
    }

    @Nullable
    public MediaStreamTrack track() {
        return track;
    }

    public void dispose() {
        if (track != null) track.dispose();
        track = null;
    }
}
