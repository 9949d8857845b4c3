/*
 * Shows recent alerts as a list of cards, or an empty-state message when there are none.
 * onCreateView inflates the layout and localizes its title and empty text. onActivityCreated then
 * connects AlertsViewModel, the list, the close button and an adapter, and requests up to 15
 * alerts. The view model's observer replaces the alerts field and switches between list and empty
 * text. The adapter reads that same field. MainActivity drives the fragment through the
 * MainActivityFragment methods, and the optional event handler hears about start and stop.
 */
package com.brivevia.uav.app.activity.fragment.alerts;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.beans.response.Alert;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.AlertView;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertsFragment extends Fragment implements MainActivity.MainActivityFragment {

    private static final String TAG = "AlertsFragment";
    private AlertsViewModel mViewModel;

    private ImageView closeAlerts;
    private RecyclerView alertsContainer;
    private TextView noDataView;

    private RecyclerView.LayoutManager layoutManager;

    private List<Alert> alerts;

    private MainActivity.MainActivityFragmentEventHandler fragmentEventHandler;

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_alerts, container, false);

        // Maps each view id to the string resource id that localizeViews should put in it: the
        // title label and the empty-state label.
        Map<Integer, Integer> idsToLocalize = new HashMap<>();
        idsToLocalize.put(R.id.textView4, R.string.app_alerts_title);
        idsToLocalize.put(R.id.tv_empty, R.string.alerts_no_data);
        ViewLocalizationHelper.localizeViews(v, getContext(), idsToLocalize);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs first so mViewModel exists before loadAlertEntries below. The observer it registers
        // uses getViewLifecycleOwner, which only works once onCreateView has returned a view, as
        // it has by this callback.
        initViewModel();

        // Initialize Alerts Recycler Container
        alertsContainer = getView().findViewById(R.id.alertsContainer);

        // Initialize Layout Manager for Alert Views
        layoutManager = new LinearLayoutManager(getContext());
        alertsContainer.setLayoutManager(layoutManager);

        // Default Item Animator
        alertsContainer.setItemAnimator(new DefaultItemAnimator());

        // The close button hands closing back to the host, which the cast requires to be
        // MainActivity.
        closeAlerts = getView().findViewById(R.id.alertsClose);
        closeAlerts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).closeAlertsFragment();
            }
        });

        // Setup Adapter for Alerts Container
        alertsContainer.setAdapter(new RecyclerView.Adapter<AlertsFragment.AlertsCardViewHolder>() {

            @Override
            public AlertsCardViewHolder onCreateViewHolder(
                    ViewGroup viewGroup, int viewType) {

                // Each row is an AlertView built in code, given full width so every card spans the
                // list.
                AlertView alertView = new AlertView(getContext());
                alertView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                );

                return new AlertsCardViewHolder(alertView);
            }

            @Override
            public void onBindViewHolder(
                    AlertsCardViewHolder cardView, int pos) {
                // Binds from the shared alerts field; pos stays within it because getItemCount
                // reports that same list's size.
                cardView.updateView(alerts.get(pos));
            }

            @Override
            public int getItemCount() {
                // The field is null before the first result, after clearPrivateData, and after a
                // failed or offline load, so the list shows zero rows.
                if (alerts == null) {
                    return 0;
                }
                return alerts.size();
            }
        });

        // Asks for at most 15 alerts; the result comes back later through the observer in
        // initViewModel, not here.
        mViewModel.loadAlertEntries(15);

        noDataView = getView().findViewById(R.id.tv_empty);
    }

    // View Holder for Alert Cards
    private class AlertsCardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept as AlertView so updateView can call setDataUsing directly.
         */
        private AlertView alertView;

        public AlertsCardViewHolder(AlertView entryMarkView) {
            super(entryMarkView);
            alertView = entryMarkView;
        }

        public void updateView(Alert p) {
            alertView.setDataUsing(p);
        }
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(AlertsViewModel.class);
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // new view.
        mViewModel.getAlerts().observe(getViewLifecycleOwner(), new Observer<List<Alert>>() {
            @Override
            public void onChanged(List<Alert> alertsUpdated) {
                alerts = alertsUpdated;
                Log.d(TAG, "Alerts updated.");
                // A null or empty result hides the list and shows the empty text without notifying
                // the adapter, since the hidden list needs no redraw.
                if (alertsUpdated == null || alertsUpdated.isEmpty()) {
                    alertsContainer.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    alertsContainer.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                    // The whole list object was replaced, so every row is rebound rather than
                    // tracking single changes.
                    alertsContainer.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        // Returning false leaves every touch event unconsumed.
        return false;
    }

    @Override
    public boolean needsGesturesDetection() {
        return false;
    }

    @Override
    public void clearPrivateData() {
        // Drops the alerts held by this fragment and shows the empty-state text while the view
        // exists.
        alerts = null;
        // May be called when the view was never created or was destroyed, when these views are
        // null; then only the data is dropped.
        if (getView() != null && alertsContainer != null && noDataView != null) {
            // Lets the adapter pick up the null list as zero rows before the list is hidden.
            alertsContainer.getAdapter().notifyDataSetChanged();
            alertsContainer.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLocationWidget(CanIFlyLocation locationWidget) {

    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");
    }

    @Override
    public void setFragmentEventHandler(MainActivity.MainActivityFragmentEventHandler fragmentEventHandler) {
        // Optional; onStart and onStop forward to it only once it has been set.
        this.fragmentEventHandler = fragmentEventHandler;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fragmentEventHandler != null) {
            fragmentEventHandler.onFragmentStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragmentEventHandler != null) {
            fragmentEventHandler.onFragmentStop();
        }
    }

    @Override
    public Fragment getFragment() {
        // Lets MainActivity handle this object as a plain Fragment through the interface.
        return this;
    }

    @Override
    public boolean needsLocationInput() {
        return false;
    }
}
