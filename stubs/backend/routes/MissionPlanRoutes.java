/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Planning a mission (feature/mission_planning/api/MissionPlanApiService):
 *   POST api/missions   MissionPlanRequestBody
 *        mode "preview":  merges the body into the draft kept under missionHash (a new draft when absent)
 *                         and answers MissionPlanPreviewResponse: steps, details, location, participants,
 *                         roles, equipment, approvers, and the LAANC need computed for the location
 *        mode "finalize": checks the draft and turns it into a mission under the draft's hash -> {data: Mission}; LAANC is filed
 *                         for it unless skipLaanc is "1" (further coordination needs CAL, which starts off)
 *   GET  api/pilots?mobileapp=1   Pilot[] of the organisation
 * Both need an enterprise plan (403 otherwise), like the rest of missions.
 */
package backend.routes;

import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MissionPlanRoutes {
    private MissionPlanRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/api/missions", req -> plan(store, req));
        r.get("/api/pilots", req -> {
            JsonObject user = MissionRoutes.enterpriseUser(store, req);
            JsonArray out = new JsonArray();
            for (JsonObject p : MissionRoutes.orgPilots(store, user)) {
                JsonObject o = p.deepCopy();
                o.remove("user");
                out.add(o);
            }
            return Response.json(out);
        });
    }

    private static Response plan(Store store, Request req) {
        JsonObject user = MissionRoutes.enterpriseUser(store, req);
        JsonObject body = req.json();
        String mode = Json.str(body, "mode", "");
        if (!mode.equals("preview") && !mode.equals("finalize")) throw HttpError.badRequest("mode must be preview or finalize");
        JsonObject draft = draft(store, user, Json.str(body, "missionHash"));
        JsonObject fields = Json.objAt(draft, "fields");
        for (String k : body.keySet()) {
            if (k.equals("mode") || k.equals("version") || body.get(k).isJsonNull()) continue;
            fields.add(k, body.get(k));
        }
        draft.addProperty("updated", store.nowSec());
        validateCrew(store, user, fields);
        if (mode.equals("preview")) return Response.json(preview(store, user, draft));
        return Response.json(Json.obj("data", finalizeDraft(store, user, draft, req)));
    }

    private static JsonObject draft(Store store, JsonObject user, String hash) {
        if (hash != null && !hash.isEmpty()) {
            JsonObject d = store.find("mission_plans", "hash", hash);
            if (d != null) {
                if (!Json.str(user, "id").equals(Json.str(d, "user"))) throw HttpError.forbidden("This draft belongs to another pilot");
                return d;
            }
            if (MissionRoutes.mission(store, hash) != null) throw HttpError.conflict("Mission " + hash + " is already planned");
        }
        JsonObject d = Json.obj("hash", "mp" + store.newHash().substring(0, 10), "user", Json.str(user, "id"), "org",
                Json.str(user, "org"), "created", store.nowSec(), "fields", new JsonObject());
        store.table("mission_plans").add(d);
        return d;
    }

    /**
     * The pilot a participant reference names: a pilot id of the organisation, else an organisation
     * member's user id (their first pilot), else "0" for the requesting pilot. Null when none fits.
     */
    static JsonObject participantPilot(Store store, JsonObject user, String participantId) {
        List<JsonObject> orgPilots = MissionRoutes.orgPilots(store, user);
        for (JsonObject p : orgPilots) if (Json.str(p, "id").equals(participantId)) return p;
        String owner = "0".equals(participantId) ? Json.str(user, "id") : participantId;
        for (JsonObject p : orgPilots) if (Json.str(p, "user").equals(owner)) return p;
        return null;
    }

    private static void validateCrew(Store store, JsonObject user, JsonObject f) {
        for (JsonObject ref : Json.objects(Json.arrAt(f, "participants"))) {
            if (participantPilot(store, user, Json.str(ref, "participantId")) == null) throw HttpError.badRequest("Unknown participant " + Json.str(ref, "participantId"));
            if (role(store, Json.str(ref, "roleId")) == null) throw HttpError.badRequest("Unknown role " + Json.str(ref, "roleId"));
        }
        for (String id : Json.strings(Json.arrAt(f, "drones"))) {
            JsonObject d = store.find("drones", "id", id);
            JsonObject owner = d == null ? null : store.userById(Json.str(d, "owner"));
            if (owner == null || !Json.str(owner, "org", "").equals(Json.str(user, "org"))) throw HttpError.badRequest("Unknown drone " + id);
        }
    }

    static JsonObject role(Store store, String id) {
        return store.find("roles", "id", id);
    }

    /** The plan's centre: the home point, else the middle of the drawn shape; null when neither is set. */
    static double[] center(JsonObject f) {
        String lat = Json.str(f, "homeLatitude"), lon = Json.str(f, "homeLongitude");
        try {
            if (lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()) return new double[]{Double.parseDouble(lat), Double.parseDouble(lon)};
        } catch (NumberFormatException ignored) {
            // fall back to the shape
        }
        List<double[]> pts = shapePoints(f);
        if (pts.isEmpty()) return null;
        double sLat = 0, sLon = 0;
        for (double[] p : pts) {
            sLat += p[1];
            sLon += p[0];
        }
        return new double[]{sLat / pts.size(), sLon / pts.size()};
    }

    static JsonObject shape(JsonObject f) {
        JsonArray details = Json.arrAt(f, "mapDetails");
        if (details.size() == 0 || !details.get(0).isJsonObject()) return null;
        return Json.objAt(details.get(0).getAsJsonObject(), "geometry");
    }

    /** [lon, lat] points of the first ring of the drawn shape. */
    static List<double[]> shapePoints(JsonObject f) {
        List<double[]> out = new ArrayList<>();
        JsonObject geo = Json.objAt(shape(f), "geometry");
        JsonArray rings = Json.arrAt(geo, "coordinates");
        if (rings.size() == 0 || !rings.get(0).isJsonArray()) return out;
        for (JsonElement p : rings.get(0).getAsJsonArray()) {
            if (p.isJsonArray() && p.getAsJsonArray().size() >= 2) {
                out.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
            }
        }
        return out;
    }

    static int heightFt(JsonObject f) {
        return (int) Json.num(f, "maxOperationHeight", Json.num(f, "operationHeight", 0));
    }

    private static JsonObject preview(Store store, JsonObject user, JsonObject draft) {
        JsonObject f = Json.objAt(draft, "fields");
        JsonObject planSeed = store.section("plan");
        JsonArray steps = new JsonArray();
        for (JsonObject s : Json.objects(Json.arrAt(planSeed, "steps"))) steps.add(s.deepCopy());
        String exception = Json.str(f, "exceptionIssuedId");
        JsonObject details = Json.obj("title", Json.str(f, "title"), "mission_type", Json.str(f, "type"),
                "operation_type", Json.str(f, "operationType"), "operation_type_options", Json.arrAt(planSeed, "operation_types"),
                "exception_issued", exception, "exception_issued_options", Json.arrAt(planSeed, "exception_issued_options"),
                "exemption", Json.obj("issued", exception != null && !exception.isEmpty() && !exception.equals("none") ? 1 : 0),
                "starts_at", Json.str(f, "missionStartTime"), "ends_at", Json.str(f, "missionEndTime"),
                "notes", Json.str(f, "notes"), "additional_risks", Json.str(f, "additionalRisk"),
                "auto_link_flights", f.has("missionAutoLink") ? Json.num(f, "missionAutoLink", 0) : null);
        double[] c = center(f);
        JsonObject location = Json.obj("query_type", "shape", "shape", shape(f), "center_lat", c == null ? null : c[0],
                "center_lng", c == null ? null : c[1], "flight_height", f.has("operationHeight") ? Json.num(f, "operationHeight", 0) : null,
                "address", Json.str(f, "address"));
        JsonArray participants = new JsonArray();
        for (JsonObject ref : Json.objects(Json.arrAt(f, "participants"))) {
            JsonObject pilot = participantPilot(store, user, Json.str(ref, "participantId"));
            participants.add(Json.obj("identifier", Json.str(pilot, "id"), "pilot_id", Json.num(pilot, "id", 0),
                    "name", Json.str(pilot, "name"), "role", Json.str(role(store, Json.str(ref, "roleId")), "name")));
        }
        JsonArray drones = new JsonArray();
        for (String id : Json.strings(Json.arrAt(f, "drones"))) {
            JsonObject d = store.find("drones", "id", id);
            drones.add(Json.obj("drone_id", id, "name", Json.str(d, "name"), "operational", Json.bool(d, "operational")));
        }
        JsonArray approvers = new JsonArray();
        JsonArray approverIds = new JsonArray();
        int order = 1;
        for (JsonObject a : approvers(store, user)) {
            List<JsonObject> pilots = store.pilotsOf(a);
            approverIds.add(Json.str(a, "id"));
            approvers.add(Json.obj("id", Json.str(a, "id"), "identifier", Json.str(a, "id"),
                    "pilot_id", pilots.isEmpty() ? 0 : Json.num(pilots.get(0), "id", 0), "name", store.fullName(a),
                    "email", Json.str(a, "email"), "order", order++));
        }
        return Json.obj("version", 1, "mission_hash", Json.str(draft, "hash"), "mission_planning_steps", Json.obj("items", steps),
                "details", details, "location", location, "participants", participants, "available_roles", store.table("roles"),
                "equipment", Json.obj("drones", drones, "batteries", new JsonArray()),
                "approvals", Json.obj("send_request_now", "1".equals(Json.str(f, "approvalRequest")) ? 1 : 0,
                        "approver_ids", approverIds, "approvers", approvers, "documents", new JsonArray()),
                "laanc", laanc(store, f));
    }

    static JsonObject laanc(Store store, JsonObject f) {
        double[] c = center(f);
        if (c == null) return Json.obj("required", 0);
        JsonObject a = AirspaceRoutes.assess(store, c[0], c[1], heightFt(f));
        return Json.obj("required", Json.bool(a, "laanc_required") ? 1 : 0, "laanc_type", Json.str(f, "laancType", "107"),
                "max_altitude", a.has("max_ft") ? Json.num(a, "max_ft", 0) : null, "auth_option", Json.str(a, "auth_option"),
                "html_airspace", Json.str(a, "html"), "html_laanc", Json.str(a, "laanc_html"));
    }

    static List<JsonObject> approvers(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : store.orgMembers(user)) if (Json.bool(u, "approver")) out.add(u);
        return out;
    }

    private static JsonObject finalizeDraft(Store store, JsonObject user, JsonObject draft, Request req) {
        JsonObject f = Json.objAt(draft, "fields");
        String title = Json.str(f, "title", "").trim();
        if (title.isEmpty()) throw HttpError.badRequest("The mission needs a title");
        long start = Json.num(f, "missionRealStartTimeEpoch", -1);
        long end = Json.num(f, "missionRealEndTimeEpoch", -1);
        if (start <= 0) throw HttpError.badRequest("The mission needs a start time");
        if (end <= start) throw HttpError.badRequest("The mission must end after it starts");
        double[] c = center(f);
        if (c == null) throw HttpError.badRequest("The mission needs a location");
        JsonArray refs = Json.arrAt(f, "participants");
        if (refs.size() == 0) throw HttpError.badRequest("The mission needs at least one participant");
        int height = heightFt(f);
        JsonObject assessment = AirspaceRoutes.assess(store, c[0], c[1], height);
        String laancText = "";
        boolean skip = "1".equals(Json.str(f, "skipLaanc"));
        // The draft's hash becomes the mission's, so what was filed against the draft stays with it.
        String hash = Json.str(draft, "hash");
        if (Json.bool(assessment, "laanc_required") && !skip) {
            String option = Json.str(assessment, "auth_option");
            if (option.equals("notAvailable")) {
                throw HttpError.conflict("LAANC authorization is not available at this location");
            }
            boolean further = option.equals("furtherCoordination");
            if (further && !"1".equals(Json.str(f, "CALrequest"))) {
                throw HttpError.conflict("The height is above the LAANC grid (" + Json.num(assessment, "max_ft", 0)
                        + " ft); further coordination is needed");
            }
            if (further && !store.entitlements(Json.str(user, "id")).cal) {
                throw HttpError.forbidden("Further coordination requests need the CAL add-on");
            }
            JsonObject request = AirspaceRoutes.fileLaanc(store, user, hash, title, Json.str(f, "address", ""), c[0], c[1], height,
                    start, end, Json.str(f, "laancType", "107"), further);
            laancText = "LAANC " + Json.str(request, "status") + " (" + Json.str(request, "reference") + ")";
        }
        boolean needsApproval = !approvers(store, user).isEmpty();
        boolean requestNow = needsApproval && "1".equals(Json.str(f, "approvalRequest"));
        JsonArray participants = new JsonArray();
        for (JsonObject ref : Json.objects(refs)) {
            participants.add(Json.obj("pilot", Json.str(participantPilot(store, user, Json.str(ref, "participantId")), "id"),
                    "role", Json.str(role(store, Json.str(ref, "roleId")), "name")));
        }
        JsonArray approvers = new JsonArray();
        for (JsonObject a : approvers(store, user)) {
            approvers.add(Json.obj("user", Json.str(a, "id"), "status", requestNow ? "Pending" : "Not requested"));
        }
        String zone = Json.str(f, "missionTimezoneName", "");
        try {
            ZoneId.of(zone);
        } catch (Exception e) {
            zone = Json.str(store.section("app"), "timezone", "UTC");
        }
        JsonObject checklists = Json.obj("predeployment", new JsonArray(), "riskassessment", new JsonArray(), "postmission", new JsonArray());
        for (JsonObject step : Json.objects(Json.arrAt(store.section("plan"), "steps"))) {
            String type = Json.str(step, "checklist_type", "");
            String phase = type.equals("risk_assessment") ? "riskassessment" : type.equals("pre_deployment") ? "predeployment" : null;
            if (phase != null) Json.arrAt(checklists, phase).add(Json.str(step, "checklist_id"));
        }
        for (JsonObject form : store.rows("forms")) {
            if (Json.num(form, "type", 0) == 2 && Json.bool(form, "default") && Json.str(form, "org", "").equals(Json.str(user, "org"))) {
                Json.arrAt(checklists, "postmission").add(Json.str(form, "id"));
            }
        }
        JsonObject mission = Json.obj("hash", hash, "org", Json.str(user, "org"), "creator", Json.str(user, "id"), "title", title,
                "description", Json.str(f, "notes", ""), "status", requestNow ? "Pending Approval" : "New",
                "start", start, "duration_s", end - start, "lat", c[0], "lon", c[1], "address1", Json.str(f, "address", ""), "address2", "",
                "timezone", zone, "type", Json.str(f, "type", ""), "operation_type", Json.str(f, "operationType", ""),
                "height_ft", Json.num(f, "operationHeight", height), "max_height_ft", height, "auto_link", Json.num(f, "missionAutoLink", 0),
                "nearest_airport_m", Math.round(Json.dbl(assessment, "nearest_airport_m", 0)), "exemption", Json.str(f, "exceptionIssuedId", ""),
                "risk", Json.obj("score", 0, "rating", "Not assessed"), "additional_risk", Json.str(f, "additionalRisk", ""),
                "participants", participants, "drones", Json.arrAt(f, "drones"), "requires_approval", needsApproval,
                "approval_requested", requestNow, "approvers", approvers, "approval_history", new JsonArray(), "events", new JsonArray(),
                "documents", new JsonArray(), "allow_mobile_control", true, "auto_open_checklist", false, "checklists", checklists,
                "laanc", laancText, "kml", kml(title, shapePoints(f), c));
        store.table("missions").add(mission);
        store.table("mission_plans").remove(draft);
        MissionRoutes.addEvent(store, mission, "Mission created", store.fullName(user));
        if (requestNow) {
            MissionRoutes.addHistory(store, mission, "Approval requested", user, null);
            for (JsonObject a : approvers(store, user)) {
                FlightRoutes.addAlert(store, Json.str(a, "id"), "Approval requested: " + title, "Mission", title);
            }
        }
        return MissionRoutes.missionJson(store, mission, user, req);
    }

    static String kml(String name, List<double[]> points, double[] center) {
        StringBuilder coords = new StringBuilder();
        if (points.isEmpty()) {
            double d = 0.001;
            points = new ArrayList<>();
            points.add(new double[]{center[1] - d, center[0] - d});
            points.add(new double[]{center[1] + d, center[0] - d});
            points.add(new double[]{center[1] + d, center[0] + d});
            points.add(new double[]{center[1] - d, center[0] + d});
            points.add(new double[]{center[1] - d, center[0] - d});
        }
        for (double[] p : points) coords.append(String.format(Locale.US, "%.6f,%.6f,0 ", p[0], p[1]));
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><Placemark><name>"
                + WebPagesRoutes.esc(name) + "</name><Polygon><outerBoundaryIs><LinearRing><coordinates>" + coords.toString().trim()
                + "</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark></Document></kml>";
    }
}
