/*
 * Start screen fragment that offers two entry points: a pre-flight checklist hub and the
 * live-streaming menu. onCreateView inflates the layout, applies localized text to the two labels
 * and registers the fragment itself as the click listener on both buttons. onClick then routes by
 * view id to the matching launch method. The MainActivityFragment callbacks report that no gesture
 * detection, location input or touch handling is needed.
 */
package com.brivevia.uav.app.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.activity.StreamMenuActivity;
import com.brivevia.uav.app.activity.abs.AbstractFragment;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.feature.mission_planning.ui.checklistflow.ChecklistFlowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Providing the initial UI and management of wizard flows for
 * pre-flight checklists and for live streaming configuration.
 * */
public class StartFragment extends AbstractFragment
        implements View.OnClickListener,
                MainActivity.MainActivityFragment {

    /**
     * Returned by getFragmentTag and also used as the log tag.
     */
    public static final String TAG = "start";

    // Empty constructor
    public StartFragment() {
    }

    public static StartFragment newInstance() {
        return new StartFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_start, container, false);

        // Localization
        Map<Integer, Integer> map = new HashMap<>();
        // Maps each label view id to its string resource, so localizeViews can set both texts on
        // the inflated root.
        map.put(R.id.txtStartPreflight, R.string.app_start_tab_checklists);
        map.put(R.id.txtStartStream, R.string.app_start_tab_live_streaming);
        ViewLocalizationHelper.localizeViews(root, getContext(), map);

        // Both buttons share this fragment as their listener, and onClick tells them apart by id.
        View preflight = root.findViewById(R.id.start_checklists_button);
        preflight.setClickable(true);
        preflight.setOnClickListener(this);

        View live = root.findViewById(R.id.start_Stream_button);
        live.setClickable(true);
        live.setOnClickListener(this);

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {

        // Ids other than the two buttons fall through with no action.
        switch (v.getId()) {
            case R.id.start_Stream_button:
                startStreamView();
                break;
            case R.id.start_checklists_button:
                startPreFlightFlow();
                break;
        }
    }

    /**
     * Delegates to the checklist activity's hub launcher, with the hosting activity as context.
     */
    private void startPreFlightFlow() {
        ChecklistFlowActivity.startHub(getActivity());
    }

    private void startStreamView() {
        startActivity(new Intent(getActivity(), StreamMenuActivity.class));
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");
    }

    /**
     * There is nothing to clear, because the fragment keeps no private data in fields.
     */
    @Override
    public void clearPrivateData() {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean needsGesturesDetection() {
        return false;
    }

    @Override
    public boolean needsLocationInput() {
        return false;
    }

    /**
     * Ignores the widget, which matches needsLocationInput returning false.
     */
    @Override
    public void setLocationWidget(CanIFlyLocation loc) {

    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        return false;
    }
}
