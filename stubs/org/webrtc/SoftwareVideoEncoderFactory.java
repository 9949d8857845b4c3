// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): replaces the served class, whose constructor is native. It reports the
// software codecs libwebrtc offers (VP8, VP9) and creates no encoder (the stand-in engine encodes nothing).
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Nullable
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[]{new VideoCodecInfo("VP8", new HashMap<>(), new ArrayList<>()), new VideoCodecInfo("VP9", new HashMap<>(), new ArrayList<>())};
    }
}
