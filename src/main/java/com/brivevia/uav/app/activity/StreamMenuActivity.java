/*
 * Shows a two-choice menu that starts live streaming or, when the enableMediaLibrary flag is true,
 * opens the list of available streams. initUI localizes the labels and title, wires the toolbar
 * back arrow and registers this activity as click listener for both choice layouts. onClick routes
 * a tap to a launch method that logs and starts the target activity. onResume relabels the go-live
 * text from the streaming preference each time the screen returns.
 */
package com.brivevia.uav.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.logging.Logger;
import com.brivevia.uav.feature.streaming.StreamingActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Activity which allows user to select whether to stream live video or
 * view the library of streamed video
 */
public class StreamMenuActivity extends Hilt_StreamMenuActivity implements View.OnClickListener {

    /**
     * Package-visible so the members injector in this package can assign it directly.
     */
    @Inject Prefs prefs;
    @Inject Logger logger;

    /**
     * Set in initUI, and read by onResume to rewrite the go-live label.
     */
    private TextView goLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so the status bar setup precedes the superclass's
        // creation work.
        customizeStatusBar();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        // set localization
        Map<Integer,Integer> map = new HashMap<>();
        // Maps each view id to the string resource id meant for it, and the map is handed to
        // localizeViews with the content root.
        map.put(R.id.txtGoLive, R.string.app_streaming_menu_go_live);
        map.put(R.id.txtWatch, R.string.app_streaming_menu_watch);
        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, map);

        setSupportActionBar(findViewById(R.id.toolbar));
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle(LocalizationHelper.get(this,R.string.app_streaming_menu_title));
        }
        //go live
        View goLiveLayout = findViewById(R.id.stream_select_live);
        goLiveLayout.setClickable(true);
        goLiveLayout.setOnClickListener(this);
        //watch
        View watchLayout = findViewById(R.id.stream_select_watch);
        // When the flag is false the layout is INVISIBLE rather than GONE, so it keeps its space
        // and, with no listener, ignores taps.
        if(getResources().getBoolean(R.bool.enableMediaLibrary)){
            watchLayout.setClickable(true);
            watchLayout.setOnClickListener(this);
            watchLayout.setVisibility(View.VISIBLE);
        } else{
            watchLayout.setVisibility(View.INVISIBLE);
        }
        goLive = findViewById(R.id.txtGoLive);
        initDrawer();
    }

    private void initDrawer() {
        // Sets the toolbar as action bar again after initUI did. The back icon and up display
        // apply to it, and tapping the arrow calls onBackPressed.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back, null));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean applyLegacyEdgeToEdgeInsets() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_stream_select;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two choice layouts fall through with no action.
        switch (v.getId()){
            case R.id.stream_select_live:
                startLiveStreaming();
                break;
            case R.id.stream_select_watch:
                startStreamLibrary();
                break;
        }
    }

    private void startStreamLibrary(){
        logger.debug("streaming","Starting Watch Streaming");
        Intent videoSelectIntent = new Intent(this, AvailableStreamsComposeActivity.class);
        startActivity(videoSelectIntent);
    }

    private void startLiveStreaming(){
        logger.debug("streaming","Starting Live Streaming");
        Intent streamIntent = new Intent(this, StreamingActivity.class);
        startActivity(streamIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // show whether already streaming
        goLive.setText((prefs.getStreamingPrefs().isStreaming())
                ? LocalizationHelper.get(this, R.string.app_streaming_menu_go_live_is_live)
                : LocalizationHelper.get(this, R.string.app_streaming_menu_go_live));
    }
}
