/*
 * Holds the flight plan screen's state as LiveData so it survives configuration changes: the
 * latest forecast, an address derived from it and the latest device location. Requests go to
 * ForecastAPI by coordinates or by address. One shared handler writes the result into
 * forecastData, or null on failure or when offline, and the fragment's observers react to that.
 * getForecastData must run before getAddressBar, because the address is mapped from the
 * forecastData object that getForecastData creates.
 */
package com.brivevia.uav.app.activity.fragment.flightplan;

import android.location.Location;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.ForecastAPI;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.user.LoginAPI;

import java.util.HashMap;

public class FlightPlanViewModel extends ViewModel {
    private MutableLiveData<WeatherForecast> forecastData;
    private boolean useCache = true;
    private HashMap<String, WeatherForecast> weatherForecastCache;
    private MutableLiveData<Integer> dateOffset;
    private LiveData<String> addressBar;
    private MutableLiveData<Location> currentLocation;

    /**
     * setValue must run on the main thread, so these callbacks have to arrive there. Failure and
     * offline both store null, so observers cannot tell them apart.
     */
    private APICallback<WeatherForecast> forecastApiHandler = new APICallback<WeatherForecast>() {
        @Override
        public void onSuccess(WeatherForecast data) {
            forecastData.setValue(data);
        }

        @Override
        public void onFailure(String message) {
            forecastData.setValue(null);
        }

        @Override
        public void onOffline() {
            forecastData.setValue(null);
        }
    };


    public void loadForecast(Location location, int offsetDate) {
        // The upload token is sent only for token logins; otherwise an empty string is passed.
        ForecastAPI.requestForecast(location.getLatitude(), location.getLongitude(), offsetDate, 1, AppSession.getLoginType() == LoginAPI.LoginType.TOKEN ? AppSession.getUserUploadToken() : "", forecastApiHandler);
    }

    public void loadForecast(String address, int offsetDate) {
        ForecastAPI.requestForecast(address, offsetDate, 1, AppSession.getLoginType() == LoginAPI.LoginType.TOKEN ? AppSession.getUserUploadToken() : "", forecastApiHandler);
    }

    public LiveData<WeatherForecast> getForecastData() {
        if (forecastData == null) {
            forecastData = new MutableLiveData<>();
        }
        return forecastData;
    }

    public LiveData<String> getAddressBar() {
        if (addressBar == null) {
            // Null forecasts map to a null address, which the fragment's observer ignores.
            addressBar = Transformations.map(forecastData, new Function<WeatherForecast, String>() {
                @Override
                public String apply(WeatherForecast input) {
                    if (forecastData == null || forecastData.getValue() == null)
                        return null;
                    else
                        return (forecastData.getValue()).getAddress();
                }
            });
        }
        return addressBar;
    }

    public LiveData<Location> getCurrentLocation() {
        if (currentLocation == null) {
            currentLocation = new MutableLiveData<>();
        }
        return currentLocation;
    }

    public void UpdateLocation(Location l) {
        // postValue may be called from any thread. The value reaches observers later on the main
        // thread, and if several are posted before dispatch, only the last is delivered.
        MutableLiveData<Location> m = (MutableLiveData<Location>) getCurrentLocation();
        m.postValue(l);
    }

}
