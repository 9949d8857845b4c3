/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Live streaming (feature/streaming/api/StreamingApiService,
 * app/streaming/StreamAPI, app/async/StreamMediaLibraryAPI):
 *   GET    api/stream/info?manual=start|stop&record=start|donotstart&rooms=&mic=&autoBW=&m_latitude=&m_longitude=
 *          -> {data: StreamingInfo}: publish/play URLs (RTMP, WHIP/WHEP on this server), recording flags, rooms,
 *          live state. Unlicensed accounts get data.error {notAvailTitle: "Not licensed" in the request's language
 *          (the seed's streaming_error_not_licensed), ...} and no URLs;
 *          a trial adds inTrialMessage; a stream live on another device (in-use lockout) refuses manual=start.
 *          m_latitude/m_longitude (with the start, or alone while live) set the live stream's address.
 *   POST   api/stream/stop                     ends every viewer session of the user's stream
 *   GET    api/stream/sharing                  {share_url, view_pin, share_sid};  POST {view_pin_code, sid} -> {result}
 *   GET    api/stream/rooms/shares?lid=ROOM    RoomShare[];  POST (create) / PUT (edit, f_sharehash) / DELETE (f_sharehash)
 *   POST   api/stream/share/email?lid=SHARE    {txt_email_recipients, f_include_pin, f_custom_message}
 *   GET    api/email/autocomplete?type=pilot&keyword=   [{firstName, lastName, email}]
 *   POST   api/stream/shared-qrs               {share_hash, pin_code} saves a scanned room;  DELETE removes it
 *   GET    api/stream/recording/status;  POST api/stream/recording/start (X-Timeout-Seconds) | stop
 *   GET    api/stream/media                    StreamMediaInfo[] of the organisation's pilots
 *   GET    s_stat?...                          publisher statistics
 *   GET    q/{hash}, qr/{file}, live/{sid}     QR room page (calls Mobile.openQRStreamDialog), QR image, share page
 *   GET    media/live/{file}, media/demo/{file}  HLS playlist / preview of a live stream, the demo stream
 * Licences: streaming, trial, recording and the in-use lockout start off and change only through
 * BackendStandIn's test setters.
 */
package backend.routes;

import backend.BackendStandIn;
import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StreamingRoutes {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private StreamingRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/stream/info", req -> info(store, req));
        r.post("/api/stream/stop", req -> {
            JsonObject user = store.requireUser(req);
            int stopped = WebRtcRoutes.endViewers(store, Json.str(stream(store, user), "stream_key"));
            return Response.json(Json.obj("result", true, "stopped_viewers", stopped));
        });
        r.get("/api/stream/sharing", req -> {
            JsonObject user = store.requireUser(req);
            JsonObject share = personalShare(store, user);
            return Response.json(Json.obj("userId", Json.str(user, "id"), "share_url", BackendStandIn.BASE_URL + "live/" + Json.str(share, "sid"),
                    "view_pin", Json.str(share, "pin"), "share_sid", Json.str(share, "sid")));
        });
        r.post("/api/stream/sharing", req -> {
            JsonObject user = store.requireUser(req);
            JsonObject share = personalShare(store, user);
            JsonObject body = req.json();
            if (!Json.str(share, "sid").equals(Json.str(body, "sid"))) throw HttpError.forbidden("Unknown share session");
            String pin = Json.str(body, "view_pin_code", "").trim();
            if (!pin.matches("\\d{4,6}")) throw HttpError.badRequest("The PIN must have 4 to 6 digits");
            share.addProperty("pin", pin);
            return Response.json(Json.obj("result", true, "view_pin", pin));
        });
        r.get("/api/stream/rooms/shares", req -> {
            JsonObject user = store.requireUser(req);
            JsonObject room = orgRoom(store, user, req.param("lid"));
            JsonArray out = new JsonArray();
            for (JsonObject s : store.rows("room_shares")) {
                if (Json.str(room, "room_id").equals(Json.str(s, "room_id"))) out.add(roomShareJson(store, s));
            }
            return Response.json(out);
        });
        r.post("/api/stream/rooms/shares", req -> saveShare(store, req, false));
        r.put("/api/stream/rooms/shares", req -> saveShare(store, req, true));
        r.delete("/api/stream/rooms/shares", req -> {
            JsonObject user = store.requireUser(req);
            JsonObject room = orgRoom(store, user, req.param("lid"));
            JsonObject share = shareInRoom(store, room, Json.str(req.json(), "f_sharehash"));
            store.table("room_shares").remove(share);
            return Response.json(Json.obj("result", true));
        });
        r.post("/api/stream/share/email", req -> emailShare(store, req));
        r.get("/api/email/autocomplete", req -> autocomplete(store, req));
        r.post("/api/stream/shared-qrs", req -> saveQr(store, req));
        r.delete("/api/stream/shared-qrs", req -> {
            JsonObject user = store.requireUser(req);
            String hash = Json.str(req.json(), "share_hash", "");
            boolean removed = false;
            for (JsonObject s : store.rows("saved_shared_rooms")) {
                if (Json.str(user, "id").equals(Json.str(s, "user")) && hash.equals(Json.str(s, "share_hash"))) {
                    store.table("saved_shared_rooms").remove(s);
                    removed = true;
                }
            }
            if (!removed) throw HttpError.notFound("That room is not saved");
            return Response.json(Json.obj("result", true));
        });
        r.get("/api/stream/recording/status", req -> Response.json(recordingStatus(store, store.requireUser(req))));
        r.post("/api/stream/recording/start", req -> recordingStart(store, req));
        r.post("/api/stream/recording/stop", req -> recordingStop(store, req));
        r.get("/api/stream/media", req -> mediaList(store, req));
        r.get("/s_stat", req -> {
            JsonObject user = store.session(req) == null ? null : store.requireUser(req);
            JsonObject stat = Json.obj("at", store.nowSec(), "user", user == null ? null : Json.str(user, "id"));
            for (String k : req.query.keySet()) stat.addProperty(k, req.query.get(k));
            store.table("stream_stats").add(stat);
            return Response.json(Json.obj("ok", true, "received", req.query.size()));
        });
        r.get("/q/{hash}", req -> qrPage(store, req));
        r.get("/qr/{file}", req -> {
            String hash = req.pathParams.get("file").replaceAll("\\.png$", "");
            if (store.find("room_shares", "share_hash", hash) == null) throw HttpError.notFound("No share " + hash);
            return Response.bytes(200, "image/png", WebPagesRoutes.PNG);
        });
        r.get("/live/{sid}", req -> {
            for (JsonObject s : Json.objects(store.state("personal.shares", JsonArray::new))) {
                if (Json.str(s, "sid").equals(req.pathParams.get("sid"))) {
                    JsonObject owner = store.userById(Json.str(s, "user"));
                    return WebPagesRoutes.page(store.fullName(owner) + " – live", "<form method=\"get\"><label>PIN <input name=\"pin\"></label>"
                            + "<button>Watch</button></form>" + (s.get("pin").getAsString().equals(req.param("pin", ""))
                            ? "<p>" + (Json.bool(stream(store, owner), "live") ? "Live now." : "Not live.") + "</p>" : ""));
                }
            }
            throw HttpError.notFound("No such share");
        });
        r.get("/media/live/{file}", req -> liveMedia(store, req));
        r.get("/media/demo/{file}", req -> Response.bytes(200, "application/vnd.apple.mpegurl",
                playlist("demo", 600).getBytes(StandardCharsets.UTF_8)));
    }

    // ---- state -------------------------------------------------------------------------------

    /** The user's stream record (seeded or created on first use). */
    static JsonObject stream(Store store, JsonObject user) {
        String id = Json.str(user, "id");
        for (JsonObject s : store.rows("streams")) if (id.equals(Json.str(s, "user"))) return s;
        List<JsonObject> pilots = store.pilotsOf(user);
        JsonObject s = Json.obj("user", id, "pilot", pilots.isEmpty() ? null : Json.str(pilots.get(0), "id"),
                "stream_key", "sk" + id + store.newHash().substring(0, 4), "address", "");
        store.table("streams").add(s);
        return s;
    }

    static JsonObject streamByKey(Store store, String key) {
        return key == null ? null : store.find("streams", "stream_key", key);
    }

    static JsonObject personalShare(Store store, JsonObject user) {
        JsonArray shares = store.state("personal.shares", JsonArray::new);
        for (JsonObject s : Json.objects(shares)) if (Json.str(user, "id").equals(Json.str(s, "user"))) return s;
        JsonObject s = Json.obj("user", Json.str(user, "id"), "sid", store.newHash().substring(0, 12), "pin", store.newDigits(4));
        shares.add(s);
        return s;
    }

    static JsonObject orgRoom(Store store, JsonObject user, String roomId) {
        JsonObject room = store.find("rooms", "room_id", roomId);
        if (room == null || !Json.str(room, "org", "").equals(Json.str(user, "org"))) throw HttpError.notFound("No room " + roomId);
        return room;
    }

    static JsonObject shareInRoom(Store store, JsonObject room, String hash) {
        JsonObject share = store.find("room_shares", "share_hash", hash);
        if (share == null || !Json.str(room, "room_id").equals(Json.str(share, "room_id"))) throw HttpError.notFound("No share " + hash);
        return share;
    }

    static boolean licensed(Store store, JsonObject user) {
        Store.Entitlements e = store.entitlements(Json.str(user, "id"));
        return e.streaming || e.streamingTrial;
    }

    static String time(Store store, long epoch) {
        return STAMP.format(Instant.ofEpochSecond(epoch).atZone(FlightRoutes.zone(store)));
    }

    // ---- stream info -------------------------------------------------------------------------

    private static Response info(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        Store.Entitlements ent = store.entitlements(Json.str(user, "id"));
        JsonObject stream = stream(store, user);
        String manual = req.param("manual");
        JsonObject data = Json.obj("userId", Json.str(user, "id"), "server_time", store.nowSec(), "room_streaming_enabled", 1);
        if (!licensed(store, user)) {
            data.add("error", Json.obj("notAvailTitle", AppRoutes.translated(store, req, "streaming_error_not_licensed", "Not licensed"),
                    "notAvailMessage", "Live streaming is not part of your plan. Please contact us to add it.",
                    "notAvailButton", "Learn more"));
            data.add("available_rooms", rooms(store, user, stream));
            data.add("saved_shared_rooms", savedRooms(store, user));
            return Response.json(Json.obj("data", data));
        }
        if ("start".equals(manual)) {
            if (ent.streamInUseElsewhere) throw HttpError.conflict("Your stream is live on another device");
            stream.addProperty("live", true);
            stream.addProperty("last_start", store.nowSec());
            stream.add("rooms", targetRooms(store, user, req.param("rooms", "")));
            stream.addProperty("mic", req.param("mic", "false"));
            stream.addProperty("autoBW", req.param("autoBW", "false"));
            if ("start".equals(req.param("record")) && ent.recording) startRecording(store, stream);
        } else if ("stop".equals(manual)) {
            if (Json.bool(stream, "live")) stream.addProperty("last_end", store.nowSec());
            stream.addProperty("live", false);
            stopRecording(store, stream);
            WebRtcRoutes.endViewers(store, Json.str(stream, "stream_key"));
        } else if (manual != null && !manual.isEmpty()) {
            throw HttpError.badRequest("manual must be start or stop");
        }
        // A live stream takes the position sent with its start or alone later (the app's first fix);
        // out-of-range coordinates are the app's "no fix" and keep the last address.
        String lat = req.param("m_latitude"), lon = req.param("m_longitude");
        if (Json.bool(stream, "live") && lat != null && lon != null) {
            try {
                double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
                if (Math.abs(la) <= 90 && Math.abs(lo) <= 180) stream.addProperty("address", FlightRoutes.nearestPlace(store, la, lo));
            } catch (NumberFormatException ignored) {
                // keep the last address
            }
        }
        boolean live = Json.bool(stream, "live") || ent.streamInUseElsewhere;
        urls(data, stream);
        data.addProperty("recording_is_visible", true);
        data.addProperty("recording_default", false);
        data.addProperty("recording_locked", !ent.recording);
        data.addProperty("recording_licensed", ent.recording);
        if (!ent.recording) data.addProperty("recording_disabled_reason", "Cloud recording is not part of your plan.");
        data.addProperty("is_live", live ? "1" : "0");
        data.addProperty("is_live_raw", live ? "true" : "false");
        if (stream.has("last_start")) data.addProperty("latest_stream_start_time", String.valueOf(Json.num(stream, "last_start", 0)));
        if (stream.has("last_end")) data.addProperty("latest_stream_end_time", String.valueOf(Json.num(stream, "last_end", 0)));
        data.addProperty("latest_stream_updated", String.valueOf(store.nowSec()));
        if (ent.streamingTrial && !ent.streaming) {
            data.addProperty("inTrialMessage", "You are using a live streaming trial.");
        }
        data.add("available_rooms", rooms(store, user, stream));
        data.add("saved_shared_rooms", savedRooms(store, user));
        return Response.json(Json.obj("data", data));
    }

    static void urls(JsonObject data, JsonObject stream) {
        String key = Json.str(stream, "stream_key");
        String b = BackendStandIn.BASE_URL;
        data.addProperty("streaming_url", "rtmp://127.0.0.1:1935/live/" + key);
        data.addProperty("streaming_url_fqdn", "rtmp://localhost:1935/live/" + key);
        data.addProperty("rtmp_server_capabilities", "rtmp,webrtc1,whip,whep");
        data.addProperty("rtmp_server_region", "local");
        data.addProperty("hls_playlist_url", b + "media/live/" + key + ".m3u8");
        data.addProperty("jpg_play_url", b + "media/live/" + key + ".jpg");
        data.addProperty("rtmp_play_url", "rtmp://127.0.0.1:1935/live/" + key);
        data.addProperty("rtmpt_play_url", "rtmpt://127.0.0.1:1935/live/" + key);
        data.addProperty("rtsp_publish_url", "rtsp://127.0.0.1:8554/live/" + key);
        data.addProperty("rtsp_play_url", "rtsp://127.0.0.1:8554/live/" + key);
        data.addProperty("srt_publish_url", "srt://127.0.0.1:10080?streamid=publish:live/" + key);
        data.addProperty("flv_play_url", b + "media/live/" + key + ".flv");
        data.addProperty("webrtc_whip_url", b + "rtc/v1/whip/?app=live&stream=" + key);
        data.addProperty("webrtc_whep_url", b + "rtc/v1/whep/?app=live&stream=" + key);
        data.add("webrtc_config", Json.obj("max_bitrate_bps", 4_000_000, "start_bitrate_bps", 2_000_000, "min_bitrate_bps", 600_000,
                "framerate", 30, "audio_agc_enabled", 1, "target_width", 1280, "target_height", 720,
                "degradation_preference", "maintain-resolution", "disconnect_grace_ms", 2000, "reconnect_cooldown_ms", 2000));
    }

    /** Rooms named in the CSV "hash[=pin],..." (room ids of the organisation or share hashes with the right PIN). */
    private static JsonArray targetRooms(Store store, JsonObject user, String csv) {
        JsonArray out = new JsonArray();
        for (String token : csv.split(",")) {
            String t = token.trim();
            if (t.isEmpty()) continue;
            String hash = t.contains("=") ? t.substring(0, t.indexOf('=')) : t;
            String pin = t.contains("=") ? t.substring(t.indexOf('=') + 1) : "";
            JsonObject room = store.find("rooms", "room_id", hash);
            if (room != null && Json.str(room, "org", "").equals(Json.str(user, "org"))) {
                if (!Json.contains(out, hash)) out.add(hash);
                continue;
            }
            JsonObject share = store.find("room_shares", "share_hash", hash);
            if (share == null) continue;
            if ("1".equals(Json.str(share, "pin_required")) && !Json.str(share, "view_pin", "").equals(pin)) continue;
            if (!Json.contains(out, Json.str(share, "room_id"))) out.add(Json.str(share, "room_id"));
        }
        return out;
    }

    private static JsonArray rooms(Store store, JsonObject user, JsonObject stream) {
        JsonArray out = new JsonArray();
        for (JsonObject room : store.rows("rooms")) {
            if (!Json.str(room, "org", "").equals(Json.str(user, "org"))) continue;
            String id = Json.str(room, "room_id");
            int live = 0;
            for (JsonObject s : store.rows("streams")) if (Json.bool(s, "live") && Json.contains(Json.arrAt(s, "rooms"), id)) live++;
            boolean selected = Json.contains(Json.arrAt(stream, "rooms"), id);
            out.add(Json.obj("userId", Json.str(user, "id"), "room_id", id, "room_name", Json.str(room, "room_name"), "live_count", live,
                    "open_to_all", Json.num(room, "open_to_all", 0), "replaces_main_room", Json.num(room, "replaces_main_room", 0),
                    "is_default", Json.num(room, "is_default", 0), "created", Json.num(room, "created", 0),
                    "selected", selected ? Json.num(stream, "last_start", 0) : 0));
        }
        return out;
    }

    private static JsonArray savedRooms(Store store, JsonObject user) {
        JsonArray out = new JsonArray();
        long now = store.nowSec();
        for (JsonObject s : store.rows("saved_shared_rooms")) {
            if (!Json.str(user, "id").equals(Json.str(s, "user"))) continue;
            JsonObject share = store.find("room_shares", "share_hash", Json.str(s, "share_hash"));
            if (share == null) continue;
            JsonObject o = Json.obj("userId", Json.str(user, "id"), "share_hash", Json.str(share, "share_hash"),
                    "share_name", Json.str(share, "share_name"), "share_url", BackendStandIn.BASE_URL + "q/" + Json.str(share, "share_hash"));
            if (share.has("expires")) {
                long exp = Json.num(share, "expires", 0);
                o.addProperty("expiration", exp);
                o.addProperty("time_left", timeLeft(exp - now));
            }
            if (s.has("pin_code")) o.addProperty("view_pin", Json.num(s, "pin_code", 0));
            out.add(o);
        }
        return out;
    }

    static String timeLeft(long seconds) {
        if (seconds <= 0) return "Expired";
        if (seconds >= 86400) return (seconds / 86400) + " days left";
        if (seconds >= 3600) return (seconds / 3600) + " hours left";
        return Math.max(1, seconds / 60) + " minutes left";
    }

    // ---- room shares -------------------------------------------------------------------------

    static JsonObject roomShareJson(Store store, JsonObject s) {
        String hash = Json.str(s, "share_hash");
        String b = BackendStandIn.BASE_URL;
        Long expires = s.has("expires") ? Json.num(s, "expires", 0) : null;
        return Json.obj("share_id", Json.str(s, "share_id"), "share_name", Json.str(s, "share_name"),
                "share_qr_code_text", Json.str(s, "qr_code_text", ""), "room_id", Json.str(s, "room_id"), "share_hash", hash,
                "pin_required", Json.str(s, "pin_required", "0"), "view_pin", Json.str(s, "view_pin", ""),
                "created", time(store, Json.num(s, "created", 0)), "expires", expires == null ? null : time(store, expires),
                "expires_string", expires == null ? "Never" : (expires < store.nowSec() ? "Expired " : "Expires ")
                        + FlightRoutes.DATE.format(Instant.ofEpochSecond(expires).atZone(FlightRoutes.zone(store))),
                "qr_url_small", b + "qr/" + hash + ".png?size=small", "qr_url_large", b + "qr/" + hash + ".png?size=large",
                "qr_code_link", b + "q/" + hash);
    }

    private static Response saveShare(Store store, Request req, boolean edit) {
        JsonObject user = store.requireUser(req);
        JsonObject room = orgRoom(store, user, req.param("lid"));
        JsonObject b = req.json();
        String name = Json.str(b, "f_share_name", "").trim();
        if (name.isEmpty()) throw HttpError.badRequest("The share needs a name");
        boolean pinRequired = "yes".equalsIgnoreCase(Json.str(b, "f_pin_required")) || "1".equals(Json.str(b, "f_pin_required"));
        String pin = Json.str(b, "f_pin_code", "").trim();
        if (pinRequired && !pin.matches("\\d{4}")) throw HttpError.badRequest("The PIN must have 4 digits");
        String duration = Json.str(b, "f_duration_type", "never");
        long now = store.nowSec();
        Long expires;
        switch (duration.isEmpty() ? "never" : duration) {
            case "never":
                expires = null;
                break;
            case "1day":
                expires = now + 86400L;
                break;
            case "1week":
                expires = now + 7 * 86400L;
                break;
            case "1month":
                expires = now + 30 * 86400L;
                break;
            case "1year":
                expires = now + 365 * 86400L;
                break;
            case "custom":
                try {
                    ZoneId zone = FlightRoutes.zone(store);
                    expires = LocalDate.parse(Json.str(b, "f_expiration_date", "")).plusDays(1).atStartOfDay(zone).toEpochSecond() - 1;
                } catch (Exception e) {
                    throw HttpError.badRequest("f_expiration_date must be yyyy-MM-dd");
                }
                if (expires <= now) throw HttpError.badRequest("The expiration date must be in the future");
                break;
            default:
                throw HttpError.badRequest("Unknown f_duration_type " + duration);
        }
        JsonObject share;
        if (edit) {
            share = shareInRoom(store, room, Json.str(b, "f_sharehash"));
        } else {
            share = Json.obj("share_id", store.nextId("s"), "room_id", Json.str(room, "room_id"),
                    "share_hash", store.newHash().substring(0, 8), "created", now);
            store.table("room_shares").add(share);
        }
        share.addProperty("share_name", name);
        share.addProperty("qr_code_text", Json.str(b, "f_qr_code_text", ""));
        share.addProperty("pin_required", pinRequired ? "1" : "0");
        share.addProperty("view_pin", pinRequired ? pin : "");
        if (expires == null) share.remove("expires");
        else share.addProperty("expires", expires);
        return Response.json(Json.obj("result", true, "share", roomShareJson(store, share)));
    }

    private static Response emailShare(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject share = store.find("room_shares", "share_hash", req.param("lid"));
        JsonObject room = share == null ? null : store.find("rooms", "room_id", Json.str(share, "room_id"));
        if (room == null || !Json.str(room, "org", "").equals(Json.str(user, "org"))) throw HttpError.notFound("No share " + req.param("lid"));
        JsonObject b = req.json();
        List<String> recipients = new ArrayList<>();
        for (String e : Json.str(b, "txt_email_recipients", "").split("[,;\\s]+")) {
            if (e.isEmpty()) continue;
            if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw HttpError.badRequest("Not an e-mail address: " + e);
            recipients.add(e);
        }
        if (recipients.isEmpty()) throw HttpError.badRequest("Add at least one recipient");
        boolean includePin = "yes".equalsIgnoreCase(Json.str(b, "f_include_pin")) || Json.bool(b, "f_include_pin");
        String text = store.fullName(user) + " shared the live room \"" + Json.str(room, "room_name") + "\" with you: "
                + BackendStandIn.BASE_URL + "q/" + Json.str(share, "share_hash")
                + (includePin && "1".equals(Json.str(share, "pin_required")) ? "\nPIN: " + Json.str(share, "view_pin") : "")
                + (Json.str(b, "f_custom_message", "").trim().isEmpty() ? "" : "\n\n" + Json.str(b, "f_custom_message").trim());
        for (String to : recipients) store.sendMail(to, "Live stream: " + Json.str(share, "share_name"), text);
        return Response.json(Json.obj("result", true, "sent", recipients.size()));
    }

    private static Response autocomplete(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (keyword.isEmpty() || !"pilot".equals(req.param("type", "pilot"))) return Response.json(out);
        List<String> seen = new ArrayList<>();
        for (JsonObject p : MissionRoutes.orgPilots(store, user)) {
            String email = Json.str(p, "email", "");
            String name = Json.str(p, "name", "");
            if (seen.contains(email.toLowerCase(Locale.ROOT))) continue;
            if (!name.toLowerCase(Locale.ROOT).contains(keyword) && !email.toLowerCase(Locale.ROOT).contains(keyword)) continue;
            String[] parts = name.split(" ", 2);
            out.add(Json.obj("firstName", parts[0], "lastName", parts.length > 1 ? parts[1] : "", "email", email));
            seen.add(email.toLowerCase(Locale.ROOT));
            if (out.size() >= 10) break;
        }
        return Response.json(out);
    }

    private static Response saveQr(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject b = req.json();
        String hash = Json.str(b, "share_hash", "");
        JsonObject share = store.find("room_shares", "share_hash", hash);
        if (share == null) throw HttpError.notFound("Unknown room share " + hash);
        if (share.has("expires") && Json.num(share, "expires", 0) < store.nowSec()) throw HttpError.conflict("This room share has expired");
        if ("1".equals(Json.str(share, "pin_required")) && !Json.str(share, "view_pin", "").equals(String.valueOf(Json.num(b, "pin_code", -1)))) {
            throw HttpError.forbidden("The PIN is not correct");
        }
        for (JsonObject s : store.rows("saved_shared_rooms")) {
            if (Json.str(user, "id").equals(Json.str(s, "user")) && hash.equals(Json.str(s, "share_hash"))) {
                return Response.json(Json.obj("result", true, "already_saved", true));
            }
        }
        store.table("saved_shared_rooms").add(Json.obj("user", Json.str(user, "id"), "share_hash", hash,
                "pin_code", b.has("pin_code") ? Json.num(b, "pin_code", 0) : null, "saved", store.nowSec()));
        return Response.json(Json.obj("result", true));
    }

    // ---- recording ---------------------------------------------------------------------------

    static void startRecording(Store store, JsonObject stream) {
        if ("recording".equals(Json.str(stream, "recording_state"))) return;
        stream.addProperty("recording_state", "recording");
        stream.addProperty("recording_started", store.nowMs());
    }

    static void stopRecording(Store store, JsonObject stream) {
        if (!"recording".equals(Json.str(stream, "recording_state"))) return;
        double seconds = (store.nowMs() - Json.num(stream, "recording_started", store.nowMs())) / 1000.0;
        stream.addProperty("recording_state", "idle");
        stream.remove("recording_started");
        stream.addProperty("recorded_total_s", Json.dbl(stream, "recorded_total_s", 0) + seconds);
        store.table("recordings").add(Json.obj("user", Json.str(stream, "user"), "stream_key", Json.str(stream, "stream_key"),
                "seconds", seconds, "ended", store.nowSec()));
    }

    private static JsonObject recordingStatus(Store store, JsonObject user) {
        Store.Entitlements ent = store.entitlements(Json.str(user, "id"));
        JsonObject stream = stream(store, user);
        boolean recording = "recording".equals(Json.str(stream, "recording_state"));
        double seconds = recording ? (store.nowMs() - Json.num(stream, "recording_started", store.nowMs())) / 1000.0 : 0;
        return Json.obj("ok", true, "recording_allowed", ent.recording && Json.bool(stream, "live") ? 1 : 0, "recording", recording,
                "state", recording ? "recording" : "idle", "recorded_s", Math.round(seconds * 10) / 10.0,
                "license_required", ent.recording ? 0 : 1, "can_request_trial", !ent.recording && !ent.streamingTrial);
    }

    private static Response recordingStart(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        if (!store.entitlements(Json.str(user, "id")).recording) throw HttpError.forbidden("Cloud recording is not licensed");
        JsonObject stream = stream(store, user);
        if (!Json.bool(stream, "live")) throw HttpError.conflict("There is no live stream to record");
        startRecording(store, stream);
        return Response.json(recordingStatus(store, user));
    }

    private static Response recordingStop(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject stream = stream(store, user);
        if (!"recording".equals(Json.str(stream, "recording_state"))) throw HttpError.conflict("Nothing is being recorded");
        stopRecording(store, stream);
        return Response.json(recordingStatus(store, user));
    }

    // ---- watching ----------------------------------------------------------------------------

    private static Response mediaList(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        List<JsonObject> streams = new ArrayList<>();
        for (JsonObject s : store.rows("streams")) {
            JsonObject owner = store.userById(Json.str(s, "user"));
            if (owner != null && Json.str(owner, "org", "").equals(Json.str(user, "org"))) streams.add(s);
        }
        streams.sort(Comparator.comparing((JsonObject s) -> !isLive(store, s))
                .thenComparing(Comparator.comparingLong((JsonObject s) -> Json.num(s, "last_start", 0)).reversed()));
        JsonArray out = new JsonArray();
        for (JsonObject s : streams) {
            JsonObject owner = store.userById(Json.str(s, "user"));
            JsonObject pilot = store.find("pilots", "id", Json.str(s, "pilot"));
            JsonObject item = Json.obj("userId", Json.str(owner, "id"), "pilotId", Json.str(s, "pilot"), "id", Json.str(s, "stream_key"),
                    "isLive", isLive(store, s) ? "1" : "0",
                    "personalProfileImageSrc", BackendStandIn.BASE_URL + "images/users/" + Json.str(owner, "id") + ".png",
                    "fullAddress", Json.str(s, "address", ""), "pilotFullName", pilot != null ? Json.str(pilot, "name") : store.fullName(owner),
                    "shareLink", BackendStandIn.BASE_URL + "live/" + Json.str(personalShare(store, owner), "sid"),
                    "shareImageSrc", BackendStandIn.BASE_URL + "media/live/" + Json.str(s, "stream_key") + ".jpg",
                    "canView", true);
            JsonArray rooms = Json.arrAt(s, "rooms");
            if (rooms.size() > 0) item.addProperty("room_name", Json.str(store.find("rooms", "room_id", rooms.get(0).getAsString()), "room_name"));
            JsonObject urls = new JsonObject();
            urls(urls, s);
            for (String k : urls.keySet()) item.add(k, urls.get(k));
            item.remove("webrtc_whip_url");
            item.remove("rtsp_publish_url");
            item.remove("srt_publish_url");
            if (s.has("last_start")) item.addProperty("latest_stream_start_time", String.valueOf(Json.num(s, "last_start", 0)));
            if (s.has("last_end")) item.addProperty("latest_stream_end_time", String.valueOf(Json.num(s, "last_end", 0)));
            out.add(item);
        }
        return Response.json(out);
    }

    static boolean isLive(Store store, JsonObject stream) {
        return Json.bool(stream, "live") || Json.bool(stream, "webrtc_live");
    }

    static String playlist(String key, long seq) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (long i = seq; i < seq + 3; i++) sb.append("#EXTINF:2.0,\n").append(key).append("-").append(i).append(".ts\n");
        return sb.toString();
    }

    private static Response liveMedia(Store store, Request req) {
        String file = req.pathParams.get("file");
        String key = file.replaceAll("\\.(m3u8|jpg|flv)$", "");
        JsonObject stream = streamByKey(store, key);
        if (stream == null || !isLive(store, stream)) throw HttpError.notFound("Stream " + key + " is not live");
        if (file.endsWith(".jpg")) return Response.bytes(200, "image/png", WebPagesRoutes.PNG);
        if (file.endsWith(".m3u8")) {
            long seq = (store.nowSec() - Json.num(stream, "last_start", store.nowSec())) / 2;
            return Response.bytes(200, "application/vnd.apple.mpegurl", playlist(key, seq).getBytes(StandardCharsets.UTF_8));
        }
        throw HttpError.notFound("No media " + file);
    }

    private static Response qrPage(Store store, Request req) {
        String hash = req.pathParams.get("hash");
        JsonObject share = store.find("room_shares", "share_hash", hash);
        String call;
        if (share == null) {
            call = "Mobile.invalidQRCode(JSON.stringify({error_message:'This QR code is not valid.'}))";
        } else if (share.has("expires") && Json.num(share, "expires", 0) < store.nowSec()) {
            call = "Mobile.invalidQRCode(JSON.stringify({error_message:'This room share has expired.'}))";
        } else {
            JsonObject args = Json.obj("share_url", BackendStandIn.BASE_URL + "q/" + hash, "share_hash", hash,
                    "share_name", Json.str(share, "share_name"), "expiration", share.has("expires") ? Json.num(share, "expires", 0) : 0,
                    "pin_code", 0,
                    "time_left_string", share.has("expires") ? timeLeft(Json.num(share, "expires", 0) - store.nowSec()) : "");
            call = "Mobile.openQRStreamDialog(" + Json.GSON.toJson(args.toString()) + ")";
        }
        return WebPagesRoutes.page(share == null ? "Invalid QR code" : Json.str(share, "share_name"),
                "<p>" + WebPagesRoutes.esc(share == null ? "This QR code is not valid." : Json.str(share, "qr_code_text", "")) + "</p>"
                        + "<script>if(window.Mobile){" + call + ";}</script>");
    }
}
