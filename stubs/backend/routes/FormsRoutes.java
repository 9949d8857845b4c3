/*
 * Part of the backend stand-in: a small replacement, written from the app's callers, for the app's
 * own server, which can't be had. Checklist forms, submissions and the checklist photo upload
 * (app/async/FormsAPI, ChecklistManager, navigation/Checklist*ProviderImpl, ChecklistSyncJob):
 *   GET  api/forms/{preflight|postflight|predeployment|riskassessment}   MultiForm {object, totalRecords, data: Form[]}
 *   GET  api/forms/submit/{type|form id|form hash|submission id}          one Form (a submission's Form carries its answers)
 *   POST api/forms/submit/     flat answers: form_id, form_type, ref_type, [mission], form_field_<id>..., form_timestamp, ...
 *   PUT  api/forms/submit/{submission id}   the same body, editing an earlier submission
 *   GET  api/upload?apiCallSource=mobile&uploadType=checklist_photo|checklist_signature
 *        -> {uploadUrl, maxImageWidth, maxImageHeight, jpegQuality, postParams{key, policy, signature, ...}}
 *   POST storage/uploads       the presigned multipart upload that answer describes ("file" part); 201 with the key
 *   GET  storage/{a}/{b}/{c}   an uploaded file
 * Form keys follow the mission checklist wire shape (core/common/models/MissionChecklist*): id, hash,
 * type, ref_type, name, is_default (0/1), fields[{id, name, field_type, detailed_field_type, description, required,
 * hidden, order, param, answer_type, answer_value, ref_field_id, field_type_property,
 * options[{value, display, is_default (true/false), weight, description}]}], risk_ranges[{label, style, low, high,
 * label_text}], mission_id.
 */
package backend.routes;

