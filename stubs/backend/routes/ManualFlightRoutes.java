/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Manual flight log (feature/manual_flight/api/ManualFlightApiService):
 *   POST api/flights/add_manual   ManualFlightRequestBody -> {"md5", "status": "success"}
 * The drone and battery must be the account's, the pilot one of its organisation's; the flight then
 * shows in api/flights/recent and the equipment's last use moves to its start. A refused log answers
 * 400 "Bad Request - Server error: <reason>": the app marks such logs failed (ManualFlightRepository
 * looks for "Bad Request") and shows the reason (ManualFlightButtons shows the text after "Server error:").
 */
package backend.routes;

import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class ManualFlightRoutes {
    private ManualFlightRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/api/flights/add_manual", req -> {
            try {
                return addManual(store, req);
            } catch (HttpError e) {
                if (e.status != 400) throw e;
                throw HttpError.badRequest("Bad Request - Server error: " + e.getMessage());
            }
        });
    }

    /** Epoch seconds from epoch seconds/milliseconds or a date-time text; the offset is minutes behind UTC (getTimeZoneOffsetInMinutes). */
    static long parseTime(String text, int offsetMinutes) {
        if (text == null || text.trim().isEmpty()) return -1;
        String t = text.trim();
        if (t.matches("\\d{9,13}")) {
            long v = Long.parseLong(t);
            return t.length() >= 12 ? v / 1000 : v;
        }
        try {
            return OffsetDateTime.parse(t).toEpochSecond();
        } catch (Exception ignored) {
            // not ISO with offset
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm"}) {
            try {
                return LocalDateTime.parse(t, DateTimeFormatter.ofPattern(pattern))
                        .toEpochSecond(ZoneOffset.ofTotalSeconds(-offsetMinutes * 60));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return -1;
    }

    private static Response addManual(Store store, Request req) throws Exception {
        Store.Session s = store.requireSession(req);
        JsonObject user = store.userById(s.userId);
        if (Json.num(Json.objAt(user, "flags"), "manual_flight", 0) != 1) {
            throw HttpError.forbidden("Manual flight logging is not enabled for this account");
        }
        JsonObject b = req.json();
        String mode = Json.str(b, "manual_flight_mode", "");
        if (!mode.equals("TIMER") && !mode.equals("MANUAL")) throw HttpError.badRequest("manual_flight_mode must be TIMER or MANUAL");
        JsonObject drone = store.find("drones", "id", Json.str(b, "drone_id"));
        if (drone == null || !s.userId.equals(Json.str(drone, "owner"))) throw HttpError.badRequest("Unknown drone_id " + Json.str(b, "drone_id"));
        JsonObject battery = store.find("batteries", "id", Json.str(b, "battery_id"));
        if (battery == null || !s.userId.equals(Json.str(battery, "owner"))) throw HttpError.badRequest("Unknown battery_id " + Json.str(b, "battery_id"));
        JsonObject pilot = store.find("pilots", "id", Json.str(b, "pilot_id"));
        JsonObject pilotUser = pilot == null ? null : store.userById(Json.str(pilot, "user"));
        if (pilotUser == null || !Json.str(pilotUser, "org", "").equals(Json.str(user, "org"))) {
            throw HttpError.badRequest("Unknown pilot_id " + Json.str(b, "pilot_id"));
        }
        int offset = (int) Json.num(b, "time_zone_offset", 0);
        long start = parseTime(Json.str(b, "start_time"), offset);
        if (start < 0) throw HttpError.badRequest("start_time is not a date and time: " + Json.str(b, "start_time"));
        long duration = Json.num(b, "duration_in_total_seconds", -1);
        long end = parseTime(Json.str(b, "end_time"), offset);
        if (duration < 0 && end >= start) duration = end - start;
        if (duration <= 0) throw HttpError.badRequest("The flight must last longer than 0 seconds");
        if (start > store.nowSec() + 300) throw HttpError.badRequest("The flight can't start in the future");
        long batteryStart = Json.num(b, "battery_start", -1);
        long batteryEnd = Json.num(b, "battery_end", -1);
        if (batteryStart < 0 || batteryStart > 100 || batteryEnd < 0 || batteryEnd > 100) {
            throw HttpError.badRequest("Battery levels must be between 0 and 100");
        }
        if (batteryEnd > batteryStart) throw HttpError.badRequest("The battery can't end higher than it started");
        double lat = Json.dbl(b, "latitude", 0), lon = Json.dbl(b, "longitude", 0);
        String md5 = AppRoutes.sha1((s.userId + "|" + start + "|" + Json.str(drone, "id") + "|" + duration).getBytes()).substring(0, 32);
        if (store.find("flights", "hash", md5) != null) throw HttpError.conflict("This manual flight was already logged");
        String title = Json.str(b, "title", "");
        if (title.trim().isEmpty()) title = "Manual flight – " + Json.str(drone, "name");
        String address = Json.str(b, "address", "");
        store.table("flights").add(Json.obj("hash", md5, "owner", s.userId, "pilot", Json.str(pilot, "id"), "title", title,
                "start", start, "duration_s", duration, "city", address.isEmpty() ? FlightRoutes.nearestPlace(store, lat, lon) : address,
                "lat", lat, "lon", lon, "max_distance_m", 0, "mileage_m", 0, "max_altitude_m", 0, "max_speed_ms", 0,
                "takeoff_battery", batteryStart, "landing_battery", batteryEnd, "drone", Json.str(drone, "id"),
                "battery", Json.str(battery, "id"), "media", 0, "source", "manual_" + mode.toLowerCase(),
                "description", Json.str(b, "description", "")));
        if (Json.num(drone, "lastUsedEpoch", 0) < start) drone.addProperty("lastUsedEpoch", start);
        if (Json.num(battery, "lastUsedEpoch", 0) < start) battery.addProperty("lastUsedEpoch", start);
        return Response.json(Json.obj("md5", md5, "status", "success"));
    }
}
