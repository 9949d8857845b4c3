/*
 * Shows an hourly flight-suitability forecast for one place and one day, using the
 * CanIFlyViewModel held by MainActivity. onActivityCreated binds the views, registers the model
 * observers through setupModel and asks for a one-time device location, which handleNewLocation
 * passes to the model. Observers react to forecast, address, location and date-offset changes, and
 * forecasts are drawn from the model's per-offset cache by displayForecastData. Typing an address,
 * tapping the current-location button, pulling to refresh and swiping sideways all reset or shift
 * the day and request a load. Every load first sends the saved device location through the
 * activity's updateLocationIfNeeded before calling the model. The loadingCurrentLocationForecast
 * flag chooses whether a load uses the device location or a typed address.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.activity.abs.AbstractActivity;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.ui.widget.CanIFlyDateSelector;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntry;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntryDataItem;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.app.user.User;
import com.brivevia.uav.core.common.AirDataConstants;
import com.brivevia.uav.core.common.extensions.GenericExtensions;
import com.brivevia.uav.core.common.extensions.LocationExtensions;
import com.brivevia.uav.core.common.storage.Prefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CanIFlyFragment extends Hilt_CanIFlyFragment implements MainActivity.MainActivityFragment, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "canifly";

    public static CanIFlyFragment newInstance() {
        return new CanIFlyFragment();
    }

    /**
     * Day shown, as an offset in days (0 = today). It copies the model's offset through the
     * date-offset observer and is reset to 0 by resetDate.
     */
    private int dateOffset = 0;
    /**
     * True while the forecast follows the device location, false once an address is loaded. The
     * location observer only loads forecasts while this is true, and updateForecast uses it to
     * pick the load source.
     */
    private boolean loadingCurrentLocationForecast = true;

    private CanIflyViewModel mViewModel;
    private LinearLayout weatherEntries;
    private TextView errorMessageView;
    private ProgressBar loadingProgressBar;
    private CanIFlyDateSelector dateSelector;
    /**
     * Last location adopted by the location observer, which only replaces it when a new point is
     * far enough away.
     */
    private Location currentLocation;
    private CanIFlyLocation locationWidget;
    /**
     * Address last loaded or drawn. onRefresh prefers it over currentLocation.
     */
    private String currentAddress;

    @Inject
    Prefs prefs;


    private SwipeRefreshLayout swiper;
    private ScrollView scroller;
    private OnSwipeTouchListener swipeListener;
    /**
     * While this is true, displayForecastData draws nothing.
     */
    private boolean fragmentIsPaused = false;

    private boolean canIFlyActivityCreatedAndLoadedOnce = false; // date offset changes are only handled once onActivityCreated has run


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // If inflation throws, the error is logged and null is returned.
        View v = null;
        try {
            v = inflater.inflate(R.layout.can_i_fly, container, false);
            // Only logs and returns false, so the touch is never consumed and still reaches child
            // views and other handlers.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.d(TAG, "Main view touch listener got event...");
                    return false;
                }
            });

        } catch (Exception e) {
            Log.d(TAG, "Exception trying to inflate can_i_fly container");
            Log.d(TAG, Util.getDebugReport(TAG, e));

        }


        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Set before setupModel registers the date-offset observer, so the flag is already true
        // when that observer first runs.
        canIFlyActivityCreatedAndLoadedOnce = true;

        super.onActivityCreated(savedInstanceState);

        // Runs first because the date-selector callback and the forecast check below both use
        // mViewModel.
        setupModel();

        View v = getView();
        // When the view is not ready yet, this blocks the calling thread for 200 ms and tries
        // exactly once more.
        if (v == null) {
            try {
                Log.d(TAG, "My View is null, sleeping 200ms");
                Thread.sleep(200);
            } catch (Exception ignored) {
            }
            v = getView();
        }
        if (v != null) {
            dateSelector = v.findViewById(R.id.cif_date_selector);
            dateSelector.setMaxForecastDays(getMaxForecastDays());
            // Arrow taps send only a change in offset to the model. The model's offset observer
            // then sets dateOffset and calls updateForecast.
            dateSelector.setOffsetChangeListener(new CanIFlyDateSelector.DateChangeOffsetCallback() {
                @Override
                public void onDateChangeOffset(int changeInOffset) {
                    Log.d(TAG, "Changing date changeInOffset@CanIFlyFragment by: " + changeInOffset);
                    mViewModel.changeDateOffset(changeInOffset);
                }
            });
            weatherEntries = v.findViewById(R.id.cif_weather_entries);
            // First entry is our top verdict
            topVerdict = (CanIFlyWeatherEntry) weatherEntries.getChildAt(0);
            loadingProgressBar = v.findViewById(R.id.loadingBar);
            loadingProgressBar.setVisibility(View.GONE);
            errorMessageView = v.findViewById(R.id.errorMessageView);
        }


        // The location request is made only when the model holds no forecast yet. Otherwise the
        // forecast observer redraws the cached day.
        if (mViewModel.getForecastData().getValue() == null) {
            Log.d(TAG, "Activity Created - ViewModel does not contain forecast, calling getLocation()");
            // locationWidget comes from setLocationWidget and may still be null here. In that case
            // both the button change and the "Initializing..." text are skipped.
            if (locationWidget != null) {
                locationWidget.disableCurrentLocationButton();
                if (topVerdict != null)
                    topVerdict.setUninitTopVerdictText("Initializing...");
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).locationViewModel.requestOneTimeLocationUpdate(
                        L -> handleNewLocation(L, "onActivityCreated")
                );
            }
        } else {
            Log.d(TAG, "Activity Created - ViewModel does contain forecast");

        }


        swiper = getView().findViewById(R.id.caniflySwipe);
        swiper.setOnRefreshListener(this);
        scroller = getView().findViewById(R.id.caniflyScroll);


        // Created here because onTouchDispatch forwards the activity's touch events to it.
        swipeListener = new OnSwipeTouchListener(getContext());

        ((MainActivity) getActivity()).prepareAlerts();

    }

    /**
     * A null location, or one whose latitude or longitude is exactly -1, counts as unavailable. In
     * that case the device location from updateLocationIfNeeded is loaded for today under the
     * address "NotAvailable". Otherwise the location goes to the model, and the location observer
     * decides whether to load.
     */
    private void handleNewLocation(@Nullable Location L, String debugCaller) {
        Log.d(TAG, "handleNewLocation#2 Received location " + L + " caller: " + debugCaller);
        AbstractActivity activity = (AbstractActivity) getActivity();
        if (L == null || L.getLatitude() == -1 || L.getLongitude() == -1) {
            if (activity != null) {
                // In the fallback, nothing is loaded if locationWidget has not been set yet.
                activity.updateLocationIfNeeded(prefs.getSavedDeviceLocation(), location -> activity.runOnUiThread(() -> {

                    if (locationWidget != null) {

                        locationWidget.enableCurrentLocationButton();

                        Log.d(TAG, "CanIFly #208 calling loadForecast with NotAvailable address from Activity onActivityCreated");
                        // Switching to address mode stops later location updates from loading, and
                        // a refresh will reload "NotAvailable".
                        loadingCurrentLocationForecast = false;

                        currentAddress = "NotAvailable";
                        mViewModel.loadForecast(location, "NotAvailable", 0);
                    }

                }));
            }

        } else {
            if (activity != null) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "Loading initial forecast for location " + L);
                        // Only publishes the location. The forecast request is made by the
                        // getCurrentLocation observer.
                        mViewModel.UpdateLocation(L);

                        if (locationWidget != null)
                            locationWidget.enableCurrentLocationButton();

                    }
                });

            }
        }
    }


    /**
     * Uses the activity's model, so the cache and pending state outlive this view. Every observer
     * is tied to the view lifecycle and is removed when the view is destroyed. If there is no
     * activity or no model, nothing is registered.
     */
    private void setupModel() {
        if (getActivity() == null) return;

        mViewModel = ((MainActivity) getActivity()).canIFlyViewModel;

        if (mViewModel == null) return;

        Log.d(TAG, "getMaxForecastDays is " + getMaxForecastDays());
        // One cache slot for each day the user may select.
        mViewModel.setCacheSize(getMaxForecastDays());

        // Listen to Forecast data updates and display the required dateset
        mViewModel.getForecastData().observe(getViewLifecycleOwner(), new Observer<WeatherForecast>() {
            @Override
            public void onChanged(WeatherForecast weatherForecast) {
                Log.d(TAG, "setupModel() OBSERVE#151 got location forecast");
                // This can be due to Forecast data just loaded from server or network
                if (mViewModel.isCached(dateOffset)) {
                    Log.d(TAG, "Loading forecast data for date offset " + dateOffset + " from cache.");
                    displayForecastData(mViewModel.getFromCache(dateOffset));
                    if (swiper != null) swiper.setRefreshing(false);
                } else {
                    if (mViewModel.isPending(dateOffset)) {
                        Log.d(TAG, "Forecast data for date offset " + dateOffset + " is not in cache, but request is pending.");
                    } else {
                        Log.e(TAG, "Forecast data for date offset " + dateOffset + " is not in cache, and no requests are pending.");
                    }
                }
            }
        });

        mViewModel.getAddressBar().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.d(TAG, "ViewModel: Updating forecast address OBSERVE#158 - " + s);
                // A null address is ignored. Otherwise it is shown, added to the widget's history,
                // and the widget loses focus.
                if (s != null) {
                    if (locationWidget != null) {
                        locationWidget.setLocationText(s);
                        locationWidget.addLocationTextToHistory(s);
                        locationWidget.defocus();
                    }

                }
            }
        });


        mViewModel.getCurrentLocation().observe(getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public void onChanged(Location location) {
                Log.d(TAG, "ViewModel: Received new location for forecast OBSERVE #171- " + location.toString());
                if (location != null) {


                    float distanceInMeters = 99999; // Large value for initial case
                    if (currentLocation != null) {
                        distanceInMeters = location.distanceTo(currentLocation);
                    }

                    // locationChanged is true when the new location replaced
                    // currentLocation, which happens when it is 15 m or more away. For example, a
                    // point 10 m away keeps the old location and loads at once. A point 20 m away
                    // is adopted, and its load is debounced by 1000 ms.
                    boolean locationChanged = false;
                    if ((currentLocation != null) && (distanceInMeters < AirDataConstants.DEFAULT_MIN_DISTANCE_IN_METERS_TO_REFRESH_CURRENT_LOCATION)) {
                        Log.d(TAG, "ViewModel Observer: New location is too close (within " + distanceInMeters + " m of current loaded location). Not changing location.");
                    } else {
                        Log.d(TAG, "ViewModel Observer: New location is not too close (within " + distanceInMeters + " m of current loaded location). Changing location to " + location.toString());
                        currentLocation = location;
                        locationChanged = true;
                    }

                    // In address mode the new location only updates currentLocation and loads
                    // nothing.
                    if (loadingCurrentLocationForecast) {
                        if (locationWidget != null)
                            locationWidget.enableCurrentLocationButton();


                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            // Copies locationChanged into a local that is not reassigned, because
                            // the lambda cannot capture the reassigned variable.
                            boolean changedFlag = locationChanged;
                            activity.updateLocationIfNeeded(prefs.getSavedDeviceLocation(), updatedLocation -> {

                                if (changedFlag) {
                                    // The debounced task reads currentLocation when it runs, not
                                    // when it is scheduled, so it loads the newest adopted point.
                                    GenericExtensions.debounce(null, 1000L, unit -> {
                                        Log.d(TAG, "debounce forecast refresh: " + currentLocation);
                                        mViewModel.loadForecast(updatedLocation, currentLocation, dateOffset);
                                        return null;
                                    });
                                } else {
                                    Log.d(TAG, "forecast refresh: " + currentLocation);
                                    mViewModel.loadForecast(updatedLocation, currentLocation, dateOffset);
                                }

                            });
                        }
                    }
                }
            }
        });


        // The model's offset is the one that counts. This observer copies it into dateOffset and
        // redraws, but only after onActivityCreated has set the flag.
        mViewModel.registerDateOffsetChangeObserver(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer newOffset) {
                // Canonical date offset controller from viewModel registered to Viewmodel date changes
                if (canIFlyActivityCreatedAndLoadedOnce) {
                    Log.d(TAG, "getDateOffset() forecast? OBSERVE#201, newOffset:" + newOffset);
                    dateOffset = newOffset;
                    updateForecast();
                }
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Cleared before redrawing, because displayForecastData returns at once while paused. The
        // redraw shows the cached day for any forecast dropped during the pause.
        fragmentIsPaused = false;

        if (mViewModel != null && mViewModel.isCached(dateOffset))
            displayForecastData(mViewModel.getFromCache(dateOffset));

        if (locationWidget != null)
            locationWidget.defocus();
    }

    @Override
    public void onPause() {
        super.onPause();

        fragmentIsPaused = true;

    }

    /**
     * A cached day is drawn at once. A pending request is left to the forecast observer to draw.
     * Otherwise a new load starts: by address in address mode, or by currentLocation in GPS mode,
     * but only when LocationExtensions.isValid accepts that location.
     */
    public void updateForecast() {
        Log.d(TAG, "Updating forecast to display data for offset " + dateOffset + " / forecast location type: " + (loadingCurrentLocationForecast ? "gps" : "address"));
        String dayOfMonthString = dateSelector.getDayOfMonthString();
        if (mViewModel.isCached(dateOffset)) {
            Log.d(TAG, "Loading from cache for date offset: " + dateOffset);
            WeatherForecast weatherForecast = mViewModel.getFromCache(dateOffset);
            displayForecastData(weatherForecast);
        } else {
            Log.d(TAG, "Cache miss: " + dayOfMonthString);
            if (mViewModel.isPending(dateOffset)) {
                Log.d(TAG, "Forecast request for date offset " + dateOffset + " is pending. Gonna wait...");
            } else {

                if (loadingCurrentLocationForecast) {
                    if (LocationExtensions.isValid(currentLocation)) { // need potentially valid location that we are waiting for to initialize forecast
                        loadForecast(currentLocation, dateOffset, 1);
                    }
                } else {
                    loadForecast(currentAddress, dateOffset, 1);
                }
            } // check is pending
        } // is cache miss
    }

    private CanIFlyWeatherEntry topVerdict;

    /**
     * Stores the address first, so a later refresh or date change reloads this address.
     */
    public void loadLocationForecast(String locationString) {
        Log.d(TAG, "CanIFlyFragment: Trying to load location: " + locationString);
        currentAddress = locationString;
        loadForecast(locationString, dateOffset, 1);
    }

    /**
     * Sets GPS mode before asking for a location, so when handleNewLocation publishes it, the
     * location observer loads its forecast. The button stays disabled until a location arrives.
     */
    public void loadCurrentLocation() {

        if (getActivity() == null) return;
        Log.d(TAG, "Activity Created - loadCurrentLocation");
        if (locationWidget != null)
            locationWidget.disableCurrentLocationButton();
        if (topVerdict != null)
            topVerdict.setUninitTopVerdictText("Initializing...");


        Log.d(TAG, "loadCurrentLocation() Loading current location for forecast...");


        loadingCurrentLocationForecast = true; // flag for mViewModel.getCurrentLocation().observe

        ((MainActivity) getActivity()).locationViewModel.requestOneTimeLocationUpdate(
                location -> {
                    handleNewLocation(location, "loadCurrentLocation");
                }
        );


    }

    /**
     * Clears the rows, shows the spinner and hides any error before the activity check. Unlike the
     * address overload, it leaves the GPS/address flag unchanged.
     */
    private void loadForecast(Location location, int offset, int days) {
        // offset 0 = today

        Log.d(TAG, "Loading forecast for location line#298 " + location);
        weatherEntries.removeAllViewsInLayout();
        loadingProgressBar.setVisibility(View.VISIBLE);
        showErrorMessage("");

        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        // The model receives the location the activity returns, the target location and the day
        // offset.
        activity.updateLocationIfNeeded(

                prefs.getSavedDeviceLocation(),
                updatedLocation -> {
                    mViewModel.loadForecast(updatedLocation, location, offset);
                }
        );

    }

    /**
     * Any address load switches the fragment to address mode, so later location updates stop
     * loading.
     */
    private void loadForecast(String address, int offset, int days) {
        // offset 0 = today

        loadingCurrentLocationForecast = false;
        Log.d(TAG, "Loading forecast for address line#308 " + address);
        weatherEntries.removeAllViewsInLayout();
        loadingProgressBar.setVisibility(View.VISIBLE);
        showErrorMessage("");

        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;

        activity.updateLocationIfNeeded(
                prefs.getSavedDeviceLocation(),
                location -> {
                    mViewModel.loadForecast(location, address, offset);
                }
        );

    }

    /**
     * A null or empty message hides the error view, so callers pass "" or null to clear it.
     */
    private void showErrorMessage(String msg) {
        if ((msg != null) && (!msg.isEmpty())) {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(msg);
        } else {
            errorMessageView.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the weather forecast data.
     */
    private void displayForecastData(WeatherForecast forecastData) {
        // Forecasts that arrive while paused are dropped here. onResume redraws the cached day.
        if (fragmentIsPaused) return;

        try {
            loadingProgressBar.setVisibility(View.GONE);

            dateSelector.setZoneOffset(forecastData.getTimeZoneOffset());
            WeatherForecast.Forecast[] firstForecasts = forecastData.getForecast();
            // If the first hourly entry has a non-empty date label, it replaces the date
            // selector's text. With no entries or no label, the selector is left as it is.
            String customDateToSet = (firstForecasts != null && firstForecasts.length > 0) ? firstForecasts[0].getDateLabel() : null;
            if ((customDateToSet != null) && (!customDateToSet.isEmpty())) {
                dateSelector.setCustomDateText(null, customDateToSet);
            }

            if (forecastData == null) {
                Log.d(TAG, "Unable to find address due to missing forecast, line #405");
                locationWidget.setLocationText("Unable to find address");
                if (topVerdict != null)
                    topVerdict.setUninitTopVerdictText("No connection");
                else
                    Log.d(TAG, "topVerdict is null, cant update text #410");
                return;
            }


            if (locationWidget != null) {
                locationWidget.setLocationText(forecastData.getAddress());
                locationWidget.addLocationTextToHistory(forecastData.getAddress());
            }
            // Because onRefresh checks currentAddress first, a refresh after any drawn forecast
            // reloads by this address, even in GPS mode.
            currentAddress = forecastData.getAddress();

            // Cleared again here because draws from the cache (onResume, date changes) skip
            // loadForecast, which is where rows are otherwise removed.
            weatherEntries.removeAllViewsInLayout();

            showErrorMessage(null);


            int portraitWidth = forecastData.getPortraitWidth();

            WeatherForecast.Forecast[] hourlyForecast = forecastData.getForecast();
            if (hourlyForecast != null) {
                // Adds one row for each hourly forecast, in the order received.
                for (WeatherForecast.Forecast forecast : hourlyForecast) {
                    CanIFlyWeatherEntry newEntry = createForecastHourRow(forecast, portraitWidth);

                    weatherEntries.addView(newEntry);
                }
            } else {
                Log.d(TAG, "Unable to find address due to missing hourlyForecast, line #427");
                locationWidget.setLocationText("Unable to find address");
                if (topVerdict != null)
                    topVerdict.setUninitTopVerdictText("No connection");
                else
                    Log.d(TAG, "topVerdict is null, cant update text #436");
            }
            locationWidget.defocus();
        } catch (Exception e) {
            Log.e(TAG, "Unable to display forecast", e);
            showErrorMessage("Unable to display forecast");
        }
    }

    /**
     * Builds and returns a View showing a weather forecast entry for a particular time of day.
     *
     * @param forecast Input data for the forecast.
     * @return View showing the weather forecast.
     */
    private CanIFlyWeatherEntry createForecastHourRow(WeatherForecast.Forecast forecast, int portraitWidth) {

        CanIFlyWeatherEntry ret = new CanIFlyWeatherEntry(getContext());

        List<CanIFlyWeatherEntryDataItem.EntryDataItem> data = new ArrayList<>();

        CanIFlyWeatherEntryDataItem.EntryDataItem dataItem;
        WeatherForecast.ForecastEntry item;
        for (int i = 0; i < forecast.getData().length; i++) {
            item = forecast.getData()[i];
            dataItem = new CanIFlyWeatherEntryDataItem.EntryDataItem();
            dataItem.setTitle(item.getTitle());
            dataItem.setValue(item.getValue());
            dataItem.setVerdict(CanIFlyWeatherEntryDataItem.DataState.values()[item.getVerdict()]);
            dataItem.setHtmlData(item.getHtmlData());
            data.add(dataItem);
        }


        ret.setEntryData(
                forecast.getTimeLabel(),
                CanIFlyWeatherEntry.Verdict.values()[forecast.getVerdict()],
                forecast.getMessage(),
                data
        );
        return ret;
    }

    /**
     * The logged-in user's limit applies only for FULL or OFFLINE login. Any other case uses the
     * resource default. The result sizes both the date selector range and the model cache.
     */
    private int getMaxForecastDays() {
        User u = AppSession.getLoggedInUser();
        if (u != null &&
                (AppSession.getLoginType() == LoginAPI.LoginType.FULL ||
                        AppSession.getLoginType() == LoginAPI.LoginType.OFFLINE)) {
            return u.getUser().getMaxForecastDays();
        }

        return getResources().getInteger(R.integer.defaultMaxForecastDays);
    }

    /**
     * Both handlers reset the day to today and tell the model the location changed before loading,
     * so the new place starts on today.
     */
    @Override
    public void setLocationWidget(CanIFlyLocation widget) {
        locationWidget = widget;
        locationWidget.clearFocus();
        locationWidget.setOnLocationEnteredHandler(new CanIFlyLocation.OnLocationEnterHandler() {
            @Override
            public void onLocationEnter(String confirmedAddressText) {
                resetDate();
                mViewModel.locationChanged();
                loadLocationForecast(confirmedAddressText);
                locationWidget.defocus();
            }
        });
        locationWidget.setCurrentLocationTouchHandler((view, motionEvent) -> {
            Log.d(TAG, "Got onTouch event:" + motionEvent.getAction());
            // Only ACTION_DOWN starts the current-location load and is consumed. Every other touch
            // action returns false.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "Working on it");
                    resetDate();
                    mViewModel.locationChanged();
                    loadCurrentLocation();

                    return true;
            }
            return false;
        });
    }

    /**
     * Resets the selector, the field and the model together so all three agree on today.
     */
    private void resetDate() {
        dateSelector.resetDate();
        dateOffset = 0;
        mViewModel.resetDateOffset();
    }


    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Relies on onActivityCreated having created swipeListener.
     */
    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        return swipeListener.onTouch(getView(), ev);
    }


    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean needsLocationInput() {
        return true;
    }

    @Override
    public boolean needsGesturesDetection() {
        return true;
    }

    // on pull to refresh
    @Override
    public void onRefresh() {

        mViewModel.locationChanged();

        Log.d(TAG, "Refresh!!");
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        if (currentAddress != null) {
            activity.updateLocationIfNeeded(
                    prefs.getSavedDeviceLocation(),
                    location -> {

                        mViewModel.loadForecast(location, currentAddress, dateOffset);
                    }
            );
        } else if (currentLocation != null) {
            activity.updateLocationIfNeeded(
                    prefs.getSavedDeviceLocation(),
                    location -> {
                        mViewModel.loadForecast(location, currentLocation, dateOffset);
                    }
            );

        } else if (swiper != null) {
            swiper.setRefreshing(false);
        }
    }


    @Override
    public void clearPrivateData() {
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");

    }

    /**
     * Turns horizontal flings into day changes on dateSelector.
     */
    private class OnSwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context ctx) {
            gestureDetector = new GestureDetector(ctx, new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            private static final int SWIPE_DISTANCE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d(TAG, "OnScroll ...");
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            /**
             * Returning true on down makes onTouchDispatch report each down event as handled.
             */
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            /**
             * A fling counts only when it is mainly horizontal and exceeds both thresholds, in
             * pixels and pixels per second. For example, a fling from (50, 200) to (250, 230) at
             * 800 px/s has diffX 200 > diffY 30, 200 > 100 and 800 > 100, so it is a right swipe
             * and shows the previous day.
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                if (e1 == null || e2 == null) return result;
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                return result;
            }
        }

        public void onSwipeRight() {
            Log.d(TAG, "Right swipe");
            dateSelector.previousDay();
        }

        public void onSwipeLeft() {
            Log.d(TAG, "Left swipe");
            dateSelector.nextDay();
        }

    }


}
