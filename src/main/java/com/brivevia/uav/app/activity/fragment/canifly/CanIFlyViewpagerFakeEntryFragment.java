/*
 * Shows the logged-in user's max-forecast message, an HTML string, in a WebView with a transparent
 * background, as a page with no forecast of its own.
 */
package com.brivevia.uav.app.activity.fragment.canifly;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.abs.AbstractFragment;
import com.brivevia.uav.app.settings.AppSession;

public class CanIFlyViewpagerFakeEntryFragment extends AbstractFragment {

	public static CanIFlyViewpagerFakeEntryFragment newInstance() {
		return new CanIFlyViewpagerFakeEntryFragment();
	}

	public static final String TAG = "canifly";

	private WebView maxDaysNote;

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState
	) {
		return inflater.inflate(R.layout.can_i_fly_max_forecast_note, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		View thisView = getView();
		// If the view is not available yet, the code waits 200 ms once and reads it again; if it
		// is still null, the page stays blank.
		if(thisView == null){
			try{
				Log.d(TAG, "My View is null, sleeping 200ms");
				Thread.sleep(200);
			}catch (Exception e) {
			}
			thisView = getView();
		}

		if(thisView != null){
			maxDaysNote = thisView.findViewById(R.id.txtNote);
			maxDaysNote.setBackgroundColor(0x00000000);

			// A logged-in user must be present in AppSession, since the message is read through
			// getLoggedInUser().getUser().
			String dateLabel = AppSession.getLoggedInUser().getUser().getMaxForecastMessage();
			maxDaysNote.loadData(dateLabel, "text/html", "utf-8");
		}
	}


}
