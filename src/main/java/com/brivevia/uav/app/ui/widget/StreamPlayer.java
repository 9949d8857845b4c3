package com.brivevia.uav.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.core.common.helpers.NetworkUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.SystemClock;

/**
 * Inline RTMP player that keeps live playback near the buffered edge by speeding up, and restarts
 * the player when the stream stops, errors or the network returns.
 */
public class StreamPlayer extends LinearLayout {

    public static final String TAG = "StreamPlayer";

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private Uri playbackUrl;
    private Dialog mFullScreenDialog;

    private boolean mExoPlayerFullscreen;
    private FrameLayout mFullScreenButton;
    private ImageView mFullScreenIcon;
    private boolean isLive = false;

    public static final int LIBRTMP_BUFFER = 3000; //ms

    private boolean syncJobIsActive = false;
    private boolean stopPlayerSync = false;
    public static final int AUTO_SEEK_PERIOD = 1000; //in ms
    public static final int STREAM_BUFFER_EDGE = 500; //in ms
    public static final int STREAM_START_SPEEDUP_THRESHOLD = 1000; //in ms
    /**
     * Speed-up has hysteresis: it starts when the buffer is more than 1000 ms ahead and stops only
     * below 800 ms, so a gap hovering near one value does not toggle speed on every sync tick.
     * Keep this below STREAM_START_SPEEDUP_THRESHOLD or the two branches will flip each other.
     */
    public static final int STREAM_STOP_SPEEDUP_THRESHOLD = 800; //in ms. Must be lower than STREAM_START_SPEEDUP_THRESHOLD.
    public static final int STREAM_SEEK_THRESHOLD = 7500; //in ms. If buffered position is this far ahead, stop speeding up.
    public static final int STREAM_HIGH_SPEED_THRESHOLD = 1500; //in ms. If buffered position is this far ahead, speed up to high.
    public static final float STREAM_HIGH_SPEED_MULTI = 5f; // times normal (1f) playback rate. Must be more than STREAM_LOW_SPEED_MULTI.
    public static final int STREAM_LOW_SPEED_THRESHOLD = 1200; //in ms. If buffered position is this far ahead, speed up to low.
    public static final float STREAM_LOW_SPEED_MULTI = 2f; // times normal (1f) playback rate. Must be less than STREAM_HIGH_SPEED_MULTI.

    private boolean isSpeedingUp = false;

    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 100;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 100;
    public static final int DEFAULT_MIN_BUFFER_MS = 500;
    public static final int DEFAULT_MAX_BUFFER_MS = 10000;
    
    // Track if stream is currently playing, needed for restart workarounds
    private boolean isPlaying = false;
    
    // Track if this is initial startup - don't try to restart during startup
    private boolean isStarting = true;
    /**
     * Set by onPause and consumed by the next onResume.
     */
    private boolean onResumeRestartChecks = false;
    
    // Network connectivity monitoring - track previous state to detect restoration
    private boolean wasNetworkAvailable = true;
    private boolean networkRestartPending = false;
    
    // Track last restart attempt time to prevent too frequent restarts
    private long lastRestartAttemptTime = 0;
    /**
     * Lower bound between restart attempts, enforced in restartEvent and in its retry.
     */
    private static final long MIN_RESTART_INTERVAL_MS = 5000; // Minimum 5 seconds between restart attempts
    public static final int RESTART_EVENT_DELAY = 1000; //stream restart delay in ms
    public static final int RESTART_CHECK_DELAY = 1000; //stream restart check delay in ms

