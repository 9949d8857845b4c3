/*
 * Hub screen offering four checklist types (pre-deployment, risk assessment, pre-flight,
 * post-flight), each opened in FormManagerActivity with its FormsAPI type id. During UI setup it
 * localizes the titles, wires the four buttons to this activity's onClick, and preloads recent
 * missions and the forms of every FormType using a location from updateLocationIfNeeded; an
 * invalid-session reply sends the user to MainActivity with a logout flag. A click stores the view
 * id in selectedChecklistId and then runs a location permission check that may show dialogs or
 * request fine location. Each path that is allowed to go on ends in startChecklistFlow with that
 * stored id, so the id must be set before the check starts. onResume shows how long ago each
 * checklist type was last submitted, read from prefs.
 */
package com.brivevia.uav.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APICallbackWithObject;
import com.brivevia.uav.app.async.ChecklistManager;
import com.brivevia.uav.app.async.FormsAPI;
import com.brivevia.uav.app.async.RecentMissionsAPI;
import com.brivevia.uav.app.beans.response.Mission;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.helpers.LocationDialogUtils;
import com.brivevia.uav.core.common.helpers.LocationUtils;
import com.brivevia.uav.core.common.storage.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@AndroidEntryPoint
public class ChecklistActivity extends Hilt_ChecklistActivity implements View.OnClickListener {
    private static final String TAG = "ChecklistActivity";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognize the fine location request.
     */
    private final static int REQUEST_FINE_LOCATION = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_checklist;
    }

    /**
     * Filled in by ChecklistActivity_MembersInjector.injectPrefs, which writes the field directly,
     * so it has to stay non-private.
     */
    @Inject Prefs prefs;

    /**
     * View id of the last clicked checklist button; -1 matches none of the button ids, so
     * startChecklistFlow does nothing until a button has been clicked.
     */
    private int selectedChecklistId = -1;

    /**
     * Set once the system prompt for fine location has been requested by this activity instance.
     */
    private boolean fineLocationRequested = false;

    @Override
    protected void initUI() {

        // Maps each title view id to its string resource id so localizeViews can set every title
        // in one pass over the content view.
        Map<Integer, Integer> viewIdToStringId = new HashMap<>();
        viewIdToStringId.put(R.id.txtMissionsTitle, R.string.app_checklist_title_missions);
        viewIdToStringId.put(R.id.txtFlightChecklistsTitle, R.string.app_checklist_title_flight_checklists);
        viewIdToStringId.put(R.id.txtPredepolyment, R.string.app_checklist_title_pre_deployment);
        viewIdToStringId.put(R.id.txtRiskAssessment, R.string.app_checklist_title_risk_assessment);
        viewIdToStringId.put(R.id.txtStartPreflight, R.string.app_checklist_title_pre_flight_short);
        viewIdToStringId.put(R.id.txtStartPostflight, R.string.app_checklist_title_post_flight_short);

        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, viewIdToStringId);

        // All four buttons share this activity as listener; onClick tells them apart only by view
        // id.
        View startPreflightButton = findViewById(R.id.start_Preflight_button);
        startPreflightButton.setClickable(true);
        startPreflightButton.setOnClickListener(this);
        View startPostflightButton = findViewById(R.id.start_Postflight_button);
        startPostflightButton.setClickable(true);
        startPostflightButton.setOnClickListener(this);
        View startRiskAssessmentButton = findViewById(R.id.start_risk_assessment_button);
        startRiskAssessmentButton.setClickable(true);
        startRiskAssessmentButton.setOnClickListener(this);
        View startPredeploymentButton = findViewById(R.id.start_predeployment_button);
        startPredeploymentButton.setClickable(true);
        startPredeploymentButton.setOnClickListener(this);
        initDrawer();
        preloadMissions();
        preloadForms();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so returning from a submitted form refreshes the labels.
        TextView preDeploymentTimestamp = findViewById(R.id.last_pre_deployment_checklist_timestamp);
        TextView riskAssessmentTimestamp = findViewById(R.id.last_risk_assessment_checklist_timestamp);
        TextView preFlightTimestamp = findViewById(R.id.last_pre_flight_checklist_timestamp);
        TextView postFlightTimestamp = findViewById(R.id.last_post_flight__checklist_timestamp);

        updateRelativeTimestamp(preDeploymentTimestamp, prefs.getUserPrefs().getLastPredeploymentSubmitTimestamp());
        updateRelativeTimestamp(riskAssessmentTimestamp, prefs.getUserPrefs().getLastRiskAssessmentSubmitTimestamp());
        updateRelativeTimestamp(preFlightTimestamp, prefs.getUserPrefs().getLastPreflightSubmitTimestamp());
        updateRelativeTimestamp(postFlightTimestamp, prefs.getUserPrefs().getLastPostflightSubmitTimestamp());
    }

    /**
     * Shows the age of a submit timestamp in whole units: under a minute gives the just-submitted
     * text, then minutes, hours or days, and more than 365 days or a timestamp of 0 or less hides
     * the view. For example, 90 minutes elapsed gives 90 minutes, which is 60 or more, so it falls
     * to hours, which is 1, giving "1h"; 50 hours gives 2 days, "2d".
     */
    private void updateRelativeTimestamp(TextView tv, long timestamp) {
        if (tv == null)
            return;

        if (timestamp > 0) {
            // A timestamp later than the device clock gives a negative value, which the clamp
            // turns into the just-submitted text.
            long elapsed = System.currentTimeMillis() - timestamp;

            // Clamp negative values to 0
            if (elapsed < 0) elapsed = 0;

            // If less than a minute, show "just submitted"
            if (elapsed < TimeUnit.MINUTES.toMillis(1)) {
                tv.setText(LocalizationHelper.get(this, R.string.app_checklist_just_submitted));
                tv.setVisibility(View.VISIBLE);
                return;
            }

            // If over a year, hide the field
            if (elapsed > TimeUnit.DAYS.toMillis(365)) {
                tv.setVisibility(View.INVISIBLE);
                return;
            }

            // Format the elapsed time
            String relative;
            // The TimeUnit conversions truncate, so 59 minutes 59 seconds still reads "59m" and 23
            // hours 59 minutes reads "23h".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed);
            if (minutes < 60) {
                relative = minutes + "m";
            } else {
                long hours = TimeUnit.MILLISECONDS.toHours(elapsed);
                if (hours < 24) {
                    relative = hours + "h";
                } else {
                    long days = TimeUnit.MILLISECONDS.toDays(elapsed);
                    relative = days + "d";
                }
            }
            tv.setText(LocalizationHelper.get(this, R.string.app_checklist_last_submitted, relative));
            tv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // between states.
            tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Lets content draw behind the system bars; the colors below then set what shows through
        // them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#EFF4F7"));
        getWindow().setStatusBarColor(Color.parseColor("#EFF4F7"));
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // Picks the cutout mode by API level: ALWAYS from API 30, SHORT_EDGES on API 28 and 29,
        // and no change below that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        customizeStatusBar();
    }

    /**
     * Refreshes recent missions only for their side effects; success and offline results are just
     * logged.
     */
    private void preloadMissions() {
        updateLocationIfNeeded(prefs.getSavedDeviceLocation(), (location) -> {
            RecentMissionsAPI.loadRecentMissions(location, new APICallbackWithObject<ArrayList<Mission>>() {
                @Override
                public void onSuccess(ArrayList<Mission> object) {
                    Log.d(TAG, "[MISSIONS]" + object.size() + " missions updated.");
                }

                @Override
                public void onFailure(String errorMessage) {
                    Log.i(TAG, "[MISSIONS] not updated.");
                    // Only this exact error text counts as an ended session; any other failure
                    // message is logged and ignored.
                    if (errorMessage != null && errorMessage.equals("401: Invalid user session.")) {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // The extra tells MainActivity to log out, and finish removes this screen
                        // from the back stack.
                        intent.putExtra("perform_logout", true);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onOffline(ArrayList<Mission> offlineResult) {
                    Log.i(TAG, "[MISSIONS] not updated.");
                }
            });
        });
    }

    private void preloadForms() {

        updateLocationIfNeeded(prefs.getSavedDeviceLocation(), (location) -> {
            // One updateForms call per FormType value, each with its own callback that handles
            // only its own result.
            for (FormsAPI.FormType formType : FormsAPI.FormType.values()) {
                FormsAPI.updateForms(location, formType, (updated, isValidToken) -> {
                    // An invalid token starts the logout flow the same way as the missions session
                    // error.
                    if(!isValidToken){
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("perform_logout", true);
                        startActivity(intent);
                        finish();
                    }

                    // This logging still runs after the logout branch, because that branch does
                    // not return.
                    if (updated)
                        Log.d(TAG, "[" + formType + "] Forms updated.");
                    else
                        Log.i(TAG, "[" + formType + "] Forms not updated.");
                });
            }
        });
    }

    /**
     * The single checklist a subclass stands for (PreFlightActivity, PostFlightActivity); the hub
     * itself offers all four form types and has none.
     */
    protected ChecklistManager.FormType getFormType() {
        // Null here because the hub stands for no single form type.
        return null;
    }

    protected String getChecklistTitle() {
        return null;
    }

    protected String getStorageName() {
        return null;
    }

    /**
     * Sets up the toolbar with a back navigation icon.
     */
    private void initDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back, null));

        // setSupportActionBar must come first; getSupportActionBar returns the toolbar only after
        // it is installed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow behaves the same as the system back action.
                ChecklistActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stored in a field rather than passed along because dialog callbacks and
        // onRequestPermissionsResult run later and read it from here.
        selectedChecklistId = v.getId();
        checkAndHandleLocationPermissions();
    }

    /**
     * Check if we have a valid last location.
     */
    private void checkAndHandleNoLastLocation() {
        // A location at latitude -1 and longitude -1 is treated the same as no location. The
        // no-last-location dialog is shown only when a permission is granted but no location is
        // known; otherwise the flow starts directly. In the dialog, only a positive answer starts
        // the flow.
        updateLocationIfNeeded(prefs.getSavedDeviceLocation(), (lastLocation) -> {
            boolean location_is_ok = true;

            // Check if we have last location
            if (lastLocation == null || (lastLocation.getLatitude() == -1 && lastLocation.getLongitude() == -1)) {
                location_is_ok = false;
            }

            boolean hasPreciseLocationPermission = LocationUtils.INSTANCE.hasPreciseLocationPermission(this);
            boolean hasCoarseLocationPermission = LocationUtils.INSTANCE.hasCoarseLocationPermission(this);
            boolean hasCompletedLocationPermissions = (hasPreciseLocationPermission || hasCoarseLocationPermission);

            if (!location_is_ok && hasCompletedLocationPermissions) {
                LocationDialogUtils.showNoLastLocationDialog(this, continueAction -> {
                    if (continueAction) {
                        startChecklistFlow(selectedChecklistId);
                    }
                    return Unit.INSTANCE;
                });
            } else {
                startChecklistFlow(selectedChecklistId);
            }
        });
    }

    /**
     * Checks for location permission and if we have approximate or
     * precise location. If we do not have that, run the logic to ask
     * for them.
     */
    private void checkAndHandleLocationPermissions() {
        // The precise location dialog appears when location services are off, or on API 23 and up
        // for an enterprise session that lacks precise permission and has not chosen
        // don't-ask-again; in every other case the flow starts at once.
        boolean api23plus = (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        boolean isEnterprise = AppSession.isEnterprise();
        boolean hasPreciseLocationPermission = LocationUtils.INSTANCE.hasPreciseLocationPermission(this);
        boolean isLocationEnabled = LocationUtils.INSTANCE.isLocationEnabled(this);
        boolean preciseDontAskMeAgain = prefs.getPreciseLocationDontAskAgain();

        LogTools.LogAD(TAG, LocationUtils.INSTANCE.getLocationPermissionLog(this));

        // With the dialog, continuing hands off to processLocationPermissionResult, and declining
        // starts the flow without precise location. The last callback stores the user's
        // don't-ask-again choice in prefs.
        if ((api23plus && isEnterprise && !preciseDontAskMeAgain && !hasPreciseLocationPermission) || !isLocationEnabled) {
            LocationDialogUtils.showPreciseLocationDialog(
                this,
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean continueAction) {
                        if (continueAction) {
                            // A false result means a permission request or an instructions dialog
                            // is pending, so the flow waits for onRequestPermissionsResult or for
                            // another click.
                            if (processLocationPermissionResult()) {
                                startChecklistFlow(selectedChecklistId);
                            }
                        } else {
                            // The user has decided to not be as accurate. Go ahead
                            // and proceed without precise permissions.
                            startChecklistFlow(selectedChecklistId);
                        }

                        return Unit.INSTANCE;
                    }
                },
                true,
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean dontAskAgain) {
                        prefs.setPreciseLocationDontAskAgain(dontAskAgain);
                        return Unit.INSTANCE;
                    }
                }
            );
        } else {
            startChecklistFlow(selectedChecklistId);
        }
    }

    /**
     * Returns true only if the flow may start now. On API 23 and up, that means fine location is
     * already granted. Below API 23, it means precise permission is held and location is enabled,
     * or the user chose don't-ask-again. Every false return has either sent a permission request
     * or shown a dialog, unless don't-ask-again suppresses the dialog.
     */
    private boolean processLocationPermissionResult() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (!fineLocationRequested || ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // Marks that this instance already asked. A later attempt, when the system no
                    // longer offers a rationale, then shows the manual settings instructions
                    // instead of asking again.
                    fineLocationRequested = true;
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_FINE_LOCATION);
                } else {

                    if (!prefs.getPreciseLocationDontAskAgain()) {
                        LocationDialogUtils.showPreciseLocationRequiredManualInstructionsDialog(
                            this,
                            new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean dontAskAgain) {
                                    // Opens this app's own details page in system settings, where
                                    // the permission can be granted by hand.
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    return Unit.INSTANCE;
                                }
                            }
                        );
                    }
                }

                // Returned whether a request was sent or a dialog was shown; neither one starts
                // the flow here.
                return false;
            }
        } else {
            // Below API 23 there is no runtime permission request; point the
            // user to the location settings instead.
            boolean hasPreciseLocationPermission = LocationUtils.INSTANCE.hasPreciseLocationPermission(this);
            boolean isLocationEnabled = LocationUtils.INSTANCE.isLocationEnabled(this);
            if ((!hasPreciseLocationPermission || !isLocationEnabled) && !prefs.getPreciseLocationDontAskAgain()) {
                LocationDialogUtils.showPreciseLocationRequiredManualInstructionsDialogSdk22AndLower(
                    this,
                    new Function1<Boolean, Unit>() {
                        @Override
                        public Unit invoke(Boolean dontAskAgain) {
                            // Opens the system location settings screen, since no runtime request
                            // exists to ask with.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    }
                );

                return false;
            }
        }
        
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Reads the current permission and location state instead of grantResults, so the outcome
        // reflects the device state when this callback runs.
        boolean hasPreciseLocationPermission = LocationUtils.INSTANCE.hasPreciseLocationPermission(this);
        boolean isLocationEnabled = LocationUtils.INSTANCE.isLocationEnabled(this);

        // Disabled location services bring up the required dialog for any request code. A denied
        // fine location request also brings it up. In that dialog, the continue callback starts
        // the flow whatever value it receives.
        if ((requestCode == REQUEST_FINE_LOCATION && !hasPreciseLocationPermission) || !isLocationEnabled) {
            LocationDialogUtils.showPreciseLocationRequiredDialog(
                this,
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean continueAction) {
                        startChecklistFlow(selectedChecklistId);

                        return Unit.INSTANCE;
                    }
                },
                true,
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean dontAskAgain) {
                        prefs.setPreciseLocationDontAskAgain(dontAskAgain);
                        return Unit.INSTANCE;
                    }
                }
            );
        } else if (requestCode == REQUEST_FINE_LOCATION) {
            startChecklistFlow(selectedChecklistId);
        }
    }

    /**
     * Maps the stored button id to one of the four flows; an id that matches none, such as the
     * initial -1, does nothing.
     */
    private void startChecklistFlow(int selectedChecklistId) {
        if (selectedChecklistId == R.id.start_Preflight_button) {
            startPreFlightFlow();
        } else if (selectedChecklistId == R.id.start_Postflight_button) {
            startPostFlightFlow();
        } else if (selectedChecklistId == R.id.start_predeployment_button) {
            startPredeploymentFlow();
        } else if (selectedChecklistId == R.id.start_risk_assessment_button) {
            startRiskAssessmentFlow();
        }
    }

    private void startPreFlightFlow() {
        // Each start method differs only in the FormsAPI type id it passes to FormManagerActivity
        // under the "type" extra.
        Intent intent = new Intent(this, FormManagerActivity.class);
        intent.putExtra("type", FormsAPI.FormType.PREFLIGHT.getId());
        startActivity(intent);
    }

    private void startPostFlightFlow() {
        Intent intent = new Intent(this, FormManagerActivity.class);
        intent.putExtra("type", FormsAPI.FormType.POSTFLIGHT.getId());
        startActivity(intent);
    }

    private void startPredeploymentFlow() {
        Intent intent = new Intent(this, FormManagerActivity.class);
        intent.putExtra("type", FormsAPI.FormType.PREDEPLOYMENT.getId());
        startActivity(intent);
    }

    private void startRiskAssessmentFlow() {
        Intent intent = new Intent(this, FormManagerActivity.class);
        intent.putExtra("type", FormsAPI.FormType.RISKASSESSMENT.getId());
        startActivity(intent);
    }
}
