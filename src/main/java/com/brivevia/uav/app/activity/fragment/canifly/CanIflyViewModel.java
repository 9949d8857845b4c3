/*
 * Fetches weather forecasts for each day offset from ForecastAPI, tracks which offsets have a
 * request in flight, caches results per offset and publishes each response through forecastData. A
 * static location counter tags every request. locationChanged bumps the counter and clears both
 * the cache and the in-flight flags, and a response with an older tag only clears its flag. A
 * separate current offset lives in internalDateOffset and is mirrored to observers through
 * dateOffsetFront. Offset checks go through isDateOffsetAllowed, which bounds offsets by the
 * length of pendingRequest.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.location.Location;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.ForecastAPI;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.user.LoginAPI;
import com.brivevia.uav.core.common.extensions.LocationExtensions;
import com.brivevia.uav.core.common.helpers.LiveDataUtils;

import kotlin.jvm.functions.Function1;

/**
 * Logic for extracting and storing data from Forecast API
 */
public class CanIflyViewModel extends ViewModel {
	private static final String TAG = "CanIflyViewModel";
	/**
	 * Accepted offsets follow the length of pendingRequest: 14 slots allow offsets 0 to 13.
	 */
	private static final int MAX_CACHE_OFFSET = 14 ;
	private MutableLiveData<Integer> dateOffsetFront = new MutableLiveData<>();
	private MutableLiveData<WeatherForecast> forecastData;
	private MutableLiveData<Location> currentLocation;
	private LiveData<String> addressBar;

	private int internalDateOffset = 0;

	private ForecastCache cache = new ForecastCache(MAX_CACHE_OFFSET);
	private boolean[] pendingRequest = new boolean[MAX_CACHE_OFFSET];
	/**
	 * Static, so every instance shares it; each request handler captures its value at request
	 * time.
	 */
	private static int locationInstanceId = 0;




	/**
	 * An invalid device location or an out-of-range offset returns without a request or a pending
	 * flag. An upload token is sent only for TOKEN logins; other logins send an empty string.
	 */
	public void loadForecast(Location deviceLocation, Location location, int dateOffset) {
		if (!LocationExtensions.isValid(deviceLocation)) return;
		if (!isDateOffsetAllowed(dateOffset)) return;

		pendingRequest[dateOffset] = true;
		ForecastAPI.requestForecast(
				deviceLocation,
				location,
				dateOffset,
				1,
				AppSession.getLoginType() == LoginAPI.LoginType.TOKEN ? AppSession.getUserUploadToken() : "",
				getForecastApiHandler(dateOffset, locationInstanceId)
		);
	}

	public void loadForecast(Location deviceLocation, String address, int dateOffset) {
		if (!LocationExtensions.isValid(deviceLocation)) return;
		if (!isDateOffsetAllowed(dateOffset)) return;

		pendingRequest[dateOffset] = true;
		ForecastAPI.requestForecast(
				deviceLocation,
				address,
				dateOffset,
				1,
				AppSession.getLoginType() == LoginAPI.LoginType.TOKEN ? AppSession.getUserUploadToken() : "",
				getForecastApiHandler(dateOffset, locationInstanceId)
		);
	}

	public LiveData<WeatherForecast> getForecastData() {
		if (forecastData == null) {
			forecastData = new MutableLiveData<>();
		}
		return forecastData;
	}

	public LiveData<String> getAddressBar(){
		if(addressBar == null) {
			// getForecastData must have run first, because forecastData is created there; the
			// mapping reads the LiveData's current value, not the lambda argument.
			addressBar = Transformations.map(forecastData, (Function1<WeatherForecast, String>) forecast -> {
				if( forecastData == null
						|| forecastData.getValue() == null
				) return null;

				return forecastData.getValue().getAddress();
			});
		}
		return addressBar;
	}

	public LiveData<Location> getCurrentLocation() {
		if (currentLocation == null) {
			currentLocation = new MutableLiveData<>();
		}
		Log.d(TAG, "currentLocation is " + currentLocation);
		return currentLocation;
	}

	/**
	 * Earlier requests and cached days are invalidated before the new location is posted;
	 * postValue delivers it later on the main thread.
	 */
	public void UpdateLocation(Location location) {
		Log.d(TAG, "UpdateLocation: " + location);
		locationChanged();
		((MutableLiveData<Location>) getCurrentLocation()).postValue(location);
	}

	public void locationChanged(){
		locationInstanceId++;
		//clearCache
		resetCache();
		resetPendingState();
	}

	private void resetPendingState(){
		// A fresh array of the same length starts all false.
		pendingRequest = new boolean[pendingRequest.length]; //this is a quick way to set all values to false
	}

	private boolean isDateOffsetAllowed(int dateOffset){
		if(
				dateOffset < 0 ||
						dateOffset >= pendingRequest.length
		){
			Log.d(TAG, "Date offset value out of bounds: " + dateOffset);
			return false;
		}
		return true;
	}

