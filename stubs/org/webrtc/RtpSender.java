// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): replaces the served RtpSender, whose constructor calls natives. Written from the
// app's callers: the track it sends and the parameters (encodings, bitrate caps) the app reads and sets.
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class RtpSender {
    private final String id = UUID.randomUUID().toString();
    @Nullable private MediaStreamTrack track;
    private RtpParameters parameters;

    RtpSender(@Nullable MediaStreamTrack track, List<RtpParameters.Encoding> encodings) {
        this.track = track;
        List<RtpParameters.Encoding> list = new ArrayList<>(encodings);
        if (list.isEmpty()) list.add(new RtpParameters.Encoding(null, true, null));
        parameters = new RtpParameters(UUID.randomUUID().toString(), RtpParameters.DegradationPreference.BALANCED,
                new RtpParameters.Rtcp(id, true), Collections.emptyList(), list, Collections.emptyList());
    }

    public String id() {
        return id;
    }

    @Nullable
    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(@Nullable MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }

    public void dispose() {
        track = null;
    }
}
