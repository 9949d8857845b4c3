/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Flight log uploads (core/common/repository/FileUploadRepository,
 * the sync job, the manufacturer definitions' uploadUrl):
 *   POST api/get_upload_destination   multipart appkey, usertoken, appname, appversion, filename, [folder]
 *        -> {upload_url, airdata_app_upload_method: api_v1 | legacy_dji | legacy_autel | legacy_aee};
 *        an unknown user token gives 401 {"error": "Authentication Error: ..."} (ServerAuthException)
 *   POST api/upload/file              api_v1 upload: multipart "file" + fields -> {"status": "success", "job_id"}
 *   POST api/upload/legacy/{maker}    legacy upload: the same multipart -> text whose last line is SUCCESS
 * Each upload is stored (BackendStandIn.upload(key)), listed in the "uploads" table and, as a new
 * flight log, appears in api/flights/recent with an alert; the same file twice makes one flight.
 */
package backend.routes;

import backend.BackendStandIn;
import backend.HttpError;
import backend.Json;
import backend.Multipart;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UploadRoutes {
    private UploadRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/api/get_upload_destination", req -> destination(store, req));
        r.post("/api/upload/file", req -> {
            JsonObject flight = receive(store, req, "api_v1");
            return Response.json(Json.obj("status", "success", "job_id", Json.str(flight, "job_id")));
        });
        r.post("/api/upload/legacy/{maker}", req -> {
            JsonObject flight = receive(store, req, "legacy_" + req.pathParams.get("maker"));
            return Response.text(200, "Received " + Json.str(flight, "title") + "\nSUCCESS\n");
        });
    }

    /** The manufacturer definition whose file patterns match the name, or null. */
    static JsonObject manufacturerFor(Store store, String filename) {
        for (JsonObject m : Json.objects(Json.arrAt(store.section("manufacturers"), "manufacturers"))) {
            for (JsonObject p : Json.objects(Json.arrAt(m, "filePattern"))) {
                if (filename.matches(Json.str(p, "quickMatch", "$^"))) return m;
            }
        }
        return null;
    }

    private static Response destination(Store store, Request req) {
        String token = req.formValue("usertoken");
        JsonObject user = store.userByUploadToken(token);
        if (user == null) throw new HttpError(401, "Authentication Error: unknown user token");
        String filename = req.formValue("filename");
        if (filename == null || filename.trim().isEmpty()) throw HttpError.badRequest("filename is required");
        JsonObject maker = manufacturerFor(store, filename.trim());
        String method = "api_v1";
        String url = BackendStandIn.BASE_URL + "api/upload/file";
        if (maker != null) {
            url = Json.str(maker, "uploadUrl");
            String tail = url.substring(url.lastIndexOf('/') + 1);
            method = "legacy_" + tail;
        }
        return Response.json(Json.obj("upload_url", url, "airdata_app_upload_method", method));
    }

    private static JsonObject receive(Store store, Request req, String method) throws Exception {
        JsonObject user = null;
        String token = req.formValue("usertoken");
        if (token == null) token = req.param("usertoken");
        if (token != null) user = store.userByUploadToken(token);
        if (user == null) {
            Store.Session s = store.session(req);
            if (s != null) user = store.userById(s.userId);
        }
        if (user == null) throw new HttpError(401, "Authentication Error: unknown user token");
        Multipart.Part file = req.filePart(null);
        if (file == null || file.data.length == 0) throw HttpError.badRequest("No file in the upload");
        String userId = Json.str(user, "id");
        String sha = AppRoutes.sha1(file.data);
        for (JsonObject u : store.rows("uploads")) {
            if (userId.equals(Json.str(u, "user")) && sha.equals(Json.str(u, "etag")) && Json.str(u, "flight") != null) {
                return store.find("flights", "hash", Json.str(u, "flight"));
            }
        }
        String name = file.filename == null ? "flight-log" : file.filename;
        if (name.endsWith(".gz")) name = name.substring(0, name.length() - 3);
        String key = "flightlogs/" + userId + "/" + sha.substring(0, 12) + "-" + name.replaceAll("[^\\w.-]", "_");
        store.blobs.put(key, file.data);
        String flightHash = sha.substring(0, 16);
        String title = name.replaceAll("\\.[A-Za-z0-9]+$", "");
        long start = startFromName(store, name);
        JsonObject pilot = null;
        for (JsonObject p : store.pilotsOf(user)) {
            if (token != null && token.equalsIgnoreCase(Json.str(p, "upload_token"))) pilot = p;
        }
        if (pilot == null && !store.pilotsOf(user).isEmpty()) pilot = store.pilotsOf(user).get(0);
        JsonObject flight = Json.obj("hash", flightHash, "owner", userId, "pilot", pilot == null ? null : Json.str(pilot, "id"),
                "title", title, "start", start, "duration_s", 0, "city", "", "max_distance_m", 0, "mileage_m", 0,
                "max_altitude_m", 0, "max_speed_ms", 0, "takeoff_battery", 0, "landing_battery", 0, "media", 0,
                "source", method, "job_id", "job-" + store.nextId(""), "log_key", key);
        store.table("flights").add(flight);
        store.table("uploads").add(Json.obj("key", key, "user", userId, "uploadType", "flight_log", "filename", file.filename,
                "content_type", file.contentType, "size", file.data.length, "etag", sha, "method", method,
                "app", req.formValue("appname"), "app_version", req.formValue("appversion"), "flight", flightHash,
                "created", store.nowSec()));
        FlightRoutes.addAlert(store, userId, "Flight log received: " + title, "Flight", name);
        return flight;
    }

    /** The flight's start from the log's name, by the manufacturer's date/time pattern; else now. */
    static long startFromName(Store store, String name) {
        JsonObject maker = manufacturerFor(store, name);
        if (maker != null) {
            for (JsonObject p : Json.objects(Json.arrAt(maker, "filePattern"))) {
                Matcher m = Pattern.compile(Json.str(p, "dataMatch", "$^")).matcher(name);
                if (!m.matches()) continue;
                try {
                    String text = m.group((int) Json.num(p, "dateMatchGroup", 1)) + " " + m.group((int) Json.num(p, "timeMatchGroup", 2));
                    DateTimeFormatter f = DateTimeFormatter.ofPattern(Json.str(p, "dateFormatPattern") + " " + Json.str(p, "timeFormatPattern"));
                    ZoneId zone = "UTC".equalsIgnoreCase(Json.str(p, "nameTimeZone")) ? ZoneOffset.UTC : FlightRoutes.zone(store);
                    return LocalDateTime.parse(text, f).atZone(zone).toEpochSecond();
                } catch (Exception ignored) {
                    // fall through to now
                }
            }
        }
        return store.nowSec();
    }
}
