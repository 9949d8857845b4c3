/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Airspace and LAANC (feature/airspace/api/AirspaceApiService,
 * app/async/FlightLaancStatusAPI):
 *   POST api/flights/airspace        AirspaceRequestBody -> AirspaceState (advisory HTML, auth option, LAANC ceiling, status)
 *   POST api/missions/create         LaancRequestBody (+ further-coordination reasons) -> LaancRoute; laancPreviewOnly=1
 *                                    answers the preview and keeps a draft under missionHash, 0 files it
 *   GET  api/laanc?...               List<LaancRequest>: the user's filed LAANC requests, newest first
 *   GET  api/laanc/notice            {html}: the LAANC notice
 *   GET  api/laanc/recentlaanc       LaancMission[];   GET api/laanc/{hash}/laancstatus   LaancStatus[]
 * The airspace is computed from the seed's zones (circles with a LAANC grid): outside them class G;
 * inside, auto-authorization up to the grid ceiling, further coordination above it (that needs the
 * CAL add-on, which every account starts without); restricted areas are no-fly.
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
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class AirspaceRoutes {
    private AirspaceRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/api/flights/airspace", req -> airspace(store, req));
        r.post("/api/missions/create", req -> createLaanc(store, req));
        r.get("/api/laanc", req -> recentLaanc(store, req));
        r.get("/api/laanc/notice", req -> {
            store.requireSession(req);
            return Response.json(Json.obj("html", "<html><body><h3>LAANC notice</h3><p>Authorizations are granted for the "
                    + "area, altitude and time you request. Keep within them, check NOTAMs and TFRs before you fly, and "
                    + "cancel requests you no longer need.</p><p>Requests for " + (ZonedDateTime.now().getYear())
                    + " are processed by the stand-in LAANC service.</p></body></html>"));
        });
        r.get("/api/laanc/recentlaanc", req -> {
            Store.Session s = store.requireSession(req);
            JsonArray out = new JsonArray();
            for (JsonObject l : laancOf(store, s.userId)) {
                out.add(Json.obj("missionHash", Json.str(l, "missionHash"), "startTime", isoTime(store, Json.num(l, "start", 0)),
                        "endTime", isoTime(store, Json.num(l, "end", 0)), "maxOperationHeight", Json.dbl(l, "laancHeight", 0),
                        "laancRequests", statuses(l)));
            }
            return Response.json(out);
        });
        r.get("/api/laanc/{hash}/laancstatus", req -> {
            Store.Session s = store.requireSession(req);
            JsonObject l = store.find("laanc_requests", "missionHash", req.pathParams.get("hash"));
            if (l == null || Json.bool(l, "draft") || !s.userId.equals(Json.str(l, "owner"))) throw HttpError.notFound("No LAANC request " + req.pathParams.get("hash"));
            return Response.json(statuses(l));
        });
    }

    // ---- geometry and assessment -------------------------------------------------------------

    public static double distanceM(double lat1, double lon1, double lat2, double lon2) {
        double rLat1 = Math.toRadians(lat1), rLat2 = Math.toRadians(lat2);
        double dLat = rLat2 - rLat1, dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(rLat1) * Math.cos(rLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * What the airspace at the point means for a flight up to heightFt: laanc_required, auth_option
     * (notRequired, autoAuthorization, furtherCoordination, notAvailable), max_ft, level, title,
     * reason, color, html, laanc_html, zone, nearest_airport_m.
     */
    public static JsonObject assess(Store store, double lat, double lon, int heightFt) {
        JsonObject zone = null;
        long zoneMax = Long.MAX_VALUE;
        double nearestAirport = Double.MAX_VALUE;
        for (JsonObject z : store.rows("airspace_zones")) {
            double d = distanceM(lat, lon, Json.dbl(z, "lat", 0), Json.dbl(z, "lon", 0));
            boolean restricted = "R".equals(Json.str(z, "class"));
            if (!restricted) nearestAirport = Math.min(nearestAirport, d);
            if (d > Json.dbl(z, "radius_m", 0)) continue;
            long max = restricted ? -1 : 0;
            if (!restricted) {
                for (JsonObject ring : Json.objects(Json.arrAt(z, "grid"))) {
                    if (d <= Json.dbl(ring, "within_m", 0)) {
                        max = Json.num(ring, "max_ft", 0);
                        break;
                    }
                }
            }
            // The most restrictive zone decides: a restricted area, else the lowest LAANC ceiling.
            if (max < zoneMax) {
                zone = z;
                zoneMax = max;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("nearest_airport_m", nearestAirport == Double.MAX_VALUE ? 0 : nearestAirport);
        String level, title, reason, option, color;
        boolean required;
        if (zone == null) {
            required = false;
            option = "notRequired";
            level = "clear";
            color = "#2E7D32";
            title = "Class G airspace";
            reason = "No authorization is needed up to 400 ft above ground.";
            if (heightFt > 400) {
                level = "action_required";
                color = "#EF6C00";
                reason = "Flights above 400 ft need a waiver.";
            }
        } else if ("R".equals(Json.str(zone, "class"))) {
            required = true;
            option = "notAvailable";
            level = "do_not_fly";
            color = "#C62828";
            title = Json.str(zone, "name");
            reason = "Flight is prohibited without permission of the using agency.";
        } else {
            required = true;
            long maxFt = zoneMax;
            out.addProperty("max_ft", maxFt);
            title = Json.str(zone, "name");
            if (maxFt > 0 && heightFt <= maxFt) {
                option = "autoAuthorization";
                level = "caution";
                color = "#F9A825";
                reason = "Controlled airspace: LAANC auto-authorization is available up to " + maxFt + " ft.";
            } else {
                option = "furtherCoordination";
                level = "action_required";
                color = "#EF6C00";
                reason = maxFt == 0 ? "Controlled airspace: the LAANC grid is 0 ft here; further coordination is required."
                        : "Controlled airspace: " + heightFt + " ft is above the " + maxFt + " ft LAANC grid; further coordination is required.";
            }
        }
        out.addProperty("laanc_required", required);
        out.addProperty("auth_option", option);
        out.addProperty("level", level);
        out.addProperty("title", title);
        out.addProperty("reason", reason);
        out.addProperty("color", color);
        if (zone != null) out.addProperty("zone", Json.str(zone, "id"));
        out.addProperty("html", "<html><body><h3 style=\"color:" + color + "\">" + WebPagesRoutes.esc(title) + "</h3><p>"
                + WebPagesRoutes.esc(reason) + "</p><p>Position " + String.format(Locale.US, "%.5f, %.5f", lat, lon)
                + (nearestAirport == Double.MAX_VALUE ? "" : String.format(Locale.US, "; nearest airport %.1f km", nearestAirport / 1000))
                + ".</p></body></html>");
        out.addProperty("laanc_html", required ? "<p>" + WebPagesRoutes.esc(reason) + "</p>" : "<p>No LAANC authorization needed.</p>");
        return out;
    }

    static double[] centerOf(JsonObject body) {
        if (body.has("center_lat") && body.has("center_lng")) return new double[]{Json.dbl(body, "center_lat", 0), Json.dbl(body, "center_lng", 0)};
        JsonObject f = new JsonObject();
        if (body.has("shape")) {
            JsonArray details = new JsonArray();
            details.add(Json.obj("geometry", Json.obj("geometry", body.get("shape"))));
            f.add("mapDetails", details);
        } else if (body.has("mapDetails")) {
            f.add("mapDetails", body.get("mapDetails"));
        }
        return MissionPlanRoutes.center(f);
    }

    private static Response airspace(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject body = req.json();
        double[] c = centerOf(body);
        if (c == null) throw HttpError.badRequest("center_lat/center_lng or a shape is required");
        int height = (int) Json.num(body, "flight_height", 400);
        JsonObject a = assess(store, c[0], c[1], height);
        JsonObject flags = Json.objAt(user, "flags");
        String html = Json.str(a, "html");
        if (Json.bool(a, "laanc_required") && !"notAvailable".equals(Json.str(a, "auth_option")) && Json.num(flags, "laanc", 0) == 1) {
            String redirect = Json.str(body, "open_laanc_redirect_url", "laanc_redirect");
            html = html.replace("</body>", "<p><a href=\"" + WebPagesRoutes.esc(redirect) + "\">Request LAANC authorization</a></p></body>");
        }
        return Response.json(Json.obj("html", html, "airbus_enabled", Json.num(flags, "airbus", 0),
                "auth_option", Json.str(a, "auth_option"), "max_AA_altitude_permissible", String.valueOf(Json.num(a, "max_ft", 0)),
                "airspace_status", Json.obj("level", Json.str(a, "level"), "title", Json.str(a, "title"), "reason", Json.str(a, "reason"),
                        "color", Json.str(a, "color"))));
    }

    // ---- LAANC -------------------------------------------------------------------------------

    static List<JsonObject> laancOf(Store store, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.rows("laanc_requests")) {
            if (userId.equals(Json.str(l, "owner")) && !Json.bool(l, "draft")) out.add(l);
        }
        out.sort(Comparator.comparingLong((JsonObject l) -> Json.num(l, "start", 0)).reversed());
        return out;
    }

    static String facilityName(Store store, JsonObject l) {
        for (JsonObject z : store.rows("airspace_zones")) if (Json.str(z, "facility", "").equals(Json.str(l, "facility"))) return Json.str(z, "name");
        return Json.str(l, "facility", "");
    }

    private static JsonArray statuses(JsonObject l) {
        JsonArray out = new JsonArray();
        out.add(Json.obj("name", Json.str(l, "reference", ""), "status", Json.str(l, "status"),
                "html", "<p>" + WebPagesRoutes.esc(Json.str(l, "reference", "")) + ": " + WebPagesRoutes.esc(Json.str(l, "status")) + " up to "
                        + Json.num(l, "laancHeight", 0) + " ft</p>"));
        return out;
    }

    static String isoTime(Store store, long epoch) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US).format(Instant.ofEpochSecond(epoch).atZone(FlightRoutes.zone(store)));
    }

    /** Files a LAANC request (auto-approved, or pending for further coordination) and lists it. */
    static JsonObject fileLaanc(Store store, JsonObject user, String hash, String title, String address, double lat, double lon,
                                int heightFt, long start, long end, String type, boolean further) {
        JsonObject a = assess(store, lat, lon, heightFt);
        JsonObject zone = store.find("airspace_zones", "id", Json.str(a, "zone"));
        String facility = Json.str(zone, "facility", "");
        JsonObject l = store.find("laanc_requests", "missionHash", hash);
        if (l == null) {
            l = Json.obj("missionHash", hash, "owner", Json.str(user, "id"));
            store.table("laanc_requests").add(l);
        }
        l.addProperty("title", title.isEmpty() ? "LAANC request" : title);
        l.addProperty("address", address.isEmpty() ? FlightRoutes.nearestPlace(store, lat, lon) : address);
        l.addProperty("laancHeight", heightFt);
        l.addProperty("laancHeightUnit", "ft");
        l.addProperty("start", start);
        l.addProperty("end", end);
        l.addProperty("duration_min", Math.max(1, (end - start) / 60));
        l.addProperty("timezoneName", FlightRoutes.zone(store).getDisplayName(TextStyle.SHORT, Locale.US));
        l.addProperty("laancType", type);
        l.addProperty("status", further ? "Pending" : "Approved");
        l.addProperty("facility", facility);
        l.addProperty("lat", lat);
        l.addProperty("lon", lon);
        l.addProperty("reference", "LAANC-" + (facility.isEmpty() ? "XX" : facility) + "-" + store.newHash().substring(0, 6).toUpperCase(Locale.ROOT));
        l.addProperty("draft", false);
        FlightRoutes.addAlert(store, Json.str(user, "id"), "LAANC " + Json.str(l, "status").toLowerCase(Locale.ROOT) + ": " + Json.str(l, "title"),
                "LAANC", Json.str(l, "reference"));
        return l;
    }

    private static Response createLaanc(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        JsonObject flags = Json.objAt(user, "flags");
        if (Json.num(flags, "laanc", 0) != 1) throw HttpError.forbidden("LAANC is not available for this account");
        JsonObject body = req.json();
        double[] c = centerOf(body);
        if (c == null) throw HttpError.badRequest("mapDetails with the operation area is required");
        long start = Json.num(body, "missionRealStartTimeEpoch", -1);
        long end = Json.num(body, "missionRealEndTimeEpoch", -1);
        if (start <= 0 || end <= start) throw HttpError.badRequest("The request must end after it starts");
        if (start < store.nowSec() - 600) throw HttpError.badRequest("The request can't start in the past");
        if (end - start > 12 * 3600) throw HttpError.badRequest("A LAANC request can last at most 12 hours");
        int height = (int) Json.num(body, "maxOperationHeight", -1);
        if (height < 1 || height > 400) throw HttpError.badRequest("The maximum height must be between 1 and 400 ft");
        JsonObject a = assess(store, c[0], c[1], height);
        if (!Json.bool(a, "laanc_required")) {
            return Response.json(Json.obj("result", 0, "HTML", Json.str(a, "laanc_html"), "can_proceed", "NO"));
        }
        String option = Json.str(a, "auth_option");
        if (option.equals("notAvailable")) throw HttpError.conflict("LAANC authorization is not available at this location");
        boolean further = option.equals("furtherCoordination");
        boolean calRequest = Json.bool(body, "CALrequest");
        boolean cal = store.entitlements(Json.str(user, "id")).cal;
        boolean airbus = Json.bool(body, "airbus_enabled");
        if (airbus && Json.num(flags, "airbus", 0) != 1) throw HttpError.forbidden("Airbus authorization is not available for this account");
        String hash = Json.str(body, "missionHash", "");
        String title = Json.str(body, "title", "LAANC request");
        if (Json.bool(body, "laancPreviewOnly")) {
            JsonObject draft = hash.isEmpty() ? null : store.find("laanc_requests", "missionHash", hash);
            if (draft == null) {
                hash = "l" + store.newHash().substring(0, 9);
                draft = Json.obj("missionHash", hash, "owner", Json.str(user, "id"), "draft", true);
                store.table("laanc_requests").add(draft);
            }
            draft.addProperty("title", title);
            boolean canProceed = !further || (calRequest && cal);
            String html = "<html><body><h3>" + WebPagesRoutes.esc(Json.str(a, "title")) + "</h3><p>" + WebPagesRoutes.esc(Json.str(a, "reason"))
                    + "</p><p>Requested: up to " + height + " ft, " + isoTime(store, start) + " – " + isoTime(store, end) + ".</p>"
                    + (further && !cal ? "<p>Further coordination needs the CAL add-on.</p>" : "") + "</body></html>";
            return Response.json(Json.obj("result", 1, "missionHash", hash, "missionId", hash, "HTML", html,
                    "can_proceed", canProceed ? "YES" : "NO"));
        }
        if (further && !calRequest) throw HttpError.conflict("The height is above the LAANC grid; ask for further coordination");
        if (further && !cal) throw HttpError.forbidden("Further coordination requests need the CAL add-on");
        if (hash.isEmpty()) hash = "l" + store.newHash().substring(0, 9);
        JsonObject existing = store.find("laanc_requests", "missionHash", hash);
        if (existing != null && !Json.str(user, "id").equals(Json.str(existing, "owner"))) throw HttpError.forbidden("Not your request");
        if (existing != null && !Json.bool(existing, "draft")) throw HttpError.conflict("This LAANC request was already filed");
        JsonObject l = fileLaanc(store, user, hash, existing == null ? title : Json.str(existing, "title", title),
                "", c[0], c[1], height, start, end, Json.str(body, "laancType", "107"), further);
        JsonObject out = Json.obj("result", 1, "missionHash", hash, "missionId", hash,
                "HTML", "<html><body><h3>LAANC " + Json.str(l, "status").toLowerCase(Locale.ROOT) + "</h3><p>Reference "
                        + Json.str(l, "reference") + ", up to " + height + " ft.</p></body></html>");
        if (airbus) out.addProperty("airbus_link", BackendStandIn.BASE_URL + "app/main?a=airbus&mission=" + hash);
        return Response.json(out);
    }

    private static Response recentLaanc(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        if (Json.num(Json.objAt(user, "flags"), "recent_laanc", 0) != 1) throw HttpError.forbidden("Recent LAANC is not available for this account");
        ZoneId zone = FlightRoutes.zone(store);
        long now = store.nowSec();
        JsonArray out = new JsonArray();
        for (JsonObject l : laancOf(store, Json.str(user, "id"))) {
            ZonedDateTime start = Instant.ofEpochSecond(Json.num(l, "start", 0)).atZone(zone);
            long endEpoch = Json.num(l, "end", Json.num(l, "start", 0) + 60 * Json.num(l, "duration_min", 0));
            ZonedDateTime end = Instant.ofEpochSecond(endEpoch).atZone(zone);
            String status = Json.str(l, "status", "");
            out.add(Json.obj("missionHash", Json.str(l, "missionHash"), "title", Json.str(l, "title", ""), "address", Json.str(l, "address", ""),
                    "laancHeight", Json.dbl(l, "laancHeight", 0), "laancHeightUnit", Json.str(l, "laancHeightUnit", "ft"),
                    "startTime", isoTime(store, start.toEpochSecond()), "endTime", isoTime(store, endEpoch),
                    "timezoneName", Json.str(l, "timezoneName", zone.getDisplayName(TextStyle.SHORT, Locale.US)),
                    "formattedStartTime", FlightRoutes.TIME.format(start), "formattedStartDate", FlightRoutes.DATE.format(start),
                    "formattedStartDateTime", FlightRoutes.DATE.format(start) + " " + FlightRoutes.TIME.format(start),
                    "formattedEndDateTime", FlightRoutes.DATE.format(end) + " " + FlightRoutes.TIME.format(end),
                    "formattedEndDate", FlightRoutes.DATE.format(end),
                    "durationInMinutes", (endEpoch - start.toEpochSecond()) / 60,
                    "daysStartFromNow", Math.floorDiv(start.toEpochSecond() - now, 86400L),
                    "laancType", Json.str(l, "laancType", "107"), "status", status,
                    "statusImage", BackendStandIn.BASE_URL + "images/laanc/" + status.toLowerCase(Locale.ROOT) + ".png",
                    "name", facilityName(store, l), "laancRequests", Json.str(statuses(l).get(0).getAsJsonObject(), "html")));
        }
        return Response.json(out);
    }
}
