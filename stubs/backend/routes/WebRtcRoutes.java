/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. WHIP/WHEP signaling (core/webrtc/signaling/HttpSdpSignalingClient,
 * feature/streaming WhipStreamEngine, feature/player):
 *   POST   rtc/v1/whip/?app=live&stream=KEY   SDP offer (application/sdp) -> 201, SDP answer, Location of the session
 *   POST   rtc/v1/whep/?app=live&stream=KEY   the same for a viewer; the stream must be live (404 otherwise)
 *   DELETE rtc/v1/sessions/{id}              ends the session
 * The answer is computed from the offer: each m-line is answered with the first offered codec the
 * server takes (H264 or VP8 for video, opus for audio), the direction reversed, and host candidates
 * on 127.0.0.1. A second publisher on a busy stream gets 409. No media flows: the engine that would
 * carry it is a stand-in on the app side too.
 */
package backend.routes;

import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WebRtcRoutes {
    private WebRtcRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/rtc/v1/whip", req -> offer(store, req, true));
        r.post("/rtc/v1/whep", req -> offer(store, req, false));
        r.delete("/rtc/v1/sessions/{id}", req -> {
            JsonArray sessions = sessions(store);
            for (JsonObject s : Json.objects(sessions)) {
                if (Json.str(s, "id").equals(req.pathParams.get("id"))) {
                    sessions.remove(s);
                    if (Json.bool(s, "publisher")) {
                        JsonObject stream = StreamingRoutes.streamByKey(store, Json.str(s, "stream"));
                        if (stream != null) stream.addProperty("webrtc_live", false);
                    }
                    return Response.empty(200);
                }
            }
            throw HttpError.notFound("No session " + req.pathParams.get("id"));
        });
    }

    static JsonArray sessions(Store store) {
        return store.state("webrtc.sessions", JsonArray::new);
    }

    /** Ends the viewer sessions of a stream and returns how many there were. */
    static int endViewers(Store store, String streamKey) {
        int n = 0;
        JsonArray sessions = sessions(store);
        for (JsonObject s : Json.objects(sessions)) {
            if (!Json.bool(s, "publisher") && streamKey.equals(Json.str(s, "stream"))) {
                sessions.remove(s);
                n++;
            }
        }
        return n;
    }

    private static Response offer(Store store, Request req, boolean publish) throws Exception {
        String key = req.param("stream");
        JsonObject stream = StreamingRoutes.streamByKey(store, key);
        if (stream == null) throw HttpError.notFound("No stream " + key);
        String sdp = req.bodyText();
        if (!sdp.startsWith("v=0") || !sdp.contains("\nm=")) throw HttpError.badRequest("The body must be an SDP offer");
        JsonObject owner = store.userById(Json.str(stream, "user"));
        if (publish) {
            if (!StreamingRoutes.licensed(store, owner)) throw HttpError.forbidden("Live streaming is not licensed");
            for (JsonObject s : Json.objects(sessions(store))) {
                if (Json.bool(s, "publisher") && key.equals(Json.str(s, "stream"))) throw HttpError.conflict("The stream already has a publisher");
            }
        } else if (!StreamingRoutes.isLive(store, stream)) {
            throw HttpError.notFound("Stream " + key + " is not live");
        }
        String id = store.newHash();
        String answer = answer(sdp, id, publish);
        if (answer == null) throw new HttpError(488, "None of the offered codecs is supported");
        sessions(store).add(Json.obj("id", id, "stream", key, "publisher", publish, "created", store.nowSec()));
        if (publish) stream.addProperty("webrtc_live", true);
        return Response.bytes(201, "application/sdp", answer.getBytes(StandardCharsets.UTF_8))
                .header("Location", "/rtc/v1/sessions/" + id);
    }

    /** The SDP answer for the offer, or null when no media section can be answered. */
    static String answer(String offer, String sessionId, boolean serverReceives) throws Exception {
        List<List<String>> sections = new ArrayList<>();
        List<String> current = null;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new ArrayList<>();
                sections.add(current);
            }
            if (current != null && !line.isEmpty()) current.add(line);
        }
        StringBuilder body = new StringBuilder();
        List<String> mids = new ArrayList<>();
        String ufrag = sessionId.substring(0, 8);
        String pwd = sessionId.substring(8, 32);
        String fingerprint = fingerprint(sessionId);
        boolean any = false;
        for (List<String> m : sections) {
            String[] parts = m.get(0).split(" ");
            String kind = parts[0].substring(2);
            String mid = null;
            String direction = "sendrecv";
            List<String[]> rtpmaps = new ArrayList<>();
            for (String a : m) {
                if (a.startsWith("a=mid:")) mid = a.substring(6).trim();
                if (a.equals("a=sendonly") || a.equals("a=recvonly") || a.equals("a=sendrecv") || a.equals("a=inactive")) direction = a.substring(2);
                if (a.startsWith("a=rtpmap:")) {
                    String rest = a.substring(9);
                    rtpmaps.add(new String[]{rest.substring(0, rest.indexOf(' ')), rest.substring(rest.indexOf(' ') + 1)});
                }
            }
            String chosen = null;
            for (String want : kind.equals("video") ? new String[]{"H264", "VP8"} : new String[]{"opus"}) {
                for (String[] rm : rtpmaps) {
                    if (chosen == null && rm[1].toUpperCase(Locale.ROOT).startsWith(want.toUpperCase(Locale.ROOT) + "/")) chosen = rm[0];
                }
            }
            if (mid != null) mids.add(mid);
            if (chosen == null) {
                body.append("m=").append(kind).append(" 0 ").append(parts[2]).append(' ').append(parts.length > 3 ? parts[3] : "0").append("\r\n");
                if (mid != null) body.append("a=mid:").append(mid).append("\r\n");
                continue;
            }
            any = true;
            String reply = direction.equals("sendonly") ? "recvonly" : direction.equals("recvonly") ? "sendonly"
                    : direction.equals("inactive") ? "inactive" : (serverReceives ? "recvonly" : "sendonly");
            body.append("m=").append(kind).append(" 9 ").append(parts[2]).append(' ').append(chosen).append("\r\n");
            body.append("c=IN IP4 127.0.0.1\r\na=rtcp:9 IN IP4 0.0.0.0\r\n");
            body.append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n");
            body.append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\na=setup:passive\r\n");
            if (mid != null) body.append("a=mid:").append(mid).append("\r\n");
            body.append("a=").append(reply).append("\r\na=rtcp-mux\r\n");
            for (String a : m) {
                if (a.startsWith("a=rtpmap:" + chosen + " ") || a.startsWith("a=fmtp:" + chosen + " ") || a.startsWith("a=rtcp-fb:" + chosen + " ")) {
                    body.append(a).append("\r\n");
                }
            }
            body.append("a=candidate:1 1 udp 2130706431 127.0.0.1 8000 typ host generation 0\r\na=end-of-candidates\r\n");
        }
        if (!any) return null;
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(Math.abs(sessionId.hashCode())).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (!mids.isEmpty()) sdp.append("a=group:BUNDLE ").append(String.join(" ", mids)).append("\r\n");
        sdp.append("a=ice-lite\r\na=msid-semantic: WMS\r\n");
        return sdp.append(body).toString();
    }

    static String fingerprint(String seed) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < d.length; i++) sb.append(i == 0 ? "" : ":").append(String.format("%02X", d[i]));
        return sb.toString();
    }
}
