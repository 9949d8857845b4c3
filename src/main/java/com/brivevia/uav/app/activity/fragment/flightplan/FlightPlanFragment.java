/*
 * Shows a map-based flight check screen. It takes a location from the device fix, a typed address,
 * a map tap or a dragged marker, asks FlightPlanViewModel for a weather forecast there, and draws
 * the result in a status widget. User and GPS input call the ViewModel, and forecasts come back
 * through LiveData observers registered in onCreate. The flags recenterMap and
 * loadingCurrentLocationForecast are shared by these paths. They decide whether an arriving
 * forecast or fix moves the camera, and whether an arriving device location starts a forecast
 * request. The activity hands over the location widget through setLocationWidget.
 */
package com.brivevia.uav.app.activity.fragment.flightplan;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.activity.abs.AbstractFragment;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.app.listener.impl.MyLocation;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntry;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntryDataItem;
import com.brivevia.uav.app.ui.widget.maps.FlightPlanStatusWidget;
import com.brivevia.uav.app.ui.widget.maps.FlightPlanView;
import com.brivevia.uav.app.ui.widget.maps.planobjects.FlightLocationMarker;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MainActivity.MainActivityFragment so the activity can pass its location input widget
 * in and ask which input features this screen needs.
 */
public class FlightPlanFragment extends AbstractFragment implements MainActivity.MainActivityFragment {

    /**
     * Used both as the log tag and as the tag returned by getFragmentTag.
     */
    public static final String TAG = "flightplan";
    /**
     * Set by onPause and cleared by onResume; while true, displayForecastData only sets
     * forecastPendingDisplay instead of drawing.
     */
    private boolean fragmentIsPaused = false;
    private boolean forecastPendingDisplay = false;
    public static final double DEFAULT_ZOOM_FACTOR = 14.0;
    /**
     * While true, each location delivered by the ViewModel's currentLocation observer starts a
     * forecast request. Address loads and the no-fix fallback set it false, so a later GPS fix
     * does not replace their result.
     */
    private boolean loadingCurrentLocationForecast = true;
    /**
     * When true, the next device fix or forecast moves the camera and then clears the flag. Map
     * taps and drags set it false so the view stays where the user left it.
     */
    private boolean recenterMap = true; // starting this true initializes the map

    private CanIFlyLocation locationWidget;
    private FlightPlanStatusWidget flightPlanStatusWidget;
    private TextView errorMessageView;
    private FlightPlanView flightPlanMap;
    private FlightPlanViewModel mViewModel;
    private String currentAddress;
    private Location currentLocation;
    /**
     * Day offset sent with every forecast request; nothing in this class assigns it, so requests
     * use 0.
     */
    private int dateOffset = 0;
    /**
     * Last value seen by the forecast observer, kept so onResume can draw a forecast that arrived
     * while paused.
     */
    private WeatherForecast currentForecast;
    private ForecastCache cache = new ForecastCache();
    /**
     * Assigned in the map-ready callback; the forecast observer checks it for null because a
     * forecast can arrive before the map is ready.
     */
    private FlightLocationMarker locationMarker;

    public static FlightPlanFragment newInstance() {
        return new FlightPlanFragment();
    }

    // Minimum distance (in meters) a new location must be from the current one to replace it
    private static final float MIN_DISTANCE_TO_REFRESH_CURRENT_LOCATION = 15f;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are bound to the fragment's own lifecycle rather than its view's. They receive
        // values only while the fragment is started, and a value already held by the retained
        // ViewModel is delivered again at that point.
        setupModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_plan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        flightPlanStatusWidget = view.findViewById(R.id.flightplan_status);
        errorMessageView = view.findViewById(R.id.errorMessageView);

        flightPlanMap = view.findViewById(R.id.flighttPlanMap);
        // The marker can only be added once the map is ready, so the first location request starts
        // here rather than in onViewCreated. The marker first sits at the current camera position.
        flightPlanMap.setMapIsReadyCallback(new ValueCallback<Point>() {
            @Override
            public void callback(Point argument) {
                Log.d(TAG, "Setting initial marker location...");
                locationMarker = flightPlanMap.addLocationMarker(flightPlanMap.getCameraLocation());
                loadIniitalLocation();

                // A drag reports through this callback; the marker's new position then takes the
                // same path as a map tap.
                locationMarker.setDragListener(new Util.SimpleCallback(){ public void callback() {
                    updateLocationAndMarker(locationMarker.getLocation(), true);
                }});
            }
        });

