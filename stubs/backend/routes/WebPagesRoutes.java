/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. The plain web pages the app's web views open. They are sign-in
 * services only: just enough HTML to let each web view complete its flow.
 *   GET/POST app/main?a=sso_login   SSO sign-in (SsoLoginScreen: api_home with "api" -> "app"); success
 *                                   sets cookie airdata_user_v1 and redirects to main?a=home, which
 *                                   SsoWebView answers by adding mobile_post_sso_login=1
 *   GET      app/main?a=...         other app pages (home, login, billing...)
 *   GET/POST register               sign-up (SignUpWebViewActivity): success shows
 *                                   images/ffffff-1x1.png?registeredEmail=<email>
 *   GET      register/verify        the e-mailed confirmation link
 *   GET      certificates           the signed-in pilot's certificates (profile menu)
 *   GET      speedtest (+ /download, POST /upload)   the speed test page (SpeedTestComposeView)
 *   GET      flight/details         a flight's detail page (flight details tabs)
 *   GET      images/..., documents/{file}   placeholder images and mission documents
 */
package backend.routes;

import backend.BackendStandIn;
import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class WebPagesRoutes {
    /** A 1x1 white PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    private WebPagesRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/app/main", req -> appPage(store, req));
        r.post("/app/main", req -> appPage(store, req));
        r.get("/register", req -> page("Create your account", registerForm(req.language(), null, "", "", "")));
        r.post("/register", req -> registerSubmit(store, req));
        r.get("/register/verify", req -> {
            String token = req.param("token", "");
            String userId = store.<Map<String, String>>state("register.tokens", java.util.HashMap::new).remove(token);
            JsonObject user = store.userById(userId);
            if (user == null) return page("Link expired", "<p>This confirmation link is no longer valid.</p>").withStatus(404);
            user.addProperty("verified", true);
            return page("E-mail confirmed", "<p>Thanks, " + esc(Json.str(user, "email")) + " is confirmed. You can sign in now.</p>");
        });
        r.get("/certificates", req -> certificates(store, req));
        r.get("/speedtest", req -> page("Speed test",
                "<p id=\"result\">Measuring…</p><script>var t=Date.now();fetch('speedtest/download?bytes=2000000').then(r=>r.arrayBuffer())"
                        + ".then(b=>{var s=(Date.now()-t)/1000;document.getElementById('result').textContent="
                        + "'Download: '+(b.byteLength*8/s/1e6).toFixed(1)+' Mbit/s';if(window.Mobile)Mobile.resize(document.body.scrollHeight);});</script>"));
        r.get("/speedtest/download", req -> {
            int n = (int) Math.max(0, Math.min(20_000_000, Json.num(Json.obj("n", req.param("bytes")), "n", 1_000_000)));
            byte[] data = new byte[n];
            new Random(n).nextBytes(data);
            return Response.bytes(200, "application/octet-stream", data).header("Cache-Control", "no-store");
        });
        r.post("/speedtest/upload", req -> Response.json(Json.obj("received_bytes", req.body.length)));
        r.get("/flight/details", req -> flightDetails(store, req));
        r.get("/images/{name}", req -> image(req));
        r.get("/images/{dir}/{name}", req -> image(req));
        r.get("/documents/{file}", req -> document(store, req));
    }

    // ---- pages -------------------------------------------------------------------------------

    static Response page(String title, String body) {
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Response appPage(Store store, Request req) {
        String action = req.param("a", "home");
        if (action.equals("sso_login")) return ssoLogin(store, req);
        Store.Session s = store.session(req);
        JsonObject user = s == null ? null : store.userById(s.userId);
        if (action.equals("login") || user == null) {
            return page("Sign in", "<p>Please sign in.</p><p><a href=\"main?a=sso_login\">Single sign-on</a></p>");
        }
        if (action.equals("home")) {
            return page("Dashboard", "<p>Signed in as " + esc(store.fullName(user)) + " (" + esc(Json.str(user, "email")) + ").</p>");
        }
        return page(action.replace('_', ' '), "<p>" + esc(store.fullName(user)) + ": " + esc(action) + "</p>");
    }

    private static Response ssoLogin(Store store, Request req) {
        String lang = req.language();
        if (req.method.equals("GET")) return page("Single sign-on", ssoForm(lang, null, ""));
        String email = req.param("email", "").trim();
        String password = req.param("password", "");
        boolean remember = "1".equals(req.param("remember")) || "on".equals(req.param("remember"));
        JsonObject user = store.userByEmail(email);
        if (user == null || !password.equals(Json.str(user, "password"))) {
            return page("Single sign-on", ssoForm(lang, "The e-mail address or password is not correct.", email));
        }
        if (!Json.bool(user, "verified")) {
            return page("Single sign-on", ssoForm(lang, "Please confirm your e-mail address first.", email));
        }
        List<JsonObject> pilots = store.pilotsOf(user);
        Store.Session s = store.openSession(user, pilots.isEmpty() ? null : Json.str(pilots.get(0), "id"));
        return Response.empty(302)
                .header("Location", BackendStandIn.BASE_URL + "app/main?a=home")
                .header("Set-Cookie", "airdata_user_v1=" + s.hash + "; Path=/; HttpOnly\n"
                        + "airdata_mobile_remember=" + (remember ? "1" : "0") + "; Path=/");
    }

    private static String ssoForm(String lang, String error, String email) {
        return (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"main?a=sso_login&amp;show_remember=1&amp;airdata_language=" + esc(lang) + "\">"
                + "<label>E-mail <input name=\"email\" type=\"email\" value=\"" + esc(email) + "\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<label><input name=\"remember\" type=\"checkbox\" value=\"1\"> Remember me</label>"
                + "<button type=\"submit\">Sign in</button></form><p><a href=\"main?a=login\">Back</a></p>";
    }

    private static String registerForm(String lang, String error, String email, String first, String last) {
        return (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"register?airdata_language=" + esc(lang) + "\">"
                + "<label>First name <input name=\"first_name\" value=\"" + esc(first) + "\"></label>"
                + "<label>Last name <input name=\"last_name\" value=\"" + esc(last) + "\"></label>"
                + "<label>E-mail <input name=\"email\" type=\"email\" value=\"" + esc(email) + "\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<button type=\"submit\">Create account</button></form>";
    }

    private static Response registerSubmit(Store store, Request req) {
        String email = req.param("email", "").trim();
        String password = req.param("password", "");
        String first = req.param("first_name", "").trim();
        String last = req.param("last_name", "").trim();
        String error = null;
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) error = "Please enter a valid e-mail address.";
        else if (store.userByEmail(email) != null) error = "An account with this e-mail address already exists.";
        else if (password.length() < 8) error = "The password must have at least 8 characters.";
        else if (first.isEmpty()) error = "Please enter your name.";
        if (error != null) return page("Create your account", registerForm(req.language(), error, email, first, last)).withStatus(400);
        String id = store.nextId("");
        String token = store.newHash().substring(0, 10);
        JsonObject user = Json.obj("id", id, "email", email, "password", password, "first_name", first, "last_name", last,
                "title", "", "org", "org-" + id, "country", "", "registration_number", "", "upload_token", "hd" + token.substring(0, 8),
                "two_factor", false, "verified", false, "unit_setting", 1,
                "flags", Json.obj("map", 1, "laanc", 0, "recent_laanc", 0, "airbus", 0, "manual_flight", 1, "adsb", 0, "duration_editable", 0));
        store.table("users").add(user);
        store.table("pilots").add(Json.obj("id", store.nextId(""), "user", id, "name", (first + " " + last).trim(), "email", email,
                "upload_token", Json.str(user, "upload_token"), "color", "#546E7A", "organization", "", "notes", "", "registrationNumber", ""));
        String verifyToken = store.newHash();
        store.<Map<String, String>>state("register.tokens", java.util.HashMap::new).put(verifyToken, id);
        store.sendMail(email, "Confirm your e-mail address",
                "Confirm your account: " + BackendStandIn.BASE_URL + "register/verify?token=" + verifyToken);
        return page("Almost done", "<p>We sent a confirmation link to " + esc(email) + ".</p>"
                + "<img src=\"images/ffffff-1x1.png?registeredEmail=" + esc(email) + "\" width=\"1\" height=\"1\" alt=\"\">");
    }

    private static Response certificates(Store store, Request req) {
        Store.Session s = store.session(req);
        if (s == null) return page("Certificates", "<p>Please sign in to see your certificates.</p>").withStatus(401);
        JsonObject user = store.userById(s.userId);
        JsonObject pilot = store.find("pilots", "id", s.pilotId);
        String reg = pilot != null ? Json.str(pilot, "registrationNumber", "") : Json.str(user, "registration_number", "");
        String name = pilot != null ? Json.str(pilot, "name") : store.fullName(user);
        StringBuilder body = new StringBuilder("<p>" + esc(name) + "</p><ul>");
        if (!reg.isEmpty()) body.append("<li>Remote pilot certificate ").append(esc(reg)).append("</li>");
        for (JsonObject d : store.rows("drones")) {
            if (s.userId.equals(Json.str(d, "owner"))) {
                body.append("<li>Registration ").append(esc(Json.str(d, "registration"))).append(" – ")
                        .append(esc(Json.str(d, "name"))).append("</li>");
            }
        }
        if (reg.isEmpty() && body.toString().endsWith("<ul>")) body.append("<li>No certificates on file.</li>");
        return page("Certificates", body.append("</ul>").toString());
    }

    private static Response flightDetails(Store store, Request req) {
        Store.Session s = store.session(req);
        if (s == null) return page("Flight details", "<p>Please sign in.</p>").withStatus(401);
        JsonObject flight = store.find("flights", "hash", req.param("hash"));
        if (flight == null) return page("Flight details", "<p>Flight not found.</p>").withStatus(404);
        String pageId = req.param("page_id", "summary");
        JsonObject user = store.userById(s.userId);
        boolean metric = Json.num(user, "unit_setting", 1) != 2;
        String body;
        switch (pageId) {
            case "battery":
                body = "<p>Take-off " + Json.num(flight, "takeoff_battery", 0) + "%, landing " + Json.num(flight, "landing_battery", 0)
                        + "%, used " + (Json.num(flight, "takeoff_battery", 0) - Json.num(flight, "landing_battery", 0)) + "%.</p>";
                break;
            case "altitude":
                body = "<p>Maximum altitude " + FlightRoutes.distance(Json.dbl(flight, "max_altitude_m", 0), metric, true) + ".</p>";
                break;
            case "map":
                body = "<p>Take-off at " + Json.dbl(flight, "lat", 0) + ", " + Json.dbl(flight, "lon", 0) + " ("
                        + esc(Json.str(flight, "city", "")) + ").</p>";
                break;
            default:
                body = "<p>" + esc(Json.str(flight, "title")) + " – " + FlightRoutes.duration(Json.num(flight, "duration_s", 0))
                        + ", distance " + FlightRoutes.distance(Json.dbl(flight, "mileage_m", 0), metric, false) + ".</p>";
        }
        return page(Json.str(flight, "title"), body);
    }

    private static Response image(Request req) {
        String name = req.pathParams.get("name");
        if (!name.matches("[\\w.-]+\\.(png|jpg|jpeg)")) throw HttpError.notFound("No image " + name);
        return Response.bytes(200, "image/png", PNG).header("Cache-Control", "max-age=3600");
    }

    private static Response document(Store store, Request req) {
        String file = req.pathParams.get("file");
        for (JsonObject m : store.rows("missions")) {
            for (JsonObject d : Json.objects(Json.arrAt(m, "documents"))) {
                if (Json.str(d, "url", "").endsWith("/documents/" + file)) {
                    return Response.bytes(200, "application/pdf", pdf(Json.str(d, "fileName") + " – " + Json.str(m, "title")));
                }
            }
        }
        throw HttpError.notFound("No document " + file);
    }

    /** A one-page PDF showing the given line. */
    static byte[] pdf(String line) {
        String text = line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7e]", "-");
        String content = "BT /F1 14 Tf 50 750 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
