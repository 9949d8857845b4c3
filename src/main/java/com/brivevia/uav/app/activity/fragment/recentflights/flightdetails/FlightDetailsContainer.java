/*
 * Shows the details pages of one flight, identified by its hash, in a WebView, with navigation
 * built from a list of FlightDetailsContent sections, each holding titled tabs with URLs.
 * onViewCreated restores the section list and hash from saved state, or fetches the list through
 * FlightDetailsAPI and appends the hash and page id to every tab URL. It then builds two rows of
 * tabs or, when the layout has an accordion, an accordion whose entries map titles to URLs.
 * Selecting a tab or entry looks its URL up in contentMap or accordionContentMap and loads it,
 * hiding the WebView behind the progress bar until the page finishes. While started, the fragment
 * switches MainActivity to its back button and hides the navigation bar, reversing both on stop.
 */
package com.brivevia.uav.app.activity.fragment.recentflights.flightdetails;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainActivity;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.FlightDetailsAPI;
import com.brivevia.uav.app.beans.response.FlightDetailsContent;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.ui.widget.AccordionLayout;
import com.brivevia.uav.app.ui.widget.CanIFlyLocation;
import com.brivevia.uav.core.common.helpers.WebViewUtils;
import com.brivevia.uav.core.common.network.LegacyTrustWebViewClient;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FlightDetailsContainer extends Fragment implements MainActivity.MainActivityFragment {

    /**
     * Bundle key under which the section list is saved as JSON, so a recreated fragment can
     * rebuild its tabs without fetching again.
     */
    public final static String BUNDLE_KEY_CONTENT = "FlightDetailsContent";
    public final static String BUNDLE_KEY_FLIGHT_HASH = "FlightHash";
    public static String TAG = "FlightDetailsContainer";

    private ProgressBar progressBar;
    private LinearLayout tablayoutContainer;
    private TabLayout firstLevelTabLayout;
    private WebView content;
    private MainActivity mainActivity;
    private AccordionLayout accordion;

    private TabLayout secondLevelTabLayoout;

    /**
     * Maps each section title to its second-level TabLayout; all of these sit in
     * tablayoutContainer, and only the one for the selected section is visible.
     */
    private Map<String, TabLayout> subtabFragments;
    /**
     * Keys are the section title and tab title joined with a slash, e.g. "Section/Tab"; values are
     * the tab's full URL.
     */
    private Map<String, String> contentMap;
    /**
     * Keyed by tab title alone, so tabs with the same title in different sections share one entry
     * and the later section's URL is kept.
     */
    private Map<String, String> accordionContentMap;

    private TabLayout.OnTabSelectedListener firstLevelTabSelectedListener;
    private TabLayout.OnTabSelectedListener secondLevelTabSelectedListener;

    private FlightDetailsContent[] flightDetailsContents;
    private String flightHash;

    /**
     * The hash is set on the instance rather than in arguments; after recreation it comes back
     * through the bundle written in onSaveInstanceState.
     */
    public static FlightDetailsContainer newInstance(String flightHash) {
        FlightDetailsContainer instance = new FlightDetailsContainer();
        instance.flightHash = flightHash;
        return instance;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_KEY_FLIGHT_HASH, flightHash);
        Gson gson = new Gson();
        // Serialized as JSON so restoration can skip the API call; when no list has been loaded,
        // Gson writes "null", which reads back as null and leads to a fetch.
        outState.putString(BUNDLE_KEY_CONTENT, gson.toJson(flightDetailsContents));
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation can throw when the device has no usable WebView implementation; catching
        // Throwable lets the fragment show a centered message instead of crashing.
        try {
            return inflater.inflate(R.layout.fragment_datatabs_container, container, false);
        } catch (Throwable throwable) {
            Log.e(TAG, "Flight details layout inflation failed (no WebView provider?)", throwable);
            FirebaseCrashlytics.getInstance().recordException(throwable);

            TextView errorView = new TextView(requireContext());
            // 24dp converted to pixels, e.g. 72 px on a screen with density 3.0.
            int px = (int) (24 * getResources().getDisplayMetrics().density);
            errorView.setPadding(px, px, px, px);
            errorView.setGravity(Gravity.CENTER);
            errorView.setText(R.string.common_webview_required);
            return errorView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        progressBar = view.findViewById(R.id.progressBar);
        tablayoutContainer = view.findViewById(R.id.tabcontainer);
        firstLevelTabLayout = view.findViewById(R.id.firstLevelTabs);
        content = view.findViewById(R.id.detail_tab_content);

        // Everything below depends on the WebView; with the fallback error view these lookups
        // return null and nothing else is set up.
        if (content != null)
        {
            content.getSettings().setJavaScriptEnabled(true);
            content.getSettings().setLoadWithOverviewMode(true);
            content.getSettings().setUseWideViewPort(true);
            content.setNestedScrollingEnabled(true);
            content.setBackgroundColor(0x00000000); // transparent

            String userHash = AppSession.getUserHash();
            // Auth cookies for the current user are set before any details page is loaded.
            WebViewUtils.setUserAuthCookies(userHash);

            // When a page finishes, the progress bar shown by showTabContent is hidden and the
            // WebView is made visible again.
            content.setWebViewClient(new LegacyTrustWebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideProgressBar();
                    content.setVisibility(View.VISIBLE);
                }
            });

            accordion = view.findViewById(R.id.accordion);

            // Restores from the bundle only when nothing is held in memory, so an instance that
            // kept its fields is not overwritten.
            if (flightDetailsContents == null && savedInstanceState!=null && savedInstanceState.containsKey(BUNDLE_KEY_CONTENT)) {
                Type type = new TypeToken<FlightDetailsContent[]>() {
                }.getType();
                Gson gson = new Gson();
                flightDetailsContents = gson.fromJson(savedInstanceState.getString(BUNDLE_KEY_CONTENT), type);
            }

            if (savedInstanceState!=null && savedInstanceState.containsKey(BUNDLE_KEY_FLIGHT_HASH)) {
                flightHash = savedInstanceState.getString(BUNDLE_KEY_FLIGHT_HASH);
            }

            if (flightDetailsContents == null) {
                FlightDetailsAPI.getFlightNavigationFromCacheOrAPI(new APICallback<FlightDetailsContent[]>() {
                    @Override
                    public void onSuccess(FlightDetailsContent[] data) {
                        for (FlightDetailsContent entry : data) {
                            for (FlightDetailsContent.FlightDetailsTab tab : entry.getTabs()) {
                                // The hash, then "&page_id=" and the tab's page id, are appended
                                // straight to the URL text, e.g. prefix P, hash abc and page id 5
                                // give "Pabc&page_id=5". This happens only on fetch; restored URLs
                                // already carry both.
                                tab.setUrl(tab.getUrl() + flightHash + "&page_id=" + tab.getPageId());
                            }
                        }
                        flightDetailsContents = data;
                        createAndShowTabs(flightDetailsContents);
                        // With an accordion in the layout, the tab rows are still built but their
                        // container is hidden, and navigation goes through the accordion.
                        if (accordion != null) {
                            buildAccordion(flightDetailsContents);
                            tablayoutContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String data) {
                        // On failure or when offline, only the spinner is removed; no tabs are
                        // built and the WebView stays as it was.
                        hideProgressBar();
                    }

                    @Override
                    public void onOffline() {
                        hideProgressBar();
                    }
                });
            } else {
                createAndShowTabs(flightDetailsContents);
                if (accordion != null) {
                    buildAccordion(flightDetailsContents);
                    tablayoutContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a two-level accordion model with one parent per section and one child per tab,
     * marking the child whose isDefault value is 1. Choosing an entry loads a URL only when its
     * title is a tab title in accordionContentMap, so picking a section header loads nothing.
     */
    private void buildAccordion(FlightDetailsContent[] flightDetailsContents) {
        AccordionLayout.AccordionModel model = new AccordionLayout.AccordionModel();
        accordionContentMap = new HashMap<>();
        for (FlightDetailsContent e : flightDetailsContents) {
            firstLevelTabLayout.addTab(firstLevelTabLayout.newTab().setText(e.getTitle()));
            AccordionLayout.AccordionEntry parent = model.addChild(e.getTitle());
            for (FlightDetailsContent.FlightDetailsTab c : e.getTabs()) {
                parent.addChild(c.getTitle(), c.getIsDefault() == 1);
                accordionContentMap.put(c.getTitle(), c.getUrl());
            }
        }

        accordion.build(model);
        accordion.setEntryChangeListener((String itemTitle) -> {
            if (accordionContentMap.containsKey(itemTitle))
            {
                showAccordionFragment(itemTitle);
            }
        });
    }

    private void showProgressBar()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar()
    {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Both maps are rebuilt from scratch; the listeners are created before the loop because
     * createSecondLevelTab attaches secondLevelTabSelectedListener to each new row.
     */
    private void createAndShowTabs(FlightDetailsContent[] flightDetailsContents) {
        subtabFragments = new HashMap<>();
        contentMap = new HashMap<>();

        firstLevelTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTabFragment(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        secondLevelTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The URL key combines the selected first-level title with the chosen second-level
                // title, matching the "section/tab" keys put into contentMap below.
                String currentTabTitle = firstLevelTabLayout.getTabAt(firstLevelTabLayout.getSelectedTabPosition()).getText().toString();
                String currentTabContent = contentMap.get(currentTabTitle + "/" + tab.getText());
                showTabContent(currentTabContent);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };

        for (FlightDetailsContent e : flightDetailsContents) {
            firstLevelTabLayout.addTab(firstLevelTabLayout.newTab().setText(e.getTitle()));
            TabLayout tab = createSecondLevelTab(e);
            subtabFragments.put(e.getTitle(), tab);
            tablayoutContainer.addView(tab);
            for (FlightDetailsContent.FlightDetailsTab c : e.getTabs()) {
                contentMap.put(e.getTitle() + "/" + c.getTitle(), c.getUrl());
            }
        }
        // Attached only after the tabs are added, so the automatic selection of the first added
        // tab does not call showTabFragment; the first section is then shown explicitly at the
        // end.
        firstLevelTabLayout.addOnTabSelectedListener(firstLevelTabSelectedListener);

        hideProgressBar();

        fixTabWidth(firstLevelTabLayout);
        // Needs at least one section; the first one is shown and the page of its selected
        // second-level tab is loaded.
        showTabFragment(flightDetailsContents[0].getTitle());
    }

    /**
     * Sets weight 1 on each tab view inside the TabLayout's first child, the strip holding the
     * tabs, so the tabs share the width evenly; this relies on that strip using LinearLayout
     * params.
     */
    private void fixTabWidth(TabLayout tabLayout){
        //fix the widths of tabs
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    private TabLayout createSecondLevelTab(FlightDetailsContent c) {
        // Each section gets its own inflated second-level row, filled with the section's tab
        // titles; adding the first tab selects it before the listener is attached, so no content
        // loads here.
        TabLayout tab = (TabLayout)getLayoutInflater().inflate(R.layout.flight_details_tablatout_second_level, null, false);
        tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.setTabGravity(TabLayout.GRAVITY_FILL);

        FlightDetailsContent.FlightDetailsTab[] tabS = c.getTabs();
        for (FlightDetailsContent.FlightDetailsTab n : tabS) {
            tab.addTab(tab.newTab().setText(n.getTitle()));
        }

        tab.addOnTabSelectedListener(secondLevelTabSelectedListener);

        fixTabWidth(tab);

        // Rows start hidden; showTabFragment makes only the selected section's row visible.
        tab.setVisibility(View.GONE);

        return tab;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mainActivity is set only when hosted by MainActivity, and onStop and
        // onBackPressedCallback use it only when it is set.
        if (getActivity() instanceof MainActivity) {

            mainActivity = (MainActivity) getActivity();
            mainActivity.useBackButton();
            mainActivity.airspaceViewModel.showNavigationBar(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mainActivity != null) {
            this.mainActivity.useDrawerButton();
            this.mainActivity.airspaceViewModel.showNavigationBar(true);
        }
    }

    /**
     * Hides the previous section's row, swaps in the row for the named section, and loads the page
     * for the current pair of selections.
     */
    private void showTabFragment(String specialtyTabName) {
        if (secondLevelTabLayoout != null) {
            secondLevelTabLayoout.setVisibility(View.GONE);
        }
        secondLevelTabLayoout = subtabFragments.get(specialtyTabName);
        if (secondLevelTabLayoout != null) {
            secondLevelTabLayoout.setVisibility(View.VISIBLE);
        }
        fixTabWidth(secondLevelTabLayoout);
        displayCurrentTabContent();
    }

    private void displayCurrentTabContent() {
        // Reads both current selections from the tab rows and joins them into the same
        // "section/tab" key used in contentMap.
        String currentTabTitle = firstLevelTabLayout.getTabAt(firstLevelTabLayout.getSelectedTabPosition()).getText().toString();
        String currentSubTabTitle = secondLevelTabLayoout.getTabAt(secondLevelTabLayoout.getSelectedTabPosition()).getText().toString();

        showTabContent(contentMap.get(currentTabTitle + "/" + currentSubTabTitle));
    }

    private void showAccordionFragment(String accordionEntryTitle) {
        showTabContent(accordionContentMap.get(accordionEntryTitle));
    }

    /**
     * The WebView is hidden and the spinner shown until onPageFinished reverses both; standard
     * cookies are set before each load.
     */
    private void showTabContent(String url) {
        showProgressBar();
        content.setVisibility(View.GONE);
        WebViewUtils.setStandardCookies(getContext());
        content.loadUrl(url);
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
        // nothing
    }

    @Override
    public boolean onTouchDispatch(MotionEvent ev) {
        // nothing
        return false;
    }

    /**
     * On back, MainActivity is told to show the recent flights list again.
     */
    @Override
    public void onBackPressedCallback() {
        Log.d(TAG, "onBackPressedCallback - Setting main activity showing fragment to Recent Flights");
        if(mainActivity!=null) {
            mainActivity.setShowingFragment(MainActivity.MainActivityFragments.RECENT_FLIGHTS);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
