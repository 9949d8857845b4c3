package backend.routes;
public final class StreamingRoutes { public static void register(backend.Router r, backend.Store s) {} }
