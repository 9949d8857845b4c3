/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Maps method + path patterns ("/api/missions/{hash}/start") to the
 * route handlers that each area's file (routes/*Routes.java) registers. A path that matches several
 * patterns goes to the one with the most literal segments.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Router {
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final boolean locked;
        final int literals;

        Route(String method, String pattern, Handler handler, boolean locked) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
            this.locked = locked;
            int n = 0;
            for (String s : segments) if (!s.startsWith("{")) n++;
            this.literals = n;
        }

        boolean matches(String[] path, Request req) {
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) return false;
            }
            if (req != null) {
                for (int i = 0; i < path.length; i++) {
                    if (segments[i].startsWith("{")) {
                        req.pathParams.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                    }
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Object lock;

    public Router(Object lock) {
        this.lock = lock;
    }

    public void get(String pattern, Handler h) { add("GET", pattern, h, true); }
    public void post(String pattern, Handler h) { add("POST", pattern, h, true); }
    public void put(String pattern, Handler h) { add("PUT", pattern, h, true); }
    public void delete(String pattern, Handler h) { add("DELETE", pattern, h, true); }

    /** For handlers that wait (long polls): they run without the store lock and take it themselves. */
    public void getUnlocked(String pattern, Handler h) { add("GET", pattern, h, false); }

    public void add(String method, String pattern, Handler h, boolean locked) {
        routes.add(new Route(method, pattern, h, locked));
    }

    static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    public Response dispatch(Request req) {
        String[] path = split(req.path);
        Route best = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            if (!r.matches(path, null)) continue;
            pathKnown = true;
            if (!r.method.equals(req.method) && !(req.method.equals("HEAD") && r.method.equals("GET"))) continue;
            if (best == null || r.literals > best.literals) best = r;
        }
        if (best == null) {
            return Response.error(pathKnown ? new HttpError(405, "Method not allowed")
                    : HttpError.notFound("Not found: " + req.path));
        }
        best.matches(path, req);
        try {
            if (!best.locked) return best.handler.handle(req);
            synchronized (lock) {
                return best.handler.handle(req);
            }
        } catch (HttpError e) {
            return Response.error(e);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new HttpError(500, "Server error: " + e));
        }
    }
}
