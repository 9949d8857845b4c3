package backend.routes;
public final class WebRtcRoutes { public static void register(backend.Router r, backend.Store s) {} }
