/*
 * Shows one day of hourly can-I-fly forecasts as a pager page. The page asks its parent container
 * for the forecast at its date offset and draws each forecast hour into a reusable row view. While
 * loading, or when data is empty or malformed, it shows a message row instead. The container must
 * call setParent, setNotificationHandler and setDateOffset before the fragment starts, because
 * onStart reads the parent's stored forecast and the date selector forwards changes to the
 * notifier. Forecasts that arrive while the page is paused are held in myForecast and flagged,
 * then drawn in onResume; refresh and reset both drop the held forecast so the next update
 * requests new data.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.abs.AbstractFragment;
import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.CanIFlyDateDisplay;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntry;
import com.brivevia.uav.app.ui.widget.CanIFlyWeatherEntryDataItem;
import com.brivevia.uav.core.common.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CanIFlyViewpagerEntryFragment extends AbstractFragment implements
		SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Only an initial capacity for the row list; the starting rows come from the children of the
	 * layout's entry container, and more rows are appended when a forecast has more hours.
	 */
	public static final int WEATHER_ENTRIES_TO_PREPARE = 24;	

	public static final String TAG = "canifly";
	/**
	 * Day index this page shows, 0 for the first; it is the key for the parent's stored forecasts
	 * and for requests.
	 */
	private int dateOffset = 0;
	/**
	 * Set in onPause and cleared in onResume; while true, incoming forecasts are held instead of
	 * being drawn.
	 */
	private boolean fragmentIsPaused = false;
	/**
	 * Set when a forecast arrived while paused, so onResume draws it.
	 */
	private boolean haveForecastToDisplay = false;
	/**
	 * Set by reset so the next onResume runs updateForecast even with nothing pending; because
	 * reset also nulls myForecast, that run requests new data.
	 */
	private boolean invalidateForecast = false;
	/**
	 * Last forecast received or restored from the parent; null makes updateForecast request one
	 * instead of redrawing.
	 */
	private WeatherForecast myForecast = null;
	private Location currentLocation;
	private String currentAddress;

	private CanIflyViewpagerViewModel mViewModel;

	private CanIFlyDateDisplay dateDisplay;
	private LinearLayout weatherEntries;
	private View messageEntry;
	private TextView messageEntryText;
	private List<CanIFlyWeatherEntry> weatherEntryList;
	private CanIFlyPagerNotifier notificationHandler;

	private ProgressBar loadingProgressBar;
	private TextView errorMessageView;
	private SwipeRefreshLayout swiper;
	private CanIFlyContainerFragment parent;

	public static CanIFlyViewpagerEntryFragment newInstance() {
		return new CanIFlyViewpagerEntryFragment();
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState
	) {
		// The message text is swapped for its localized initializing string before the view is
		// returned.
		View view = inflater.inflate(R.layout.can_i_fly_viewpager_entry2, container, false);
		Map<Integer, Integer> localized = new HashMap<>();
		localized.put(R.id.cif_message_text, R.string.cif_initializing);
		ViewLocalizationHelper.localizeViews(view, getContext(), localized);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		Log.d(TAG, "Starting fragment...");

		//fetch views XML references
		View thisView = getView();
		dateDisplay = thisView.findViewById(R.id.cif_date_selector);
		// The selector reports only a relative step, such as +1 for the next day; the step goes to
		// the container through the notifier and is not applied to this page's dateOffset.
		dateDisplay.setOffsetChangeListener(new CanIFlyDateDisplay.DateChangeOffsetCallback() {
			@Override
			public void onDateChangeOffset(int changeInOffset) {
				Log.d(TAG, "Changing date changeInOffset@CanIFlyViewpagerEntryFragment by: " + changeInOffset);
				notificationHandler.notifyDateChange(changeInOffset);
			}
		});

		weatherEntries = thisView.findViewById(R.id.cif_weather_entries);	
		messageEntry = thisView.findViewById(R.id.cif_message_entry);
		messageEntryText = thisView.findViewById(R.id.cif_message_text);

		// Hidden here, but initWeatherEntries shows it again with the initializing text, so the
		// page starts on that message.
		messageEntry.setVisibility(View.GONE);
		initWeatherEntries();

		loadingProgressBar = thisView.findViewById(R.id.loadingBar);
		loadingProgressBar.setVisibility(View.GONE);

		errorMessageView = thisView.findViewById(R.id.errorMessageView);

		swiper = getView().findViewById(R.id.caniflySwipe);
		swiper.setOnRefreshListener(this);

		// Restores a forecast the parent kept for this offset, so a rebuilt page shows data
		// without a new request.
		checkIfWeHaveAStoredForecast();
	}
	
	/**
	 * When nothing is stored, the page keeps its initializing message until something calls
	 * updateForecast or a refresh runs.
	 */
	private void checkIfWeHaveAStoredForecast(){
		if(parent.getStoredFragmentForecast(dateOffset) != null){
			myForecast = parent.getStoredFragmentForecast(dateOffset); 
			displayForecastData(myForecast);
		}
	}

	private void initWeatherEntries(){
		weatherEntryList = new ArrayList<>(WEATHER_ENTRIES_TO_PREPARE);

		// Every child of the entry container is cast, so each must be a CanIFlyWeatherEntry; rows
		// start invisible so only the message row shows.
		for(int i=0; i<weatherEntries.getChildCount();i++){
			CanIFlyWeatherEntry weatherEntry = (CanIFlyWeatherEntry) weatherEntries.getChildAt(i);
			weatherEntryList.add(weatherEntry);
			weatherEntry.setVisibility(View.INVISIBLE);
		}
		setMessageEntry(LocalizationHelper.get(getContext(), R.string.app_can_i_fly_initializing));
	}


	/**
	 * Rows become INVISIBLE rather than GONE, so they keep their layout space behind the message.
	 */
	private void setMessageEntry(String message){
		messageEntryText.setText(message);
		messageEntry.setVisibility(View.VISIBLE);
		for(CanIFlyWeatherEntry entry : weatherEntryList){
			entry.setVisibility(View.INVISIBLE);
		}
	}
	
	private void hideMessageEntry(){
		messageEntry.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		fragmentIsPaused = false;

		Log.d(TAG,"onResume for fragment position "+this.dateOffset);
		
		// setDateOffset does not touch the selector, so the selector is brought in step with
		// dateOffset on every resume.
		dateDisplay.setDateOffset(dateOffset);
		if(haveForecastToDisplay || invalidateForecast){
			Log.d(
					TAG,
					"Fragment for date offset " + this.dateOffset + " resumed with forecast data to display."
			);
			updateForecast();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		fragmentIsPaused = true;
		Log.d(TAG,"onPause");
	}

	/**
	 * Clearing invalidateForecast first means one reset causes at most one refetch on resume.
	 */
	public void updateForecast(){
		invalidateForecast = false;

		if(myForecast == null){
			requestForecast();
		}else {
			displayForecastData(myForecast);
		}
	}
	/**
	 * Null or empty text hides the error view instead of showing a blank one.
	 */
	private void showErrorMessage(String errorMessage){
		if(errorMessage == null || errorMessage.isEmpty()){
			errorMessageView.setVisibility(View.GONE);
			return;
		}
		errorMessageView.setVisibility(View.VISIBLE);
		errorMessageView.setText(errorMessage);
	}

	
	private void displayForecastData(WeatherForecast forecastData){
		// A paused page only records that a forecast is waiting; onResume calls updateForecast,
		// which redraws from myForecast.
		if(fragmentIsPaused){
			haveForecastToDisplay = true;
			return;
		}
		// Turning loading off also hides the message row, so the forecast rows become the visible
		// content.
		showLoadingIndicator(false);
		haveForecastToDisplay = false;
		if(forecastData == null){
			Log.d(TAG, "Null forecast! Date offset: " + this.dateOffset);
			setMessageEntry(getString(R.string.cif_no_forecast));
			swiper.setRefreshing(false);
			return;
		}else{
			Log.d(TAG, "Displaying new forecast data for offset" + this.dateOffset);
			try {
			int tzOffset = forecastData.getTimeZoneOffset();
			dateDisplay.setZoneOffset(tzOffset);
			// The date label comes only from the first forecast hour; when it is null or empty the
			// selector keeps its own date text.
			String dateLabel = (forecastData.getForecast() != null && forecastData.getForecast().length > 0)
					? forecastData.getForecast()[0].getDateLabel() : null;
			if(dateLabel != null && !dateLabel.isEmpty()){
				dateDisplay.setCustomDateText(null, dateLabel);
			}
			currentAddress =  forecastData.getAddress();
			// The address is passed up so the container can show the location name.
			notificationHandler.notifyNewLocationName(currentAddress);
			
			//Displaying forecast
			weatherEntries.setVisibility(View.VISIBLE);
			showErrorMessage(null);

			CanIFlyWeatherEntry wEntry;
			WeatherForecast.Forecast[] forecasts = forecastData.getForecast();
			int forecastIndex = 0;
			if(forecasts != null){
				for(WeatherForecast.Forecast forecastEntry : forecasts){
					// Example: with 24 rows in the layout and 30 forecast hours, hours 0 to 23
					// reuse rows and hours 24 to 29 get new rows added to both the list and the
					// container.
					if(forecastIndex>=weatherEntryList.size()){
						wEntry = createForecastHourRow(forecastEntry);
						weatherEntryList.add(wEntry);
						weatherEntries.addView(wEntry);
					}else{
						wEntry = weatherEntryList.get(forecastIndex);
						updateEntryWithForecast(forecastEntry, wEntry);
					}
					wEntry.setVisibility(View.VISIBLE);
					forecastIndex++;
				}
				// Continuing the example, a later 10-hour forecast sets rows 10 to 29 to GONE;
				// they stay in the list for reuse.
				for(;forecastIndex<weatherEntryList.size();forecastIndex++){
					wEntry = weatherEntryList.get(forecastIndex);
					wEntry.setVisibility(View.GONE);
				}
				
			}
			//Done with forecast, setting showing and hiding layouts
			swiper.setRefreshing(false);
			} catch (Exception e) {
				// malformed forecast data shows the no-forecast message
				Log.e(TAG, "Malformed forecast data for offset " + this.dateOffset, e);
				// Any exception from the steps above lands here, including an out-of-range verdict
				// index; setMessageEntry hides every row, so partly updated rows stay hidden.
				setMessageEntry(getString(R.string.cif_no_forecast));
				swiper.setRefreshing(false);
			}
		}	

	}

	private CanIFlyWeatherEntry createForecastHourRow(WeatherForecast.Forecast forecast) {
		CanIFlyWeatherEntry entry = createEmptyEntry(); 
		updateEntryWithForecast(forecast, entry);
		return entry;
	}

	private void updateEntryWithForecast(WeatherForecast.Forecast forecast, CanIFlyWeatherEntry entry) {
		List<CanIFlyWeatherEntryDataItem.EntryDataItem> dataItemList = new ArrayList<>();
		
		// Each data item of the hour becomes one sub-item of the row, in order.
		for(int i = 0; i < forecast.getData().length; i++){
			WeatherForecast.ForecastEntry forecastEntry = forecast.getData()[i];
			CanIFlyWeatherEntryDataItem.EntryDataItem dataItem = new CanIFlyWeatherEntryDataItem.EntryDataItem();
			
			dataItem.setTitle(forecastEntry.getTitle());
			dataItem.setValue(forecastEntry.getValue());
			// The verdict integer is an index into DataState, so 0 picks its first constant; a
			// value outside the enum throws, and displayForecastData then shows the no-forecast
			// message.
			dataItem.setVerdict(CanIFlyWeatherEntryDataItem.DataState.values()[forecastEntry.getVerdict()]);
			dataItem.setHtmlData(forecastEntry.getHtmlData());
			
			dataItemList.add(dataItem);
		}
		// The hour's verdict is mapped the same way, by index into CanIFlyWeatherEntry.Verdict.
		entry.setEntryData(
				forecast.getTimeLabel(),
				CanIFlyWeatherEntry.Verdict.values()[forecast.getVerdict()],
				forecast.getMessage(),
				dataItemList);
	}

	private CanIFlyWeatherEntry createEmptyEntry(){
		return new CanIFlyWeatherEntry(getContext());		
		
	}

	@Override
	public void onRefresh() {
		// After the parent clears its cache, myForecast is nulled so updateForecast calls
		// requestForecast instead of redrawing the old data.
		parent.clearCache(); 

		Log.d(TAG, "Refresh!!");
		myForecast = null;
		updateForecast();
	}

	/**
	 * Can run before the view exists, hence the dateDisplay check. Nothing is fetched here; the
	 * refetch happens on the next onResume through invalidateForecast.
	 */
	public void reset() {
		Log.d(TAG, "Fragment reset for date offset " + this.dateOffset);
		if(dateDisplay != null) {
			dateDisplay.setDateOffset(this.dateOffset);
		}
		myForecast = null;
		invalidateForecast = true;
	}

	public void setDateOffset(int dateOffset){
		this.dateOffset = dateOffset;
	}

	public void setNotificationHandler(CanIFlyPagerNotifier notificationHandler){
		this.notificationHandler = notificationHandler; 
	}

	public void setParent(CanIFlyContainerFragment parent){
		this.parent = parent;
	}

	/**
	 * Shows the loading bar and message, then the parent's reply for this offset comes back
	 * through receiveForecast.
	 */
	public void requestForecast(){
		showLoadingIndicator(true);
		parent.requestForecast(dateOffset, new ValueCallback<WeatherForecast>() {
			@Override
			public void callback(WeatherForecast value) {
				CanIFlyViewpagerEntryFragment.this.receiveForecast(value);
			}
		});
	}
	
	/**
	 * Before onStart finds the bar, this does nothing. Enabling replaces the content with the
	 * loading message; disabling hides the message row.
	 */
	private void showLoadingIndicator(boolean enable){
		if(loadingProgressBar == null) return;
		
		
		if(enable){
			loadingProgressBar.setVisibility(View.VISIBLE);
			setMessageEntry(LocalizationHelper.get(getContext(), R.string.app_can_i_fly_loading_forecast));
		}else{
			loadingProgressBar.setVisibility(View.GONE);
			hideMessageEntry();
		}
	}

	/**
	 * The result is also handed to the parent's per-offset store, so checkIfWeHaveAStoredForecast
	 * finds it when the page is rebuilt; a null result is stored and shown as no forecast.
	 */
	protected void receiveForecast(WeatherForecast forecastData) {
		myForecast = forecastData; 
		parent.updateStoredFragmentForecast(dateOffset, forecastData);
		Log.d(TAG, "Received forecast for date offset " + this.dateOffset);
		if(fragmentIsPaused){
			Log.d(TAG, "Will display forecast for date offset " + this.dateOffset + " when fragment is resumed.");
			haveForecastToDisplay = true;
		}else{
			Log.d(TAG, "Displaying forecast for date offset " + this.dateOffset);
			displayForecastData(forecastData);
		}
	}

	/**
	 * Implemented by the container: it receives relative date steps from the selector and the
	 * address of each drawn forecast.
	 */
	public interface CanIFlyPagerNotifier {
		void notifyDateChange(int changeInOffsetDate);

		void notifyNewLocationName(String locationName);

	}



}
