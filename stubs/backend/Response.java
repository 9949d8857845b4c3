/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. One HTTP answer: status, headers and body bytes.
 */
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Response {
    public int status;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
        if (contentType != null) headers.put("Content-Type", contentType);
    }

    public static Response json(JsonElement element) {
        return json(200, element);
    }

    public static Response json(int status, JsonElement element) {
        return new Response(status, "application/json; charset=utf-8",
                Json.GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String html) {
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Response bytes(int status, String contentType, byte[] body) {
        return new Response(status, contentType, body);
    }

    public static Response empty(int status) {
        return new Response(status, null, new byte[0]);
    }

    public static Response error(HttpError e) {
        return json(e.status, e.body);
    }

    public Response withStatus(int status) {
        this.status = status;
        return this;
    }

    /** Sets a header; several values of one header go in one string, separated by '\n'. */
    public Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
