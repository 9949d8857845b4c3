/*
 * Runs a screen-capture live stream to an RTMP server, along with the screen around it: tabs for
 * the start toggle, the RTMP URL, a share link with PIN, and a speed test. On each resume it asks
 * the server for stream info and sharing info. The replies set the toggle's label, whether it can
 * be pressed and which options are editable; offline and live-elsewhere replies retry once a
 * second. Accepted screen-capture consent is handed to StreamService from Android O, or encoded
 * and sent from here with a timeout timer below O. The toggle's label also acts as state: branches
 * compare it against the BUTTON_ strings before overwriting it.
 */
package com.brivevia.uav.app.streaming;

import com.brivevia.uav.feature.streaming.ScreenRecorder;
import android.Manifest;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.beans.response.StreamInfo;
import com.brivevia.uav.app.beans.response.StreamSharingInfo;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.core.common.helpers.ConnectionUtils;
import com.brivevia.uav.app.helper.FileSyncManager;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.storage.ProviderFactory;
import com.brivevia.uav.app.storage.ProviderKeys;
import com.brivevia.uav.core.common.extensions.AndroidVersionExtensions;
import com.brivevia.uav.core.common.storage.Prefs;
import com.brivevia.uav.core.common.components.SpeedTestComposeViewKt;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
 * Implements the click listener itself, so onClick tells the buttons apart by comparing the
 * clicked view with each button field.
 */
@AndroidEntryPoint
public class StreamActivity extends Hilt_StreamActivity implements View.OnClickListener {

