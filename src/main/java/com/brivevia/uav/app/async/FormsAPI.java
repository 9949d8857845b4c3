/*
 * Handles checklist forms and checklist photos against the server. Form lists for each FormType
 * are fetched by updateForms, stored per user in AppData as JSON, and read back by getForms and
 * loadFormById without any network access. parseFormsString accepts three JSON shapes and returns
 * a MultiForm in every branch, both for server responses and for cached text. Photo uploads take
 * two steps: requestChecklistPhotoUpload asks the server for upload details, and
 * uploadMultipartToUrl posts the bytes as multipart/form-data on a background thread. Most
 * callbacks carry a Boolean flag next to the result, and in the API-call paths it turns false when
 * the failure message is exactly "401: Invalid user session.".
 */
package com.brivevia.uav.app.async;

import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.beans.response.ChecklistPhotoUploadResponse;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.MultiForm;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.storage.AppData.AppDataKey;
import com.brivevia.uav.core.common.RequiredCallbackWithStatus;
import com.brivevia.uav.core.common.extensions.LocationExtensionsKt;
import com.brivevia.uav.core.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.threeten.bp.LocalDateTime;

public class FormsAPI extends BasicAPI {

    private static final String TAG = "FormsAPI";

    /**
     * One shared instance serves the photo-upload and form-fetch calls, which pass full URLs.
     * updateForms builds its own instance for its path and parameters.
     */
    private static final FormsAPI _instance = new FormsAPI();

    /**
     * Shared by the parsing paths; saveForms builds its own Gson instead.
     */
    private static final Gson GSON = new Gson();

    public static final boolean detailedDebug = false;

    /**
     * A random UUID is appended for each upload, so the boundary is unlikely to occur inside the
     * file bytes.
     */
    private static final String MULTIPART_BOUNDARY_PREFIX = "----AirdataBoundary";
    /**
     * Sets both the read buffer size in readAllBytes and the upload chunk size, so it also sets
     * how often upload progress is reported.
     */
    private static final int DEFAULT_UPLOAD_CHUNK_BYTES = 16 * 1024;

    /**
     * Returns an ordered map with "key" first and any "file" entry dropped. A "${filename}"
     * placeholder in key is filled in, so "uploads/${filename}" with "a.jpg" becomes
     * "uploads/a.jpg". Null or empty input gives an empty map, and an empty key is left out.
     * Unlike the filtering inside uploadMultipartToUrl, null values for other fields are kept.
     */
    public static LinkedHashMap<String, String> buildS3PostFields(
            @Nullable Map<String, String> s3PostFields,
            @Nullable String filename
    ) {
        LinkedHashMap<String, String> out = new LinkedHashMap<>();

        if (s3PostFields == null || s3PostFields.isEmpty()) return out;

        String keyVal = s3PostFields.get("key");
        if (keyVal != null && filename != null && keyVal.contains("${filename}")) {
            keyVal = keyVal.replace("${filename}", filename);
        }

        if (keyVal != null && !keyVal.isEmpty()) {
            out.put("key", keyVal);
        }

        for (Map.Entry<String, String> e : s3PostFields.entrySet()) {
            String k = e.getKey();
            if ("key".equals(k) || "file".equals(k)) continue;
            out.put(k, e.getValue());
        }

        return out;
    }

