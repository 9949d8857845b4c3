/*
 * Lists recent Laanc missions in a RecyclerView, with one text row per mission showing the HTML of
 * its first request and one trailing "not available" row. LaancStatusViewModel owns the data.
 * onResume asks it to load, from its static cache or from the API, when no records are held, and a
 * swipe forces an API request. Its LiveData observer copies each result into records and switches
 * between the list and the empty message. clearPrivateData empties both the ViewModel and the
 * local list.
 */
package com.brivevia.uav.app.activity.fragment.laancstatus;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.async.FlightLaancStatusAPI;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaancStatusFragment extends Fragment implements MainActivity.MainActivityFragment {

    private static final String TAG = "LaancStatusFragment";
    public static final int FLIGHTRECORDS_LIMIT = 100;

    private LaancStatusViewModel mViewModel;
    /**
     * Shared by the adapter and the observer; null before the first result and after a failed or
     * offline request, and empty after clearPrivateData.
     */
    private List<FlightLaancStatusAPI.LaancMission> records;
    private RecyclerView recordContainer;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout swipeRefresher;
    private TextView noDataMessage;

    public static LaancStatusFragment newInstance() {
        return new LaancStatusFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laanc_status, container, false);

        Map<Integer, Integer> tvElements = new HashMap<>();
        tvElements.put(R.id.tv_empty, R.string.laanc_status_no_data);
        ViewLocalizationHelper.localizeViews(view, getContext(), tvElements);

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer registered here uses recordContainer and noDataMessage, which are assigned
        // below. LiveData delivers only once the view lifecycle has started, after this method
        // returns, so both fields are set in time.
        initViewModel();

        // Prepare the recycler view
        recordContainer = getView().findViewById(R.id.laancStatusContainer);
        layoutManager = new LinearLayoutManager(getContext());
        recordContainer.setLayoutManager(layoutManager);
        recordContainer.setItemAnimator(new DefaultItemAnimator());

        // Creating and setting the swipeRefresher
        swipeRefresher = getView().findViewById(R.id.laancStatusSwipe);
        swipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always goes to the API, skipping the cache check in
                // loadFlightRecordEntries.
                mViewModel.updateRecentLaancRecords(FLIGHTRECORDS_LIMIT);
            }
        });

        // Creating the recordContainer adapter
        // It also overrides onBindViewHolder in order to provide data to each item view
        recordContainer.setAdapter(
            new RecyclerView.Adapter<LaancStatusViewHolder>() {

                @NonNull
                @Override
                public LaancStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView textView = new TextView(getContext());
                    textView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                            )
                    );
                    textView.setText("<h1>TEST</h1>");
                    return new LaancStatusViewHolder(textView);
                }

                @Override
                public void onBindViewHolder(@NonNull LaancStatusViewHolder statusViewHolder, int position) {
                    if (records.isEmpty())
                        return;

                    // Positions past the last record show the "not available" text
                    if (position < records.size()) {
                        FlightLaancStatusAPI.LaancMission mission = records.get(position);
                        FlightLaancStatusAPI.LaancStatus[] statusArray = mission.getRequests();
                        // A mission with no requests gets the not-available text; otherwise only
                        // the first request's HTML is shown.
                        if ((mission.getRequests() == null) || statusArray.length <= 0) {
                            statusViewHolder.updateView(null);
                            return;
                        }

                        statusViewHolder.updateView(mission.getRequests()[0].getHtml());
                    } else {
                        statusViewHolder.updateView(null);
                    }
                }

                @Override
                public int getItemCount() {
                    // For example, 3 records give 4 rows: positions 0 to 2 bind missions, and
                    // position 3 takes the else branch in onBindViewHolder and shows the
                    // not-available text. A null or empty list reports no rows.
                    if (!weHaveRecords()) {
                        return 0;
                    }

                    //Returning the number of records + 1
                    return records.size()+1;
                }
            }
        );

        noDataMessage = getView().findViewById(R.id.tv_empty);
    }

    /**
     * ViewHolder is an internal class that will be used by the adapter to show
     * data inside the item TextView. It's done to improve performance by caching the
     * view elements that change from one item to the other.
     */
    private class LaancStatusViewHolder extends RecyclerView.ViewHolder {

        private TextView statusHtml;

        public LaancStatusViewHolder(TextView itemView) {
            super(itemView);
            statusHtml = itemView;
        }

        public void updateView(String text) {
            // Null selects the localized not-available text; other text is parsed as HTML and
            // shown styled.
            if (text != null) {
                statusHtml.setText(Html.fromHtml(text));
            } else {
                statusHtml.setText(getString(R.string.laanc_status_na));
            }
        }
    }

    private boolean weHaveRecords() {
        return (records != null) && !records.isEmpty();
    }

    private void initViewModel() {
        // Scoped to this fragment, so the ViewModel and its LiveData survive configuration
        // changes; the record cache inside it is static and outlives the ViewModel.
        mViewModel = ViewModelProviders.of(this).get(LaancStatusViewModel.class);

        // Link the fragment to the viewModel so that the view reacts
        // to dataset changes
        mViewModel.getLaancRecords().observe(
            getViewLifecycleOwner(),
            new Observer<List<FlightLaancStatusAPI.LaancMission>>() {
                @Override
                public void onChanged(List<FlightLaancStatusAPI.LaancMission> flightRecords) {
                    // A null or empty result hides the list and shows the empty message; otherwise
                    // the adapter rebinds every row.
                    records = flightRecords;
                    if (!weHaveRecords()) {
                        recordContainer.setVisibility(View.GONE);
                        noDataMessage.setVisibility(View.VISIBLE);
                        Log.d(TAG, "No recent laanc.");
                    } else {
                        recordContainer.setVisibility(View.VISIBLE);
                        noDataMessage.setVisibility(View.GONE);
                        recordContainer.getAdapter().notifyDataSetChanged();
                        Log.d(TAG, "Laanc status updated.");
                    }

                    // Disable Swipe "refreshing" status
                    if (swipeRefresher != null)
                        swipeRefresher.setRefreshing(false);
                }
            }
        );
    }

    /**
     * Fetches only when nothing is held, so returning to the fragment reuses the list it already
     * has.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Load data
        if (!weHaveRecords())
            mViewModel.loadFlightRecordEntries(FLIGHTRECORDS_LIMIT);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void clearPrivateData() {
        // Clearing the ViewModel posts an empty list, which shows the empty message, and it also
        // empties the static cache so the next load calls the API.
        if (mViewModel != null)
            mViewModel.clear();

        records = new ArrayList<>();

        // The views may not exist yet if this runs before onActivityCreated, hence the null
        // checks.
        if (recordContainer != null)
            recordContainer.removeAllViews();
    }

    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "Going back to main activity");
    }

    /**
     * This fragment opts out of gesture detection, touch handling and location input, and it
     * ignores any location widget passed to it.
     */
    @Override
    public boolean needsGesturesDetection() {
        return false;
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean needsLocationInput() {
        return false;
    }

    @Override
    public void setLocationWidget(CanIFlyLocation locationWidget) {}

    @Override
    public Fragment getFragment() {
        return this;
    }
}