    public StreamPlayer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initLayout();
    }

    public StreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initLayout();
    }

    public StreamPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initLayout();
    }

    public StreamPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
        initLayout();
    }
    
    /**
     * Restart the stream playback without Activity lifecycle disruption
     */
    private void restartPlayback() {
        Log.d(TAG, "restartPlayback() - starting");
        
        // Stop current playback
        stopPlayerSync = true;
        player.stop();
        
        if (syncJobIsActive) {
            stopPlayerSyncJob();
        }
        
        // Detach player from view to release it
        if (playerView != null) {
            // Detached before release so the view never holds a released player.
            playerView.setPlayer(null);
        }
        
        // Release old player
        player.release();
        
        // Create new player and restart after delay
        handler.postDelayed(() -> {
            Log.d(TAG, "restartPlayback() - creating new player and preparing");
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());
            // With zero audio bitrate and channel count, and no exceeding of constraints, no audio
            // track qualifies, so only video is selected. This must match the selector in setup.
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setMaxAudioBitrate(0)
                            .setMaxAudioChannelCount(0).setExceedAudioConstraintsIfNecessary(false));

            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext());
            playerBuilder.setTrackSelector(trackSelector);
            // Playback starts after 100 ms of buffer (also after a rebuffer), keeps 500 to 10000
            // ms buffered, and uses time limits over size limits. These values mirror setup so a
            // restarted stream behaves the same.
            playerBuilder.setLoadControl(
                    new DefaultLoadControl.Builder()
                            .setAllocator(new DefaultAllocator(
                                    true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                            .setBufferDurationsMs(
                                    DEFAULT_MIN_BUFFER_MS,
                                    DEFAULT_MAX_BUFFER_MS,
                                    DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                                    DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                            .setPrioritizeTimeOverSizeThresholds(true)
                            .build());
            player = playerBuilder.build();
            
            // Add listener for restart
            Player.Listener restartListener = new Player.Listener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    StreamPlayer.this.isPlaying = isPlaying;
                    if (isPlaying) {
                        // Playback started - reset restart state
                        if (isStarting) {
                            startPlayerSyncJob();
                        }
                        isStarting = false;
                        isRestarting = false;
                        shouldRestart = false;
                        networkRestartPending = false; // Clear network restart flag once playing again
                        // Cancel any pending restart checks
                        handler.removeCallbacksAndMessages(restartCheckTokenObject);
                        restartCheckScheduled = false;
                    } else {
                        // Playback stopped - check network and try to restart
                        Boolean isNetworkAvailable = NetworkUtils.getIsNetworkAvailable().getValue();
                        if (isNetworkAvailable != null && !isNetworkAvailable) {
                            wasNetworkAvailable = false;
                            Log.d(TAG, "Playback stopped - network not available");
                        } else if (isNetworkAvailable != null && isNetworkAvailable) {
                            // Network is available but playback stopped - player idle might just mean stream is down
                            Log.d(TAG, "Playback stopped but network available - stream may be down, will try to restart");
                        }
                        // Force restart check immediately when playback stops - but only if not already restarting
                        if (!isRestarting && !isStarting) {
                            Log.d(TAG, "Playback stopped - forcing restart check");
                            handler.removeCallbacksAndMessages(restartCheckTokenObject);
                            restartCheckScheduled = false;
                            // Reset shouldRestart to allow new restart attempt
                            shouldRestart = false;
                            isRestarting = false;
                            // Directly trigger restart check - don't wait for periodic check
                            shouldRestart = true;
                            handler.postDelayed(restartEvent, RESTART_EVENT_DELAY);
                        }
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Log.e(TAG, "Player error: " + error.getMessage());
                    // Player error - trigger restart but prevent duplicate restarts
                    if (!isRestarting && !shouldRestart && !isStarting) {
                        Log.d(TAG, "Player error detected - scheduling restart");
                        handler.postDelayed(() -> {
                            if (!isPlaying && !isRestarting && !shouldRestart) {
                                shouldRestart = true;
                                handler.postDelayed(restartEvent, 100);
                            }
                        }, 500);
                    }
                }
                
                @Override
                public void onPlaybackStateChanged(int state) {
                    // Detect when playback ends (stream stopped/disconnected)
                    if (state == Player.STATE_ENDED) {
                        Log.d(TAG, "Playback state: ENDED - will try to restart if not playing");
                        // Stream ended - try to restart if not already restarting
                        handler.postDelayed(() -> {
                            if (!isPlaying && !isRestarting && !shouldRestart) {
                                Log.d(TAG, "Playback ended - triggering restart");
                                shouldRestart = true;
                                handler.postDelayed(restartEvent, RESTART_EVENT_DELAY);
                            }
                        }, 1000);
                    } else if (state == Player.STATE_IDLE && !isStarting && !isRestarting && !shouldRestart) {
                        // IDLE state - player might be stopped but not necessarily ended
                        Log.d(TAG, "Playback state: IDLE - stream may be down");
                        // Use the existing startRestartCheckJob mechanism with delay
                        handler.postDelayed(() -> {
                            if (!isPlaying && state == Player.STATE_IDLE && !isRestarting && !shouldRestart) {
                                Log.d(TAG, "Player idle - triggering restart check");
                                startRestartCheckJob();
                            }
                        }, 2000); // Give stream 2 seconds after going idle before checking
                    }
                }
            };
            player.addListener(restartListener);

            DataSource.Factory dataSourceFactory = new RtmpDataSourceFactory();
            MediaItem mediaItem = MediaItem.fromUri(playbackUrl);
            MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new CustomExtractorFactory()).createMediaSource(mediaItem);
            player.clearVideoSurface();
            playerView.setPlayer(player);
            // Both flags reset position and state, so the new source starts from scratch.
            player.prepare(videoSource, true, true);
            // Resets speed to 1x, because the sync loop may have left the old player at 2x or 5x.
            PlaybackParameters params = new PlaybackParameters(PlaybackParameters.DEFAULT.speed);
            player.setPlaybackParameters(params);
            player.seekToDefaultPosition();
            resumePlayback();
            Log.d(TAG, "restartPlayback() - completed");
        }, 200);
    }
    
    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_streaming_player, this);
        playerView = findViewById(R.id.video_player);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);

        initFullscreenDialog();
        initFullscreenButton();
    }

    public void setup(String url, boolean live) {
        Log.d(TAG, "Stream player url: " + url + " - Stream is " + (live ? "live" : "not live"));
        isLive = true;
        String livePlaybackUrl = url;
        // librtmp options are appended to the URL, separated by spaces. A live URL X becomes "X
        // live=1 buffer=3000". Trimming keeps exactly one space before each option.
        if (live) livePlaybackUrl = livePlaybackUrl.trim() + " live=1";
        livePlaybackUrl = livePlaybackUrl.trim() + " buffer=" + LIBRTMP_BUFFER;

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());
        trackSelector.setParameters(
                trackSelector.buildUponParameters().setMaxAudioBitrate(0)
                        .setMaxAudioChannelCount(0).setExceedAudioConstraintsIfNecessary(false));

        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext());
        playerBuilder.setTrackSelector(trackSelector);
        playerBuilder.setLoadControl(
                new DefaultLoadControl.Builder()
                        .setAllocator(new DefaultAllocator(
                                true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                        .setBufferDurationsMs(
                                DEFAULT_MIN_BUFFER_MS,
                                DEFAULT_MAX_BUFFER_MS,
                                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                                DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS)
                        .setPrioritizeTimeOverSizeThresholds(true)
                        .build());
        // setup must be called before onResume, onPause or any restart, since they all dereference
        // player. A second setup on the same view releases the player the first one built.
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
        }
        player = playerBuilder.build();
        
        Player.Listener playerListener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                StreamPlayer.this.isPlaying = isPlaying;
                Log.d(TAG, "onIsPlayingChanged - invoked. isPlaying: " + isPlaying);
                if (isPlaying) {
                    // Playback started - reset restart state
                    if (isStarting) {
                        startPlayerSyncJob();
                    }
                    isStarting = false;
                    isRestarting = false;
                    shouldRestart = false;
                    networkRestartPending = false; // Clear network restart flag once playing again
                    // Cancel any pending restart checks
                    handler.removeCallbacksAndMessages(restartCheckTokenObject);
                    restartCheckScheduled = false;
                } else {
                    // Playback stopped - check network and try to restart
                    Boolean isNetworkAvailable = NetworkUtils.getIsNetworkAvailable().getValue();
                    if (isNetworkAvailable != null && !isNetworkAvailable) {
                        wasNetworkAvailable = false;
                        Log.d(TAG, "Playback stopped - network not available");
                    } else if (isNetworkAvailable != null && isNetworkAvailable) {
                        // Network is available but playback stopped - player idle might just mean stream is down
                        Log.d(TAG, "Playback stopped but network available - stream may be down, will try to restart");
                    }
                    // Force restart check immediately when playback stops - but only if not already restarting
                    if (!isRestarting && !isStarting) {
                        Log.d(TAG, "Playback stopped - forcing restart check");
                        handler.removeCallbacksAndMessages(restartCheckTokenObject);
                        restartCheckScheduled = false;
                        // Reset shouldRestart to allow new restart attempt
                        shouldRestart = false;
                        isRestarting = false;
                        // Directly trigger restart check - don't wait for periodic check
                        shouldRestart = true;
                        handler.postDelayed(restartEvent, RESTART_EVENT_DELAY);
                    }
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Log.e(TAG, "Player error: " + error.getMessage() + ", type: " + error.errorCode);
                if (error.getCause() != null) {
                    Log.e(TAG, "Player error cause: " + error.getCause().getClass().getName());
                    Log.e(TAG, "Player error cause message: " + error.getCause().getMessage());
                }
                // Player error - try to restart stream but prevent duplicate restarts
                if (!isRestarting && !shouldRestart && !isStarting) {
                    Log.d(TAG, "Player error detected - scheduling restart");
                    handler.postDelayed(() -> {
                        if (!isPlaying && !isRestarting && !shouldRestart) {
                            shouldRestart = true;
                            handler.postDelayed(restartEvent, 100);
                        }
                    }, 500);
                }
            }
            
            @Override
            public void onPlaybackStateChanged(int state) {
                String stateName = state == Player.STATE_IDLE ? "IDLE" :
                                  state == Player.STATE_BUFFERING ? "BUFFERING" :
                                  state == Player.STATE_READY ? "READY" :
                                  state == Player.STATE_ENDED ? "ENDED" : "UNKNOWN";
                Log.d(TAG, "Playback state changed: " + stateName + " (" + state + ")");
                // Detect when playback ends (stream stopped/disconnected)
                if (state == Player.STATE_ENDED) {
                    Log.d(TAG, "Playback state: ENDED - will try to restart if not playing");
                    // Stream ended - try to restart if not already restarting
                    handler.postDelayed(() -> {
                        if (!isPlaying && !isRestarting && !shouldRestart) {
                            Log.d(TAG, "Playback ended - triggering restart");
                            shouldRestart = true;
                            handler.postDelayed(restartEvent, RESTART_EVENT_DELAY);
                        }
                    }, 1000);
                } else if (state == Player.STATE_IDLE && !isStarting && !isRestarting && !shouldRestart) {
                    // IDLE state - player might be stopped but not necessarily ended
                    Log.d(TAG, "Playback state: IDLE - stream may be down");
                    // Use the existing startRestartCheckJob mechanism with delay
                    handler.postDelayed(() -> {
                        if (!isPlaying && state == Player.STATE_IDLE && !isRestarting && !shouldRestart) {
                            Log.d(TAG, "Player idle - triggering restart check");
                            startRestartCheckJob();
                        }
                    }, 2000); // Give stream 2 seconds after going idle before checking
                }
            }
        };
        player.addListener(playerListener);

        player.clearVideoSurface();
        playerView.setPlayer(player);
        setupBackButton();
        DataSource.Factory dataSourceFactory = new RtmpDataSourceFactory();
        playbackUrl = Uri.parse(livePlaybackUrl);
        MediaItem mediaItem = MediaItem.fromUri(playbackUrl);
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory , new CustomExtractorFactory()).createMediaSource(mediaItem);
        player.prepare(videoSource, true, true);

        PlaybackParameters playbackParams = new PlaybackParameters(PlaybackParameters.DEFAULT.speed);
        player.setPlaybackParameters(playbackParams);
        // For a live source the default position is the live edge.
        player.seekToDefaultPosition();
        resumePlayback();
        
        // Monitor network connectivity to restart stream when connection is restored
        // Only restart if we were previously offline and now we're online
        startNetworkMonitoring();
    }
    
    private void startNetworkMonitoring() {
        // Get the activity from context
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
            NetworkUtils.getIsNetworkAvailable().observe(lifecycleOwner, (isNetworkAvailable) -> {
                Log.d(TAG, "Network availability changed: " + isNetworkAvailable);
                // Only restart if we were offline and now we're online
                if (!wasNetworkAvailable && isNetworkAvailable) {
                    Log.d(TAG, "Network restored - checking if restart is needed");
                    // Check if player stopped and needs restart
                    if (!isPlaying && !networkRestartPending) {
                        networkRestartPending = true;
                        Log.d(TAG, "Network restored but not playing - triggering restart");
                        // Set lastRestartAttemptTime to allow restart (bypass 5s check for network restoration)
                        lastRestartAttemptTime = System.currentTimeMillis() - MIN_RESTART_INTERVAL_MS;
                        // Wait a bit for network to stabilize, then trigger restart
                        handler.postDelayed(() -> {
                            networkRestartPending = false;
                            if (!isPlaying) {
                                Log.d(TAG, "Forcing restart after network recovery");
                                // For network restoration, force restart even if one is pending
                                shouldRestart = true;
                                isRestarting = false; // Reset any restart state
                                handler.postDelayed(restartEvent, 100);
                            }
                        }, 500); // Small delay to let network stabilize
                    }
                }
                // Update our tracking of network state
                wasNetworkAvailable = isNetworkAvailable;
            });
        } else {
            Log.w(TAG, "Cannot monitor network - activity is not a LifecycleOwner");
        }
    }
    
    private void setupBackButton() {
        PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
        if (controlView == null) {
            Log.w(TAG, "exo_controller not found in playerView");
            return;
        }
        
        // Check if back button already exists to prevent duplicates
        View existingBackButton = controlView.findViewById(R.id.player_back);
        // setup can run more than once on the same view, so an existing back button is reused
        // rather than added again.
        if (existingBackButton != null) {
            return;
        }
        
        // Create back button
        ImageButton backButton = new ImageButton(controlView.getContext());
        backButton.setId(R.id.player_back);
        backButton.setImageResource(R.drawable.ic_back);
        backButton.setBackground(null);
        backButton.setContentDescription(LocalizationHelper.get(getContext(), R.string.common_back));
        backButton.setColorFilter(Color.WHITE);
        // Padding is in raw pixels, not dp.
        backButton.setPadding(32, 32, 32, 32);
        
        // Position at top-left corner - FrameLayout supports LayoutParams with gravity
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START
        );
        backButton.setLayoutParams(params);
        
        // Set click listener - call onBackPressed directly
        backButton.setOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        
        // Add back button to control view
        controlView.addView(backButton);
        
        // Ensure back button visibility matches control visibility
        playerView.setControllerVisibilityListener((visibility) -> {
            backButton.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        });
    }
    
    /**
     * Safely find the Activity from the View's Context
     * Handles nested ContextWrappers properly
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void initFullscreenButton() {
        PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
        mFullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        mFullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        if (mFullScreenButton != null) {
            mFullScreenButton.setOnClickListener(view -> {
                if (!mExoPlayerFullscreen) {
                    openFullscreenDialog();
                } else {
                    closeFullscreenDialog();
                }
            });
        }
    }

    private void initFullscreenDialog() {
        // Closing first moves playerView back into main_media_frame before super dismisses the
        // dialog.
        mFullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (mExoPlayerFullscreen) closeFullscreenDialog();
                super.onBackPressed();
            }
        };
    }

    private void openFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_skrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
    }

    private void closeFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(playerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_expand));
    }


    /**
     * Bound to the looper of the thread that builds the view. All posted jobs and the flags they
     * touch run on that thread.
     */
    private Handler handler = new Handler();
    private Object playerSyncTokenObject = new Object();
    /**
     * Posted every AUTO_SEEK_PERIOD ms while stopPlayerSync is false. The flag is cleared before
     * rescheduling because startPlayerSyncJob only posts when syncJobIsActive is false. Without
     * that, the loop would stop after one tick.
     */
    private final Runnable playerSyncJob = new Runnable() {
        @Override
        public void run () {
            final long start = System.currentTimeMillis();
            syncWithLiveStreamEdge();
            syncJobIsActive = false;
            schedulePlayerSync();
            final long stop = System.currentTimeMillis();
        }
    };

    public void syncWithLiveStreamEdge () {
        // Keep playback close to the live edge: while the buffered position runs too far ahead of the
        // current position, speed up playback until the gap shrinks below the stop threshold.

        long bufferedPositionMs = player.getBufferedPosition();
        long currentPositionMs = player.getCurrentPosition();
        // The amount buffered beyond the current position, which drives the speed-up bands below.
        long aheadByMs = bufferedPositionMs - currentPositionMs;

        // Checked first, so a gap over 7500 ms always turns speed-up off, even while speeding up.
        // Between 800 and 1000 ms the flag keeps its previous value.
        if (aheadByMs > STREAM_SEEK_THRESHOLD) {
            isSpeedingUp = false;
        } else if (!isSpeedingUp && aheadByMs > STREAM_START_SPEEDUP_THRESHOLD) {
            isSpeedingUp = true;
        } else if (isSpeedingUp && aheadByMs < STREAM_STOP_SPEEDUP_THRESHOLD) {
            isSpeedingUp = false;
        }

        // While speeding up, a gap of 2000 ms gives 5x, 1300 ms gives 2x, and 1100 ms leaves 1x
        // with the flag still set. The thresholds must keep START (1000) <= LOW (1200) < HIGH
        // (1500) < SEEK (7500) for these bands to hold.
        float multi = PlaybackParameters.DEFAULT.speed;
        if (isSpeedingUp) {
            if (aheadByMs > STREAM_HIGH_SPEED_THRESHOLD) {
                multi = STREAM_HIGH_SPEED_MULTI;
            } else if (aheadByMs > STREAM_LOW_SPEED_THRESHOLD) {
                multi = STREAM_LOW_SPEED_MULTI;
            }
        }
        // Exact float comparison works because every candidate speed is 1, 2 or 5 times
        // DEFAULT.speed. It also avoids resetting the parameters on every tick.
        if (player.getPlaybackParameters().speed != multi) {
            setPlaybackSpeedMultiplier(multi);
        }
    }

    private void setPlaybackSpeedMultiplier(float multi) {
        PlaybackParameters playbackParams = new PlaybackParameters(PlaybackParameters.DEFAULT.speed * multi);
        player.setPlaybackParameters(playbackParams);
    }

    /**
     * After a pause, a restart check is armed only if playback did not come back. isRestarting is
     * cleared first because restartCheck returns early while it is set.
     */
    public void onResume() {
        resumePlayback();
        // If there was a failure while pause/resuming connection, try again!
        if (onResumeRestartChecks) {
            onResumeRestartChecks = false;
            if (!isPlaying) {
                // Clear stale restart state so the check can run
                isRestarting = false;
                startRestartCheckJob();
            }
        }
    }

    /**
     * Stopping here cancels the sync loop and restart checks, and with true also releases the
     * player. The flag makes the next onResume verify that playback recovered.
     */
    public void onPause(boolean isChangingConfigurations) {
        stopPlayback(isChangingConfigurations);
        // Send a restart check once resuming just in case the connection was lost in background
        onResumeRestartChecks = true;
    }

    /**
     * Restart checks are cancelled by token and restartEvent directly. Other delayed posts are not;
     * a restartEvent they post before onResume does nothing.
     */
    private void stopPlayback(boolean isChangingConfigurations) {
        stopPlayerSync = true;
        player.stop();
        handler.removeCallbacks(restartEvent);
        shouldRestart = false;
        if (syncJobIsActive) {
            stopPlayerSyncJob();
        }
        stopRestartCheckJob();
        // Only the host's onDestroy passes true; the view never resumes, so release the player.
        if (isChangingConfigurations) {
            playerView.setPlayer(null);
            player.release();
        }
    }

    /**
     * Clears the stop flag before scheduling; otherwise schedulePlayerSync would do nothing.
     */
    private void resumePlayback() {
        stopPlayerSync = false;
        player.setPlayWhenReady(true);
        if (!syncJobIsActive) {
            schedulePlayerSync();
        }
    }

    private void schedulePlayerSync() {
        if (!stopPlayerSync) {
            startPlayerSyncJob();
        }
    }

    /**
     * The guard keeps a single sync loop even when started from several places.
     */
    private void startPlayerSyncJob() {
        if (!syncJobIsActive) {
            // The token lets stopPlayerSyncJob remove only sync callbacks. The time must use the
            // uptime base that Handler.postAtTime expects.
            handler.postAtTime(playerSyncJob, playerSyncTokenObject, SystemClock.DEFAULT.uptimeMillis() + AUTO_SEEK_PERIOD);
            syncJobIsActive = true;
        }
    }

    private void stopPlayerSyncJob() {
        handler.removeCallbacksAndMessages(playerSyncTokenObject);
        syncJobIsActive = false;
    }

    // Restart state used to recover a stalled stream
    private boolean shouldRestart = false;
    private boolean isRestarting = false;
    /**
     * Restarts are rate-limited to one per MIN_RESTART_INTERVAL_MS. The timestamp is taken before
     * the isPlaying check, so a cancelled attempt still counts toward the limit. Timeline for a
     * failed attempt at t=0: check at 6000 ms, retry posted at 8000 ms, next event at 8100 ms,
     * which passes the 5000 ms limit.
     */
    private Runnable restartEvent = new Runnable() {
        @Override
        public void run() {
            // Paused: no restart in the background; onResume arms a new restart check.
            if (onResumeRestartChecks) {
                shouldRestart = false;
                isRestarting = false;
                return;
            }
            long currentTime = System.currentTimeMillis();
            
            // Prevent too frequent restart attempts
            if (currentTime - lastRestartAttemptTime < MIN_RESTART_INTERVAL_MS) {
                Log.d(TAG, "Skipping restart - too soon since last attempt (" + (currentTime - lastRestartAttemptTime) + "ms)");
                shouldRestart = false;
                isRestarting = false;
                return;
            }
            
            shouldRestart = false;
            isRestarting = true;
            lastRestartAttemptTime = currentTime;
            
            // Double-check playback state before restarting
            if (isPlaying) {
                Log.d(TAG, "Restart event triggered but already playing - cancelling");
                isRestarting = false;
                return;
            }
            
            Log.d(TAG, "=== Attempting to restart playback ===");
            // Guard against exceptions from player operations
            try {
                // Exceptions are caught so the 6000 ms verification below is still posted and the
                // flags do not stay set.
                restartPlayback();
            } catch (Exception e) {
                Log.e(TAG, "Exception during restart: " + e.getMessage(), e);
                isRestarting = false;
            }
            
            // Wait a bit for restart to take effect, then check if it worked
            handler.postDelayed(() -> {
                isRestarting = false;
                if (!isPlaying) {
                    Log.d(TAG, "Restart attempt completed but not playing after 6000ms - will retry");
                    // If still not playing, try again after a delay
                    // Only retry if we're still not playing and enough time has passed
                    handler.postDelayed(() -> {
                        if (!isPlaying && !isRestarting && !shouldRestart) {
                            long timeSinceLastAttempt = System.currentTimeMillis() - lastRestartAttemptTime;
                            if (timeSinceLastAttempt >= MIN_RESTART_INTERVAL_MS) {
                                shouldRestart = true;
                                handler.postDelayed(restartEvent, 100);
                            }
                        }
                    }, 2000); // Wait 2 more seconds before retry
                } else {
                    Log.d(TAG, "Restart succeeded! isPlaying=" + isPlaying);
                }
            }, 6000); // 6 second delay for restart
        }
    };

    /**
     * Polls every RESTART_CHECK_DELAY ms while playing. The first time it finds playback stopped,
     * it posts restartEvent instead of rescheduling.
     */
    private Runnable restartCheck = new Runnable() {
        @Override
        public void run() {
            // Cleared first so startRestartCheckJob below can post the next check.
            restartCheckScheduled = false; // Reset flag so we can schedule again if needed
            
            // Don't check if already restarting or shouldRestart is set
            if (shouldRestart || isRestarting) {
                return;
            }
            
            // If not playing, trigger restart
            if (!isPlaying) {
                shouldRestart = true;
                handler.postDelayed(restartEvent, RESTART_EVENT_DELAY);
            } else {
                // If playing, schedule next check
                startRestartCheckJob();
            }
        }
    };
    private Object restartCheckTokenObject = new Object();
    
    // Track if a restartCheck is already scheduled to prevent stacking
    private boolean restartCheckScheduled = false;

    private void startRestartCheckJob() {
        // Prevents stacking checks. Any code that removes restartCheckTokenObject callbacks must
        // also clear this flag, or checks can never be scheduled again.
        if (!restartCheckScheduled) {
            restartCheckScheduled = true;
            handler.postAtTime(restartCheck, restartCheckTokenObject, SystemClock.DEFAULT.uptimeMillis() + RESTART_CHECK_DELAY);
        }
    }

    private void stopRestartCheckJob() {
        restartCheckScheduled = false;
        handler.removeCallbacksAndMessages(restartCheckTokenObject);
    }
}
