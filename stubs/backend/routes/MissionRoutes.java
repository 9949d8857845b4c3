/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Missions (feature/mission/data/MissionRepository, MissionApiService,
 * feature/mission_planning/data/MissionPlanRepository, app/async/RecentMissionsAPI):
 *   GET  api/missions?lat=&long=                       {data: Mission[]} of the user's organisation
 *   GET  api/missions/{hash}?device_width=&lat=&long=  {data: Mission}
 *   POST api/missions/{hash}/start|pause|resume|stop   MissionControlRequestBody -> {data: Mission}; the status moves
 *                                                      Approved -> In Progress <-> Paused -> Stopped (409 otherwise)
 *   POST api/mission/{hash}/requestapproval            -> Pending Approval, approvers alerted
 *   POST api/mission/{hash}/approval                   {actiontype: 2 approve | 3 reject | 4 ask for info | INFO provide info, notes}
 *   GET  api/missions/recent                           Mission[] (the older checklist screens)
 * (Planning a mission, POST api/missions and GET api/pilots, is in MissionPlanRoutes.)
 * Missions need an enterprise plan (403 otherwise); every account starts without one (see BackendStandIn).
 * Mission JSON keys are core/common/models/Mission's property names.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class MissionRoutes {
    private MissionRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/missions", req -> {
            JsonObject user = enterpriseUser(store, req);
            JsonArray data = new JsonArray();
            for (JsonObject m : visibleMissions(store, user)) data.add(missionJson(store, m, user, req));
            return Response.json(Json.obj("data", data));
        });
        r.get("/api/missions/recent", req -> {
            JsonObject user = enterpriseUser(store, req);
            JsonArray data = new JsonArray();
            for (JsonObject m : visibleMissions(store, user)) data.add(missionJson(store, m, user, req));
            return Response.json(data);
        });
        r.get("/api/missions/{hash}", req -> {
            JsonObject user = enterpriseUser(store, req);
            return Response.json(Json.obj("data", missionJson(store, visibleMission(store, user, req), user, req)));
        });
        r.post("/api/missions/{hash}/{action}", req -> control(store, req));
        r.post("/api/mission/{hash}/requestapproval", req -> requestApproval(store, req));
        r.post("/api/mission/{hash}/approval", req -> approval(store, req));
    }

    // ---- access ------------------------------------------------------------------------------

    static JsonObject enterpriseUser(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        if (!store.entitlements(Json.str(user, "id")).enterprise) {
            throw HttpError.forbidden("Missions are part of the enterprise plan");
        }
        return user;
    }

    public static JsonObject mission(Store store, String hash) {
        return store.find("missions", "hash", hash);
    }

    static List<JsonObject> visibleMissions(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.rows("missions")) if (Json.str(m, "org", "").equals(Json.str(user, "org"))) out.add(m);
        out.sort(Comparator.comparingLong(m -> Json.num(m, "start", 0)));
        return out;
    }

    static JsonObject visibleMission(Store store, JsonObject user, Request req) {
        JsonObject m = mission(store, req.pathParams.get("hash"));
        if (m == null || !Json.str(m, "org", "").equals(Json.str(user, "org"))) throw HttpError.notFound("Mission not found");
        return m;
    }

    static List<JsonObject> orgPilots(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.rows("pilots")) {
            JsonObject owner = store.userById(Json.str(p, "user"));
            if (owner != null && Json.str(owner, "org", "").equals(Json.str(user, "org"))) out.add(p);
        }
        return out;
    }

    static boolean isParticipantOrCreator(Store store, JsonObject mission, JsonObject user) {
        String userId = Json.str(user, "id");
        if (userId.equals(Json.str(mission, "creator"))) return true;
        for (JsonObject p : Json.objects(Json.arrAt(mission, "participants"))) {
            JsonObject pilot = store.find("pilots", "id", Json.str(p, "pilot"));
            if (pilot != null && userId.equals(Json.str(pilot, "user"))) return true;
        }
        return false;
    }

    public static boolean isFinished(JsonObject mission) {
        String s = Json.str(mission, "status", "");
        return s.equalsIgnoreCase("Completed") || s.equalsIgnoreCase("Stopped");
    }

    public static void addEvent(Store store, JsonObject mission, String message, String byName) {
        if (mission == null) return;
        JsonArray events = Json.arrAt(mission, "events");
        mission.add("events", events);
        events.add(Json.obj("message", message, "by", byName, "epoch", store.nowSec()));
    }

    static void addHistory(Store store, JsonObject mission, String message, JsonObject by, String notes) {
        JsonArray history = Json.arrAt(mission, "approval_history");
        mission.add("approval_history", history);
        history.add(Json.obj("message", message, "by", store.fullName(by), "email", Json.str(by, "email"), "notes", notes,
                "epoch", store.nowSec()));
    }

    // ---- JSON --------------------------------------------------------------------------------

    static JsonObject person(Store store, String userId, String role) {
        JsonObject u = store.userById(userId);
        // The app knows a person by the identifier its log-in gave: the pilot profile's id where the user has one.
        List<JsonObject> profiles = u == null ? List.of() : store.pilotsOf(u);
        return Json.obj("identifier", profiles.isEmpty() ? userId : Json.str(profiles.get(0), "id"), "name", u == null ? "" : store.fullName(u),
                "profileImage", BackendStandIn.BASE_URL + "images/users/" + userId + ".png", "role", role);
    }

    static JsonObject missionDrone(JsonObject d) {
        JsonObject o = Json.obj("id", Json.str(d, "id"), "name", Json.str(d, "name"), "model", Json.str(d, "model"),
                "brand", Json.str(d, "brand"), "airworthiness", Json.str(d, "airworthiness", ""), "operational", Json.bool(d, "operational"),
                "internalSerial", Json.str(d, "internalSerial"), "printedSerial", Json.str(d, "printedSerial"),
                "remoteID", Json.str(d, "remoteID"), "registration", Json.str(d, "registration", ""), "purchased", Json.str(d, "purchased"),
                "notes", Json.str(d, "notes"), "image", Json.str(d, "image"), "imageThumbnail", Json.str(d, "imageThumbnail"));
        if (d.has("lastUsedEpoch")) o.addProperty("lastUsedEpoch", Json.num(d, "lastUsedEpoch", 0));
        return o;
    }

    static String formattedTime(Store store, long epoch, ZoneId zone, DateTimeFormatter f) {
        return f.format(Instant.ofEpochSecond(epoch).atZone(zone));
    }

    /** The mission as core/common/models/Mission reads it, seen by the given user. */
    static JsonObject missionJson(Store store, JsonObject m, JsonObject viewer, Request req) {
        ZoneId zone = ZoneId.of(Json.str(m, "timezone", "UTC"));
        long start = Json.num(m, "start", 0);
        ZonedDateTime startAt = Instant.ofEpochSecond(start).atZone(zone);
        double lat = Json.dbl(m, "lat", 0), lon = Json.dbl(m, "lon", 0);
        Double away = null;
        String qLat = req.param("lat", req.param("m_latitude")), qLon = req.param("long", req.param("m_longitude"));
        try {
            if (qLat != null && qLon != null && !(Double.parseDouble(qLat) == 0 && Double.parseDouble(qLon) == 0)) {
                away = (double) Math.round(AirspaceRoutes.distanceM(Double.parseDouble(qLat), Double.parseDouble(qLon), lat, lon));
            }
        } catch (NumberFormatException ignored) {
            // no distance
        }
        JsonArray participants = new JsonArray();
        for (JsonObject p : Json.objects(Json.arrAt(m, "participants"))) {
            JsonObject pilot = store.find("pilots", "id", Json.str(p, "pilot"));
            if (pilot == null) continue;
            participants.add(Json.obj("identifier", Json.str(pilot, "id"), "name", Json.str(pilot, "name"),
                    "profileImage", BackendStandIn.BASE_URL + "images/pilots/" + Json.str(pilot, "id") + ".png",
                    "role", Json.str(p, "role", "Unknown"), "color", Json.str(pilot, "color"),
                    "registration", Json.str(pilot, "registrationNumber")));
        }
        JsonArray drones = new JsonArray();
        for (String id : Json.strings(Json.arrAt(m, "drones"))) {
            JsonObject d = store.find("drones", "id", id);
            if (d != null) drones.add(missionDrone(d));
        }
        JsonArray records = new JsonArray();
        for (JsonObject a : Json.objects(Json.arrAt(m, "approvers"))) {
            JsonObject person = person(store, Json.str(a, "user"), "Approver");
            person.remove("role");
            records.add(Json.obj("user", person, "status", Json.str(a, "status"), "status_en", Json.str(a, "status")));
        }
        // Newest first: the app reads the first entry as the latest request (and its notes).
        JsonArray history = new JsonArray();
        List<JsonObject> historyRows = new ArrayList<>(Json.objects(Json.arrAt(m, "approval_history")));
        Collections.reverse(historyRows); // entries of the same second: the one added last comes first
        historyRows.sort(Comparator.comparingLong((JsonObject h) -> Json.num(h, "epoch", 0)).reversed());
        for (JsonObject h : historyRows) {
            long epoch = Json.num(h, "epoch", 0);
            history.add(Json.obj("message", Json.str(h, "message"), "formatted_time",
                    formattedTime(store, epoch, zone, DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US)),
                    "epoch", epoch, "by", Json.str(h, "by", ""), "email", Json.str(h, "email", ""), "notes", Json.str(h, "notes")));
        }
        JsonArray documents = new JsonArray();
        for (JsonObject d : Json.objects(Json.arrAt(m, "documents"))) {
            JsonObject doc = Json.obj("fileName", Json.str(d, "fileName"), "url", Json.str(d, "url"), "type", Json.str(d, "type", ""),
                    "notes", Json.str(d, "notes"), "source", Json.str(d, "source"),
                    "uploadedBy", d.has("uploadedBy") ? person(store, Json.str(d, "uploadedBy"), null) : null,
                    "uploadedDate", Json.str(d, "uploadedDate", ""), "sizeInBytes", Json.str(d, "sizeInBytes", "0"));
            if (d.has("expires")) {
                long exp = Json.num(d, "expires", 0);
                doc.add("expiration", Json.obj("timeEpoch", exp,
                        "formattedTime", formattedTime(store, exp, zone, FlightRoutes.TIME),
                        "formattedDate", formattedTime(store, exp, zone, FlightRoutes.DATE),
                        "timezoneName", zone.getDisplayName(TextStyle.SHORT, Locale.US)));
            }
            documents.add(doc);
        }
        JsonArray events = new JsonArray();
        for (JsonObject e : Json.objects(Json.arrAt(m, "events"))) {
            long epoch = Json.num(e, "epoch", 0);
            events.add(Json.obj("eventMessage", Json.str(e, "message"), "byUserName", Json.str(e, "by", ""), "eventTimeEpoch", epoch,
                    "formattedEventTime", formattedTime(store, epoch, zone, DateTimeFormatter.ofPattern("MMM d, h:mm a", Locale.US))));
        }
        JsonObject checklists = FormsRoutes.missionChecklists(store, m, Json.str(viewer, "id"));
        JsonArray post = Json.arrAt(checklists, "postmission");
        String postHash = post.size() > 0 ? Json.str(post.get(0).getAsJsonObject(), "form_hash") : null;
        boolean postComplete = post.size() > 0 && "completed".equals(Json.str(post.get(0).getAsJsonObject(), "status"));
        JsonObject risk = Json.objAt(m, "risk");
        JsonObject assessment = AirspaceRoutes.assess(store, lat, lon, (int) Json.num(m, "max_height_ft", 400));
        String status = Json.str(m, "status");
        return Json.obj(
                "missionHash", Json.str(m, "hash"),
                "userId", Json.str(m, "creator", ""),
                "title", Json.str(m, "title"),
                "startTimeEpoch", start,
                "durationInSeconds", Json.num(m, "duration_s", 0),
                "distanceAwayInMeters", away,
                "missionThumbnail", BackendStandIn.BASE_URL + "images/missions/" + Json.str(m, "hash") + ".png",
                "status", status,
                "status_en", status,
                "risk", risk == null ? null : Json.obj("score", Json.num(risk, "score", 0), "rating", Json.str(risk, "rating", ""),
                        "rating_en", Json.str(risk, "rating", "")),
                "participants", participants,
                "description", Json.str(m, "description"),
                "additionalRisk", Json.str(m, "additional_risk"),
                "addressLine1", Json.str(m, "address1"),
                "addressLine2", Json.str(m, "address2"),
                "coordinates", Json.obj("latitude", lat, "longitude", lon),
                "formattedStartTime", FlightRoutes.TIME.format(startAt),
                "formattedStartDate", FlightRoutes.DATE.format(startAt),
                "timezoneName", zone.getDisplayName(TextStyle.SHORT, Locale.US),
                "type", Json.str(m, "type"),
                "operationType", Json.str(m, "operation_type"),
                "operationHeightInFeet", Json.num(m, "height_ft", 0),
                "operationHeightMaxInFeet", Json.num(m, "max_height_ft", 0),
                "autoLinkFlights", Json.num(m, "auto_link", 0),
                "nearestAirportInMeters", Json.num(m, "nearest_airport_m", 0),
                "exemption", Json.str(m, "exemption", ""),
                "missionKML", Json.str(m, "kml"),
                "laanc", Json.str(m, "laanc", ""),
                "createdBy", person(store, Json.str(m, "creator"), "Creator"),
                "equipment", Json.obj("drones", drones),
                "approval", Json.obj("requested", Json.bool(m, "approval_requested"), "required", Json.bool(m, "requires_approval"),
                        "records", records, "approvalHistory", history),
                "documents", documents,
                "advisories", Json.str(assessment, "html"),
                "missionEvents", events,
                "allowMobileMissionControl", Json.bool(m, "allow_mobile_control"),
                "autoOpenChecklist", Json.bool(m, "auto_open_checklist"),
                "postMissionChecklistComplete", postComplete,
                "postMissionChecklistHash", postHash,
                "checklists", checklists);
    }

    // ---- control -----------------------------------------------------------------------------

    private static Response control(Store store, Request req) {
        JsonObject user = enterpriseUser(store, req);
        JsonObject m = visibleMission(store, user, req);
        String action = req.pathParams.get("action");
        JsonObject body = req.json();
        if (!body.has("clientTimestamp")) throw HttpError.badRequest("clientTimestamp is required");
        if (!Json.bool(m, "allow_mobile_control")) throw HttpError.forbidden("This mission can't be controlled from the app");
        if (!isParticipantOrCreator(store, m, user)) throw HttpError.forbidden("Only the mission's crew can control it");
        String status = Json.str(m, "status", "");
        String next;
        switch (action) {
            case "start":
                boolean startable = status.equalsIgnoreCase("Approved")
                        || (status.equalsIgnoreCase("New") && !Json.bool(m, "requires_approval"));
                next = startable ? "In Progress" : null;
                break;
            case "pause":
                next = status.equalsIgnoreCase("In Progress") ? "Paused" : null;
                break;
            case "resume":
                next = status.equalsIgnoreCase("Paused") ? "In Progress" : null;
                break;
            case "stop":
                next = status.equalsIgnoreCase("In Progress") || status.equalsIgnoreCase("Paused") ? "Stopped" : null;
                break;
            default:
                throw HttpError.notFound("Unknown mission action " + action);
        }
        if (next == null) throw HttpError.conflict("A mission that is " + status + " can't be " + pastTense(action));
        m.addProperty("status", next);
        String where = body.has("latitude") ? String.format(Locale.US, " at %.5f, %.5f", Json.dbl(body, "latitude", 0), Json.dbl(body, "longitude", 0)) : "";
        addEvent(store, m, "Mission " + pastTense(action) + where, store.fullName(user));
        m.addProperty("last_control_client_ts", Json.num(body, "clientTimestamp", 0));
        return Response.json(Json.obj("data", missionJson(store, m, user, req)));
    }

    static String pastTense(String action) {
        switch (action) {
            case "start":
                return "started";
            case "pause":
                return "paused";
            case "resume":
                return "resumed";
            case "stop":
                return "stopped";
            default:
                return action;
        }
    }

    // ---- approvals ---------------------------------------------------------------------------

    private static Response requestApproval(Store store, Request req) {
        JsonObject user = enterpriseUser(store, req);
        JsonObject m = visibleMission(store, user, req);
        if (!Json.bool(m, "requires_approval")) throw HttpError.conflict("This mission doesn't need an approval");
        if (!isParticipantOrCreator(store, m, user)) throw HttpError.forbidden("Only the mission's crew can ask for its approval");
        String status = Json.str(m, "status", "");
        if (!status.equalsIgnoreCase("New") && !status.equalsIgnoreCase("Rejected")) {
            throw HttpError.conflict("An approval can't be requested for a mission that is " + status);
        }
        if (Json.arrAt(m, "approvers").size() == 0) throw HttpError.conflict("The organisation has no approvers");
        m.addProperty("status", "Pending Approval");
        m.addProperty("approval_requested", true);
        for (JsonObject a : Json.objects(Json.arrAt(m, "approvers"))) {
            a.addProperty("status", "Pending");
            FlightRoutes.addAlert(store, Json.str(a, "user"), "Approval requested: " + Json.str(m, "title"), "Mission", Json.str(m, "title"));
        }
        addHistory(store, m, "Approval requested", user, null);
        return Response.json(Json.obj("result", true, "status", "Pending Approval"));
    }

    private static Response approval(Store store, Request req) {
        JsonObject user = enterpriseUser(store, req);
        JsonObject m = visibleMission(store, user, req);
        JsonObject body = req.json();
        String action = Json.str(body, "actiontype", "");
        String notes = Json.str(body, "notes", "").trim();
        String userId = Json.str(user, "id");
        JsonObject mine = null;
        for (JsonObject a : Json.objects(Json.arrAt(m, "approvers"))) if (userId.equals(Json.str(a, "user"))) mine = a;
        String status = Json.str(m, "status", "");
        if (action.equals("INFO")) {
            if (!isParticipantOrCreator(store, m, user)) throw HttpError.forbidden("Only the mission's crew can provide information");
            if (notes.isEmpty()) throw HttpError.badRequest("Please add the information as notes");
            boolean asked = false;
            for (JsonObject a : Json.objects(Json.arrAt(m, "approvers"))) {
                if ("More info requested".equals(Json.str(a, "status"))) {
                    a.addProperty("status", "Pending");
                    asked = true;
                    FlightRoutes.addAlert(store, Json.str(a, "user"), "Information provided: " + Json.str(m, "title"), "Mission", Json.str(m, "title"));
                }
            }
            if (!asked) throw HttpError.conflict("No approver asked for more information");
            addHistory(store, m, "Information provided", user, notes);
            return Response.json(Json.obj("result", true, "status", status));
        }
        if (!action.equals("2") && !action.equals("3") && !action.equals("4")) throw HttpError.badRequest("Unknown actiontype " + action);
        if (mine == null) throw HttpError.forbidden("You are not an approver of this mission");
        if (!status.equalsIgnoreCase("Pending Approval")) throw HttpError.conflict("The mission is " + status + ", not waiting for approval");
        if (!action.equals("2") && notes.isEmpty()) throw HttpError.badRequest("Please add notes for the pilot");
        String creator = Json.str(m, "creator");
        switch (action) {
            case "2":
                mine.addProperty("status", "Approved");
                addHistory(store, m, "Approved", user, notes.isEmpty() ? null : notes);
                boolean all = true;
                for (JsonObject a : Json.objects(Json.arrAt(m, "approvers"))) all &= "Approved".equals(Json.str(a, "status"));
                if (all) {
                    m.addProperty("status", "Approved");
                    FlightRoutes.addAlert(store, creator, "Mission approved: " + Json.str(m, "title"), "Mission", Json.str(m, "title"));
                }
                break;
            case "3":
                mine.addProperty("status", "Rejected");
                m.addProperty("status", "Rejected");
                addHistory(store, m, "Rejected", user, notes);
                FlightRoutes.addAlert(store, creator, "Mission rejected: " + Json.str(m, "title"), "Mission", Json.str(m, "title"));
                break;
            default:
                mine.addProperty("status", "More info requested");
                addHistory(store, m, "More information requested", user, notes);
                FlightRoutes.addAlert(store, creator, "More information requested: " + Json.str(m, "title"), "Mission", Json.str(m, "title"));
        }
        return Response.json(Json.obj("result", true, "status", Json.str(m, "status")));
    }
}
