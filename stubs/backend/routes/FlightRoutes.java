/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Flights, forecast and alerts:
 *   GET api/flights/recent&limit=N   FlightRecordAPI: the signed-in pilot's flights, newest first (FlightRecord)
 *   GET api/flights/details          FlightDetailsAPI: the flight details tab template; each tab URL is
 *                                    completed by the app with the flight hash and "&page_id="
 *   GET api/forecast                 ForecastAPI (WeatherForecast): by latitude/longitude or keyword, start day, days;
 *                                    days beyond the plan's forecast range are refused
 *   GET api/alerts/recent&limit=N    AlertsAPI: the user's alerts, newest first
 * Alert keys (the app's Alert bean is missing from the first commit): date, time, title,
 * trigger_object, category, is_new (0/1), created_epoch (epoch seconds as text).
 * FlightDetailsContent keys: title, tabs[{title, url, page_id, is_default}].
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

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class FlightRoutes {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    static final DateTimeFormatter DATE_LONG = DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US);

    private FlightRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/flights/recent", req -> recentFlights(store, req));
        r.get("/api/flights/details", req -> {
            store.requireSession(req);
            JsonArray out = new JsonArray();
            for (JsonObject section : store.rows("flight_details_template")) {
                JsonArray tabs = new JsonArray();
                for (JsonObject tab : Json.objects(Json.arrAt(section, "tabs"))) {
                    tabs.add(Json.obj("title", Json.str(tab, "title"), "url", BackendStandIn.BASE_URL + "flight/details?hash=",
                            "page_id", Json.str(tab, "page_id"), "is_default", Json.num(tab, "is_default", 0)));
                }
                out.add(Json.obj("title", Json.str(section, "title"), "tabs", tabs));
            }
            return Response.json(out);
        });
        r.get("/api/forecast", req -> forecast(store, req));
        r.get("/api/alerts/recent", req -> alerts(store, req));
    }

    static ZoneId zone(Store store) {
        return ZoneId.of(Json.str(store.section("app"), "timezone", "UTC"));
    }

    static boolean metric(JsonObject user) {
        return Json.num(user, "unit_setting", 1) != 2;
    }

    /** Meters shown in the user's units; short distances (altitudes) in m/ft, long ones in km/mi. */
    static String distance(double meters, boolean metric, boolean shortUnit) {
        if (shortUnit || meters < 300) {
            return metric ? Math.round(meters) + " m" : Math.round(meters * 3.28084) + " ft";
        }
        return metric ? String.format(Locale.US, "%.2f km", meters / 1000) : String.format(Locale.US, "%.2f mi", meters / 1609.344);
    }

    static String speed(double ms, boolean metric) {
        return metric ? String.format(Locale.US, "%.1f km/h", ms * 3.6) : String.format(Locale.US, "%.1f mph", ms * 2.23694);
    }

    static String duration(long seconds) {
        return (seconds / 60) + " min " + (seconds % 60) + " s";
    }

    static int limit(Request req, int def) {
        long n = Json.num(Json.obj("n", req.param("limit")), "n", def);
        return (int) Math.max(0, Math.min(500, n));
    }

    /** The flights of the signed-in pilot profile (all of the account's when it has a single profile). */
    static List<JsonObject> flightsOf(Store store, Store.Session s) {
        List<JsonObject> out = new ArrayList<>();
        boolean multi = store.pilotsOf(store.userById(s.userId)).size() > 1;
        for (JsonObject f : store.rows("flights")) {
            if (!s.userId.equals(Json.str(f, "owner"))) continue;
            if (multi && s.pilotId != null && !s.pilotId.equals(Json.str(f, "pilot"))) continue;
            out.add(f);
        }
        out.sort(Comparator.comparingLong((JsonObject f) -> Json.num(f, "start", 0)).reversed());
        return out;
    }

    private static Response recentFlights(Store store, Request req) {
        Store.Session s = store.requireSession(req);
        boolean metric = metric(store.userById(s.userId));
        ZoneId zone = zone(store);
        JsonArray out = new JsonArray();
        for (JsonObject f : flightsOf(store, s)) {
            if (out.size() >= limit(req, 20)) break;
            ZonedDateTime start = Instant.ofEpochSecond(Json.num(f, "start", 0)).atZone(zone);
            long duration = Json.num(f, "duration_s", 0);
            String hash = Json.str(f, "hash");
            JsonArray media = new JsonArray();
            for (int i = 1; i <= Json.num(f, "media", 0); i++) {
                media.add(Json.obj("thumbnailLink", BackendStandIn.BASE_URL + "images/flights/" + hash + "-media" + i + ".jpg"));
            }
            out.add(Json.obj(
                    "title", Json.str(f, "title"),
                    "f_date", DATE.format(start),
                    "f_time", TIME.format(start),
                    "minutes", duration / 60,
                    "seconds", duration,
                    "hash", hash,
                    "pathThumbnailSrc", BackendStandIn.BASE_URL + "images/flights/" + hash + "-thumb.png",
                    "pathLargeSrc", BackendStandIn.BASE_URL + "images/flights/" + hash + "-large.png",
                    "maxDistance", distance(Json.dbl(f, "max_distance_m", 0), metric, true),
                    "mileage", distance(Json.dbl(f, "mileage_m", 0), metric, false),
                    "city", Json.str(f, "city", ""),
                    "takeoffBattery", Json.num(f, "takeoff_battery", 0) + "%",
                    "landingBattery", Json.num(f, "landing_battery", 0) + "%",
                    "mediaFiles", media,
                    "maxAltitude", distance(Json.dbl(f, "max_altitude_m", 0), metric, true),
                    "maxSpeed", speed(Json.dbl(f, "max_speed_ms", 0), metric)));
        }
        return Response.json(out);
    }

    private static Response alerts(Store store, Request req) {
        Store.Session s = store.requireSession(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.rows("alerts")) if (s.userId.equals(Json.str(a, "owner"))) mine.add(a);
        mine.sort(Comparator.comparingLong((JsonObject a) -> Json.num(a, "created", 0)).reversed());
        ZoneId zone = zone(store);
        long now = store.nowSec();
        JsonArray out = new JsonArray();
        for (JsonObject a : mine) {
            if (out.size() >= limit(req, 15)) break;
            long created = Json.num(a, "created", 0);
            ZonedDateTime t = Instant.ofEpochSecond(created).atZone(zone);
            out.add(Json.obj("date", DATE.format(t), "time", TIME.format(t), "title", Json.str(a, "title"),
                    "trigger_object", Json.str(a, "trigger_object", ""), "category", Json.str(a, "category", ""),
                    "is_new", now - created < 3 * 86400 ? 1 : 0, "created_epoch", String.valueOf(created)));
        }
        return Response.json(out);
    }

    /** Adds an alert for the account (missions, uploads and the like raise them). */
    public static void addAlert(Store store, String userId, String title, String category, String trigger) {
        store.table("alerts").add(Json.obj("id", store.nextId(""), "owner", userId, "title", title, "category", category,
                "trigger_object", trigger, "created", store.nowSec()));
    }

    // ---- forecast ----------------------------------------------------------------------------

    private static Response forecast(Store store, Request req) {
        Store.Session s = store.session(req);
        JsonObject user = s != null ? store.userById(s.userId) : store.userByUploadToken(req.param("HDToken"));
        int maxDays = user == null || store.entitlements(Json.str(user, "id")).free ? 2 : 7;
        int start = (int) Json.num(Json.obj("v", req.param("start")), "v", 0);
        int days = (int) Math.max(1, Json.num(Json.obj("v", req.param("days")), "v", 1));
        if (start < 0) throw HttpError.badRequest("start must not be negative");
        if (start + days > maxDays) {
            throw HttpError.forbidden("Your plan includes a " + maxDays + "-day forecast. Upgrade your plan to see more days.");
        }
        double lat, lon;
        String address;
        int offsetMin = (int) Json.num(Json.obj("v", req.param("offset")), "v", 0);
        String keyword = req.param("keyword");
        if (keyword != null && !keyword.trim().isEmpty()) {
            JsonObject place = null;
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            for (JsonObject p : store.rows("places")) {
                for (String word : Json.strings(Json.arrAt(p, "keywords"))) if (k.contains(word)) place = p;
            }
            if (place == null) return Response.json(Json.obj("address", keyword.trim()));
            lat = Json.dbl(place, "lat", 0);
            lon = Json.dbl(place, "lon", 0);
            address = Json.str(place, "name");
            offsetMin = (int) Json.num(place, "timezone_offset_min", offsetMin);
        } else {
            String la = req.param("latitude", req.param("m_latitude"));
            String lo = req.param("longitude", req.param("m_longitude"));
            if (la == null || lo == null) throw HttpError.badRequest("latitude and longitude, or keyword, are required");
            lat = Double.parseDouble(la);
            lon = Double.parseDouble(lo);
            address = nearestPlace(store, lat, lon);
        }
        ZoneId zone = java.time.ZoneOffset.ofTotalSeconds(offsetMin * 60);
        ZonedDateTime day0 = Instant.ofEpochSecond(store.nowSec()).atZone(zone).toLocalDate().atStartOfDay(zone);
        JsonArray forecast = new JsonArray();
        boolean metric = user == null || metric(user);
        for (int d = start; d < start + days; d++) {
            ZonedDateTime day = day0.plusDays(d);
            List<JsonObject> slots = new ArrayList<>();
            int worst = 0;
            for (int h = 6; h <= 21; h += 3) {
                ZonedDateTime t = day.plusHours(h);
                JsonObject slot = slot(lat, lon, t, metric, DATE_LONG.format(t), TIME.format(t));
                worst = Math.max(worst, (int) Json.num(slot, "verdict", 0));
                slots.add(slot);
            }
            JsonObject summary = slot(lat, lon, day.plusHours(12), metric, DATE_LONG.format(day), "All day");
            summary.addProperty("verdict", worst);
            summary.addProperty("message", verdictMessage(worst));
            forecast.add(summary);
            for (JsonObject slot : slots) forecast.add(slot);
        }
        return Response.json(Json.obj("latitude", lat, "longitude", lon, "address", address, "portrait_width", 360,
                "landscape_width", 720, "timezoneOffset", offsetMin, "forecast", forecast));
    }

    static String nearestPlace(Store store, double lat, double lon) {
        String best = String.format(Locale.US, "%.4f, %.4f", lat, lon);
        double bestD = 50_000;
        for (JsonObject p : store.rows("places")) {
            double d = AirspaceRoutes.distanceM(lat, lon, Json.dbl(p, "lat", 0), Json.dbl(p, "lon", 0));
            if (d < bestD) {
                bestD = d;
                best = Json.str(p, "name");
            }
        }
        return best;
    }

    static String verdictMessage(int verdict) {
        return verdict == 0 ? "Good to fly" : verdict == 1 ? "Fly with caution" : "Not recommended";
    }

    /** One forecast slot; the weather is a smooth function of place and time, so answers repeat. */
    private static JsonObject slot(double lat, double lon, ZonedDateTime t, boolean metric, String dateLabel, String timeLabel) {
        double x = t.toEpochSecond() / 3600.0;
        double wind = 4 + 9 * Math.abs(Math.sin(lat * 1.7 + lon * 0.3 + x / 7.0)); // m/s
        double gust = wind * 1.4;
        double temp = 12 + 10 * Math.sin((t.getHour() - 9) / 24.0 * 2 * Math.PI) - Math.abs(lat - 40) * 0.3; // C
        int precip = (int) Math.round(100 * Math.max(0, Math.sin(lon * 0.9 + x / 11.0)) * Math.max(0, Math.sin(lat + x / 17.0)));
        double visKm = 10 - precip / 15.0;
        int windV = wind < 8 ? 0 : wind < 11 ? 1 : 2;
        int precipV = precip < 30 ? 0 : precip < 60 ? 1 : 2;
        int tempV = temp > 0 && temp < 35 ? 0 : 1;
        int visV = visKm >= 5 ? 0 : visKm >= 3 ? 1 : 2;
        int verdict = Math.max(Math.max(windV, precipV), Math.max(tempV, visV));
        JsonArray data = new JsonArray();
        data.add(entry("Wind", metric ? String.format(Locale.US, "%.0f km/h", wind * 3.6) : String.format(Locale.US, "%.0f mph", wind * 2.237), windV,
                "Gusts up to " + (metric ? String.format(Locale.US, "%.0f km/h", gust * 3.6) : String.format(Locale.US, "%.0f mph", gust * 2.237))));
        data.add(entry("Precipitation", precip + "%", precipV, "Chance of precipitation " + precip + "%"));
        data.add(entry("Temperature", metric ? String.format(Locale.US, "%.0f°C", temp) : String.format(Locale.US, "%.0f°F", temp * 9 / 5 + 32), tempV,
                "Battery performance drops below 5°C"));
        data.add(entry("Visibility", metric ? String.format(Locale.US, "%.1f km", visKm) : String.format(Locale.US, "%.1f mi", visKm / 1.609), visV,
                "Keep the aircraft within visual line of sight"));
        return Json.obj("dateLabelLong", dateLabel, "timeLabel", timeLabel, "message", verdictMessage(verdict), "verdict", verdict,
                "timestamp", t.toEpochSecond(), "data", data);
    }

    private static JsonObject entry(String title, String value, int verdict, String details) {
        return Json.obj("title", title, "value", value, "verdict", verdict,
                "full_data_html", "<p><b>" + title + "</b>: " + value + "</p><p>" + details + "</p>");
    }
}