	private APICallback<WeatherForecast> getForecastApiHandler(
			final int dateOffset,
			final int instanceId
	) {
		return new APICallback<WeatherForecast>() {

			@Override
			public void onSuccess(WeatherForecast result) {
				// The flag is cleared before the stale check, so even a dropped response frees its
				// offset.
				pendingRequest[dateOffset] = false;
				if(instanceId != locationInstanceId) return;
				cache.cache(dateOffset, result);
				Log.d(TAG, "WeatherForecast: onSuccess");
				// Failure and offline both publish null and cache nothing, so observers cannot
				// tell them apart.
				LiveDataUtils.INSTANCE.setValueSafely(forecastData, result);
			}

			@Override
			public void onFailure(String error) {
				pendingRequest[dateOffset] = false;
				if(instanceId != locationInstanceId) return;

				Log.d(TAG, "WeatherForecast: onFailure");
				LiveDataUtils.INSTANCE.setValueSafely(forecastData, null);
			}

			@Override
			public void onOffline() {
				pendingRequest[dateOffset] = false;
				if(instanceId != locationInstanceId) return;

				Log.d(TAG, "WeatherForecast: onOffline");
				LiveDataUtils.INSTANCE.setValueSafely(forecastData, null);
			}
		};
	}


	/**
	 * The step is not bounds-checked: offset 2 with a change of -3 gives -1. setValue must run on
	 * the main thread.
	 */
	public void changeDateOffset(int changeInOffset){
		internalDateOffset += changeInOffset;
		Log.d(TAG, "changeDateOffset changing value#1 to " + internalDateOffset);

		Log.d(TAG, "changeDateOffset changing value#2 to " + internalDateOffset);
		dateOffsetFront.setValue(internalDateOffset);
	}

	public void resetDateOffset(){
		internalDateOffset = 0;
	}

	public void registerDateOffsetChangeObserver(LifecycleOwner owner, Observer<Integer> changeListener){
		dateOffsetFront.observe(owner, changeListener);
	}

	public int getDateOffset() {
		return internalDateOffset;
	}

	public void setDateOffset(int notifyInt) {
		internalDateOffset = notifyInt;
		dateOffsetFront.setValue(internalDateOffset);
	}

	/**
	 * An out-of-range offset returns false instead of throwing.
	 */
	public boolean isPending(int dateOffset) {
		if (
				dateOffset < 0 ||
						dateOffset > pendingRequest.length - 1
		) {
			Log.d(TAG, "Date offset value out of bounds: " + dateOffset);
			return false;
		}else{
			return pendingRequest[dateOffset];
		}
	}

	public void resetCache(){
		cache.clearCache();
	}

	public boolean isCached(int dateOffset){
		if(!isDateOffsetAllowed(dateOffset)) return false;
		return cache.isCached(dateOffset);
	}

	/**
	 * Returns null both for an out-of-range offset and for an empty slot.
	 */
	public WeatherForecast getFromCache(int dateOffset) {
		if(!isDateOffsetAllowed(dateOffset)) {
			Log.d(TAG, "getFromCache - no it is NOT cached in offset "+ dateOffset);
			return null;
		}
		Log.d(TAG, "getFromCache - yes it is cached in offset "+ dateOffset);
		return cache.getFromCache(dateOffset);
	}

	public void cacheForOffset(int dateOffset, WeatherForecast forecast){
		if(!isDateOffsetAllowed(dateOffset)) return;
		cache.cache(dateOffset, forecast);
	}

	/**
	 * An inner class so it can use the outer range check; its array has maxOffset+1 slots.
	 */
	private class ForecastCache{
		private WeatherForecast[] cache;

		public ForecastCache(int maxOffset){
			cache = new WeatherForecast[maxOffset+1];
		}

		public boolean isCached(int dateOffset) {
			if(!isDateOffsetAllowed(dateOffset)) return false;
			return cache[dateOffset] != null;
		}

		public WeatherForecast getFromCache(int dateOffset) {
			if(!isDateOffsetAllowed(dateOffset)) return null;
			return cache[dateOffset];
		}

		public void cache(int dateOffset, WeatherForecast forecast){
			if(!isDateOffsetAllowed(dateOffset)) return ;
			cache[dateOffset] = forecast;
		}

		public void clearCache(){
			cache = new WeatherForecast[cache.length];
		}

	}	

	/**
	 * Example: setCacheSize(6) makes pendingRequest 7 slots, so offsets 0 to 6 pass, and the cache
	 * array 8 slots. Cached data and pending flags are discarded.
	 */
	public void setCacheSize(int size){
		cache = new ForecastCache(size+1);
		pendingRequest = new boolean[size+1];
	}

}
