/*
 * Shows the user's recent flight records as a vertical list of FlightRecordView cards, or a text
 * message in place of the list when there are none. Records come from RecentFlightsViewModel's
 * LiveData. onResume asks it to load, from its cache or the API, only when no records are held,
 * and a swipe-to-refresh always asks the API. The observer set up in initViewModel stores the list
 * in the records field, toggles the list and the message, and stops the refresh spinner. The
 * adapter reads that same field, and a card's details callback hands the flight hash to
 * MainActivity, which opens the details panel and gets a date/time title.
 */
package com.brivevia.uav.app.activity.fragment.recentflights;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.beans.response.FlightRecord;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.app.ui.widget.FlightRecordView;
import com.brivevia.uav.core.common.ValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentFlightsFragment extends Fragment implements MainActivity.MainActivityFragment {

    private static final String TAG = "RecentFlightsFragment";
    /**
     * Maximum number of records requested from the view model, both on first load and on each
     * swipe refresh.
     */
    public static final int FLIGHTRECORDS_LIMIT = 100;

    private RecentFlightsViewModel mViewModel;

    private RecyclerView recordContainer;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set only by the LiveData observer and by clearPrivateData; it is null until the first
     * emission, which the adapter and weHaveRecords both treat as empty.
     */
    private List<FlightRecord> records;
    private TextView noDataMessage;
    private SwipeRefreshLayout swipeRefresher;

    public static RecentFlightsFragment newInstance() {
        return new RecentFlightsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_recent_flights, container, false);

        // Maps a view id in the inflated layout to the string resource ViewLocalizationHelper
        // should put on it; only the empty-list message is localized here.
        Map<Integer, Integer> views = new HashMap<>();
        views.put(R.id.tv_empty, R.string.recent_flights_no_data);
        ViewLocalizationHelper.localizeViews(v, getContext(), views);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Observers registered with getViewLifecycleOwner are only called once that owner is
        // started, so recordContainer and noDataMessage, assigned below, are already set when
        // onChanged runs.
        initViewModel();

        recordContainer = getView().findViewById(R.id.flightRecordContainer);
        layoutManager = new LinearLayoutManager(getContext());
        recordContainer.setLayoutManager(layoutManager);
        recordContainer.setItemAnimator(new DefaultItemAnimator());

        swipeRefresher = getView().findViewById(R.id.recentFlightsSwipe);
        swipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mViewModel.updateFlightRecords(FLIGHTRECORDS_LIMIT);
            }
        });

        recordContainer.setAdapter(new RecyclerView.Adapter<FlightRecordCardViewHolder>() {

            @Override
            public FlightRecordCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each card gets the fragment's root view as well as the context, and every card
                // shares the one showDetailsCallback.
                FlightRecordView fv = new FlightRecordView(getContext(), getView());
                fv.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                fv.setDetailsCallback(showDetailsCallback);
                return new FlightRecordCardViewHolder(fv);
            }

            @Override
            public void onBindViewHolder(FlightRecordCardViewHolder holder, int position) {
                // Positions past the last record land on the extra trailing item that getItemCount
                // adds, which is bound with null and so switched into fake mode. Example: 3
                // records give 4 items, and position 3 is the fake one.
                if(position<records.size()) {
                    FlightRecord fr = records.get(position);
                    holder.updateView(fr);
                } else {
                    holder.updateView(null);
                }
            }

            @Override
            public int getItemCount() {
                // With no records the list has no items at all, not even the trailing fake card.
                if(!weHaveRecords()) {
                    return 0;
                } else {
                    return records.size() + 1; // +1 extra fake empty item
                }
            }
        });

        noDataMessage = getView().findViewById(R.id.tv_empty);
    }

    private boolean weHaveRecords() {
        if(records == null || records.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(RecentFlightsViewModel.class);
        mViewModel.getFlightRecords().observe(getViewLifecycleOwner(), new Observer<List<FlightRecord>>() {
            @Override
            public void onChanged(List<FlightRecord> records) {
                // The outer field is replaced by whatever list the view model emits, which can be
                // an empty list after clear, or the old value re-sent after a failed or offline
                // request.
                RecentFlightsFragment.this.records = records;

                if(!weHaveRecords()) {
                    recordContainer.setVisibility(View.GONE);
                    noDataMessage.setVisibility(View.VISIBLE);
                    Log.d(TAG, "No recent flights.");
                } else {
                    recordContainer.setVisibility(View.VISIBLE);
                    noDataMessage.setVisibility(View.GONE);
                    // A full refresh is used because the whole list reference may have changed;
                    // nothing is notified in the empty branch since the list is hidden then.
                    recordContainer.getAdapter().notifyDataSetChanged();
                    Log.d(TAG, "Recent flights updated.");
                }

                // Runs on every emission, including the re-sent value after a failed or offline
                // request, so the swipe spinner stops whatever the outcome.
                if(swipeRefresher != null) {
                    swipeRefresher.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A reload is skipped while records are held, so returning to this fragment keeps the
        // current list; a null or empty list triggers the view model's cache-or-API load.
        if (!weHaveRecords())
        {
            mViewModel.loadFlightRecordEntries(FLIGHTRECORDS_LIMIT);
        }

        MainActivity m = (MainActivity) getActivity();

        if (m != null)
        {
            // The data tab is shown here and hidden in showDetailsPanel, so coming back to the
            // list restores it.
            m.setDataTabVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the flight hash from a FlightRecordView card's details action.
     */
    private ValueCallback<String> showDetailsCallback = new ValueCallback<String>() {
        @Override
        public void callback(String data) {
            String flightHash = data;
            showDetailsPanel(flightHash);
        }
    };

    private void showDetailsPanel(String flightHash) {
        MainActivity m = (MainActivity) getActivity();
        if(m!=null) {
            m.showRecentFlightsDetailsPanel(flightHash);
            m.setDataTabVisibility(View.GONE);

            // The title is changed only when a held record has the same hash; with no match the
            // panel still opens and the previous title stays.
            for(FlightRecord r: records) {
                if(r.getHash().equals(flightHash)) {
                    m.changeTitle(getFlightDetailsTitle(r));
                    return;
                }
            }
        }
    }

    /**
     * Joins the record's date and time with " / " to form the details panel title.
     */
    private String getFlightDetailsTitle(FlightRecord r) {
        StringBuilder sb = new StringBuilder();
        sb.append(r.getDate());
        sb.append(" / ");
        sb.append(r.getTime());
        return sb.toString();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public boolean needsGesturesDetection() {
        return false;
    }

    @Override
    public boolean needsLocationInput() {
        return false;
    }

    @Override
    public void setLocationWidget(CanIFlyLocation locationWidget) {
        // nothing
    }

    @Override
    public void clearPrivateData() {
        if (mViewModel != null)
        {
            mViewModel.clear();
        }

        // The list is replaced with an empty one rather than nulled; weHaveRecords treats both
        // alike, so the next onResume loads again.
        records = new ArrayList<>();

        if (recordContainer != null)
        {
            recordContainer.removeAllViews();
        }
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        return false;
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Wraps one FlightRecordView; updateView fills it from a record or, when given null, turns on
     * fake mode.
     */
    private class FlightRecordCardViewHolder extends RecyclerView.ViewHolder {

        private FlightRecordView flightRecordView;

        public FlightRecordCardViewHolder(FlightRecordView flightRecordView) {
            super(flightRecordView);
            this.flightRecordView = flightRecordView;
        }

        public void updateView(FlightRecord source) {
            if(source!=null) {
                flightRecordView.setDataUsing(source);
            } else {
                flightRecordView.setFakeMode(true);
            }
        }
    }
}
