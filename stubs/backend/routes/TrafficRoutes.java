/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. The live traffic feed under tracks_home
 * (feature/airspace/traffic/TracksClient, decoded by AdtkDecoder / TracksJson):
 *   GET tracks/v1/adsb?bbox=s,n,w,e[&wait=25][&ref=lat:lon]   ADTK document of the aircraft in the box
 *   GET tracks/v1/adsb/world[?wait=50]                        ADTW document of all aircraft
 *   GET tracks/v1/drones                                      ADTK document of the drones
 *   GET tracks/v1/history?id=&source=adsb|drone&unwrap=1      {"fixes": [{t, lat, lon, altM, groundM}]}
 *   GET tracks/v1/photo?hex=[&reg=]                           {"src", "link", "credit"}
 * Every request needs the airdata_user_v1 cookie of a signed-in user (401 otherwise). The seed's
 * aircraft and drones move along their tracks from the time the stand-in was (re)set, looping; each
 * document carries an ETag that changes every second, and a long poll with the current ETag waits
 * for the next one (304 when the wait runs out without change).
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

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TrafficRoutes {
    static final int MAGIC_ADTK = 0x4144544B;
    static final int MAGIC_ADTW = 0x41445457;
    static final int ADTK_STRIDE = 104;
    static final int ADTW_STRIDE = 20;
    static final double KT = 0.514444;

    private TrafficRoutes() {
    }

    public static void register(Router r, Store store) {
        r.getUnlocked("/tracks/v1/adsb", req -> feed(store, req, "adsb"));
        r.getUnlocked("/tracks/v1/adsb/world", req -> feed(store, req, "world"));
        r.getUnlocked("/tracks/v1/drones", req -> feed(store, req, "drones"));
        r.get("/tracks/v1/history", req -> history(store, req));
        r.get("/tracks/v1/photo", req -> {
            requireUser(store, req);
            String hex = req.param("hex", "").toLowerCase(Locale.ROOT);
            for (JsonObject a : aircraft(store)) {
                if (hex.equals(Json.str(a, "hex"))) {
                    JsonObject p = Json.objAt(a, "photo");
                    return Response.json(Json.obj("src", Json.str(p, "src", ""), "link", Json.str(p, "link", ""), "credit", Json.str(p, "credit", "")));
                }
            }
            throw HttpError.notFound("Unknown aircraft " + hex);
        });
    }

    static void requireUser(Store store, Request req) {
        String cookie = req.cookies.get("airdata_user_v1");
        if (cookie == null || !store.sessions.containsKey(cookie)) throw new HttpError(401, "Unauthorized");
    }

    static List<JsonObject> aircraft(Store store) {
        return Json.objects(Json.arrAt(store.section("traffic"), "aircraft"));
    }

    static List<JsonObject> drones(Store store) {
        return Json.objects(Json.arrAt(store.section("traffic"), "drones"));
    }

    /** Position of a track t seconds after the reset, looping every period seconds: {lat, lon, altM}. */
    static double[] position(JsonObject t, double seconds, double period) {
        double s = ((seconds % period) + period) % period;
        double d = Json.dbl(t, "gs_kt", 0) * KT * s;
        double track = Math.toRadians(Json.dbl(t, "track", 0));
        double lat0 = Json.dbl(t, "lat", 0);
        double lat = lat0 + d * Math.cos(track) / 111_320.0;
        double lon = Json.dbl(t, "lon", 0) + d * Math.sin(track) / (111_320.0 * Math.cos(Math.toRadians(lat0)));
        double alt = Math.max(30, Json.dbl(t, "alt_m", 0) + Json.dbl(t, "vrate_fpm", 0) * 0.00508 * s);
        return new double[]{lat, lon, alt};
    }

    static double elapsed(Store store, long nowMs) {
        return (nowMs - store.startedMs) / 1000.0;
    }

    private static Response feed(Store store, Request req, String kind) throws Exception {
        long second;
        synchronized (store.lock) {
            requireUser(store, req);
            second = store.nowSec();
        }
        String bbox = req.param("bbox", "");
        String etag = "\"" + kind + "-" + second + "-" + Integer.toHexString(bbox.hashCode()) + "\"";
        if (etag.equals(req.header("If-None-Match"))) {
            if (req.param("wait") == null) return Response.empty(304).header("ETag", etag);
            long waitMs = Math.min(Json.num(Json.obj("w", req.param("wait")), "w", 0), 60) * 1000L;
            long next = (second + 1) * 1000L;
            long sleep = next - System.currentTimeMillis();
            if (sleep > waitMs) {
                Thread.sleep(waitMs);
                return Response.empty(304).header("ETag", etag);
            }
            if (sleep > 0) Thread.sleep(sleep);
        }
        synchronized (store.lock) {
            long nowMs = System.currentTimeMillis();
            String tag = "\"" + kind + "-" + (nowMs / 1000) + "-" + Integer.toHexString(bbox.hashCode()) + "\"";
            Response out;
            switch (kind) {
                case "world":
                    out = Response.bytes(200, "application/octet-stream", world(store, nowMs)).header("X-Tracks-World-Age", "0");
                    break;
                case "drones":
                    out = Response.bytes(200, "application/octet-stream", adtk(store, nowMs, null, true));
                    break;
                default:
                    double[] box = parseBox(bbox);
                    out = Response.bytes(200, "application/octet-stream", adtk(store, nowMs, box, false));
                    if (req.param("ref") != null) {
                        out.header("X-Tracks-Ref-Ground", String.valueOf(Json.num(Json.objAt(store.section("traffic"), "ground_m"), "default", 0)));
                    }
            }
            return out.header("ETag", tag).header("Cache-Control", "no-cache");
        }
    }

    static double[] parseBox(String bbox) {
        String[] p = bbox.split(",");
        if (p.length != 4) throw HttpError.badRequest("bbox must be south,north,west,east");
        try {
            double s = Double.parseDouble(p[0]), n = Double.parseDouble(p[1]), w = Double.parseDouble(p[2]), e = Double.parseDouble(p[3]);
            if (s > n) throw HttpError.badRequest("bbox south is north of north");
            return new double[]{s, n, w, e};
        } catch (NumberFormatException ex) {
            throw HttpError.badRequest("bbox must be four numbers");
        }
    }

    static boolean inBox(double[] box, double lat, double lon) {
        if (lat < box[0] || lat > box[1]) return false;
        return box[2] <= box[3] ? lon >= box[2] && lon <= box[3] : lon >= box[2] || lon <= box[3];
    }

    private static void putAscii(ByteBuffer b, int at, String s, int max) {
        byte[] bytes = (s == null ? "" : s).getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < max; i++) b.put(at + i, i < bytes.length ? bytes[i] : 0);
    }

    private static void header(ByteBuffer b, int magic, int stride, int num, long generatedMs) {
        b.putInt(0, magic);
        b.putShort(4, (short) 1);
        b.putShort(6, (short) stride);
        b.putInt(8, num);
        b.putLong(12, generatedMs);
    }

    /** ADTK document: aircraft in the box, or the drones. */
    static byte[] adtk(Store store, long nowMs, double[] box, boolean dronesOnly) {
        double t = elapsed(store, nowMs);
        List<JsonObject> tracks = new ArrayList<>();
        List<double[]> pos = new ArrayList<>();
        double period = dronesOnly ? 300 : 900;
        for (JsonObject a : dronesOnly ? drones(store) : aircraft(store)) {
            double[] p = position(a, t, period);
            if (box != null && !inBox(box, p[0], p[1])) continue;
            tracks.add(a);
            pos.add(p);
        }
        ByteBuffer b = ByteBuffer.allocate(20 + tracks.size() * ADTK_STRIDE).order(ByteOrder.BIG_ENDIAN);
        header(b, MAGIC_ADTK, ADTK_STRIDE, tracks.size(), nowMs);
        int ground = (int) Json.num(Json.objAt(store.section("traffic"), "ground_m"), "default", 0);
        for (int i = 0; i < tracks.size(); i++) {
            JsonObject a = tracks.get(i);
            double[] p = pos.get(i);
            int o = i * ADTK_STRIDE;
            boolean drone = dronesOnly;
            int flags = 1 | 4 | 8 | 32 | 64 | 128;
            if (drone) flags |= 2 | 16;
            putAscii(b, o + 20, drone ? Json.str(a, "id") : Json.str(a, "hex"), 16);
            b.put(o + 36, (byte) (drone ? 2 : 1));
            b.put(o + 37, (byte) (drone ? 1 : 0));
            b.put(o + 38, (byte) flags);
            b.put(o + 39, (byte) (drone ? Json.num(a, "battery", 0) : 0));
            b.putInt(o + 40, (int) Math.round(p[0] * 1e6));
            b.putInt(o + 44, (int) Math.round(p[1] * 1e6));
            b.putInt(o + 48, (int) Math.round(p[2]));
            b.putShort(o + 52, (short) Json.num(a, "gs_kt", 0));
            b.putShort(o + 54, (short) Json.num(a, "track", 0));
            b.putShort(o + 56, (short) Json.num(a, "yaw", Json.num(a, "track", 0)));
            b.putShort(o + 58, (short) (drone ? 5 : 25));
            b.putInt(o + 60, 0);
            putAscii(b, o + 64, drone ? "" : Json.str(a, "callsign"), 8);
            putAscii(b, o + 72, Json.str(a, "reg"), 12);
            putAscii(b, o + 84, Json.str(a, "type"), 4);
            b.putShort(o + 88, (short) ground);
            b.putShort(o + 90, (short) Json.num(a, "vrate_fpm", 0));
            double[] p60 = position(a, t + 60, Double.MAX_VALUE);
            double[] p120 = position(a, t + 120, Double.MAX_VALUE);
            double[] base = position(a, t, Double.MAX_VALUE);
            double dLat = p[0] - base[0], dLon = p[1] - base[1];
            b.putInt(o + 92, (int) Math.round((p60[0] + dLat) * 1e6));
            b.putInt(o + 96, (int) Math.round((p60[1] + dLon) * 1e6));
            b.putInt(o + 100, (int) Math.round(p60[2]));
            b.putInt(o + 104, (int) Math.round((p120[0] + dLat) * 1e6));
            b.putInt(o + 108, (int) Math.round((p120[1] + dLon) * 1e6));
            b.putInt(o + 112, (int) Math.round(p120[2]));
            b.put(o + 116, (byte) 10);
            b.put(o + 117, (byte) (1 | 2 | (drone ? 0 : 4)));
            b.putShort(o + 118, (short) (drone ? 0 : 12));
            b.putInt(o + 120, drone ? (int) Json.num(a, "pilot_id", 0) : 0);
        }
        return b.array();
    }

    /** ADTW document of all aircraft. */
    static byte[] world(Store store, long nowMs) {
        double t = elapsed(store, nowMs);
        List<JsonObject> all = aircraft(store);
        ByteBuffer b = ByteBuffer.allocate(20 + all.size() * ADTW_STRIDE).order(ByteOrder.BIG_ENDIAN);
        header(b, MAGIC_ADTW, ADTW_STRIDE, all.size(), nowMs);
        for (int i = 0; i < all.size(); i++) {
            JsonObject a = all.get(i);
            double[] p = position(a, t, 900);
            int o = i * ADTW_STRIDE;
            b.putInt(o + 20, (int) Long.parseLong(Json.str(a, "hex"), 16));
            b.putInt(o + 24, (int) Math.round(p[0] * 1e6));
            b.putInt(o + 28, (int) Math.round(p[1] * 1e6));
            b.putShort(o + 32, (short) Math.round(p[2]));
            b.putShort(o + 34, (short) Math.round(Json.dbl(a, "gs_kt", 0) * 10));
            b.putShort(o + 36, (short) Json.num(a, "track", 0));
            b.put(o + 38, (byte) (1 | 2 | ((Json.num(a, "category", 0) & 0x0f) << 2)));
            b.put(o + 39, (byte) 0);
        }
        return b.array();
    }

    private static Response history(Store store, Request req) {
        requireUser(store, req);
        String id = req.param("id", "");
        boolean drone = "drone".equals(req.param("source", "adsb"));
        JsonObject track = null;
        for (JsonObject a : drone ? drones(store) : aircraft(store)) {
            if (id.equalsIgnoreCase(Json.str(a, drone ? "id" : "hex"))) track = a;
        }
        if (track == null) throw HttpError.notFound("Unknown track " + id);
        double period = drone ? 300 : 900;
        long nowMs = store.nowMs();
        double t = elapsed(store, nowMs);
        double loopStart = t - (t % period);
        int ground = (int) Json.num(Json.objAt(store.section("traffic"), "ground_m"), "default", 0);
        JsonArray fixes = new JsonArray();
        for (double s = Math.max(loopStart, t - 300); s <= t; s += 10) {
            double[] p = position(track, s, period);
            fixes.add(Json.obj("t", nowMs - Math.round((t - s) * 1000), "lat", p[0], "lon", p[1], "altM", Math.round(p[2]), "groundM", ground));
        }
        return Response.json(Json.obj("fixes", fixes));
    }
}