import backend.BackendStandIn;
import backend.HttpError;
import backend.Json;
import backend.Multipart;
import backend.Request;
import backend.Response;
import backend.Router;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FormsRoutes {
    static final String[] TYPE_NAMES = {"", "preflight", "postflight", "predeployment", "riskassessment"};
    private static final byte[] SIGNING_KEY = "backend-stand-in-upload-signing-key".getBytes(StandardCharsets.UTF_8);

    private FormsRoutes() {
    }

    public static void register(Router r, Store store) {
        r.get("/api/forms/{type}", req -> formList(store, req));
        r.get("/api/forms/submit/{hash}", req -> formByHash(store, req));
        r.post("/api/forms/submit", req -> submit(store, req, null));
        r.put("/api/forms/submit/{id}", req -> submit(store, req, req.pathParams.get("id")));
        r.get("/api/upload", req -> uploadBootstrap(store, req));
        r.post("/storage/uploads", req -> presignedUpload(store, req));
        r.get("/storage/{a}/{b}/{c}", req -> {
            String key = req.pathParams.get("a") + "/" + req.pathParams.get("b") + "/" + req.pathParams.get("c");
            byte[] data = store.blobs.get(key);
            if (data == null) throw HttpError.notFound("No such object: " + key);
            JsonObject meta = store.find("uploads", "key", key);
            return Response.bytes(200, Json.str(meta, "content_type", "application/octet-stream"), data);
        });
    }

    static int typeId(String name) {
        for (int i = 1; i < TYPE_NAMES.length; i++) if (TYPE_NAMES[i].equals(name)) return i;
        return -1;
    }

    /** The forms of the user's organisation. */
    static boolean visible(Store store, JsonObject form, JsonObject user) {
        return Json.str(form, "org", "").equals(Json.str(user, "org", ""));
    }

    /** A Form as the app reads it (internal keys left out). */
    static JsonObject formJson(JsonObject form) {
        JsonObject out = form.deepCopy();
        out.remove("org");
        out.remove("default");
        out.addProperty("is_default", Json.bool(form, "default") ? 1 : 0);
        // An option's is_default is a JSON boolean (the app's Form.Option reads it as one).
        for (JsonObject field : Json.objects(Json.arrAt(out, "fields"))) {
            for (JsonObject o : Json.objects(Json.arrAt(field, "options"))) o.addProperty("is_default", Json.bool(o, "is_default"));
        }
        return out;
    }

    private static Response formList(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        int type = typeId(req.pathParams.get("type"));
        if (type < 0) throw HttpError.notFound("Unknown form type " + req.pathParams.get("type"));
        JsonArray data = new JsonArray();
        for (JsonObject f : store.rows("forms")) {
            if (Json.num(f, "type", 0) == type && visible(store, f, user)) data.add(formJson(f));
        }
        return Response.json(Json.obj("object", "form", "totalRecords", data.size(), "data", data));
    }

    static JsonObject formByIdOrHash(Store store, String key) {
        JsonObject f = store.find("forms", "id", key);
        return f != null ? f : store.find("forms", "hash", key);
    }

    private static Response formByHash(Store store, Request req) {
        JsonObject user = store.requireUser(req);
        String key = req.pathParams.get("hash");
        int type = typeId(key);
        if (type > 0) {
            JsonObject fallback = null;
            for (JsonObject f : store.rows("forms")) {
                if (Json.num(f, "type", 0) != type || !visible(store, f, user)) continue;
                if (Json.bool(f, "default")) return Response.json(formJson(f));
                if (fallback == null) fallback = f;
            }
            if (fallback == null) throw HttpError.notFound("No " + key + " form for this account");
            return Response.json(formJson(fallback));
        }
        JsonObject form = formByIdOrHash(store, key);
        if (form != null && visible(store, form, user)) return Response.json(formJson(form));
        JsonObject sub = store.find("submissions", "id", key);
        if (sub != null && Json.str(user, "org", "").equals(Json.str(sub, "org"))) {
            JsonObject f = formByIdOrHash(store, Json.str(sub, "form_id"));
            JsonObject out = withAnswers(f, Json.objAt(sub, "answers"));
            if (Json.str(sub, "mission") != null) out.addProperty("mission_id", Json.str(sub, "mission"));
            out.addProperty("submissionId", Json.str(sub, "id"));
            return Response.json(out);
        }
        throw HttpError.notFound("No form " + key);
    }

    static JsonObject withAnswers(JsonObject form, JsonObject answers) {
        JsonObject out = formJson(form);
        for (JsonObject field : Json.objects(Json.arrAt(out, "fields"))) {
            String a = Json.str(answers, Json.str(field, "id"));
            if (a != null) field.addProperty("answer_value", a);
        }
        return out;
    }

    /** Sum of the chosen options' weights (risk assessments). */
    static long weightedTotal(JsonObject form, JsonObject answers) {
        long total = 0;
        for (JsonObject field : Json.objects(Json.arrAt(form, "fields"))) {
            String a = Json.str(answers, Json.str(field, "id"));
            if (a == null) continue;
            for (JsonObject o : Json.objects(Json.arrAt(field, "options"))) {
                for (String part : a.split(",")) if (part.trim().equals(Json.str(o, "value"))) total += Json.num(o, "weight", 0);
            }
        }
        return total;
    }

    private static Response submit(Store store, Request req, String submissionId) {
        Store.Session s = store.requireSession(req);
        JsonObject user = store.userById(s.userId);
        JsonObject body = req.json();
        JsonObject existing = null;
        if (submissionId != null) {
            existing = store.find("submissions", "id", submissionId);
            if (existing == null) throw HttpError.notFound("No submission " + submissionId);
            if (!s.userId.equals(Json.str(existing, "user"))) throw HttpError.forbidden("Only the pilot who submitted this checklist can edit it");
            JsonObject mission = MissionRoutes.mission(store, Json.str(existing, "mission"));
            if (mission != null && MissionRoutes.isFinished(mission)) {
                throw HttpError.conflict("The mission is finished; its checklists can no longer be edited");
            }
        }
        String formId = Json.str(body, "form_id", existing == null ? null : Json.str(existing, "form_id"));
        JsonObject form = formId == null ? null : formByIdOrHash(store, formId);
        if (form == null || !visible(store, form, user)) throw HttpError.badRequest("Unknown form_id " + formId);
        String missionHash = Json.str(body, "mission", existing == null ? null : Json.str(existing, "mission"));
        if (missionHash != null && !missionHash.isEmpty() && MissionRoutes.mission(store, missionHash) == null) {
            throw HttpError.badRequest("Unknown mission " + missionHash);
        }
        JsonObject answers = new JsonObject();
        for (String k : body.keySet()) {
            if (k.startsWith("form_field_")) answers.addProperty(k.substring("form_field_".length()), Json.str(body, k, ""));
        }
        for (JsonObject field : Json.objects(Json.arrAt(form, "fields"))) {
            boolean required = Json.bool(field, "required") && !Json.bool(field, "hidden")
                    && !"label".equals(Json.str(field, "field_type"));
            String a = Json.str(answers, Json.str(field, "id"));
            if (required && (a == null || a.trim().isEmpty())) {
                throw HttpError.badRequest("Missing answer for \"" + Json.str(field, "name") + "\"");
            }
        }
        long total = weightedTotal(form, answers);
        JsonObject sub = existing != null ? existing : Json.obj("id", store.nextId("sub"), "user", s.userId, "pilot", s.pilotId,
                "org", Json.str(user, "org"), "form_id", Json.str(form, "id"), "created", store.nowSec());
        sub.add("answers", answers);
        sub.addProperty("form_type", Json.str(body, "form_type", Json.str(form, "type")));
        if (missionHash != null && !missionHash.isEmpty()) sub.addProperty("mission", missionHash);
        sub.addProperty("timestamp", Json.num(body, "form_timestamp", store.nowSec()));
        sub.addProperty("datetime", Json.str(body, "form_datetime", ""));
        sub.addProperty("latitude", Json.str(body, "form_latitude", ""));
        sub.addProperty("longitude", Json.str(body, "form_longitude", ""));
        sub.addProperty("weighted_total", total);
        sub.addProperty("updated", store.nowSec());
        if (existing == null) store.table("submissions").add(sub);
        if (missionHash != null && !missionHash.isEmpty()) {
            MissionRoutes.addEvent(store, MissionRoutes.mission(store, missionHash),
                    (existing == null ? "Checklist completed: " : "Checklist edited: ") + Json.str(form, "name"), store.fullName(user));
        }
        return Response.json(Json.obj("result", true, "submissionId", Json.str(sub, "id"), "form_id", Json.str(form, "id"),
                "weightedAnswersTotal", total));
    }

    // ---- checklist photo upload ---------------------------------------------------------------

    private static String sign(String policy) throws Exception {
        // S3 signs a POST policy with a key derived from date, region and service, and its
        // x-amz-signature is lowercase hex; here one fixed key signs the policy directly and the
        // result is Base64, so only presignedUpload can verify it.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static Response uploadBootstrap(Store store, Request req) throws Exception {
        Store.Session s = store.requireSession(req);
        String type = req.param("uploadType", "checklist_photo");
        if (!type.equals("checklist_photo") && !type.equals("checklist_signature")) {
            throw HttpError.badRequest("Unknown uploadType " + type);
        }
        String prefix = "checklists/" + s.userId + "/" + UUID.randomUUID().toString().substring(0, 8) + "-";
        long expires = store.nowSec() + 3600;
        // Like an S3 POST policy this is Base64-encoded JSON, but S3 expects "expiration" as an
        // ISO 8601 time and the limits as a "conditions" array; here expiration is epoch seconds,
        // and user, uploadType, keyPrefix and maxBytes are plain top-level keys that
        // presignedUpload reads.
        String policy = Base64.getEncoder().encodeToString(Json.obj("expiration", expires, "user", s.userId,
                "uploadType", type, "keyPrefix", prefix, "maxBytes", 15 * 1024 * 1024).toString().getBytes(StandardCharsets.UTF_8));
        JsonObject params = Json.obj("key", prefix + "${filename}", "policy", policy, "x-amz-signature", sign(policy),
                "success_action_status", "201");
        return Response.json(Json.obj("uploadUrl", BackendStandIn.BASE_URL + "storage/uploads",
                "maxImageWidth", type.equals("checklist_signature") ? 800 : 1600,
                "maxImageHeight", type.equals("checklist_signature") ? 400 : 1600,
                "jpegQuality", 85, "postParams", params));
    }

    private static Response presignedUpload(Store store, Request req) throws Exception {
        String policy = req.formValue("policy");
        String signature = req.formValue("x-amz-signature");
        String key = req.formValue("key");
        if (policy == null || signature == null || key == null) return s3Error(400, "InvalidArgument", "key, policy and signature are required");
        if (!sign(policy).equals(signature)) return s3Error(403, "SignatureDoesNotMatch", "The signature does not match the policy");
        JsonObject p = Json.parse(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Json.num(p, "expiration", 0) < store.nowSec()) return s3Error(403, "AccessDenied", "Request has expired");
        // S3 replaces ${filename} in the key with the uploaded file's name, but here a key still
        // holding ${filename} is refused, so the client must put the name into the key itself
        // before posting.
        if (!key.startsWith(Json.str(p, "keyPrefix")) || key.contains("${filename}") || key.substring(Json.str(p, "keyPrefix").length()).contains("/")) {
            return s3Error(403, "AccessDenied", "Key is outside the allowed prefix");
        }
        Multipart.Part file = req.filePart("file");
        if (file == null) return s3Error(400, "InvalidArgument", "POST requires a file part named \"file\"");
        if (file.data.length > Json.num(p, "maxBytes", Long.MAX_VALUE)) return s3Error(400, "EntityTooLarge", "File too large");
        store.blobs.put(key, file.data);
        String etag = AppRoutes.sha1(file.data);
        store.table("uploads").add(Json.obj("key", key, "user", Json.str(p, "user"), "uploadType", Json.str(p, "uploadType"),
                "filename", file.filename, "content_type", file.contentType == null ? "application/octet-stream" : file.contentType,
                "size", file.data.length, "etag", etag, "created", store.nowSec()));
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PostResponse><Location>" + BackendStandIn.BASE_URL + "storage/" + key
                + "</Location><Bucket>uploads</Bucket><Key>" + key + "</Key><ETag>\"" + etag + "\"</ETag></PostResponse>";
        return Response.bytes(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8)).header("ETag", "\"" + etag + "\"");
    }

    private static Response s3Error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>";
        return Response.bytes(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case form type name for a type number (1..4). */
    static String typeName(long type) {
        return type >= 1 && type <= 4 ? TYPE_NAMES[(int) type] : "unknown";
    }

    static List<JsonObject> submissionsFor(Store store, String missionHash, String formId) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject sub : store.rows("submissions")) {
            if (missionHash.equals(Json.str(sub, "mission")) && formId.equals(Json.str(sub, "form_id"))) out.add(sub);
        }
        return out;
    }

    /** The mission's checklists by phase, with the latest submission's answers (MissionChecklists / MissionChecklistRef). */
    static JsonObject missionChecklists(Store store, JsonObject mission, String viewerId) {
        JsonObject phases = Json.objAt(mission, "checklists");
        JsonObject out = new JsonObject();
        for (String phase : new String[]{"predeployment", "riskassessment", "postmission"}) {
            JsonArray refs = new JsonArray();
            for (String formId : Json.strings(Json.arrAt(phases, phase))) {
                JsonObject form = formByIdOrHash(store, formId);
                if (form == null) continue;
                List<JsonObject> subs = submissionsFor(store, Json.str(mission, "hash"), Json.str(form, "id"));
                JsonObject last = subs.isEmpty() ? null : subs.get(subs.size() - 1);
                JsonObject ref = last == null ? formJson(form) : withAnswers(form, Json.objAt(last, "answers"));
                ref.addProperty("ref_type", "3");
                ref.addProperty("form_hash", Json.str(form, "hash"));
                ref.addProperty("status", last == null ? "pending" : "completed");
                if (last != null) {
                    JsonObject by = store.userById(Json.str(last, "user"));
                    ref.add("completedBy", Json.obj("first_name", Json.str(by, "first_name"), "last_name", Json.str(by, "last_name"),
                            "email", Json.str(by, "email")));
                    ref.addProperty("completedAtEpoch", String.valueOf(Json.num(last, "updated", 0)));
                    ref.addProperty("weightedAnswersTotal", String.valueOf(Json.num(last, "weighted_total", 0)));
                    ref.addProperty("submissionId", Json.str(last, "id"));
                    boolean editable = Json.str(last, "user", "").equals(viewerId) && !MissionRoutes.isFinished(mission);
                    ref.addProperty("editable", editable);
                    if (!editable) {
                        ref.addProperty("editable_reason", MissionRoutes.isFinished(mission)
                                ? "The mission is finished." : "Only the pilot who completed it can edit this checklist.");
                    }
                }
                refs.add(ref);
            }
            out.add(phase, refs);
        }
        return out;
    }
}
