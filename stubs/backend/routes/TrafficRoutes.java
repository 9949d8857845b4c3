package backend.routes;
public final class TrafficRoutes { public static void register(backend.Router r, backend.Store s) {} }
