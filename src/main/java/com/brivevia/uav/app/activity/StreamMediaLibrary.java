/*
 * Shows a swipe-to-refresh list of stream cards fetched from StreamMediaLibraryAPI, and opens
 * StreamPlayerActivity for whichever card the user taps. onCreate styles the window, localizes the
 * views and looks them up. onStart wires the toolbar, the click callback and the adapter, then
 * loads the list, so the list is fetched again every time the activity starts. loadMediaList
 * switches the loading bar, the list and the message between three callback outcomes. The inner
 * adapter fills StreamCardView rows with either fetched items or a demo card.
 */
package com.brivevia.uav.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.StreamMediaLibraryAPI;
import com.brivevia.uav.core.common.models.StreamMediaInfo;
import com.brivevia.uav.core.common.models.StreamMediaInfoKt;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.widget.StreamCardView;
import com.brivevia.uav.core.common.ValueCallback;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class StreamMediaLibrary extends Hilt_StreamMediaLibrary implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by injection, not by this class; loadMediaList is its only user here.
     */
    @Inject
    StreamMediaLibraryAPI streamMediaLibraryAPI;
    private static final String TAG = "StreamMediaLibrary";

    private RecyclerView cardList;
    private ProgressBar loadingIndicator;
    private TextView noDataFoundTextView;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Created once with the activity and reattached to cardList in each onStart, so it keeps the
     * last fetched array between loads.
     */
    private StreamMediaAdapter listAdapter = new StreamMediaAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces the light theme, and runs before super.onCreate so the delegate applies it while
        // the activity is first set up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_media_library);

        // customizeStatusBar runs after these calls and replaces the decor background and status
        // bar color with colorSystemBarLight, so only the transparent navigation bar set here
        // remains in effect.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#EFF4F7"));
        getWindow().setStatusBarColor(Color.parseColor("#EFF4F7"));
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        customizeStatusBar();

        View rootView = findViewById(android.R.id.content);
        // Maps a view id to the string resource that localizeViews puts on that view; only the
        // no-data message is mapped.
        Map<Integer, Integer> facade = new HashMap<>();
        facade.put(R.id.noDataFound, R.string.stream_media_library_no_data);
        ViewLocalizationHelper.localizeViews(rootView, this, facade);

        Toolbar appToolbar = findViewById(R.id.toolbar);
        if (appToolbar != null) {
            setSupportActionBar(appToolbar);

            if (getSupportActionBar() != null) {
                // The title is set here and again in onStart, which also reinstalls the toolbar as
                // the action bar and adds the back arrow.
                String titleText = LocalizationHelper.get(this, R.string.streaming_available_streams_title);
                Log.d(TAG, "Setting toolbar title to: " + titleText);
                getSupportActionBar().setTitle(titleText);
            }
        }

        cardList = findViewById(R.id.mediaCardList);
        loadingIndicator = findViewById(R.id.loadingBar);
        noDataFoundTextView = findViewById(R.id.noDataFound);

        swipeLayout = findViewById(R.id.mediaLibSwipe);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the toolbar is set up again after each return from
        // StreamPlayerActivity.
        Toolbar appToolbar = findViewById(R.id.toolbar);
        if (appToolbar != null) {
            appToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
            setSupportActionBar(appToolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                String titleText = LocalizationHelper.get(this, R.string.streaming_available_streams_title);
                Log.d(TAG, "Setting toolbar title in onStart() to: " + titleText);
                getSupportActionBar().setTitle(titleText);
            }

            // The toolbar's back arrow behaves like the system back button.
            appToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The adapter forwards each card's preview click to this callback, which opens the player
        // for that card's media info.
        ValueCallback<StreamMediaInfo> clickCallback = new ValueCallback<StreamMediaInfo>() {
            @Override
            public void callback(StreamMediaInfo value) {
                showPlayer(value);
            }
        };

        listAdapter.setClickCallback(clickCallback);

        // A new layout manager and animator are attached on each start, but the adapter is the
        // same instance, so earlier rows stay in it until the next result arrives.
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardList.setItemAnimator(new DefaultItemAnimator());
        cardList.setAdapter(listAdapter);

        // Starts a fresh fetch on every start, including after returning from the player.
        loadMediaList();
    }

    private void loadMediaList() {
        // INVISIBLE keeps the list's space in the layout while it is hidden; the message stays
        // GONE until one of the callbacks below shows it.
        loadingIndicator.setVisibility(View.VISIBLE);
        cardList.setVisibility(View.INVISIBLE);
        noDataFoundTextView.setVisibility(View.GONE);

        streamMediaLibraryAPI.requestMediaList(new APICallback<StreamMediaInfo[]>() {
            @Override
            public void onSuccess(StreamMediaInfo[] mediaList) {
                // setData only swaps the array reference, so the adapter has to be told to rebind
                // every row. An empty array shows the no-data message instead of the list.
                listAdapter.setData(mediaList);
                listAdapter.notifyDataSetChanged();

                loadingIndicator.setVisibility(View.GONE);
                // A null array does not count as empty and falls to the else branch. The adapter
                // then reports one row, which shows a demo card in demo mode and gets no media
                // info otherwise.
                if (mediaList != null && mediaList.length == 0) {
                    cardList.setVisibility(View.INVISIBLE);
                    noDataFoundTextView.setText(R.string.stream_media_library_no_data);
                    noDataFoundTextView.setVisibility(View.VISIBLE);
                } else {
                    cardList.setVisibility(View.VISIBLE);
                }
            }

            // A failed request shows the same no-data text as an empty result, so only the log
            // line tells the two apart.
            @Override
            public void onFailure(String message) {
                Log.d(TAG, "Failure while trying to load media list: " + message);

                loadingIndicator.setVisibility(View.INVISIBLE);
                cardList.setVisibility(View.INVISIBLE);

                noDataFoundTextView.setText(R.string.stream_media_library_no_data);
                noDataFoundTextView.setVisibility(View.VISIBLE);
            }

            // The offline case differs from a failure only in the message text it shows.
            @Override
            public void onOffline() {
                Log.d(TAG, "Failure while trying to load media list. Device is offline.");

                loadingIndicator.setVisibility(View.INVISIBLE);
                cardList.setVisibility(View.INVISIBLE);

                noDataFoundTextView.setText(R.string.stream_media_library_offline);
                noDataFoundTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPlayer(StreamMediaInfo value) {
        // StreamPlayerActivity receives the stream URL and the live flag under these two extra
        // keys, so any reader must use the same strings.
        Intent intent = new Intent(StreamMediaLibrary.this, StreamPlayerActivity.class);
        intent.putExtra("com.brivevia.uav.app.streaming.StreamUrl", value.getStreamingUrl());
        intent.putExtra("com.brivevia.uav.app.streaming.StreamIsLive", value.isLive());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is turned off right after the request is issued, not when a callback
        // arrives; the loading bar shows progress instead.
        loadMediaList();
        swipeLayout.setRefreshing(false);
    }

    public void customizeStatusBar() {
        Window window = getWindow();

        // Because this method runs after the color calls in onCreate, this color is the one that
        // stays on the decor background and status bar.
        int backgroundColor = getResources().getColor(R.color.colorSystemBarLight);
        window.getDecorView().setBackgroundColor(backgroundColor);

        // Clear any translucent flags that might interfere
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor only takes effect with this flag set; FLAG_TRANSLUCENT_STATUS, cleared
        // above, would override the color.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(backgroundColor);

        // Let content extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, content may extend into a cutout on any edge. Android 9 and
            // 10 allow only short-edge cutouts, and earlier versions lack this attribute and keep
            // the default.
            window.getAttributes().layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        androidx.core.view.WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Dark status bar icons, so they stay readable on the light background color.
        windowInsetsController.setAppearanceLightStatusBars(true);
    }

    private class StreamMediaAdapter
            extends RecyclerView.Adapter<StreamCardAViewHolder> {
        /**
         * The listener below reads this field at click time, so cards built before
         * setClickCallback is called still reach the callback.
         */
        private ValueCallback<StreamMediaInfo> clickCallback;
        private StreamMediaInfo[] data;

        public void setData(StreamMediaInfo[] data) {
            this.data = data;
        }

        public void setClickCallback(ValueCallback<StreamMediaInfo> clickCallback) {
            this.clickCallback = clickCallback;
        }

        @Override
        public StreamCardAViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cards are built in code rather than inflated. The margins of 20 are in pixels, so
            // the spacing varies with screen density.
            StreamCardView cardView = new StreamCardView(StreamMediaLibrary.this);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 20, 20, 20);

            cardView.setLayoutParams(layoutParams);
            cardView.setOnPreviewClickAction(new ValueCallback<StreamMediaInfo>() {
                @Override
                public void callback(StreamMediaInfo value) {
                    // A click that arrives before any callback is set is dropped.
                    if (clickCallback != null) {
                        clickCallback.callback(value);
                    }
                }
            });

            return new StreamCardAViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(StreamCardAViewHolder holder, int position) {
            // Read on every bind. When true, every row shows the same demo card built from
            // mediaLibraryDemoModeStreamUrl, and the fetched data only sets the row count.
            boolean useDemo = getResources().getBoolean(R.bool.enableMediaLibraryDemoMode);

            if (useDemo) {
                Log.d(TAG, "Using demo mode for media library");
                StreamMediaInfo mediaInfo = StreamMediaInfoKt.demoStreamMediaInfo(getString(R.string.mediaLibraryDemoModeStreamUrl));

                holder.updateCardView(mediaInfo);
            } else {
                // Outside demo mode, a null array leaves the single row reported by getItemCount
                // unbound.
                if (data != null) {
                    holder.updateCardView(data[position]);
                }
            }
        }

        @Override
        public int getItemCount() {
            // With no data yet, one row is reported so that demo mode has a card to show. For
            // example, demo mode shows one card before any fetch, and three identical demo cards
            // after a fetch of 3 items.
            if (data == null) {
                return 1;
            } else {
                return data.length;
            }
        }
    }

    private class StreamCardAViewHolder
            extends RecyclerView.ViewHolder {
        private StreamCardView cardView;

        public StreamCardAViewHolder(StreamCardView itemView) {
            super(itemView);
            cardView = itemView;
        }

        /**
         * Hands the info to the wrapped StreamCardView, which renders it.
         */
        public void updateCardView(StreamMediaInfo data) {
            cardView.setMediaInfo(data);
        }
    }
}
