/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. App-wide services:
 *   GET  api/version/check             VersionCheckAPI: latest version, update texts, message of the day
 *   GET  api/manufacturers/support     ManufacturerSupportDefinitionAPI: drone apps' log folders and patterns
 *   POST api/user/settings             UserSettingsAPI {unit_setting: 1 metric | 2 imperial}
 *   POST api/legal/acceptance          LegalAcceptanceAPI {terms_version, accepted_timestamp, ...}
 *   POST api/phone/verification/request|verify   VerificationAPI (the code is "sent by SMS": see BackendStandIn.lastCodeSentTo)
 *   GET  locale/languages.json         LanguagesApiService {languages: [{name, locale, rtl}]}
 *   GET  locale/{locale}/LC_MESSAGES/strings.xml   CatalogFetcher: Android strings XML with ETag / 304
 *   GET  map/styles/{name}.json        the map style URLs of backend.xml (a style document)
 *   GET  downloads/{file}              the APK link of the version check
 *   POST app-debug?token=&userid=&email=   AppData.sendDebugData: the app's debug capsule (JSON), kept per upload token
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

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AppRoutes {
    private AppRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/version/check", req -> versionCheck(store, req));
        r.get("/api/manufacturers/support", req -> Response.json(store.section("manufacturers")));
        r.post("/api/user/settings", req -> {
            JsonObject user = store.requireUser(req);
            long setting = Json.num(req.json(), "unit_setting", -1);
            if (setting != 1 && setting != 2) throw HttpError.badRequest("unit_setting must be 1 (metric) or 2 (imperial)");
            user.addProperty("unit_setting", setting);
            return Response.json(Json.obj("result", true, "unit_setting", setting));
        });
        r.post("/api/legal/acceptance", req -> legalAcceptance(store, req));
        r.post("/api/phone/verification/request", req -> phoneRequest(store, req));
        r.post("/api/phone/verification/verify", req -> phoneVerify(store, req));
        r.get("/locale/languages.json", req -> Response.json(Json.obj("languages", store.table("languages"))));
        r.get("/locale/{locale}/LC_MESSAGES/strings.xml", req -> catalog(store, req));
        r.get("/map/styles/{name}", req -> mapStyle(req));
        r.get("/downloads/{file}", req -> download(store, req));
        r.post("/app-debug", req -> debugReport(store, req));
    }

    private static Response versionCheck(Store store, Request req) {
        JsonObject app = store.section("app");
        JsonObject motd = Json.objAt(app, "motd");
        int latest = (int) Json.num(app, "version_code", 0);
        long clientVersion = Json.num(Json.obj("v", req.param("appVer")), "v", 0);
        JsonObject out = Json.obj(
                "mobile_app_version", latest,
                "mobile_app_version_ios", Json.num(app, "version_code_ios", 0),
                "mobile_app_apk_link", Json.str(app, "apk_link"),
                "mobile_app_link", Json.str(app, "manual_link"),
                "mobile_app_update_text", clientVersion > 0 && clientVersion >= latest ? "" : Json.str(app, "update_text"),
                "mobile_app_update_text_ios", Json.str(app, "update_text_ios"),
                "mobile_app_update_body", Json.str(app, "update_body"),
                "message_of_the_day", Json.str(motd, "text", ""),
                "message_of_the_day_epoch", Json.num(motd, "epoch", 0),
                "message_of_the_day_category", Json.str(motd, "category", ""),
                "message_of_the_day_mode", Json.str(motd, "mode", ""),
                "thumbnail_map_credit", Json.str(app, "thumbnail_map_credit"));
        return Response.json(out);
    }

    private static Response debugReport(Store store, Request req) {
        JsonObject user = store.userByUploadToken(req.param("token"));
        if (user == null) throw new HttpError(401, "Unknown upload token");
        JsonObject capsule = req.json();
        if (capsule == null || capsule.keySet().isEmpty()) throw HttpError.badRequest("The debug capsule is empty");
        store.table("debug_reports").add(Json.obj("user", Json.str(user, "id"), "userid", req.param("userid"),
                "email", req.param("email"), "capsule", capsule, "received_at", store.nowSec()));
        return Response.json(Json.obj("result", true, "email", Json.str(user, "email"), "fields", capsule.keySet().size()));
    }

    private static Response legalAcceptance(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject body = req.json();
        long version = Json.num(body, "terms_version", -1);
        long current = Json.num(store.section("app"), "terms_version", 0);
        if (version < 0) throw HttpError.badRequest("terms_version is required");
        if (version != current) {
            throw HttpError.conflict("Terms version " + version + " is not the current one (" + current + ")");
        }
        long accepted = Json.num(body, "accepted_timestamp", store.nowSec());
        store.table("legal_acceptances").add(Json.obj("user", Json.str(user, "id"), "terms_version", version,
                "accepted_timestamp", accepted, "accepted_datetime", Json.str(body, "accepted_datetime"),
                "accepted_datetime_offset", Json.str(body, "accepted_datetime_offset"),
                "platform", Json.str(body, "platform"), "app_version", Json.str(body, "app_version"),
                "recorded_at", store.nowSec()));
        return Response.json(Json.obj("result", true, "terms_version", version, "recorded_at", store.nowSec()));
    }

    private static String normalizePhone(String raw) {
        if (raw == null) return null;
        String digits = raw.replaceAll("[\\s().-]", "");
        if (!digits.matches("\\+?\\d{8,15}")) return null;
        return digits.startsWith("+") ? digits : "+" + digits;
    }

    private static Response phoneRequest(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        String phone = normalizePhone(Json.str(req.json(), "phone_number"));
        if (phone == null) {
            return Response.json(Json.obj("result", false, "message", "That phone number is not valid."));
        }
        String code = store.newDigits(6);
        store.<Map<String, String[]>>state("phone.codes", java.util.HashMap::new)
                .put(Json.str(user, "id"), new String[]{phone, code});
        // The code is not sent by SMS: it goes into a stored mail to the account's email address,
        // and the same code is also set as a "code" property on that mail object.
        store.sendMail(Json.str(user, "email"), "SMS to " + phone, "Your verification code is " + code + ".")
                .addProperty("code", code);
        return Response.json(Json.obj("result", true, "message", "A verification code was sent to " + phone + "."));
    }

    private static Response phoneVerify(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject body = req.json();
        String[] pending = store.<Map<String, String[]>>state("phone.codes", java.util.HashMap::new).get(Json.str(user, "id"));
        String phone = normalizePhone(Json.str(body, "normalized_phone_number", Json.str(body, "phone_number")));
        String code = Json.str(body, "verification_code", "").trim();
        if (pending == null) return Response.json(Json.obj("result", false, "message", "Please request a code first."));
        if (phone == null || !phone.equals(pending[0])) {
            return Response.json(Json.obj("result", false, "message", "The code was sent to another number."));
        }
        if (!code.equals(pending[1])) return Response.json(Json.obj("result", false, "message", "The code is not valid."));
        store.<Map<String, String[]>>state("phone.codes", java.util.HashMap::new).remove(Json.str(user, "id"));
        user.addProperty("phone", phone);
        user.addProperty("phone_verified", true);
        return Response.json(Json.obj("result", true, "message", "Phone number " + phone + " verified."));
    }

    private static Response catalog(Store store, Request req) throws Exception {
        String locale = req.pathParams.get("locale");
        JsonObject strings = Json.objAt(store.section("translations"), language(locale));
        if (strings == null) throw HttpError.notFound("No catalog for " + locale);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String key : strings.keySet()) {
            xml.append("    <string name=\"").append(key).append("\">").append(escapeXml(Json.str(strings, key)))
                    .append("</string>\n");
        }
        xml.append("</resources>\n");
        byte[] bytes = xml.toString().getBytes(StandardCharsets.UTF_8);
        String etag = "\"" + sha1(bytes) + "\"";
        if (etag.equals(req.header("If-None-Match"))) return Response.empty(304).header("ETag", etag);
        return Response.bytes(200, "application/xml; charset=utf-8", bytes).header("ETag", etag);
    }

    /** The seed's catalog language of a locale or language code (fr_CA is fr, iw is he). */
    static String language(String locale) {
        String lang = locale.split("[_.-]")[0].toLowerCase();
        return lang.equals("iw") ? "he" : lang;
    }

    /** The seed catalog's text of a key in the request's language, or the English text where it has none. */
    static String translated(Store store, Request req, String key, String english) {
        return Json.str(Json.objAt(store.section("translations"), language(req.language())), key, english);
    }

    static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "\\\"").replace("'", "\\'");
    }

    static String sha1(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static Response mapStyle(Request req) {
        String name = req.pathParams.get("name").replaceAll("\\.json$", "");
        if (!name.equals("normal") && !name.equals("satellite")) throw HttpError.notFound("No style " + name);
        String lang = req.param("lang", "en");
        boolean metric = !"imperial".equalsIgnoreCase(req.param("units", "metric"));
        JsonArray layers = new JsonArray();
        layers.add(Json.obj("id", "background", "type", "background",
                "paint", Json.obj("background-color", name.equals("satellite") ? "#1B2A1B" : "#F2EFE9")));
        layers.add(Json.obj("id", "place-labels", "type", "symbol", "source", "places",
                "layout", Json.obj("text-field", Json.arr(java.util.Arrays.asList("get", "name_" + lang)))));
        // The style has one GeoJSON source with no features, so a map drawn from it shows only the
        // flat background colour: there are no streets, no imagery and no label text, unlike a
        // real streets or satellite style.
        JsonObject style = Json.obj("version", 8, "name", name.equals("satellite") ? "Satellite" : "Streets",
                "metadata", Json.obj("language", lang, "units", metric ? "metric" : "imperial"),
                "sources", Json.obj("places", Json.obj("type", "geojson",
                        "data", Json.obj("type", "FeatureCollection", "features", new JsonArray()))),
                "layers", layers);
        return Response.json(style);
    }

    private static Response download(Store store, Request req) throws Exception {
        String file = req.pathParams.get("file");
        if (!file.endsWith(".apk")) throw HttpError.notFound("No such download: " + file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The archive holds only a JAR manifest, with no AndroidManifest.xml, no classes and no
        // signature, so Android's package installer cannot install it; it only makes a download
        // from the link succeed.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
            manifest.setTime(0L); // same release, same bytes: no download-time stamp in the archive
            zip.putNextEntry(manifest);
            zip.write(("Manifest-Version: 1.0\nCreated-By: backend stand-in (version "
                    + Json.num(store.section("app"), "version_code", 0) + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Response.bytes(200, "application/vnd.android.package-archive", bytes.toByteArray())
                .header("Content-Disposition", "attachment; filename=\"" + file + "\"");
    }

    static String base() {
        return BackendStandIn.BASE_URL;
    }
}