    // Reads the stream to its end and closes it
    public static byte[] readAllBytes(InputStream is) throws IOException {
        // Taking the caller's stream into the try-with-resources closes it together with the
        // buffer, even when a read throws.
        try (InputStream input = is; ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buf = new byte[DEFAULT_UPLOAD_CHUNK_BYTES];
            int n;
            while ((n = input.read(buf)) != -1) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }

    /**
     * The network work runs on AsyncTask's thread pool, and progress and the final callback arrive
     * through onProgressUpdate and onPostExecute. The callback gets the response body and true for
     * a 2xx reply, and null and false for any other status or any exception.
     */
    public static void uploadMultipartToUrl(
            final String fullUrl,
            final Map<String, String> formFields, // "key" and other fields; any "file" entry is skipped
            final String fileFieldName,
            final String filename,                // e.g. "abc.jpg"
            final String mimeType,                // e.g. "image/jpeg"
            final byte[] fileBytes,
            @Nullable final ProgressListener progress,
            final RequiredCallbackWithStatus<String, Boolean> callback,
            @Nullable Logger logger
    ) {
        // Manual multipart/form-data writer (binary-safe)
        new AsyncTask<Void, Integer, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                HttpURLConnection conn = null;
                DataOutputStream out = null;
                // A new boundary is made per call, and each part and the closing marker must use
                // this same value.
                String boundary = MULTIPART_BOUNDARY_PREFIX + UUID.randomUUID().toString();
                try {
                    URL url = new URL(fullUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

                    // "key" goes first; a caller-supplied "file" field is never passed along
                    LinkedHashMap<String, String> safe = new LinkedHashMap<>();
                    if (formFields != null && !formFields.isEmpty()) {
                        String key = formFields.get("key");
                        if (key != null && !key.isEmpty()) safe.put("key", key);

                        for (Map.Entry<String, String> e : formFields.entrySet()) {
                            String k = e.getKey();
                            if ("key".equals(k)) continue;
                            if ("file".equals(k)) continue; // never duplicate file field
                            String v = e.getValue();
                            // Null field values are dropped here, so they never become empty
                            // parts.
                            if (v == null) continue;
                            safe.put(k, v);
                        }
                    }

                    out = new DataOutputStream(conn.getOutputStream());

                    // 1) Write all non-file fields first (including key)
                    for (Map.Entry<String, String> e : safe.entrySet()) {
                        String name = e.getKey();
                        String val = e.getValue();

                        // Each text part is written as a boundary line, its disposition header, a
                        // blank line, the value and a CRLF; the value is written as UTF-8 bytes,
                        // while writeBytes only keeps the low byte of each char and suits ASCII
                        // header text.
                        out.writeBytes("--" + boundary + "\r\n");
                        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
                        out.writeBytes("\r\n");

                        // Explicit UTF-8 bytes
                        byte[] valBytes = (val == null) ? new byte[0] : val.getBytes(StandardCharsets.UTF_8);
                        out.write(valBytes);

                        out.writeBytes("\r\n");
                    }

                    // 2) Write the file field LAST
                    if (fileBytes != null && fileBytes.length > 0) {
                        // Missing names or types fall back to "upload.jpg" and "image/jpeg";
                        // fileFieldName has no fallback and is written as given.
                        String fname = (filename == null || filename.isEmpty()) ? "upload.jpg" : filename;
                        String mime = (mimeType == null || mimeType.isEmpty()) ? "image/jpeg" : mimeType;

                        out.writeBytes("--" + boundary + "\r\n");
                        out.writeBytes("Content-Disposition: form-data; name=\"" + fileFieldName + "\"; filename=\"" + fname + "\"\r\n");
                        out.writeBytes("Content-Type: " + mime + "\r\n");
                        out.writeBytes("\r\n");

                        int total = fileBytes.length;
                        int written = 0;
                        while (written < total) {
                            int chunk = Math.min(DEFAULT_UPLOAD_CHUNK_BYTES, total - written);
                            out.write(fileBytes, written, chunk);
                            written += chunk;
                            // Progress is cumulative and rounded down: for 40000 bytes the chunks
                            // are 16384, 16384 and 7232, giving 40, 81 and 100 percent.
                            int pct = (int) Math.floor((written * 100.0) / Math.max(total, 1));
                            publishProgress(Math.min(100, Math.max(0, pct)));
                        }

                        out.writeBytes("\r\n");
                    } else {
                        // With no file bytes the body holds only text fields, and progress jumps
                        // straight to 100.
                        publishProgress(100);
                    }

                    // Close multipart
                    out.writeBytes("--" + boundary + "--\r\n");
                    out.flush();

                    // Reading the response code completes the request. Non-2xx bodies come from
                    // the error stream, and lines are joined with no separator.
                    int code = conn.getResponseCode();
                    InputStream is = (code >= 200 && code < 300) ? new BufferedInputStream(conn.getInputStream()) : conn.getErrorStream();

                    BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) sb.append(line);
                    br.close();

                    if (code >= 200 && code < 300) {
                        return sb.toString();
                    } else {
                        // The exception is returned rather than thrown, so onPostExecute can tell
                        // it apart from a body string by its type.
                        return new IOException("HTTP " + code + ": " + sb);
                    }
                } catch (Exception e) {
                    return e;
                } finally {
                    // Runs on success and failure alike, so the stream is closed and the
                    // connection released after every attempt.
                    try {
                        if (out != null) out.close();
                    } catch (Exception ignore) {}
                    if (conn != null) conn.disconnect();
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if (progress != null && values != null && values.length > 0) progress.onProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Object result) {
                // Without a callback the result is simply discarded.
                if (callback == null) return;

                if (result instanceof String) {
                    callback.callback((String) result, true);
                } else if (result instanceof Exception) {
                    // The exception, including any HTTP status and error body, is not passed on;
                    // every non-String result reports null and false.
                    callback.callback(null, false);
                } else {
                    callback.callback(null, false);
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the upload URL with apiCallSource=mobile and uploadType, which falls back to
     * "checklist_photo" when null. A reply starting with "[" is read as an array and only its
     * first element is used; otherwise it is read as a single object. A parse error is logged and
     * still ends in (null, true), as does going offline.
     */
    public static void requestChecklistPhotoUpload(final Logger logger, final String uploadType, final RequiredCallbackWithStatus<ChecklistPhotoUploadResponse, Boolean> callback) {
        String fullUrl = Uri.parse(APIEndpoint.Upload.toString())
                .buildUpon()
                .appendQueryParameter("apiCallSource", "mobile")
                .appendQueryParameter("uploadType", uploadType == null ? "checklist_photo" : uploadType)
                .build()
                .toString();

        _instance.performApiCall(new APICallback<String>() {
            @Override
            public void onFailure(String errorMessage) {
                if (logger != null) {
                    logger.error("checklist", "Checklist photo upload request failed: " + errorMessage);
                } else {
                    Log.e(TAG, "Checklist photo upload request failed: " + errorMessage);
                }

                if (callback != null) callback.callback(null, !errorMessage.equals("401: Invalid user session."));
            }

            @Override
            public void onSuccess(String response) {
                ChecklistPhotoUploadResponse out = null;
                try {
                    String safeResponse = response == null ? "" : response.trim();

                    if (safeResponse.startsWith("[")) {
                        ChecklistPhotoUploadResponse[] arr =
                                GSON.fromJson(safeResponse, ChecklistPhotoUploadResponse[].class);
                        out = arr != null && arr.length > 0 ? arr[0] : null;
                    } else {
                        out = GSON.fromJson(response, ChecklistPhotoUploadResponse.class);
                    }
                } catch (JsonSyntaxException e) {
                    if (logger != null) {
                        logger.error("checklist", "Checklist photo upload parse failed", e);
                    } else {
                        Log.e(TAG, "Checklist photo upload parse failed", e);
                    }
                }

                if (callback != null) callback.callback(out, true);
            }

            @Override
            public void onOffline() {
                Log.d(TAG, "Checklist photo upload request offline");
                if (callback != null) callback.callback(null, true);
            }
        }, true, fullUrl);
    }

    /**
     * Shortcut for the default "checklist_photo" upload type.
     */
    public static void requestChecklistPhotoUpload(final Logger logger, final RequiredCallbackWithStatus<ChecklistPhotoUploadResponse, Boolean> callback) {
        requestChecklistPhotoUpload(logger, "checklist_photo", callback);
    }

    /**
     * The hash is appended directly to the FormSubmit endpoint string with no separator added.
     * Unlike the photo request, a body that fails to parse reports (null, false).
     */
    public static void fetchFormByHash(String formHash, final RequiredCallbackWithStatus<Form, Boolean> callback) {
        String fullUrl = APIEndpoint.FormSubmit.toString() + formHash;
        _instance.performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Form f = null;
                try {
                    f = GSON.fromJson(response, Form.class);
                    if (callback != null) callback.callback(f, true);
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "fetchFormByHash parse failed", e);
                    if (callback != null) callback.callback(null, false);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.e(TAG, "fetchFormByHash failed: " + errorMessage);
                if (callback != null) callback.callback(null, !errorMessage.equals("401: Invalid user session."));
            }

            @Override
            public void onOffline() {
                Log.d(TAG, "fetchFormByHash offline");
                if (callback != null) callback.callback(null, true);
            }
        }, true, fullUrl);
    }

    /**
     * A fresh instance holds this call's path and parameters, while parsing and saving go through
     * the shared instance. The device position is sent only when isValid accepts it, written with
     * String.valueOf rather than a fixed number of decimals. If encoding the app version throws,
     * appVer is simply left out.
     */
    public static void updateForms(@Nullable Location savedDeviceLocation, FormType formType, final RequiredCallbackWithStatus<Boolean, Boolean> onUpdate) {

        FormsAPI formsAPI = new FormsAPI();

        formsAPI.setApiPath(formType.listApiPath);

        Log.d(TAG, "Updating " + formType.name() + " forms");

        if(savedDeviceLocation != null && LocationExtensionsKt.isValid(savedDeviceLocation)) {
            formsAPI.addApiParam("m_latitude", String.valueOf(savedDeviceLocation.getLatitude()));
            formsAPI.addApiParam("m_longitude", String.valueOf(savedDeviceLocation.getLongitude()));
        }

        try {
            formsAPI.addApiParam("appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE),"utf-8"));
        } catch (Exception err) {
            // Trying to encode the app version shouldn't result in an error
        }

        formsAPI.addApiParam("photos_supported", "1");

        formsAPI.performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String response) {

                // parseFormsString returns a MultiForm in every branch, so setting updateTime
                // cannot hit null. An unparsable reply is stored as an empty MultiForm, replacing
                // the previous cache for this type.
                MultiForm forms = _instance.parseFormsString(response);

                forms.updateTime = LocalDateTime.now();

                _instance.saveForms(forms, formType);

                Log.d(TAG, "Form update successful.");

                if (onUpdate != null) {
                    onUpdate.callback(true, true);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.d(TAG, "Form update Failed. Message: " + errorMessage);
                if (onUpdate != null) onUpdate.callback(false, !errorMessage.equals("401: Invalid user session."));
            }

            @Override
            public void onOffline() {
                if (onUpdate != null) onUpdate.callback(false, true);
            }
        }, true);
    }

