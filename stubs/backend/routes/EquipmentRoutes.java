/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Equipment (feature/equipment/api/EquipmentApiService):
 *   GET api/drones?sort=name|last_used|created&order=asc|desc&limit=N      {total, limit, offset, data: Drone[]}
 *   GET api/batteries?sort=name|last_used&order=asc|desc&limit=N           {total, limit, offset, data: Battery[]}
 * The signed-in account's equipment (core/common/models/Drone and Battery keys).
 */
package backend.routes;

import backend.HttpError;
import backend.Json;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class EquipmentRoutes {
    private EquipmentRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/drones", req -> list(store, req, "drones"));
        r.get("/api/batteries", req -> list(store, req, "batteries"));
    }

    private static Response list(Store store, Request req, String table) {
        Store.Session s = store.requireSession(req);
        String sort = req.param("sort", "name");
        String order = req.param("order", "asc");
        if (!order.equals("asc") && !order.equals("desc")) throw HttpError.badRequest("order must be asc or desc");
        int limit = FlightRoutes.limit(req, 100);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.rows(table)) if (s.userId.equals(Json.str(o, "owner"))) rows.add(o);
        Comparator<JsonObject> cmp;
        switch (sort) {
            case "last_used":
                cmp = Comparator.comparingLong(o -> Json.num(o, "lastUsedEpoch", 0));
                break;
            case "created":
                cmp = Comparator.comparingLong(o -> Json.num(o, "createdEpoch", 0));
                break;
            case "name":
                cmp = Comparator.comparing(o -> Json.str(o, "name", "").toLowerCase(Locale.ROOT));
                break;
            default:
                throw HttpError.badRequest("Unknown sort " + sort);
        }
        rows.sort(order.equals("desc") ? cmp.reversed() : cmp);
        JsonArray data = new JsonArray();
        for (JsonObject o : rows) {
            if (data.size() >= limit) break;
            JsonObject out = o.deepCopy();
            out.remove("owner");
            data.add(out);
        }
        return Response.json(Json.obj("total", rows.size(), "limit", limit, "offset", 0, "data", data));
    }
}
