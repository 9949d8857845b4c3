/*
 * Runs a screen-capture live stream to an RTMP server and shows the stream's sharing URL and PIN.
 * initUI binds views and restores saved options; onResume asks the server for stream and sharing
 * info, and the response handlers set the toggle's label, enabled state and RTMP URL. The label
 * text, with customButtonTextFromServer, records which server state is on screen. Checking the
 * toggle asks for screen-capture consent; onActivityResult then starts a foreground service on API
 * 26+ or an in-process ScreenRecorder, RESRtmpSender and optional RESAudioClient. stopStreaming
 * tears down either path and refetches, and isReturningFromChild stops onResume refetching
 * meanwhile.
 */
package com.brivevia.uav.app.streaming;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.MainComposeActivity;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.beans.response.StreamInfo;
import com.brivevia.uav.app.beans.response.StreamSharingInfo;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.UsbVideoAutoOpenPolicy;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.helpers.ConnectionUtils;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.models.SavedSharedRoom;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.feature.qrcodes.ui.ScanQrActivity;
import com.brivevia.uav.feature.streaming.ScreenRecorder;
import com.brivevia.uav.feature.streaming.StreamingController;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import me.lake.librestreaming.client.RESAudioClient;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.RESCoreParameters;
import me.lake.librestreaming.rtmp.RESFlvData;
import me.lake.librestreaming.rtmp.RESFlvDataCollecter;
import me.lake.librestreaming.rtmp.RESRtmpSender;

/**
 * Hilt-injected activity. It is its own click listener for the stream toggle, the copy-RTMP
 * button, the share button and the save-PIN button; onClick tells them apart by reference.
 */
@AndroidEntryPoint
public class LegacyStreamActivity extends Hilt_LegacyStreamActivity implements View.OnClickListener {
    private static final String TAG = "StreamView";


    private static final String DEFAULT_PUBLISH_NAME = "mystream";
    private static final String DEFAULT_APP_NAME = "app";
    private static final String DEFAULT_RMTP_HOST = "r3.stream-host.example";
    private static final int DEFAULT_RTMP_PORT = 1935;
    private static final int REQUEST_STREAM = 2;


    /**
     * Set true just before the consent dialog opens and in stopStreaming, so the onResume that
     * follows skips getStreamingInfo. It is cleared by the stream-info and start-info callbacks,
     * or by a refused consent.
     */
    private boolean isReturningFromChild = false;
    /**
     * Written by the main room's switch listener. setupStreamToFrame reads the switch state from
     * the inflated view through a local of the same name, not from this field.
     */
    private boolean roomMainIsChecked = true;
    /**
     * True only after every permission in getPermissionsStream() is granted. verifyPermissions and
     * onRequestPermissionsResult set it.
     */
    boolean authorized = false;
    private ToggleButton streamToggle;
    private static final int REQUEST_SCREEN_CAPTURE = 1;


    /**
     * Label values that also act as state markers: handlers compare the toggle's current text with
     * them to decide whether a new server response may replace the label. The localized values are
     * loaded in initUI.
     */
    String BUTTON_DEFAULT = "Start Streaming";
    String LOADING_TEXT = "Verifying License";
    /**
     * Static, so if localization fails they keep whatever an earlier instance stored, which is
     * null on the first run.
     */
    static String BUTTON_OFFLINE;
    static String BUTTON_COULDNOTCONNECT;
    static String BUTTON_USEDBYANOTHER;
    private ProgressBar progressBar;
    private Spinner videoResolutionSpinner;
    private Spinner videoBitrateSpinner;
    /**
     * Bitrate the encoder is set to. handleStreamStart seeds it, each rtmpSender.feed call
     * receives it, and it changes only when auto bandwidth is on and the recorder accepts a new
     * value.
     */
    private int lastRequestedBitrate = 0;
    /**
     * Last suggested bitrate logged while auto bandwidth is off, so each distinct suggestion is
     * logged once.
     */
    private int lastRequestPrinted = 0;
    private CheckBox enableAudioCheckbox;
    private CheckBox enableAutoBandwidthCheckbox;
    private EditText streamPin;
    private Button btnCopyRtmpUrl;
    private Button btnCopyShareLink;
    private Button btnResetPin;
    private StreamSharingInfo   sharingInfo;
    private TextView streamShareUrl;
    private TextView rtmpUrl;
    private TabLayout tabs;
    private ImageView streamSignal;
    private LinearLayout liveStreamView;
    /**
     * Local clock seconds minus the server's time value, taken from the last successful
     * stream-info response. It is passed to the service as an extra or set on coreParameters.
     */
    public long timeGapFromServer = 0;

    private LinearLayout rtmpUrlView;
    private TextView inTrialMessage;
    private LinearLayout shareUrlView;
    private ComposeView speedTestComposeView;
    private TextView pinSavedMessage;
    /**
     * Posts timerTaskToHideSavePinMessage SAVE_PIN_MESSAGE_DELAY (3000 ms) after a PIN save
     * attempt, to hide the result message.
     */
    private Handler timerHandler;
    /**
     * Drives the in-process stream timeout. handleStreamStart creates both the timer and the task,
     * and cancelTimers stops them.
     */
    private Timer timer;
    private TimerTask streamStopTask;
    private Runnable timerTaskToHideSavePinMessage;
    private View container;
    private static final int     SAVE_PIN_MESSAGE_DELAY = 3000;
    /**
     * Cleared by an error response, a failure or offline. The sharing-info callback reads it when
     * its reply arrives, so the shared URL and PIN show only while streaming is available.
     */
    private boolean             streamingIsAvailable = true;

    /**
     * Spinner positions chosen before saved preferences are applied; a saved resolution overrides
     * the first of them.
     */
    private static final int    DEFAULT_RESOLUTION_INDEX = 0;
    private static final int    DEFAULT_BITRATE_INDEX = 3;
     /**
      * Builds a new array on each call. From API 34 it adds the foreground-service
      * media-projection permission to camera, audio recording and external storage writing.
      */
     private static String[] getPermissionsStream() {
         String[] permissions;
         int myApiLevel = Build.VERSION.SDK_INT;
        if (myApiLevel >= 34)
        {
            // API 34 and later.
            permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION
            };
        } else {
            // Below API 34.
            permissions = new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        return permissions;
    }
    /**
     * Volley queue for bitrate statistics calls. It is created on the first in-process start and
     * stopped in onDestroy.
     */
    private RequestQueue HTTPqueue;

    /**
     * Holds the persisted streaming flag that decides switch enablement, the signal animation and
     * the saved device location.
     */
    @Inject
    Prefs prefs;

    /**
     * Stops the service-based stream in handleStreamServiceStop.
     */
    @Inject
    StreamingController streamingController;

    @Override
    protected int initLayout() {
        return R.layout.activity_stream;
    }

    @Override
    protected boolean applyLegacyEdgeToEdgeInsets() {
        return true;
    }