    /**
     * Reads only the per-user cache; it never contacts the server.
     */
    public static MultiForm getForms(FormType formType) {
        return _instance.loadForms(formType);
    }

    /**
     * Linear search over the cached forms; a null id, an empty cache or no matching id gives null,
     * and null entries in the array are skipped.
     */
    public static Form loadFormById(String id, FormType formType) {

        // load all forms
        MultiForm multiform = FormsAPI.getForms(formType);

        // sanity checks
        if (multiform == null || multiform.forms == null || id == null) return null;

        // walk through array
        for (Form form : multiform.forms) {
            if (form != null && id.equals(form.getId()))
                return form;
        }

        // didn't find
        return null;
    }

    /**
     * The cache key comes from the FormType, so each checklist type has its own stored entry;
     * blank or missing text yields an empty MultiForm.
     */
    private MultiForm loadForms(FormType formType) {
        AppDataKey datakey = formType.datakey;

        // load cached form
        String formsString = AppData.loadForUser(datakey);

        // return cached form if we have one
        if (formsString != null && !formsString.trim().isEmpty()) {
            Log.d(TAG, "FormsAPI loadForms() formType:" + formType + " key:" + datakey);

            return parseFormsString(formsString);
        }

        Log.d(TAG, "FormsAPI loadForms(): no cached forms for " + formType);
        return new MultiForm();
    }

