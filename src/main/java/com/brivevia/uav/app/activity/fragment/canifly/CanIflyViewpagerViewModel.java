/*
 * Holds one page's forecast in a lazily created LiveData. forecastApiHandler writes each API
 * response into it and, when useCache is set, stores it in the WeatherForecastCache instance under
 * cacheKey.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.beans.response.WeatherForecast;

public class CanIflyViewpagerViewModel extends ViewModel {

	private MutableLiveData<WeatherForecast> forecastData;
	private static final String TAG = "CanIFly";
	private String cacheKey;
	private boolean useCache = true;
	
	/**
	 * Failure and offline write null, and that null is cached too; getForecastData must have run
	 * first, since the handler calls setValue on forecastData.
	 */
	private APICallback<WeatherForecast> forecastApiHandler = new APICallback<WeatherForecast>() {
		@Override
		public void onSuccess(WeatherForecast result) {
			forecastData.setValue(result);
			cache();
		}
		@Override
		public void onFailure(String error) {
			forecastData.setValue(null);
			cache();
		}
		@Override
		public void onOffline() {
			forecastData.setValue(null);
			cache();
		}
		private void cache(){
			if(useCache){
				WeatherForecastCache.getInstance().cache(cacheKey, forecastData.getValue());
			}
		}
	};
	
	public LiveData<WeatherForecast> getForecastData() {
		if(forecastData == null){
			forecastData = new MutableLiveData<WeatherForecast>();
		}
		return forecastData;
	}

	/**
	 * Clears the whole cache held by WeatherForecastCache.getInstance(), not just this model's
	 * key.
	 */
	public void clearCache() {
		WeatherForecastCache.getInstance().clearCache();		
	}

	private boolean isCached(){
		Log.d(TAG, "Loading from cache: "+ cacheKey);
		return WeatherForecastCache.getInstance().isCached(cacheKey);
	}

	private WeatherForecast getFromCache() {
		return WeatherForecastCache.getInstance().getFromCache(cacheKey);
	}
}
