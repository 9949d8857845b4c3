// Stand-in at the native boundary of WebRTC (org.webrtc, served as io.github.webrtc-sdk:android; its native engine
// can't load on the JVM): a PeerConnection subclass that overrides every method the app's WHIP/WHEP code
// calls, so none reaches a native method. It negotiates without media: createOffer writes an SDP offer
// for the transceivers (codec preferences first, a host candidate after gathering), setRemoteDescription
// checks the answer and then reports what a connection would: remote tracks (onAddTrack/onTrack), ICE
// and connection states CHECKING/CONNECTING -> CONNECTED. close() reports CLOSED. Callbacks come on one
// "signaling" thread, as libwebrtc's do. No RTP is sent or received; stats carry zero counts.
package org.webrtc;

import androidx.annotation.Nullable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class StandInPeerConnection extends PeerConnection {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final ExecutorService signaling = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-webrtc-signaling");
        t.setDaemon(true);
        return t;
    });
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final String sessionId = Long.toString(Math.abs(RANDOM.nextLong()));
    private final String iceUfrag = token(8);
    private final String icePwd = token(24);
    /**
     * 32 random bytes, not the digest of any certificate as in libwebrtc.
     */
    private final String fingerprint = fingerprint();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private volatile IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile boolean closed;

    /**
     * The configuration is not read, so ICE servers and policies change nothing here.
     */
    StandInPeerConnection(PeerConnectionFactory factory, RTCConfiguration config, Observer observer) {
        super(StandInHandles.next());
        this.factory = factory;
        this.observer = observer;
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private static String fingerprint() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02X", RANDOM.nextInt(256)));
        return sb.toString();
    }

    private void post(Runnable r) {
        if (!signaling.isShutdown()) signaling.execute(r);
    }

    // ---- transceivers ----

    @Override
    public RtpTransceiver addTransceiver(MediaStreamTrack track, @Nullable RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        if (init == null) init = new RtpTransceiver.RtpTransceiverInit();
        MediaStreamTrack.MediaType type = track instanceof VideoTrack ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        return add(type, track, init);
    }

    @Override
    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, @Nullable RtpTransceiver.RtpTransceiverInit init) {
        if (mediaType == null) throw new NullPointerException("No MediaType specified for addTransceiver.");
        if (init == null) init = new RtpTransceiver.RtpTransceiverInit();
        return add(mediaType, null, init);
    }

    private synchronized RtpTransceiver add(MediaStreamTrack.MediaType type, @Nullable MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (closed) throw new IllegalStateException("PeerConnection is closed.");
        // The mid is set when the transceiver is added, as its index ("0", "1", ...); libwebrtc
        // leaves it null until a description is set.
        String mid = Integer.toString(transceivers.size());
        MediaStreamTrack remote = type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new StandInVideoTrack("remote-video-" + mid, null) : new StandInAudioTrack("remote-audio-" + mid);
        RtpTransceiver transceiver = new RtpTransceiver(type, mid, init.getDirection(),
                new RtpSender(track, init.getSendEncodings()), new RtpReceiver(remote));
        transceivers.add(transceiver);
        return transceiver;
    }

    @Override
    public synchronized List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    // ---- negotiation ----

    @Override
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            if (closed) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, offerSdp()));
        });
    }

    private synchronized String offerSdp() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\no=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (!transceivers.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (RtpTransceiver t : transceivers) sdp.append(' ').append(t.getMid());
            sdp.append("\r\n");
        }
        sdp.append("a=extmap-allow-mixed\r\na=msid-semantic: WMS\r\n");
        for (RtpTransceiver t : transceivers) {
            boolean video = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            List<RtpCapabilities.CodecCapability> codecs = t.getCodecPreferences();
            if (codecs.isEmpty()) {
                codecs = (t.getDirection().sends() ? factory.getRtpSenderCapabilities(t.getMediaType())
                        : factory.getRtpReceiverCapabilities(t.getMediaType())).codecs;
            }
            List<Integer> payloadTypes = new ArrayList<>();
            int next = video ? 96 : 111;
            for (RtpCapabilities.CodecCapability c : codecs) {
                int pt = c.preferredPayloadType > 0 && !payloadTypes.contains(c.preferredPayloadType) ? c.preferredPayloadType : next;
                while (payloadTypes.contains(pt)) pt++;
                payloadTypes.add(pt);
                next = pt + 1;
            }
            // Each m-section here carries no a=extmap header extensions, which libwebrtc's offers
            // include.
            sdp.append("m=").append(video ? "video" : "audio").append(" 9 UDP/TLS/RTP/SAVPF");
            for (int pt : payloadTypes) sdp.append(' ').append(pt);
            sdp.append("\r\nc=IN IP4 0.0.0.0\r\na=rtcp:9 IN IP4 0.0.0.0\r\n");
            sdp.append("a=ice-ufrag:").append(iceUfrag).append("\r\na=ice-pwd:").append(icePwd).append("\r\n");
            sdp.append("a=ice-options:trickle\r\na=fingerprint:sha-256 ").append(fingerprint).append("\r\n");
            sdp.append("a=setup:actpass\r\na=mid:").append(t.getMid()).append("\r\n");
            sdp.append("a=").append(direction(t.getDirection())).append("\r\n");
            MediaStreamTrack track = t.getSender().track();
            if (t.getDirection().sends() && track != null) sdp.append("a=msid:- ").append(track.id()).append("\r\n");
            sdp.append("a=rtcp-mux\r\n");
            if (video) sdp.append("a=rtcp-rsize\r\n");
            for (int i = 0; i < codecs.size(); i++) {
                RtpCapabilities.CodecCapability c = codecs.get(i);
                int pt = payloadTypes.get(i);
                sdp.append("a=rtpmap:").append(pt).append(' ').append(c.name).append('/').append(c.clockRate == null ? 90000 : c.clockRate);
                if (c.numChannels != null && c.numChannels > 1) sdp.append('/').append(c.numChannels);
                sdp.append("\r\n");
                if (video) sdp.append("a=rtcp-fb:").append(pt).append(" nack\r\na=rtcp-fb:").append(pt).append(" nack pli\r\n");
                if (c.parameters != null && !c.parameters.isEmpty()) {
                    StringBuilder fmtp = new StringBuilder();
                    for (Map.Entry<String, String> e : c.parameters.entrySet()) {
                        if (fmtp.length() > 0) fmtp.append(';');
                        fmtp.append(e.getKey()).append('=').append(e.getValue());
                    }
                    sdp.append("a=fmtp:").append(pt).append(' ').append(fmtp).append("\r\n");
                }
            }
            // One SSRC per sending section, from the sender id's hash, in 1 to 2^31; libwebrtc
            // picks SSRCs at random.
            if (t.getDirection().sends()) sdp.append("a=ssrc:").append(ssrc(t)).append(" cname:").append(t.getSender().id()).append("\r\n");
        }
        return sdp.toString();
    }

    private static long ssrc(RtpTransceiver t) {
        return (t.getSender().id().hashCode() & 0x7fffffffL) + 1;
    }

    private static String direction(RtpTransceiver.RtpTransceiverDirection d) {
        switch (d) {
            case SEND_ONLY: return "sendonly";
            case RECV_ONLY: return "recvonly";
            case INACTIVE:
            // A stopped transceiver is written as inactive with port 9; libwebrtc rejects its
            // m-section with port 0.
            case STOPPED: return "inactive";
            default: return "sendrecv";
        }
    }

    @Override
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            if (closed) {
                sdpObserver.onSetFailure("Failed to set local offer sdp: Called in wrong state: closed");
                return;
            }
            // Only an offer from stable passes, and it is checked just for a leading v=0;
            // libwebrtc also accepts a local answer and parses the whole text.
            if (sdp.type != SessionDescription.Type.OFFER || signalingState != SignalingState.STABLE
                    || sdp.description == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignaling(SignalingState.HAVE_LOCAL_OFFER);
            sdpObserver.onSetSuccess();
            gatherCandidates();
        });
    }

    /**
     * Gathering is faked at once: one loopback host candidate, reported for the first mid and
     * written after every a=mid line; libwebrtc gathers from real interfaces and ICE servers.
     */
    private void gatherCandidates() {
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        String candidate = "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0 ufrag " + iceUfrag;
        SessionDescription local = localDescription;
        String mid = transceivers.isEmpty() ? "0" : transceivers.get(0).getMid();
        observer.onIceCandidate(new IceCandidate(mid, 0, candidate));
        // Candidates go into the local description, as with non-trickle gathering.
        StringBuilder withCandidates = new StringBuilder();
        for (String line : local.description.split("\r\n")) {
            withCandidates.append(line).append("\r\n");
            if (line.startsWith("a=mid:")) withCandidates.append("a=").append(candidate).append("\r\na=end-of-candidates\r\n");
        }
        localDescription = new SessionDescription(local.type, withCandidates.toString());
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    @Override
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            String problem = checkAnswer(sdp);
            if (problem != null) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: " + problem);
                return;
            }
            remoteDescription = sdp;
            changeSignaling(SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            connect(sdp.description);
        });
    }

    @Nullable
    private String checkAnswer(SessionDescription sdp) {
        if (closed) return "Called in wrong state: closed";
        if (sdp.type != SessionDescription.Type.ANSWER || signalingState != SignalingState.HAVE_LOCAL_OFFER) {
            return "Called in wrong state: " + signalingState;
        }
        String text = sdp.description == null ? "" : sdp.description.trim();
        if (!text.startsWith("v=0")) return "SessionDescription is NULL or does not start with v=0.";
        int sections = 0;
        // Only the m= line count is compared, e.g. one section for two transceivers fails; mids
        // and codecs go unchecked, unlike in libwebrtc.
        for (String line : text.split("\r?\n")) if (line.startsWith("m=")) sections++;
        if (sections != transceivers.size()) {
            return "The order of m-lines in answer doesn't match order in offer. Rejecting answer.";
        }
        return null;
    }

    private void connect(String answer) {
        String[] sections = answer.split("\r?\nm=");
        List<RtpTransceiver> current = getTransceivers();
        for (int i = 0; i < current.size(); i++) {
            RtpTransceiver t = current.get(i);
            String section = i + 1 < sections.length ? sections[i + 1] : "";
            boolean rejected = section.matches("(?s)^[a-z]+ 0 .*");
            boolean remoteSends = !rejected && (section.contains("a=sendonly") || section.contains("a=sendrecv")
                    || !(section.contains("a=recvonly") || section.contains("a=inactive")));
            if (t.getDirection().receives() && remoteSends) {
                // The stream list is always empty here, whereas libwebrtc passes the remote
                // streams named by the answer's a=msid lines.
                observer.onAddTrack(t.getReceiver(), new MediaStream[0]);
                observer.onTrack(t);
            }
        }
        // The states move to CONNECTED at once, with no ICE checks or DTLS handshake, and this
        // runs again on each accepted answer.
        changeIce(IceConnectionState.CHECKING);
        changeConnection(PeerConnectionState.CONNECTING);
        observer.onIceConnectionReceivingChange(true);
        changeIce(IceConnectionState.CONNECTED);
        changeConnection(PeerConnectionState.CONNECTED);
    }

    private void changeSignaling(SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    /**
     * The observer is called even when the state does not change, e.g. CONNECTED again after a
     * renegotiation; libwebrtc reports only changes.
     */
    private void changeIce(IceConnectionState state) {
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
        observer.onStandardizedIceConnectionChange(state);
    }

    private void changeConnection(PeerConnectionState state) {
        connectionState = state;
        observer.onConnectionChange(state);
    }

    @Override public SessionDescription getLocalDescription() { return localDescription; }
    @Override public SessionDescription getRemoteDescription() { return remoteDescription; }
    @Override public SignalingState signalingState() { return signalingState; }
    @Override public IceConnectionState iceConnectionState() { return iceConnectionState; }
    @Override public PeerConnectionState connectionState() { return connectionState; }
    @Override public IceGatheringState iceGatheringState() { return iceGatheringState; }

    @Override
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        return !closed;
    }

    // ---- stats ----

    @Override
    public void getStats(RTCStatsCollectorCallback callback) {
        post(() -> callback.onStatsDelivered(stats()));
    }

    /**
     * Counts are all zero as no media flows; libwebrtc's grow with sent and received packets.
     */
    private RTCStatsReport stats() {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> map = new HashMap<>();
        for (RtpTransceiver t : getTransceivers()) {
            String kind = t.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? "video" : "audio";
            Map<String, Object> m = new HashMap<>();
            m.put("kind", kind);
            m.put("mediaType", kind);
            m.put("mid", t.getMid());
            if (t.getDirection().sends()) {
                long ssrc = ssrc(t);
                m.put("ssrc", ssrc);
                m.put("bytesSent", 0L);
                m.put("packetsSent", 0L);
                MediaStreamTrack track = t.getSender().track();
                if (track instanceof StandInVideoTrack && ((StandInVideoTrack) track).source() != null) {
                    StandInVideoSource source = ((StandInVideoTrack) track).source();
                    m.put("framesSent", 0L);
                    m.put("framesEncoded", 0L);
                    m.put("frameWidth", source.lastWidth);
                    m.put("frameHeight", source.lastHeight);
                }
                String id = "OT" + t.getMid() + kind.charAt(0) + ssrc;
                map.put(id, new RTCStats(now, "outbound-rtp", id, m));
            } else if (t.getDirection().receives()) {
                m.put("bytesReceived", 0L);
                m.put("packetsReceived", 0L);
                if (kind.equals("video")) {
                    m.put("framesReceived", 0L);
                    m.put("framesDecoded", 0L);
                }
                String id = "IT" + t.getMid() + kind.charAt(0);
                map.put(id, new RTCStats(now, "inbound-rtp", id, m));
            }
        }
        if (connectionState == PeerConnectionState.CONNECTED) {
            Map<String, Object> local = new HashMap<>();
            local.put("candidateType", "host");
            local.put("address", "127.0.0.1");
            local.put("protocol", "udp");
            map.put("I-local", new RTCStats(now, "local-candidate", "I-local", local));
            Map<String, Object> remote = new HashMap<>(local);
            map.put("I-remote", new RTCStats(now, "remote-candidate", "I-remote", remote));
            Map<String, Object> pair = new HashMap<>();
            pair.put("localCandidateId", "I-local");
            pair.put("remoteCandidateId", "I-remote");
            pair.put("state", "succeeded");
            pair.put("nominated", true);
            map.put("CP-pair", new RTCStats(now, "candidate-pair", "CP-pair", pair));
        }
        return new RTCStatsReport(now, map);
    }

    // ---- teardown ----

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        changeSignaling(SignalingState.CLOSED);
        changeIce(IceConnectionState.CLOSED);
        changeConnection(PeerConnectionState.CLOSED);
    }

    @Override
    public void dispose() {
        close();
        for (RtpTransceiver t : getTransceivers()) t.dispose();
        signaling.shutdown();
    }
}
