/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Log-in area, for app/user/LoginAPI and UserManager:
 *   POST api/login               e-mail + password (+ verification_code for 2FA accounts) -> User[] (one per pilot profile);
 *                                an unverified account gets {"error": "... unverified ..."}
 *   GET  api/login               (Basic auth) the signed-in User, for refreshUserData / performUpdateUser
 *   GET  api/upload/token/auth   ?usertoken=  token log-in: "SUCCESS" or "FAILURE"
 *   POST api/password/forgot     {email} -> {"message"} (404 {"message"} for an unknown address)
 *   GET  api/session/test        (Basic auth) session check
 * The User JSON is the shape app/user/User.java reads; plan fields come from the account's
 * entitlements, which start unpaid (plan "free") and only a test's BackendStandIn setter changes.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LoginRoutes {
    private LoginRoutes() {
    }

    public static void register(Router r, Store store) {
        r.post("/api/login", req -> login(store, req));
        r.get("/api/login", req -> {
            Store.Session s = store.requireSession(req);
            JsonObject user = store.userById(s.userId);
            recordDevice(store, user, req.query);
            return Response.json(userPayload(store, user, store.find("pilots", "id", s.pilotId), s.hash));
        });
        r.get("/api/upload/token/auth", req -> {
            JsonObject user = store.userByUploadToken(req.param("usertoken"));
            return Response.text(200, user != null && Json.bool(user, "verified") ? "SUCCESS" : "FAILURE");
        });
        r.post("/api/password/forgot", req -> forgotPassword(store, req));
        r.get("/api/session/test", req -> {
            Store.Session s = store.requireSession(req);
            JsonObject user = store.userById(s.userId);
            return Response.json(Json.obj("result", true, "email", Json.str(user, "email"), "identifier",
                    s.pilotId != null ? s.pilotId : Json.str(user, "id")));
        });
    }

    private static Response login(Store store, Request req) {
        JsonObject body = req.json();
        String email = Json.str(body, "email", "").trim();
        String password = Json.str(body, "password", "");
        JsonObject user = store.userByEmail(email);
        if (user == null || !password.equals(Json.str(user, "password"))) {
            throw new HttpError(401, "Unauthorized");
        }
        if (!Json.bool(user, "verified")) {
            // An unverified account gets 200 with an error object in place of the User[]: LoginAPI reads "unverified"
            // in the message of the parse error that this object raises.
            return Response.json(Json.obj("error", "Your e-mail address is unverified. Please follow the link in the e-mail we sent you."));
        }
        if (Json.bool(user, "two_factor")) {
            Map<String, String> pending = store.state("login.codes", java.util.HashMap::new);
            String code = Json.str(body, "verification_code", "").trim();
            String expected = pending.get(Json.str(user, "id"));
            if (code.isEmpty()) {
                String fresh = store.newDigits(6);
                pending.put(Json.str(user, "id"), fresh);
                store.sendMail(email, "Your sign-in code", "Your verification code is " + fresh + ".")
                        .addProperty("code", fresh);
                throw new HttpError(401, Json.obj("error", "A verification code was sent to " + email + ".",
                        "error_id", "EMAIL_CODE_VERIFICATION_REQUIRED"));
            }
            if (!code.equals(expected)) {
                throw new HttpError(401, Json.obj("error", "The verification code is not valid.",
                        "error_id", "EMAIL_CODE_INVALID"));
            }
            // The code stays valid until a new one is sent: the app's request is retried after a slow answer.
        }
        recordDevice(store, user, jsonToMap(body));
        List<JsonObject> profiles = store.pilotsOf(user);
        JsonArray users = new JsonArray();
        if (profiles.size() <= 1) {
            JsonObject pilot = profiles.isEmpty() ? null : profiles.get(0);
            Store.Session s = store.openSession(user, pilot == null ? null : Json.str(pilot, "id"));
            users.add(userPayload(store, user, pilot, s.hash));
        } else {
            for (JsonObject pilot : profiles) {
                Store.Session s = store.openSession(user, Json.str(pilot, "id"));
                users.add(userPayload(store, user, pilot, s.hash));
            }
        }
        return Response.json(users);
    }

    private static Response forgotPassword(Store store, Request req) {
        String email = Json.str(req.json(), "email", "").trim();
        if (email.isEmpty() || !email.contains("@")) {
            throw new HttpError(400, Json.obj("error", "invalid_email", "message", "Please enter a valid e-mail address."));
        }
        JsonObject user = store.userByEmail(email);
        if (user == null) {
            throw new HttpError(404, Json.obj("error", "unknown_email",
                    "message", "No account is registered under " + email + "."));
        }
        String token = store.newHash();
        store.<Map<String, String>>state("password.resets", java.util.HashMap::new).put(token, Json.str(user, "id"));
        store.sendMail(email, "Reset your password",
                "Follow this link to choose a new password: " + backend.BackendStandIn.BASE_URL + "password/reset?token=" + token);
        return Response.json(Json.obj("message", "We sent password reset instructions to " + email + "."));
    }

    private static Map<String, String> jsonToMap(JsonObject o) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (String k : o.keySet()) m.put(k, Json.str(o, k));
        return m;
    }

    private static void recordDevice(Store store, JsonObject user, Map<String, String> info) {
        JsonObject device = Json.obj("model", info.get("model"), "manu", info.get("manu"), "appName", info.get("appName"),
                "appVer", info.get("appVer"), "sdkVer", info.get("sdkVer"), "at", store.nowSec());
        user.add("last_device", device);
    }

    /** Plan identifier as AppSession reads it: "hd360ent" marks enterprise, "free" marks the free plan. */
    public static String planIdentifier(Store.Entitlements e) {
        if (e.enterprise) return e.free ? "hd360ent_free" : "hd360ent";
        return e.free ? "free" : "premium";
    }

    /** One User entry (app/user/User.java) for the account signed in as the given pilot profile. */
    public static JsonObject userPayload(Store store, JsonObject user, JsonObject pilot, String hash) {
        String userId = Json.str(user, "id");
        Store.Entitlements ent = store.entitlements(userId);
        JsonObject flags = Json.objAt(user, "flags");
        String firstName = Json.str(user, "first_name", "");
        String lastName = Json.str(user, "last_name", "");
        String email = Json.str(user, "email");
        if (pilot != null && !Json.str(pilot, "email", "").equalsIgnoreCase(email)) {
            String[] names = Json.str(pilot, "name", "").split(" ", 2);
            firstName = names[0];
            lastName = names.length > 1 ? names[1] : "";
        }
        String fullName = (firstName + " " + lastName).trim();
        JsonObject personal = Json.obj(
                "first_name", firstName,
                "last_name", lastName,
                "full_name", fullName,
                "title", Json.str(user, "title", ""),
                "email", email,
                "photo_url", backend.BackendStandIn.BASE_URL + "images/users/" + userId + ".png",
                "registration_number", pilot != null ? Json.str(pilot, "registrationNumber", "") : Json.str(user, "registration_number", ""),
                "country", Json.str(user, "country", ""),
                "is_RECENT_LAANC_available", Json.num(flags, "recent_laanc", 0),
                "is_LAANC_available", Json.num(flags, "laanc", 0),
                "is_MAP_available", Json.num(flags, "map", 0),
                "is_AIRBUS_available", Json.num(flags, "airbus", 0),
                "is_CAL_available", ent.cal ? 1 : 0,
                "is_duration_editable", Json.num(flags, "duration_editable", 0),
                "show_manual_flight", Json.num(flags, "manual_flight", 0),
                "show_adsb", Json.num(flags, "adsb", 0));
        JsonObject org = store.find("orgs", "id", Json.str(user, "org"));
        JsonObject business = org == null ? null : Json.obj(
                "name", Json.str(org, "name"), "logo", Json.str(org, "logo"), "photo_url", Json.str(org, "logo"),
                "vertical_logo", Json.str(org, "logo"), "phone", Json.str(org, "phone"),
                "billing_help_page", Json.str(org, "billing_help_page"), "logo_width", 240, "logo_height", 80);
        String plan = planIdentifier(ent);
        JsonObject data = Json.obj(
                "identifier", pilot != null ? Json.str(pilot, "id") : userId,
                "personal_info", personal,
                "business_info", business,
                "user_hash", hash,
                "auto_upload_token", pilot != null ? Json.str(pilot, "upload_token") : Json.str(user, "upload_token"),
                "plan_identifier", plan,
                "plan_display", ent.enterprise ? "Enterprise" : ent.free ? "Free" : "Premium",
                "plan_background_color", ent.enterprise ? "#0D47A1" : ent.free ? "#ECEFF1" : "#FFB300",
                "plan_foreground_color", ent.enterprise || !ent.free ? "#FFFFFF" : "#37474F",
                "max_forecast_day", ent.free ? 2 : 7,
                "max_forecast_message", ent.free ? "Upgrade your plan to see the full 7-day forecast." : "");
        int flightsCount = 0;
        double seconds = 0;
        for (JsonObject f : store.rows("flights")) {
            if (userId.equals(Json.str(f, "owner"))) {
                flightsCount++;
                seconds += Json.num(f, "duration_s", 0);
            }
        }
        return Json.obj(
                "user", data,
                "display", fullName,
                "stats", Json.obj("total_flights", flightsCount, "flight_hours", Math.round(seconds / 36.0) / 100.0),
                "units", units((int) Json.num(user, "unit_setting", 1)),
                "actions", Json.obj("items", store.table("user_actions")));
    }

    /** core/common/storage/Units: 1 metric, 2 imperial; each list marks the unit in use. */
    public static JsonObject units(int setting) {
        boolean metric = setting != 2;
        return Json.obj(
                "distance", unitList(new String[][]{{"Miles", "mi"}, {"Feet", "ft"}, {"Kilometers", "km"}, {"Meters", "m"}}, metric ? 3 : 1),
                "altitude", unitList(new String[][]{{"Feet", "ft"}, {"Meters", "m"}}, metric ? 2 : 1),
                "speed", unitList(new String[][]{{"Miles Per Hour", "mph"}, {"Kilometers Per Hour", "km/h"}, {"Meters Per Second", "m/s"}, {"Knots", "kt"}}, metric ? 2 : 1),
                "temperature", unitList(new String[][]{{"Fahrenheit", "f"}, {"Celsius", "c"}}, metric ? 2 : 1),
                "unitSetting", metric ? 1 : 2);
    }

    private static JsonArray unitList(String[][] units, int selected) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < units.length; i++) {
            out.add(Json.obj("id", i + 1, "display", units[i][0], "abbr", units[i][1], "selected", i + 1 == selected ? 1 : 0));
        }
        return Json.arr(out);
    }
}
