/*
 * Streams screen capture to an RTMP address as a foreground service. A caller first hands over the
 * media projection permission Intent through a static setter, then sends
 * ACTION_START_FOREGROUND_SERVICE with the stream settings as extras. run fills RESCoreParameters
 * and starts a ScreenRecorder, an RTMP sender and an optional audio client, all feeding a shared
 * collector that forwards each FLV packet to the sender, applies the bitrate the sender asks for,
 * and now and then sends stats over HTTP. A one-shot timer posts to a main-thread handler when the
 * configured timeout ends. stopRecording then tears the pipeline down on a background thread.
 */
package com.brivevia.uav.app.streaming;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.helper.LogTools;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.feature.streaming.ScreenRecorder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Timer;
import java.util.TimerTask;

import me.lake.librestreaming.client.RESAudioClient;
import me.lake.librestreaming.model.RESConfig;
import me.lake.librestreaming.model.RESCoreParameters;
import me.lake.librestreaming.rtmp.RESFlvData;
import me.lake.librestreaming.rtmp.RESFlvDataCollecter;
import me.lake.librestreaming.rtmp.RESRtmpSender;

public class LegacyStreamService extends Service {

    private static final String TAG = "StreamService";

    /**
     * The first four constants are the actions onStartCommand handles. The keys from RESULT_CODE
     * on are read as extras only for ACTION_START_FOREGROUND_SERVICE, and ACTION_START reuses the
     * values stored from that earlier call.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_CANCEL = "ACTION_CANCEL";
    public static final String RESULT_CODE = "ResultCode";
    public static final String RTMP_ADDRESS = "RTMPAddress";
    public static final String SERVER_TIME_GAP = "TimeGapFromServer";
    public static final String AUDIO_ENABLED = "AudioEnabled";
    public static final String AUTO_BW_ENABLED = "AutoBWEnabled";
    public static final String SAVE_STREAM = "SaveStream";
    public static final String STREAM_WIDTH = "StreamWidth";
    public static final String STREAM_HEIGHT = "StreamHeight";

    /**
     * This is static so it can be set before the service exists. run returns without streaming
     * while it is null.
     */
    private static Intent mediaProjectionPermissionToken;
    private static DisplayMetrics displayMetrics;
    /**
     * Keeps run from starting a second pipeline. stopRecording clears it, and so does a failed
     * projection acquisition.
     */
    private boolean isRunning = false;

    private int resultCode;
    private String rtmpAddress;
    private long timeGapFromServer;
    private boolean audioIsEnabled;
    private boolean autoBWEnabled;
    private boolean saveStream;
    private int streamWidth;
    private int streamHeight;

    /**
     * Holds the last requested bitrate logged while auto bandwidth is off, so each distinct value
     * is logged once.
     */
    private int lastRequestPrinted = 0;
    /**
     * Holds the bitrate the recorder is taken to be using. It is passed to rtmpSender.feed and
     * compared with what the sender asks for.
     */
    private int lastRequestedBitrate = 0;
    /**
     * These are millisecond timestamps. streamingLastStatCall starts at 0, so the first stats
     * check sees a gap far above 15 seconds.
     */
    private long streamingStartTime = 0;
    private long streamingLastStatCall = 0;
    private long streamingLastTime = 0;

    private Bitmap largeIconBitmap;

    private RESCoreParameters coreParameters;
    private ScreenRecorder mScreenRecorder;
    private RESRtmpSender rtmpSender;
    private RESAudioClient audioClient;
    private RESFlvDataCollecter dataCollecter;
    private RequestQueue HTTPqueue;

    private TimerTask streamStopTask;
    private Timer timer;

    private final IBinder binder = new StreamBinder();

    /**
     * Lets bound clients reach the service, for example to register a StreamTimeoutCallback.
     */
    public class StreamBinder extends Binder {
        public LegacyStreamService getService() {
            return LegacyStreamService.this;
        }
    }

    public static void setMediaProjectionPermissionToken(Intent token) {
        mediaProjectionPermissionToken = token;
    }

    public static void setDisplayMetrics(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    public LegacyStreamService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created once per service instance and reused by every run, which overwrites its fields.
        coreParameters = new RESCoreParameters();
        coreParameters.printDetailMsg = false;
        coreParameters.senderQueueLength = 150;

        largeIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shizuku_logo);

        // The Timer thread is created only once. After cancelTimers cancels it, no later task can
        // be scheduled on it.
        timer = new Timer();
        // This placeholder task exists so that stopRecording can cancel streamStopTask even when
        // run never scheduled one, for example on ACTION_CANCEL before any start.
        streamStopTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.d(TAG, "onStartCommand - action: " + intent.getAction());

