/*
 * Runs the app's main screen, where a bottom navigation bar swaps a fixed set of fragments into
 * frame_layout and a side drawer offers sync, certificates, manual flights, missions, settings,
 * profile and logout. Bottom-bar taps go through mOnNavigationItemSelectedListener, then
 * finishNavigation, then navigateTo, which keeps showingFragment (the enum) and currentFragment
 * (the instance) in step and replaces the fragment. Locale is settled in attachBaseContext and
 * onCreate, views and fragments are built in initUI, and onPostResume re-checks login, starts file
 * sync and rebuilds the drawer. The toolbar, bottom bar and data tabs are looked up during setup,
 * and the navigation methods rely on them afterwards.
 */
package com.brivevia.uav.app.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import coil.ImageLoader;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.fragment.AirspaceFragment;
import com.brivevia.uav.app.activity.fragment.LaancFragment;
import com.brivevia.uav.app.activity.fragment.ScanQrCodeFragment;
import com.brivevia.uav.app.activity.fragment.StartFragment;
import com.brivevia.uav.app.activity.fragment.alerts.AlertsFragment;
import com.brivevia.uav.app.activity.fragment.canifly.CanIFlyFragment;
import com.brivevia.uav.app.activity.fragment.canifly.CanIflyViewModel;
import com.brivevia.uav.app.activity.fragment.recentflights.RecentFlightsFragment;
import com.brivevia.uav.app.activity.fragment.recentflights.flightdetails.FlightDetailsContainer;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.AlertsAPI;
import com.brivevia.uav.app.beans.response.Alert;
import com.brivevia.uav.app.hdsync.FileObservationService;
import com.brivevia.uav.app.hdsync.FlightDataSyncService;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileAccessSupportUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.ParrotLogDirectoryInitializer;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.receiver.OfflineSyncReceiver;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.app.ui.WebViewComposeActivity;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.app.user.UserManager;
import com.brivevia.uav.core.common.RequiredCallback;
import com.brivevia.uav.core.common.components.ComposeMotdDialog;
import com.brivevia.uav.core.common.data.SyncBridge;
import com.brivevia.uav.core.common.helpers.FileUtils;
import com.brivevia.uav.core.common.helpers.LocationUtils;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.helpers.NetworkUtils;
import com.brivevia.uav.core.common.helpers.ShizukuUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.brivevia.uav.core.common.storage.MotdPrefs;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.localization.LocaleHelper;
import com.brivevia.uav.core.localization.LocalizationDebug;
import com.brivevia.uav.core.localization.repository.LocalizationRepository;
import com.brivevia.uav.core.localization.storage.LocalizationPrefs;
import com.brivevia.uav.feature.airspace.AirspaceViewModel;
import com.brivevia.uav.feature.airspace.models.AirspaceState;
import com.brivevia.uav.feature.manual_flight.ui.ManualFlightComposeActivity;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel;
import com.brivevia.uav.feature.mission.ui.MissionComposeActivity;
import com.brivevia.uav.feature.streaming.StreamingController;
import com.brivevia.uav.shizuku.ui.ShizukuViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.AndroidEntryPoint;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = "MainActivity";

    /**
     * Bundle keys written in onSaveInstanceState. The fragment, hash, widget, navigation-bar and
     * title keys are read back in onRestoreInstanceState, and the fragment key is also read in
     * createWithSavedInstance.
     */
    public static final String INSTANCE_STATE_SHOWING_APPBAR = "showingAppbar";
    public static final String INSTANCE_STATE_SHOWING_FRAGMENT = "showingFragment";
    public static final String INSTANCE_STATE_FLIGHT_HASH = "flightHash";
    public static final String INSTANCE_STATE_LOCATION_WIDGET = "locationWidgetVisiblity";
    public static final String INSTANCE_STATE_NAVIGATION_BAR = "navigationBarVisiblity";
    public static final String INSTANCE_STATE_TITLE = "activityTitle";
    /**
     * Private key for whether the MOTD dialog was open when state was saved.
     */
    private static final String STATE_MOTD_SHOWING = "motd_showing";

    /**
     * Activity-scoped view models assigned in initUI. They stay null if initUI returns early
     * because the user is not logged in, which is why onStart checks airspaceViewModel for null.
     */
    public CanIflyViewModel canIFlyViewModel;
    public ShizukuViewModel shizukuViewModel;
    public AirspaceViewModel airspaceViewModel;
    public ManualFlightViewModel manualFlightViewModel;
    /**
     * Inflated once in initDrawer and then reused. Every later initDrawer call removes it from the
     * drawer and may add it back, so it is never built twice.
     */
    private View shizukuHeader;

    // Drawer menu button auto-synced to the hamburger menu item
    private ActionBarDrawerToggle drawerMenuButton;

    // Fragments used by the bottom navigation
    private MainActivityFragment canIFlyFragment;
    /**
     * Holds the AirspaceFragment that getFragmentInstanceFor returns for AIRSPACE. The LAANC list
     * is kept in laancListFragment.
     */
    private MainActivityFragment laancFragment;
    /**
     * Built once in initUI and reused. Like the other shared tab fragments, it is wiped through
     * clearPrivateData on logout.
     */
    private MainActivityFragment startFragment;
    /**
     * Shared by both RECENT_FLIGHTS and FLIGHT_DETAILS in getFragmentInstanceFor.
     */
    private MainActivityFragment recentFlightsFragment;

    // Recent LAANC list and QR scanner
    private MainActivityFragment laancListFragment;
    /**
     * Replaced by recreateScanQrCodeFragment. A later navigateTo(SCAN_QR) then sees a different
     * instance than currentFragment and commits a new transaction.
     */
    private MainActivityFragment scanQr;

    // Current fragment being displayed
    public MainActivityFragment currentFragment;

    // Bottom navigation
    private BottomNavigationView bottomNavigation;

    /**
     * Radio group that chooses between recent flights and recent LAANC under the single Data tab.
     * It is visible only when AppSession.isRecentLaancEnabled() is true and one of those two
     * fragments is being shown.
     */
    private RadioGroup dataTabs;

    // App location and search bar
    private Toolbar toolbar;
    private View toolbarShadow;
    private TextView appBarTitle;
    /**
     * Last title passed to changeTitle. It is saved under INSTANCE_STATE_TITLE and fed back to
     * changeTitle on restore.
     */
    private String currentTitle;
    private ImageButton alertsButton;
    private TextView newAlertsIndicator;

    // Activity and visibility state flags
    private boolean activityJustCreated = true;
    /**
     * Mirrors currentFragment.needsLocationInput() after each navigateTo that runs with a toolbar
     * present. It is saved and restored so the location widget comes back in the same state.
     */
    private boolean locationSearchbarVisible = true;
    /**
     * Set by showNavigationBar and saved. On restore only this field is set; the bar's visibility
     * is left to whatever calls showNavigationBar next.
     */
    private boolean navigationBarIsVisible = true;
    private boolean toolBarIsVisible = true;
    /**
     * Hash of the flight opened in the details panel. It is empty until
     * showRecentFlightsDetailsPanel runs and is saved so the panel can be rebuilt after
     * recreation.
     */
    private String flightDetailsHash = "";

    // The fragment we are currently displaying
    private MainActivityFragments showingFragment = MainActivityFragments.OK_TO_FLY;

    // Alert stuff
    private boolean alertsAreDisplayed = false;
    /**
     * Null until the first network-availability emission, so that first value always runs
     * initDrawer. Later emissions run it only when the value actually flips.
     */
    private Boolean lastConnected;

    // MOTD stuff
    private boolean motdWasShowing = false;

    /**
     * Set by selectLaancTab so the next Data-tab selection keeps the radio button it just checked
     * instead of flipping it. The listener clears the flag after every selection.
     */
    public boolean skipToggleDataTabs = false;
    /**
     * Suppresses the exit-LAANC confirmation for selections made in code, such as in
     * prepareBottomNavigationMenu and onRestoreInstanceState. The next listener call consumes it.
     */
    private boolean skipLaancDialog = false;
    /**
     * The listener recomputes this from currentFragment's tag before reading it. A true value
     * means the Data tab was tapped while a data list was already showing.
     */
    private boolean switchTabs = false;
    /**
     * Kept so onStart observes the airspace LiveData only once per activity instance.
     */
    private LiveData<Boolean> showNavigationBarLiveData;
    private LiveData<Boolean> showToolbarLiveData;

    /**
     * Like the other injected fields, this is filled during super.onCreate. attachBaseContext runs
     * before that, so it cannot use these and reads AppSession and LocaleHelper directly.
     */
    @Inject
    SyncBridge syncBridge;

    @Inject
    Prefs prefs;

    @Inject
    StreamingController streamingController;

    @Inject
    ImageLoader imageLoader;

    @Inject
    LocalizationRepository localizationRepository;

    /**
     * Handles every bottom-bar selection, whether it comes from a tap or from setSelectedItemId
     * calls made elsewhere in this class.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Log.d(TAG, "onNavigationItemSelected: " + item.getTitle() + " | " + showingFragment);

            // The route is read on every selection, so airspaceViewModel must already exist and
            // hold a state. Leaving AIRSPACE needs confirmation unless the current airspace route
            // is the Advisory one.
            boolean isAdvisoryScreen = airspaceViewModel.getAirspaceState().getValue().getRoute().equals(AirspaceState.AirspaceScreen.Advisory.INSTANCE.getRoute());

            // Check for data tab
            if (item.getItemId() == R.id.navigation_data) {
                // Example: the recent-flights list is showing with its radio checked, and Data is
                // tapped again. The radio flips to recent LAANC, and finishNavigation then reads
                // the new checked id and opens RECENT_LAANC.
                switchTabs = currentFragment != null &&
                        currentFragment.getFragmentTag() != null &&
                        (currentFragment.getFragmentTag().equals("RecentFlightsFragment") || currentFragment.getFragmentTag().equals("RecentLaancFragment"));

                if (!skipToggleDataTabs && switchTabs) {
                    if (dataTabs.getCheckedRadioButtonId() == R.id.data_recent_flights) {
                        dataTabs.check(R.id.data_recent_laanc);
                    } else if (dataTabs.getCheckedRadioButtonId() == R.id.data_recent_laanc) {
                        dataTabs.check(R.id.data_recent_flights);
                    }
                } else if (dataTabs.getCheckedRadioButtonId() == R.id.data_recent_flights) {
                    dataTabs.check(R.id.data_recent_flights);
                } else if (dataTabs.getCheckedRadioButtonId() == R.id.data_recent_laanc) {
                    dataTabs.check(R.id.data_recent_laanc);
                }
            }
            // Reset unconditionally so that selectLaancTab's request affects exactly one
            // selection.
            skipToggleDataTabs = false;

            // When leaving a non-Advisory AIRSPACE screen, navigation waits for the dialog's
            // answer. Cancelling is handled inside showConfirmExitLaancDialog, which re-checks the
            // AIRSPACE item.
            if (!isAdvisoryScreen && showingFragment == MainActivityFragments.AIRSPACE) {
                if (!skipLaancDialog) {
                    showConfirmExitLaancDialog(item, confirmed -> {
                        if (confirmed) {
                            finishNavigation(item.getItemId());
                        }
                    });
                } else {
                    // With the flag set, this selection only consumes it; no navigateTo runs. For
                    // example, a restore that re-selects AIRSPACE leaves the fragment manager's
                    // restored fragment in place.
                    skipLaancDialog = false;
                }
            } else {
                skipLaancDialog = false;
                finishNavigation(item.getItemId());
            }

            // Returning true lets the bar show the tapped item as selected, even while the exit
            // dialog is still open.
            return true;
        }
    };


    /**
     * Assumes canIFlyFragment is a CanIFlyFragment, as initUI creates it. The call does nothing
     * before initUI has run.
     */
    public void updateForecast() {
        if (canIFlyFragment != null) {
            ((CanIFlyFragment) canIFlyFragment).updateForecast();
        }
    }

    /**
     * Maps a bottom menu id to a screen. Ids with no case are ignored.
     */
    private void finishNavigation(int itemId) {
        // Handle each way to navigate the application
        switch (itemId) {
            case R.id.navigation_overview:
                // Overview tab
                navigateTo(MainActivityFragments.OK_TO_FLY);
                break;

            case R.id.navigation_data:
                // Data tab
                if (AppSession.isRecentLaancEnabled()) {
                    if (dataTabs.getCheckedRadioButtonId() == R.id.data_recent_flights) {
                        navigateTo(MainActivityFragments.RECENT_FLIGHTS);
                    } else {
                        navigateTo(MainActivityFragments.RECENT_LAANC);
                    }
                } else {
                    navigateTo(MainActivityFragments.RECENT_FLIGHTS);
                }
                break;

            case R.id.navigation_maps:
                // Map tab
                navigateTo(MainActivityFragments.AIRSPACE);
                break;

            case R.id.navigation_scan_qr:
                // QR tab
                navigateTo(MainActivityFragments.SCAN_QR);
                break;

            case R.id.navigation_start:
                // Start tab
                navigateTo(MainActivityFragments.START);
                break;
        }
    }

    /**
     * Each constant carries the bottom menu id it checks. RECENT_FLIGHTS and RECENT_LAANC share
     * navigation_data. FLIGHT_DETAILS has -1, so onBackPressed swaps it for RECENT_FLIGHTS before
     * selecting a menu item.
     */
    public enum MainActivityFragments {
        OK_TO_FLY(R.id.navigation_overview),
        RECENT_FLIGHTS(R.id.navigation_data),
        START(R.id.navigation_start),
        AIRSPACE(R.id.navigation_maps),
        SCAN_QR(R.id.navigation_scan_qr),
        RECENT_LAANC(R.id.navigation_data),
        FLIGHT_DETAILS(-1); // Not a bottom navigation item

        private final int itemId;

        MainActivityFragments(int itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * A null menuItem falls back to the bar's third item (index 2). Exit reports true. Cancel
     * reports false, unchecks the tapped item and re-checks the item for showingFragment, which
     * navigateTo has not yet changed. Because the dialog is not cancelable, the callback is
     * reached only through one of the two buttons.
     */
    public void showConfirmExitLaancDialog(MenuItem menuItem, RequiredCallback<Boolean> callback) {
        MenuItem item = menuItem != null ? menuItem : bottomNavigation.getMenu().getItem(2);

        if (item != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogForLegacyAlertDialogs);
            dialogBuilder.setTitle(LocalizationHelper.get(this, R.string.exit_laanc));
            dialogBuilder.setMessage(LocalizationHelper.get(this, R.string.laanc_exit_confirmation));
            dialogBuilder.setPositiveButton(LocalizationHelper.get(this, R.string.common_exit), (dialog, which) -> {
                callback.callback(true);
                dialog.dismiss();
            });
            dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                callback.callback(false);
                item.setChecked(false);
                bottomNavigation.getMenu().findItem(showingFragment.itemId).setChecked(true);
                dialog.dismiss();
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        }
    }

    /**
     * Asks before logging out during a live stream. It is not cancelable, so the callback gets
     * exactly one answer: true for the positive button, false for cancel.
     */
    public void showConfirmStopStreamingLogoutDialog(RequiredCallback<Boolean> callback) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.MaterialAlertDialogForLegacyAlertDialogs);
        dialogBuilder.setTitle(LocalizationHelper.get(this, R.string.dialog_stop_streaming_logout_title));
        dialogBuilder.setMessage(LocalizationHelper.get(this, R.string.dialog_stop_streaming_logout_message));
        dialogBuilder.setPositiveButton(LocalizationHelper.get(this, R.string.dialog_stop_streaming_logout_button_positive), (dialog, which) -> {
            callback.callback(true);
            dialog.dismiss();
        });
        dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            callback.callback(false);
            dialog.dismiss();
        });
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Checks the LAANC radio and sets skipToggleDataTabs before selecting Data, so the listener
     * keeps that radio instead of flipping it. setSelectedItemId then runs the listener, which
     * reaches navigateTo(RECENT_LAANC) when the feature is enabled. Each
     * getFragmentInstanceFor(RECENT_LAANC) call builds a new LaancFragment, so the instance stored
     * here differs from the one navigateTo shows.
     */
    public void selectLaancTab() {
        currentFragment = getFragmentInstanceFor(MainActivityFragments.RECENT_LAANC);
        skipToggleDataTabs = true;
        dataTabs.check(R.id.data_recent_laanc);
        bottomNavigation.setSelectedItemId(MainActivityFragments.RECENT_LAANC.itemId);
    }

    /**
     * Updates the data tabs, the alerts flag, showingFragment, the title and the toolbar widgets
     * before the identity check. All of that happens even when the same fragment is requested
     * again. Only a different instance causes a replace transaction.
     */
    public void navigateTo(MainActivityFragments targetFragment) {
        MainActivityFragment lastFragment = currentFragment;
        currentFragment = getFragmentInstanceFor(targetFragment);

        if (AppSession.isRecentLaancEnabled()) {
            if (targetFragment == MainActivityFragments.RECENT_LAANC || targetFragment == MainActivityFragments.RECENT_FLIGHTS) {
                dataTabs.setVisibility(View.VISIBLE);
            } else {
                dataTabs.setVisibility(View.GONE);
            }
        }

        // No more alerts on display, ALWAYS reset the check
        alertsAreDisplayed = false;

        // Update active fragment
        showingFragment = targetFragment;

        // Remove the title
        resetTitle();

        // Does this fragment need the location search widget
        if (toolbar != null) {
            locationSearchbarVisible = currentFragment.needsLocationInput();
            setLocationWidgetState(locationSearchbarVisible);
            setScanQrHelpIcon(currentFragment instanceof ScanQrCodeFragment);
        }

        Log.d(TAG, "Checking old and new fragments: " + lastFragment + " // " + currentFragment);
        // RECENT_LAANC never hits this early return, because it gets a new instance on every call.
        if (lastFragment == currentFragment) {
            // We are already on this fragment, no need to reattach a new instance of it
            Log.d(TAG, "Trying to navigate to identical fragment");
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The replace is not added to the back stack, so Back does not step through tab switches;
        // onBackPressed re-selects the tab instead.
        transaction.replace(R.id.frame_layout, currentFragment.getFragment(), currentFragment.getFragmentTag());
        transaction.commit();

        setScanQrHelpIcon(currentFragment instanceof ScanQrCodeFragment);
    }

    /**
     * Gives the QR tab a new fragment instance for its next navigation.
     */
    public void recreateScanQrCodeFragment() {
        this.scanQr = new ScanQrCodeFragment();
    }

    public void setShowingFragment(MainActivityFragments newFragment) {
        showingFragment = newFragment;
    }

    /**
     * When shown, the help button stays invisible for 500 ms and then fades from alpha 0 to 1 over
     * 300 ms, so it is fully visible about 800 ms after the call. The help link's click listener
     * is set again on every call, whether the icon is shown or hidden.
     */
    private void setScanQrHelpIcon(boolean show) {
        View helpButton = toolbar.findViewById(R.id.scan_qr_help_button);
        if (show) {
            helpButton.setVisibility(View.INVISIBLE);
            helpButton.postDelayed(() -> {
                helpButton.setVisibility(View.VISIBLE);
                helpButton.setAlpha(0f);
                helpButton.animate().alpha(1f).setDuration(300).start();
            }, 500);
        } else {
            helpButton.setVisibility(View.GONE);
        }
        toolbar.findViewById(
                R.id.scan_qr_help
        ).setOnClickListener(
                v -> startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://app.dronelog.example/wiki/Help/QR+Codes+for+Equipment+Management")
                        )
                )
        );
    }

    /**
     * The location widget and alerts button are always shown or hidden together. When shown, the
     * current fragment receives the widget instance so it can read or drive the location input.
     */
    private void setLocationWidgetState(boolean enabled) {
        if (enabled) {
            toolbar.findViewById(R.id.cif_location).setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.cif_alerts_button).setVisibility(View.VISIBLE);
            CanIFlyLocation locationWidget = toolbar.findViewById(R.id.cif_location);
            if (currentFragment != null) {
                currentFragment.setLocationWidget(locationWidget);
            }
        } else {
            toolbar.findViewById(R.id.cif_location).setVisibility(View.GONE);
            toolbar.findViewById(R.id.cif_alerts_button).setVisibility(View.GONE);
        }
    }

    /**
     * Contract for every fragment hosted in frame_layout. getFragment and getFragmentTag feed the
     * replace transactions, and the boolean methods decide toolbar widgets and touch routing.
     */
    public interface MainActivityFragment {
        Fragment getFragment();

        String getFragmentTag();

        boolean needsLocationInput();

        /**
         * When true, dispatchTouchEvent returns onTouchDispatch's result instead of the default
         * dispatch result.
         */
        boolean needsGesturesDetection();

        void setLocationWidget(CanIFlyLocation locationWidget);

        void onBackPressedCallback();

        /**
         * No-op by default. AlertsFragment receives a handler through it in showAlertsFragment.
         */
        default void setFragmentEventHandler(MainActivityFragmentEventHandler fragmentEventHandler) {
        }

        void clearPrivateData();

        boolean onTouchDispatch(MotionEvent ev);

        /**
         * onPostResume sets this to true when it opens the QR tab from the selectedTab intent
         * extra.
         */
        default boolean fromLiveStreaming() {
            return false;
        }

        default void setFromLiveStreaming(Boolean fromLiveStreaming) {
        }
    }

    /**
     * Start and stop notifications that showAlertsFragment uses to keep alertsAreDisplayed
     * accurate.
     */
    public interface MainActivityFragmentEventHandler {
        void onFragmentStart();

        void onFragmentStop();
    }

    /**
     * showingFragment is saved by its enum name, so MainActivityFragments.valueOf reads it back
     * exactly. For example, AIRSPACE is saved as "AIRSPACE". The toolbar must already exist here
     * because its visibility is read.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        boolean appbarShowing = toolbar.getVisibility() == View.VISIBLE;
        savedInstanceState.putBoolean(INSTANCE_STATE_SHOWING_APPBAR, appbarShowing);
        savedInstanceState.putString(INSTANCE_STATE_SHOWING_FRAGMENT, showingFragment.toString());
        savedInstanceState.putString(INSTANCE_STATE_FLIGHT_HASH, flightDetailsHash);
        savedInstanceState.putBoolean(INSTANCE_STATE_LOCATION_WIDGET, locationSearchbarVisible);
        savedInstanceState.putBoolean(INSTANCE_STATE_NAVIGATION_BAR, navigationBarIsVisible);
        savedInstanceState.putString(INSTANCE_STATE_TITLE, currentTitle);
        savedInstanceState.putBoolean(STATE_MOTD_SHOWING, motdWasShowing);
    }

    /**
     * Runs after onStart. FLIGHT_DETAILS is handled apart from the tabs because its itemId of -1
     * matches no bottom menu item.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        showingFragment = MainActivityFragments.valueOf(savedInstanceState.getString(INSTANCE_STATE_SHOWING_FRAGMENT));
        flightDetailsHash = savedInstanceState.getString(INSTANCE_STATE_FLIGHT_HASH);
        locationSearchbarVisible = savedInstanceState.getBoolean(INSTANCE_STATE_LOCATION_WIDGET);
        setLocationWidgetState(locationSearchbarVisible);
        navigationBarIsVisible = savedInstanceState.getBoolean(INSTANCE_STATE_NAVIGATION_BAR);

        // Now, set up the correct frame
        if (showingFragment == MainActivityFragments.FLIGHT_DETAILS) {
            // The fragment manager has already restored the details panel and its back stack entry.
            Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            if (restoredFragment instanceof MainActivityFragment) {
                currentFragment = (MainActivityFragment) restoredFragment;
            } else {
                showRecentFlightsDetailsPanel(flightDetailsHash);
            }
        } else {
            // Simulate the event of the corresponding item
            switchTabs = showingFragment == MainActivityFragments.RECENT_LAANC || showingFragment == MainActivityFragments.RECENT_FLIGHTS;
            skipLaancDialog = true;
            bottomNavigation.setSelectedItemId(showingFragment.itemId);
        }

        // Change title
        changeTitle(savedInstanceState.getString(INSTANCE_STATE_TITLE));
    }

    /**
     * Order matters here. initDrawer assigns the toolbar before the alerts views are looked up in
     * it. The view models and dataTabs exist before prepareBottomNavigationMenu selects an item,
     * which runs the listener that reads airspaceViewModel and dataTabs.
     */
    @Override
    protected void initUI() {
        // When the user is not logged in, the activity is finishing and every field set below
        // stays null.
        if (checkLoginStatus()) return;

        // Maps view ids to string resources so ViewLocalizationHelper can set their text.
        HashMap<Integer, Integer> localizationReferences = new HashMap<>();

        // Tabs - view LAANC
        localizationReferences.put(R.id.data_recent_flights, R.string.app_main_tab_recent_flights);
        localizationReferences.put(R.id.data_recent_laanc, R.string.app_main_tab_recent_laanc);

        // Alerts
        localizationReferences.put(R.id.cif_alerts_new, R.string.app_main_notification_count);

        // Localize Views
        View rootViewToLocalize = this.findViewById(android.R.id.content);
        ViewLocalizationHelper.localizeViews(rootViewToLocalize, this, localizationReferences);

        // Scoped to this activity, so the same instances survive configuration changes.
        canIFlyViewModel = new ViewModelProvider(this).get(CanIflyViewModel.class);
        shizukuViewModel = new ViewModelProvider(this).get(ShizukuViewModel.class);
        airspaceViewModel = new ViewModelProvider(this).get(AirspaceViewModel.class);
        manualFlightViewModel = new ViewModelProvider(this).get(ManualFlightViewModel.class);
        // Create fragments for later use when making an internal navigation
        canIFlyFragment = CanIFlyFragment.newInstance();
        laancFragment = new AirspaceFragment();
        recentFlightsFragment = RecentFlightsFragment.newInstance();
        startFragment = StartFragment.newInstance();
        scanQr = new ScanQrCodeFragment();
        laancListFragment = new LaancFragment();

        appBarTitle = findViewById(R.id.app_bar_title);

        dataTabs = findViewById(R.id.data_tabs);
        // The radio buttons call navigateTo directly and skip the bottom-bar listener and its
        // exit-LAANC confirmation.
        findViewById(R.id.data_recent_flights).setOnClickListener(v -> navigateTo(MainActivityFragments.RECENT_FLIGHTS));
        findViewById(R.id.data_recent_laanc).setOnClickListener(v -> navigateTo(MainActivityFragments.RECENT_LAANC));
        // Stays hidden until navigateTo shows it for a data fragment.
        dataTabs.setVisibility(View.GONE);

        // First drawer setup using the current connectivity. It runs again on each connectivity
        // change and on every onPostResume.
        initDrawer(NetworkUtil.getConnectivityStatus(this) == OnlineState.ONLINE);

        Date now = Calendar.getInstance()
                .getTime();

        Log.i("MAIN", "ON START, Manufacturer:" + Build.MANUFACTURER + " Model:" + Build.MODEL + " ON " + now.toString());

        alertsButton = toolbar.findViewById(R.id.cif_alerts);
        newAlertsIndicator = toolbar.findViewById(R.id.cif_alerts_new);

        prepareBottomNavigationMenu();

        // Remove the title
        resetTitle();

        LogTools.LogAD(TAG, LocationUtils.INSTANCE.getLocationPermissionLog(this));

        // Example: emissions true, true, false run initDrawer for the first true and for false
        // only.
        NetworkUtils.getIsNetworkAvailable().observe(this, isNetworkAvailable -> {
            // Check if the value actually changed to prevent unnecessary initDrawer() calls
            Boolean previousValue = lastConnected;

            // Skip if connectivity hasn't actually changed
            if (previousValue != null && previousValue.equals(isNetworkAvailable)) {
                return;
            }
            lastConnected = isNetworkAvailable;
            initDrawer(isNetworkAvailable);
        });
        // The MOTD is marked as shown for this session before the dialog opens. The dialog's
        // dismiss callback clears motdWasShowing.
        if (prefs.getMotdPrefs().shouldShowCurrentMotd()) {
            // Mark MOTD as shown this session
            MotdPrefs.Companion.markShownThisSession();
            motdWasShowing = true;
            ComposeMotdDialog.show(this, imageLoader, prefs.getMotdPrefs(), new Runnable() {
                @Override
                public void run() {
                    motdWasShowing = false;
                }
            });
        }
    }

    /**
     * Uses the display's real size, which includes system bars, and returns the width in pixels.
     */
    private Integer getScreenWidth() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    /**
     * Clears the badge, binds the alerts button to open or close the alerts view depending on
     * alertsAreDisplayed, and fetches alerts. Failures are only logged and offline is ignored, so
     * in those cases the badge stays hidden.
     */
    public void prepareAlerts() {
        newAlertsIndicator.setText("");
        newAlertsIndicator.setVisibility(View.INVISIBLE);

        // Handle clicking on the Alerts button
        alertsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertsAreDisplayed) {
                    closeAlertsFragment();
                } else {
                    showAlertsFragment();
                }
            }
        });
        AlertsAPI.requestAlerts(15, new APICallback<Alert[]>() {
            @Override
            public void onSuccess(Alert[] alerts) {
                processAlerts(alerts);
            }

            @Override
            public void onFailure(String reason) {
                Log.d(TAG, "Failed to load alerts: " + reason);
            }

            @Override
            public void onOffline() {

            }
        });
    }

    /**
     * A stored date of 0, or a failed read that resets it to 0, counts every fetched alert as new.
     * Otherwise only alerts whose createdEpoch is greater than the stored date count. Example:
     * stored 1000 and epochs 900, 1200 and 1500 show a badge of 2.
     */
    private void processAlerts(Alert[] alerts) {
        newAlertsIndicator.setText("");
        newAlertsIndicator.setVisibility(View.INVISIBLE);

        long lastAlertDate = 0;
        try {
            lastAlertDate = AppSession.getLastAlertDate();
        } catch (Exception ex) {
            AppSession.setLastAlertDate(0);
        }

        // Check the date of the last saved alert
        if (lastAlertDate == 0) {
            if (alerts.length > 0) {
                newAlertsIndicator.setText(alerts.length + "");
                newAlertsIndicator.setVisibility(View.VISIBLE);
            } else {
                newAlertsIndicator.setVisibility(View.INVISIBLE);
            }
            Log.d(TAG, "No saved last alert data.");
            return;
        }

        // Count the alerts created after the last saved alert date
        int unreadAlerts = 0;
        for (Alert alert : alerts) {
            // createdEpoch must be a decimal string; Long.parseLong throws on anything else.
            long alertDate = Long.parseLong(alert.getCreatedEpoch());
            if (alertDate > lastAlertDate) {
                unreadAlerts++;
            }
        }
        // Update alerts counter
        if (unreadAlerts > 0) {
            newAlertsIndicator.setText(unreadAlerts + "");
            newAlertsIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty title hides the title view but still records "" for saved state. A null title would
     * throw on isEmpty.
     */
    public void changeTitle(String title) {
        if (title.isEmpty()) {
            appBarTitle.setVisibility(View.GONE);
        } else {
            appBarTitle.setVisibility(View.VISIBLE);
        }
        appBarTitle.setText(title);
        currentTitle = title; // Saved for instance state
    }

    public void resetTitle() {
        changeTitle("");
    }

    /**
     * Requires both no login type and no active session. In that case the activity finishes and
     * IntroActivity starts, and the method returns true. If startActivity throws, the activity is
     * still finishing but false is returned.
     */
    private boolean checkLoginStatus() {// Check if user is not logged in
        if (AppSession.getLoginType() == LoginAPI.LoginType.NONE && !AppSession.isLoggedIn()) {
            Log.d("MainActivity", "MainActivity initUI, not logged in - launching intoActivity");
            // Close this activity
            finish();
            // Launch Intro activity
            try {
                startActivity(new Intent(getApplicationContext(), IntroActivity.class));
                return true;
            } catch (Exception ex) {
                Log.e("MainActivity", "Exception trying to launch IntroActivity since we are not logged in and in MainActivity:" + ex.getMessage());
            }
        }
        return false;
    }

    /**
     * skipLaancDialog is set first because setSelectedItemId runs the listener. The restored or
     * default showingFragment decides which tab opens first.
     */
    private void prepareBottomNavigationMenu() {
        skipLaancDialog = true;

        // Prepare the bottom navigation for the main menu
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        bottomNavigation.setSelectedItemId(showingFragment.itemId);

        // Remove the tint
        this.bottomNavigation.setItemIconTintList(null);

        if (!AppSession.isMapEnabled()) {
            bottomNavigation.getMenu().findItem(R.id.navigation_maps).setVisible(false);
        } else {
            bottomNavigation.getMenu().findItem(R.id.navigation_maps).setVisible(true);
        }
        reLocalizeBottomNavigation();
        bottomNavigation.refreshDrawableState();
    }

    /**
     * Sets the bar's titles from localized strings. For token logins it replaces the navigation
     * listener with one that always returns false, so no tab is ever selected or opened. Any item
     * other than overview also shows a message.
     */
    private void reLocalizeBottomNavigation() {
        if (bottomNavigation != null) {
            Menu menu = bottomNavigation.getMenu();
            menu.findItem(R.id.navigation_overview).setTitle(LocalizationHelper.get(this, R.string.app_nav_ok_to_fly));
            menu.findItem(R.id.navigation_data).setTitle(LocalizationHelper.get(this, R.string.app_nav_data_title));
            menu.findItem(R.id.navigation_maps).setTitle(LocalizationHelper.get(this, R.string.app_nav_airspace));
            menu.findItem(R.id.navigation_start).setTitle(LocalizationHelper.get(this, R.string.app_nav_start));
            menu.findItem(R.id.navigation_scan_qr).setTitle(LocalizationHelper.get(this, R.string.app_nav_scan_qr));

            bottomNavigation.refreshDrawableState();
            // Token login only allows the first view
            if (AppSession.getLoginType() == LoginAPI.LoginType.TOKEN) {
                Log.d("MainActivity", "Token login - disable bottom navigation buttons");
                // Token login cant navigate
                bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        if (item.getItemId() != R.id.navigation_overview) {
                            Log.d("MainActivity", "Token trying to navigate!");
                            try {
                                MainActivity.this.showMessage(AppContext.get(), LocalizationHelper.get(
                                        MainActivity.this,
                                        R.string.token_navigation_message));
                            } catch (Exception ex) {
                                LogTools.LogAD("MainActivity", "Exception with Token login, when calling showMessage:" + ex.getMessage());
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs many times: from initUI, on connectivity changes and on each onPostResume. Each step
     * therefore has to be repeatable. The toolbar is looked up and set as action bar again, the
     * header is built only once, and the badge is replaced by tag.
     */
    private void initDrawer(Boolean isNetworkAvailable) {
        toolbarShadow = findViewById(R.id.toolbarShadow);

        // Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Set the type of button that will be in the toolbar, hamburger menu by default
        if (currentFragment instanceof LaancFragment) {
            useBackButton();
        } else {
            useDrawerButton();
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);

        Menu menu = navigationView.getMenu();
        // view_profile and nav_mission may be absent from the drawer menu, so they are
        // null-checked before being titled.
        if (menu.findItem(R.id.view_profile) != null) {
            menu.findItem(R.id.view_profile).setTitle(LocalizationHelper.get(this, R.string.app_nav_view_profile));
        }
        menu.findItem(R.id.nav_sync_now).setTitle(LocalizationHelper.get(this, R.string.app_nav_sync_now));
        menu.findItem(R.id.nav_certificates).setTitle(LocalizationHelper.get(this, R.string.app_nav_my_certificates));
        menu.findItem(R.id.nav_manual_flight).setTitle(LocalizationHelper.get(this, R.string.app_nav_add_manual_flight));
        if (menu.findItem(R.id.nav_mission) != null) {
            menu.findItem(R.id.nav_mission).setTitle(LocalizationHelper.get(this, R.string.app_nav_missions));
        }
        menu.findItem(R.id.nav_settings).setTitle(LocalizationHelper.get(this, R.string.app_nav_settings));
        menu.findItem(R.id.nav_logout).setTitle(LocalizationHelper.get(this, R.string.app_nav_logout));

        navigationView.getMenu().findItem(R.id.nav_sync_now);

        // Builds the auto-sync warning header and its click action only once, on the first call.
        if (shizukuHeader == null) {
            this.shizukuHeader = LayoutInflater.from(this).inflate(R.layout.shizuku_menu, navigationView, false);
            TextView _title = shizukuHeader.findViewById(R.id.menuItemTitle);
            TextView _subtitle = shizukuHeader.findViewById(R.id.menuItemSubTitle);
            _title.setText(LocalizationHelper.get(this, R.string.app_auto_sync_issue_detected_title));
            _subtitle.setText(LocalizationHelper.get(this, R.string.app_auto_sync_issue_detected_msg));
            // Opens settings with extras that ask it to show a permissions dialog, including
            // whether Shizuku is installed on Android 11 or later.
            shizukuHeader.setOnClickListener((view) -> {
                boolean isShizukuInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(this);
                String msg = LocalizationHelper.get(this, R.string.permissions_changed_content);
                String buttonPositive = LocalizationHelper.get(this, R.string.permissions_changed_button_batch_upload);

                Intent intent = new Intent(getApplicationContext(), SettingsComposeActivity.class);
                intent.putExtra(
                        "show_permissions_dialog",
                        true
                );
                intent.putExtra(
                        "permissions_dialog_title",
                        LocalizationHelper.get(this, R.string.permissions_changed_title)
                );
                intent.putExtra(
                        "permissions_dialog_message",
                        msg
                );
                intent.putExtra(
                        "permissions_dialog_primary",
                        buttonPositive
                );
                intent.putExtra(
                        "permissions_dialog_shizuku",
                        isShizukuInstalled
                );
                startActivity(intent);
            });

        }

        // Removed first so the header reflects only the result of the check below. The catch
        // guards against removing a header that was never added.
        try {
            navigationView.removeHeaderView(shizukuHeader);
        } catch (Exception e) {
            // Nothing
        }

        // If both read and create on the mirror succeed, the header is removed. Otherwise, with
        // auto-upload on and Shizuku installed, it is shown when the Shizuku permission is missing
        // or its service is unbound. Otherwise, with auto-upload on and read allowed, it is shown,
        // and in every other case it is hidden. Example: read true, create false, auto-upload on
        // and no Shizuku shows the header.
        FileUtils.checkAdReadThenCreate(this, (canReadMirror, canCreateMirror) -> {
            boolean needAndroidDataAccess = (canReadMirror && canCreateMirror);

            if (needAndroidDataAccess) {
                try {
                    navigationView.removeHeaderView(shizukuHeader);
                } catch (Exception e) {
                    // Nothing
                }
            } else {
                if (
                        AppSettings.isAutoUploadEnabled()
                                && ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(this)
                ) {
                    boolean needShizukuAccess = (
                            !ShizukuUtil.hasShizukuPermission(this)
                                    || !this.shizukuViewModel.isShizukuServiceBound()
                    );

                    if (needShizukuAccess) {
                        boolean alreadyHasHeader = false;
                        // Scans the current headers by identity so the same view is never added
                        // twice.
                        for (int i = 0; i < navigationView.getHeaderCount(); i++) {
                            if (navigationView.getHeaderView(i) == shizukuHeader) {
                                alreadyHasHeader = true;
                                break;
                            }
                        }
                        if (!alreadyHasHeader) {
                            navigationView.addHeaderView(shizukuHeader);
                        }
                    } else {
                        try {
                            navigationView.removeHeaderView(shizukuHeader);
                        } catch (Exception e) {
                            // Nothing
                        }
                    }
                } else if (AppSettings.isAutoUploadEnabled() && canReadMirror) {
                    boolean alreadyHasHeader = false;
                    for (int i = 0; i < navigationView.getHeaderCount(); i++) {
                        if (navigationView.getHeaderView(i) == shizukuHeader) {
                            alreadyHasHeader = true;
                            break;
                        }
                    }
                    if (!alreadyHasHeader) {
                        navigationView.addHeaderView(shizukuHeader);
                    }
                } else {
                    try {
                        navigationView.removeHeaderView(shizukuHeader);
                    } catch (Exception e) {
                        // Nothing
                    }
                }
            }

            // The menu and header values are refreshed each time this access check reports back.
            updateMenu(isNetworkAvailable, needAndroidDataAccess, navigationView);
            updateNavigationHeaderValues(navigationView);
            // The callback is a Kotlin function, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Removes the previous toggle's listener first so repeated initDrawer calls do not stack
     * toggles on the drawer. syncState matches the icon to the drawer's open or closed state.
     */
    public void useDrawerButton() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (this.drawerMenuButton != null) {
            drawer.removeDrawerListener(this.drawerMenuButton);
        }
        this.drawerMenuButton = new ActionBarDrawerToggle(this, drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(this.drawerMenuButton);
        this.drawerMenuButton.syncState();
    }

    /**
     * Replaces the drawer toggle icon with a back arrow that runs the same handling as the system
     * back button.
     */
    public void useBackButton() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Called by the airspace LiveData observed in onStart. The bar is looked up again, and the
     * flag is stored for saved state even when the view is missing.
     */
    public void showNavigationBar(boolean isVisible) {
        Log.d("DEBUG-TOOLBAR", "showNavigationBar: isVisible: [" + isVisible + "]");
        // Find and customize navigation bar
        this.bottomNavigation = findViewById(R.id.navigation);
        if (this.bottomNavigation != null) {
            this.bottomNavigation.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        this.navigationBarIsVisible = isVisible;
    }

    /**
     * The toolbar and its shadow are hidden or shown together. The shadow is null until initDrawer
     * has run.
     */
    public void showToolbar(boolean isVisible) {
        Log.d("DEBUG-TOOLBAR", "showToolbar: isVisible: [" + isVisible + "]");
        // Find and customize toolbar
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (this.toolbarShadow != null) {
                this.toolbarShadow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
        this.toolBarIsVisible = isVisible;
        customizeStatusBar();
    }

    /**
     * Unlike tab switches, the details panel goes onto the back stack. Back therefore pops it, and
     * onBackPressed maps FLIGHT_DETAILS back to RECENT_FLIGHTS. The hash is kept so the panel can
     * be rebuilt on restore.
     */
    public void showRecentFlightsDetailsPanel(String hash) {
        flightDetailsHash = hash;
        showingFragment = MainActivityFragments.FLIGHT_DETAILS;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = FlightDetailsContainer.newInstance(flightDetailsHash);
        transaction.replace(R.id.frame_layout, currentFragment.getFragment(), currentFragment.getFragmentTag());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The requested visibility applies only when recent LAANC is enabled. For example, VISIBLE
     * still results in GONE when the feature is off.
     */
    public void setDataTabVisibility(int visibility) {
        dataTabs.setVisibility(AppSession.isRecentLaancEnabled() ? visibility : View.GONE);
    }

    /**
     * A new AlertsFragment is used each time. Its start and stop events drive alertsAreDisplayed,
     * which the alerts button reads to decide between opening and closing. It replaces the current
     * fragment without a back-stack entry and is tagged with its localized title.
     */
    private void showAlertsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AlertsFragment alertsFragment = new AlertsFragment();

        // Track whether the alerts view is displayed
        alertsFragment.setFragmentEventHandler(new MainActivityFragmentEventHandler() {
            @Override
            public void onFragmentStart() {
                Log.d(TAG, "Alerts view started");
                alertsAreDisplayed = true;
            }

            @Override
            public void onFragmentStop() {
                Log.d(TAG, "Alerts view stopped");
                alertsAreDisplayed = false;
            }

        });
        transaction.replace(R.id.frame_layout, alertsFragment, LocalizationHelper.get(this, R.string.app_alerts_title));
        transaction.commit();
    }

    /**
     * currentFragment is unchanged while alerts are shown, so it is swapped back in here.
     * prepareAlerts then refreshes the badge and rebinds the button.
     */
    public void closeAlertsFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, currentFragment.getFragment(), currentFragment.getFragmentTag());
        transaction.commit();
        prepareAlerts();
    }

    // Launch settings screen
    private void displaySettingsFragment() {
        Intent intent = new Intent(getApplicationContext(), SettingsComposeActivity.class);
        startActivity(intent);
    }

    /**
     * The event always goes through the normal dispatch first. A fragment that needs gestures only
     * overrides the returned value.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dispatchedTouchEvent = super.dispatchTouchEvent(ev);
        if (currentFragment != null && currentFragment.needsGesturesDetection()) {
            return currentFragment.onTouchDispatch(ev);
        }
        return dispatchedTouchEvent;
    }

    /**
     * If the sync service is already running, it only notifies the user. Otherwise it starts a
     * manual sync after a one-second delay. If storage access is then refused, it checks the data
     * directory and Shizuku and runs the permission flow. In both cases the checklist sync
     * broadcast is sent at the end.
     */
    private void syncNowMainActivity(boolean makeToast) {
        // Check if a Service is not currently running
        if (Util.isRunning(FlightDataSyncService.class, this)) {
            if (makeToast) {
                Toast.makeText(this, LocalizationHelper.get(this, R.string.sync_already_in_progress), Toast.LENGTH_LONG).show();
            }
        } else {
            if (makeToast) {
                try {
                    this.showMessage(AppContext.get(), LocalizationHelper.get(this, R.string.sync_started));
                } catch (Exception ex) {
                    LogTools.LogAD(TAG, "Exception in syncNowMainActivity(), when calling showMessage:" + ex.getMessage());
                }
            }
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    LogTools.LogAD(TAG, "Calling FileSyncManager doSync() in mainActivity");
                    FileSyncManager.doManualSync(this.getApplicationContext(), syncResult ->
                        FileUtils.requestManageExternalStorageRuntimeIfNeeded(this, granted -> {
                            // With manage-storage access granted, no further permission handling
                            // is needed.
                            if (granted) return Unit.INSTANCE;
                            FileUtils.checkAdReadThenCreate(this, (canReadMirror, canCreateMirror) -> {
                                boolean isShizukuInstalled = ShizukuUtil.isAndroid11PlusAndHasShizukuInstalled(this);
                                // Shizuku is needed only when it is installed and either lacks
                                // permission or has its service unbound.
                                boolean needShizuku = (
                                        isShizukuInstalled && (
                                                !ShizukuUtil.hasShizukuPermission(this)
                                                        || !shizukuViewModel.isShizukuServiceBound()
                                        )
                                );
                                FileAccessSupportUtils.doPermissionCheck(
                                        this,
                                        canReadMirror,
                                        canCreateMirror,
                                        isShizukuInstalled,
                                        needShizuku
                                );
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        })
                    );
                }, 1000); // Delay 1 second
            } catch (Exception ex) {
                LogTools.LogAD(TAG, "Got exception trying to perform file sync:" + ex.getMessage());
                Util.getDebugReport(TAG, ex);
            }
        }

        try {
            Intent intent = new Intent(this, OfflineSyncReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            // Android 12 and later require one of FLAG_IMMUTABLE or FLAG_MUTABLE. send() delivers
            // the broadcast right away.
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pi.send();
        } catch (Exception ex) {
            Log.d(TAG, "Got exception trying to start intent to sync Checklists:" + ex.getMessage());
            Util.getDebugReport(TAG, ex);
        }
    }

    /**
     * Certificates need a connection, so the item is disabled offline. The sync item's click
     * listener returns true, which consumes the click before onNavigationItemSelected sees it.
     * Sync therefore runs from here with a toast, and the drawer closes.
     */
    private void updateMenu(Boolean isNetworkAvailable, Boolean needAndroidDataAccess, NavigationView navigationView) {
        navigationView.getMenu()
                .findItem(R.id.nav_certificates)
                .setEnabled(isNetworkAvailable);
        navigationView.getMenu()
                .findItem(R.id.nav_manual_flight).setVisible(AppSession.showManualFlight());
        navigationView.getMenu()
                .findItem(R.id.nav_mission).setVisible(AppSession.isEnterprise());
        navigationView.getMenu()
                .findItem(R.id.nav_sync_now)
                .setOnMenuItemClickListener(menuItem -> {
                    syncNowMainActivity(true);
                    ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
                    return true;
                });
    }

    /**
     * Fills the first drawer header from the saved login response. A missing response parses to
     * null and leaves the fields blank. Malformed JSON returns early without touching the header.
     */
    private void updateNavigationHeaderValues(NavigationView navigationView) {
        // Create values for the nav header
        View navHeaderLayout = navigationView.getHeaderView(0);
        if (navHeaderLayout != null) {
            HashMap<Integer, Integer> localizationReferences = new HashMap<>();
            localizationReferences.put(R.id.business_name, R.string.nav_header_subtitle);
            ViewLocalizationHelper.localizeViews(navHeaderLayout, this, localizationReferences);

            String userDataResponse = ProviderFactory
                    .getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA)
                    .read("response_login", null);
            Type type = new TypeToken<User>() {}.getType();
            User userValues = null;
            try {
                userValues = new Gson().fromJson(userDataResponse, type);
            } catch (Exception e) {
                return;
            }

            String fullName = "";
            String email = "";
            String imageUrl = "";

            // When user data exists, the full name is first and last name joined by a space, along
            // with the email and photo URL. Without user data, a token login shows only the stored
            // email in upper case.
            if (userValues != null && userValues.getUser() != null) {
                fullName = userValues.getUser().getPersonalInfo().getFirstName() + " " + userValues.getUser().getPersonalInfo().getLastName();
                email = userValues.getUser().getPersonalInfo().getEmail();
                imageUrl = userValues.getUser().getPersonalInfo().getPhotoURL();

            } else {
                if (AppSession.getLoginType() == LoginAPI.LoginType.TOKEN) {
                    email = AppSession.getUserEmail().toUpperCase();
                }
            }

            ((TextView) navHeaderLayout.findViewById(R.id.nav_name)).setText(fullName);
            ((TextView) navHeaderLayout.findViewById(R.id.nav_email)).setText(email);
            if (imageUrl != null && !imageUrl.equals("")) {
                // On Android M and older the image is fitted to the view before display; newer
                // versions load it as is.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    Picasso.get().load(imageUrl).fit().into(
                            (CircleImageView) navHeaderLayout.findViewById(R.id.nav_image));
                } else {
                    Picasso.get().load(imageUrl).into(
                            (CircleImageView) navHeaderLayout.findViewById(R.id.nav_image));
                }
            }

            if (userValues != null) {
                User.UserData userData = userValues.getUser();

                String badgeText = "";
                // Both colors default to transparent. Without a foreground color from the plan,
                // the badge text stays transparent. Color.parseColor accepts strings such as
                // "#FF0000" and throws on malformed ones.
                int badgeColorFG = ContextCompat.getColor(this, android.R.color.transparent); // Default foreground color
                int badgeColorBG = ContextCompat.getColor(this, android.R.color.transparent); // Default background color
                User.UserData.Info resellerInfo = null;
                User.UserData.Info businessInfo = null;

                if (userData != null) {
                    resellerInfo = userData.getResellerInfo();
                    businessInfo = userData.getBusinessInfo();
                    badgeText = userData.getPlanDisplay();
                    if (userData.getPlanForegroundColor() != null) {
                        badgeColorFG = Color.parseColor(userData.getPlanForegroundColor());
                    }
                    if (userData.getPlanBackgroundColor() != null) {
                        badgeColorBG = Color.parseColor(userData.getPlanBackgroundColor());
                    }
                }

                // Drop the badge added by an earlier header update
                FrameLayout badgeFrame = navHeaderLayout.findViewById(R.id.nav_image_frame);
                // Any badge from an earlier call is removed by its tag, so repeated initDrawer
                // calls never stack badges.
                View oldBadgeView = badgeFrame.findViewWithTag("planBadge");
                if (oldBadgeView != null) {
                    badgeFrame.removeView(oldBadgeView);
                }

                // Add plan badge if user has a plan name and is not free
                if (badgeText != null && !badgeText.isEmpty() && !AppSession.isFree()) {
                    LayoutInflater inflater = getLayoutInflater();
                    View badgeTextView = inflater.inflate(R.layout.badge_layout, null);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.BOTTOM | Gravity.END;
                    params.setMarginEnd(20);
                    params.bottomMargin = 20;
                    badgeTextView.setLayoutParams(params);

                    ((TextView) badgeTextView).setText(badgeText);
                    ((TextView) badgeTextView).setTextColor(badgeColorFG);
                    ((TextView) badgeTextView).setBackground(
                            ContextCompat.getDrawable(this, R.drawable.badge_background)
                    );
                    // The background is tinted only when the plan supplies a color; otherwise the
                    // drawable keeps its own color.
                    if (userData.getPlanBackgroundColor() != null) {
                        ViewCompat.setBackgroundTintList(badgeTextView, ColorStateList.valueOf(badgeColorBG));
                    }
                    badgeTextView.setTag("planBadge");

                    ((FrameLayout) navHeaderLayout.findViewById(R.id.nav_image_frame)).addView(badgeTextView);
                }

                // The vertical logo is preferred, with the plain logo URL used when it is null or
                // empty.
                if (resellerInfo != null) {
                    String logoUrl = resellerInfo.getVerticalLogoUrl();
                    if (logoUrl == null || logoUrl.isEmpty()) {
                        logoUrl = resellerInfo.getLogoUrl();
                    }
                    if (logoUrl != null && !logoUrl.isEmpty()) {
                        Picasso.get().load(logoUrl).into(
                                (ImageView) navHeaderLayout.findViewById(R.id.reseller_logo)
                        );
                    }
                }
                // A null or empty business name hides the view instead of showing blank text.
                if (businessInfo != null) {
                    String businessName = businessInfo.getName();
                    TextView businessNameView = navHeaderLayout.findViewById(R.id.business_name);
                    if (businessName == null || businessName.isEmpty()) {
                        businessNameView.setVisibility(View.GONE);
                    } else {
                        businessNameView.setText(businessName);
                        businessNameView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Runs before onCreate and before injection. A logged-in user with a uniqueId gets their saved
     * locale. Otherwise the system's first locale is used, read from getLocales on Android N and
     * later and from the single locale field before that. The wrapped context makes resources
     * resolve in that locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Locale localeToSet = null;
        if (AppSession.isLoggedIn()) {
            String uniqueId = AppSession.getUserUniqueId();
            if (uniqueId != null && !uniqueId.isEmpty()) {
                localeToSet = LocaleHelper.INSTANCE.getLocaleFromPreferences(
                        newBase.getApplicationContext(),
                        uniqueId
                );
            }
        }
        if (localeToSet == null) {
            // default to system locale
            localeToSet = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                    ? newBase.getResources().getConfiguration().getLocales().get(0)
                    : newBase.getResources().getConfiguration().locale;
        }

        Context localizedContext = LocaleHelper.INSTANCE.createLocalizedContext(newBase, localeToSet);
        super.attachBaseContext(localizedContext);
    }

    /**
     * The status bar is customized before super.onCreate. Locale work runs only for a logged-in
     * session, and any exception in it is logged so creation continues.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        customizeStatusBar();

        super.onCreate(savedInstanceState);

        // Get or load locale ONLY for the current user's uniqueId,
        // and also sync the per-app locale
        if (AppSession.isLoggedIn()) {
            try {
                // Get current user's uniqueId
                String uniqueId = AppSession.getUserUniqueId();
                if (uniqueId != null && !uniqueId.isEmpty()) {
                    // Check if user has explicit preference for THIS uniqueId
                    LocalizationPrefs prefs = new LocalizationPrefs(getApplication(), uniqueId);

                    // On first creation the locale is chosen in this order: deviceLevelPrefs'
                    // locale (copied into the user's prefs), the user's own saved locale, then a
                    // non-English repository locale (saved as the user's choice). Example: with no
                    // saved locales and a repository locale of fr-FR, French is saved and applied.
                    // With en-US, the null branch reloads from preferences.
                    if (savedInstanceState == null) {
                        // First creation (not recreation)
                        Locale deviceLocale = localizationRepository.getCurrentLocaleValue();
                        LocalizationPrefs deviceLevelPrefs = new LocalizationPrefs(getApplication(), "");
                        Locale existingUserPreference = prefs.getUserSelectedLocale();
                        Locale deviceLevelLocale = deviceLevelPrefs.getUserSelectedLocale();

                        Locale localeToApply;

                        // Prioritize device-level locale over the per-user preference
                        if (deviceLevelLocale != null) {
                            // Device-level preference exists - use it and
                            // migrate it to per-user preference
                            localeToApply = deviceLevelLocale;
                            prefs.setUserSelectedLocale(localeToApply);
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Prioritizing device-level locale (" + deviceLevelLocale.toLanguageTag() +
                                      ") over existing user preference (" +
                                      (existingUserPreference != null ? existingUserPreference.toLanguageTag() : "none") +
                                      "), migrating to user preference for uniqueId: " + uniqueId);
                            }
                        } else if (existingUserPreference != null) {
                            // No device-level preference, but we have an existing user preference - respect it
                            localeToApply = existingUserPreference;
                        } else if (deviceLocale != null && !deviceLocale.getLanguage().equals("en")) {
                            // No existing preference, but repository has a non-English locale
                            // Save it as user's preference for persistence
                            localeToApply = deviceLocale;
                            prefs.setUserSelectedLocale(localeToApply);
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Saving current repository locale (" + deviceLocale.toLanguageTag()
                                      + ") as user preference for uniqueId: " + uniqueId);
                            }
                        } else {
                            // No preference and repository locale is English or missing
                            localeToApply = null; // null means reload from preferences instead
                        }

                        // A chosen locale goes to the repository, then to the system per-app
                        // language setting, and then translations refresh in the background.
                        if (localeToApply != null) {
                            // Apply the determined locale to the repository
                            localizationRepository.setLocaleBlocking(localeToApply);
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Set locale in MainActivity (initial creation) for user uniqueId: " + uniqueId + ", locale: " + localeToApply.toLanguageTag());
                            }

                            // Also update system per-app language setting so resources resolve from the new locale
                            LocaleHelper.INSTANCE.setApplicationLocale(getApplication(), localeToApply);
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Updated system per-app language setting to: " + localeToApply.toLanguageTag());
                            }

                            // Load translations in background if needed
                            localizationRepository.refreshInBackground();
                        } else {
                            // Reload from preferences to get the resolved locale
                            localizationRepository.reloadLocaleFromPreferencesBlocking();
                            Locale reloadedLocale = localizationRepository.getCurrentLocaleValue();
                            if (LocalizationDebug.enabled) {
                                Log.d(TAG, "Reloaded locale in MainActivity for user uniqueId: " + uniqueId +
                                      ", locale: " + reloadedLocale.toLanguageTag() + " (no user/device preference, using system/app locale)");
                            }
                            // Load translations in background
                            localizationRepository.refreshInBackground();
                        }
                    } else {
                        // Activity recreation - reload locale from preferences for THIS uniqueId
                        localizationRepository.reloadLocaleFromPreferencesBlocking();
                        Locale locale = localizationRepository.getCurrentLocaleValue();
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "Reloaded locale in MainActivity (recreation) for user uniqueId: " + uniqueId + ", locale: " + locale.toLanguageTag());
                        }

                        // Sync system per-app setting with repository locale when the user has a preference
                        if (prefs.getUserSelectedLocale() != null) {
                            LocaleHelper.INSTANCE.setApplicationLocale(getApplication(), locale);
                        }

                        // Ensure translations are loaded in background
                        localizationRepository.refreshInBackground();
                    }
                } else {
                    // No current user - reload from preferences, then load translations
                    localizationRepository.reloadLocaleFromPreferencesBlocking();
                    localizationRepository.refreshInBackground();
                }

                // Update the existing bottom navigation instead of recreating it
                if (bottomNavigation != null) {
                    reLocalizeBottomNavigation();
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to reload locale from preferences in MainActivity", e);
            }
        }
        // Force light mode always
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Ensure app provider is available, if not restart app, and if available set first run to false
        if (AppSettings.isProviderAvailable()) {
            Log.d("MainActivity", "MainActivity OnCreate Provider is available");
            AppSettings.setFirstRun(false);
        } else {
            Log.d("MainActivity", "MainActivity OnCreate Provider is NOT available, calling finish()");
            finish();// Close this activity
            Log.d("MainActivity", "MainActivity OnCreate Provider is NOT available, calling intent");
            try {
                Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                        getBaseContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launchIntent);
            } catch (Exception ex) {
                Log.d("MainActivity", "MainActivity Exception trying to send intent:" + ex.getMessage());
                return;
            }
        }

        // A positive stored elapsed time reopens the manual flight screen during creation.
        if (prefs.getElapsedTime() > 0) {
            gotoManualFlightComposeActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before the airspace observers are attached.
        ParrotLogDirectoryInitializer.ensureFreeFlightLogsDirectory(getApplicationContext());
        // airspaceViewModel is assigned in initUI and stays null if that returned early.
        // Each read of these properties builds a new LiveData, so the first ones are kept and
        // observed once; they follow this activity's lifecycle across later stops and starts.
        if (airspaceViewModel != null && showNavigationBarLiveData == null) {
            showNavigationBarLiveData = airspaceViewModel.getShowNavigationBarAsLiveData();
            showToolbarLiveData = airspaceViewModel.getShowToolbarAsLiveData();
            showNavigationBarLiveData.observe(this, this::showNavigationBar);
            showToolbarLiveData.observe(this, this::showToolbar);
        }
    }

    /**
     * Sets showingFragment from the saved name before onRestoreInstanceState does the same. Code
     * that reads showingFragment before restore therefore sees the saved tab.
     */
    @Override
    protected void createWithSavedInstance(Bundle savedInstanceState) {
        showingFragment = MainActivityFragments.valueOf(savedInstanceState.getString(INSTANCE_STATE_SHOWING_FRAGMENT));
        Log.d(TAG, "onCreate with savedInstanceState - showingFragment = " + showingFragment);
    }

    /**
     * An open drawer only closes. Otherwise the default back runs first, then the current
     * fragment's callback. The tab is then re-selected so the listener rebuilds the visible
     * fragment. Example: back from a flight's details pops the panel, showingFragment becomes
     * RECENT_FLIGHTS, and navigation_data is selected again.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            // Close the nav drawer
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

            // Falls back to the fragment mapped from showingFragment when none has been assigned
            // yet.
            if (currentFragment == null) {
                currentFragment = getCurrentFragment();
            }
            if (currentFragment != null) {
                currentFragment.onBackPressedCallback();
            }

            if (showingFragment == MainActivityFragments.FLIGHT_DETAILS) {
                // Reset to go back to the main recent flights
                showingFragment = MainActivityFragments.RECENT_FLIGHTS;
            }
            switchTabs = showingFragment == MainActivityFragments.RECENT_FLIGHTS || showingFragment == MainActivityFragments.RECENT_LAANC;
            // Setup checking logic again
            bottomNavigation.setSelectedItemId(showingFragment.itemId);
        }
    }

    /**
     * Resolves the instance for the current showingFragment; for RECENT_LAANC that means a new
     * LaancFragment.
     */
    private MainActivityFragment getCurrentFragment() {
        return getFragmentInstanceFor(showingFragment);
    }

    /**
     * All tab constants share the instances created in initUI, except RECENT_LAANC, which is
     * rebuilt on each call. FLIGHT_DETAILS maps to the recent-flights list. The trailing null
     * satisfies the compiler, since every constant has a case.
     */
    private MainActivityFragment getFragmentInstanceFor(MainActivityFragments targetFragment) {
        switch (targetFragment) {
            case START:
                return startFragment;
            case OK_TO_FLY: {
                return canIFlyFragment;
            }
            case AIRSPACE:
                return laancFragment;
            case RECENT_FLIGHTS:
            case FLIGHT_DETAILS:
                return recentFlightsFragment;
            case RECENT_LAANC:
                this.laancListFragment = new LaancFragment();
                return laancListFragment;
            case SCAN_QR:
                return scanQr;
        }
        return null;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Logging out while streaming requires confirmation first. Declining leaves the session as
        // it is.
        if (id == R.id.nav_logout) {
            if (prefs.getStreamingPrefs().isStreaming()) {
                showConfirmStopStreamingLogoutDialog(confirmed -> {
                    if (confirmed) {
                        performLogout(false);
                    }
                });
            } else {
                performLogout(false);
            }
        } else if (id == R.id.nav_sync_now) {//Nothing
        } else if (id == R.id.nav_certificates) {
            String url = LocalizationHelper.get(this, R.string.certificateUrl);
            Intent intent = new Intent(this, WebViewComposeActivity.class);
            intent.putExtra("extra_title", LocalizationHelper.get(this, R.string.app_nav_my_certificates));
            intent.putExtra("extra_html_content_or_url", url);
            intent.putExtra("extra_user_hash", AppSession.getUserHash());
            startActivity(intent);
        } else if (id == R.id.nav_manual_flight) {
            gotoManualFlightComposeActivity();
        } else if (id == R.id.nav_mission) {
            gotoMissionComposeActivity();
        } else if (id == R.id.nav_settings) {
            displaySettingsFragment();
        } else if (id == R.id.view_profile) {
            Intent intent = new Intent(getApplicationContext(), ViewProfileActivity.class);
            startActivity(intent);
        }

        // The drawer closes after any item, including ones this method does not handle.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Does nothing without a logged-in user. Otherwise it passes the user's hash, id, full name
     * and isDurationEditable flag as extras.
     */
    private void gotoManualFlightComposeActivity() {
        User user = AppSession.getLoggedInUser();
        if (user == null) return;
        Intent manualFlightIntent = new Intent(this, ManualFlightComposeActivity.class);
        manualFlightIntent.putExtra("user_hash_key", AppSession.getUserHash());
        manualFlightIntent.putExtra("user_id_key", user.getUser().getUniqueId());
        manualFlightIntent.putExtra("user_name_key", user.getUser()
                .getPersonalInfo().getFullName());
        manualFlightIntent.putExtra("user_manual_entry_lock", user.getUser()
                .getPersonalInfo().isDurationEditable());
        startActivity(manualFlightIntent);
    }

    private void gotoMissionComposeActivity() {
        User user = AppSession.getLoggedInUser();
        if (user == null) return;
        Intent missionIntent = new Intent(this, MissionComposeActivity.class);
        startActivity(missionIntent);
    }

    /**
     * Stops any stream, deletes the saved login entry only when clearUser is true, resets
     * equipment and clears the session and fragment data. It then starts login in a cleared new
     * task and finishes this activity. clearUser is true only when the perform_logout intent extra
     * is set.
     */
    private void performLogout(Boolean clearUser) {
        if (prefs.getStreamingPrefs().isStreaming()) {
            streamingController.stopStreaming();
        }
        // Clear also user shared prefs saved for auto login
        if (clearUser) {
            UserManager.deleteUserEntry(AppSession.getUserEmail());
        }
        // Reset user equipment on logout
        manualFlightViewModel.resetUserEquipmentForLogout();
        // Clear current session
        AppSession.clearSession();
        // Clear data of the previous account held by the fragments
        clearPrivateData();
        // Start the login screen in a fresh task
        Intent intent = new Intent(getApplicationContext(), LoginComposeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        clearPrivateData();
        finish();
    }

    /**
     * Only the recent-flights, start and can-I-fly fragments are cleared.
     */
    private void clearPrivateData() {
        recentFlightsFragment.clearPrivateData();
        startFragment.clearPrivateData();
        canIFlyFragment.clearPrivateData();
    }

    /**
     * Each time the window regains focus, the status bar customization is applied again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            customizeStatusBar();
        }
    }

    /**
     * For users without an explicit locale, a changed system language triggers a reload. For
     * example, a repository at en-US and a system at de-DE reloads. checkLoginStatus's result is
     * ignored, so the rest of this method runs even while the activity is finishing.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        // If this user has no explicit locale preference, check whether the system language changed
        if (AppSession.isLoggedIn()) {
            try {
                String uniqueId = AppSession.getUserUniqueId();
                if (uniqueId != null && !uniqueId.isEmpty()
                        && new LocalizationPrefs(getApplication(), uniqueId).getUserSelectedLocale() == null) {
                    Locale currentRepositoryLocale = localizationRepository.getCurrentLocaleValue();
                    Locale systemLocale = localizationRepository.resolveInitialLocale();

                    if (!systemLocale.toLanguageTag().equals(currentRepositoryLocale.toLanguageTag())) {
                        if (LocalizationDebug.enabled) {
                            Log.d(TAG, "System language changed - updating locale from " + currentRepositoryLocale.toLanguageTag() + " to " + systemLocale.toLanguageTag());
                        }
                        localizationRepository.reloadLocaleFromPreferencesBlocking();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to check for system language changes in onPostResume", e);
            }
        }

        // Make sure we are still logged in
        checkLoginStatus();

        boolean skipSync = false;
        // With auto-upload on, the monitor job and file services are started if needed. A sync
        // runs on every resume except the first after creation or when the skipSyncOnResume extra
        // is set.
        if (AppSettings.isAutoUploadEnabled()) {
            if (FileSyncManager.needJobScheduler()) {
                FileSyncManager.scheduleFileMonitorJob();
            }

            if (!FileObservationService.isRunning()) {
                FileSyncManager.startSyncServices();
            }

            if (!activityJustCreated) {
                // Check if sync should be skipped
                skipSync = getIntent().getBooleanExtra("skipSyncOnResume", false);

                // Check for an active ShareFlow session for the shared prefs user (logged only)
                boolean hasActiveShareFlowSession = false;
                try {
                    // The ShareFlow session lookup only feeds the log below. Failures are caught
                    // so resume continues.
                    String sharedUserUniqueId = prefs.getSessionProvider().getSharedUserUniqueId();
                    long activeSessionId = syncBridge.getCurrentActiveSessionIdBlocking(sharedUserUniqueId);
                    hasActiveShareFlowSession = activeSessionId > 0L;
                    Log.d(TAG, "MainActivity.onPostResume() - ShareFlow session check: hasActiveSession=" + hasActiveShareFlowSession + ", sessionId=" + activeSessionId);
                } catch (Exception e) {
                    Log.e(TAG, "MainActivity.onPostResume() - Error checking ShareFlow session: " + e.getMessage(), e);
                }

                Log.d(TAG, "MainActivity.onPostResume() - activityJustCreated=" + activityJustCreated
                        + ", skipSync=" + skipSync
                        + ", hasActiveShareFlowSession=" + hasActiveShareFlowSession
                        + ", isSyncing=" + FileSyncManager.isSyncing()
                        + ", intentHasSkipFlag=" + getIntent().hasExtra("skipSyncOnResume"));

                // Skip sync if explicitly requested via intent
                if (!skipSync) {
                    Log.d(TAG, "MainActivity.onPostResume() - TRIGGERING SYNC (skipSync=false, hasActiveShareFlowSession=" + hasActiveShareFlowSession + ")");
                    FileSyncManager.doSyncWithSuccessOnlyToast(getApplicationContext());
                } else {
                    Log.d(TAG, "MainActivity.onPostResume() - SKIPPING SYNC (skipSync=true)");
                }
                // Clear the skip flag after use
                getIntent().removeExtra("skipSyncOnResume");
            } else {
                Log.d(TAG, "MainActivity.onPostResume() - SKIPPING SYNC (activityJustCreated=true)");
            }
        }

        // Handle first start use cases
        if (activityJustCreated) {

            // Finished dealing with first start
            activityJustCreated = false;

            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getBoolean("perform_logout", false)) {
                performLogout(true);
            } else {
                FileUtils.checkAdReadThenCreate(this, (canReadMirror, canCreateMirror) -> {
                    if (extras != null && extras.getBoolean("from_new_login", false)) {
                        // The extra is removed first so the permission activity is not started
                        // again on later resumes.
                        getIntent().removeExtra("from_new_login");
                        FileAccessSupportUtils.startAndroidDataPermissionActivity(this, canReadMirror, canCreateMirror, AppSettings.isAutoUploadEnabled(), false, false, false, "MainActivity > onPostResume");
                    }
                    return Unit.INSTANCE;
                });
            }
        }

        // The drawer is rebuilt on every resume so connectivity, permissions and header values
        // stay current.
        initDrawer(NetworkUtil.getConnectivityStatus(this) == OnlineState.ONLINE);

        if (this.bottomNavigation != null) {
            if (AppSession.isLoggedIn()) {
                // Update the existing bottom navigation instead of recreating it
                reLocalizeBottomNavigation();
            }
        }

        // Any non-null selectedTab opens the QR tab; the value itself is not inspected.
        // finishNavigation bypasses the listener, so the QR item is checked by hand and the
        // fragment is flagged as coming from live streaming.
        String selectedTab = getIntent().getStringExtra("selectedTab");
        if (selectedTab != null) {
            getIntent().removeExtra("selectedTab");
            finishNavigation(R.id.navigation_scan_qr);
            bottomNavigation.getMenu().findItem(R.id.navigation_scan_qr).setChecked(true);
            scanQr.setFromLiveStreaming(true);
        } else {
            Log.d(TAG, "MainActivity.onPostResume() - SKIPPING SYNC (autoUpload not enabled)");
        }
    }

    /**
     * Converts the top system-bar inset from pixels to dp. Example: 96 px at density 3.0 gives 32
     * dp. Returns 0 when the view has no insets yet.
     */
    public float getStatusBarInsetInDp() {
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);
        float statusBarInsetInDp = 0;
        if (insets != null) {
            statusBarInsetInDp = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top / Resources.getSystem().getDisplayMetrics().density;
        }
        return statusBarInsetInDp;
    }

    /**
     * Content height minus the top and bottom system-bar insets, in dp. Example: (2400 − 96 − 48)
     * px at density 3.0 gives 752 dp.
     */
    public float getUsableScreenHeightDp() {
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(contentView);

        int screenHeightPx = contentView.getHeight();
        int topInset = insets != null ? insets.getInsets(WindowInsetsCompat.Type.systemBars()).top : 0;
        int bottomInset = insets != null ? insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom : 0;

        int usableHeightPx = screenHeightPx - topInset - bottomInset; // subtract status bar & nav bar
        return usableHeightPx / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or 0 when the resource is
     * absent, and converts it with convertPixelsToDp.
     */
    public int getStatusBarHeightInDp() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return convertPixelsToDp(statusBarHeight, this);
    }

    /**
     * Same as the status bar lookup, using navigation_bar_height.
     */
    public int getNavigationBarHeightInDp() {
        int navBarHeight = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            navBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return convertPixelsToDp(navBarHeight, this);
    }

    /**
     * Scales by xdpi over the 160 baseline and rounds. Example: xdpi 480 gives a factor of 3, so
     * 72 px becomes 24 dp.
     */
    private int convertPixelsToDp(int px, Context context) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        int dp = Math.round (px / (xdpi / (float) DisplayMetrics.DENSITY_DEFAULT));

        return dp;
    }

    /**
     * The layout resource for this activity's content.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }
}
