/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. The data it holds: a copy of the seed file (stubs/backend/seed.json,
 * read from the class path as /backend/seed.json) that the routes read and change, plus what only
 * lives while it runs: sessions, the e-mails it "sent", stored uploads, and the plans and licences
 * that a test set through BackendStandIn's setters (nothing else sets those; everyone starts unpaid
 * and unlicensed). reset() goes back to the seed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Store {
    /** A signed-in client: the hash it sends, the account and the pilot profile it chose. */
    public static final class Session {
        public final String hash;
        public final String userId;
        public final String pilotId;

        Session(String hash, String userId, String pilotId) {
            this.hash = hash;
            this.userId = userId;
            this.pilotId = pilotId;
        }
    }

    /** Plan and licence state of one account. Only BackendStandIn's test setters change it. */
    public static final class Entitlements {
        public boolean enterprise = false;
        public boolean free = true;
        public boolean cal = false;
        public boolean streaming = false;
        public boolean streamingTrial = false;
        public boolean recording = false;
        public boolean streamInUseElsewhere = false;
    }

    public final Object lock = new Object();
    private final JsonObject seed;
    public JsonObject db;
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> outbox = new LinkedHashMap<>();
    public final Map<String, byte[]> blobs = new LinkedHashMap<>();
    public final Map<String, Entitlements> entitlements = new LinkedHashMap<>();
    /** Per-area state that isn't part of the seed (stream sessions, SDP sessions...), cleared by reset. */
    public final Map<String, Object> runtime = new LinkedHashMap<>();
    public long startedMs;
    private long counter;
    private final SecureRandom random = new SecureRandom();

    public Store() {
        this.seed = loadSeed();
        reset();
    }

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) {
                return Json.parse(new String(Request.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path file = Paths.get("stubs", "backend", "seed.json");
            return Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in: cannot read seed.json", e);
        }
    }

    public void reset() {
        synchronized (lock) {
            startedMs = System.currentTimeMillis();
            db = seed.deepCopy();
            materializeTimes(db, startedMs / 1000L);
            sessions.clear();
            outbox.clear();
            blobs.clear();
            entitlements.clear();
            runtime.clear();
            counter = 0;
        }
    }

    /**
     * Seed times are given relative to the start ("startTimeEpoch_from_now_s": 86400 means one day
     * after reset), so that upcoming, active and recent data stay so whenever it runs. Each such key
     * becomes the plain key with an epoch in seconds.
     */
    static void materializeTimes(JsonElement e, long nowSec) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) materializeTimes(c, nowSec);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(key);
                if (key.endsWith("_from_now_s") && v.isJsonPrimitive()) {
                    o.remove(key);
                    o.addProperty(key.substring(0, key.length() - "_from_now_s".length()), nowSec + v.getAsLong());
                } else {
                    materializeTimes(v, nowSec);
                }
            }
        }
    }

    // ---- tables ------------------------------------------------------------------------------

    public JsonArray table(String name) {
        JsonElement e = db.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            db.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public List<JsonObject> rows(String table) {
        return Json.objects(table(table));
    }

    public JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : rows(table)) if (value.equals(Json.str(o, key))) return o;
        return null;
    }

    public JsonObject section(String name) {
        JsonObject o = Json.objAt(db, name);
        if (o == null) {
            o = new JsonObject();
            db.add(name, o);
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    public <T> T state(String key, java.util.function.Supplier<T> init) {
        return (T) runtime.computeIfAbsent(key, k -> init.get());
    }

    // ---- ids and time ------------------------------------------------------------------------

    public synchronized String nextId(String prefix) {
        counter++;
        return prefix + (9000 + counter);
    }

    public String newHash() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String newDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public long nowMs() {
        return System.currentTimeMillis();
    }

    public long nowSec() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- users and sessions ------------------------------------------------------------------

    public JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : rows("users")) {
            if (email.trim().equalsIgnoreCase(Json.str(u, "email"))) return u;
        }
        return null;
    }

    public JsonObject userById(String id) {
        return find("users", "id", id);
    }

    public JsonObject userByUploadToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : rows("users")) {
            if (token.equalsIgnoreCase(Json.str(u, "upload_token"))) return u;
        }
        for (JsonObject p : rows("pilots")) {
            if (token.equalsIgnoreCase(Json.str(p, "upload_token"))) return userById(Json.str(p, "user"));
        }
        return null;
    }

    public Session openSession(JsonObject user, String pilotId) {
        String hash = newHash();
        Session s = new Session(hash, Json.str(user, "id"), pilotId);
        sessions.put(hash, s);
        return s;
    }

    public Session session(Request req) {
        String hash = req.userHash();
        return hash == null ? null : sessions.get(hash);
    }

    /** The signed-in session, or the 401 the app's clients recognise as an invalid session. */
    public Session requireSession(Request req) {
        Session s = session(req);
        if (s == null) throw new HttpError(401, "Invalid user session.");
        return s;
    }

    public JsonObject requireUser(Request req) {
        return userById(requireSession(req).userId);
    }

    public Entitlements entitlements(String userId) {
        return entitlements.computeIfAbsent(userId, k -> new Entitlements());
    }

    public String fullName(JsonObject user) {
        return (Json.str(user, "first_name", "") + " " + Json.str(user, "last_name", "")).trim();
    }

    /** The pilot profiles an account may sign in as (its own profile first). */
    public List<JsonObject> pilotsOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String id = Json.str(user, "id");
        for (JsonObject p : rows("pilots")) if (id.equals(Json.str(p, "user"))) out.add(p);
        return out;
    }

    /** Everyone in the same organisation as the user (the user included). */
    public List<JsonObject> orgMembers(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String org = Json.str(user, "org", "");
        for (JsonObject u : rows("users")) if (org.equals(Json.str(u, "org", ""))) out.add(u);
        return out;
    }

    // ---- e-mail ------------------------------------------------------------------------------

    /** Records an e-mail the real server would send; tests read it through BackendStandIn.outbox. */
    public JsonObject sendMail(String to, String subject, String body) {
        JsonObject mail = Json.obj("to", to, "subject", subject, "body", body, "sent", nowSec());
        outbox.computeIfAbsent(to.trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(mail);
        return mail;
    }
}
