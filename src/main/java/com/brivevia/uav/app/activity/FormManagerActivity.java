/*
 * Drives a multi-step checklist picker: the user chooses a form reference, then a form, then a
 * mission for risk-assessment and pre-deployment types, and finally edits the form in an embedded
 * FormEditFragment. onStart loads forms and recent missions in parallel, and the forms callback
 * starts the selection through startSelectionProcess. Every screen change goes through setStage,
 * which shows one pane and rebuilds the breadcrumb title. Back presses and breadcrumb taps use the
 * shared stage and auto-select flags to choose where to return. A form-hash intent extra skips
 * selection and opens one fetched form directly. Postflight runs try to reopen the reference and
 * form that the last preflight submission recorded.
 */
package com.brivevia.uav.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentTransaction;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.fragment.FormEditFragment;
import com.brivevia.uav.app.async.APICallbackWithObject;
import com.brivevia.uav.app.async.FormsAPI;
import com.brivevia.uav.app.async.RecentMissionsAPI;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.Mission;
import com.brivevia.uav.app.beans.response.MultiForm;
import com.brivevia.uav.app.helper.MultiFormProcessor;
import com.brivevia.uav.app.helper.UnitUtils;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Activity that manages the progression of forms for the creation of checklists<br/>
 * First, the Form reference is selected {@link STAGE#ReferenceSelect}<br/>
 * Next, the Form is selected {@link STAGE#FormSelect}<br/>
 * Finally, the Form is built {@link STAGE#FormEdit}.<br/>
 * If the form type is risk assessment or pre-deployment, a fourth stage {@link STAGE#MissionSelect} is used
 * to indicate a mission that the form should be attached to.<br/>
 * When performing a postflight form, the recorded preflight form reference is looked up
 * and it is attempted to auto select the value.
 */
@AndroidEntryPoint
public class FormManagerActivity extends Hilt_FormManagerActivity {

    /**
     * Tag for the android.util.Log calls in this class; most other logging goes through the
     * injected logger under the "checklist" category.
     */
    public static final String TAG = "FormSelector";

    /**
     * Keys of the saved instance state. onSaveInstanceState writes all four, as empty strings when
     * nothing is chosen, so createWithSavedInstance reads non-null strings outside direct mode.
     */
    public static final String BUNDLE_REFERENCE_ID = "reference_id";
    public static final String BUNDLE_REFERENCE_DISPLAY = "reference_display";
    public static final String BUNDLE_FORM = "form";
    public static final String BUNDLE_MISSION = "mission";

    /**
     * Intent extras read in onCreate. EXTRA_TYPE is the numeric id passed to
     * FormsAPI.FormType.getTypeById, and EXTRA_TYPE_LABEL replaces the localized type label.
     * TYPE_TOKEN is the placeholder that initUI replaces with that label in the four stage titles.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TYPE_LABEL = "type_label";
    public static final String TYPE_TOKEN = "$type";
    /**
     * A non-empty form hash switches the activity into direct mode. The mission hash is only used
     * there and is copied onto the fetched form.
     */
    public static final String EXTRA_FORM_HASH = "form_hash";
    public static final String EXTRA_MISSION_HASH = "mission_hash";


    /**
     * Fallback character budgets for the breadcrumb title, used only when getMaxTitleLength cannot
     * measure the screen.
     */
    public static final int TITLE_LENGTH_MAX_PORTRAIT = 50;
    public static final int TITLE_LENGTH_MAX_LANDSCAPE = 100;

    public static final String SEPARATOR = " / ";

    private TextView noChecklists;
    private TextView noMissions;
    private TextView noMissionsLoadFailure;
    private LinearLayout progressIndicator;

    private TextView formTitleType;
    private TextView formTitleReference;
    private TextView formTitleFormName;

    private ScrollView referenceSelectorScrollView;
    private ScrollView formSelectorScrollView;
    private ScrollView missionSelectorScrollView;

    private LinearLayout referenceSelector;
    private LinearLayout formSelector;
    private LinearLayout missionSelector;
    private FormEditFragment formEditor;

    /**
     * Current pane. It is written only inside setStage's UI-thread block, and the back and
     * breadcrumb handlers read it to pick a destination.
     */
    private STAGE selectionStage = STAGE.ReferenceSelect;
    private FormsAPI.FormType type = FormsAPI.FormType.PREFLIGHT;
    private MultiFormProcessor processor;
    private MultiFormProcessor.FormReference selectedReference;
    private Form selectedForm;

    private String formSelectTitle;
    private String referenceSelectTitle;
    private String formEditTitle;
    private String missionSelectTitle;
    private String typeLabelOverride;

    /**
     * Set when a stage was skipped because it offered exactly one choice. Back navigation and the
     * breadcrumbs then jump over that stage, and the activity finishes when both stages were
     * skipped.
     */
    private boolean autoSelectForm, autoSelectReference;

    /**
     * Static, so all instances share it. Each onCreate fills it again with the labels for the
     * current locale.
     */
    private static Map<FormsAPI.FormType, String> formTypeLabels = new HashMap<>();

    /**
     * onStart loads only the data whose flag is still false, so coming back to the activity does
     * not reload it. startSelectionWithSavedValues is set on restore and cleared once
     * showFormSelectionUI has used it.
     */
    private boolean formsUpdated = false, missionsUpdated = false;
    private boolean startSelectionWithSavedValues = false;

    @Inject
    Logger logger;

    @Inject
    Prefs prefs;

    /**
     * maxTitleWidth caches the measured character budget, and 0 means it has not been measured
     * yet.
     */
    private int maxTitleWidth = 0;
    private int titleTextSize = 0;

    /**
     * recentMissions stays null until the missions call answers. waitingForMissions records that
     * the mission pane opened before then, so the callback must redraw it.
     */
    private ArrayList<Mission> recentMissions;
    private Mission selectedMission;
    private boolean waitingForMissions = false;
    private boolean recentMissionLoadError = false;

    /**
     * Selection values copied from the restored bundle. Each one holds an empty string when
     * nothing was selected at save time.
     */
    private String saved_selectedReferenceId;
    private String saved_selectedReferenceDisplay;
    private String saved_selectedFormId;
    private String saved_selectedMission;

    /**
     * Stages in forward order. MissionSelect is only entered for the RISKASSESSMENT and
     * PREDEPLOYMENT types.
     */
    protected enum STAGE {
        ReferenceSelect,
        FormSelect,
        MissionSelect,
        FormEdit
    }

    private String directFormHash;
    private String directMissionHash;

    /**
     * True when EXTRA_FORM_HASH is non-empty. Selection is then bypassed, nothing is saved on
     * rotation, and back always finishes.
     */
    private boolean isDirectFormMode = false;

    /**
     * Reads the intent extras and fills the label map before super.onCreate. The window is set to
     * draw behind the system bars first.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {

        // === Edge-to-edge migration: Decorfitssystemwindows(false) ======================
        
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        
        // A transparent navigation bar goes with the edge-to-edge setup above, so content shows
        // behind it.
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        
        customizeStatusBar();
        
        // === end ======================================================================

        // Check for a direct form-by-hash mode
        directFormHash = getIntent().getStringExtra(EXTRA_FORM_HASH);
        directMissionHash = getIntent().getStringExtra(EXTRA_MISSION_HASH);
        // A mission hash without a form hash does not enable direct mode; it is then ignored.
        isDirectFormMode = directFormHash != null && !directFormHash.isEmpty();

        // A missing extra yields id 0. Any id that getTypeById cannot resolve returns null and
        // falls back to PREFLIGHT, so type is non-null from here on.
        type = FormsAPI.FormType.getTypeById(getIntent().getIntExtra(EXTRA_TYPE, 0));
        if (type == null) {
            type = FormsAPI.FormType.PREFLIGHT;
        }

        typeLabelOverride = getIntent().getStringExtra(EXTRA_TYPE_LABEL);

        // Labels for the four types. They are used in the titles and breadcrumb whenever
        // EXTRA_TYPE_LABEL is absent.
        formTypeLabels.put(FormsAPI.FormType.PREFLIGHT, LocalizationHelper.get(this, R.string.app_form_type_pre_flight));
        formTypeLabels.put(FormsAPI.FormType.POSTFLIGHT, LocalizationHelper.get(this, R.string.app_form_type_post_flight));
        formTypeLabels.put(FormsAPI.FormType.PREDEPLOYMENT, LocalizationHelper.get(this, R.string.app_form_type_pre_deployment));
        formTypeLabels.put(FormsAPI.FormType.RISKASSESSMENT, LocalizationHelper.get(this, R.string.app_form_type_risk_assessment));

        // Hilt injects logger and prefs inside super.onCreate, so the logger can only be used
        // after this call.
        super.onCreate(savedInstanceState);

        logger.debug("checklist", "Creating FormActivityManager.");

        if(type == null && !isDirectFormMode) {
            logger.error("checklist", "Incorrect form type!!! Form type id: unknown");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // In direct mode none of the selection keys are written; the form is fetched again from
        // the hash in the intent.
        if (isDirectFormMode) {
            super.onSaveInstanceState(outState);
            return;
        }

        // Empty defaults are written first, so a missing selection reads back as "" rather than
        // null.
        outState.putString(BUNDLE_REFERENCE_ID, "");
        outState.putString(BUNDLE_REFERENCE_DISPLAY, "");
        outState.putString(BUNDLE_FORM, "");
        outState.putString(BUNDLE_MISSION, "");

        if (selectedReference != null) {
            outState.putString(BUNDLE_REFERENCE_ID, selectedReference.id);
            outState.putString(BUNDLE_REFERENCE_DISPLAY, selectedReference.display);
        }
        if (selectedForm != null) {
            outState.putString(BUNDLE_FORM, selectedForm.getId());
            // The in-progress edit is stored in the session. showFormSelectionUI calls
            // loadFormFromSession after a restore when the saved form id is found again.
            formEditor.saveFormToSession();
        }
        if (selectedMission != null) {
            outState.putString(BUNDLE_MISSION, selectedMission.getHash());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void createWithSavedInstance(Bundle savedInstanceState) {
        super.createWithSavedInstance(savedInstanceState);
        // Restored values are only held here. showReferenceSelectionUI, showFormSelectionUI and
        // showMissionSelectUI use them later, once the forms have loaded.
        saved_selectedReferenceId = savedInstanceState.getString(BUNDLE_REFERENCE_ID);
        saved_selectedReferenceDisplay = savedInstanceState.getString(BUNDLE_REFERENCE_DISPLAY);
        saved_selectedFormId = savedInstanceState.getString(BUNDLE_FORM);
        saved_selectedMission = savedInstanceState.getString(BUNDLE_MISSION);

        // The restore path replaces the postflight auto-selection in startSelectionProcess.
        startSelectionWithSavedValues = true;
    }

    @Override
    protected void initUI() {
        // Builds the toolbar, back handling, view references, the editor fragment and the titles,
        // then enters the first stage or starts the direct fetch.
        Toolbar myChildToolbar = findViewById(R.id.toolbar);

        myChildToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(myChildToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myChildToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackNavigation();
            }
        });

        //Provide compatibility with Android 13+ Predicitve Back Callback - add callback to handle back with gestures
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isHandlingBackPress) return;
                isHandlingBackPress = true;
                try {
                    performBackNavigation();
                } finally {
                    isHandlingBackPress = false;
                }
            }
        });
        // On API 33 and later an OnBackInvokedCallback is registered as well. It is kept in
        // _predictiveBackCb so onDestroy can unregister it.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            android.window.OnBackInvokedCallback cb = new android.window.OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    // Posted to the UI thread because performBackNavigation changes views and may
                    // show a dialog.
                    runOnUiThread(() -> {
                        if (isHandlingBackPress) return;
                        isHandlingBackPress = true;
                        try {
                            performBackNavigation();
                        } finally {
                            isHandlingBackPress = false;
                        }
                    });
                }
            };
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT, cb);
            _predictiveBackCb = cb;
        }

        referenceSelectorScrollView = findViewById(R.id.referenceSelectorScroll);
        formSelectorScrollView = findViewById(R.id.formSelectorScroll);
        missionSelectorScrollView = findViewById(R.id.recentMissionsScroll);
        referenceSelector = findViewById(R.id.referenceSelector);
        formSelector = findViewById(R.id.formSelector);
        missionSelector = findViewById(R.id.missionSelector);
        formTitleType = findViewById(R.id.formTitleType);
        formTitleReference = findViewById(R.id.formTitleReference);
        formTitleFormName = findViewById(R.id.formTitleFormName);

        // The type label's text size in pixels, taken after the layout is inflated.
        titleTextSize = (int) formTitleType.getTextSize();

        setupBreadcrumbNavigation();

        Map<Integer, Integer> localizeMap = new HashMap<>();
        localizeMap.put(R.id.txtNoChecklists, R.string.formselector_no_checklist_data);
        localizeMap.put(R.id.txtNoMissions, R.string.formselector_no_recent_missions);
        localizeMap.put(R.id.txtNoMissions_failed, R.string.formselector_no_recent_missions_failed);
        localizeMap.put(R.id.txtLoadingChecklists, R.string.common_label_loading_checklists);

        // Each view id in the map gets the text of its string resource before the views are hidden
        // below.
        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, localizeMap);

        noChecklists = findViewById(R.id.txtNoChecklists);
        noChecklists.setVisibility(View.GONE);

        noMissions = findViewById(R.id.txtNoMissions);
        noMissions.setVisibility(View.GONE);

        noMissionsLoadFailure = findViewById(R.id.txtNoMissions_failed);
        noMissionsLoadFailure.setVisibility(View.GONE);

        progressIndicator = findViewById(R.id.loadingChecklists);
        progressIndicator.setVisibility(View.GONE);

        // One editor fragment lives for the whole activity. setStage hides it and shows it again
        // instead of replacing it.
        formEditor = FormEditFragment.newInstance();
        formEditor.setSubmitListener(new ValueCallback<Boolean>() {
            @Override
            public void callback(Boolean value) {
                // A preflight submit records the chosen reference and form for the next postflight
                // run. A postflight submit clears that record so a later postflight does not
                // auto-select again.
                if (type == FormsAPI.FormType.PREFLIGHT) {
                    recordFormReferenceSession();
                } else if (type == FormsAPI.FormType.POSTFLIGHT) {
                    clearFormReferenceSession();
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.formPlaceholder, formEditor, "FormEdit");
        transaction.commit();

        // The override wins, then the map entry, then "". With no override and type PREFLIGHT the
        // label is the localized pre-flight string.
        String typeLbl = typeLabelOverride == null ? (formTypeLabels.containsKey(type) ? formTypeLabels.get(type) : "") : typeLabelOverride;

        // Each stage title has every occurrence of $type replaced by the label from above.
        referenceSelectTitle = LocalizationHelper.get(this, R.string.formselector_title_select_reference).replace(TYPE_TOKEN, typeLbl);
        formSelectTitle = LocalizationHelper.get(this, R.string.formselector_title_select_form).replace(TYPE_TOKEN, typeLbl);
        missionSelectTitle = LocalizationHelper.get(this, R.string.formselector_title_select_mission).replace(TYPE_TOKEN, typeLbl);
        formEditTitle = LocalizationHelper.get(this, R.string.formselector_title_edit_form).replace(TYPE_TOKEN, typeLbl);

        // If in direct form mode (opened via hash), fetch the form directly and skip selection
        if (isDirectFormMode) {
            getSupportActionBar().setTitle(formEditTitle);
            progressIndicator.setVisibility(View.VISIBLE);
            fetchDirectForm();
        } else {
            setStage(STAGE.ReferenceSelect);
        }
    }

    /**
     * Fetches one form by hash and opens the editor straight away. Its callback is posted to the
     * UI thread because it changes views.
     */
    private void fetchDirectForm() {
        logger.debug("checklist", "Fetching form by hash: " + directFormHash);
        FormsAPI.fetchFormByHash(directFormHash, (form, success) -> runOnUiThread(() -> {
            progressIndicator.setVisibility(View.GONE);
            if (form != null && success) {
                selectedForm = form;

                if (directMissionHash != null && !directMissionHash.isEmpty()) {
                    // The mission hash is written onto the form before showFormEditUI. For
                    // RISKASSESSMENT and PREDEPLOYMENT types showFormEditUI still passes the null
                    // selectedMission to the editor.
                    selectedForm.setMissionId(directMissionHash);
                }

                showFormEditUI(form);
            } else {
                logger.error("checklist", "Failed to fetch form by hash: " + directFormHash);
                // A failed fetch only shows the no-checklists text. Back then finishes, because
                // direct mode ignores the stage.
                noChecklists.setVisibility(View.VISIBLE);
            }
        }));
    }

    /**
     * Makes two breadcrumb segments clickable. The type segment goes back to the first stage that
     * was not auto-skipped, and the reference segment goes back to form selection.
     */
    private void setupBreadcrumbNavigation() {
        formTitleType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target is reference selection unless the reference was auto-selected. In that
                // case it is form selection, and when the form was also auto-selected there is
                // nowhere to go.
                STAGE stage = STAGE.ReferenceSelect;
                if (autoSelectReference){
                    if (autoSelectForm){
                        return;
                    } else {
                        stage = STAGE.FormSelect;
                    }
                }
                switch (selectionStage) {
                    case FormSelect:
                        setStage(stage);
                        break;
                    case FormEdit:
                        {
                            STAGE targetStage = stage;
                            // formHasNewData answers through a callback. A null answer counts as
                            // no changes, so the stage switches with no prompt.
                            formEditor.formHasNewData((b)->{
                                if(b != null && b){
                                    showFormEditChangesNotification(targetStage);
                                } else {
                                    // Cleared before leaving so the new stage is not treated as
                                    // skipped.
                                    autoSelectForm = false;
                                    setStage(targetStage);
                                }
                            });
                        }
                        break;
                    case MissionSelect:
                        setStage(stage);
                        break;
                }
            }
        });
        formTitleReference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This segment only acts from MissionSelect or FormEdit, and does nothing when the
                // single form was auto-selected, because form selection would just select it
                // again.
                switch (selectionStage) {
                    case MissionSelect:
                        if (autoSelectForm) {
                            return;
                        } else {
                            setStage(STAGE.FormSelect);
                        }
                        break;
                    case FormEdit:
                        if (autoSelectForm) {
                            return;
                        } else {
                            formEditor.formHasNewData((b)->{
                                if(b != null && b){
                                    showFormEditChangesNotification(STAGE.FormSelect);
                                } else {
                                    setStage(STAGE.FormSelect);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Direct mode loads nothing here; fetchDirectForm does that work.
        super.onStart();

        if (isDirectFormMode) return;

        if (!formsUpdated || !missionsUpdated)
            progressIndicator.setVisibility(View.VISIBLE);

        // Both loads wait for the location and then run independently. The forms answer starts
        // selection, and the missions answer is stored until the mission pane needs it.
        updateLocationIfNeeded(prefs.getSavedDeviceLocation(), location -> {
            if(!formsUpdated) {
                logger.debug("checklist", "Updating forms...");
                // Runs on the API callback. The views are updated through runOnUiThread, and
                // setStage posts its own view work.
                FormsAPI.updateForms(location, type, (updated, sessionValid) -> {
                    runOnUiThread(() -> {
                        progressIndicator.setVisibility(View.GONE);
                        noChecklists.setVisibility(View.GONE);
                    });

                    // An expired session sends the user to MainActivity with a logout request and
                    // ends this activity.
                    if (!sessionValid) {
                        Intent i = new Intent(getApplicationContext(), MainActivity.class);
                        i.putExtra("perform_logout", true);
                        startActivity(i);
                        finish();
                        return;
                    }

                    if (updated) {
                        logger.debug("checklist", "Forms updated.");
                    } else {
                        // A failed update falls back to the cached forms for this type. Only when
                        // that cache is also empty is the empty-state text shown.
                        logger.debug("checklist", "Form update failed. Checking form cache for type " + type + " with id " + type.getId());
                        MultiForm forms = FormsAPI.getForms(type);

                        if (forms == null || forms.forms == null || forms.forms.length == 0) {
                            runOnUiThread(() -> {
                                noChecklists.setVisibility(View.VISIBLE);
                            });
                            // formsUpdated stays false on this path, so the next onStart tries the
                            // update again.
                            return;
                        } else {
                            logger.debug("checklist", "Found form data in cache.");
                        }
                    }
                    logger.debug("checklist", "Starting selection process.");
                    // Set only once usable form data exists; startSelectionProcess reads it from
                    // FormsAPI.getForms.
                    formsUpdated = true;
                    startSelectionProcess();
                });

            }
            // Loaded whatever stage the user is in, so the list is usually ready before
            // MissionSelect is reached.
            if(!missionsUpdated) {

                logger.debug("checklist", "Updating missions...");
                RecentMissionsAPI.loadRecentMissions(location, new APICallbackWithObject<ArrayList<Mission>>() {
                    @Override
                    public void onSuccess(ArrayList<Mission> object) {
                        logger.debug("checklist", "Loaded " + object.size() + " missions.");
                        recentMissions = object;
                        recentMissionLoadError = false;
                        missionsUpdated = true;

                        if(waitingForMissions){
                            notifyMissionAPIResponse();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Failure also marks the missions as loaded, so onStart does not retry.
                        // The pane shows the load-failure text instead.
                        recentMissionLoadError = true;
                        missionsUpdated = true;

                        if(waitingForMissions){
                            notifyMissionAPIResponse();
                        }
                    }

                    @Override
                    public void onOffline(ArrayList<Mission> object) {
                        recentMissions = object;
                        recentMissionLoadError = false;
                        missionsUpdated = true;

                        if(waitingForMissions){
                            notifyMissionAPIResponse();
                        }
                    }
                });
            }
        });
    }

    /**
     * Called from a mission callback only when the pane is already waiting. It redraws the pane
     * only if the user is still at MissionSelect.
     */
    private void notifyMissionAPIResponse(){
        runOnUiThread(()->{
            progressIndicator.setVisibility(View.GONE);
            waitingForMissions = false;
            if(selectionStage == STAGE.MissionSelect) {
                showMissionSelectUI();
            }
        });
    }

    /**
     * Switches to MissionSelect and fills it from recentMissions. Three cases: load error, still
     * loading (sets waitingForMissions), or a loaded list.
     */
    private void showMissionSelectUI(){
        noChecklists.setVisibility(View.GONE);
        noMissions.setVisibility(View.GONE);
        // The buttons are rebuilt from scratch each time, so a repeat call after a late answer
        // leaves no duplicates.
        missionSelector.removeAllViews();
        setStage(STAGE.MissionSelect);

        if(recentMissionLoadError){
            noMissionsLoadFailure.setVisibility(View.VISIBLE);
        }
        else if(recentMissions == null){
            waitingForMissions = true;
            progressIndicator.setVisibility(View.VISIBLE);
        }
        else {
            progressIndicator.setVisibility(View.GONE);

            if (recentMissions.isEmpty()) {
                noMissions.setVisibility(View.VISIBLE);
            }
            else {
                for (Mission m : recentMissions){
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing a mission opens the editor for the form chosen in the
                            // previous stage.
                            logger.debug("checklist", "Selected Mission " + m.getTitle());
                            selectedMission = m;

                            showFormEditUI(selectedForm);
                        }
                    };
                    View button = createSelectionButton(m.getTitle(), m.getDescription(), listener);
                    missionSelector.addView(button);
                }
                // Restore path. The loop has no break, so if two missions share the saved hash the
                // last one is selected. The saved hash is cleared so a later redraw does not match
                // again.
                if(startSelectionWithSavedValues && !saved_selectedMission.isEmpty()) {
                    boolean found = false;
                    for (Mission m : recentMissions) {
                        if(m.getHash().equals(saved_selectedMission)){
                            selectedMission = m;
                            saved_selectedMission = "";
                            found = true;
                        }
                    }
                    if(found){
                        // A reference id of "0" is passed as null, so processor.getForms receives
                        // null rather than that reference.
                        showFormSelectionUI(selectedReference.id.equals("0") ? null : selectedReference);
                    }
                }
            }
        }
    }

    /**
     * Starts the selection process by building out the groups into views
     * Checks for postflight form matching (required for auto selection)
     */
    protected void startSelectionProcess() {

        MultiForm forms = FormsAPI.getForms(type);
        processor = new MultiFormProcessor(forms);

        if (type == FormsAPI.FormType.POSTFLIGHT && !startSelectionWithSavedValues) {

            Pair<String, String> preflightRef = AppSession.getPreflightFormRef();
            String refId = preflightRef.first;
            String refName = preflightRef.second;
            String form = AppSession.getPreflightFormName();

            Log.d(TAG, "Saved preflight session: " + refName + ", " + form);

            // An empty recorded reference name means there is no usable preflight record. It is
            // cleared and selection starts normally below.
            if (refName.isEmpty()) {
                clearFormReferenceSession();
            } else {

                // The reference pane is built first so back navigation can return to it, even
                // though the next steps move past it.
                showReferenceSelectionUI();
                // The reference is matched by id and display text first. If that fails, any
                // reference with the same id that holds a form with the recorded name is used. If
                // neither matches, the record is cleared and the reference pane stays up.
                MultiFormProcessor.FormReference ref = findMatchingPostflightReference(refId, refName);

                if (ref == null) {
                    ref = findReferenceWithMatchingForm(refId, form);
                    if (ref == null) {
                        clearFormReferenceSession();
                        return;
                    }
                }

                selectedReference = ref;

                // This may already skip to the editor when the reference has only one form. The
                // name match below then opens the named form directly.
                showFormSelectionUI(ref);
                List<Form> refForms = processor.getForms(selectedReference);
                for (Form f : refForms) {
                    if (f != null && f.getName() != null && f.getName().equals(form)) {
                        selectedForm = f;
                        showFormEditUI(f);
                        break;
                    }
                }
                // If no form carries the recorded name, the user stays at form selection for the
                // matched reference.
                return;
            }
        }
        showReferenceSelectionUI();
    }

    /**
     * Find a reference with the given id that contains a form with the given name
     *
     * @param savedReferenceId From the saved session
     * @param savedFormName From the saved session
     * @return the matching reference, or null if none
     */
    private MultiFormProcessor.FormReference findReferenceWithMatchingForm(String savedReferenceId, String savedFormName) {
        // An empty list means no reference has this id, so the form-name search is skipped.
        List<MultiFormProcessor.FormReference> refs = processor.getMatchingReferencesById(savedReferenceId);
        if (refs.isEmpty()) {
            return null;
        }
        for (MultiFormProcessor.FormReference ref : refs) {
            List<Form> forms = processor.getForms(ref);
            for (Form f : forms) {
                if (f.getName().equals(savedFormName)) {
                    return ref;
                }
            }
        }
        return null;
    }

    /**
     * From the postflight flow: returns a FormReference matching the saved preflight session values.
     * Attempts to match by display text
     *
     * @param savedReferenceId From the saved session
     * @param savedReferenceDisplay From the saved session
     * @return the matching reference, or null if none
     */
    protected MultiFormProcessor.FormReference findMatchingPostflightReference(String savedReferenceId, String savedReferenceDisplay) {
        // Among the references sharing the saved id, the first whose display text equals the saved
        // value is returned.
        List<MultiFormProcessor.FormReference> refs = processor.getMatchingReferencesById(savedReferenceId);
        for (MultiFormProcessor.FormReference ref : refs) {

            if (ref.display.equals(savedReferenceDisplay)) {
                return ref;
            }
        }
        return null;
    }

    /**
     * Build the reference selection buttons. Skip the selection stage if only one reference exists
     */
    protected void showReferenceSelectionUI() {
        // setStage runs first. It clears autoSelectReference, and the flag is set again below only
        // when a single reference exists.
        setStage(STAGE.ReferenceSelect);
        autoSelectReference = false;

        List<MultiFormProcessor.FormReference> references = processor.getAllReferences();
        referenceSelector.removeAllViews();
        // The references are sorted before grouping, so each group's first element is the
        // lowest-sorting reference with that display text.
        Collections.sort(references);

        Map<String, List<MultiFormProcessor.FormReference>> groups = processor.groupByDisplay(references);

        // One button per display group, using the group's first reference
        for (Map.Entry<String, List<MultiFormProcessor.FormReference>> entry : groups.entrySet()) {
            System.out.println("Display: " + entry.getKey());
            // References sharing a display text get one button, and tapping it selects the group's
            // first reference.
            MultiFormProcessor.FormReference reference = entry.getValue().get(0);
            System.out.println("  " + reference);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.debug("checklist", "Selected reference " +  reference.display);

                    selectedReference = reference;

                    showFormSelectionUI(reference);
                }
            };
            View button = createSelectionButton(reference.display, "", listener);
            referenceSelector.addView(button);
        }

        // The test counts references, not display groups. Two references with the same display
        // show one button and are not auto-selected.
        if (references.size() == 1) {
            logger.debug("checklist", "Only 1 reference found: " + references.get(0).display);
            autoSelectReference = true;
            MultiFormProcessor.FormReference reference = references.get(0);
            selectedReference = reference;
            // With one reference, null is passed, so the form list comes from
            // processor.getForms(null) rather than from that reference.
            showFormSelectionUI(null);
        }
        else if(startSelectionWithSavedValues){
            // On restore with a saved reference, the reference is rebuilt from the saved id and
            // display text. With no saved reference, the restore is abandoned here.
            if(!saved_selectedReferenceId.isEmpty()) {
                selectedReference = new MultiFormProcessor.FormReference(
                        saved_selectedReferenceId, saved_selectedReferenceDisplay);
                showFormSelectionUI(selectedReference.id.equals("0") ? null : selectedReference);
            }
            else startSelectionWithSavedValues = false;
        }
    }

    /**
     * Build the form selection buttons. Skip the selection stage if only one option exists
     * If no reference or a default reference is selected, forms sharing a name are labelled with their reference name
     *
     * @param reference the selected reference, or null
     */
    protected void showFormSelectionUI(MultiFormProcessor.FormReference reference) {
        // Lists the forms of the reference, adds subtitles to forms that share a name, and sorts
        // the list. It then restores a saved form or auto-selects a single form.
        List<Form> forms = processor.getForms(reference);
        // The flag is cleared before setStage, and the single-form case below sets it again. When
        // already on the UI thread, runOnUiThread in setStage runs at once, so setStage's own
        // reset cannot cancel that later write.
        autoSelectForm = false;
        setStage(STAGE.FormSelect);
        formSelector.removeAllViews();
        Map<Form, String> subtitles = new HashMap<>();
        // Example: two forms named "Daily" whose first references are named "Site A" and "Site B"
        // get those names as subtitles. A form with a unique name gets no subtitle, so
        // subtitles.get returns null and its sub-label is hidden.
        if(reference == null || MultiFormProcessor.isDefaultFormReference(reference)) {
            // Group forms by name so that forms sharing a name can be told apart by a subtitle

            Map<String, List<Form>> formsByName = new HashMap<>();
            
            //For each form, if the name already exists, make a list to hold form objects by name
            for(Form ff : forms){
                String formName = ff.getName();
                if (!formsByName.containsKey(formName)) {
                    formsByName.put(formName, new ArrayList<>());
                }

                formsByName.get(formName).add(ff);
            }

            // The list is rebuilt from the groups in HashMap order; the sort below fixes the final
            // order.
            forms = new ArrayList<>();

            for (String key : formsByName.keySet()) {

                List<Form> duplicateForms = formsByName.get(key);
                
                //iterate the dupes
                if (duplicateForms.size() > 1) {
                    for (Form ff : duplicateForms) {
                        subtitles.put(ff, ff.getReferences()[0].name);
                    }
                }
                forms.addAll(duplicateForms);
            }

        }
        // Sort by form name
        Collections.sort(forms, new Comparator<Form>() {
            @Override
            public int compare(Form o1, Form o2) {
                // Case-insensitive, so "alpha" sorts before "Beta".
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        for (Form f : forms) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logger.debug("checklist", "Selected form " + f.getName());

                    selectedForm = f;
                    // For these two types a mission must be chosen before editing; other types go
                    // straight to the editor.
                    if (type == FormsAPI.FormType.RISKASSESSMENT || type == FormsAPI.FormType.PREDEPLOYMENT) {
                        //Show mission selection UI
                        showMissionSelectUI();
                    } else {
                        showFormEditUI(f);
                    }
                }
            };
            View button = createSelectionButton(f.getName(), subtitles.get(f), listener);
            formSelector.addView(button);
        }

        // Restore consumes the flag whether or not the saved form is found. When it is found the
        // editor opens and the saved edit is reloaded, skipping mission selection.
        if (startSelectionWithSavedValues) {
            startSelectionWithSavedValues = false;
            if (saved_selectedFormId != null && !saved_selectedFormId.isEmpty()) {
                for (Form f : forms) {
                    if (f.getId().equals(saved_selectedFormId)) {
                        selectedForm = f;

                        showFormEditUI(f);
                        // Called after showFormEditUI so the session data goes into the form that
                        // buildForm just set up.
                        formEditor.loadFormFromSession();
                        return;
                    }
                }
            }
        }

        // With exactly one form it is selected, and the next stage opens at once.
        if (forms.size() == 1) {
            Log.d(TAG, "Only one form matches reference - skipping form selection...");

            selectedForm = forms.get(0);
            autoSelectForm = true;
            if (type == FormsAPI.FormType.RISKASSESSMENT || type == FormsAPI.FormType.PREDEPLOYMENT) {
                showMissionSelectUI();
            } else {
                showFormEditUI(selectedForm);
            }
        }
    }

    /**
     * Build the selected form into a UI representation
     *
     * @param form the form to edit
     */
    protected void showFormEditUI(Form form) {
        // The editor gets the form and the mission before setStage and buildForm run. Types
        // without a mission stage always get a null mission.
        formEditor.setForm(form);
        if (type == FormsAPI.FormType.RISKASSESSMENT || type == FormsAPI.FormType.PREDEPLOYMENT) {
            formEditor.setMission(selectedMission);
        } else {
            formEditor.setMission(null);
        }
        setStage(STAGE.FormEdit);
        formEditor.buildForm();
    }

    protected View createSelectionButton(String title, String subtitle, View.OnClickListener listener) {
        // Inflated without a parent, so the layout parameters are set explicitly: wrap-content in
        // both directions inside the LinearLayout.
        View root = View.inflate(this, R.layout.form_selector_item, null);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ((TextView) root.findViewById(R.id.txtLabel)).setText(title);

        TextView sub = root.findViewById(R.id.txtSubLabel);

        // A null or blank subtitle hides the sub-label instead of leaving an empty line.
        if(subtitle == null || subtitle.trim().isEmpty()){
            sub.setVisibility(View.GONE);
        }
        else {
            sub.setText(subtitle);
        }

        root.setVisibility(View.VISIBLE);
        root.setClickable(true);
        root.setOnClickListener(listener);
        return root;
    }

    /**
     * Re-entrancy guard shared by all three back entry points. It is true only while
     * performBackNavigation runs.
     */
    private boolean isHandlingBackPress = false;
    // Registered predictive back callback, unregistered in onDestroy
    private android.window.OnBackInvokedCallback _predictiveBackCb;

    @Override
    public void onBackPressed() {
        // The legacy back entry point; it uses the same guard and navigation as the registered
        // callbacks.
        if (isHandlingBackPress) return;
        isHandlingBackPress = true;
        try {
            performBackNavigation();
        } finally {
            // Listener is re-entrant due to Android 13+ Predicitve back handler - add guard for repeat calls
            isHandlingBackPress = false;
        }
    }

    /**
     * Chooses the previous stage, skipping stages that were auto-selected. From FormEdit and
     * MissionSelect it asks first if the form has unsent changes. A null target means finishing,
     * which setStage does.
     */
    private void performBackNavigation() {
        if (isDirectFormMode) {
            finish();
            return;
        }

        STAGE stage = null;
        switch (selectionStage) {
            case FormEdit:
                // For types with a mission stage, FormEdit goes back to MissionSelect directly,
                // with no unsent-changes prompt.
                if (type == FormsAPI.FormType.RISKASSESSMENT || type == FormsAPI.FormType.PREDEPLOYMENT) {
                    setStage(STAGE.MissionSelect);
                    return;
                }
                // Example: form auto-selected but reference chosen by hand, so the target is
                // ReferenceSelect. With both auto-selected the target is null and the activity
                // finishes.
                stage = STAGE.FormSelect;
                if (autoSelectForm) {
                    stage = STAGE.ReferenceSelect;
                    if (autoSelectReference) {
                        stage = null;
                    }
                }
                {
                    STAGE targetStage = stage;
                    formEditor.formHasNewData((b)->{
                        if(b != null && b){
                            showFormEditChangesNotification(targetStage);
                        } else {
                            autoSelectForm = false;
                            setStage(targetStage);
                        }
                    });
                }
                return;
            case FormSelect:
                stage = STAGE.ReferenceSelect;
                if (autoSelectReference) {
                    stage = null;
                }
                // With no reference yet, the switch breaks and the activity finishes, the same as
                // at ReferenceSelect.
                if (selectedReference != null) {
                    autoSelectReference = false;
                    setStage(stage);
                    return;
                }
                break;
            case MissionSelect:
                stage = STAGE.FormSelect;
                if (autoSelectForm) {
                    stage = STAGE.ReferenceSelect;
                    if (autoSelectReference) {
                        stage = null;
                    }
                }
                {
                    STAGE targetStage = stage;
                    formEditor.formHasNewData((b)->{
                        if(b != null && b){
                            showFormEditChangesNotification(targetStage);
                        } else {
                            autoSelectForm = false;
                            setStage(targetStage);
                        }
                    });
                }
                return;
            case ReferenceSelect:
                break;
        }
        // Reached from ReferenceSelect, or from FormSelect with no selected reference.
        finish();
    }


    /**
     * Asks whether to leave the editor with unsent changes. Yes switches to targetStage, and a
     * null target finishes through setStage. No only closes the dialog and keeps the current
     * stage.
     */
    private void showFormEditChangesNotification(STAGE targetStage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(LocalizationHelper.get(this, R.string.form_unsent_changes_title));
        alertDialogBuilder.setMessage(LocalizationHelper.get(this, R.string.form_unsent_changes_message));
        alertDialogBuilder.setPositiveButton(
                LocalizationHelper.get(this, R.string.form_unsent_changes_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setStage(targetStage);
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.setNegativeButton(LocalizationHelper.get(this, android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Switches the visible pane, toolbar title and breadcrumb for a stage. A null stage finishes
     * the activity. The work is posted to the UI thread and runs at once when the caller is
     * already on it.
     */
    protected void setStage(final STAGE stage) {
        if (stage == null) {
            finish();
            return;
        }
        runOnUiThread(() -> {
            // The keyboard is hidden first so it does not stay open over a selection list.
            Util.hideKeyboard(this,getContainer());

            if (stage == null) {
                finish();
                return;
            }

            // All three scroll panes and the editor are hidden first, so only the pane chosen by
            // the switch ends up visible.
            selectionStage = stage;
            referenceSelectorScrollView.setVisibility(View.GONE);
            formSelectorScrollView.setVisibility(View.GONE);
            missionSelectorScrollView.setVisibility(View.GONE);

            formEditor.hide();
            // setFormTitle sets the breadcrumb texts. The reference and form-name segments are
            // then hidden, so only the stage cases below decide whether they show.
            setFormTitle(stage);
            formTitleReference.setVisibility(View.GONE);
            formTitleFormName.setVisibility(View.GONE);

            switch (stage) {
                case ReferenceSelect:
                    getSupportActionBar().setTitle(referenceSelectTitle);
                    referenceSelectorScrollView.setVisibility(View.VISIBLE);
                    // Entering a stage resets its auto-select flag. A caller that auto-selects
                    // must set the flag after calling setStage.
                    autoSelectReference = false;
                    break;
                case FormSelect:
                    getSupportActionBar().setTitle(formSelectTitle);
                    formSelectorScrollView.setVisibility(View.VISIBLE);
                    autoSelectForm = false;
                    // The reference segment appears only for a reference the user chose by hand;
                    // an auto-selected one would be a dead link.
                    if (!autoSelectReference && selectedReference != null) {
                        formTitleReference.setVisibility(View.VISIBLE);
                    }
                    break;
                case FormEdit:
                    getSupportActionBar().setTitle(formEditTitle);
                    formEditor.show();
                    if (!autoSelectReference && selectedReference != null) {
                        formTitleReference.setVisibility(View.VISIBLE);
                    }
                    formTitleFormName.setVisibility(View.VISIBLE);
                    break;
                case MissionSelect:
                    getSupportActionBar().setTitle(missionSelectTitle);
                    missionSelectorScrollView.setVisibility(View.VISIBLE);

                    if (!autoSelectReference && selectedReference != null) {
                        formTitleReference.setVisibility(View.VISIBLE);
                    }
                    formTitleFormName.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Fills the three breadcrumb segments from the current selection. If shortenTitleSegments
     * already wrote shortened texts, the full texts are not written.
     */
    private void setFormTitle(STAGE stage){
        String name = selectedReference == null ?  "" : selectedReference.display;
        String formName = (selectedForm == null || selectedForm.getName() == null) ? "" : selectedForm.getName();

        if(name.trim().isEmpty())
            formTitleReference.setVisibility(View.GONE);
        else
            formTitleReference.setVisibility(View.VISIBLE);
        if(formName.isEmpty())
            formTitleFormName.setVisibility(View.GONE);
        else
            formTitleFormName.setVisibility(View.VISIBLE);


        boolean shortened = shortenTitleSegments(stage);

        if (!shortened){
            formTitleType.setText(typeLabelOverride == null ? formTypeLabels.get(type) : typeLabelOverride);
            formTitleReference.setText(name);
            formTitleFormName.setText(formName);
        }
    }
    /**
     * Estimates how many characters fit across the screen. The first result is cached in
     * maxTitleWidth. Any exception falls back to the portrait or landscape constant for the
     * current orientation.
     */
    private int getMaxTitleLength(){

        try {
            if(maxTitleWidth == 0) {

                int screenWidth = UnitUtils.getDisplayWidthPx(this);

                String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                float textSize = UnitUtils.spToPx(12, this);

                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(textSize);

                // Example: if the 62 sample characters measure 1240 px at 12sp, the average is 20
                // px, and a 1080 px screen allows 54 characters. An average of 0 makes the integer
                // division throw, which lands in the fallback.
                int avgCharWidth = (int) textPaint.measureText(letters) / letters.length();
                int calculatedTitleChars = screenWidth / avgCharWidth;

                maxTitleWidth = calculatedTitleChars;

                logger.debug("checklist", "Cached title character count not found. Calculated to be " + calculatedTitleChars + " chars");
            }

            return maxTitleWidth;
        }
        catch(Exception ex){
            logger.debug("checklist", "Could not auto calculate max title length. Using constants...");
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                return TITLE_LENGTH_MAX_PORTRAIT;
            } else {
                return TITLE_LENGTH_MAX_LANDSCAPE;
            }
        }
    }

    /**
     * Splits the character budget among the type label, reference and form name, giving unused
     * share from short segments to long ones. It returns true only when it had to write truncated
     * texts.
     */
    private boolean shortenTitleSegments(STAGE stage){

        String name = selectedReference == null ?  "" : selectedReference.display;
        String formName = (selectedForm == null || selectedForm.getName() == null) ? "" : selectedForm.getName();
        // The form name counts only in FormEdit; in other stages its segment gets no space.
        formName = stage == STAGE.FormEdit ? formName : "";

        int maxLength = getMaxTitleLength();
        int segmentCount = 3;
        // Starting share per segment, e.g. a 30-character budget gives 10 each.
        int segmentMaxLength = maxLength / segmentCount;
        String typeLabel = typeLabelOverride == null ? formTypeLabels.get(type) : typeLabelOverride;

        if (typeLabel.length() + name.length() + formName.length() > maxLength) {

            int[] inputLengths = new int[]{typeLabel.length(), name.length(), formName.length()};
            int[] outputLengths = new int[]{0,0,0};

            int availableSpace = 0;
            int segmentsCanTakeSpaceCount = segmentCount;

            // Establish intelligent max sizes: segments with content below cap have space to give up to longer segments
            // as well as those that may have initial content below cap which can take up the space too
            //
            //  1st pass: use basic ceiling method to mark segments whose overall content is longer than segmentMaxLength
            //
            //  2nd pass: iteratively beautify spread of content and surplus to take up available space
            //  which is essentially incrementing segments at the end until space is used up
            //
            for(int i = 0; i < segmentCount; i++){
                // Example with budget 30: lengths 10, 4 and 25. The first two fit and give 0 + 6 =
                // 6 spare, leaving one segment that can grow. The form name starts at 10, and the
                // loop below gives it all 6, so the output is 10, 4 and 16, totalling 30.
                if(inputLengths[i] > segmentMaxLength){
                    outputLengths[i] = segmentMaxLength;
                } else {
                    outputLengths[i] = inputLengths[i];
                    availableSpace += segmentMaxLength - inputLengths[i];
                    segmentsCanTakeSpaceCount--;
                }
            }

            // Iteratively divvy up extra space
            while(availableSpace > 0 && segmentsCanTakeSpaceCount > 0){
                // The spare space is shared equally among the segments still able to grow. A share
                // of at least 1 keeps the loop moving when the spare is smaller than the number of
                // segments.
                int spaceSplitUp = availableSpace / segmentsCanTakeSpaceCount;

                if(spaceSplitUp == 0) spaceSplitUp = 1;

                for(int i = 0; i < segmentCount; i++){
                    // A segment that reaches its full length takes only what it needs, returns the
                    // rest to the pool and stops competing.
                    if(inputLengths[i] > outputLengths[i]){
                        // Calculate the space we still need for this segment
                        if(outputLengths[i] + spaceSplitUp > inputLengths[i]) {
                            // Return the left over  space we won't be using to the general pool
                            availableSpace = availableSpace
                                    - spaceSplitUp
                                    + (outputLengths[i] + spaceSplitUp - inputLengths[i]);
                            // If the space we need is more than what remains to be allocated, assign & round up
                            outputLengths[i] = inputLengths[i];
                            segmentsCanTakeSpaceCount--;
                        } else  {
                            outputLengths[i]+= spaceSplitUp;
                            availableSpace-= spaceSplitUp;
                        }
                    }
                }
            }

            // Segments are cut to the computed lengths with "..." appended; a segment that fits is
            // written unchanged.
            formTitleType.setText(shortenString(typeLabel, outputLengths[0], true));
            formTitleReference.setText(shortenString(name, outputLengths[1], true));
            formTitleFormName.setText(shortenString(formName, outputLengths[2], true));

            return true;
        }
        return false;
    }

    /**
     * Example: "Risk Assessment Form" (20 characters) cut to length 10 with ellipses keeps 7
     * characters and gives "Risk As...". A string that already fits is returned as is.
     */
    protected String shortenString(String src, int length, boolean ellipses){
        if(src.length() <= length) return src;

        int subLength = length - (ellipses ? 3 : 0);

        String result = src.substring(0, subLength);

        return ellipses ? result + "..." : result;
    }

    /**
     * Stores the chosen reference id, display text and form name for the postflight lookup in
     * startSelectionProcess. Any exception, such as a null selection in direct mode, is only
     * logged.
     */
    protected void recordFormReferenceSession(){
        try {
            AppSession.savePreflightFormRef(selectedReference.id,selectedReference.display);
            AppSession.savePreflightFormName(selectedForm.getName());
        } catch (Exception ex){
            logger.debug("checklist", "Exception in recordFormReferenceSession");
        }
    }

    /**
     * Only the reference is cleared. Its empty display name is enough to stop the postflight
     * auto-selection in startSelectionProcess.
     */
    protected void clearFormReferenceSession(){
        AppSession.savePreflightFormRef("", "");
    }

    @Override
    protected int initLayout(){
        return R.layout.activity_form_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback that initUI registered on API 33 and later. Any error during
        // unregistering is ignored so teardown goes on.
        if (AndroidVersionExtensions.isAndroid13Plus() && _predictiveBackCb != null) {
            try { getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(_predictiveBackCb); } catch (Throwable ignored) {}
            _predictiveBackCb = null;
        }
    }


}
