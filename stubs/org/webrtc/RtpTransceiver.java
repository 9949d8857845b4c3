// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): replaces the served RtpTransceiver, whose constructor calls natives. Written from
// the app's callers: direction, init, sender/receiver, codec preferences (which the stand-in peer
// connection writes into its offer).
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV(0), SEND_ONLY(1), RECV_ONLY(2), INACTIVE(3), STOPPED(4);

        private final int nativeIndex;

        RtpTransceiverDirection(int nativeIndex) {
            this.nativeIndex = nativeIndex;
        }

        int getNativeIndex() {
            return nativeIndex;
        }

        boolean sends() {
            return this == SEND_RECV || this == SEND_ONLY;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }
    }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;
        private final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList(), Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds, List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
            this.sendEncodings = new ArrayList<>(sendEncodings);
        }

        RtpTransceiverDirection getDirection() {
            return direction;
        }

        List<String> getStreamIds() {
            return new ArrayList<>(streamIds);
        }

        List<RtpParameters.Encoding> getSendEncodings() {
            return new ArrayList<>(sendEncodings);
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final String mid;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private RtpTransceiverDirection direction;
    private List<RtpCapabilities.CodecCapability> codecPreferences = Collections.emptyList();
    private boolean stopped;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, String mid, RtpTransceiverDirection direction, RtpSender sender, RtpReceiver receiver) {
        this.mediaType = mediaType;
        this.mid = mid;
        this.direction = direction;
        this.sender = sender;
        this.receiver = receiver;
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public String getMid() {
        return mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    /**
     * Any direction is taken here, even after stop(); in libwebrtc a stopped transceiver refuses
     * the change and this returns false.
     */
    public boolean setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
        return true;
    }

    /**
     * Any codec list is kept as given, with no check against the factory's capabilities, which
     * libwebrtc makes; null or empty clears the preferences.
     */
    public void setCodecPreferences(List<RtpCapabilities.CodecCapability> codecs) {
        codecPreferences = codecs == null ? Collections.emptyList() : new ArrayList<>(codecs);
    }

    List<RtpCapabilities.CodecCapability> getCodecPreferences() {
        return codecPreferences;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stop() {
        stopped = true;
        direction = RtpTransceiverDirection.STOPPED;
    }

    public void dispose() {
        sender.dispose();
        receiver.dispose();
    }
}