    /**
     * Same result as parseFormsString for blank input, with its own log line before delegating.
     */
    private MultiForm loadSavedForms(String formsString) {
        if (formsString == null || formsString.trim().isEmpty()) {
            Log.d(TAG, "loadSavedForms(): empty string; returning empty MultiForm");
            return new MultiForm();
        }
        return parseFormsString(formsString);
    }

    /**
     * Parses a MultiForm JSON wrapper, a plain Form[] JSON array or a single Form object from the server/cache.
     * Always returns a non-null MultiForm.
     */
    private MultiForm parseFormsString(String formsString) {
        if (formsString == null || formsString.trim().isEmpty()) {
            Log.d(TAG, "parseFormsString(): empty payload");
            return new MultiForm();
        }

        // 1) Try wrapper first
        try {
            // An object that lacks a forms array parses here but falls through; a top-level JSON
            // array fails here and is tried next.
            MultiForm multiForm = GSON.fromJson(formsString, MultiForm.class);
            // A wrapper whose forms array is missing falls through to the other shapes.
            if (multiForm != null && multiForm.forms != null) {
                return multiForm;
            }
        } catch (JsonSyntaxException ignored) { /* try array */ }

        // 2) Try array
        try {
            // A bare array such as [{...},{...}] is wrapped as-is into a new MultiForm.
            Form[] arr = GSON.fromJson(formsString, Form[].class);
            if (arr != null) {
                MultiForm wrap = new MultiForm();
                wrap.forms = arr;
                return wrap;
            }
        } catch (JsonSyntaxException ignored) { /* not an array either */ }

        // 3) Try single Form object as a last resort
        try {
            // A lone object is only accepted when it has an id; otherwise the method ends with an
            // empty MultiForm.
            Form single = GSON.fromJson(formsString, Form.class);
            if (single != null && single.getId() != null) {
                MultiForm wrap = new MultiForm();
                wrap.forms = new Form[]{single};
                Log.d(TAG, "parseFormsString(): legacy single form detected and wrapped.");
                return wrap;
            }
        } catch (JsonSyntaxException e) {
            Log.d(TAG, "parseFormsString(): parsing failed for all known shapes.", e);
        }

        Log.d(TAG, "parseFormsString(): no forms parsed; returning empty MultiForm.");
        return new MultiForm();
    }

