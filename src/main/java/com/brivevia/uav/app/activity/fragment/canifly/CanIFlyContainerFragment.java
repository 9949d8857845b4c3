/*
 * Shows a pager of day-by-day weather forecasts for either the device's position or a typed
 * address, with one page per day offset and an optional extra panel at the end. On start it either
 * restores the target from the WeatherForecastCache singleton or asks MainActivity's location view
 * model for a one-time fix. It then passes the target to the inner adapter, which clears the cache
 * if it no longer matches and resets every page. Page fragments call back into requestForecast,
 * which uses loadingFromLocation to pick the Location or address overload of loadForecast. Both
 * overloads answer from the cache by day offset or call ForecastAPI. The per-day forecast array is
 * replaced whenever the target changes, and onResume and loadCurrentLocation dereference the
 * location widget, so setLocationWidget must have run before them.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.ForecastAPI;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.core.common.ValueCallback;
import com.brivevia.uav.core.common.storage.Prefs;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Also acts as the notifier for its own entry pages, receiving day shifts and resolved location
 * names from them.
 */
public class CanIFlyContainerFragment extends Hilt_CanIFlyContainerFragment
        implements MainActivity.MainActivityFragment, CanIFlyViewpagerEntryFragment.CanIFlyPagerNotifier {
    public static final String TAG = "canifly";

    /**
     * ViewPager raises any limit below 1 to its default of 1, so in practice one page is kept on
     * each side of the current one.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = -1;
    private CanIFlyFragmentAdapter pagerAdapter;
    private ViewPager viewPager;

    @Inject
    Prefs prefs;

    /**
     * Holds the forecast target; which of this and currentAddress is used depends on
     * loadingFromLocation.
     */
    private Location currentLocation;
    private String currentAddress;
    /**
     * Indexed by day offset, with length getMaxForecastDays(); it is replaced by an empty array
     * each time the target changes.
     */
    private WeatherForecast[] storedWeatherForecasts;

    /**
     * Starts true, so requestForecast expects a location until an address is chosen or the
     * location fix fails.
     */
    private boolean loadingFromLocation = true;
    private CanIFlyLocation locationWidget;

    public static CanIFlyContainerFragment newInstance() {
        return new CanIFlyContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_can_ifly_container, container, false);
        viewPager = root.findViewById(R.id.cif_viewpager);

        // Created before the adapter so the pages have slots to store forecasts in from the start.
        initStoredFragmentForecasts();
        pagerAdapter = new CanIFlyFragmentAdapter(getChildFragmentManager(), getMaxForecastDays(), AppSession.getLoggedInUser().hasMaxForecastMessage(), this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page switch makes the newly selected entry page refresh its forecast.
                reloadCurrentSelectedFragmentForecast();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (WeatherForecastCache.getInstance().hasNoPreviouslyCachedData()) {
            Log.d(TAG, "No cached data - getting current location...");
            getInitialLocation();
        } else {
            Log.d(TAG, "Loading address and location from cache...");
            currentLocation = WeatherForecastCache.getInstance().getCachedLocation();
            currentAddress = WeatherForecastCache.getInstance().getCachedAddress();

            // A cached location takes priority; the cached address, which may itself be null, is
            // used only when no location was cached.
            loadingFromLocation = (currentLocation != null);

            if (loadingFromLocation) {
                updateLocation(currentLocation);
            } else {
                updateAddress(currentAddress);
            }
        }
    }

    /**
     * Location callbacks may arrive off the UI thread, so all state changes are posted to it; if
     * the fragment is detached, nothing happens. A fix with latitude or longitude of exactly -1
     * counts as failed, the same as null.
     */
    private void handleNewLocation(Location location, String debugCaller) {
        Log.d(TAG, "handleNewLocation#1 - called from " + debugCaller);

        Activity activity = getActivity();

        if (location == null || location.getLatitude() == -1 || location.getLongitude() == -1) {
            Log.d(TAG, "handleNewLocation - Failed to get current location.");

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole fallback, including the switch to address mode, runs only when
                        // the widget is attached; otherwise a failed fix leaves the state as it
                        // was.
                        if (locationWidget != null) {
                            locationWidget.enableCurrentLocationButton();
                            Log.d(TAG, "CanIFly #154 calling loadForecast with NotAvailable address from Activity onActivityCreated");

                            // No usable location fix, fall back to an address-based forecast
                            currentAddress = "NotAvailable";
                            loadingFromLocation = false;

                            // Sends the placeholder through the adapter as well, which rebinds the
                            // cache to it unless the cache already matches.
                            updateAddress(currentAddress);
                        }
                    }
                });
            }

            return;
        }

        Log.d(TAG, "handleNewLocation - Got current location.");

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Loading initial forecast for location " + location);
                    currentLocation = location;
                    loadingFromLocation = true;

                    updateLocation(currentLocation);

                    if (locationWidget != null) {
                        locationWidget.enableCurrentLocationButton();
                    }
                }
            });
        }
    }

    /**
     * The button stays disabled while the request is pending and is enabled again in
     * handleNewLocation. The cast assumes the host activity is MainActivity.
     */
    private void getInitialLocation() {
        if (getActivity() == null)
            return;

        Log.d(TAG, "Activity Created - getInitialLocation");

        if (locationWidget != null) {
            locationWidget.disableCurrentLocationButton();
        }

        ((MainActivity) getActivity()).locationViewModel.requestOneTimeLocationUpdate(
                l -> {
                    handleNewLocation(l, "getInitialLocation");
                }
        );

    }

    @Override
    public void setLocationWidget(CanIFlyLocation locationWidget) {
        this.locationWidget = locationWidget;

        this.locationWidget.clearFocus();

        this.locationWidget.setOnLocationEnteredHandler(new CanIFlyLocation.OnLocationEnterHandler() {
            @Override
            public void onLocationEnter(String locationText) {
                // Jumps back to day offset 0 before the forecast for the new address is loaded.
                viewPager.setCurrentItem(0);
                loadingFromLocation = false;

                CanIFlyContainerFragment.this.locationWidget.defocus();

                updateAddress(locationText);
            }
        });

        this.locationWidget.setCurrentLocationTouchHandler(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Only ACTION_DOWN is handled and consumed; every other action returns false
                    // and falls through to normal handling.
                    case MotionEvent.ACTION_DOWN:
                        viewPager.setCurrentItem(0);
                        loadCurrentLocation();

                        return true;
                }

                return false;
            }
        });

        // Shows a restored address in the widget; a null or empty address leaves the text
        // unchanged.
        if (currentAddress == null || currentAddress.isEmpty()) {
            return;
        }

        locationWidget.setLocationText(currentAddress);
    }

    /**
     * The widget is dereferenced first, so this requires setLocationWidget to have run.
     */
    public void loadCurrentLocation() {
        locationWidget.disableCurrentLocationButton();

        if (getActivity() == null)
            return;

        Log.d(TAG, "loadCurrentLocation() Loading current location for forecast...");

        ((MainActivity) getActivity()).locationViewModel.requestOneTimeLocationUpdate(
                l -> {
                    handleNewLocation(l, "loadCurrentLocation");
                }
        );
    }

    /**
     * The order matters: the adapter call may clear the cache and reset the pages, the array is
     * then emptied, and only then is the visible page reloaded against the new target.
     */
    private void updateLocation(Location location) {
        currentLocation = location;
        pagerAdapter.setLocation(currentLocation);
        initStoredFragmentForecasts();
        reloadCurrentSelectedFragmentForecast();
    }

    private void updateAddress(String location) {
        currentAddress = location;
        pagerAdapter.setAddress(currentAddress);
        initStoredFragmentForecasts();
        reloadCurrentSelectedFragmentForecast();
    }

    @Override
    public String getFragmentTag() {
        return "CanIFlyContainerFragment";
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");
    }

    @Override
    public void clearPrivateData() {
        initStoredFragmentForecasts();
    }

    @Override
    public boolean needsGesturesDetection() {
        return false;
    }

    @Override
    public boolean needsLocationInput() {
        return true;
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        return false;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(TAG, "Setting up view pager...");

        viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "Returning to cif view pager");
        locationWidget.defocus();
    }

    /**
     * FULL and OFFLINE logins use the user's own limit; every other login type uses the resource
     * default. The result sets both the page count and the size of the stored-forecast array.
     */
    protected int getMaxForecastDays() {
        if (AppSession.getLoginType() == LoginAPI.LoginType.FULL
                || AppSession.getLoginType() == LoginAPI.LoginType.OFFLINE) {
            return AppSession.getLoggedInUser().getUser().getMaxForecastDays();
        }

        return getResources().getInteger(R.integer.defaultMaxForecastDays);
    }

    @Override
    public void notifyDateChange(int offset) {
        // The offset is relative. For example, page 2 with offset -1 selects page 1, and ViewPager
        // clamps targets that are out of range.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + offset);
    }

    @Override
    public void notifyNewLocationName(String name) {
        updateAddressBar(name);
    }

    /**
     * Null names are ignored; otherwise the name is shown, added to the widget history and the
     * widget loses focus.
     */
    public void updateAddressBar(String locationName) {
        if (locationName == null)
            return;

        locationWidget.setLocationText(locationName);
        locationWidget.addLocationTextToHistory(locationName);

        locationWidget.defocus();
    }

    /**
     * In location mode, a missing fix or a -1 coordinate returns without calling the callback, so
     * the caller gets no answer at all. In address mode currentAddress is passed as is, even when
     * null.
     */
    public void requestForecast(int offset, ValueCallback<WeatherForecast> callback) {
        Log.d(TAG, "Requesting forecast for date offset " + offset);

        if (loadingFromLocation) {
            if (currentLocation == null || currentLocation.getLatitude() == -1 || currentLocation.getLongitude() == -1) {
                Log.d(TAG, "Trying to load forecast for non existent location...");
                return;
            }

            loadForecast(currentLocation, offset, callback);
        } else {
            loadForecast(currentAddress, offset, callback);
        }
    }

    /**
     * The cache key is only the offset as a decimal string (offset 3 gives "3"), because
     * setLocation has already cleared the cache when the location differs. A cache hit calls back
     * synchronously. Failure and offline both deliver null, so callers must treat null as no data.
     */
    public void loadForecast(Location location, int offset, ValueCallback<WeatherForecast> callback) {
        loadingFromLocation = true;

        String offsetKey = offset + "";

        Log.d(TAG, "Loading forecast for location " + location + " at date offset " + offset);

        if (WeatherForecastCache.getInstance().isCached(offsetKey)) {
            Log.d(TAG, "Found cached version - loading forecast from cache...");
            callback.callback(getFromCache(offsetKey));
            return;
        }


        MainActivity activity = (MainActivity) getActivity();

        if (activity == null)
            return;

        // The upload token is sent only for TOKEN logins; every other login type sends an empty
        // string.
        String uploadToken = AppSession.getLoginType() == LoginAPI.LoginType.TOKEN
                ? AppSession.getUserUploadToken() : "";

        // The saved device location is refreshed first if needed, and the resulting value goes to
        // the API as its first argument, separate from the forecast target.
        activity.updateLocationIfNeeded(prefs.getSavedDeviceLocation(),
                l -> {
                    ForecastAPI.requestForecast(
                            l,
                            location,
                            offset,
                            1,
                            uploadToken,
                            new APICallback<WeatherForecast>() {
                                @Override
                                public void onSuccess(final WeatherForecast data) {
                                    callback.callback(data);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    callback.callback(null);
                                }

                                @Override
                                public void onOffline() {
                                    callback.callback(null);
                                }
                            });
                });
    }

    /**
     * Mirrors the Location overload, keyed by offset and relying on setAddress to clear the cache
     * when the address differs.
     */
    public void loadForecast(String address, int offset, ValueCallback<WeatherForecast> callback) {
        loadingFromLocation = false;

        String offsetKey = offset + "";

        Log.d(TAG, "Loading forecast for address " + address + " at date offset " + offset);

        if (WeatherForecastCache.getInstance().isCached(offsetKey)) {
            Log.d(TAG, "Found cached version - loading forecast from cache...");
            callback.callback(getFromCache(offsetKey));
            return;
        }

        MainActivity activity = (MainActivity) getActivity();

        if (activity == null)
            return;

        String uploadToken = AppSession.getLoginType() == LoginAPI.LoginType.TOKEN
                ? AppSession.getUserUploadToken() : "";

        activity.updateLocationIfNeeded(prefs.getSavedDeviceLocation(),
                l -> {
                    ForecastAPI.requestForecast(
                            l,
                            address,
                            offset,
                            1,
                            uploadToken,
                            new APICallback<WeatherForecast>() {
                                @Override
                                public void onSuccess(final WeatherForecast data) {
                                    callback.callback(data);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    callback.callback(null);
                                }

                                @Override
                                public void onOffline() {
                                    callback.callback(null);
                                }
                            });
                });
    }

    /**
     * The offset must lie in [0, getMaxForecastDays()), otherwise the array access throws. The
     * extra panel at index entryCount has no slot.
     */
    public void updateStoredFragmentForecast(int offset, WeatherForecast forecast) {
        storedWeatherForecasts[offset] = forecast;
    }

    public WeatherForecast getStoredFragmentForecast(int offset) {
        return storedWeatherForecasts[offset];
    }

    /**
     * Drops every stored page forecast; clearPrivateData reuses it for the same reason.
     */
    public void initStoredFragmentForecasts() {
        storedWeatherForecasts = new WeatherForecast[getMaxForecastDays()];
    }

    /**
     * getItem creates the page if it does not exist yet. Only entry pages are refreshed, so the
     * extra panel is skipped by the instanceof check.
     */
    private void reloadCurrentSelectedFragmentForecast() {
        int currIndex = viewPager.getCurrentItem();
        Fragment currFragment = pagerAdapter.getItem(currIndex);

        if (currFragment == null)
            return;

        if (!(currFragment instanceof CanIFlyViewpagerEntryFragment))
            return;

        ((CanIFlyViewpagerEntryFragment) currFragment).updateForecast();
    }

    public void clearCache() {
        WeatherForecastCache.getInstance().clearCache();
    }

    private WeatherForecast getFromCache(String key) {
        return WeatherForecastCache.getInstance().getFromCache(key);
    }

    /**
     * Positions 0 to entryCount-1 are entry pages whose position is their day offset; when
     * enabled, the extra panel follows as the last page.
     */
    class CanIFlyFragmentAdapter extends FragmentPagerAdapter {
        private int entryCount;
        /**
         * Pages are created on demand and kept here by position, so later calls return the same
         * instance.
         */
        private Map<Integer, CanIFlyViewpagerEntryFragment> fragments;
        private CanIFlyViewpagerFakeEntryFragment fakePanel;
        private CanIFlyViewpagerEntryFragment.CanIFlyPagerNotifier notificationHandler;
        private Location location;
        private String address;

        public CanIFlyFragmentAdapter(FragmentManager fragmentManager, int entries, boolean includeFakePanel,
                                      CanIFlyViewpagerEntryFragment.CanIFlyPagerNotifier fragmentHandler) {
            super(fragmentManager);

            entryCount = entries;
            fragments = new HashMap<>(entries);

            if (includeFakePanel) {
                Log.d(TAG, "Using fake panel to display max forecast message!");
                fakePanel = new CanIFlyViewpagerFakeEntryFragment();
            }

            notificationHandler = fragmentHandler;
        }

        @Override
        public int getCount() {
            // For example, 5 forecast days with the extra panel gives 6 pages, and the panel is at
            // index 5.
            return entryCount + (fakePanel == null ? 0 : 1);
        }

        @Override
        public Fragment getItem(int position) {
            if (fakePanel != null && position == entryCount) {
                return fakePanel;
            }

            if (!fragments.containsKey(position) || fragments.get(position) == null) {
                CanIFlyViewpagerEntryFragment newFragment = createNewFragment(position);
                // The parent link is what lets a page call back into requestForecast and the
                // stored-forecast methods.
                newFragment.setParent(CanIFlyContainerFragment.this);
                fragments.put(position, newFragment);
            }

            return fragments.get(position);
        }

        private CanIFlyViewpagerEntryFragment createNewFragment(int offset) {
            CanIFlyViewpagerEntryFragment fragment = createFragment(offset);
            fragment.setDateOffset(offset);
            return fragment;
        }

        private CanIFlyViewpagerEntryFragment createFragment(int offset) {
            CanIFlyViewpagerEntryFragment fragment = new CanIFlyViewpagerEntryFragment();

            fragment.setNotificationHandler(notificationHandler);

            return fragment;
        }

        /**
         * The cache is cleared and rebound only when it does not already match the address, but
         * every page already created is reset regardless.
         */
        public void setAddress(String address) {
            this.address = address;

            if (!WeatherForecastCache.getInstance().isCacheValidFor(address)) {
                WeatherForecastCache.getInstance().clearCache();
                WeatherForecastCache.getInstance().setCacheAddress(address);
            }

            for (CanIFlyViewpagerEntryFragment fragment : fragments.values()) {
                fragment.reset();
            }
        }

        /**
         * Same rule as setAddress, applied to a Location: the cache is rebound only on a mismatch,
         * and every page already created is reset.
         */
        public void setLocation(Location location) {
            this.location = location;

            Log.d(TAG, "Setting new adapter location: " + location);

            if (!WeatherForecastCache.getInstance().isCacheValidFor(location)) {
                Log.d(TAG, "Cache is not valid for new location - clearing cache.");
                WeatherForecastCache.getInstance().clearCache();
                WeatherForecastCache.getInstance().setCacheLocation(location);
            }

            for (CanIFlyViewpagerEntryFragment fragment : fragments.values()) {
                fragment.reset();
            }
        }
    }

}
