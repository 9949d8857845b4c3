/*
 * Presents one checklist form as a column of input widgets, validates it, uploads attached photos
 * and signatures to pre-signed storage URLs, and then submits the answers with a device location.
 * setForm stores the form and clears the built flag, and onStart wires the submit button and
 * builds the widgets once. buildForm also links weighted-option widgets to a risk score view, and
 * links fields whose activation depends on another field. A submit click runs validation, then a
 * location lookup, then either local queuing when offline or a batch of upload tasks. Those tasks
 * report into shared counters, and proceedSubmit sends the answers once the last one finishes.
 * Field values are also parked in the app session on pause and restored on resume, so they survive
 * switching tabs.
 */
package com.brivevia.uav.app.activity.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.FormManagerActivity;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.ChecklistManager;
import com.brivevia.uav.app.async.FormsAPI;
import com.brivevia.uav.app.async.HttpUtil;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.Mission;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.media.MediaPicker;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.storage.IProvider;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.app.ui.factory.BasicWidget;
import com.brivevia.uav.app.ui.factory.IWidget;
import com.brivevia.uav.app.ui.factory.WidgetFactory;
import com.brivevia.uav.app.ui.factory.impl.PhotosWidget;
import com.brivevia.uav.app.ui.factory.impl.SignatureWidget;
import com.brivevia.uav.app.ui.factory.impl.WeightedOptionWidget;
import com.brivevia.uav.app.ui.widget.RiskAssessmentView;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.LocationExtensions;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.location.LocationUpdateCallback;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hilt injects logger and prefs, so they are not available before injection runs on attach. All
 * widget and upload state lives in instance fields and is reused for the whole life of the
 * fragment.
 */
@AndroidEntryPoint
public class FormEditFragment extends Hilt_FormEditFragment {

    public static final String TAG = "FormEditFragment";

    /**
     * Attempts are numbered 0, 1 and 2, so a signature gets at most three bootstrap-plus-upload
     * tries before it is counted as finished without success.
     */
    private static final int MAX_SIGNATURE_UPLOAD_RETRIES = 2;
    private ProgressDialog mProgressDialog;
    private View formSubmitButton;
    private LinearLayout mForm;
    private TextView mEmpty;
    private WidgetFactory mWidgetFactory;
    private RiskAssessmentView riskAssessmentView;
    private List<WeightedOptionWidget> weightedOptionWidgets;
    private Location mLocation;
    private Mission mission;
    /**
     * Set to true at the end of buildForm and reset by setForm. onStart checks it so that
     * returning to the fragment does not rebuild the widgets and wipe answers already entered.
     */
    private boolean formBuilt = false;

    private String formId;
    private Form form;
    private ValueCallback<Boolean> submitCallback;
    /**
     * Holds the widgets in the same order as the form's fields. It is null until buildForm runs,
     * and validation, serialization and session save/restore all iterate it.
     */
    private List<IWidget> formFields;
    /**
     * Snapshot of the answers taken right after the form is built. formHasNewData compares the
     * current answers against it to detect edits.
     */
    private List<ChecklistManager.FormFieldAnswer> initialFormState;

    // Upload session counters
    private int pendingUploads = 0;
    /**
     * Number of upload tasks in the current submit. It sizes the progress bar at 100 units per
     * task plus 100 for the final request.
     */
    private int totalUploadTasks = 0;
    /**
     * Capped at totalUploadTasks in onTaskFinished, so an extra finish report cannot push the bar
     * past the upload section.
     */
    private int completedUploads = 0;
    /**
     * Continuation run exactly once, by onTaskFinished, when pendingUploads reaches zero.
     */
    private java.lang.Runnable onAllUploadsDone;

    @Inject
    Logger logger;

    @Inject
    Prefs prefs;

    /**
     * Returns a fragment with no form. setForm must be called before onStart, or the empty-state
     * text is shown instead of widgets.
     */
    public static FormEditFragment newInstance() {
        return new FormEditFragment();
    }

    public void setForm(Form form) {
        this.form = form;
        this.formId = form.getId();
        // Because the flag is cleared, the next onStart builds widgets for the new form instead of
        // keeping the old ones.
        this.formBuilt = false; // De-build form, in case the selected form is replaced
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_edit, container, false);

        // Maps a view id to the string resource whose localized text it should show; here only the
        // empty-state label is localized.
        Map<Integer, Integer> keys = new HashMap<>();
        keys.put(R.id.tv_empty, R.string.app_form_edit_configure_first);

