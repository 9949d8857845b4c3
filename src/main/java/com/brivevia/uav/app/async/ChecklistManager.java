/*
 * Fetches a user's pre- and post-flight checklist forms from the server, caches them per user as
 * Gson JSON through AppData, and submits completed answers. preloadUserForms sends one getUserForm
 * call per FormsAPI.FormType and uses a FormPreloadStatus to report once the last type has
 * answered. getUserForm saves each downloaded form before handing it on, and when offline it falls
 * back to the saved copy. submitAnswerSession turns a FormAnswerSession into one flat JSON object
 * of field ids to strings, with form metadata, time, timezone offset, app version and location
 * added, and posts it.
 */
package com.brivevia.uav.app.async;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.text.format.DateFormat;
import android.util.Log;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.storage.AppData;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.helpers.TimeUtilsKt;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistManager {

    public static final String TAG = "ChecklistManager";

    /** The flight checklists PreFlightActivity and PostFlightActivity stand for. */
    public enum FormType {
        PreFlight,
        PostFlight
    }

    /**
     * The callback's onSuccess fires when the last type has reported success, failure or offline,
     * and carries a per-type status text; individual failures never reach onFailure and appear
     * only inside that text.
     */
    public static void preloadUserForms(
            final String userId,
            final APICallback<String> callback) {

        // The tracker is built with every type set to false before any request goes out, so the
        // first response cannot look like completion while other types are still missing from its
        // map.
        final FormPreloadStatus status = new FormPreloadStatus(Arrays.asList(FormsAPI.FormType.values()), callback);

        for(final FormsAPI.FormType t : FormsAPI.FormType.values()) {
            getUserForm(userId, t, new APICallback<Form>() {
                @Override
                public void onSuccess(Form object) {
                    // Each of the three outcomes marks this type as answered; only the status text
                    // differs.
                    status.gotResponseFor(t, "Loaded successfully.");
                }

                @Override
                public void onFailure(String message) {
                    status.gotResponseFor(t, message);
                }

                @Override
                public void onOffline() {
                    status.gotResponseFor(t, "No internet connection!");
                }
            });
        }
    }

    /**
     * Downloads the form for one type with a GET to that type's document URL. A parsed response is
     * cached and then passed to onSuccess, errors go straight to onFailure, and offline falls back
     * to the cache.
     */
    public static void getUserForm(
            final String userId,
            final FormsAPI.FormType type,
            final APICallback<Form> formCallback)
    {

        // Prepare callback
        IHttpRequestListener callback = new IHttpRequestListener() {

            @Override
            public void onSuccess(String strResponse) {
                Form ans = new Gson().fromJson(strResponse, Form.class);

                Log.d(TAG, "Called form API for type:" + type + " and saving it");
                // Saving comes before the callback, so code reacting to onSuccess already finds
                // this form in the cache.
                updateSavedUserForms(userId, type, ans);

                formCallback.onSuccess(ans);
            }

            @Override
            public void onError(String errorMessage) {
                formCallback.onFailure(errorMessage);
            }

            @Override
            public void onOffline() {
                // Offline, a saved form is returned through onSuccess, so the caller may get older
                // data instead of onOffline; onOffline is only reached when nothing was saved for
                // this type.
                Form cachedForm = getUserFormFromCache(userId, type);
                if(cachedForm == null) {
                    formCallback.onOffline();
                    return;
                }

                formCallback.onSuccess(cachedForm);

            }
        };

        // Send request
        HttpCenter httpCenter = new HttpCenter();
        httpCenter.sendGetRequest(
                type.getDocumentApiFullUrl(),
                callback,
                false,
                null,
                null
        );
    }

    /**
     * POSTFLIGHT reads the postflight slot and every other type reads preflight. Returns null when
     * nothing is saved for the user, and also when the slot for this type was never filled.
     */
    public static Form getUserFormFromCache(String userId, FormsAPI.FormType type) {
        ChecklistForms forms = getChecklistForms(userId);
        if(forms == null) return null;

        if(type == FormsAPI.FormType.POSTFLIGHT) return forms.postflight;
        return forms.preflight;
    }

    /**
     * Read-modify-write of the saved pair: loads the existing ChecklistForms or starts an empty
     * one, replaces only the slot for this type, and writes the whole pair back, so saving one
     * type keeps the other.
     */
    private static void updateSavedUserForms(String userId, FormsAPI.FormType type, Form form) {
        ChecklistForms forms = getChecklistForms(userId);
        if(forms == null) forms = new ChecklistForms();

        if(type == FormsAPI.FormType.POSTFLIGHT) forms.postflight = form;
        else forms.preflight = form;

        saveChecklistForms(userId, forms);
    }

    /**
     * Storage is keyed by both the user's email from UserManager and the user id, and the pair is
     * written as one JSON string.
     */
    private static void saveChecklistForms(String userId, ChecklistForms forms) {
        String userEmail = UserManager.getUserEntry(userId).getEmail();
        AppData.saveForUser(AppData.AppDataKey.CheckListForms, userEmail, userId,
                new Gson().toJson(forms, ChecklistForms.class));
    }

    private static ChecklistForms getChecklistForms(String userId) {
        String userEmail = UserManager.getUserEntry(userId).getEmail();
        String json = AppData.loadForUser(AppData.AppDataKey.CheckListForms, userEmail, userId);

        // Gson returns null for a null or empty string, which callers treat as no saved forms.
        return new Gson().fromJson(json, ChecklistForms.class);
    }

    /**
     * Gson writes and reads these private fields by their Java names, so renaming a field makes
     * previously saved JSON load with that slot empty.
     */
    public static class ChecklistForms {
        private Form postflight;
        private Form preflight;
    }

    /**
     * Tracks responses for a fixed set of types: gotResponse starts all false and flips to true
     * per type, formStatus keeps each type's latest message, and onFinish gets a summary whenever
     * every flag is true.
     */
    protected static class FormPreloadStatus {

        private Map<FormsAPI.FormType, Boolean> gotResponse;
        private Map<FormsAPI.FormType, String> formStatus;

        private APICallback<String> onFinish;

        public FormPreloadStatus(List<FormsAPI.FormType> formTypes, APICallback<String> onFinish) {
            gotResponse = new HashMap<>();
            formStatus = new HashMap<>();
            this.onFinish = onFinish;
            for(FormsAPI.FormType t : formTypes){
                gotResponse.put(t, false);
            }
        }

        /**
         * A second call for a type that already answered overwrites its message, and if all flags
         * are already true it fires onFinish again.
         */
        public void gotResponseFor(FormsAPI.FormType formType, String statusString) {
            gotResponse.put(formType, true);
            formStatus.put(formType, statusString);
            checkIfFinished();
        }

        /**
         * Checks to see whether each form has responded, and if so, calls onFinish
         */
        private void checkIfFinished(){
            // Starts at true and ANDs every flag, so a single false keeps it false.
            boolean allFinished = true;
            for(FormsAPI.FormType t : gotResponse.keySet()) {
                allFinished &= gotResponse.get(t);
            }

            if(allFinished)
            {
                // With a post-flight form offline, the summary contains a line such as
                // "\tPOSTFLIGHT:\tNo internet connection!" after the header.
                String msg = "Form preload finished. Specific form status:\n" +
                        getFormStatusString();
                onFinish.onSuccess(msg);
            }
        }

        /**
         * Iterates the keys of a HashMap, so line order in the summary is not the enum's
         * declaration order.
         */
        private String getFormStatusString(){
            StringBuilder sb = new StringBuilder();

            for(FormsAPI.FormType t: gotResponse.keySet()) {
                sb.append('\t');
                sb.append(t.name());
                sb.append(":\t");
                sb.append(formStatus.get(t));
                sb.append('\n');
            }
            return sb.toString();
        }
    }

    /**
     * Submits a FormAnswerSession to the FormSubmit endpoint.
     * @param sessionAnswers The user's answers on the form
     */
    public static void submitAnswerSession(
            Location submissionLoc,
            FormAnswerSession sessionAnswers,
            final APICallback<String> callback)
    {
        // The catch covers the JSONException that the compiler requires from this block; it is
        // reported through onFailure as a debug report instead of propagating to the caller.
        try {
            IHttpRequestListener listener = new IHttpRequestListener() {
                @Override
                public void onSuccess(String ans) {
                    callback.onSuccess(ans);
                }

                @Override
                public void onError(String errorMessage) {
                    callback.onFailure(errorMessage);
                }

                @Override
                public void onOffline() {
                    callback.onOffline();
                }
            };

            HttpCenter h = new HttpCenter();
            h.sendPostRequest(APIEndpoint.FormSubmit, sessionAnswers.serialize(submissionLoc), listener, true, null);
        } catch (JSONException ex) {
            callback.onFailure(Util.getDebugReport(TAG, ex));
        }
    }

    /**
     * Class which holds a set of user answers.
     */
    public static class FormAnswerSession
    {
        /**
         * The relevant fields and values for a user form.
         */
        private Form form;
        /**
         * May be null; serialize then sends only the metadata, time, app and location entries.
         */
        private List<FormFieldAnswer> answers;

        public FormAnswerSession(Form form, List<FormFieldAnswer> answers){
            this.form = form;
            this.answers = answers;
        }

        /**
         * Builds the payload in a fixed order: form metadata, then one entry per answer, then
         * time, app and location entries. JSONObject.put replaces an existing key, so a later
         * entry with the same id wins, e.g. two answers for field 7 leave only the second under
         * "form_field_7".
         */
        public String serialize(Location submissionLoc) {
            List<FormFieldAnswer> fields = new ArrayList<>();
            // form must be non-null, since its id and type are read unconditionally; ref_type is
            // always the constant "0".
            fields.add(new FormFieldAnswer("form_id", form.getId()));
            fields.add(new FormFieldAnswer("form_type", "" + form.getType()));
            fields.add(new FormFieldAnswer("ref_type", "0"));

            // Attach the associated mission id, if any
            if(form.getMissionId() != null && !form.getMissionId().isEmpty()) {
                // A null or empty mission id leaves the key out entirely rather than sending a
                // blank value.
                fields.add(new FormFieldAnswer("mission", form.getMissionId()));
            }

            if(answers != null) {
                for(FormFieldAnswer answer : answers){
                    // Answer ids get a prefix, so field 12 is sent under "form_field_12".
                    fields.add(
                            new FormFieldAnswer(
                                "form_field_" + answer.fieldId,
                                answer.answer
                            )
                    );
                }
            }

            // Whole seconds since the epoch; form_datetime is built from those seconds times 1000,
            // so both fields describe the same instant without milliseconds, e.g. 1700000000123 ms
            // gives 1700000000 and a datetime for 1700000000000 ms.
            long timestamp = System.currentTimeMillis() / 1000L;

            String timestampString = Long.toString(timestamp);
            fields.add(new FormFieldAnswer("form_timestamp", "" + timestampString));
            Date formDate = new Date(timestamp * 1000);
            // Android's DateFormat renders this in the device's default time zone with a 24-hour
            // clock; form_datetime_offset carries the zone offset in minutes alongside it.
            fields.add(new FormFieldAnswer("form_datetime", DateFormat.format("yyyy-MM-dd HH:mm:ss", formDate).toString()));

            // If computing the offset throws, it stays 0, so form_datetime_offset is sent in every
            // payload.
            int offset = 0;
            try {
                // Add the Timezone offset in minutes
                offset = TimeUtilsKt.getTimeZoneOffsetInMinutes();
            } catch (Exception e) {
                // silently eat calculation errors here, not much more we can do except send a fallback value
            }
            fields.add(new FormFieldAnswer("form_datetime_offset", "" + offset));

            fields.add(new FormFieldAnswer("appname", "airdata"));
            // The build-time version code is the fallback; the installed package's versionCode
            // replaces it when the PackageManager lookup succeeds, and any exception keeps the
            // fallback.
            int version = BuildConfig.APP_VERSION_CODE;
            try {
                PackageInfo pi = AppContext.get().getPackageManager().getPackageInfo(AppContext.get().getPackageName(), 0);
                version = pi.versionCode;
                Log.d("CHK", "Checklist - current versionCode version: " + version);
            } catch (Exception ex) {
                Log.d("CHK", "Checklist - current app_version (versionCode did not work) version: " + version);
            }
            fields.add(new FormFieldAnswer("appversion", "" + version));

            // add location, if we have it
            if(submissionLoc.getLatitude() != -1 && submissionLoc.getLongitude() != -1)
            {
                // Coordinates are sent only when neither equals -1; submissionLoc itself must be
                // non-null because it is read unconditionally.
                fields.add(new FormFieldAnswer("form_latitude", String.valueOf(submissionLoc.getLatitude())));
                fields.add(new FormFieldAnswer("form_longitude", String.valueOf(submissionLoc.getLongitude())));
            }

            JSONObject jsonObject = new JSONObject();
            for(FormFieldAnswer answer : fields){
                try {
                    // On Android's JSONObject a null answer removes the key instead of storing
                    // null, and a failed put is only logged, so that one field is dropped while
                    // the others are still sent.
                    jsonObject.put(answer.getFieldId(), answer.getAnswer());
                } catch (JSONException e) {
                    Log.e(TAG, "Error serializing field form answer - field id: " + answer.fieldId + " , answer " + answer.answer);
                }
            }

            return jsonObject.toString();
        }
    }

    /**
     * Class which holds a user's answer to a field on a form.
     */
    public static class FormFieldAnswer
    {
        public FormFieldAnswer(String fieldId, String answer ) {
            this.fieldId = fieldId;
            this.answer = answer;
        }

        public String getFieldId() {
            return fieldId;
        }

        public void setFieldId(String fieldId) {
            this.fieldId = fieldId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        private String fieldId;

        private String answer;
    }
}