    private static final String TAG = "StreamView";
    /**
     * Request code matched in onActivityResult to pick out the screen-capture consent result;
     * results with any other code go to the superclass.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 1;
    /**
     * Request code for the permission dialog; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_STREAM = 2;

    private View container;
    private ToggleButton streamToggle;
    private Button btnCopyRtmpUrl, btnCopyShareLink, btnResetPin;
    private TextView rtmpUrl, streamShareUrl, inTrialMessage, pinSavedMessage;
    private EditText streamPin;

    @Inject
    Prefs prefs;

    private Spinner videoResolutionSpinner, videoBitrateSpinner;

    private CheckBox enableAudioCheckbox, enableAutoBandwidthCheckbox, saveStreamCheckbox;

    /**
     * Written by verifyPermissions and onRequestPermissionsResult. It becomes true when every
     * listed permission is already granted, or when a returned result array holds no denial.
     */
    boolean authorized = false;
    /**
     * Permission set requested as a whole. The media-projection foreground-service permission is
     * added only from API 34 (UPSIDE_DOWN_CAKE), where the platform defines it.
     */
    private static String[] getPermissionsStream() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION
            };
        } else {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    //=========================================================================================
    //Local vars
    String BUTTON_DEFAULT = "Start Streaming";
    /**
     * BUTTON_DEFAULT and LOADING_TEXT start as these literals and are replaced from string
     * resources in initUI. The toggle's text is compared against them, so they must equal what the
     * toggle really shows.
     */
    String LOADING_TEXT = "Verifying License";
    /**
     * Status labels written onto the toggle when the stream-info check fails, finds the device
     * offline, or finds the stream live elsewhere. Later checks compare the current label to these
     * to decide whether they may overwrite it.
     */
    static String BUTTON_COULDNOTCONNECT = "Could not connect...";
    static String BUTTON_OFFLINE = "Device Offline";
    static String BUTTON_USEDBYANOTHER = "Used by another device";

    /**
     * Device clock minus server clock in seconds. Set from each successful stream-info reply and
     * passed to the service as an extra or into coreParameters.
     */
    public long timeGapFromServer = 0;
    /**
     * Host-name form of the ingest URL, which is the form shown to the user in the RTMP tab.
     */
    private String rtmpAddressFQDN;
    /**
     * IP form of the ingest URL from the server. The sender connects to this one, and its host
     * part is parsed out for coreParameters.ipAddr.
     */
    private String rtmpAddressIP;

    //vars for streaming stats tracking to be returned to server
    private int lastRequestedBitrate = 0;
    /**
     * Last suggested bitrate that was logged while auto-bandwidth is off, so the same suggestion
     * is logged once instead of on every stats check.
     */
    private int lastRequestPrinted = 0;
    /**
     * Wall-clock start of the in-activity stream; no stats are sent until 20 s after it.
     */
    private long streamingStartTime = 0;
    /**
     * Time of the last stats request. It starts at 0, so the first stats check after the 20 s
     * warm-up always finds more than 15 s elapsed.
     */
    private long streamingLastStatCall = 0;
    /**
     * Last time the collect callback evaluated stats, which limits that work to once per 3000 ms
     * however often packets arrive.
     */
    private long streamingLastTime = 0;


    private RESAudioClient audioClient;
    private RESRtmpSender rtmpSender;
    private RESCoreParameters coreParameters;
    private RESFlvDataCollecter dataCollecter;
    /**
     * Volley queue created for each in-activity stream to carry the stats GET requests; release
     * stops it.
     */
    private RequestQueue HTTPqueue;
    private MediaProjectionManager mMediaProjectionManager;

    private LinearLayout liveStreamView, rtmpUrlView, shareUrlView;
    private ProgressBar progressBar;

    private ImageView streamSignal;
    private TabLayout tabs;

    private static final String DEFAULT_PUBLISH_NAME = "mystream";
    private static final String DEFAULT_APP_NAME = "app";
    private static final String DEFAULT_RMTP_HOST = "r3.streaming.example";
    private static final int DEFAULT_RTMP_PORT = 1935;

    /**
     * Default spinner positions. A saved resolution from preferences can replace
     * DEFAULT_RESOLUTION_INDEX in initUI.
     */
    private static final int DEFAULT_BITRATE_INDEX = 3;
    private static final int DEFAULT_RESOLUTION_INDEX = 0;

    /**
     * Timer and task that end an in-activity stream after the configured maximum length.
     * cancelTimers cancels both on stop and on destroy.
     */
    private Timer timer;
    private TimerTask streamStopTask;
    /**
     * Handler and task created in initUI that hide the PIN-saved message SAVE_PIN_MESSAGE_DELAY ms
     * after a save attempt.
     */
    private Handler timerHandler;
    private Runnable timerTaskToHideSavePinMessage;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It guards unbindService,
     * which throws IllegalArgumentException for a connection that is not registered.
     */
    private boolean serviceBound = false;


    private static final int SAVE_PIN_MESSAGE_DELAY = 3000;

    /**
     * Counts stream-info requests since the last onResume; the offline and live-elsewhere retries
     * stop once it passes 20.
     */
    private int getStreamingInfoRunCount = 0;

    //=========================================================================================
    private boolean customButtonTextFromServer = false;
    /**
     * True while a stream is known to run from this screen, including one found running in
     * StreamService at setup. setRtmpLink reads it to decide between hiding and showing the URL.
     */
    private boolean isStreaming = false;
    /**
     * Outcome of the last stream-info check. When the sharing-info reply arrives, its callback
     * reads this to decide whether to reveal the share URL and PIN.
     */
    private boolean streamingIsAvailable = true;

    private StreamService streamService;

    /**
     * Last sharing info received; its share id is required when saving a new PIN.
     */
    private StreamSharingInfo sharingInfo;

    private ComposeView speedTestComposeView;

    /**
     * Connection used when binding to StreamService. Once it is connected, the service's timeout
     * callback is hooked up, so a timeout on the service side unchecks the toggle and runs the
     * normal stop path here.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            StreamService.StreamBinder binder = (StreamService.StreamBinder) service;
            streamService = binder.getService();
            serviceBound = true;
            streamService.setStreamTimeoutCallback(new StreamService.StreamTimeoutCallback() {
                @Override
                public void callback() {
                    // runOnUiThread makes stopStreaming and the toggle change run on the main
                    // thread, whatever thread the service calls back on.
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
            // Only the flag is cleared; streamService keeps its last reference.
            serviceBound = false;
        }
    };

    /**
     * Looks up and wires every view, restores saved options, fixes the shared encoder settings and
     * checks permissions. The stream-info request itself is left to onResume.
     */
    @Override
    protected void initUI() {

        //get button default text from app
        try {
            // Resource strings replace the literal defaults. If reading them fails, the literals
            // stay and the label comparisons keep using them.
            BUTTON_DEFAULT = getResources().getString(R.string.recordToggleOff);
            LOADING_TEXT = getResources().getString(R.string.loadingCheckingLicense);
        } catch (Exception e) {
            Log.e(TAG, "Error reading BUTTON_DEFAULT from strings.xml: " + e.getMessage());
        }

        // When no provider is available, the activity finishes and starts the app's launch intent
        // with the task cleared.
        if (AppSettings.isProviderAvailable()) {
            Log.d(TAG, "StreamActivity OnCreate Provider is available");
        } else {
            Log.d(TAG, "StreamActivity OnCreate Provider is NOT available, calling finish()");
            finish();
            Log.d(TAG, "StreamActivity OnCreate Provider is NOT available, calling intent");
            try {
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } catch (Exception e) {
                Log.d(TAG, "StreamActivity Exception trying to send intent:" + e.getMessage());
                return;
            }

        }

        container = findViewById(R.id.streaming_container);
        streamToggle =  findViewById(R.id.toggle);
        streamToggle.setOnClickListener(this);
        inTrialMessage = findViewById(R.id.trialMessage);

        rtmpUrl = findViewById(R.id.rtmp_url);

        mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        progressBar = findViewById(R.id.streamInfoLoading);

        // video clients
        coreParameters = new RESCoreParameters();
        // coreParameters is shared by the RTMP sender, audio client and recorder. Only logging
        // detail and the sender queue length (150) are fixed here; handleStreamStart fills in the
        // rest.
        coreParameters.printDetailMsg = false;

        coreParameters.senderQueueLength = 150;
        videoResolutionSpinner = findViewById(R.id.spinner_video_resolution);
        videoResolutionSpinner.setSelection(DEFAULT_RESOLUTION_INDEX);

        videoBitrateSpinner = findViewById(R.id.spinner_video_bitrate);
        videoBitrateSpinner.setSelection(DEFAULT_BITRATE_INDEX);

        //audio clients
        enableAudioCheckbox = findViewById(R.id.disableAudio);

        //bandwidth
        enableAutoBandwidthCheckbox = findViewById(R.id.enableAutoBandwidth);

        saveStreamCheckbox = findViewById(R.id.saveStream);
        streamSignal = findViewById(R.id.stream_signal);

        // The pulsing signal icon follows the session-wide streaming flag, so it reappears if the
        // screen is reopened while a stream runs.
        if (AppSession.isStreamingActive()) {
            startStreamSignal();
        } else {
            stopStreamSignal();
        }

        try {
            // Preferences hold these options as the strings "true" or "false". Any other value,
            // including the "" default for a missing key, leaves the layout's checked state as it
            // is.
            String audioEnabledPrefs = ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamMicEnabled", "");
            if (audioEnabledPrefs.equals("true")) {
                enableAudioCheckbox.setChecked(true);
            }
            if (audioEnabledPrefs.equals("false")) {
                enableAudioCheckbox.setChecked(false);
            }
            String autoBWEnabledPrefs = ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamAutoBWEnabled", "");
            if (autoBWEnabledPrefs.equals("true")) {
                enableAutoBandwidthCheckbox.setChecked(true);
            }
            if (autoBWEnabledPrefs.equals("false")) {
                enableAutoBandwidthCheckbox.setChecked(false);
            }

            // Resolution is stored as a spinner position. A non-numeric value throws, and the
            // catch below swallows it, so DEFAULT_RESOLUTION_INDEX stays selected.
            String streamResolutionPrefs = ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).read("StreamResolution", "");
            if (!streamResolutionPrefs.equals("")) {
                videoResolutionSpinner.setSelection(Integer.valueOf(streamResolutionPrefs));
            }
        } catch (Exception e) {
            //do nothing
        }

        btnCopyRtmpUrl = findViewById(R.id.btnCopyRtmpUrl);
        btnCopyRtmpUrl.setOnClickListener(this);

        streamShareUrl = findViewById(R.id.sharing_url);
        streamPin = findViewById(R.id.sharing_pin);
        pinSavedMessage = findViewById(R.id.pin_saved_message);
        // Editing the PIN hides a visible "saved" message, so the message never refers to a value
        // the user has since changed.
        streamPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pinSavedMessage.getVisibility() == View.VISIBLE) {
                    pinSavedMessage.setVisibility(View.GONE);
                }
            }
        });
        btnCopyShareLink = findViewById(R.id.btnCopySharingUrl);
        btnCopyShareLink.setOnClickListener(this);

        btnResetPin = findViewById(R.id.btnSaveSharingPin);
        btnResetPin.setOnClickListener(this);

        //GET OUR APP TOOLBAR
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_toolbar_back));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Show back button
        //Add event listener to back button
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android O the stream can run in the foreground service, so back leaves
                // without stopping it. Below O, leaving while the toggle is checked needs
                // confirmation and an explicit stop first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //dont stop stream when going back to parent activity
                    onBackPressed();
                }
                else if (streamToggle.isChecked()) {
                    new AlertDialog.Builder(StreamActivity.this)
                            .setTitle("Warning")
                            .setMessage("Going back will stop the streaming. Are you sure?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    stopStreaming();
                                    streamToggle.setChecked(false);
                                    // The toggle is unchecked before onBackPressed, so the
                                    // override does not block the exit with its still-running
                                    // toast.
                                    onBackPressed();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else {
                    onBackPressed();
                }
            }
        });

        liveStreamView = findViewById(R.id.streaming_live);
        rtmpUrlView = findViewById(R.id.streaming_rtmp_url);
        shareUrlView = findViewById(R.id.streaming_share_url);

        speedTestComposeView = findViewById(R.id.speed_test_compose_view);

        // The speed-test view is sized from the screen width and the screen height minus the
        // toolbar height, and it also receives the user hash and the saved device location.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int availableHeight = screenHeight - mToolbar.getHeight();
        Log.d("ViewDimensions", "Available Height: " + availableHeight);
        SpeedTestComposeViewKt.setupSpeedTestComposeView(speedTestComposeView, screenWidth, availableHeight, AppSession.getUserHash(), prefs.getSavedDeviceLocation());


        ScrollView shareScrollView = findViewById(R.id.streaming_share_scrollview);
        // Touching the share panel or its scroll view dismisses the keyboard opened for the PIN.
        // Returning false lets scrolling and clicks carry on normally.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(streamPin.getWindowToken(), 0);
                return false;
            }
        };
        if (shareScrollView != null) {
            shareScrollView.setOnTouchListener(touchListener);
        }
        shareUrlView.setOnTouchListener(touchListener);

        // showView maps tab positions 0 to 3 onto the live, RTMP URL, share and speed-test panels.
        tabs = findViewById(R.id.streaming_tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showView(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // On Android 7.1 and lower, the view of the fourth tab (speed test) is hidden so it cannot
        // be tapped.
        boolean isDeviceUsingOldChrome = AndroidVersionExtensions.isAndroid7_1OrLower();
        TabLayout.Tab tab = tabs.getTabAt(3);
        if (tab != null && isDeviceUsingOldChrome) {
            tab.view.setVisibility(View.GONE);
            Log.d(TAG, "WebView is using an outdated Chrome version");
        }

        // The permission prompt is raised during setup; its outcome only updates authorized.
        verifyPermissions();

        // The spinner stays visible until a stream-info success, failure or offline-with-reset
        // path hides it.
        progressBar.setVisibility(View.VISIBLE);

        //restore the toggle state if the stream service is already running
        if(Util.isRunning(StreamService.class, this)) {
            // If StreamService is already running, the screen reopens as streaming, with the
            // toggle checked and the options locked.
            isStreaming = true;
            streamToggle.setChecked(true);
            disableEnableOptions(false);
        } else {
            streamToggle.setChecked(false);
            disableEnableOptions(true);
        }

        // Created with no looper argument, so it posts to the looper of the thread running initUI.
        timerHandler = new Handler();

        timerTaskToHideSavePinMessage = () -> {
            Log.d(TAG, "Hiding pin save message");
            pinSavedMessage.setVisibility(View.GONE);
        };
    }

    private String extractWebKitVersion(String userAgent) {
        Pattern webKitPattern = Pattern.compile("AppleWebKit/([\\d.]+)");
        Matcher matcher = webKitPattern.matcher(userAgent);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Shows exactly one panel for the tab position and hides the keyboard first. For example,
     * position 2 shows only the share panel, and a position outside 0 to 3 hides all four.
     */
    private void showView(int pos) {
        hideKeyboard();
        liveStreamView.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        rtmpUrlView.setVisibility(1 == pos ? View.VISIBLE : View.GONE);
        shareUrlView.setVisibility(2 == pos ? View.VISIBLE : View.GONE);
        speedTestComposeView.setVisibility(3 == pos ? View.VISIBLE : View.GONE);
    }

    /**
     * Any exception from the lookup or the hide call is ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_stream;
    }

    //get streaming info from server and update streaming info based on the returning streaming values
    @Override
    protected void onResume() {
        Log.d(TAG, "StreamActivity OnResume");
        super.onResume();

        // Each resume starts a fresh retry budget before requesting stream info.
        getStreamingInfoRunCount = 0;
        getStreamingInfo();
    }

    /**
     * Requests stream info once updateLocationIfNeeded supplies a location, and requests sharing
     * info alongside it. The replies set the toggle, RTMP link, options and share panel. Offline
     * replies and the live-elsewhere case run this method again after 1 s while the counter is at
     * most 20, so one resume makes at most 21 calls: calls 1 to 20 each schedule another, and call
     * 21 does not.
     */
    private void getStreamingInfo() {
        getStreamingInfoRunCount++;
        try {
            //DISABLE THE STREAMING BUTTON WHILE CHECKING - only if we have default text
            if (streamToggle.getText().toString().equals(BUTTON_DEFAULT)) {
                // Only the default label becomes the loading label, so status or countdown texts
                // on the toggle are left alone. The button stays disabled until a reply re-enables
                // it.
                Log.d(TAG, "getStreamingInfo() DISABLING BUTTON, current text: " + streamToggle.getText());
                streamToggle.setText(LOADING_TEXT);
                enableStreamingButton(false);
            }
        } catch (Exception ex) {
            Log.d(TAG, "getStreamingInfo() exception during init: " + ex.getMessage());
        }

        updateLocationIfNeeded(prefs.getSavedDeviceLocation() , location ->
            StreamAPI.requestStreamInfo(location, false, "", new APICallback<StreamInfo>() {
                @Override
                public void onSuccess(StreamInfo object) {
                    Log.d(TAG, "getStreamingInfo() ON SUCCESS");
                    Log.d(TAG, "Received streaming info properly");

                    progressBar.setVisibility(View.GONE);

                    // A server error object carries its own title, message and button text. The
                    // toggle shows that text, and customButtonTextFromServer marks it as a label
                    // that a later check may replace.
                    if (object.data.error != null) {
                        String errTitle = "" + object.data.error.notAvailTitle;
                        String errMessage = "" + object.data.error.notAvailMessage;
                        String errButtonText = "" + object.data.error.notAvailButton;

                        Util.showStandardPopup(StreamActivity.this, container, errTitle, errMessage);
                        enableStreamingButton(false);
                        streamToggle.setText(errButtonText);
                        streamingIsAvailable = false;
                        // setRtmpLink unlocks the options when nothing is streaming, so
                        // disableEnableOptions(false) must come after it to leave them locked.
                        setRtmpLink("Not available");
                        setStreamSharingMessage("Not available");
                        disableEnableOptions(false);
                        customButtonTextFromServer = true;
                    } else {
                        //clear out string from loading button
                        if (streamToggle.getText().toString().equals(LOADING_TEXT)) {
                            // The loading label is cleared only if it is still showing.
                            streamToggle.setText(BUTTON_DEFAULT);
                        }
                        //FINALLY ENABLE THE BUTTON AS ITS SAFE TO START CLICKING IT
                        enableStreamingButton(true);
                        streamingIsAvailable = true;

                        // A null or empty trial message hides the view with INVISIBLE, which keeps
                        // its space, so the layout does not shift.
                        String inTrialMessage = object.data.inTrialMessage;
                        StreamActivity.this.inTrialMessage.setText(inTrialMessage != null ? inTrialMessage : "");
                        StreamActivity.this.inTrialMessage.setVisibility(inTrialMessage != null && !inTrialMessage.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                        Log.d(TAG, "Set trial message to " + StreamActivity.this.inTrialMessage.getText());

                        // A checked toggle means this device is the one streaming, and in that
                        // case the live-elsewhere branch must not lock it out.
                        boolean isCurrentlyStreaming = false;
                        try {
                            //CHECK IF WE ARE ALREADY RECORDING - so we dont prevent recording
                            isCurrentlyStreaming = streamToggle.isChecked();
                        } catch (Exception exChecking) {
                            Log.d(TAG, "getStreamingInfo cant read streamingButton value, assuming off");
                        }

                        //When the stream is already live elsewhere the streamingButton must be disabled
                        if ((object.data.isLiveRaw) && (!isCurrentlyStreaming)) {

                            //Disabling button only if it is necessary
                            try {
                                // The lockout overwrites only the default, status or
                                // server-supplied label; a label such as the start countdown is
                                // kept. A retry is scheduled in either case.
                                Log.d(TAG, "Streaming in use #330");
                                try {
                                    //read the button string value
                                    if (streamToggle.getText().toString().equals(BUTTON_DEFAULT)
                                            || streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT)
                                            || streamToggle.getText().toString().equals(BUTTON_OFFLINE)
                                            || customButtonTextFromServer) {
                                        //disable record button
                                        enableStreamingButton(false);
                                        //change text on record button
                                        streamToggle.setText(BUTTON_USEDBYANOTHER);
                                        setRtmpLink("Not available");
                                        disableEnableOptions(false);
                                        customButtonTextFromServer = false;
                                        progressBar.setVisibility(View.GONE);
                                    } else {
                                        Log.d(TAG, "isLiveRaw - Skipping disabling button because button string is not default or connection issue");
                                    }
                                } catch (Exception postPolyException) {
                                    Log.d(TAG, "isLiveRaw - Exception while trying to set values for StreamingPage:" + postPolyException.getMessage());
                                }

                                //retry a limited number of times
                                if (getStreamingInfoRunCount <= 20) {
                                    //wait a second and try again
                                    final Handler handler = new Handler();
                                    // Retries 1000 ms later; each retry increments the counter
                                    // again.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d(TAG, "isLiveRaw - About to retry onResume call to getStreamingInfo, count: " + getStreamingInfoRunCount);
                                            getStreamingInfo();
                                        }
                                    }, 1000);
                                }

                            } catch (Exception ex) {
                                Log.d(TAG, "Exception while isLiveRaw is true, EX: " + ex.getMessage());
                            }

                        } else {
                            // The stream is usable here, so a status or server label returns to
                            // the default text.
                            enableStreamingButton(true);
                            if ((streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT))
                                    || (streamToggle.getText().toString().equals(BUTTON_OFFLINE))
                                    || (streamToggle.getText().toString().equals(BUTTON_USEDBYANOTHER))
                                    || customButtonTextFromServer) {
                                //send record button back to normal
                                streamToggle.setText(BUTTON_DEFAULT);
                                customButtonTextFromServer = false;
                            }

                            //record the time gap from server
                            long timeNow = System.currentTimeMillis() / 1000;
                            try {
                                // The gap is device seconds minus server time. For example, a
                                // device at 5000 and a server reporting 4990 give 10.
                                timeGapFromServer = (timeNow - object.getServerTime());
                            } catch (Exception exCalculatingTimeGap) {
                                Log.d("HTTP", "Exception - unable to calculate timeGapFromServer");
                            }
                            Log.d("HTTP", "StreamingActivity timeNow: " + timeNow + "   timeFromServer: " + object.getServerTime() + " timeGapFromServer: " + timeGapFromServer);

                            // The IP URL is kept for connecting, and the host-name URL is shown to
                            // the user.
                            rtmpAddressIP = object.getStreamUrl();
                            rtmpAddressFQDN = object.getStreamUrlFQDN();
                            setRtmpLink(rtmpAddressFQDN);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    //something went wrong and we don't know if we can
                    Log.d(TAG, "Could not connect #319, message:" + message);
                    progressBar.setVisibility(View.GONE);
                    // The failure path clears customButtonTextFromServer, because its own label is
                    // one of the status strings that later checks already recognise.
                    enableStreamingButton(false);
                    streamToggle.setText(BUTTON_COULDNOTCONNECT);
                    streamingIsAvailable = false;
                    setRtmpLink("Not available");
                    setStreamSharingMessage("Not available");
                    disableEnableOptions(false);
                    customButtonTextFromServer = false;
                    Log.e(TAG, "" + message);
                    Util.showStandardPopup(StreamActivity.this, container, "Failed", message);
                }

                @Override
                public void onOffline() {
                    // Offline marks the screen unavailable only when the toggle shows the default,
                    // live-elsewhere, could-not-connect or server text. The retry below runs
                    // regardless.
                    Log.d(TAG, "Device offline #329");
                    try {
                        //only disable the button if its the default text so we don't mess it up
                        if ((streamToggle.getText().toString().equals(BUTTON_DEFAULT))
                                || (streamToggle.getText().toString().equals(BUTTON_USEDBYANOTHER))
                                || (streamToggle.getText().toString().equals(BUTTON_COULDNOTCONNECT))
                                || customButtonTextFromServer) {
                            //disable record button
                            enableStreamingButton(false);
                            streamToggle.setText(BUTTON_OFFLINE);
                            streamingIsAvailable = false;
                            setRtmpLink("Not available");
                            setStreamSharingMessage("Not available");
                            disableEnableOptions(false);
                            customButtonTextFromServer = false;
                            progressBar.setVisibility(View.GONE);
                        } else {
                            Log.d(TAG, "onOffline() Skipping disabling button because button string is not default");
                        }
                    } catch (Exception postPolyException) {
                        Log.d(TAG, "Exception while trying to set values for StreamingPage:" + postPolyException.getMessage());
                    }

                    //retry a limited number of times
                    if (getStreamingInfoRunCount <= 20) {
                        //wait a second and try again
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "About to retry onResume call to getStreamingInfo, count: " + getStreamingInfoRunCount);
                                getStreamingInfo();
                            }
                        }, 1000);
                    }
                }
            })
        );

        // Issued without waiting for the stream-info reply, so streamingIsAvailable holds whatever
        // the latest applied stream-info result set. When it is false, the URL and PIN are masked
        // and the sharing controls disabled.
        StreamAPI.requestStreamSharingInfo(new APICallback<StreamSharingInfo>() {
            @Override
            public void onSuccess(StreamSharingInfo info) {
                sharingInfo = info;
                setStreamSharingMessage(streamingIsAvailable ? info.getShareUrl() : "Not Available");
                streamPin.setText(streamingIsAvailable ? info.getPin() : "----");
                enableSharingComponents(streamingIsAvailable);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "Failed to get stream sharing info: " + message);
                setStreamSharingMessage("Not available");
                streamPin.setText("----");
                enableSharingComponents(false);
            }

            @Override
            public void onOffline() {
                Log.e(TAG, "Failed to get stream sharing info: Offline");
                setStreamSharingMessage("Not available");
                streamPin.setText("----");
                enableSharingComponents(false);
            }
        });
    }

    /**
     * Switches the share-link button, PIN save button, PIN field and URL text together.
     */
    private void enableSharingComponents(boolean enable) {
        btnCopyShareLink.setEnabled(enable);
        btnResetPin.setEnabled(enable);
        streamPin.setEnabled(enable);
        streamShareUrl.setEnabled(enable);
    }

    /**
     * Sets both clickable and enabled; handleStreamToggle tests isEnabled to ignore presses while
     * a start or stop is in progress.
     */
    public void enableStreamingButton(boolean val) {
        Log.d(TAG, "Button is being CHANGED #231 TO " + String.valueOf(val));
        streamToggle.setClickable(val);
        streamToggle.setEnabled(val);
    }

    /**
     * Locks or unlocks the resolution spinner and the audio and auto-bandwidth checkboxes. The
     * fields are looked up again on each call, and the save-stream checkbox's state is not changed
     * here.
     */
    private void disableEnableOptions(boolean val) {

        videoResolutionSpinner = findViewById(R.id.spinner_video_resolution);

        //audio clients
        enableAudioCheckbox = findViewById(R.id.disableAudio);

        //bandwidth
        enableAutoBandwidthCheckbox = findViewById(R.id.enableAutoBandwidth);

        saveStreamCheckbox = findViewById(R.id.saveStream);

        if (val) {
            //enable Stream resolution
            videoResolutionSpinner.setEnabled(true);
            videoResolutionSpinner.setClickable(true);

            //ENABLE STREAMING AUDIO
            enableAudioCheckbox.setEnabled(true);
            enableAudioCheckbox.setClickable(true);

            //ENABLE StreamingAutomaticBandwidthEnable
            enableAutoBandwidthCheckbox.setEnabled(true);
            enableAutoBandwidthCheckbox.setClickable(true);
        } else {
            //disable Stream resolution
            videoResolutionSpinner.setEnabled(false);
            videoResolutionSpinner.setClickable(false);

            //DISABLE STREAMING AUDIO
            enableAudioCheckbox.setEnabled(false);
            enableAudioCheckbox.setClickable(false);

            //DISABLE StreamingAutomaticBandwidthEnable
            enableAutoBandwidthCheckbox.setEnabled(false);
            enableAutoBandwidthCheckbox.setClickable(false);
        }
    }

    /**
     * Requests the whole set as soon as one permission is missing, so every outstanding permission
     * is asked for in one dialog.
     */
    public void verifyPermissions() {

        // Check for camera and storage permissions
        for (String permission : getPermissionsStream()) {
            if (ActivityCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, getPermissionsStream(), REQUEST_STREAM);
                authorized = false;
                return;
            }
        }
        authorized = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Verify that each required permission has been granted, otherwise return false.
        if (requestCode != REQUEST_STREAM)
            return;

        // The first denied entry leaves authorized false and stops the check.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                authorized = false;
                return;
            }
        }

        authorized = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Screen-capture consent result. On acceptance, the session is marked as streaming, the
        // options are saved, any stream playback is stopped, the start location is reported, and
        // the stream starts 1 s later. On refusal, the idle UI is restored.
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            if (resultCode == RESULT_OK) {
                isStreaming = true;
                AppSession.setStreamingActive(true);
                startStreamSignal();
                try {
                    // Options are saved only when a capture is accepted, so the next initUI
                    // restores the settings of the last real stream.
                    if (isAudioEnabled()) {
                        ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamMicEnabled", "true");
                    } else {
                        ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamMicEnabled", "false");
                    }
                    if (isAutoBWEnabled()) {
                        ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamAutoBWEnabled", "true");
                    } else {
                        ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamAutoBWEnabled", "false");
                    }
                    ProviderFactory.getProvider(this.getApplicationContext(), ProviderKeys.Provider.AIRDATA).save("StreamResolution", String.valueOf(videoResolutionSpinner.getSelectedItemPosition()));
                } catch (Exception e) {
                    //do nothing
                }

                //Turn off any stream that may already be playing
                StreamAPI.stopAllStreamPlayback(new APICallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        Log.d(TAG, "Stopped ALL streams.");
                    }

                    @Override
                    public void onFailure(String message) {
                        Log.e(TAG, "Stop ALL streams call failure: " + message);
                    }

                    @Override
                    public void onOffline() {
                        Log.d(TAG, "Stop ALL streams failed - Offline.");
                    }
                });

                //Report the stream start info with the user location to the server
                updateLocationIfNeeded(prefs.getSavedDeviceLocation(),
                    location -> {
                        // A missing location or -1.0 in either coordinate counts as no location,
                        // and then no start info is sent.
                        if (location == null || location.getLatitude() == -1.0 || location.getLongitude() == -1.0) {
                            Log.d(TAG, "AFTER START: NOT Updating server about streaming location (empty): " + location);
                        } else {
                            StreamAPI.updateStartInfo(location, isAudioEnabled(), isAutoBWEnabled(), "", new APICallback<StreamInfo>() {
                                @Override
                                public void onSuccess(StreamInfo object) {
                                }

                                @Override
                                public void onFailure(String message) {
                                }

                                @Override
                                public void onOffline() {
                                }
                            });
                        }
                    }
                );

                //update our UI and start
                final Handler mhandler = new Handler();
                // The start is delayed by 1000 ms. From Android O it goes through the foreground
                // service; below O it is encoded in this activity.
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Log.d(TAG, "SDK Version is " + Build.VERSION.SDK_INT + " Starting foreground service");
                            handleStreamServiceStart(resultCode, data);
                        } else {
                            Log.d(TAG, "SDK Version is " + Build.VERSION.SDK_INT + " Starting plain streaming");
                            handleStreamStart(resultCode, data);
                        }
                    }
                }, 1000);
            } else {
                // On refusal, isStreaming is cleared before setRtmpLink, so the real URL is shown
                // again and the options unlocked.
                isStreaming = false;
                streamSignal.setVisibility(View.GONE);
                streamToggle.setChecked(false);
                setRtmpLink(rtmpAddressFQDN);
                disableEnableOptions(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes a clone of the consent Intent and the display metrics through static setters, and
     * everything else as extras. Width and height come from the chosen resolution entry split on a
     * comma; an entry "720,1280" gives 720 and 1280. Binding afterwards lets the service's timeout
     * callback reach this activity.
     */
    private void handleStreamServiceStart(int resultCode, Intent data) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        StreamService.setMediaProjectionPermissionToken((Intent) data.clone());
        StreamService.setDisplayMetrics(displayMetrics);

        Intent mIntent = new Intent(this, StreamService.class);
        mIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        mIntent.putExtra("ResultCode", resultCode);
        mIntent.putExtra("AudioEnabled", isAudioEnabled());
        mIntent.putExtra("AutoBWEnabled", isAutoBWEnabled());
        mIntent.putExtra("RTMPAddress", rtmpAddressIP);
        mIntent.putExtra("TimeGapFromServer", timeGapFromServer);
        mIntent.putExtra("SaveStream", saveStreamCheckbox.isChecked());

        String[] intDimensions = getResources().getStringArray(R.array.options_resolution_values);
        String dimension = intDimensions[videoResolutionSpinner.getSelectedItemPosition()];
        String[] st = dimension.split(",");
        int screenWidth = Integer.parseInt(st[0]);
        int screenHeight = Integer.parseInt(st[1]);

        mIntent.putExtra("StreamWidth", screenWidth);
        mIntent.putExtra("StreamHeight", screenHeight);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "Starting foreground stream service");
            startForegroundService(mIntent);
        } else {
            Log.d(TAG, "Starting stream service");
            startService(mIntent);
        }

        bindService(mIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds first, then sends the stop action through a start call, which delivers it to the
     * running service's onStartCommand.
     */
    private void handleStreamServiceStop() {
        if (serviceBound) {
            try {
                unbindService(connection);
            } catch (IllegalArgumentException e) {
                Log.e("StreamActivity", "Service not registered: " + e.getMessage());
            }
        }
        Intent mIntent = new Intent(this, StreamService.class);
        mIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(mIntent);
        } else {
            startService(mIntent);
        }
    }

    /**
     * In-activity pipeline used below Android O. The media projection, screen recorder, optional
     * audio client and RTMP sender all share coreParameters and dataCollecter. If the projection
     * cannot be created, the method returns with nothing started.
     */
    private void handleStreamStart(int resultCode, final Intent data) {
        final MediaProjection mediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            Log.e("@@", "media projection is null");
            return;
        }

        // If the system ends the projection, the stream is stopped and the toggle unchecked, as
        // for a manual stop.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Log.d(TAG, "MediaProjection stopped");
                stopStreaming();
                streamToggle.setChecked(false);
            }
        }, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        String[] intDimensions = getResources().getStringArray(R.array.options_resolution_values);
        String dimension = intDimensions[videoResolutionSpinner.getSelectedItemPosition()];
        String[] st = dimension.split(",");
        int screenWidth = Integer.parseInt(st[0]);
        int screenHeight = Integer.parseInt(st[1]);

        //set Bitrate based on resolution
        int videoBitrate = 1024 * 3072;                         //1024 = 1mB


        // The default bitrate is 1024 × 3072 = 3,145,728. A side of 1920 raises it to 6,291,456,
        // and a side of 600 lowers it to 1,572,864; the 600 check runs second, so it wins if both
        // matched.
        if ((screenWidth == 1920) || (screenHeight == 1920)) {
            videoBitrate = 1024 * 6144;
        }

        // res 600
        if ((screenWidth == 600) || (screenHeight == 600)) {
            videoBitrate = 1024 * 1536;
        }

        Log.i(TAG, "Bitrate:" + videoBitrate);
        Log.i(TAG, "ScreenWidth:" + screenWidth);
        Log.i(TAG, "ScreenHeight:" + screenHeight);

        boolean streamToDisk = saveStreamCheckbox.isChecked();

        //make sure that by default we can start streaming if we cant extract the IP address from the rtmpAddressIP later
        String ipAddressToUse = "127.0.0.1";
        try {
            String[] urlParts = rtmpAddressIP.split("/");
            //rtmpAddressIP is expected as rtmp://<ip>/<app>/<stream key>
            if (NetworkUtil.isValidIP(urlParts[2])) {
                ipAddressToUse = urlParts[2];
            } else {
                Log.d(TAG, "ERR#654 Unable to extract IP address from rtmpAddress:" + rtmpAddressIP + " got:" + urlParts[2]);
            }
        } catch (Exception ex) {
            Log.d(TAG, "ERR#657 Unable to extract IP address from rtmpAddress:" + rtmpAddressIP + " Exception:" + ex.getMessage());
        }

        coreParameters.rtmpAddr = rtmpAddressIP;
        coreParameters.ipAddr = ipAddressToUse;
        coreParameters.timeGapFromServer = timeGapFromServer;
        coreParameters.videoWidth = screenWidth;
        coreParameters.videoHeight = screenHeight;
        coreParameters.mediacdoecAVCBitRate = videoBitrate;
        // Seeded with the start bitrate, so later auto-bandwidth suggestions are compared against
        // what the encoder is actually using.
        lastRequestedBitrate = videoBitrate;
        coreParameters.mediacodecAVCIFrameInterval = 5;
        coreParameters.mediacodecAVCFrameRate = 15;

        // Start time for the 20 s stats warm-up.
        streamingStartTime = System.currentTimeMillis();

        Log.d(TAG, "handleStreamStart() Setting mediacodecAVCFrameRate FPS to " + coreParameters.mediacodecAVCFrameRate + ", videoBitrate:" + videoBitrate);

        if (isAudioEnabled()) {
            audioClient = new RESAudioClient(coreParameters);
            audioClient.prepare(RESConfig.obtain());
        }

        // The sender is prepared before the collector can call feed on it.
        rtmpSender = new RESRtmpSender();
        rtmpSender.prepare(coreParameters);

        //Initiate our https request handler
        HTTPqueue = Volley.newRequestQueue(this);

        //handle incoming data callback from Encoding objects
        dataCollecter = new RESFlvDataCollecter() {
            @Override
            public void collect(RESFlvData flvData, int type) {

                // Each encoded packet goes to the sender, which returns a suggested bitrate and a
                // congestion level; any level above zero asks the recorder for a key frame. The
                // recorder field is copied to a local, so the null check and the calls use one
                // reference even if release clears the field meanwhile.
                int[] feed = rtmpSender.feed(flvData, type, lastRequestedBitrate);
                int newBitrate = feed[0];
                int congestionLevel = feed[1];
                final ScreenRecorder recorder = StreamActivity.this.mScreenRecorder;
                if (congestionLevel > 0 && recorder != null) {
                    recorder.requestKeyFrame();
                }
                //Show stats
                long timeNow = System.currentTimeMillis();
                //check if we need to show update
                if ((timeNow > streamingLastTime + 3000)) {
                    // Stats are checked at most once per 3000 ms. A request is considered once
                    // more than 20 s have passed since the start, and either more than 15 s have
                    // passed since the last request or the sender suggests a different non-zero
                    // bitrate.
                    streamingLastTime = timeNow;
                    //time stats
                    long streamingDuration = (timeNow - streamingStartTime) / 1000;
                    long timeSinceLastStatCall = (timeNow - streamingLastStatCall) / 1000;
                    if (((timeSinceLastStatCall > 15) || ((newBitrate != 0) && (newBitrate != lastRequestedBitrate)))
                            && (streamingDuration > 20)) {
                        // The query string comes from the sender's current stats, appended to the
                        // app home URL's s_stat path.
                        final String url = getString(R.string.app_home) + "s_stat" + rtmpSender.getStatParams();

                        // Request a string response
                        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.d(TAG, "VOLLEY: Response came back.");
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d(TAG, "VOLLEY: That didn't work!");
                            }
                        });

                        //newBitrate is the requested update from the rtmpSender.feed call above

                        //Add the call to the queue
                        if (isAutoBWEnabled() || (timeSinceLastStatCall > 15)) {
                            // A trigger that is only a bitrate change sends stats only with
                            // auto-bandwidth on; otherwise only the 15 s cadence sends them. For
                            // example, 10 s after the last call with a new suggestion and
                            // auto-bandwidth off, nothing is sent.
                            Log.d(TAG, "VOLLEY: BEFORE QUEUE ADD of " + url);
                            //2.5 second timeout with up to 3 retries for the stats call
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 3, 1));
                            //queue up the stats call so we know how poorly the stream is going on server side
                            HTTPqueue.add(stringRequest);

                            // The send time is recorded only when the request is actually queued.
                            streamingLastStatCall = timeNow;
                        }

                        //UPDATE BITRATE HERE
                        if (isAutoBWEnabled()) {
                            // With auto-bandwidth on, the suggestion becomes lastRequestedBitrate
                            // only if the recorder reports that setBitrate succeeded.
                            LogTools.d("rtmpSender.feed UPDATING: requested newbitrate of " + newBitrate + " but we use " + lastRequestedBitrate);
                            if (recorder != null && recorder.setBitrate(newBitrate)) {
                                lastRequestedBitrate = newBitrate;
                            }
                        } else {
                            if (lastRequestPrinted != newBitrate) {
                                LogTools.d("rtmpSender.feed AUTO BANDWIDTH DISABLED, not setting:  requested newbitrate of " + newBitrate + " but we use " + lastRequestedBitrate);
                                lastRequestPrinted = newBitrate;
                            }
                        }
                    }
                }
            }
        };

        // coreParameters is marked done before the recorder and sender are started with it.
        coreParameters.done = true;
        Log.d(TAG, "===INFO===coreParametersReady:");
        Log.d(TAG, coreParameters.toString());

        // The recorder starts first, then the sender connects to rtmpAddr, then the audio client
        // feeds the same collector.
        mScreenRecorder = new ScreenRecorder(coreParameters, 1, mediaProjection, dataCollecter);
        mScreenRecorder.start();
        rtmpSender.start(coreParameters.rtmpAddr);
        if (isAudioEnabled()) {
            audioClient.start(dataCollecter);
        }

        //set default timeout - we rely on the streamTimeoutInMinutes integer res value
        int streamMaxLength = getResources().getInteger(R.integer.streamTimeoutInMinutes);
        // The timeout is streamMaxLength minutes in milliseconds; for example, 90 gives 5,400,000.
        // The task runs on the Timer's own thread, so the toast and the stop are posted to the UI
        // thread.
        Log.d(TAG, "Starting timer task - Timeout set to " + streamMaxLength + " minutes");
        timer = new Timer();
        streamStopTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "Timer task activated");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String streamingStoppedMsgTxt = getResources().getString(R.string.streamTimeout);
                        Toast.makeText(AppContext.get(), streamingStoppedMsgTxt, Toast.LENGTH_LONG).show();

                        streamToggle.setChecked(false);
                        stopStreaming();
                    }
                });
            }
        };

        //schedule the streaming stop
        try {
            timer.schedule(streamStopTask, streamMaxLength * 60 * 1000);
        } catch (Exception ex) {
            Log.d(TAG, "Unable to start timer - got exception:" + ex.getMessage());
        }

        Toast.makeText(this, "Screen recorder is running...", Toast.LENGTH_SHORT).show();
    }

    /**
     * While streaming, the URL is replaced by the in-use text and the options are locked;
     * otherwise the given URL is shown and the options unlocked. Callers that need the options
     * locked must call disableEnableOptions(false) after this.
     */
    private void setRtmpLink(String url) {
        if (isStreamingActive()) {
            disableEnableOptions(false);
            rtmpUrl.setText(R.string.rtmpUrlHiddenAsItsInUse);
            Log.d(TAG, "setRtmpLink() Setting RTMP Link to " + getString(R.string.rtmpUrlHiddenAsItsInUse));
        } else {
            disableEnableOptions(true);
            Log.d(TAG, "Setting RTMP Link to " + url);
            rtmpUrl.setText(url);
        }
    }

    private void setStreamSharingMessage(String msg) {
        streamShareUrl.setText(msg);
    }

    private boolean isStreamingActive() {
        return isStreaming;
    }

    @Override
    public void onClick(View v) {
        // Each button is matched by identity against its field; any other view is ignored.
        if (v == streamToggle) {

            handleStreamToggle();

        } else if (v == btnCopyRtmpUrl) {

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("url", rtmpUrl.getText());
            clipboard.setPrimaryClip(clip);

            Toast.makeText(StreamActivity.this, "Copied RTMP URL to clipboard...", Toast.LENGTH_SHORT).show();

        } else if (v == btnCopyShareLink) {

            // Below Android O the share link is copied to the clipboard; from O the system share
            // sheet opens with a prefixed message.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("url", streamShareUrl.getText());
                clipboard.setPrimaryClip(clip);
                Util.showSnackbarToast(this, shareUrlView, "Copied Sharing URL to clipboard...");
            } else {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String msg = "Watch my live stream here:\n" + streamShareUrl.getText().toString();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.streamSharingShareSubject));
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(sendIntent, "Share stream via"));
            }

        } else if (v == btnResetPin) {

            // The PIN field and save button are locked while the request runs. Success and failure
            // both unlock them, show a message and schedule its hiding; offline only unlocks them.
            btnResetPin.setEnabled(false);
            streamPin.setEnabled(false);
            StreamAPI.updateStreamSharingPinCode(streamPin.getText().toString(), sharingInfo.getShare_id(), new APICallback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    btnResetPin.setEnabled(true);
                    streamPin.setEnabled(true);
                    pinSavedMessage.setVisibility(View.VISIBLE);
                    pinSavedMessage.setText(getString(R.string.streamSharingPinSavedSuccessfully));
                    // The message is hidden SAVE_PIN_MESSAGE_DELAY (3000) ms later through
                    // timerHandler.
                    timerHandler.postDelayed(timerTaskToHideSavePinMessage, SAVE_PIN_MESSAGE_DELAY);
                }

                @Override
                public void onFailure(String message) {
                    btnResetPin.setEnabled(true);
                    streamPin.setEnabled(true);
                    pinSavedMessage.setVisibility(View.VISIBLE);
                    pinSavedMessage.setText("Could not save pin.");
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
     * Runs after the ToggleButton has already flipped its checked state, so isChecked true means
     * the user just asked to start. The button and options are locked at once, and startStreaming
     * or stopStreaming unlocks the button 4 s later.
     */
    private void handleStreamToggle() {
        if(streamToggle.isEnabled()) {
            enableStreamingButton(false);       //Disable it immediately to prevent it being clicked while processing
            disableEnableOptions(false);        //Disable options widgets (spinners, checkboxes, etc)
            if (streamToggle.isChecked()) {//To turn On recording

                // With the WiFi alert enabled and WiFi connected, a popup first shows the band and
                // channel, and streaming starts when it is dismissed, whichever choice was made;
                // "never remind" also turns the alert off. Frequencies below 5000 are labelled
                // 2.4GHz, so 2437 gives 2.4GHz and 5180 gives 5GHz.
                if (AppSettings.shouldShowStreamWifiAlert() && ConnectionUtils.isConnectedWifi(this)) {
                    Map<Integer, String> values = new HashMap<>();
                    String freq = (ConnectionUtils.getWifiFrequency(this) < 5000) ? "2.4GHz" : "5GHz";
                    values.put(R.id.wifiFrequencyValue, freq);
                    values.put(R.id.wifiChannelValue, "" + ConnectionUtils.getWifiChannel(this));
                    Map<Integer, Util.PopupEventCallback<Integer>> callbacks = new HashMap<>();
                    callbacks.put(R.id.remindMeLater, new Util.PopupEventCallback<Integer>() {
                        @Override
                        public boolean callback(Integer data) {
                            return true;
                        }
                    });
                    callbacks.put(R.id.neverRemind, new Util.PopupEventCallback<Integer>() {
                        @Override
                        public boolean callback(Integer data) {
                            AppSettings.setShouldShowStreamWifiAlert(false);
                            return true;
                        }
                    });
                    Util.showCustomPopup(this, getWindow().getDecorView(), R.layout.streaming_wifi_alert, values, callbacks, false, new Util.PopupCallback() {
                        @Override
                        public void onDismiss() {
                            startStreaming();
                        }
                    });
                } else {
                    startStreaming();
                }
            } else {//To turn Off recording
                stopStreaming();
            }
        }
        else {
            Log.d(TAG, "Button is not enabled");
        }
    }

    /**
     * Launches the consent dialog, then adds a dot to the label at 1, 2 and 3 s. At 4 s the
     * toggle's own on/off text returns and the button is re-enabled, whatever the consent outcome.
     */
    private void startStreaming() {
        streamToggle.setText("Streaming started");
        customButtonTextFromServer = false;
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
        //do a countdown so they don't push it again while it starts
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamToggle.setText("Streaming started.");
            }
        }, 1000);
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamToggle.setText("Streaming started..");
            }
        }, 2000);
        final Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamToggle.setText("Streaming started...");
            }
        }, 3000);
        final Handler handler4 = new Handler();
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamToggle.setText(streamToggle.isChecked() ? streamToggle.getTextOn() : streamToggle.getTextOff());
                enableStreamingButton(true);          //Enable it after processing is over
            }
        }, 4000);
    }

    /**
     * Timers are cancelled first so the timeout cannot trigger a second stop, and isStreaming is
     * cleared before setRtmpLink so the real URL is shown. From Android O the service gets the
     * stop action, release tears down any in-activity pipeline, and the button returns to default
     * after 4 s.
     */
    private void stopStreaming() {
        cancelTimers();

        Log.d(TAG, "Stopping stream...");

        isStreaming = false;
        AppSession.setStreamingActive(false);
        stopStreamSignal();
        streamToggle.setText("Please wait...");//While the streaming is stopping
        setRtmpLink(rtmpAddressFQDN);
        disableEnableOptions(true);  //Re-enable options controls
        customButtonTextFromServer = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            handleStreamServiceStop();
        }

        release();

        //do a countdown so they don't push it again while it stops
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamToggle.setText(BUTTON_DEFAULT);       //Reset the button after some time
                customButtonTextFromServer = false;
                enableStreamingButton(true);           //Re-enable the button
            }
        }, 4000);

        // sync stream files
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // The sync is posted to the main looper rather than run inline during the stop.
                FileSyncManager.getFileMonitorInstance(getApplicationContext()).syncNow(false,true,true);
            }
        });
    }

    /**
     * Both null checks cover a screen that never started an in-activity stream; any exception from
     * cancelling is ignored.
     */
    private void cancelTimers() {
        try {
            if (timer != null) {
                timer.cancel();
            }

            if (streamStopTask != null) {
                streamStopTask.cancel();
            }
        }catch (Exception ex){
            //do nothing
        }
    }

    private void startStreamSignal() {
        streamSignal.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        streamSignal.setAnimation(animation);
    }

    private void stopStreamSignal() {
        streamSignal.clearAnimation();
        streamSignal.setVisibility(View.GONE);
    }

    private boolean isAudioEnabled() {
        return enableAudioCheckbox.isChecked();
    }
    private boolean isAutoBWEnabled() {
        return enableAutoBandwidthCheckbox.isChecked();
    }

    /**
     * Cancels timers, tears down any in-activity stream and unbinds the service. The service is
     * not sent the stop action, so a stream running there keeps going after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Calling onDestroy in StreamActivity");

        cancelTimers();
        release();

        //do not hold on to the service once the activity is gone
        try {
            if (serviceBound) {
                unbindService(connection);
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    /**
     * Recorder of the in-activity stream, null when none is running. The collect callback reads it
     * through a local copy.
     */
    private ScreenRecorder mScreenRecorder;

    /**
     * The recorder quits and the HTTP queue stops at once. The sender and audio client are
     * captured into locals and shut down on a new thread after a 1 s pause, so a later stream that
     * reassigns the fields is untouched. Each shutdown has its own try, so a failure in one does
     * not skip the other.
     */
    private void release() {
        if (mScreenRecorder != null) {
            mScreenRecorder.quit();
            mScreenRecorder = null;
        }

        if (HTTPqueue != null) {
            HTTPqueue.stop();
        }

        final RESRtmpSender oldSender = rtmpSender;
        final RESAudioClient oldAudioClient = audioClient;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    if (oldSender != null) {
                        Log.d(TAG, "Calling oldSender terminate() in Activity");
                        oldSender.terminate();
                        Log.d(TAG, "Calling oldSender destroy() in Activity");
                        oldSender.destroy();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: \n" + Util.getDebugReport("StreamActivity/RESRtmpSender", e));
                }
                try {
                    if (oldAudioClient != null) {
                        oldAudioClient.stop();
                        oldAudioClient.destroy();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: \n" + Util.getDebugReport("StreamActivity/RESAudioClient", e));
                }
            }
        }).start();
    }

    /**
     * Below Android O, back is ignored while the toggle is checked, because finishing would lead
     * to onDestroy releasing the in-activity stream. The toolbar's confirm dialog unchecks the
     * toggle first to get past this.
     */
    @Override
    public void onBackPressed() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O && streamToggle.isChecked()) {
            Toast.makeText(this, getString(R.string.streamingIsStillRunning), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "Ignoring back button");
        }
        else
            super.onBackPressed();
    }

}
