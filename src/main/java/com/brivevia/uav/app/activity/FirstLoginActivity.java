/*
 * Runs the first-login flow: a terms agreement page, then optionally a sync settings page, then
 * the main screen. showEula and showSettings swap the fragment in the single content container and
 * rebind the same two bottom buttons, so button text and click handlers depend on which page was
 * shown last. Accepting the terms records acceptance and skips the settings page when auto upload
 * is already enabled. On the settings page, choosing auto sync may first request all-files access;
 * a grant sets a flag that onPostResume uses to rerun the settings step once the activity resumes.
 */
package com.brivevia.uav.app.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.fragment.firstlogin.FirstLoginEulaFragment;
import com.brivevia.uav.app.activity.fragment.firstlogin.FirstLoginSyncSettings;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.LegalAcceptanceAPI;
import com.brivevia.uav.app.async.UserSettingsAPI;
import com.brivevia.uav.app.hdsync.FileObservationService;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.helpers.FileUtils;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

@AndroidEntryPoint
public class FirstLoginActivity extends Hilt_FirstLoginActivity implements FirstLoginSyncSettings.OnFragmentActionListener {
    public static final String TAG = "FirstLoginActivity";

    private FirstLoginEulaFragment tbFragment;
    private FirstLoginSyncSettings sgFragment;

    private Button btnLeft;
    private Button btnRight;

    /**
     * Set only when the all-files access request reports a grant; onPostResume consumes and clears
     * it so the settings step runs again once on return.
     */
    private boolean returningFromAllFilesAccessRequest = false;

    /**
     * Besides enabling or disabling, dims the right button to 38% opacity when disabled so its
     * state is visible.
     */
    private void setAcceptEnabled(boolean enabled) {
        btnRight.setEnabled(enabled);
        btnRight.setAlpha(enabled ? 1f : 0.38f);
    }