            switch (intent.getAction()) {
                case ACTION_START_FOREGROUND_SERVICE:
                    Log.d(TAG, "Starting action ACTION_START_FOREGROUND_SERVICE");

                    // The defaults are resultCode -1, audio off, auto bandwidth on, no saving, and
                    // 720x1280.
                    resultCode = intent.getIntExtra(RESULT_CODE, -1);
                    rtmpAddress = intent.getStringExtra(RTMP_ADDRESS);
                    timeGapFromServer = intent.getLongExtra(SERVER_TIME_GAP, 0);
                    audioIsEnabled = intent.getBooleanExtra(AUDIO_ENABLED, false);
                    autoBWEnabled = intent.getBooleanExtra(AUTO_BW_ENABLED, true);
                    saveStream = intent.getBooleanExtra(SAVE_STREAM, false);
                    streamWidth = intent.getIntExtra(STREAM_WIDTH, 720);
                    streamHeight = intent.getIntExtra(STREAM_HEIGHT, 1280);

                    // Puts the service in the foreground before run asks for the media projection.
                    showNotification(true);
                    run();
                    return START_STICKY;
                case ACTION_CANCEL:
                    Log.d(TAG, "Starting action ACTION_CANCEL - isRunning = " + isRunning);
                    // Stops streaming but keeps the service alive. isRunning is false by then, so
                    // the notification switches to the stopped text.
                    stopRecording(false);
                    showNotification(isRunning);
                    return START_STICKY;
                case ACTION_START:
                    Log.d(TAG, "Starting action ACTION_START - isRunning = " + isRunning);
                    // Starts again with the settings stored earlier. The notification shows
                    // whether run actually started.
                    run();
                    showNotification(isRunning);
                    return START_STICKY;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    Log.d(TAG, "Stopping StreamService");
                    // Shuts down through stopRecording(true), then falls through to the superclass
                    // return value.
                    stopForegroundService();
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void showNotification(boolean start) {
        // Creating a channel with an existing ID does not duplicate it. Every call uses
        // notification ID 101, so it replaces the same notification.
        final String CHANNEL_ID = "airdata_notification_channel_01";
        String CHANNEL_NAME = "Skylog Notification";

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setShowBadge(false);
        notificationChannel.setSound(null, null);
        notificationChannel.setVibrationPattern(null);
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        new NotificationCompat.BigTextStyle();
        notificationBuilder
                .setContentTitle(LocalizationHelper.get(this, start ? R.string.notification_text_streaming_started : R.string.notification_text_streaming_stopped))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.shizuku_logo)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.beep_stream_started);
        notificationBuilder
                .setSound(null)
                .setVibrate(null)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, LegacyStreamActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true);
        Notification notification = notificationBuilder.build();

        // On Android Q and later, FOREGROUND_SERVICE_TYPE_MANIFEST asks for every foreground
        // service type declared for this service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "Starting foreground service QQQ.");
            startForeground(101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
            return;
        }
        Log.d(TAG, "Starting foreground service not QQQ");
        startForeground(101, notification);
    }

    private void stopForegroundService() {
        Log.d(TAG, "Stop foreground service.");
        cancelTimers();
        terminate();
    }

    private void run() {
        Log.d(TAG, "Running...");

        // With no permission token, or with a stream already running, this returns silently and
        // leaves the current state unchanged.
        if (mediaProjectionPermissionToken == null)
            return;

        if (isRunning)
            return;

        // Set before the projection is requested, and reset below if that request fails.
        isRunning = true;
        streamingStartTime = System.currentTimeMillis();

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        MediaProjection mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, mediaProjectionPermissionToken);

        if (mediaProjection == null) {
            Log.e(TAG, "Could not acquire media projection");
            isRunning = false;
            return;
        }

        // If projection stops from outside this class, the whole service shuts down through
        // stopRecording(true). The null handler means the callback runs on the calling thread's
        // looper.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Log.d(TAG, "MediaProjection stopped");
                stopRecording(true);
            }
        }, null);

        // The default is 3,145,728 bit/s. Either side at 1920 gives 6,291,456, and either side at
        // 600 gives 1,572,864. The 600 check comes last, so a 600x1920 stream gets 1,572,864.
        int videoBitrate = 3072 * 1024;
        if( (streamHeight==1920) || (streamWidth==1920) )
            videoBitrate = 6*1024 * 1024;

        if ( (streamHeight==600) || (streamWidth==600) )
            videoBitrate = 1536 * 1024;

        Log.d(TAG, "StreamService #223 FPS streamHeight:" + streamHeight +" videoBitrate:"+videoBitrate);
        // fallback used when no IP address can be taken from rtmpAddress
        String ipAddress = "127.0.0.1";

        try {
            String[] rtmpParts = rtmpAddress.split("/");
            if(NetworkUtil.isValidIP(rtmpParts[2])) {
                ipAddress = rtmpParts[2];
            }else{
                Log.d(TAG,"ERR#654 Unable to extract IP address from rtmpAddress:"+rtmpAddress + " got:"+rtmpParts[2] );
            }
        }catch(Exception e){
            Log.d(TAG,"ERR#657 Unable to extract IP address from rtmpAddress:"+rtmpAddress + " Exception:"+ e.getMessage());
        }
        coreParameters.rtmpAddr = rtmpAddress;
        coreParameters.ipAddr = ipAddress;
        coreParameters.timeGapFromServer = timeGapFromServer;
        coreParameters.videoWidth = streamWidth;
        coreParameters.videoHeight = streamHeight;
        coreParameters.mediacdoecAVCBitRate = videoBitrate;
        // Keeps the collector's bitrate baseline equal to the recorder's starting bitrate.
        lastRequestedBitrate = videoBitrate;
        // Sets a key frame interval of 5 and 15 frames per second.
        coreParameters.mediacodecAVCIFrameInterval = 5;
        coreParameters.mediacodecAVCFrameRate = 15;
        Log.d(TAG, "StreamService.java #325 run Bitrate:" + videoBitrate +"  mediacodecAVCFrameRate:"+coreParameters.mediacodecAVCFrameRate+" FrameInterval:"+coreParameters.mediacodecAVCIFrameInterval);

        if (audioIsEnabled)
        {
            audioClient = new RESAudioClient(coreParameters);
            audioClient.prepare(RESConfig.obtain());
        }

        // A new sender is built on each run. stopRecording destroys the previous one through its
        // own captured reference.
        rtmpSender = new RESRtmpSender();
        rtmpSender.prepare(coreParameters);

        // The HTTP queue is built once and survives stop and restart until onDestroy stops it.
        if (HTTPqueue == null)
            HTTPqueue = Volley.newRequestQueue(this);

        // Receives each FLV packet from the screen recorder and, when audio is on, from the audio
        // client.
        dataCollecter = new RESFlvDataCollecter() {
            @Override
            public void collect(final RESFlvData flvData, final int type) {
                // As used here, element 0 is the bitrate the sender asks for (0 means none), and a
                // positive element 1 asks for a key frame.
                final int[] requestedBitrate = rtmpSender.feed(flvData, type, lastRequestedBitrate);
                // The local copy makes the null check and the later calls use the same recorder,
                // even if stopRecording clears the field meanwhile.
                final ScreenRecorder recorder = mScreenRecorder;
                if(requestedBitrate[1]>0){
                   if(recorder!=null) recorder.requestKeyFrame();
                }

                long nowTs = System.currentTimeMillis();
                // The stats and bitrate logic runs at most once every 3 seconds.
                if ( nowTs - streamingLastTime > 3000) {
                    streamingLastTime = nowTs;
                    long secondsFromStart = (nowTs-streamingStartTime) / 1000 ;
                    long secondsFromLastStat = (nowTs-streamingLastStatCall) / 1000 ;
                    // This triggers when more than 15 seconds have passed since the last stats
                    // call, or when the sender asks for a nonzero bitrate that differs from the
                    // current one.
                    if ((secondsFromLastStat >15) || ((requestedBitrate[0]!=0) && (requestedBitrate[0]!=lastRequestedBitrate))) {
                        if (secondsFromStart>20) {  // wait 20s before sending first stats
                            // The URL is the app_home string, then "s_stat", then the sender's
                            // parameter string.
                            String restUrl = getString(R.string.app_home) + "s_stat" + rtmpSender.getStatParams();
                            StringRequest stringRequest = new StringRequest(Request.Method.GET, restUrl,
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
                            // With auto bandwidth off, a bitrate change alone sends nothing, and
                            // stats go out only once the 15 seconds have passed.
                            if (autoBWEnabled || ( secondsFromLastStat > 15)) {
                                Log.d(TAG, "VOLLEY: BEFORE QUEUE ADD of " + restUrl);
                                // Each try times out after 2500 ms, with up to 3 retries.
                                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                        2500,
                                        3,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                HTTPqueue.add(stringRequest);
                                Log.d(TAG, "VOLLEY: AFTER QUEUE ADD");
                                // Updated only when a request was queued, so unsent checks keep
                                // the 15-second window open.
                                streamingLastStatCall = nowTs;
                            }
                            if (autoBWEnabled) {
                                LogTools.d("rtmpSender.feed UPDATING: requested newbitrate of " + requestedBitrate[0] + " but we use " + lastRequestedBitrate);
                                // lastRequestedBitrate changes only if the recorder accepts the
                                // new rate, so a refused rate is asked for again on the next
                                // check.
                                if( (recorder!=null) && recorder.setBitrate(requestedBitrate[0]) ){
                                    lastRequestedBitrate=requestedBitrate[0] ;
                                }
                            }else{

                                if(lastRequestPrinted!=requestedBitrate[0]) {
                                    LogTools.d("rtmpSender.feed AUTO BANDWIDTH DISABLED, not setting:  requested newbitrate of " + requestedBitrate[0] + " but we use " + lastRequestedBitrate);
                                    lastRequestPrinted = requestedBitrate[0];
                                }
                            }
                        }
                    }
                }

            }
        };

        // Marks the parameters as complete only after every field above has been filled in.
        coreParameters.done = true;
        Log.d(TAG, "===INFO===coreParametersReady:");
        Log.d(TAG, coreParameters.toString());

        // The recorder starts before the sender and the audio client. All three share
        // dataCollecter.
        mScreenRecorder = new ScreenRecorder(coreParameters, 1, mediaProjection, dataCollecter);
        mScreenRecorder.start();
        rtmpSender.start(coreParameters.rtmpAddr);

        if (audioIsEnabled)
            audioClient.start(dataCollecter);

        // The resource is in minutes, multiplied by 60000 to get milliseconds. For example, 30
        // minutes becomes 1,800,000 ms.
        int streamDuration = getResources().getInteger(R.integer.streamTimeoutInMinutes);
        Log.d(TAG, "Starting timer task - Timeout set to " + streamDuration + " minutes" );
        // a cancelled TimerTask cannot be scheduled again, so each run gets a fresh one
        streamStopTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        };
        timer.schedule(streamStopTask, streamDuration * 60000);

        Toast.makeText(this, LocalizationHelper.get(this, R.string.streaming_start_toast_text), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main looper, so the toast and the callback happen on the UI thread. The message
     * content is ignored. This does not stop streaming by itself: it only shows the toast and
     * calls the callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            String streamTimeoutMsg = LocalizationHelper.get(LegacyStreamService.this, R.string.stream_timeout);

            Toast.makeText(AppContext.get(), streamTimeoutMsg, Toast.LENGTH_LONG).show();
            if (streamTimeoutCallback != null) streamTimeoutCallback.callback();
        }
    };

    /**
     * The recorder quits first so no more packets reach the sender. The sender and audio client
     * are captured before the thread starts, so a run begun within the next second, which replaces
     * those fields, keeps its new objects.
     */
    private void stopRecording(final boolean quit) {
        isRunning = false;

        if (mScreenRecorder != null) {
            mScreenRecorder.quit();
            mScreenRecorder = null;
        }

        Log.d(TAG, "Stopping timer task");
        // Cancelling the task keeps the timeout toast from firing after streaming stops.
        streamStopTask.cancel();

        final RESRtmpSender oldSender = rtmpSender;
        final RESAudioClient oldAudioClient = audioClient;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second wait happens on this background thread, so the caller is not
                    // blocked.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Separate try blocks let the audio client be released even if the sender throws.
                try {
                    if (oldSender != null) {
                        Log.d(TAG, "Calling oldSender terminate() in Service");
                        oldSender.terminate();
                        Log.d(TAG, "Calling oldSender destroy() in Service");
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

                // Only a full shutdown removes the foreground notification and stops the service.
                // ACTION_CANCEL keeps it running.
                if (quit) {
                    stopForeground(true);
                    stopSelf();
                }
            }
        });
        thread.start();
    }

    /**
     * Cancels the pending timeout, then stops recording and quits the service.
     */
    private void terminate() {
        if (streamStopTask != null)
            streamStopTask.cancel();
        stopRecording(true);
    }


    @Override
    public void onDestroy() {
        // Ends the Timer thread and stops the Volley queue so neither outlives the service.
        cancelTimers();
        if (HTTPqueue != null)
            HTTPqueue.stop();
        super.onDestroy();
    }

    /**
     * Exceptions raised while cancelling are swallowed.
     */
    private void cancelTimers() {
        try {
            if (timer != null)
                timer.cancel();

            if (streamStopTask != null)
                streamStopTask.cancel();
        }
        catch (Exception e) { }
    }

    /**
     * Set by a bound client and invoked on the main thread when the stream times out. When it is
     * null, a timeout only shows the toast.
     */
    private StreamTimeoutCallback streamTimeoutCallback;
    public void setStreamTimeoutCallback(StreamTimeoutCallback timeoutCallback) {
        streamTimeoutCallback = timeoutCallback;
    }

    public interface StreamTimeoutCallback {
        void callback();
    }
}
