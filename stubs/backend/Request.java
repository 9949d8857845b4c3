/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. One incoming request, read the way the app's clients write it:
 * query strings that some clients join with '&' straight after the path ("alerts/recent&limit=15"),
 * HTTP Basic auth with the user hash as the user name and an empty password, the cookies
 * airdata_user_v1 (user hash, sent by the traffic client and the web views) and airdata_language,
 * and JSON, url-encoded or multipart bodies.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Request {
    public final String method;
    /** The path before any query, without a trailing slash (except for "/"). */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> cookies = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final byte[] body;
    /** The request's own URL as the client sent it (path and query). */
    public final String rawTarget;

    private JsonObject jsonBody;
    private Map<String, String> form;
    private List<Multipart.Part> parts;

    public Request(String method, String rawPath, String rawQuery, Map<String, List<String>> headerMap, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.body = body == null ? new byte[0] : body;
        this.rawTarget = rawPath + (rawQuery == null ? "" : "?" + rawQuery);
        String p = rawPath == null ? "/" : rawPath;
        String extraQuery = null;
        int amp = p.indexOf('&');
        if (amp >= 0) {
            extraQuery = p.substring(amp + 1);
            p = p.substring(0, amp);
        }
        p = decodePath(p).replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        this.path = p;
        if (extraQuery != null) parseQuery(extraQuery, query);
        if (rawQuery != null) parseQuery(rawQuery, query);
        for (Map.Entry<String, List<String>> h : headerMap.entrySet()) {
            if (h.getKey() == null || h.getValue().isEmpty()) continue;
            headers.put(h.getKey().toLowerCase(Locale.ROOT), String.join(", ", h.getValue()));
            if (h.getKey().equalsIgnoreCase("Cookie")) {
                for (String line : h.getValue()) {
                    for (String c : line.split(";")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    /** Splits "a=1&b=2" (also "a=1?b=2", which some clients produce) into decoded pairs. */
    static void parseQuery(String raw, Map<String, String> into) {
        for (String pair : raw.split("[&?]")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(decode(k), decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Paths keep '+' as it is; only %-escapes are decoded. */
    static String decodePath(String s) {
        return decode(s.replace("+", "%2B"));
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String param(String name) {
        String v = pathParams.get(name);
        if (v != null) return v;
        v = query.get(name);
        if (v != null) return v;
        return formValue(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON object body; an empty object for an empty body, a 400 for anything that isn't one. */
    public JsonObject json() {
        if (jsonBody == null) {
            String text = bodyText().trim();
            if (text.isEmpty() || text.equals("null")) {
                jsonBody = new JsonObject();
            } else {
                try {
                    JsonElement e = Json.parse(text);
                    if (!e.isJsonObject()) throw HttpError.badRequest("Request body must be a JSON object");
                    jsonBody = e.getAsJsonObject();
                } catch (HttpError e) {
                    throw e;
                } catch (Exception e) {
                    throw HttpError.badRequest("Malformed JSON body");
                }
            }
        }
        return jsonBody;
    }

    public String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
    }

    public List<Multipart.Part> parts() {
        if (parts == null) parts = Multipart.parse(header("Content-Type"), body);
        return parts;
    }

    /** A url-encoded or multipart form field. */
    public String formValue(String name) {
        if (form == null) {
            form = new LinkedHashMap<>();
            String ct = contentType();
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(bodyText(), form);
            } else if (ct.startsWith("multipart/form-data")) {
                for (Multipart.Part p : parts()) {
                    if (p.filename == null) form.put(p.name, p.text());
                }
            }
        }
        return form.get(name);
    }

    public Multipart.Part filePart(String name) {
        for (Multipart.Part p : parts()) if (p.filename != null && (name == null || name.equals(p.name))) return p;
        return null;
    }

    /** The user hash the client sent: the Basic auth user name, else the airdata_user_v1 cookie. */
    public String userHash() {
        String auth = header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String decoded = new String(Base64.getMimeDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                String user = (colon >= 0 ? decoded.substring(0, colon) : decoded).trim();
                if (!user.isEmpty()) return user;
            } catch (IllegalArgumentException ignored) {
                // not Base64: no hash
            }
        }
        String cookie = cookies.get("airdata_user_v1");
        return cookie == null || cookie.isEmpty() ? null : cookie;
    }

    /** The language the client asked for (cookie airdata_language, or the airdata_language query parameter). */
    public String language() {
        String lang = query.get("airdata_language");
        if (lang == null) lang = cookies.get("airdata_language");
        return lang == null || lang.isEmpty() ? "en" : lang;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
