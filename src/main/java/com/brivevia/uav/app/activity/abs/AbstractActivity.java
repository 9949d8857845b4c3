package com.brivevia.uav.app.activity.abs;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.LegacyEdgeToEdge;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.extensions.LocationExtensions;
import com.brivevia.uav.core.common.location.LocationUpdateCallback;
import com.brivevia.uav.core.common.location.LocationViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base for the app's activities. onCreate keeps a fixed order: night mode, super.onCreate, view
 * model, layout, container, restored state, insets, then initUI. Subclasses supply only initLayout
 * and initUI.
 */
public abstract class AbstractActivity extends AppCompatActivity {
    // Grabs reference to the retrieved location from Location Services
    public LocationViewModel locationViewModel;
    protected View mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the delegate already applies light mode when the
        // activity is created. The setting is process-wide, so it affects every AppCompat
        // activity, not just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Calls ancestor's activation, hence this class "inherits" it (partially)
        super.onCreate(savedInstanceState);

        // Initialize LocationViewModel for this Activity
        locationViewModel =
                new ViewModelProvider(this).get(LocationViewModel.class); // Keep activity-scoped

        //Makes sure the derived class to use it sets content view
        try {
            Log.d("AbstractActivity", "onCreate on class " + this.getClass().getName());
            // initLayout runs here, before initUI. An exception from it or from inflation is only
            // logged, and onCreate continues.
            setContentView(initLayout());
        } catch (Exception e) {
            Log.e("AbstractActivity",
                  "Exception while calling setContentView, message: " + e.getMessage());
        }
        // This is the framework content frame, not the subclass layout root. showError and the
        // older-API branch of showMessage anchor their Snackbars to it.
        mContainer = findViewById(android.R.id.content);

        // This runs only when the activity is re-created. The layout exists by now, and initUI has
        // not run yet, so restored values are ready for it.
        if (savedInstanceState != null) {
            createWithSavedInstance(savedInstanceState);
        }

        // Activities that opt in get the system bar insets applied to their content
        if (applyLegacyEdgeToEdgeInsets()) {
            // Insets are applied after the layout is set and before initUI.
            LegacyEdgeToEdge.applySystemBarInsets(this);
        }

        // This runs last, once the view model, layout, container and restored state are all in
        // place.
        initUI();
    }

    /**
     * Returns the layout resource id that onCreate passes to setContentView.
     */
    protected abstract int initLayout();

    protected abstract void initUI();

    // Override on Activities needed
    protected void createWithSavedInstance(final Bundle savedInstanceState) {
        // No persisted state in this activity
    }

    /**
     * Shows a long Snackbar on the content frame, with white 16sp text on colorPrimaryDark. It
     * looks up the Material snackbar_text view to restyle it.
     */
    protected void showError(final String errorMsg) {
        final Snackbar snackbar =
            Snackbar.make(getContainer(), errorMsg, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView snackTextView =
            (TextView) snackbarView.findViewById(R.id.snackbar_text);
        snackTextView.setTextColor(Color.WHITE);
        snackTextView.setTextSize(16);
        snackbarView.setBackgroundColor(
            getResources().getColor(R.color.colorPrimaryDark));
        snackbar.show();
    }

    /**
     * This method manages the implementations of Toast for all the Android API levels.
     * Modern API levels (23+) allow multiple Toast display within a time lapse, hence we
     * can use the standard "Toast" messaging, whereas older API levels (<23) don't allow a
     * second Toast until the current one is gone.
     *
     * @param ctx     the Context from where the function was called.
     * @param message the message to be appreared as Toast
     */
    public void showMessage(final Context ctx, final String message) {
        // API 22 and lower use this activity's container and ignore ctx for display. API 23 and up
        // toast through ctx. A failure in either branch is only logged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                Util.showSnackbarToast(this, getContainer(), message);
            } catch (Exception e) {
                LogTools.LogAD("ABST",
                               "Exception in showSnackbarToast() inside showMessage:" +
                               e.getMessage());
            }
        } else {
            try {
                Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                LogTools.LogAD("ABST",
                               "Exception in Toast.makeText inside showMessage:" +
                               e.getMessage());
            }
        }
        // notifying about toast
        try {
            // This is inside a try, so a null ctx only produces the fallback log line.
            LogTools.LogAD("ABST", "AbstractActivity showMessage() Just displayed toast " +
                                "with context of: " + ctx.toString() +
                                " msg: " + message);
        } catch (Exception e) {
            LogTools.LogAD("ABST", "AbstractActivity showMessage() Exception while getting " +
                                "context name for logging: " + e.getMessage());
        }
    }

    public View getContainer() {
        return mContainer;
    }

    /**
     * Prefers the saved location if valid, then the view model's current device location if valid,
     * and otherwise a one-time request. The first two deliver right away; the last delivers when
     * the request answers, and may pass null.
     */
    public void updateLocationIfNeeded(Location savedLocation,
                                       LocationUpdateCallback callback) {
        // Use AtomicReference instead of a local variable to ensure the location value is
        // properly updated inside the callback. This is necessary because
        // local variables used in lambdas must be effectively final,
        // which makes them immutable. AtomicReference allows safe mutation of the location
        // value.
        AtomicReference<Location> location = new AtomicReference<>(savedLocation);

        if (!LocationExtensions.isValid(location.get())) {
            LogTools.LogAD("MainActivity", "Saved Location is NOT valid, requesting one-time " +
                                "location update.");

            // Check if Device Location is valid
            location.set(locationViewModel.getDeviceLocation().getValue());
            if (LocationExtensions.isValid(location.get())) {
                LogTools.LogAD("MainActivity", "Device Location is valid.");
                if (callback != null) {
                    callback.onLocationUpdated(location.get());
                }
                return; // Exit early if we use a valid device location
            }

            // Request a one-time location update and update the saved location accordingly
            locationViewModel.requestOneTimeLocationUpdate(updatedLocation -> {
                if (updatedLocation != null) {
                    location.set(updatedLocation);
                    LogTools.LogAD("MainActivity", "Location updated. New Saved Location: " +
                                        location.get());
                }
                // Proceed with the operation in all cases (even if location is null)
                if (callback != null) {
                    callback.onLocationUpdated(updatedLocation);
                }
            });
        } else {
            LogTools.LogAD("MainActivity", "Saved Location is valid. Proceeding with Location: " +
                                location.get());

            // Proceed with the operation using the valid saved location
            if (callback != null) {
                callback.onLocationUpdated(location.get());
            }
        }
    }

    /**
     * Paints the decor view and status bar with colorSystemBarLight and asks for dark status bar
     * icons. Clearing the translucent flag and adding the draws-system-bar flag is required for
     * setStatusBarColor to take effect.
     */
    public void customizeStatusBar() {
        final Window window = getWindow();
        int color = this.getResources().getColor(R.color.colorSystemBarLight);
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(color);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Allow the content under the display cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (android.os.Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        WindowInsetsControllerCompat insetsController =
            WindowCompat.getInsetsController(window, window.getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
    }

    /**
     * Returns whether legacy edge-to-edge insets should be applied for this activity.
     * Override and return true in activities that need the system bar insets applied
     * automatically.
     *
     * @return true if insets should be applied automatically, false otherwise
     */
    protected boolean applyLegacyEdgeToEdgeInsets() {
        // By default, insets are not applied.
        return false;
    }
}