        ViewLocalizationHelper.localizeViews(view, getContext(), keys);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The progress dialog and widget factory are recreated on every onStart, so an earlier
        // dialog instance is replaced rather than reused.
        mProgressDialog = HttpUtil.createRoundedUploadProgressDialog(getContext(), LocalizationHelper.get(getContext(), R.string.app_checklist_uploading_media));
        mWidgetFactory = new WidgetFactory(getContext());
        mForm = getView().findViewById(R.id.layout_form);
        mEmpty = getView().findViewById(R.id.tv_empty);
        formSubmitButton = getView().findViewById(R.id.sendForm);
        // Re-enabled on each start because submitForm disables it, and some submit paths finish
        // the activity without enabling it again.
        formSubmitButton.setEnabled(true);
        formSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // isValidForm marks every invalid field before returning, and submission
                    // starts only when it passes. Any exception thrown while validating or
                    // starting the submit is logged here instead of crashing the click.
                    if (isValidForm()) {
                        hideKeyboard();

                        submitForm();
                    }
                } catch (Exception e) {
                    logger.debug("checklist", "Form Submit. Error: " + e.getMessage());
                }
            }
        });

        // With no form selected, nothing is built and only the empty-state message is shown.
        if (this.form == null) {
            mEmpty.setVisibility(View.VISIBLE);
            mProgressDialog.dismiss();
            return;
        }

        // Builds only once per selected form; see formBuilt.
        if (!formBuilt) {
            buildForm();
        }
    }

    private void hideKeyboard() {
        Util.hideKeyboard(getActivity(), getView());
    }

    public void buildForm() {
        // Clears views from any earlier build so that rebuilding for a replaced form does not
        // stack two sets of widgets.
        mForm.removeAllViews();
        weightedOptionWidgets = new ArrayList<>();

        // Guard against a missing field list
        try {
            // An empty field list shows the empty-state text and stops. If reading the list
            // throws, the error is only logged and the next block runs; that block logs its own
            // failure, and the form is still marked as built with the empty text hidden.
            if (form.getFormFields().isEmpty()) {
                mEmpty.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
                return;
            }
        } catch (Exception e) {
            Log.e("FormEditFragment", "Exception building form #145: " + e.getMessage());
        }

        try {
            // Instantiate form widgets
            List<Form.Field> fields = form.getFormFields();
            formFields = new ArrayList<>(fields.size());

            boolean showRiskAssessmentWidget = false;

            // Lookup by field id, so a field can find the field it refers to wherever that field
            // appears in the list. With duplicate ids, the last field wins.
            Map<String, Form.Field> fieldTypeMap = new HashMap<>();
            Map<String, BasicWidget> widgetMap = new HashMap<>();
            for (Form.Field field : fields) {
                fieldTypeMap.put(field.getId(), field);
            }

            for (int i = 0; i < fields.size(); i++) {
                Form.Field field = fields.get(i);
                // The factory chooses the widget class from the field's type. Each widget is
                // recorded by id for the dependency pass and added to formFields and the layout in
                // field order.
                BasicWidget widget = mWidgetFactory.buildWidget(logger, field);
                widgetMap.put(field.getId(), widget);

                formFields.add(widget);
                mForm.addView(widget.getWidgetView());

                // If photos widget - set up
                if (widget instanceof PhotosWidget) {
                    PhotosWidget photosWidgetLocal = (PhotosWidget) widget;
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        // Photo widgets need an activity-bound media picker to request images.
                        // When the fragment is detached the picker is not set.
                        photosWidgetLocal.setMediaRequester(MediaPicker.create(act));
                    }
                }

                if (widget instanceof SignatureWidget) {
                    SignatureWidget signatureWidget = (SignatureWidget) widget;
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        // Signature widgets get the hosting activity in the same way, and only
                        // when one is attached.
                        signatureWidget.setFragmentActivity(act);
                    }
                }

                // Add weighted option widgets to the list
                if ("weight_option".equals(field.getDetailedFieldType()) && widget instanceof WeightedOptionWidget) {
                    if (weightedOptionWidgets == null) {
                        weightedOptionWidgets = new ArrayList<>();
                    }
                    // Only fields whose detailed type is "weight_option" and that were built as
                    // WeightedOptionWidget take part in the risk score.
                    weightedOptionWidgets.add((WeightedOptionWidget) widget);
                    showRiskAssessmentWidget = true;
                }
            }

            // The risk view is added once, below all field widgets, and only when at least one
            // weighted widget exists.
            if (showRiskAssessmentWidget) {
                riskAssessmentView = new RiskAssessmentView(getContext());
                riskAssessmentView.setRanges(form.getRiskRanges());
                mForm.addView(riskAssessmentView);

                for (WeightedOptionWidget weightedWidget : weightedOptionWidgets) {

                    // Each change recomputes the score from all weighted widgets rather than from
                    // the changed field alone. A negative weight means no selection, and it sets
                    // the evaluation to -1. For example, weights 2 and 3 give 5, while 2 and -1
                    // give -1.
                    ValueCallback<Form.Field> onOptionChanged = new ValueCallback<Form.Field>() {
                        @Override
                        public void callback(Form.Field value) {
                            int weightSum = 0;
                            for (WeightedOptionWidget widget : weightedOptionWidgets) {
                                if (widget.getSelectedItemWeight() < 0) {
                                    riskAssessmentView.updateEvaluation(-1);
                                    return;
                                } else {
                                    weightSum += widget.getSelectedItemWeight();
                                }
                            }

                            riskAssessmentView.updateEvaluation(weightSum);
                        }
                    };
                    weightedWidget.setOptionChangeCallback(onOptionChanged);
                }
            }

            // Need to set active and inactive status for all fields. Needs to run after initiating the widgets
            for (Form.Field field : fields) {
                // A reference id that is null, empty or "0" means the field depends on nothing. A
                // reference to an id that is not in the form is skipped.
                if (field.getRefFieldId() != null && !field.getRefFieldId().isEmpty() && !field.getRefFieldId().equals("0")) {
                    Form.Field refField = fieldTypeMap.get(field.getRefFieldId());
                    if (refField == null) {
                        continue;
                    }

                    // Update referenced field widget
                    BasicWidget refFieldWidget = widgetMap.get(refField.getId());
                    if (refFieldWidget != null) {
                        // The dependent field's type property is used as the rule and is set on
                        // the referenced widget, the one whose value controls activation.
                        String rule = field.getFieldTypeProperty();
                        refFieldWidget.setActivationCondition(rule);
                    }

                    // Update this widget
                    BasicWidget fieldWidget = widgetMap.get(field.getId());
                    if (fieldWidget != null) {
                        // The dependent widget keeps a link to the widget it depends on. This pass
                        // runs after every widget exists, so forward references resolve.
                        fieldWidget.addDependentField(refFieldWidget);
                    }
                }
            }
        } catch (Exception e) {
            // A failure part way through leaves the widgets built so far in place, and the form is
            // still marked built below.
            logger.error("checklist", "Error building form", e);
        }

        mEmpty.setVisibility(View.GONE);
        mProgressDialog.dismiss();

        // Taken after all widgets and links exist, so this snapshot reflects the defaults and
        // becomes the baseline for change detection.
        this.initialFormState = serializeForm();
        this.formBuilt = true;
    }

    /**
     * Checks every active required widget without stopping at the first failure, so all missing
     * fields show an error at once. Inactive widgets, such as fields switched off by a dependency,
     * are ignored. Returns false when no widgets were built.
     */
    private boolean isValidForm() {
        if (formFields != null) {
            boolean formIsValid = true;
            String requiredMessage = LocalizationHelper.get(requireContext(), R.string.app_ui_field_required);
            for (IWidget widget : formFields) {
                if (widget != null && widget.isActive()) {
                    if (widget.isRequired() && !widget.isValid()) {
                        formIsValid = false;
                        widget.showError(requiredMessage);
                    }
                }
            }

            return formIsValid;
        }

        // We don't have the form
        return false;
    }

    /**
     * Produces one answer per widget in formFields order. For photo widgets the comma-separated
     * keys replace the plain value when present, and for signature widgets the stored object key
     * does. Calling it after uploads therefore picks up the keys those uploads set.
     */
    private List<ChecklistManager.FormFieldAnswer> serializeForm() {
        List<ChecklistManager.FormFieldAnswer> fieldAnswers = new ArrayList<>();
        if (formFields != null) {
            for (IWidget widget : formFields) {
                String finalValue = widget.getValue();

                if (widget instanceof PhotosWidget) {
                    PhotosWidget photosWidget = (PhotosWidget) widget;

                    // Prefer the S3 keys of attached photos over the plain widget value when present.
                    String keysCsv = photosWidget.getKeysCsv();
                    if (keysCsv != null && !keysCsv.isEmpty()) {
                        finalValue = keysCsv;
                    }
                } else if (widget instanceof SignatureWidget) {
                    SignatureWidget signatureWidget = (SignatureWidget) widget;

                    // Prefer the signature's S3 object key once available.
                    String s3Key = signatureWidget.getS3ObjectKey();
                    if (s3Key != null && !s3Key.isEmpty()) {
                        finalValue = s3Key;
                    }
                }

                fieldAnswers.add(new ChecklistManager.FormFieldAnswer(widget.getId(), finalValue));
            }
        }

        return fieldAnswers;
    }

    public void updateLocationIfNeeded(LocationUpdateCallback locationUpdateCallback) {
        // A one-element array lets the lambdas below assign the location while the variable stays
        // effectively final.
        Location[] location = new Location[]{prefs.getSavedDeviceLocation()};

        // Lookup order is: the location saved in prefs, then the activity view model's current
        // device location, then an asynchronous one-time request. Only the last path calls back
        // later rather than immediately.
        if (LocationExtensions.isValid(location[0])) {
            logger.debug("checklist", "Saved Location is valid. Proceeding with Location: " + location[0]);
            if (locationUpdateCallback != null) {
                locationUpdateCallback.onLocationUpdated(location[0]);
            }
        } else {
            logger.debug("checklist", "Saved Location is NOT valid, requesting one-time location update.");

            FragmentActivity activity = getActivity();
            if (activity instanceof FormManagerActivity) {
                FormManagerActivity formManagerActivity = (FormManagerActivity) activity;
                location[0] = formManagerActivity.locationViewModel.getDeviceLocation().getValue();
                if (LocationExtensions.isValid(location[0])) {
                    logger.debug("checklist", "Device Location is valid.");
                    locationUpdateCallback.onLocationUpdated(location[0]);
                } else {
                    // The callback runs whenever the one-time update arrives, so the submit flow
                    // continues asynchronously from here.
                    formManagerActivity.locationViewModel.requestOneTimeLocationUpdate(updatedLocation -> {
                        location[0] = updatedLocation;
                        logger.debug("checklist", "Location updated. New Saved Location: " + location[0]);

                        if (locationUpdateCallback != null) {
                            locationUpdateCallback.onLocationUpdated(updatedLocation);
                        }
                    });
                }
            } else {
                // Only FormManagerActivity exposes the location view model. On this path the
                // callback is not invoked.
                logger.error("checklist", "Activity is not an instance of FormManagerActivity. Cannot update location.");
            }
        }
    }

    private void submitForm() {
        // Disabled until the flow ends so repeated taps cannot start a second submission. Each
        // success, failure and queuing path enables it again.
        formSubmitButton.setEnabled(false);
        mProgressDialog.show();
        try {
            // Indeterminate until the number of upload tasks is known. Dialog calls are wrapped
            // because configuring it must not stop the submit.
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setTitle(LocalizationHelper.get(getContext(), R.string.app_checklist_uploading_media));
            mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_preparing_uploads));
            mProgressDialog.setProgress(0);
        } catch (Throwable ignored) {
        }

        if (this.mission != null) {
            // Copies the selected mission's hash into the form before either queuing or
            // submitting. The offline payload reads it back from the form first.
            this.form.setMissionId(this.mission.getHash());
        }

        // Get location first, then perform S3 uploads. Finally call API to submit the form.
        updateLocationIfNeeded(loc -> {
            logger.debug("checklist", "Form submit. Saved Location: " + loc);
            uploadPendingPhotosThenSubmit(loc);
        });
    }

    /**
     * Decides between offline queuing and online upload, then builds one task per photo or
     * signature that can be uploaded. Each task ends with exactly one onTaskFinished call, whether
     * it succeeds or fails, and proceedSubmit runs after the last one.
     */
    private void uploadPendingPhotosThenSubmit(Location legacyLocation) {
        // If offline, queue the form submission for later and exit here
        try {
            Context appCtx = requireContext().getApplicationContext();
            OnlineState net = NetworkUtil.getConnectivityStatus(appCtx);
            logger.debug("checklist", "uploadPendingPhotosThenSubmit: network=" + net);
            // Offline, nothing is uploaded. The whole submission is queued locally and the screen
            // finishes as if it had been sent, or stays open if queuing fails. If the network check itself throws, the error is
            // logged and the online upload path is taken.
            if (net != OnlineState.ONLINE) {
                logger.debug("checklist", "Offline detected. Queuing checklist submission with photos for later sync.");
                // The payload stores local media references instead of storage keys, because
                // nothing has been uploaded yet.
                boolean queued = enqueuePendingChecklistSubmission(legacyLocation);
                try {
                    mProgressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                // On a failed save the user stays on the form with the button enabled and the
                // answers intact.
                if (!queued) {
                    showError("Could not save the form for later sync.");
                    formSubmitButton.setEnabled(true);
                    return;
                }
                showMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_offline_saved));
                logger.debug("checklist", "Queued offline submission (photos + form).");
                if (getActivity() != null) {
                    // A queued submission is handled like a sent one: timestamps are recorded, the
                    // listener is told and the activity finishes.
                    FormEditFragment.this.handleFormSubmit();
                    formSubmitButton.setEnabled(true);
                }
                return;
            }
        } catch (Throwable netErr) {
            logger.debug("checklist", "Network check failed in uploadPendingPhotosThenSubmit: " + netErr.getMessage());
        }
        // Build list of pending uploads from PhotosWidget, which is not submitted yet
        if (formFields == null || getActivity() == null) {
            // Without widgets or an attached activity there is nothing to read media from, so the
            // answers are sent directly.
            proceedSubmit(legacyLocation);
            return;
        }
        List<java.lang.Runnable> tasks = new ArrayList<>();
        final List<PhotosWidget> widgetsToClearPending = new ArrayList<>();
        for (IWidget w : formFields) {
            if (w instanceof PhotosWidget) {
                PhotosWidget pw = (PhotosWidget) w;
                java.util.List<PhotosWidget.PickedMedia> medias = pw.getSelectedMedia();
                // The media list and the storage info list are paired by index. Entry i's "s3Url"
                // and "postParams" describe where media i is posted.
                java.util.List<Map<String, Object>> s3Info = pw.getSelectedMediaS3Info();
                logger.debug("checklist", "Preparing upload tasks for field=" + w.getId() + " mediaCount=" + medias.size() + " hasS3Info=" + (s3Info != null));
                for (int i = 0; i < medias.size(); i++) {
                    PhotosWidget.PickedMedia pm = medias.get(i);
                    Map<String, Object> meta = s3Info.get(i);
                    Object urlObj = meta.get("s3Url");
                    String uploadUrl = null;
                    if (urlObj instanceof String) {
                        uploadUrl = (String) urlObj;
                    }
                    Map<String, String> postParams = (Map<String, String>) meta.get("postParams");
                    logger.debug("checklist", "Task prepared idx=" + i + " uri=" + pm.uri() + " uploadUrl=" + uploadUrl + " postParamsKeys=" + (postParams != null ? postParams.keySet() : null));
                    // Only media with an upload URL, post parameters and a content URI become
                    // tasks. Other media are neither uploaded nor counted in the progress.
                    if (uploadUrl != null && postParams != null && pm.uri() != null) {
                        final String finalUploadUrl = uploadUrl;
                        final int idx = i;
                        tasks.add(() -> {
                            try {
                                // The file is read when the task runs, not when it is prepared,
                                // and the whole content is loaded into memory before posting.
                                InputStream is = requireActivity().getContentResolver().openInputStream(pm.uri());
                                if (is == null) {
                                    logger.debug("checklist", "Upload skipped: cannot open stream for " + pm.uri());
                                    onTaskFinished();
                                    return;
                                }
                                byte[] bytes = FormsAPI.readAllBytes(is);
                                String fileName = pm.displayName() != null ? pm.displayName() : "upload.jpg";
                                String mime = pm.mimeType() != null ? pm.mimeType() : "image/jpeg";
                                LinkedHashMap<String, String> fields = FormsAPI.buildS3PostFields(postParams, fileName);
                                // The stored result URL drops any query string while the post goes
                                // to the full URL; for example "a/b?x=1" is recorded as "a/b". A
                                // '?' at index 0 leaves the URL unchanged.
                                int q = finalUploadUrl.indexOf('?');
                                String finalUrl = q > 0 ? finalUploadUrl.substring(0, q) : finalUploadUrl;
                                FormsAPI.uploadMultipartToUrl(finalUploadUrl, fields, "file", fileName, mime, bytes,
                                        percent -> {
                                            pw.setUploadProgress(idx, percent);
                                        },
                                        (message, success) -> {
                                            // A failed upload records no result but still calls
                                            // onTaskFinished, so the form is submitted even when
                                            // some uploads fail.
                                            if (success != null && success) {
                                                pw.setUploadResult(idx, finalUrl);
                                            }
                                            logger.debug("checklist", "Upload finished ok=" + success + " name=" + pm.displayName() + " -> " + finalUrl);
                                            onTaskFinished();
                                        }, logger);
                            } catch (Exception readEx) {
                                logger.debug("checklist", "Upload failed reading file: " + readEx.getMessage());
                                onTaskFinished();
                            }
                        });
                        // The contains check keeps each widget in this list once, even when it has
                        // several media tasks.
                        if (!widgetsToClearPending.contains(pw)) {
                            widgetsToClearPending.add(pw);
                        }
                    }
                }
            }
        }

        for (IWidget w : formFields) {
            if (w instanceof SignatureWidget) {
                SignatureWidget signatureWidget = (SignatureWidget) w;
                // Unsigned signature fields, and those without PNG bytes, add no task and keep
                // their plain value.
                if (!signatureWidget.hasSigned()) {
                    continue;
                }
                byte[] png = signatureWidget.getSignaturePngBytes();
                if (png == null) {
                    continue;
                }

                // Each signature starts at attempt 0. attemptSignatureUpload reports completion
                // exactly once, after success or after its last retry.
                tasks.add(() -> attemptSignatureUpload(signatureWidget, png, 0));
            }
        }
        // The counters are reset on every submit, so an earlier attempt's numbers do not carry
        // over.
        totalUploadTasks = tasks.size();
        completedUploads = 0;
        if (totalUploadTasks > 0) {
            try {
                mProgressDialog.setIndeterminate(false);
                // One 100-unit step per task plus one for the final request; for example, 3 tasks
                // give a maximum of 400.
                mProgressDialog.setMax(totalUploadTasks * 100 + 100); // +1 step for final submit
                mProgressDialog.setProgress(0);
                mProgressDialog.setTitle(LocalizationHelper.get(getContext(), R.string.app_checklist_uploading_media));
                mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_uploading_progress, 0, totalUploadTasks, 0));
            } catch (Throwable ignored) {
            }
        }
        // With no tasks the dialog switches straight to the sending state, and the answers go out
        // with no upload wait.
        if (tasks.isEmpty()) {
            // No uploads; switch to final submission state
            try {
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(1);
                mProgressDialog.setProgress(0);
                mProgressDialog.setTitle(LocalizationHelper.get(getContext(), R.string.app_checklist_submitting_form));
                mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_sending_answers));
            } catch (Throwable ignored) {
            }
            proceedSubmit(legacyLocation);
            return;
        }
        // When all uploads finish, continue with form submission
        onAllUploadsDone = () -> proceedSubmit(legacyLocation);
        // Execute uploads
        pendingUploads = tasks.size();
        // pendingUploads is set before the first task runs, so a task that finishes synchronously
        // counts down from the full total and cannot trigger the submission early. The tasks start
        // one after another, and their uploads complete asynchronously.
        for (java.lang.Runnable r : tasks) {
            r.run();
        }
    }

    /**
     * Returns false when the submission could not be stored.
     */
    private boolean enqueuePendingChecklistSubmission(Location legacyLocation) {
        // Builds one JSON object holding the form id, mission id, location, plain answers and
        // local media references. The object is appended to the JSON array saved under
        // "forms_pending_submissions". Any exception, including a stored array that cannot be
        // parsed, is logged and returns false.
        try {
            org.json.JSONObject payload = new org.json.JSONObject();

            // Identify form + mission (best-effort)
            if (this.form != null) {
                payload.put("formId", this.form.getId());
            }
            try {
                String missionHash = null;
                // The mission id already on the form takes precedence, and the selected mission's
                // hash is the fallback. When neither exists, the key is left out.
                if (this.form != null) missionHash = this.form.getMissionId();
                if (missionHash == null && this.mission != null) missionHash = this.mission.getHash();
                if (missionHash != null) {
                    payload.put("missionId", missionHash);
                }
            } catch (Throwable ignored) {
            }

            // Location (legacy)
            org.json.JSONObject loc = new org.json.JSONObject();
            // An invalid or null location is stored as an empty object, so the "location" key is
            // always present.
            if (legacyLocation != null && LocationExtensions.isValid(legacyLocation)) {
                try { loc.put("lat", legacyLocation.getLatitude()); } catch (Throwable ignored) {}
                try { loc.put("lon", legacyLocation.getLongitude()); } catch (Throwable ignored) {}
            }
            payload.put("location", loc);

            // Field answers + pending photos
            org.json.JSONObject answers = new org.json.JSONObject();
            org.json.JSONObject photosByField = new org.json.JSONObject();

            if (formFields != null) {
                for (IWidget w : formFields) {
                    if (w == null) continue;
                    String fieldId = w.getId();

                    if (w instanceof PhotosWidget) {
                        PhotosWidget pw = (PhotosWidget) w;
                        // Each snapshot entry may carry "uri", "displayName" and "mime". Only the
                        // keys that are present are copied, and photo fields are recorded only
                        // under photosByField, not under answers.
                        List<Map<String, Object>> snaps = pw.getSelectedMediaOfflineSnapshot();

                        org.json.JSONArray arr = new org.json.JSONArray();
                        for (Map<String, Object> snap : snaps) {
                            org.json.JSONObject o = new org.json.JSONObject();
                            Object uri = snap.get("uri");
                            if (uri != null) o.put("uri", String.valueOf(uri));
                            Object dn = snap.get("displayName");
                            if (dn != null) o.put("displayName", String.valueOf(dn));
                            Object mime = snap.get("mime");
                            if (mime != null) o.put("mime", String.valueOf(mime));
                            arr.put(o);
                        }
                        photosByField.put(fieldId, arr);
                        continue;
                    }

                    if (w instanceof SignatureWidget) {
                        SignatureWidget sw = (SignatureWidget) w;
                        if (sw.hasSigned()) {
                            // The signature is written to a temporary file and referenced by its
                            // file URI with a fixed name and PNG type. If the file cannot be
                            // written, nothing is recorded for that field.
                            File tmp = sw.saveToTempFile();
                            if (tmp != null) {
                                org.json.JSONObject o = new org.json.JSONObject();
                                Uri uri = Uri.fromFile(tmp);
                                o.put("uri", uri.toString());
                                o.put("displayName", "signature.png");
                                o.put("mime", "image/png");
                                o.put("uploadType", "checklist_signature");

                                org.json.JSONArray arr = new org.json.JSONArray();
                                arr.put(o);
                                photosByField.put(fieldId, arr);
                            }
                        }
                        continue;
                    }

                    String val = w.getValue();
                    // A null value is stored as an empty string, so every plain field id appears
                    // in answers.
                    if (val == null) val = "";
                    answers.put(fieldId, val);
                }
            }

            payload.put("answers", answers);
            payload.put("photosByField", photosByField);

            // Persist to local storage
            IProvider provider = ProviderFactory.getProvider(requireContext().getApplicationContext(), ProviderKeys.Provider.AIRDATA);
            // Reads the existing queue, defaulting to an empty array, then appends this submission
            // and writes the whole array back.
            String existing = provider.read("forms_pending_submissions", "[]");
            org.json.JSONArray arr = new org.json.JSONArray(existing);
            arr.put(payload);
            provider.save("forms_pending_submissions", arr.toString());
            logger.debug("checklist", "Enqueued pending checklist submission. payload=" + payload);
            return true;
        } catch (Throwable t) {
            logger.debug("checklist", "enqueuePendingChecklistSubmission error: " + t.getMessage());
            return false;
        }
    }

    /**
     * Runs in two stages: a bootstrap request that returns an upload URL and post parameters, then
     * a multipart post of the PNG. A failure in either stage restarts from the bootstrap with
     * attempt + 1, up to MAX_SIGNATURE_UPLOAD_RETRIES.
     */
    private void attemptSignatureUpload(final SignatureWidget signatureWidget,
                                        final byte[] pngBytes,
                                        int attempt) {
        FormsAPI.requestChecklistPhotoUpload(logger, "checklist_signature", (resp, success) -> {
            if (success == null || !success || resp == null) {
                logger.debug("checklist", "Signature bootstrap failed for field=" + signatureWidget.getId() + " attempt=" + attempt);
                if (attempt < MAX_SIGNATURE_UPLOAD_RETRIES) {
                    attemptSignatureUpload(signatureWidget, pngBytes, attempt + 1);
                } else {
                    logger.debug("checklist", "Signature bootstrap exhausted retries for field=" + signatureWidget.getId());
                    onTaskFinished();
                }
                return;
            }

            LinkedHashMap<String, String> fields = FormsAPI.buildS3PostFields(resp.getPostParams(), "signature.png");
            // The object key is stored on the widget before the post so that serializeForm can
            // send it. It is cleared on each failed post, so a failed signature never reports a
            // key.
            String objectKey = fields.get("key");
            if (objectKey != null) {
                signatureWidget.setS3ObjectKey(objectKey);
            }

            // No progress callback is passed, so a signature moves the bar only when it finishes.
            FormsAPI.uploadMultipartToUrl(resp.getUploadUrl(), fields, "file", "signature.png", "image/png", pngBytes,null,
                    (message, ok) -> {
                        if (ok != null && ok) {
                            logger.debug("checklist", "Signature upload finished ok=" + ok + " key=" + objectKey + " attempt=" + attempt);
                            onTaskFinished();
                            return;
                        }

                        if (attempt < MAX_SIGNATURE_UPLOAD_RETRIES) {
                            logger.debug("checklist", "Signature S3 upload failed for field=" + signatureWidget.getId() + " attempt=" + attempt + ", retrying");
                            signatureWidget.setS3ObjectKey(null);
                            attemptSignatureUpload(signatureWidget, pngBytes, attempt + 1);
                        } else {
                            signatureWidget.setS3ObjectKey(null);
                            logger.debug("checklist", "Signature upload finished ok=" + ok + " key=" + objectKey + " attempt=" + attempt);
                            onTaskFinished();
                        }
                    }, logger);
        });
    }

    /**
     * Called once per task. Synchronized because upload callbacks may arrive from other threads.
     * With 2 tasks, the bar reads 100 of 300 after the first and 200 of 300 after the second, and
     * then the submission starts.
     */
    private synchronized void onTaskFinished() {
        // Update progress bar count
        if (totalUploadTasks > 0) {
            completedUploads = Math.min(totalUploadTasks, completedUploads + 1);
            // progress is out of 100 * total + finalization step
            mProgressDialog.setProgress(completedUploads * 100);
            mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_uploading_simple, completedUploads, totalUploadTasks));
        }
        // The pendingUploads > 0 check means any extra call after the count reaches zero neither
        // goes negative nor starts the submission a second time.
        if (pendingUploads > 0 && --pendingUploads == 0 && onAllUploadsDone != null) {
            try {
                // Switch to final submission progress (counts as last step)
                mProgressDialog.setTitle(LocalizationHelper.get(getContext(), R.string.app_checklist_submitting_form));
                mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_sending_answers));
                // Force bar to near complete state
                if (totalUploadTasks > 0) {
                    mProgressDialog.setProgress(totalUploadTasks * 100);
                }
            } catch (Throwable ignored) {
            }
            onAllUploadsDone.run();
        }
    }

    private void proceedSubmit(Location legacyLocation) {
        // Answers are serialized here, after the uploads, so that photo and signature keys set by
        // the upload callbacks are included.
        final ChecklistManager.FormAnswerSession formAnswerSession = new ChecklistManager.FormAnswerSession(form, serializeForm());

        // Ensure progress dialog ready for final submission (frequently it was already set in uploadPendingPhotosThenSubmit)
        try {
            // The dialog is recreated without a title if it does not exist, so the sending state
            // can always be shown.
            if (mProgressDialog == null) {
                mProgressDialog = HttpUtil.createRoundedUploadProgressDialog(getContext(), null);
            }
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setTitle(LocalizationHelper.get(getContext(), R.string.app_checklist_submitting));
            // One 100-unit step per upload plus one for the final submit
            if (totalUploadTasks > 0) {
                // With 2 tasks the bar is set to 200 of 300, leaving the last 100 units for this
                // request; with no tasks it goes from 0 of 100.
                mProgressDialog.setMax(totalUploadTasks * 100 + 100);
                mProgressDialog.setProgress(totalUploadTasks * 100);
            } else {
                mProgressDialog.setMax(100);
                mProgressDialog.setProgress(0);
            }
            mProgressDialog.setMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_sending_answers));
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Throwable ignored) {
        }

        // Success and offline both finish the screen through handleFormSubmit. Failure keeps the
        // form open with the button enabled so the user can try again.
        APICallback<String> callback = new APICallback<String>() {
            @Override
            public void onSuccess(String object) {
                // Show full completion for final state
                try {
                    if (totalUploadTasks > 0) {
                        mProgressDialog.setProgress(totalUploadTasks * 100 + 100);
                    } else {
                        mProgressDialog.setProgress(100);
                    }
                } catch (Throwable ignored) {
                }
                showMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_submitted_successfully));
                logger.debug("checklist", "Form submit. Success.");
                // A detached fragment stops after the toast attempt, since there is no activity to
                // finish.
                if (getActivity() == null) return;
                FormEditFragment.this.handleFormSubmit();
                try {
                    mProgressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                formSubmitButton.setEnabled(true);
            }

            @Override
            public void onFailure(String reason) {
                // Nothing is queued on this path; the entered answers stay in the widgets.
                showError("Network Error!");
                logger.debug("checklist", reason);
                // Close dialog to avoid leaks
                try {
                    if (totalUploadTasks > 0) {
                        mProgressDialog.setProgress(totalUploadTasks * 100 + 100);
                    } else {
                        mProgressDialog.setProgress(100);
                    }
                } catch (Throwable ignored) {
                }
                try {
                    mProgressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                formSubmitButton.setEnabled(true);
            }

            @Override
            public void onOffline() {
                showMessage(LocalizationHelper.get(getContext(), R.string.app_checklist_offline_sync_later));
                logger.debug("checklist", "Form submit. Offline.");
                if (getActivity() == null) return;
                FormEditFragment.this.handleFormSubmit();
                formSubmitButton.setEnabled(true);
            }
        };
        logger.debug("checklist", "Form submit. Data is valid, making request");
        // The location goes with the session; the callback above decides the outcome.
        ChecklistManager.submitAnswerSession(legacyLocation, formAnswerSession, callback);
    }

    /**
     * Records the submission time under the preference matching the form type. Unknown types, or
     * -1 when there is no form, record nothing. It then notifies the listener with true and
     * finishes the activity.
     */
    private void handleFormSubmit() {
        long submitTimestamp = System.currentTimeMillis();
        int formType = this.form != null ? this.form.getType() : -1;

        if (formType == FormsAPI.FormType.PREDEPLOYMENT.getId()) {
            prefs.getUserPrefs().setLastPredeploymentSubmitTimestamp(submitTimestamp);
        } else if (formType == FormsAPI.FormType.RISKASSESSMENT.getId()) {
            prefs.getUserPrefs().setLastRiskAssessmentSubmitTimestamp(submitTimestamp);
        } else if (formType == FormsAPI.FormType.PREFLIGHT.getId()) {
            prefs.getUserPrefs().setLastPreflightSubmitTimestamp(submitTimestamp);
        } else if (formType == FormsAPI.FormType.POSTFLIGHT.getId()) {
            prefs.getUserPrefs().setLastPostflightSubmitTimestamp(submitTimestamp);
        }

        logger.debug("checklist", "Form was sent - dismissing progress dialog");
        try {
            mProgressDialog.dismiss();
        } catch (Exception ignored) {
        }

        if (this.submitCallback != null) {
            this.submitCallback.callback(true);
        }

        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Shown only while the fragment has a view, because a Snackbar needs a view to attach to.
     */
    protected void showError(String errorMessage) {
        if (getView() != null) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG)
                    .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                    .show();
        }
    }

    /**
     * Skipped when detached, because the toast needs the activity as its context.
     */
    protected void showMessage(String message) {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * onPause and onResume use this visibility to decide whether to save and restore answers, so a
     * hidden tab neither saves nor loads.
     */
    public void hide() {
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    public void show() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public void setSubmitListener(ValueCallback<Boolean> submitListener) {
        this.submitCallback = submitListener;
    }

    /**
     * Both answer sets are serialized with the same location, so only differences in the answers
     * can make the result true.
     */
    public void formHasNewData(ValueCallback<Boolean> callback) {
        if (this.form == null) {
            callback.callback(false);
        }

        updateLocationIfNeeded(new LocationUpdateCallback() {
            @Override
            public void onLocationUpdated(Location location) {
                if (FormEditFragment.this.form == null)
                    return;

                // The current answers are compared with the snapshot taken in buildForm.
                ChecklistManager.FormAnswerSession currentAnswerSession = new ChecklistManager.FormAnswerSession(form, serializeForm());
                String currentAnswerSessionStr = currentAnswerSession.serialize(location);

                ChecklistManager.FormAnswerSession initialAnswerSession = new ChecklistManager.FormAnswerSession(form, initialFormState);
                String initialAnswerSessionStr = initialAnswerSession.serialize(location);

                callback.callback(!initialAnswerSessionStr.equals(currentAnswerSessionStr));
            }
        });
    }

    /*
     * ----------------------------
     * Save - restore forms between tabs - in session only, not into permanent memory
     * ----------------------------
     */
    public void saveFormToSession()
    {
        // Stores each widget's plain value by id as JSON, only for this app session. Photo and
        // signature storage keys are not part of getValue, so they are not saved here.
        logger.debug("checklist", "Saving form data to session");
        Map<String, String> fields = new HashMap<>();
        if (formFields == null)
        {
            return;
        }

        for (IWidget widget : formFields)
        {
            fields.put(widget.getId(), widget.getValue());
        }

        String jsonFormData = new Gson().toJson(fields);
        AppSession.saveFormData(jsonFormData);
    }

    public void loadFormFromSession()
    {
        // An empty saved string means there is nothing to restore.
        String jsonFormData = AppSession.getSavedFormData();
        if (jsonFormData.isEmpty())
        {
            Log.d(TAG, "No form data in session");
            return;
        }

        try
        {
            // Only widgets whose ids appear in the saved map are set; the others keep their
            // current values.
            Map<String, String> fields = new Gson().fromJson(jsonFormData, HashMap.class);
            for (IWidget widget : formFields)
            {
                String id = widget.getId();
                if (fields.containsKey(id))
                {
                    widget.setValue(fields.get(id));
                }
            }
        }
        catch (JsonSyntaxException ignored)
        {
            logger.error("checklist", "Problem while trying to load form data - saved form string:\n" + jsonFormData);
        }

        // Cleared after every load attempt, including a parse failure, so saved data is restored
        // at most once.
        AppSession.saveFormData("");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Only the visible form saves its answers; loadFormFromSession in onResume restores them
        // under the same condition.
        if (getView().getVisibility() == View.VISIBLE)
        {
            saveFormToSession();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getView().getVisibility() == View.VISIBLE)
        {
            loadFormFromSession();
        }
    }

    /**
     * The mission's hash is copied into the form's mission id when the form is submitted.
     */
    public void setMission(Mission mission) {
        this.mission = mission;
    }
}