        // A tap moves the marker to the tapped point and loads that point's forecast without
        // moving the camera.
        flightPlanMap.setMapClickCallback(new ValueCallback<Point>() { public void callback(Point p) {
            updateLocationAndMarker(p, false);
        }});

    }

    /**
     * Requests a device fix only when the ViewModel holds no forecast. After a configuration
     * change the retained ViewModel still has one and its observer redraws it, so no new GPS
     * request is made.
     */
    private void loadIniitalLocation()
    {
        MyLocation.LocationResult locationResult = createLocationResult();
        if( mViewModel.getForecastData().getValue() == null ){
            // Re-load the Current Location forecast
            Log.d(TAG,"Activity Created - ViewModel does not contain forecast, calling getLocation()");
            // The location button is disabled here and re-enabled by the location result; the
            // status text is set only when both widgets exist.
            if( locationWidget != null ) {
                locationWidget.disableCurrentLocationButton();
                if( flightPlanStatusWidget != null ) {
                    flightPlanStatusWidget.setText("Initializing...");
                    flightPlanStatusWidget.setVerdict(FlightPlanStatusWidget.Verdict.Acceptable);
                }
            }
            MyLocation myLocation = new MyLocation(true);
            myLocation.getMyLocation(getActivity(), locationResult);
        }
        else{
            Log.d(TAG,"Activity Created - ViewModel does contain forecast");
        }


    }

    private void updateLocationAndMarker(Point p, boolean fromDrag)
    {
        // The coordinates below are read back from the marker after the move rather than taken
        // from p directly.
        locationMarker.moveToLocation(p);

        // Load new Current Geolocation Forecast
        Log.d(TAG,"Loading forecast for new coordinate "+locationMarker.getLocation().toString());
        // Tap and drag loads keep the camera where the user placed it.
        recenterMap = false;
        // The empty provider name is irrelevant here; this Location only carries latitude and
        // longitude into the request.
        Location clickedLocation = new Location("");
        clickedLocation.setLatitude(locationMarker.getLocation().latitude());
        clickedLocation.setLongitude(locationMarker.getLocation().longitude());
        // Uses the Location overload, which leaves loadingCurrentLocationForecast unchanged.
        loadForecast(clickedLocation, dateOffset, 1);
    }

    /**
     * Builds the callback for the first location request; unlike the callback in
     * loadCurrentLocation, it recenters with DEFAULT_ZOOM_FACTOR.
     */
    private MyLocation.LocationResult createLocationResult()
    {
        return new MyLocation.LocationResult() {
            @Override
            public void gotLocation(final Location location) {
                Log.d(TAG,"Received location "+location);
                // A missing fix, or one with latitude or longitude exactly 0, counts as failure;
                // for example latitude 0.0 with longitude 12.5 is treated as no fix.
                if( location==null || (location.getLatitude()==0)||(location.getLongitude()==0) ) {
                    // Error getting current location from GPS
                    final Activity activity = getActivity();
                    if( activity != null) {
                        // The result may arrive off the main thread, so widget and ViewModel work
                        // is posted to the UI thread. The work is skipped when getActivity returns
                        // null because the fragment is no longer attached.
                        activity.runOnUiThread(new Runnable(){public void run() {
                            if(locationWidget!=null) {
                                locationWidget.enableCurrentLocationButton();
                                Log.d(TAG,"CanIFly #154 calling loadForecast with NotAvailable address from Activity onActivityCreated");
                                // The fallback requests a forecast for the literal address
                                // NotAvailable at offset 0 and stops later device locations from
                                // starting loads.
                                loadingCurrentLocationForecast = false;
                                currentAddress = "NotAvailable";
                                mViewModel.loadForecast(currentAddress, 0);
                            }
                        }});
                    }
                }
                else { // At this point we have a valid location, so update the UI and view model in this callback
                    final Activity activity = getActivity();
                    if( activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Log.d(TAG, "Loading initial forecast for location " + location);
                                // Posting the fix to the ViewModel fires the currentLocation
                                // observer, which starts the forecast request because
                                // loadingCurrentLocationForecast starts out true.
                                mViewModel.UpdateLocation(location);
                                if (locationWidget != null) {
                                    locationWidget.enableCurrentLocationButton();
                                }
                            }
                        });
                    }

                    // Only the first fix after recenterMap was set moves the camera; clearing the
                    // flag stops the forecast that follows from recentering again.
                    if(recenterMap)
                    {
                        recenterMap(location.getLongitude(),location.getLatitude(), DEFAULT_ZOOM_FACTOR);
                        recenterMap = false;
                    }

                    locationMarker.moveToLocation(Point.fromLngLat(location.getLongitude(), location.getLatitude()), true);
                }
            }
        };
    }

    private void setupModel() {

        // ViewModelProviders scopes the model to this fragment, so it and its LiveData values
        // survive configuration changes.
        mViewModel = ViewModelProviders.of(this).get(FlightPlanViewModel.class);
        // Each forecast is drawn first, including null for a failed request; the camera and marker
        // then move to the forecast's own coordinates.
        mViewModel.getForecastData().observe(this, new Observer<WeatherForecast>() {
            @Override
            public void onChanged(WeatherForecast location) {
                Log.d(TAG, "setupModel() OBSERVE#151 got location forecast");
                currentForecast = location;
                displayForecastData(location);
                // Null means the request failed, so there are no coordinates to move to.
                if (location == null) return;

                double longitude = currentForecast.getLongitude();
                double latitude = location.getLatitude();
                // Uses the overload that keeps the current zoom; recenterMap is true here after a
                // typed address or a current-location touch.
                if(recenterMap)
                {
                    recenterMap(longitude, latitude);
                    recenterMap = false;
                }
                if (locationMarker != null) {
                    locationMarker.moveToLocation(Point.fromLngLat(longitude, latitude), true);
                }
            }
        });

        // Mirrors the forecast's address into the widget and its history. A null address from a
        // failed request leaves the text that displayForecastData showed.
        mViewModel.getAddressBar().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                Log.d(TAG, "ViewModel: Updating forecast address OBSERVE#158 - " + text);
                if(text==null) return;
                if(locationWidget!=null) {
                    locationWidget.setLocationText(text);
                    locationWidget.addLocationTextToHistory(text);
                    locationWidget.defocus();
                }
            }
        });

        mViewModel.getCurrentLocation().observe(this, new Observer<Location>() {
            @Override
            public void onChanged(Location location) {
                Log.d(TAG, "ViewModel: Received new location for forecast OBSERVE #171- " + location.toString());
                if (location != null) {
                    // The large starting value only shows up in the log message; a first location
                    // is accepted by the null check.
                    float DistanceFromPreviousLocation = 99999;
                    if(currentLocation!= null)
                    {
                        DistanceFromPreviousLocation = location.distanceTo(currentLocation);
                    }
                    // Example: a fix 10 m from the stored one keeps the stored location; one 20 m
                    // away replaces it. A fix exactly 15 m away also replaces it.
                    if( (currentLocation==null) || (DistanceFromPreviousLocation >= MIN_DISTANCE_TO_REFRESH_CURRENT_LOCATION) )
                    {
                        // The location has changed beyond the distance tolerance to cause a refresh.
                        Log.d(TAG,"ViewModel Observer: New location is not too close (within "+DistanceFromPreviousLocation+" m of current loaded location). Changing location to " + location.toString());
                        currentLocation = location;
                    }
                    else
                    {
                        Log.d(TAG,"ViewModel Observer: New location is too close (within "+DistanceFromPreviousLocation+" m of current loaded location). Not changing location.");
                    }


                    // The request uses currentLocation, which is still the older stored location
                    // when the new fix was within 15 m of it.
                    if (loadingCurrentLocationForecast) {
                        if(locationWidget!=null) {
                            locationWidget.enableCurrentLocationButton();
                        }
                        mViewModel.loadForecast(currentLocation, dateOffset);
                    }
                }
            }
        });
    }

    /**
     * Moves the camera and keeps the current zoom.
     */
    private void recenterMap(double longitude, double latitude)
    {
        flightPlanMap.setCameraLocation(longitude, latitude);
    }

    /**
     * Moves the camera and also sets the zoom level; used for the first device fix.
     */
    private void recenterMap(double longitude, double latitude, double zoom)
    {
        flightPlanMap.setCameraLocation(longitude, latitude, zoom);
    }


    // Displays forecast data from json
    private void displayForecastData(WeatherForecast weatherForecast) {

        // A forecast that arrives while paused is not drawn now; onResume draws currentForecast.
        if(fragmentIsPaused) {
            forecastPendingDisplay = true;
            return;
        }

        // Sometimes the backend returns no forecast or no hourly array; any resulting exception is logged and shown below
        try {

            flightPlanStatusWidget.resetDetails();

            // Null is what the ViewModel stores on API failure or when offline.
            if (weatherForecast == null)
            {
                Log.d(TAG, "Unable to find address due to missing forecast, line #405");
                locationWidget.setLocationText("Unable to find address");
                if (flightPlanStatusWidget != null) {
                    flightPlanStatusWidget.setText("No connection");
                    flightPlanStatusWidget.setVerdict(FlightPlanStatusWidget.Verdict.Bad);
                } else {
                    Log.d(TAG, "flightPlanStatusWidget is null, cant update text #410");
                }

                return;
            }

            if (locationWidget != null) {
                locationWidget.setLocationText(weatherForecast.getAddress());
                locationWidget.addLocationTextToHistory(weatherForecast.getAddress());
            }

            flightPlanStatusWidget.setText("Touch to reveal more information");

            currentAddress = weatherForecast.getAddress();

            // Hides any error left by an earlier failed draw.
            showErrorMessage(null);

            // Hourly forecasts
            int dataHourPortraitCount = weatherForecast.getPortraitWidth();

            WeatherForecast.Forecast[] hourlyForecast = weatherForecast.getForecast();
            if (hourlyForecast != null) {
                // Only the first hourly entry becomes a row, and its verdict also sets the overall
                // status.
                CanIFlyWeatherEntry demoHour1 = createForecastHourRow(hourlyForecast[0],dataHourPortraitCount);
                flightPlanStatusWidget.addViewEntry(demoHour1);
                // The server's verdict integer is used as an enum ordinal, so reordering Verdict
                // constants changes the mapping. An out-of-range value or an empty array throws,
                // and the catch below logs it and shows an error.
                flightPlanStatusWidget.setVerdict(FlightPlanStatusWidget.Verdict.values()[hourlyForecast[0].getVerdict()]);
            }
            else {
                Log.d(TAG, "Unable to find address due to missing hourlyForecast, line #427");
                locationWidget.setLocationText("Unable to find address");
                if (flightPlanStatusWidget != null) {
                    flightPlanStatusWidget.setText("No connection");
                    flightPlanStatusWidget.setVerdict(FlightPlanStatusWidget.Verdict.Bad);
                } else {
                    Log.d(TAG, "flightPlanStatusWidget is null, cant update text #436");
                }
            }

            // Reached only when nothing above threw, so a failed draw leaves the field focused.
            locationWidget.defocus();

        } catch (Exception e) // there wasn't hourly data in the forecast, so this location was probably unavailable
        {
            // Any runtime failure in the draw lands here, including a null locationWidget or a
            // verdict index outside the enum. The error view then replaces the usual hint.
            Log.e(TAG, "Unable to display forecast", e);
            showErrorMessage("Unable to display forecast");
        }

        // The null-forecast branch returns from inside the try, so these cards are skipped. They
        // are added after a normal display and also after any caught exception.
        final String demoMsg = "This is a demo tile";

        flightPlanStatusWidget.addSimpleEntry("Demo Card 1", demoMsg, FlightPlanStatusWidget.Verdict.Good);
        flightPlanStatusWidget.addSimpleEntry("Demo Card 2", demoMsg+"\n"+"This time we're testing new lines", FlightPlanStatusWidget.Verdict.Acceptable);
        flightPlanStatusWidget.addSimpleEntry("Demo Card 3", demoMsg+"\n"+"\n"+"\n"+"\n"+"\n"+"\n"+"More new lines", FlightPlanStatusWidget.Verdict.Bad);
    }

    /**
     * Builds one widget row from one hourly entry, adding data items in array order. Each integer
     * verdict indexes DataState or CanIFlyWeatherEntry.Verdict values, so an out-of-range value
     * throws ArrayIndexOutOfBoundsException, which displayForecastData catches.
     */
    private CanIFlyWeatherEntry createForecastHourRow(WeatherForecast.Forecast forecastEntry, int maxPortraitWidth)
    {
        CanIFlyWeatherEntry demoHour1 = new CanIFlyWeatherEntry(getContext());
        List<CanIFlyWeatherEntryDataItem.EntryDataItem> eds = new ArrayList<>();

        for(int i=0;i<forecastEntry.getData().length;i++)
        {
            WeatherForecast.ForecastEntry entry = forecastEntry.getData()[i];

            CanIFlyWeatherEntryDataItem.EntryDataItem eDI = new CanIFlyWeatherEntryDataItem.EntryDataItem();
            eDI.setTitle(entry.getTitle());
            eDI.setValue(entry.getValue());
            eDI.setVerdict(CanIFlyWeatherEntryDataItem.DataState.values()[entry.getVerdict()]);
            eDI.setHtmlData(entry.getHtmlData());
            eds.add(eDI);
        }

        demoHour1.setEntryData(forecastEntry.getTimeLabel(), CanIFlyWeatherEntry.Verdict.values()[forecastEntry.getVerdict()], forecastEntry.getMessage(), eds);
        return demoHour1;
    }

    /**
     * Both null and an empty string hide the view; the loaders pass an empty string to clear an
     * old error while a request runs.
     */
    private void showErrorMessage(String message)
    {
        if( message != null && message.isEmpty() == false) {
            errorMessageView.setVisibility(View.VISIBLE);
            errorMessageView.setText(message);
            return;
        }
        errorMessageView.setVisibility(View.GONE);


    }

    /**
     * Draws a forecast that arrived while paused. Only the latest is kept in currentForecast, so
     * several arrivals during one pause give a single draw.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentIsPaused = false;
        if (forecastPendingDisplay) {
            forecastPendingDisplay = false;
            displayForecastData(currentForecast);
        }

        final CanIFlyLocation locWidget = locationWidget;
        if (locWidget != null) {
            locWidget.defocus(); // need to defocus from the text view that is currently focused after coming back from another view
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsPaused = true;
    }

    /**
     * The activity calls this to hand over its shared location input. Both handlers clear the
     * forecast cache and set recenterMap so the resulting forecast moves the camera.
     */
    @Override
    public void setLocationWidget(final CanIFlyLocation widget)
    {
        locationWidget = widget;
        locationWidget.clearFocus();

        locationWidget.setOnLocationEnteredHandler(new CanIFlyLocation.OnLocationEnterHandler() {
            @Override
            public void onLocationEnter(String location) {
                    cache.clearCache();
                    recenterMap = true;
                    loadLocationForecast(location);
                    locationWidget.defocus();
            }
        });

        locationWidget.setCurrentLocationTouchHandler(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG,"Got onTouch event:"+event.getAction());
                // Only ACTION_DOWN starts a request and is consumed; other actions return false
                // and pass on, so one touch starts one request.
                if( event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG,"Working on it");
                    cache.clearCache();
                    recenterMap = true;
                    loadCurrentLocation();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Needs setLocationWidget to have run first, since the button is disabled here without a null
     * check. Setting loadingCurrentLocationForecast below lets the resulting fix start a forecast
     * load.
     */
    public void loadCurrentLocation()
    {
        locationWidget.disableCurrentLocationButton(); // must re-enable when forecast is loaded
        if( flightPlanStatusWidget != null ) {
            flightPlanStatusWidget.setText("Initializing...");
            flightPlanStatusWidget.setVerdict(FlightPlanStatusWidget.Verdict.Acceptable);
        }

        loadingCurrentLocationForecast = true; // for auto-refresh location
        Log.d(TAG,"loadCurrentLocation() Loading current location for forecast...");


        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
            @Override
            public void gotLocation(final Location location) {

                if( location != null ) Log.d("GPS", "locationResult() User clicked current location (forecast) #257, got these results:"+ location.toString());

                final Activity activity = getActivity();

                // Same no-fix rule and NotAvailable fallback as the first request.
                if( location==null || (location.getLatitude()==0)||(location.getLongitude()==0) ) {
                    // Error getting current location from GPS
                    if( activity != null) {
                        activity.runOnUiThread(new Runnable(){public void run() {
                            if(locationWidget!=null) {
                                locationWidget.enableCurrentLocationButton();
                                Log.d(TAG,"CanIFly #342 calling loadForecast with NotAvailable address from loadCurrentLocation()");
                                loadingCurrentLocationForecast = false;
                                currentAddress = "NotAvailable";
                                mViewModel.loadForecast(currentAddress, 0); // 0 offset so we don't load a bad date from before
                            }
                        }});
                    }
                    }
                else { // At this point we have a valid location, so update the UI and view model in this callback
                    // User deliberately clicked location button, so ignore threshold

                    if( activity != null) {
                        activity.runOnUiThread(new Runnable(){public void run() {
                            // Posting the fix fires the currentLocation observer, which loads the
                            // forecast because loadingCurrentLocationForecast was set true above.
                            mViewModel.UpdateLocation(location);
                            if (locationWidget != null) {
                                locationWidget.enableCurrentLocationButton();
                            }
                        }
                        });
                    }

                    if(recenterMap)
                    {
                        // Keeps the current zoom, unlike the first request, which applies
                        // DEFAULT_ZOOM_FACTOR.
                        recenterMap(location.getLongitude(),location.getLatitude());
                        recenterMap = false;
                    }
                    locationMarker.moveToLocation(Point.fromLngLat(location.getLongitude(), location.getLatitude()), true);

                }
            }
        };


        // Will check for location access, and reset UI
        MyLocation myLocation = new MyLocation(true);
        myLocation.getMyLocation(getActivity(), locationResult);
    }

    /**
     * The typed address is stored before the request, so it is known even if the request fails.
     */
    public void loadLocationForecast( String address )
    {
        Log.d(TAG,"CanIFlyFragment: Trying to load location: "+address);

        currentAddress = address;
        loadForecast(address, dateOffset, 1);
    }

    /**
     * Loads the forecast for the given location.
     */
    private void loadForecast(Location location, int offsetDate, int selectedCard) {
        Log.d(TAG,"Loading forecast for location line#298 "+location);
        flightPlanStatusWidget.setText("Loading forecast for location...");
        flightPlanStatusWidget.resetDetails();
        showErrorMessage("");
        mViewModel.loadForecast(location, offsetDate);
    }

    /**
     * Unlike the Location overload, this turns loadingCurrentLocationForecast off so later device
     * fixes do not replace the address forecast.
     */
    private void loadForecast(String address, int offsetDate, int selectedCard) {
        loadingCurrentLocationForecast = false;
        Log.d(TAG,"Loading forecast for address line#308 "+address);
        flightPlanStatusWidget.setText("Loading forecast for location...");
        flightPlanStatusWidget.resetDetails();
        showErrorMessage("");

        mViewModel.loadForecast(address, offsetDate);
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG,"Going back to main activity");
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        // Returning false leaves touch events to normal dispatch.
        return false;
    }

    @Override
    public boolean needsGesturesDetection() {
        // Tells the activity to keep gesture detection on for this screen.
        return true;
    }

    @Override
    public boolean needsLocationInput() {
        // Tells the activity to show its location input for this screen.
        return true;
    }

    // Private classes -------  ------

    private class ForecastCache {
        /**
         * Keyed by address string. HashMap allows a null forecast to be stored, so isCached, not a
         * null check on getFromCache, tells an absent entry from a stored null.
         */
        private Map<String, WeatherForecast> cache = new HashMap<>();

        public boolean isCached(String address) {
            return cache.containsKey(address);
        }

        public WeatherForecast getFromCache(String address) {
            return cache.get(address);
        }

        public void cache(String address, WeatherForecast forecast) {
            cache.put(address, forecast);
        }

        public void clearCache() {
            cache.clear();
        }
    }

    @Override
    public Fragment getFragment() { return this; }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * Nothing is cleared here.
     */
    @Override
    public void clearPrivateData() {
    }

}
