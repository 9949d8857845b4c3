/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Equipment (feature/equipment/api/EquipmentApiService):
 *   GET api/drones?sort=name|last_used|created&order=asc|desc&limit=N      {total, limit, offset, data: Drone[]}
 *   GET api/batteries?sort=name|last_used&order=asc|desc&limit=N           {total, limit, offset, data: Battery[]}
 *   GET/POST equipment/{drone|battery}/{id}                                  the item's Manage page (menuUrl)
 * The signed-in account's equipment (core/common/models/Drone and Battery keys). The store keeps
 * "operational" as 1/0; the app reads "Yes"/"No" (feature/equipment/models/EquipmentFilter).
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
        r.get("/equipment/{kind}/{id}", req -> manage(store, req));
        r.post("/equipment/{kind}/{id}", req -> manage(store, req));
    }

    /** The Manage page: the item's status and notes; a POST saves them (the app reloads the lists on return). */
    private static Response manage(Store store, Request req) {
        String kind = req.pathParams.get("kind");
        if (!kind.equals("drone") && !kind.equals("battery")) throw HttpError.notFound("No such page");
        JsonObject item = store.find(kind.equals("drone") ? "drones" : "batteries", "id", req.pathParams.get("id"));
        Store.Session s = store.session(req);
        if (s == null) return WebPagesRoutes.page("Sign in", "<p>Please sign in to manage your equipment.</p>").withStatus(401);
        if (item == null || !s.userId.equals(Json.str(item, "owner"))) throw HttpError.notFound("No such equipment");
        String saved = "";
        if (req.method.equals("POST")) {
            item.addProperty("operational", req.param("operational", "").isEmpty() ? "0" : "1");
            if (kind.equals("drone")) item.addProperty("airworthiness", req.param("airworthiness", Json.str(item, "airworthiness")));
            item.addProperty("notes", req.param("notes", ""));
            saved = "<p id=\"saved\">Saved.</p>";
        }
        StringBuilder form = new StringBuilder(saved).append("<form method=\"post\">");
        if (kind.equals("drone")) {
            form.append("<label>Airworthiness <select name=\"airworthiness\">");
            for (String a : new String[]{"Airworthy", "Needs maintenance", "Grounded"}) {
                form.append("<option").append(a.equals(Json.str(item, "airworthiness")) ? " selected" : "").append(">").append(a).append("</option>");
            }
            form.append("</select></label><br>");
        }
        form.append("<label><input type=\"checkbox\" name=\"operational\" value=\"1\"").append(Json.bool(item, "operational") ? " checked" : "")
                .append("> Operational</label><br><label>Notes<br><textarea name=\"notes\">").append(WebPagesRoutes.esc(Json.str(item, "notes", "")))
                .append("</textarea></label><br><button type=\"submit\">Save</button></form>");
        return WebPagesRoutes.page(Json.str(item, "name"), form.toString());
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
            out.addProperty("operational", Json.bool(o, "operational") ? "Yes" : "No");
            data.add(out);
        }
        return Response.json(Json.obj("total", rows.size(), "limit", limit, "offset", 0, "data", data));
    }
}