    /**
     * The whole MultiForm is stored, including updateTime, under the same per-user key that
     * loadForms reads.
     */
    private void saveForms(MultiForm forms, FormType formType) {
        Gson gson = new Gson();
        String savedForms = gson.toJson(forms);
        AppData.saveForUser(formType.datakey, savedForms);
    }

    /**
     * Each type pairs a numeric id with its cache key and two paths: listApiPath goes after the
     * Forms base, and docApiPath goes after the FormSubmit base.
     */
    public enum FormType {
        PREFLIGHT(1, AppDataKey.PreflightChecklistCache, "/preflight", "preflight"),
        POSTFLIGHT(2, AppDataKey.PostflightChecklistCache, "/postflight", "postflight"),
        PREDEPLOYMENT(3, AppDataKey.PredeploymentChecklistCache, "/predeployment", "predeployment"),
        RISKASSESSMENT(4, AppDataKey.RiskAssessmentChecklistCache, "/riskassessment", "riskassessment");

        final int id;
        final AppDataKey datakey;
        final String listApiPath;
        final String docApiPath;

        FormType(int id, AppDataKey datakey, String listApiPath, String docApiPath) {
            this.id = id;
            this.datakey = datakey;
            this.listApiPath = listApiPath;
            this.docApiPath = docApiPath;

        }

        /**
         * Linear match on the numeric id; an id with no type, such as 5, returns null.
         */
        public static FormType getTypeById(int id) {
            for (FormType type : FormType.values()) {
                if (type.getId() == id) return type;
            }
            return null;
        }

        public int getId() {
            return id;
        }

        public AppDataKey getDatakey() {
            return this.datakey;
        }

        public String getListApiPath() {
            return listApiPath;
        }

        public String getDocApiPath() {
            return docApiPath;
        }

        /**
         * For PREFLIGHT this gives the Forms endpoint followed by "/preflight".
         */
        public String getListApiFullUrl() {
            return APIEndpoint.Forms.toString() + getListApiPath();
        }

        public String getDocumentApiFullUrl() {
            return APIEndpoint.FormSubmit.toString() + getDocApiPath();
        }
    }

    /**
     * Base for instances that set a path with setApiPath, as updateForms does; the shared instance
     * calls pass full URLs instead.
     */
    @Override
    protected String getApiBase() {
        return APIEndpoint.Forms.toString();
    }

    /**
     * Receives whole percentages from 0 to 100, delivered through AsyncTask's onProgressUpdate on
     * the main thread.
     */
    public interface ProgressListener {
        void onProgress(int percent);
    }
}