    @Override
    protected boolean applyLegacyEdgeToEdgeInsets() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.first_login;
    }

    @Override
    protected void initUI() {
        customizeStatusBar();

        btnLeft = findViewById(R.id.firstLoginButtonLeft);
        btnRight = findViewById(R.id.firstLoginButtonRight);

        //-- Preparing fragments --//
        sgFragment = FirstLoginSyncSettings.newInstance();
        tbFragment = FirstLoginEulaFragment.newInstance();

        // Keeps the accept button in step with the fragment's agreement state; the Kotlin function
        // type requires returning Unit.INSTANCE.
        tbFragment.setOnAgreementChanged(isAgreed -> {
            setAcceptEnabled(isAgreed);
            return Unit.INSTANCE;
        });

        showEula();
    }

    private void showEula() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.fragmentContent, tbFragment, "eula");
        transaction.commit();

        btnLeft.setText(LocalizationHelper.get(this, R.string.common_reject));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLogin();
            }
        });

        btnRight.setText(LocalizationHelper.get(this, R.string.common_accept));
        // Reflects the current agreement rather than assuming none, because returning from
        // settings reuses the same fragment instance.
        setAcceptEnabled(tbFragment.isAgreed());
        btnRight.setOnClickListener(v -> {
            // Ignores the click if agreement is not in effect, in addition to the button being
            // disabled.
            if (!tbFragment.isAgreed()) {
                return;
            }

            AppSettings.setTermsAccepted();
            //-- record the agreement acceptance
            LegalAcceptanceAPI.recordAcceptance(getApplicationContext());

            // Users who already have auto upload on go straight to the main screen without seeing
            // the settings page.
            if (AppSettings.isAutoUploadEnabled() == false) {
                // if auto upload is not enabled, show also the settings
                showSettings();
                return;
            }

            navigateToNextActivity();
        });
    }

    private void navigateToNextActivity() {
        Intent intent = new Intent(getApplicationContext(), MainComposeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_new_login", true);
        startActivity(intent);
        // Finishing removes this activity from the back stack, so back from the main screen does
        // not reopen the first-login flow.
        finish();
    }

    private void showSettings() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.fragmentContent, sgFragment, "settings");
        transaction.commit();

        btnLeft.setText(LocalizationHelper.get(this, R.string.common_back));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back undoes the stored acceptance, so the terms must be accepted again
                // before continuing.
                AppSettings.resetTermsAcceptance();
                showEula();
            }
        });

        btnRight.setText(LocalizationHelper.get(this, R.string.common_skip));
        // The right button is always enabled here because the settings page has nothing to agree
        // to.
        setAcceptEnabled(true);
        btnRight.setOnClickListener(view -> handleRightButtonNavigation(view.getContext()));
    }

    /**
     * The work is wrapped in a Runnable because, when auto sync is chosen, it may have to wait for
     * the storage permission result or be rerun from onPostResume.
     */
    private void handleRightButtonNavigation(Context context) {
        Runnable continueNavigation = () -> {
            // Stored first so the following check reads the choice just made on the settings page.
            AppSettings.setAutoUploadEnabled(sgFragment.isEnableAutoSync());

            if (AppSettings.isAutoUploadEnabled()) {
                AppSettings.setSyncTimePeriod(sgFragment.getSyncTimePeriod());

                //-- start/re-create the SyncWork or SyncJob
                if (FileSyncManager.needJobScheduler()) {
                    FileSyncManager.scheduleFileMonitorJob();
                }
                if (!FileObservationService.isRunning()) {
                    FileSyncManager.startSyncServices();
                }

                // An immediate sync runs only if management access is granted or the support check
                // reports nothing missing; otherwise sync stays scheduled but no sync is started
                // here.
                FileUtils.canManageAD(context, granted -> {
                    if (granted || !FileAccessSupportUtils.IsAllFileAccessOrDataAccessSupportMissing(FirstLoginActivity.this, "FirstLoginActivity onClick", false)) {
                        FileSyncManager.doSync(getApplicationContext());
                    }
                    return Unit.INSTANCE;
                });
            }

            // The unit system is saved whether or not sync was enabled, then pushed to the server
            // along with the other user settings; the result is only logged.
            AppSettings.setMeasurementUnitSystem(sgFragment.getUnitSystem());

            UserSettingsAPI.updateUserSettings(new APICallback<String>() {
                @Override
                public void onSuccess(String object) {
                    Log.d(TAG, "User Settings Updated Successfully");
                }

                @Override
                public void onFailure(String errMessage) {
                    Log.e(TAG, "Failed updating User Settings - Error message:\n\n" + errMessage);
                }

                @Override
                public void onOffline() {

                }
            });

            // Navigation does not wait for the settings API call to finish.
            navigateToNextActivity();
        };

        if (sgFragment.isEnableAutoSync()) {
            // On a grant the flow pauses here and resumes from onPostResume; on denial the
            // settings are applied right away with auto sync still selected.
            FileUtils.requestManageExternalStorageRuntimeIfNeeded(context, granted -> {
                if (granted) {
                    returningFromAllFilesAccessRequest = true;
                } else {
                    continueNavigation.run();
                }
                return Unit.INSTANCE;
            });
        } else {
            continueNavigation.run();
        }
    }

    private void backToLogin() {
        AppSession.clearSession();
        Intent intent = new Intent(getApplicationContext(), LoginComposeActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (returningFromAllFilesAccessRequest) {
            // Cleared before rerunning so a later resume does not apply the settings a second
            // time.
            returningFromAllFilesAccessRequest = false;
            handleRightButtonNavigation(this);
        }
    }

    @Override
    public void onFragmentInteraction(String action) {
        // The right button reads Save when sync is switched on and Skip when it is off; other
        // actions leave the label unchanged.
        if (FirstLoginSyncSettings.ACTION_ENABLE_SYNC.equals(action)) {
            btnRight.setText(LocalizationHelper.get(this, R.string.common_save));
        } else if (FirstLoginSyncSettings.ACTION_DISABLE_SYNC.equals(action)) {
            btnRight.setText(LocalizationHelper.get(this, R.string.common_skip));
        }
    }

}
