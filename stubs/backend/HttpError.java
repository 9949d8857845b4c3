/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. An HttpError thrown by a route becomes an error answer in the
 * shape the app's parsers read: {"error": "..."} with the given status (see Response.error).
 */
package backend;

import com.google.gson.JsonObject;

public class HttpError extends RuntimeException {
    public final int status;
    public final JsonObject body;

    public HttpError(int status, String message) {
        super(message);
        this.status = status;
        this.body = new JsonObject();
        body.addProperty("error", message);
    }

    /** An error answer with extra fields beside "error" (for example "error_id" or "message"). */
    public HttpError(int status, JsonObject body) {
        super(body.has("error") ? body.get("error").getAsString() : String.valueOf(status));
        this.status = status;
        this.body = body;
    }

    public static HttpError badRequest(String message) { return new HttpError(400, message); }
    public static HttpError forbidden(String message) { return new HttpError(403, message); }
    public static HttpError notFound(String message) { return new HttpError(404, message); }
    public static HttpError conflict(String message) { return new HttpError(409, message); }
}