    @Override
    protected void initUI() {
        // Maps view IDs to string resources so ViewLocalizationHelper can set every label in one
        // pass.
        Map<Integer, Integer> mappings = new HashMap<>();
        mappings.put(R.id.textView_video_resolution, R.string.app_streaming_label_video_resolution);
        mappings.put(R.id.textView_stream_to, R.string.app_streaming_label_stream_to);
        mappings.put(R.id.addStream, R.string.streaming_scan_shared_room);
        mappings.put(R.id.textView_video_bitrate, R.string.app_streaming_label_video_bitrate);
        mappings.put(R.id.disableAudio, R.string.app_streaming_checkbox_disable_audio_recording);
        mappings.put(R.id.enableAutoBandwidth, R.string.app_streaming_checkbox_enable_auto_bandwidth);
        mappings.put(R.id.trialMessage, R.string.streaming_trial_message);
        mappings.put(R.id.btnCopyRtmpUrl, R.string.app_streaming_button_copy_rtmp_url);
        mappings.put(R.id.btnCopySharingUrl, R.string.app_streaming_sharing_share_button);
        mappings.put(R.id.btnSaveSharingPin, R.string.app_streaming_sharing_pin_save_button);
        mappings.put(R.id.pin_saved_message, R.string.app_streaming_sharing_pin_saved_successfully);
        mappings.put(R.id.stream_privacy_text, R.string.app_streaming_privacy);
        ViewLocalizationHelper.localizeViews(findViewById(android.R.id.content), this, mappings);

        // If a lookup throws, BUTTON_DEFAULT and LOADING_TEXT keep their English initial values.
        try {
            BUTTON_DEFAULT = LocalizationHelper.get(this, R.string.record_toggle_off);
            LOADING_TEXT = LocalizationHelper.get(this, R.string.loading_checking_license);
            BUTTON_OFFLINE = LocalizationHelper.get(this, R.string.app_streaming_button_offline);
            BUTTON_COULDNOTCONNECT = LocalizationHelper.get(this, R.string.app_streaming_button_could_not_connect);
            BUTTON_USEDBYANOTHER = LocalizationHelper.get(this, R.string.app_streaming_button_used_by_another);
        }
        catch (Exception e){
            Log.e(TAG, "Error reading BUTTON_DEFAULT from strings.xml: "+e.getMessage());
        }

        // Without a provider the activity finishes and relaunches the app's launch intent,
        // clearing the task. Setup below still runs after finish() unless building the intent
        // throws.
        if (AppSettings.isProviderAvailable()){
            Log.d(TAG,"StreamActivity OnCreate Provider is available");
        }else {
            Log.d(TAG,"StreamActivity OnCreate Provider is NOT available, calling finish()");
            finish();
            Log.d(TAG,"StreamActivity OnCreate Provider is NOT available, calling intent");
            try {
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }catch (Exception e){
                Log.d(TAG,"StreamActivity Exception trying to send intent:"+e.getMessage());
                return;
            }

         }
        container = findViewById(R.id.streaming_container);
        streamToggle = (ToggleButton) findViewById(R.id.toggle);
        streamToggle.setOnClickListener(this);
        inTrialMessage = (TextView) findViewById(R.id.trialMessage);
        rtmpUrl = (TextView) findViewById(R.id.rtmp_url);
        mMediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        progressBar = (ProgressBar) findViewById(R.id.streamInfoLoading);

        // Created once here and reused, field by field, by every later in-process start;
        // senderQueueLength is set to 150.
        coreParameters = new RESCoreParameters();
        coreParameters.printDetailMsg = false;
        coreParameters.senderQueueLength = 150;
        videoResolutionSpinner = (Spinner) findViewById(R.id.spinner_video_resolution);
        videoResolutionSpinner.setSelection(DEFAULT_RESOLUTION_INDEX);

        videoBitrateSpinner = (Spinner) findViewById(R.id.spinner_video_bitrate);
        videoBitrateSpinner.setSelection(DEFAULT_BITRATE_INDEX);

        enableAudioCheckbox = (CheckBox) findViewById(R.id.disableAudio);
        enableAutoBandwidthCheckbox = (CheckBox) findViewById(R.id.enableAutoBandwidth);
        streamSignal = (ImageView) findViewById(R.id.stream_signal);
        // Builds the "stream to" row before the streaming flag decides whether the signal
        // animation shows.
        setupStreamToFrame();

        // The persisted flag, not the service check below, decides the signal indicator.
        if (prefs.getStreamingPrefs().isStreaming()) {
            startStreamSignal();
        }
        else {
            stopStreamSignal();
        }

        Button addStream = findViewById(R.id.addStream);
        addStream.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScanQrActivity.class);
            startActivity(intent);
        });

        // Restores options saved in onActivityResult. The booleans are stored as "true" or
        // "false", so an empty value (never saved) leaves the layout default. The resolution is a
        // spinner position string: "2" selects position 2. Any exception, such as a non-numeric
        // value, is swallowed and leaves the defaults.
        try {
            String decision = ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamMicEnabled", "");
            if (decision.equals("true")) {
                enableAudioCheckbox.setChecked(true);
            }
            if (decision.equals("false")) {
                enableAudioCheckbox.setChecked(false);
            }

            String decisionAutoBandwidth = ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamAutoBWEnabled", "");
            if (decisionAutoBandwidth.equals("true")) {
                enableAutoBandwidthCheckbox.setChecked(true);
            }
            if (decisionAutoBandwidth.equals("false")) {
                enableAutoBandwidthCheckbox.setChecked(false);
            }

            String decisionVideoRes = ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamResolution", "");
            if (!decisionVideoRes.equals("")) {
                videoResolutionSpinner.setSelection(Integer.valueOf(decisionVideoRes));
            }
        }catch (Exception e){
        }



        btnCopyRtmpUrl = (Button)findViewById(R.id.btnCopyRtmpUrl);
        btnCopyRtmpUrl.setOnClickListener(this);

        streamShareUrl = (TextView)findViewById(R.id.sharing_url);
        streamPin = (EditText)findViewById(R.id.sharing_pin);
        pinSavedMessage = (TextView)findViewById(R.id.pin_saved_message);
        // Any edit to the PIN hides an earlier "saved" or "could not save" message, so it cannot
        // describe text the user has since changed.
        streamPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pinSavedMessage.getVisibility() == View.VISIBLE){
                    pinSavedMessage.setVisibility(View.GONE);
                }
            }
        });

        btnCopyShareLink = (Button)findViewById(R.id.btnCopySharingUrl);
        btnCopyShareLink.setOnClickListener(this);

        btnResetPin = (Button)findViewById(R.id.btnSaveSharingPin);
        btnResetPin.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Below API 26 the stream runs inside this activity, so leaving it while checked needs
        // confirmation. "Yes" stops the stream and unchecks the toggle before onBackPressed, which
        // otherwise refuses to leave in that state.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if  (   Build.VERSION.SDK_INT < 26 && (streamToggle.isChecked()) )
                {
                    new AlertDialog.Builder(LegacyStreamActivity.this)
                            .setTitle(LocalizationHelper.get(LegacyStreamActivity.this,R.string.common_warning))
                            .setMessage(LocalizationHelper.get(LegacyStreamActivity.this,R.string.app_streaming_exit_warning_message))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    stopStreaming();
                                    streamToggle.setChecked(false);
                                    onBackPressed();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                else
                {
                    onBackPressed();
                }
            }
        });


       liveStreamView =findViewById(R.id.streaming_live);
        rtmpUrlView = findViewById(R.id.streaming_rtmp_url);
        shareUrlView = findViewById(R.id.streaming_share_url);
        speedTestComposeView = findViewById(R.id.speed_test_compose_view);

        // availableHeight is only written to the log.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        int toolbarHeight = toolbar.getHeight();
        int availableHeight = screenHeight - toolbarHeight;

        Log.d("ViewDimensions", "Available Height: " + availableHeight);
        ScrollView streamingScrollView=  findViewById(R.id.streaming_share_scrollview);
        // Hides the keyboard when the sharing area is touched. Returning false lets the touch
        // continue, so scrolling still works.
        View.OnTouchListener onTouch=new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(streamPin.getWindowToken(), 0);
                return false;
            }
        };
        if (streamingScrollView!=null){
            streamingScrollView.setOnTouchListener(onTouch);
        }
        shareUrlView.setOnTouchListener(onTouch);

        // Tab positions 0 to 3 select the live, RTMP URL, sharing and speed-test panels through
        // showView.
        tabs = findViewById(R.id.streaming_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showView(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // The fourth tab is hidden on Android 7.1 and lower.
        boolean isRunningOnAppropriateDevice = AndroidVersionExtensions.isAndroid7_1OrLower();

        TabLayout.Tab webTab = tabs.getTabAt(3);
        if (webTab != null && isRunningOnAppropriateDevice) {
            webTab.view.setVisibility(View.GONE); // Hide the tab view
            Log.d(TAG, "WebView is using an outdated Chrome version");
        }
        // May open the system permission dialog; onRequestPermissionsResult receives the answer.
        verifyPermissions();

        // Stays visible until a stream-info handler hides it.
        progressBar.setVisibility(View.VISIBLE);
        // If the stream service is still running, the toggle shows checked and the options are
        // locked, matching the running stream.
        if (Util.isRunning(LegacyStreamService.class, this))
        {
            isStreaming = true;
            streamToggle.setChecked(true);
            disableEnableOptions(false);
        }
        else
        {
            streamToggle.setChecked(false);
            disableEnableOptions(true);
        }
        // Bound to the looper of the thread running initUI; only the PIN message runnable uses it.
        timerHandler = new Handler();
        timerTaskToHideSavePinMessage = () -> {
            Log.d(TAG, "Hiding pin save message");
            pinSavedMessage.setVisibility(View.GONE);
        };
    }

    /**
     * Rebuilds the frame with just the main room. The switch's checked state is copied from the
     * row being replaced, or false when there is none, as on the first call. After removeAllViews
     * and one add the frame holds exactly one child, so the single-child branch always runs and
     * hides the switch. The name is dark only when not streaming and the switch is checked, and
     * the switch is enabled only when not streaming.
     */
    private void setupStreamToFrame() {
        FrameLayout frameStreamTo = (FrameLayout) findViewById(R.id.frame_stream_to);
        View existingRoom = frameStreamTo.getChildAt(0);
        boolean roomMainIsChecked = existingRoom != null ? ((MaterialSwitch)existingRoom.findViewById(R.id.btnToggle)).isChecked() : false;
        frameStreamTo.removeAllViews();

        TextView streamNameTextView;
        MaterialSwitch streamToggleSwitch;
        View room;
        room = addStreamToRoom(frameStreamTo, new SavedSharedRoom(AppSession.getUserUniqueId(), "RMMain", "Main Room", null, 0L, "", null));
        streamNameTextView = room.findViewById(R.id.streamName);
        streamToggleSwitch = room.findViewById(R.id.btnToggle);
        streamToggleSwitch.setChecked(roomMainIsChecked);

        if (frameStreamTo.getChildCount() == 1)
        {
            room.findViewById(R.id.btnToggle).setVisibility(View.INVISIBLE);
            room.findViewById(R.id.btnToggle).setEnabled(true);
            ((TextView)room.findViewById(R.id.streamName)).setTextColor(ContextCompat.getColor(this, R.color.colorTextDark));
        }

        if (!prefs.getStreamingPrefs().isStreaming() && streamToggleSwitch.isChecked())
            streamNameTextView.setTextColor(ContextCompat.getColor(this, R.color.colorTextDark));
        else
            streamNameTextView.setTextColor(ContextCompat.getColor(this, R.color.colorBottomBarTextDark));

        streamToggleSwitch.setEnabled(!prefs.getStreamingPrefs().isStreaming());
    }

    /**
     * Inflates one room row. The room whose share hash is "RMMain" gets the checked-state switch;
     * any other room gets a delete button that removes the row and rebuilds the frame. Rows are
     * stacked in the FrameLayout through topMargin = existing child count × 34 dp: at density 2.0
     * one row is 68 px, so a third row (two children already) sits 136 px down. Delete and the
     * switch are disabled while streaming.
     */
    private View addStreamToRoom(FrameLayout frameStreamTo, SavedSharedRoom savedSharedRoom) {
        View streamToRoomView = LayoutInflater.from(this).inflate(R.layout.stream_to_item, null, false);
        TextView streamNameTextView = streamToRoomView.findViewById(R.id.streamName);
        streamNameTextView.setText(savedSharedRoom.getShareName());

        ImageButton toggleSwitch = streamToRoomView.findViewById(R.id.btnShare);
        toggleSwitch.setOnClickListener(v -> {
        });

        boolean isMainRoom = savedSharedRoom.getShareHash().equals("RMMain");
        ImageButton removeSwitch = streamToRoomView.findViewById(R.id.btnDelete);
        MaterialSwitch btnToggle = streamToRoomView.findViewById(R.id.btnToggle);
        removeSwitch.setEnabled(!prefs.getStreamingPrefs().isStreaming());
        btnToggle.setEnabled(!prefs.getStreamingPrefs().isStreaming());

        if (isMainRoom) {
            removeSwitch.setVisibility(View.GONE);
            btnToggle.setVisibility(View.VISIBLE);
            btnToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                roomMainIsChecked = isChecked;
                TextView streamName = streamToRoomView.findViewById(R.id.streamName);
                if (isChecked)
                    streamName.setTextColor(ContextCompat.getColor(this, R.color.colorTextDark));
                else
                    streamName.setTextColor(ContextCompat.getColor(this, R.color.colorBottomBarTextDark));
            });
        } else {
            removeSwitch.setVisibility(View.VISIBLE);
            btnToggle.setVisibility(View.GONE);
            removeSwitch.setOnClickListener(v -> {
                frameStreamTo.removeView(streamToRoomView);
                setupStreamToFrame();
            });
        }

        int childCount = frameStreamTo.getChildCount();
        int childHeightDp = 34;
        float scale = streamToRoomView.getResources().getDisplayMetrics().density;
        int childHeightPx = (int) (childHeightDp * scale);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.topMargin = childCount * childHeightPx;
        streamToRoomView.setLayoutParams(layoutParams);

        frameStreamTo.addView(streamToRoomView);
        return streamToRoomView;
    }

    /**
     * Recomputes each row's topMargin from its current index, e.g. index 1 at density 3.0 gets 102
     * px, closing gaps left by removed rows.
     */
    private void reflowStreamToRooms(FrameLayout frameStreamTo) {
        int childHeightDp = 34;
        float scale = frameStreamTo.getResources().getDisplayMetrics().density;
        int childHeightPx = (int) (childHeightDp * scale);

        for (int i = 0; i < frameStreamTo.getChildCount(); i++) {
            View child = frameStreamTo.getChildAt(i);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            layoutParams.topMargin = i * childHeightPx;
            child.setLayoutParams(layoutParams);
        }
    }

        /**
         * Returns the first run of digits and dots after "AppleWebKit/", e.g. "AppleWebKit/537.36
         * (KHTML" gives "537.36", or null when the marker is absent.
         */
        private String extractWebKitVersion(String userAgent) {
        Pattern pattern = Pattern.compile("AppleWebKit/([\\d.]+)");
        Matcher matcher = pattern.matcher(userAgent);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Exactly one panel is visible for indices 0 to 3; any other index hides all four.
     */
    private void showView(int index) {
        hideKeyboard();
        liveStreamView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        rtmpUrlView.setVisibility(1 == index ? View.VISIBLE : View.GONE);
        shareUrlView.setVisibility(2 == index ? View.VISIBLE : View.GONE);
        speedTestComposeView.setVisibility(3 == index ? View.VISIBLE : View.GONE);
    }

    /**
     * Failures such as a missing window token are swallowed, because hiding the keyboard is
     * optional.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
        }catch (Exception e){

        }
    }

    /**
     * Counts getStreamingInfo calls since the last onResume and caps the 1-second retries in the
     * live and offline handlers.
     */
    private int getStreamingInfoRunCount = 0;

    /**
     * Each resume rebuilds the room row, resets the retry count and refetches, unless this resume
     * follows the consent dialog or a stop, which refetch on their own.
     */
    @Override
    protected void onResume() {
        Log.d(TAG,"StreamActivity OnResume");
        super.onResume();
        setupStreamToFrame();
        getStreamingInfoRunCount = 0;
        if (!isReturningFromChild) {
            getStreamingInfo(false);
        }
    }

    /**
     * Starts two independent asynchronous requests: stream info, after the saved location is
     * refreshed, and sharing info. The label switches to LOADING_TEXT and the button locks only
     * from the default label, so error labels and the "starting" animation stay. Either callback
     * can finish first.
     */
    private void getStreamingInfo(boolean performManualCheck) {
        getStreamingInfoRunCount += 1;
        try {
            // Compares the label text with BUTTON_DEFAULT.
            if (streamToggle.getText().toString().equals(BUTTON_DEFAULT)) {
                Log.d(TAG, "getStreamingInfo() DISABLING BUTTON, current text: " + streamToggle.getText());
                this.streamToggle.setText(LOADING_TEXT);
                enableStreamingButton(false);
            }
        } catch (Exception e) {
            Log.d(TAG, "getStreamingInfo() exception during init: " + e.getMessage());
        }

        // The exact "401: Invalid user session." text triggers logout, and the normal failure
        // handling still runs afterwards.
        updateLocationIfNeeded(prefs.getSavedDeviceLocation(), location -> {
            StreamAPI.requestStreamInfo(location, performManualCheck, "", new APICallback<StreamInfo>() {
                @Override
                public void onSuccess(StreamInfo object) {
                    handleStreamInfoSuccess(object);
                    isReturningFromChild = false;
                }

                @Override
                public void onFailure(String errors) {
                    if (errors != null && errors.equals("401: Invalid user session.")) {
                        handleLogoutForInvalidSession();
                    }
                    handleStreamInfoFailure(errors);
                    isReturningFromChild = false;
                }

                @Override
                public void onOffline() {
                    handleStreamInfoOffline();
                    isReturningFromChild = false;
                }
            });
        });

        // Shows the URL and PIN only if streamingIsAvailable is still true when this reply
        // arrives; otherwise placeholders are shown and the sharing controls are disabled.
        StreamAPI.requestStreamSharingInfo(new APICallback<StreamSharingInfo>() {
            @Override
            public void onSuccess(StreamSharingInfo object) {
                sharingInfo = object;
                String tmpSharingMessage = streamingIsAvailable ? object.getShareUrl() : LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available);
                setStreamSharingMessage(tmpSharingMessage);
                streamPin.setText(streamingIsAvailable ? object.getPin() : LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_pin_unavailable));
                enableSharingComponents(streamingIsAvailable);
            }

            @Override
            public void onFailure(String errors) {
                Log.e(TAG, "Failed to get stream sharing info: " + errors);
                if (errors != null && errors.equals("401: Invalid user session.")) {
                    handleLogoutForInvalidSession();
                }
                setStreamSharingMessage(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
                streamPin.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_pin_unavailable));
                enableSharingComponents(false);
            }

            @Override
            public void onOffline() {
                Log.e(TAG, "Failed to get stream sharing info: Offline");
                setStreamSharingMessage(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
                streamPin.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_pin_unavailable));
                enableSharingComponents(false);
            }
        });
    }

    /**
     * The copy-link button, save-PIN button, PIN field and URL text are enabled or disabled
     * together.
     */
    private void enableSharingComponents(boolean isEnabled) {
        this.btnCopyShareLink.setEnabled(isEnabled);
        this.btnResetPin.setEnabled(isEnabled);
        this.streamPin.setEnabled(isEnabled);
        this.streamShareUrl.setEnabled(isEnabled);
    }

    /**
     * An error object in the response means the stream is not licensed: a popup shows, the button
     * locks and the label takes the server's text. customButtonTextFromServer marks that label so
     * later responses may replace it. Otherwise the button unlocks, and the live flag decides
     * between "used by another" and showing the RTMP URL.
     */
    private void handleStreamInfoSuccess(StreamInfo object) {
        Log.d(TAG, "getStreamingInfo() ON SUCCESS");
        Log.d(TAG, "Received streaming info properly");
        progressBar.setVisibility(View.GONE);
        prefs.getStreamingPrefs().setStreamingLicensed(object.data.error == null);
        UsbVideoAutoOpenPolicy.applyComponentState();

        if (object.data.error != null) {
            // Appending "" turns a null server field into the text "null" instead of throwing.
            String notAvailTitle = object.data.error.notAvailTitle + "";
            String notAvailMessage = object.data.error.notAvailMessage + "";
            String notAvailButton = object.data.error.notAvailButton + "";
            Util.showStandardPopup(LegacyStreamActivity.this, container, notAvailTitle, notAvailMessage);
            enableStreamingButton(false);
            this.streamToggle.setText(notAvailButton);
            this.streamingIsAvailable = false;
            // setRtmpLink unlocks the options when not streaming, so disableEnableOptions(false)
            // must come after it to leave them locked.
            setRtmpLink(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
            setStreamSharingMessage(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
            disableEnableOptions(false);
            customButtonTextFromServer = true;
        } else {
            if (streamToggle.getText() == LOADING_TEXT) {
                streamToggle.setText(BUTTON_DEFAULT);
            }
            enableStreamingButton(true);
            streamingIsAvailable = true;

            // A null or empty trial message hides the view with INVISIBLE, which keeps its space
            // in the layout.
            String msg = object.data.inTrialMessage;
            inTrialMessage.setText((msg != null) ? msg : "");
            inTrialMessage.setVisibility((msg != null && !msg.isEmpty()) ? View.VISIBLE : View.INVISIBLE);
            Log.d(TAG, "Set trial message to " + inTrialMessage.getText());

            boolean currentlyStreaming;
            try {
                currentlyStreaming = streamToggle.isChecked();
            } catch (Exception e) {
                Log.d(TAG, "getStreamingInfo cant read streamingButton value, assuming off");
                currentlyStreaming = false;
            }

            // The server reports the stream as live while this device is not streaming:
            // disable the button so the state matches the server.
            if (object.data.isLiveRaw && !currentlyStreaming) {
                try {
                    Log.d(TAG, "Streaming in use #330");
                    // Disable the streaming button
                    try {
                        // The "used by another" label replaces only the default, connection-error,
                        // offline or server-provided labels, so a starting or stopping label is
                        // not overwritten.
                        if  (
                                streamToggle.getText().toString().equals(BUTTON_DEFAULT) ||
                                streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT) ||
                                streamToggle.getText().toString().equals(BUTTON_OFFLINE) ||
                                customButtonTextFromServer
                        )
                        {
                            enableStreamingButton(false);
                            streamToggle.setText(BUTTON_USEDBYANOTHER);
                            setRtmpLink(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
                            disableEnableOptions(false);
                            customButtonTextFromServer = false;
                            progressBar.setVisibility(View.GONE);
                        }
                        else
                        {
                            Log.d(TAG,"isLiveRaw - Skipping disabling button because button string is not default or connection issue");
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "isLiveRaw - Exception while trying to set values for StreamingPage:" + e.getMessage());
                    }

                    // The counter is 1 after onResume's call, so calls 1 to 20 each schedule one
                    // retry and the 21st schedules none.
                    if (isStreaming && getStreamingInfoRunCount <= 20) {
                        // Retry in 1 second, at most 20 times.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Log.d(TAG, "isLiveRaw - About to retry onResume call to getStreamingInfo, count: " + getStreamingInfoRunCount);
                                getStreamingInfo(false);
                            }
                        }, 1000);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Exception while isLiveRaw is true, EX: " + e.getMessage());
                }
            } else {
                // The stream is free: unlock the button and restore the default label if an error,
                // offline, busy or server label is shown.
                enableStreamingButton(true);

                if (streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT) ||
                        streamToggle.getText().toString().equals(BUTTON_OFFLINE) ||
                        streamToggle.getText().toString().equals(BUTTON_USEDBYANOTHER) || customButtonTextFromServer) {

                    streamToggle.setText(BUTTON_DEFAULT);
                    customButtonTextFromServer = false;
                }


                // Whole local seconds minus getServerTime(): 10,500 ms gives 10, and a server
                // value of 7 gives a gap of 3. If reading the server time throws, the previous gap
                // is kept.
                long timeNowMS = System.currentTimeMillis();
                long timeNow = timeNowMS / 1000;
                try {
                    long timeFromServer = object.getServerTime();
                    timeGapFromServer = timeNow - timeFromServer;
                }catch (Exception e){
                    Log.d("HTTP", "Exception - unable to calculate timeGapFromServer");
                }
                Log.d("HTTP", "StreamingActivity timeNow: "+timeNow+"   timeFromServer: "+object.getServerTime()+" timeGapFromServer: "+timeGapFromServer);

                // The IP-form URL is what the sender connects to; the FQDN form is only displayed
                // and copied.
                rtmpAddressIP = object.getStreamUrl();
                rtmpAddressFQDN = object.getStreamUrlFQDN();
                setRtmpLink(rtmpAddressFQDN);
            }
        }
    }

    /**
     * Any request failure locks the button with the could-not-connect label, marks streaming
     * unavailable, and shows the error text in a popup.
     */
    private void handleStreamInfoFailure(String errors) {
        Log.d(TAG, "Could not connect #319, message:"+errors);
        progressBar.setVisibility(View.GONE);
        enableStreamingButton(false);
        this.streamToggle.setText(BUTTON_COULDNOTCONNECT);
        this.streamingIsAvailable = false;
        setRtmpLink(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
        setStreamSharingMessage(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
        disableEnableOptions(false);
        customButtonTextFromServer = false;
        Log.e(TAG, errors+"");
        Util.showStandardPopup(LegacyStreamActivity.this, container, LocalizationHelper.get(LegacyStreamActivity.this, R.string.common_failed), errors);
    }

    /**
     * Applies the offline state only over the default, busy, connection-error or server labels.
     * The retry runs whatever the label is, if a stream is active and fewer than 21 calls have run
     * since onResume.
     */
    private void handleStreamInfoOffline() {
        Log.d(TAG, "Device offline #329");
        try {
            if  (
                    streamToggle.getText().toString().equals(BUTTON_DEFAULT) ||
                    streamToggle.getText().toString().equals(BUTTON_USEDBYANOTHER) ||
                    streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT) ||
                    customButtonTextFromServer
            )
            {
                enableStreamingButton(false);
                streamToggle.setText(BUTTON_OFFLINE);
                streamingIsAvailable = false;
                setRtmpLink(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
                setStreamSharingMessage(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_not_available));
                disableEnableOptions(false);
                customButtonTextFromServer = false;
                progressBar.setVisibility(View.GONE);
            }
            else
            {
                Log.d(TAG,"onOffline() Skipping disabling button because button string is not default");
            }
        } catch (Exception e) {
            Log.d(TAG, "Exception while trying to set values for StreamingPage:" + e.getMessage());
        }
        if (isStreaming && getStreamingInfoRunCount <= 20) {
            // Retry in 1 second.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Log.d(TAG, "About to retry onResume call to getStreamingInfo, count: " + getStreamingInfoRunCount);
                    getStreamingInfo(false);

                }
            }, 1000);
        }
    }



    /**
     * True while the toggle shows a label sent by the server in an error response. Handlers treat
     * it like the other replaceable labels, and any new label clears it.
     */
    private boolean customButtonTextFromServer = false;

    /**
     * Sets both clickable and enabled; handleStreamToggle ignores clicks when the toggle is not
     * enabled.
     */
    public void enableStreamingButton(boolean enabled){

        Log.d(TAG,"Button is being CHANGED #231 TO " + String.valueOf(enabled));
        streamToggle.setClickable(enabled);
        streamToggle.setEnabled(enabled);
    }

    /**
     * Re-finds the resolution spinner and both checkboxes each time, then sets their enabled and
     * clickable states together.
     */
    private void disableEnableOptions(boolean enabled){
        videoResolutionSpinner = (Spinner) findViewById(R.id.spinner_video_resolution);
        enableAudioCheckbox = (CheckBox) findViewById(R.id.disableAudio);
        enableAutoBandwidthCheckbox = (CheckBox) findViewById(R.id.enableAutoBandwidth);

        if (enabled) {
            videoResolutionSpinner.setEnabled(true);
            videoResolutionSpinner.setClickable(true);
            enableAudioCheckbox.setEnabled(true);
            enableAudioCheckbox.setClickable(true);
            enableAutoBandwidthCheckbox.setEnabled(true);
            enableAutoBandwidthCheckbox.setClickable(true);
        }
        else {
            videoResolutionSpinner.setEnabled(false);
            videoResolutionSpinner.setClickable(false);
            enableAudioCheckbox.setEnabled(false);
            enableAudioCheckbox.setClickable(false);
            enableAutoBandwidthCheckbox.setEnabled(false);
            enableAutoBandwidthCheckbox.setClickable(false);
        }
    }

        /**
         * On the first permission not yet granted, requests the whole list and returns with
         * authorized false; if none is missing, sets it true.
         */
        public void verifyPermissions() {
            for (String permission : getPermissionsStream()) {
            int permissionCheck = ActivityCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        getPermissionsStream(),
                        REQUEST_STREAM
                );
                authorized = false;
                return;
            }
        }
        authorized = true;
    }

    /**
     * Any denied entry sets authorized false. An empty grantResults array leaves nothing to check
     * and sets true. Other request codes are passed to super only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_STREAM ) {
            for(int result : grantResults) {
                if(result != PackageManager.PERMISSION_GRANTED) {
                    authorized = false;
                    return;
                }
            }
            authorized = true;
            return;
        }
    }

    private String rtmpAddressIP;
    private String rtmpAddressFQDN;

    /**
     * Fields used only by the in-process path (below API 26): projection manager, encoder
     * settings, recorder, audio client, sender and data collector.
     */
    private MediaProjectionManager mMediaProjectionManager;
    private RESCoreParameters   coreParameters;
    private ScreenRecorder      mScreenRecorder;
    private RESAudioClient      audioClient;
    /**
     * Set true when consent is granted on either path, so setRtmpLink and the retry checks treat
     * service streams as active too.
     */
    private boolean             isStreaming = false;
    private RESRtmpSender         rtmpSender;
    private RESFlvDataCollecter dataCollecter;

    /**
     * Consent result from startStreaming's capture intent. On OK, the streaming flag is set before
     * setupStreamToFrame so the switches lock. The chosen options are saved as strings that initUI
     * reads back, the server is told to stop all playback and given the start info, and one second
     * later the service or in-process pipeline starts with the same resultCode and data. On
     * refusal, the toggle, signal, URL and options return to idle.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                isStreaming = true;
                prefs.getStreamingPrefs().setStreaming(true);
                setupStreamToFrame();
                startStreamSignal();
                View addStream = findViewById(R.id.addStream);
                addStream.setEnabled(false);

                try {
                    if (isAudioEnabled()) {
                        ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamMicEnabled", "true");
                    } else {
                        ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamMicEnabled", "false");
                    }
                    if (isAutoBWEnabled()) {
                        ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamAutoBWEnabled", "true");
                    } else {
                        ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamAutoBWEnabled", "false");
                    }
                    ProviderFactory.getProvider(getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamResolution", String.valueOf(videoResolutionSpinner.getSelectedItemPosition()));
                }catch (Exception e){

                }


                // Only logged, except that an invalid-session failure logs out.
                StreamAPI.stopAllStreamPlayback(new APICallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        Log.d(TAG, "Stopped ALL streams.");
                    }

                    @Override
                    public void onFailure(String errors) {
                        Log.e(TAG, "Stop ALL streams call failure: " + errors);
                        if(errors != null && errors.equals("401: Invalid user session.")){
                            handleLogoutForInvalidSession();
                        }
                    }

                    @Override
                    public void onOffline() {
                        Log.d(TAG, "Stop ALL streams failed - Offline.");
                    }
                });

                // A null location, or a latitude or longitude of exactly -1, skips the start-info
                // update; the stream still starts.
                updateLocationIfNeeded(prefs.getSavedDeviceLocation(), location -> {
                    if (location != null && location.getLatitude() != -1 && location.getLongitude() != -1)
                    {
                        StreamAPI.updateStartInfo(location, enableAudioCheckbox.isChecked(), enableAutoBandwidthCheckbox.isChecked(), "", new APICallback<StreamInfo>(){

                            @Override
                            public void onSuccess(StreamInfo object) {
                                isReturningFromChild = false;
                            }

                            @Override
                            public void onFailure(String errors) {
                                if(errors != null && errors.equals("401: Invalid user session.")){
                                    handleLogoutForInvalidSession();
                                }
                                isReturningFromChild = false;
                            }

                            @Override
                            public void onOffline() {
                                isReturningFromChild = false;
                            }
                        });
                    }
                    else
                    {
                        Log.d(TAG, "AFTER START: NOT Updating server about streaming location (empty): "+location);
                    }
                });

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 26 ) {
                            Log.d(TAG,"SDK Version is "+Build.VERSION.SDK_INT+" Starting foreground service");
                            handleStreamServiceStart(resultCode, data);
                        }
                        else
                        {
                            Log.d(TAG,"SDK Version is "+Build.VERSION.SDK_INT+" Starting plain streaming");
                            handleStreamStart(resultCode, data);
                        }
                    }
                }, 1000);

            } else {
                // Consent refused: isStreaming is false first, so setRtmpLink shows the real URL
                // and unlocks the options.
                isStreaming = false;
                isReturningFromChild = false;
                streamSignal.setVisibility(View.GONE);
                streamToggle.setChecked(false);
                setRtmpLink(rtmpAddressFQDN);
                disableEnableOptions(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private LegacyStreamService legacyStreamService;
    private boolean                 serviceBound = false;

    /**
     * On connect, fetches the service through its binder and registers a timeout callback. The
     * callback hops to the UI thread to run stopStreaming and uncheck the toggle. serviceBound
     * gates the unbind calls in handleStreamServiceStop and onDestroy.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LegacyStreamService.StreamBinder binder = (LegacyStreamService.StreamBinder) service;
            legacyStreamService = binder.getService();
            serviceBound = true;
            // Stop streaming when the service reports a timeout
            legacyStreamService.setStreamTimeoutCallback(new LegacyStreamService.StreamTimeoutCallback() {
                @Override
                public void callback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopStreaming();
                            streamToggle.setChecked(false);
                        }
                    });
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceBound = false;
        }
    };

    /**
     * Hands the projection token (a clone of the consent Intent) and the display metrics to
     * LegacyStreamService through static setters, and the rest as extras. Width and height come
     * from the resolution array entry at the selected spinner position, split on a comma: an entry
     * "1280,720" gives 1280 and 720. The service is then started and bound so the timeout callback
     * can be registered.
     */
    private void handleStreamServiceStart(final int resultCode, final Intent data){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        LegacyStreamService.setMediaProjectionPermissionToken( (Intent)data.clone() );
        LegacyStreamService.setDisplayMetrics(metrics);

        Intent i = new Intent(LegacyStreamActivity.this, LegacyStreamService.class);
        i.setAction("ACTION_START_FOREGROUND_SERVICE");
        i.putExtra("ResultCode", resultCode);
        i.putExtra("AudioEnabled", isAudioEnabled());
        i.putExtra("AutoBWEnabled", isAutoBWEnabled());
        i.putExtra("RTMPAddress", rtmpAddressIP);
        i.putExtra("TimeGapFromServer", timeGapFromServer);
        String[] resolutionToScale = getResources().getStringArray(R.array.options_resolution_values)[videoResolutionSpinner.getSelectedItemPosition()].split(",");
        int screenWidth = Integer.parseInt(resolutionToScale[0]);
        int screenHeight = Integer.parseInt(resolutionToScale[1]);
        i.putExtra("StreamWidth", screenWidth);
        i.putExtra("StreamHeight", screenHeight);

        if (AndroidVersionExtensions.isAndroid8Plus()) {
            Log.d(TAG,"Starting foreground stream service");
            startForegroundService(i);
        } else {
            Log.d(TAG,"Starting stream service");
            startService(i);
        }
        // Bind to the service
        bindService(i, connection, BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only if bound, logging an already-unregistered connection, then asks the controller
     * to stop the service stream.
     */
    private void handleStreamServiceStop(){
        if (serviceBound) {
            try {
                unbindService(connection);
            }catch (IllegalArgumentException e) {
                Log.e("StreamActivity", "Service not registered: " + e.getMessage());
            }
        }
        streamingController.stopStreaming();
    }


    /**
     * In-process start. If no projection is returned it stops here. The projection's onStop
     * callback calls stopStreaming, so the system ending capture also tears down the stream.
     */
    private void handleStreamStart(final int resultCode, final Intent data) {
        MediaProjection mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
        if (mMediaProjection == null) {
            Log.e("@@", "media projection is null");
            return;
        }
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Log.d(TAG, "MediaProjection stopped");
                stopStreaming();
            }
        }, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Default 3,145,728 for other resolutions. A 1920 side doubles it to 6,291,456 and a 600
        // side halves it to 1,572,864; the 600 check runs second, so it wins if both match.
        int videoBitrate = 3145728;


        String[] resolutionToScale = getResources().getStringArray(R.array.options_resolution_values)[videoResolutionSpinner.getSelectedItemPosition()].split(",");
        int screenWidth = Integer.parseInt(resolutionToScale[0]);
        int screenHeight = Integer.parseInt(resolutionToScale[1]);
        if (screenWidth == 1920 || screenHeight == 1920) {
            videoBitrate = 6291456;
        }
        if (screenWidth == 600 || screenHeight == 600)
        {
            videoBitrate = 1572864;
        }
        Log.i(TAG, "Bitrate:" + videoBitrate);
        Log.i(TAG, "ScreenWidth:" + screenWidth);
        Log.i(TAG, "ScreenHeight:" + screenHeight);

        String ip = "127.0.0.1";
        try {
            String[] splitVal = rtmpAddressIP.split("/");
            if (NetworkUtil.isValidIP(splitVal[2]))
            {
                ip = splitVal[2];
            }
            else
            {
                Log.d(TAG,"ERR#654 Unable to extract IP address from rtmpAddress:" + rtmpAddressIP+" got:"+splitVal[2]);
            }
        }
        catch(Exception e)
        {
            Log.d(TAG,"ERR#657 Unable to extract IP address from rtmpAddress:" + rtmpAddressIP+" Exception:"+e.getMessage());
        }

        coreParameters.rtmpAddr = rtmpAddressIP;
        coreParameters.ipAddr = ip;
        coreParameters.timeGapFromServer = timeGapFromServer;
        coreParameters.videoWidth = screenWidth;
        coreParameters.videoHeight = screenHeight;
        coreParameters.mediacdoecAVCBitRate = videoBitrate;
        lastRequestedBitrate = videoBitrate;
        // Keyframe interval 5 and 15 fps. streamingStartTime starts the 20-second warm-up that the
        // statistics logic waits for.
        coreParameters.mediacodecAVCIFrameInterval = 5;
        coreParameters.mediacodecAVCFrameRate = 15;
        streamingStartTime = System.currentTimeMillis();
        Log.d(TAG, "handleStreamStart() Setting mediacodecAVCFrameRate FPS to " + coreParameters.mediacodecAVCFrameRate+", videoBitrate:"+videoBitrate);
        // The audio client is prepared here and started below under the same check; the checkbox
        // is locked during start, so both checks agree.
        if (isAudioEnabled()) {
            audioClient = new RESAudioClient(coreParameters);
            audioClient.prepare(RESConfig.obtain());
        }

        rtmpSender = new RESRtmpSender();
        rtmpSender.prepare(coreParameters);

        // Created once and reused by later starts until onDestroy stops it.
        if (HTTPqueue == null) {
            HTTPqueue = Volley.newRequestQueue(this);
        }

        // Receives each encoded chunk and feeds it to the sender with the current bitrate. The
        // sender returns a suggested bitrate at [0] and a keyframe request at [1]. At most every 3
        // s, after 20 s of streaming, it acts if over 15 s passed since the last statistics call
        // or the suggestion is nonzero and differs. streamingLastStatCall starts at 0, so the
        // first check after the warm-up always qualifies.
        dataCollecter = new RESFlvDataCollecter() {
            @Override
            public void collect(RESFlvData flvData, int type) {//接收音视频原始数据,加入发送队列
                int[] newsizearray = rtmpSender.feed(flvData, type, lastRequestedBitrate);
                int newsize = newsizearray[0];
                if (newsizearray[1]>0)
                {
                    if (mScreenRecorder != null)
                        mScreenRecorder.requestKeyFrame();
                }

                long timeNowMS = System.currentTimeMillis();

                if (timeNowMS - streamingLastTime > 3000) {//每隔3s更新一次
                    streamingLastTime = timeNowMS;
                    long streamingTimeInSeconds = (timeNowMS - streamingStartTime) / 1000;
                    long sinceLastStatCall = (timeNowMS - streamingLastStatCall) / 1000;

                    if ( ((sinceLastStatCall > 15) || ((newsize != 0) && (newsize != lastRequestedBitrate)))
                    && (streamingTimeInSeconds > 20)
                    )
                    {

                        // Statistics URL: the app_home string, then "s_stat", then the sender's
                        // parameters.
                        String url = getString(R.string.app_home) + "s_stat" + rtmpSender.getStatParams();

                        // Request a string response from the provided URL.
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG,"VOLLEY: Response came back.");
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d(TAG,"VOLLEY: That didn't work!");
                            }
                        });

                        // With auto bandwidth off, a changed suggestion alone builds the request
                        // but does not send it; it is sent only once 15 s have passed. The retry
                        // policy uses a 2500 ms timeout, 3 retries and a backoff multiplier of 1.
                        if (isAutoBWEnabled() || (sinceLastStatCall > 15)) {
                            // Add the request to the RequestQueue.
                            Log.d(TAG,"VOLLEY: BEFORE QUEUE ADD of "+url);
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    2500,
                                    3,
                                    1));
                            HTTPqueue.add(stringRequest);
                            streamingLastStatCall = timeNowMS;
                        }

                        // The suggestion is applied only with auto bandwidth on, and
                        // lastRequestedBitrate changes only if the recorder accepts the new rate.
                        if (isAutoBWEnabled()) {
                            LogTools.d("rtmpSender.feed UPDATING: requested newbitrate of " + newsize + " but we use " + lastRequestedBitrate);

                            if (mScreenRecorder != null && mScreenRecorder.setBitrate(newsize)) {
                                lastRequestedBitrate = newsize;
                            }
                        }
                        else
                        {
                            if (lastRequestPrinted != newsize) {
                                LogTools.d("rtmpSender.feed AUTO BANDWIDTH DISABLED, not setting:  requested newbitrate of " + newsize + " but we use " + lastRequestedBitrate);
                                lastRequestPrinted = newsize;
                            }
                        }
                    }
                }
            }
        };

        // The sender and collector exist before the recorder starts, so the first encoded chunk
        // already has somewhere to go.
        coreParameters.done = true;
        Log.d(TAG, "===INFO===coreParametersReady:");
        Log.d(TAG, coreParameters.toString());
        mScreenRecorder = new ScreenRecorder(coreParameters, (int) 1, mMediaProjection, dataCollecter);//新建录屏
        mScreenRecorder.start();//开始录屏（音视频同时录制）编码
        //rtmpSender正真发送数据
        rtmpSender.start(coreParameters.rtmpAddr);
        if (isAudioEnabled()) {
            audioClient.start(dataCollecter);
        }

        // Minutes from resources × 60,000 gives the delay: 30 becomes 1,800,000 ms. The task runs
        // on the Timer thread and hops to the UI thread to uncheck the toggle and stop.
        int streamTimeoutInMinutes = getResources().getInteger(R.integer.streamTimeoutInMinutes);
        Log.d(TAG,"Starting timer task - Timeout set to "+streamTimeoutInMinutes+" minutes");
        timer = new Timer();
        streamStopTask = new TimerTask()
        {
            @Override
            public void run()
            {
                Log.d(TAG,"Timer task activated");
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        String stopText = LocalizationHelper.get(LegacyStreamActivity.this, R.string.stream_timeout);
                        Toast.makeText(AppContext.get(), stopText, Toast.LENGTH_LONG).show();
                        streamToggle.setChecked(false);
                        stopStreaming();
                    }
                });
            }
        };
        try
        {
            timer.schedule(streamStopTask, (streamTimeoutInMinutes * 60000));
        }
        catch (Exception e)
        {
            Log.d(TAG, "Unable to start timer - got exception:" + e.getMessage());
        }
        Toast.makeText(this, LocalizationHelper.get(this, R.string.streaming_toast_recorder_running), Toast.LENGTH_SHORT).show();
    }

    /**
     * In-process timing in milliseconds: start of the stream, last statistics request, and last
     * 3-second check. They are not reset between streams.
     */
    private long streamingStartTime = 0;
    private long streamingLastStatCall = 0;
    private long streamingLastTime = 0;



    /**
     * While a stream is active, shows a fixed hidden-URL text and locks the options; otherwise
     * shows the given text and unlocks them. Callers that need the options locked call
     * disableEnableOptions(false) after this.
     */
    private void setRtmpLink(String rtmp) {
        if (isStreamingActive())
        {
            disableEnableOptions(false);
            this.rtmpUrl.setText(R.string.rtmp_url_hidden_as_its_in_use);
            Log.d(TAG,"setRtmpLink() Setting RTMP Link to "+ getString(R.string.rtmp_url_hidden_as_its_in_use));
        }
        else
        {
            disableEnableOptions(true);
            Log.d(TAG,"Setting RTMP Link to " + rtmp);
            rtmpUrl.setText(rtmp);
        }
    }

    private void setStreamSharingMessage(String message){
        this.streamShareUrl.setText(message);
    }

    /**
     * Reads isStreaming, which both start paths set.
     */
    private boolean isStreamingActive() {
        return isStreaming;
    }

    /**
     * The copy button copies whatever the RTMP text shows, which is the hidden-URL text while
     * streaming. Below API 26 the share button copies the link and shows a snackbar; from 26 it
     * opens a share chooser with a prefix plus the URL. Saving the PIN locks its controls until
     * the callback answers; success and failure show a message that the handler hides 3 s later,
     * and offline only unlocks.
     */
    @Override
    public void onClick(View v) {
        if (v == streamToggle) {
            handleStreamToggle();
        } else  if (v == btnCopyRtmpUrl) {
            ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("url", this.rtmpUrl.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, LocalizationHelper.get(this, R.string.streaming_toast_rtmp_copied), Toast.LENGTH_SHORT).show();
        } else if (v == btnCopyShareLink){
            if(Build.VERSION.SDK_INT < 26){
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("url", this.streamShareUrl.getText());
                clipboard.setPrimaryClip(clip);
                Util.showSnackbarToast(this, shareUrlView, LocalizationHelper.get(this, R.string.streaming_toast_sharing_url_copied));
            }else {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = LocalizationHelper.get(this,R.string.app_streaming_sharing_share_body_prefix)+""+this.streamShareUrl.getText().toString();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,LocalizationHelper.get(this, R.string.stream_sharing_share_subject));
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                this.startActivity(Intent.createChooser(sendIntent, LocalizationHelper.get(this, R.string.app_streaming_sharing_share_via)));
            }
        } else if (v == btnResetPin){
            this.btnResetPin.setEnabled(false);
            this.streamPin.setEnabled(false);
            StreamAPI.updateStreamSharingPinCode(this.streamPin.getText().toString(), this.sharingInfo.getShare_id(), new APICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    btnResetPin.setEnabled(true);
                    streamPin.setEnabled(true);
                    pinSavedMessage.setVisibility(View.VISIBLE);
                    pinSavedMessage.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.app_streaming_sharing_pin_saved_successfully));
                    timerHandler.postDelayed(timerTaskToHideSavePinMessage, SAVE_PIN_MESSAGE_DELAY);
                }

                @Override
                public void onFailure(String errors) {
                    if(errors != null && errors.equals("401: Invalid user session.")){
                        handleLogoutForInvalidSession();
                    }
                    btnResetPin.setEnabled(true);
                    streamPin.setEnabled(true);
                    pinSavedMessage.setVisibility(View.VISIBLE);
                    pinSavedMessage.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.streaming_error_could_not_save_pin));
                    timerHandler.postDelayed(timerTaskToHideSavePinMessage, SAVE_PIN_MESSAGE_DELAY);
                }

                @Override
                public void onOffline() {
                    btnResetPin.setEnabled(true);
                    streamPin.setEnabled(true);
                }
            });
        }
    }

    /**
     * Opens the main activity with a "perform_logout" extra and closes this screen.
     */
    private void handleLogoutForInvalidSession() {
        Intent intent = new Intent(getApplicationContext(), MainComposeActivity.class);
        intent.putExtra("perform_logout", true);
        startActivity(intent);
        finish();
    }

    /**
     * A ToggleButton flips its checked state before the click listener runs, so isChecked() is the
     * state the user asked for. The button and options lock at once so a second tap cannot start
     * twice; startStreaming and stopStreaming unlock the button after 4 s. On Wi-Fi with the alert
     * enabled, a frequency under 5000 is shown as "2.4GHz", otherwise "5GHz". Dismissing the alert
     * starts streaming whichever choice was made.
     */
    private void handleStreamToggle() {
        if (streamToggle.isEnabled())
        {
            enableStreamingButton(false);
            disableEnableOptions(false);

            if (streamToggle.isChecked()){
                if (AppSettings.shouldShowStreamWifiAlert() && ConnectionUtils.isConnectedWifi(this)) {
                    Map<Integer, String> texts = new HashMap<>();
                    String wifiFrequencyBand = ConnectionUtils.getWifiFrequency(this) < 5000 ? "2.4GHz" : "5GHz";
                    texts.put(R.id.wifiFrequencyValue, wifiFrequencyBand);
                    texts.put(R.id.wifiChannelValue, ConnectionUtils.getWifiChannel(this) + "");
                    Map<Integer, Util.PopupEventCallback<Integer>> callbackMap = new HashMap<>();
                    callbackMap.put(R.id.remindMeLater, new Util.PopupEventCallback<Integer>() {
                        @Override
                        public boolean callback(Integer eventId) {
                            return true;
                        }
                    });
                    callbackMap.put(R.id.neverRemind, new Util.PopupEventCallback<Integer>() {
                        @Override
                        public boolean callback(Integer eventId) {
                            AppSettings.setShouldShowStreamWifiAlert(false);
                            return true;
                        }
                    });
                    Util.showCustomPopup(this, getWindow().getDecorView(), R.layout.streaming_wifi_alert, texts, callbackMap, false, new Util.PopupCallback() {
                        @Override
                        public void onDismiss() {
                            startStreaming();
                        }
                    });
                } else {
                    startStreaming();
                }
            }
            else
            {
                stopStreaming();
            }
        }
        else
        {
            Log.d(TAG, "Button is not enabled");
        }
    }

    /**
     * The label steps through one, two and three dots at 1, 2 and 3 s, then at 4 s shows the on
     * text and unlocks the button. These steps run whether or not consent is granted, and a
     * refusal in onActivityResult unchecks the toggle.
     */
    private void startStreaming() {
        isReturningFromChild = true;
        streamToggle.setText(LocalizationHelper.get(this, R.string.streaming_status_started));
        customButtonTextFromServer = false;
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                streamToggle.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.streaming_status_started_one_dot));
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                streamToggle.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.streaming_status_started_two_dots));
            }
        }, 2000);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                streamToggle.setText(LocalizationHelper.get(LegacyStreamActivity.this, R.string.streaming_status_started_three_dots));
            }
        }, 3000);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                streamToggle.setText(streamToggle.getTextOn());
                enableStreamingButton(true);
            }
        }, 4000);
    }

    /**
     * Timers are cancelled first so the timeout cannot fire mid-teardown. The flags clear before
     * setupStreamToFrame and setRtmpLink, so the switches unlock and the real URL shows. On API
     * 26+ the service is stopped; release() then frees any in-process objects. After 4 s the
     * default label returns, a file sync is posted to the main thread, and a manual stream-info
     * check runs with isReturningFromChild set so the next onResume does not refetch.
     */
    private void stopStreaming() {
        cancelTimers();
        Log.d(TAG, "Stopping stream...");
        isStreaming = false;
        prefs.getStreamingPrefs().setStreaming(false);
        setupStreamToFrame();
        View addStream = findViewById(R.id.addStream);
        addStream.setEnabled(true);
        stopStreamSignal();
        streamToggle.setText(LocalizationHelper.get(LegacyStreamActivity.this,R.string.common_please_wait));
        setRtmpLink(rtmpAddressFQDN);
        disableEnableOptions(true);
        customButtonTextFromServer = false;

        if (Build.VERSION.SDK_INT >= 26) {
            handleStreamServiceStop();
        }
        release();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                streamToggle.setText(BUTTON_DEFAULT);
                customButtonTextFromServer = false;
                enableStreamingButton(true);
            }
        }, 4000);




        final Context context = getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            FileSyncManager.getFileMonitorInstance(context.getApplicationContext()).syncNow(false, true, true);
        });
        isReturningFromChild = true;
        getStreamingInfo(true);
    }

    /**
     * Cancels both the Timer and its task, ignoring errors, so calling it with nothing scheduled
     * is harmless.
     */
    private void cancelTimers() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (streamStopTask != null) {
                streamStopTask.cancel();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the indicator and attaches the fade-in-out animation.
     */
    private void startStreamSignal() {
        streamSignal.setVisibility(View.VISIBLE);
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        streamSignal.setAnimation(startAnimation);
    }

    /**
     * Clears the animation before hiding, so the indicator does not keep animating while gone.
     */
    private void stopStreamSignal() {
        streamSignal.clearAnimation();
        streamSignal.setVisibility(View.GONE);
    }

    /**
     * Read live from the checkbox, which is locked during a stream, so later reads match the value
     * used at start.
     */
    private boolean isAudioEnabled() {
        return enableAudioCheckbox.isChecked();
    }

    private boolean isAutoBWEnabled() {
        return enableAutoBandwidthCheckbox.isChecked();
    }

    /**
     * Runs the same teardown as a stop, without touching prefs or the UI, then stops the Volley
     * queue and unbinds the service, ignoring errors.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Calling onDestroy in StreamActivity");
        cancelTimers();
        release();
        if (HTTPqueue != null) {
            HTTPqueue.stop();
        }
        try{
            if(serviceBound) unbindService(connection);
        }catch (Exception e){}
    }

    /**
     * The recorder quits on the calling thread. The sender and audio client are copied to locals
     * so the background thread, after a 1 s sleep, terminates and destroys these instances even if
     * a new start replaces the fields meanwhile. Failures in each are logged separately, so one
     * cannot skip the other.
     */
    private void release() {
        if (mScreenRecorder != null) {
            mScreenRecorder.quit();
            mScreenRecorder = null;
        }

        final RESRtmpSender oldSender = rtmpSender;
        final RESAudioClient oldAudioClient = audioClient;
        Thread t1 = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try{
                    if (oldSender != null) {
                        Log.d(TAG, "Calling oldSender terminate() in Activity");
                        oldSender.terminate();
                        Log.d(TAG, "Calling oldSender destroy() in Activity");
                        oldSender.destroy();
                    }
                }catch (Exception e){
                    Log.e(TAG, "Exception: \n" + Util.getDebugReport("StreamActivity/RESRtmpSender", e));
                }

                try{
                    if (oldAudioClient != null) {
                        oldAudioClient.stop();
                        oldAudioClient.destroy();
                    }
                }catch (Exception e){
                    Log.e(TAG, "Exception: \n" + Util.getDebugReport("StreamActivity/RESAudioClient", e));
                }
            }
        });
        t1.start();
    }

    /**
     * Below API 26 the stream lives in this activity, so back is refused with a toast while the
     * toggle is checked.
     */
    @Override
    public void onBackPressed () {
        if  (   Build.VERSION.SDK_INT < 26 && (streamToggle.isChecked()) )
        {
            Toast.makeText(this, LocalizationHelper.get(this, R.string.streaming_is_still_running), Toast.LENGTH_SHORT).show();
            Log.d(TAG,"Ignoring back button");
            return;
        }
        else
        {
            super.onBackPressed();
        }
    }



}
