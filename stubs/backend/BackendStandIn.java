/*
 * The backend stand-in: a small working replacement, written from the app's callers, for the app's
 * own server, which can't be had. It listens on http://127.0.0.1:18080/ (the address that
 * src/main/res/values/backend.xml gives api_home, app_home and tracks_home), serves only what the
 * app's clients call, and computes every answer from the request and the data it holds (seed.json
 * beside this file, then whatever the calls change, in memory).
 *
 * Plans and licences stay in force: every account starts unpaid and unlicensed (free plan, no
 * enterprise, no CAL, no streaming or recording licence, no trial). Only a test's own call to one of
 * the setters below changes that; no seed entry, setting or start option does.
 *
 * Use: BackendStandIn.start() in a test (idempotent), reset() between tests, stop() at the end; or run
 * it on its own: java -cp <classes and deps> backend.BackendStandIn
 */
package backend;

import backend.routes.AirspaceRoutes;
import backend.routes.AppRoutes;
import backend.routes.EquipmentRoutes;
import backend.routes.FlightRoutes;
import backend.routes.FormsRoutes;
import backend.routes.LoginRoutes;
import backend.routes.ManualFlightRoutes;
import backend.routes.MissionPlanRoutes;
import backend.routes.MissionRoutes;
import backend.routes.StreamingRoutes;
import backend.routes.TrafficRoutes;
import backend.routes.UploadRoutes;
import backend.routes.WebPagesRoutes;
import backend.routes.WebRtcRoutes;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class BackendStandIn {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";

    private static final Logger LOG = Logger.getLogger("BackendStandIn");
    private static Store store;
    private static Router router;
    private static HttpServer server;
    private static ExecutorService executor;

    private BackendStandIn() {
    }

    /** Starts serving on 127.0.0.1:18080. Does nothing when already started here; when another process serves the port, logs it and returns. */
    public static synchronized void start() {
        if (server != null) return;
        ensureStore();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(HOST, PORT), 64);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", BackendStandIn::serve);
            s.start();
            server = s;
            LOG.info("backend stand-in serving " + BASE_URL);
        } catch (BindException e) {
            LOG.warning("backend stand-in: port " + PORT + " is already served by another process ("
                    + (portAnswers() ? "it answers" : "it does not answer") + "); not starting a second one");
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: cannot start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Back to the seed data: sessions, changes, uploads, sent e-mails and plan/licence settings are dropped. */
    public static synchronized void reset() {
        ensureStore();
        store.reset();
    }

    public static boolean isRunning() {
        return server != null;
    }

    private static synchronized void ensureStore() {
        if (store == null) {
            store = new Store();
            router = new Router(store.lock);
            LoginRoutes.register(router, store);
            AppRoutes.register(router, store);
            WebPagesRoutes.register(router, store);
            FormsRoutes.register(router, store);
            UploadRoutes.register(router, store);
            FlightRoutes.register(router, store);
            ManualFlightRoutes.register(router, store);
            MissionRoutes.register(router, store);
            MissionPlanRoutes.register(router, store);
            EquipmentRoutes.register(router, store);
            AirspaceRoutes.register(router, store);
            StreamingRoutes.register(router, store);
            WebRtcRoutes.register(router, store);
            TrafficRoutes.register(router, store);
        }
    }

    private static boolean portAnswers() {
        try (Socket socket = new Socket(HOST, PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        Response response;
        try {
            byte[] body = Request.readAll(ex.getRequestBody());
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            response = router.dispatch(req);
        } catch (Exception e) {
            response = Response.error(new HttpError(500, "Server error: " + e));
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            for (String value : h.getValue().split("\n")) ex.getResponseHeaders().add(h.getKey(), value);
        }
        boolean noBody = response.status == 204 || response.status == 304
                || ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(response.status, noBody ? -1 : response.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(response.body);
            }
        }
        ex.close();
    }

    // ---- test-only settings: the only way to change a plan or licence -------------------------

    private static Store.Entitlements entitlementsOf(String email) {
        ensureStore();
        JsonObject user = store.userByEmail(email);
        if (user == null) throw new IllegalArgumentException("no such user: " + email);
        return store.entitlements(Json.str(user, "id"));
    }

    /** Sets the account's plan: enterprise ("hd360ent" plans) and/or free. Every account starts free, not enterprise. */
    public static void setUserPlan(String email, boolean enterprise, boolean free) {
        synchronized (lock()) {
            Store.Entitlements e = entitlementsOf(email);
            e.enterprise = enterprise;
            e.free = free;
        }
    }

    /** Premium/CAL (LAANC further coordination) for the account. Starts off. */
    public static void setCalAvailable(String email, boolean available) {
        synchronized (lock()) {
            entitlementsOf(email).cal = available;
        }
    }

    /** The live streaming licence. Starts off. */
    public static void setStreamingLicence(String email, boolean licensed) {
        synchronized (lock()) {
            entitlementsOf(email).streaming = licensed;
        }
    }

    /** A live streaming trial (streams allowed, with the trial message). Starts off. */
    public static void setStreamingTrial(String email, boolean inTrial) {
        synchronized (lock()) {
            entitlementsOf(email).streamingTrial = inTrial;
        }
    }

    /** The cloud recording licence. Starts off. */
    public static void setRecordingLicence(String email, boolean licensed) {
        synchronized (lock()) {
            entitlementsOf(email).recording = licensed;
        }
    }

    /** Marks the account's stream as live on another device (the in-use lockout). Starts off. */
    public static void setStreamInUseElsewhere(String email, boolean inUse) {
        synchronized (lock()) {
            entitlementsOf(email).streamInUseElsewhere = inUse;
        }
    }

    // ---- test-only helpers -------------------------------------------------------------------

    /** Opens a session for the account (its first pilot profile) and returns the user hash, as a log-in would. */
    public static String createSession(String email) {
        synchronized (lock()) {
            JsonObject user = store.userByEmail(email);
            if (user == null) throw new IllegalArgumentException("no such user: " + email);
            List<JsonObject> pilots = store.pilotsOf(user);
            return store.openSession(user, pilots.isEmpty() ? null : Json.str(pilots.get(0), "id")).hash;
        }
    }

    /** The e-mails the stand-in "sent" to the address (2FA codes, password resets, shares...), oldest first, as JSON text. */
    public static List<String> outbox(String email) {
        synchronized (lock()) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : store.outbox.getOrDefault(email.trim().toLowerCase(Locale.ROOT), new ArrayList<>())) {
                out.add(m.toString());
            }
            return out;
        }
    }

    /** The newest code sent to the address (2FA log-in or phone check), or null. */
    public static String lastCodeSentTo(String email) {
        synchronized (lock()) {
            List<JsonObject> mails = store.outbox.getOrDefault(email.trim().toLowerCase(Locale.ROOT), new ArrayList<>());
            for (int i = mails.size() - 1; i >= 0; i--) {
                String code = Json.str(mails.get(i), "code");
                if (code != null) return code;
            }
            return null;
        }
    }

    /** Makes the version check report a newer app version (for the update job). The seed reports the app's own. */
    public static void setLatestAppVersion(int versionCode) {
        synchronized (lock()) {
            store.section("app").addProperty("version_code", versionCode);
        }
    }

    /**
     * Holds the seed aircraft [hex] still at the point (ground and vertical speed 0). The seed's traffic flies from the
     * reset on, and crosses a zoomed-in view in seconds; a held one stays in a test's view.
     */
    public static void holdAircraftAt(String hex, double lat, double lon) {
        synchronized (lock()) {
            for (JsonObject a : Json.objects(Json.arrAt(store.section("traffic"), "aircraft"))) {
                if (!hex.equals(Json.str(a, "hex"))) continue;
                a.addProperty("lat", lat);
                a.addProperty("lon", lon);
                a.addProperty("gs_kt", 0);
                a.addProperty("vrate_fpm", 0);
            }
        }
    }

    /** The bytes of a stored upload (flight log, checklist photo), by its storage key, or null. */
    public static byte[] upload(String key) {
        synchronized (lock()) {
            return store.blobs.get(key);
        }
    }

    private static Object lock() {
        ensureStore();
        return store.lock;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) System.exit(1);
        System.out.println("backend stand-in listening on " + BASE_URL + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }
}
