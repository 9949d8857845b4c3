/*
 * Runs a foreground service that captures the screen through a MediaProjection, encodes it,
 * optionally adds microphone audio and pushes FLV data to an RTMP address. Start intents carry the
 * stream settings as extras, and run returns early unless the projection permission Intent was
 * first stored through the static setter. Encoded packets from the screen recorder and the audio
 * client go through one collector into the RTMP sender, which answers with a requested bitrate and
 * a key-frame flag; the collector reports stats over HTTP with Volley and may apply the new
 * bitrate. A Timer posts to a main-thread Handler after a configured number of minutes, and
 * stopping quits the recorder and releases the sender and audio client on a background thread.
 */
package com.brivevia.uav.app.streaming;

import com.brivevia.uav.feature.streaming.ScreenRecorder;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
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
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.app.helper.Util;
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

/**
 * Used both as a started service, driven by the intent actions below, and as a bound service whose
 * binder hands out this instance. The isRunning flag keeps a second start from building a second
 * pipeline over the first.
 */
public class StreamService extends Service {
    private static final String TAG = "StreamService";


    /**
     * Static, so it is shared by every instance and set apart from the start intent; run does
     * nothing while it is null.
     */
    private static Intent mediaProjectionPermissionToken;
    private static DisplayMetrics displayMetrics;

    /**
     * Created on the first successful run, reused by later runs, and stopped in onDestroy.
     */
    private RequestQueue HTTPqueue;
    private RESCoreParameters coreParameters;
    private RESAudioClient audioClient;
    private RESRtmpSender rtmpSender;
    private RESFlvDataCollecter dataCollecter;

    /**
     * The last bitrate logged while auto bandwidth is off, so a repeated request for the same
     * value is logged only once.
     */
    private int lastRequestPrinted =0;
    /**
     * The bitrate currently in effect, passed to the sender on every packet; it starts as the
     * resolution-based value from run and changes only when the recorder accepts a new one.
     */
    private int lastRequestedBitrate = 0;
    /**
     * Times in milliseconds from System.currentTimeMillis. Because streamingLastStatCall starts at
     * 0, the seconds since the last stat are huge at first, so the first three-second check after
     * the 20-second mark always sends stats.
     */
    private long streamingStartTime = 0;
    private long streamingLastStatCall = 0;
    private long streamingLastTime = 0;
    private ScreenRecorder mScreenRecorder;
    /**
     * Set at the start of run and cleared by stopRecording or when no projection is obtained; it
     * also decides which text the notification shows.
     */
    private boolean isRunning = false;

    /**
     * Copied from the start intent's extras by ACTION_START_FOREGROUND_SERVICE and kept for later
     * ACTION_START runs, which read no extras.
     */
    private int resultCode;
    private String rtmpAddress;
    private long timeGapFromServer;
    private boolean audioIsEnabled;
    private boolean autoBWEnabled;
    private boolean saveStream;
    private int streamWidth;
    private int streamHeight;

    /**
     * Set by a bound client and invoked on the main thread when the stream timeout fires.
     */
    private StreamTimeoutCallback streamTimeoutCallback;

    private StreamBinder binder = new StreamBinder();
    private Timer timer;
    /**
     * Replaced by a fresh task on every run; the task only posts to the handler and does not stop
     * the stream itself.
     */
    private TimerTask streamStopTask;
    private Bitmap largeIconBitmap;

    /**
     * Intent actions handled in onStartCommand: the two foreground actions start with new settings
     * or tear the service down, ACTION_START reruns with the stored settings, and ACTION_CANCEL
     * stops recording but keeps the service alive.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_CANCEL = "ACTION_CANCEL";

    /**
     * Keys for the extras read by ACTION_START_FOREGROUND_SERVICE.
     */
    public static final String RESULT_CODE = "ResultCode";
    public static final String RTMP_ADDRESS = "RTMPAddress";
    public static final String SERVER_TIME_GAP = "TimeGapFromServer";
    public static final String AUDIO_ENABLED = "AudioEnabled";
    public static final String AUTO_BW_ENABLED = "AutoBWEnabled";
    public static final String SAVE_STREAM = "SaveStream";
    public static final String STREAM_WIDTH = "StreamWidth";
    public static final String STREAM_HEIGHT = "StreamHeight";

    /**
     * Must be called before the service is started, or run returns without streaming.
     */
    public static void setMediaProjectionPermissionToken(Intent token) {
        mediaProjectionPermissionToken = token;
    }

    public static void setDisplayMetrics(DisplayMetrics dm) {
        displayMetrics = dm;
    }

    /**
     * Sets the sender queue length to 150 and turns off detail messages once, before any run. The
     * TimerTask made here is never scheduled, but it keeps streamStopTask non-null, so
     * stopRecording can cancel it even when no run has happened.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        coreParameters = new RESCoreParameters();
        coreParameters.printDetailMsg = false;
        coreParameters.senderQueueLength = 150;
        largeIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shizuku_logo);
        timer = new Timer();
        streamStopTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        };
    }

    /**
     * A null intent, an unlisted action and ACTION_STOP_FOREGROUND_SERVICE all reach the super
     * call; the three start and cancel actions return START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if(intent != null) {
            action = intent.getAction();
            Log.d(TAG, "onStartCommand - action: " + action);

            switch (action) {
                case ACTION_STOP_FOREGROUND_SERVICE:
                    Log.d(TAG, "Stopping StreamService");
                    stopForegroundService();
                    break;
                case ACTION_START_FOREGROUND_SERVICE:
                    Log.d(TAG, "Starting action " + ACTION_START_FOREGROUND_SERVICE);
                    // Missing extras fall back to a result code of -1, a 720 by 1280 stream, audio
                    // off, saving off and auto bandwidth on.
                    this.resultCode = intent.getIntExtra(RESULT_CODE, -1);
                    this.rtmpAddress = intent.getStringExtra(RTMP_ADDRESS);
                    this.timeGapFromServer = intent.getLongExtra(SERVER_TIME_GAP, 0);
                    this.audioIsEnabled = intent.getBooleanExtra(AUDIO_ENABLED, false);
                    this.autoBWEnabled = intent.getBooleanExtra(AUTO_BW_ENABLED, true);
                    this.saveStream = intent.getBooleanExtra(SAVE_STREAM, false);
                    this.streamWidth = intent.getIntExtra(STREAM_WIDTH, 720);
                    this.streamHeight = intent.getIntExtra(STREAM_HEIGHT, 1280);
                    // The notification is posted before run, so the service is in the foreground
                    // before screen capture begins.
                    showNotification(true);
                    run();
                    return START_STICKY;
                case ACTION_START:
                    Log.d(TAG, "Starting action " + ACTION_START + " - isRunning = " + isRunning);
                    run();
                    // Run goes first here, so the notification shows whether it actually started,
                    // for instance stopped if no permission token was stored.
                    showNotification(isRunning);
                    return START_STICKY;
                case ACTION_CANCEL:
                    Log.d(TAG, "Starting action " + ACTION_CANCEL + " - isRunning = " + isRunning);
                    // Passing false leaves the service alive in the foreground; the notification
                    // then shows the stopped text.
                    stopRecording(false);
                    showNotification(isRunning);
                    return START_STICKY;
                default:
                    //DO NOTHING;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Each call recreates the channel with the same id and posts under the same notification id
     * 101, so the new notification replaces the last one rather than adding another. The channel
     * has low importance, no badge, no sound and no vibration.
     */
    private void showNotification(boolean isRunning) {
        final int notifyId = 101;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String CHANNEL_ID = "airdata_notification_channel_01";// The id of the channel.
        CharSequence name = "Skyline Notification";// The user-visible name of the channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        mChannel.setShowBadge(false);
        mChannel.setSound(null, null);
        mChannel.setVibrationPattern(null);
        notificationManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        int resourceId;
        String notificationTitle;
        if (isRunning) {
            resourceId = R.string.notificationTextStreamingStarted;
        } else {
            resourceId = R.string.notificationTextStreamingStopped;
        }

        notificationTitle = getString(resourceId);
        notification.setContentTitle(notificationTitle);
        notification.setWhen(System.currentTimeMillis());
        notification.setSmallIcon(R.drawable.shizuku_logo);

        notification.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        Uri notificationUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getApplicationContext().getPackageName() + "/" + R.raw.silence);
        notification.setSound(null);
        notification.setVibrate(null);
        notification.setPriority(NotificationCompat.PRIORITY_MAX);

        // Open the stream activity when the user taps the notification
        Intent resultIntent = new Intent(this, StreamActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_IMMUTABLE meets the rule, from Android 12 on, that every PendingIntent declares its
        // mutability.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.setContentIntent(resultPendingIntent);
        notification.setOngoing(true);
        Notification info = notification.build();

        // Make sure to use the correct startForeground depending on API version (Android 10 enforces extra information)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "Starting foreground service QQQ.");
            // FOREGROUND_SERVICE_TYPE_MANIFEST asks for the service types declared for this
            // service in the manifest.
            startForeground(notifyId, info, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            Log.d(TAG, "Starting foreground service not QQQ");
            startForeground(notifyId, info);
        }
    }

    /**
     * The whole Timer is cancelled here, not just the task, before the stream is stopped and the
     * service ends itself.
     */
    private void stopForegroundService() {
        Log.d(TAG, "Stop foreground service.");
        cancelTimers();
        terminate();
    }

    /**
     * Builds the full pipeline in order: projection, bitrate, encoder settings, optional audio,
     * RTMP sender, collector, then starts the recorder, the sender and the audio, and finally
     * schedules the timeout.
     */
    private void run() {
        Log.d(TAG, "Running...");

        if (mediaProjectionPermissionToken == null) {
            return;
        }
        if (isRunning) {
            return;
        } else {
            isRunning = true;
        }
        streamingStartTime = System.currentTimeMillis();

        final MediaProjectionManager mpManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        // The result code and the permission Intent must come from the same consent request; if
        // the system refuses them, the flag is reset so a later start can try again.
        MediaProjection mp = mpManager.getMediaProjection(resultCode, mediaProjectionPermissionToken);
        if (mp == null) {
            Log.e(TAG, "Could not acquire media projection");
            isRunning = false;
            return;
        }

        // Register a callback to stop recording when the user revokes the projection
        mp.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                Log.d(TAG, "MediaProjection stopped");
                // Passing true also ends the service once the stream resources are released.
                stopRecording(true);
            }
        }, null);

        int videoBitrate = 3 * 1024 * 1024;   // STANDARD
        float selectFpsSysWide = 15;

        // Bitrate is picked from the resolution: 3 × 1024 × 1024 = 3,145,728 by default, 6,291,456
        // when either side is 1920, and 1,572,864 when either side is 600. The 600 check comes
        // last, so it wins if both match; a 1080 by 1920 stream gets 6,291,456.
        if (this.streamHeight == 1920 || this.streamWidth == 1920) {
            videoBitrate = 6 * 1024 * 1024;   //HIGH  (1080p)
        }
        if (this.streamHeight == 600 || this.streamWidth == 600) {
            videoBitrate = (int) (1.5 * 1024 * 1024);   //LOW  ( 600p)
        }
        Log.d(TAG, "StreamService #223 FPS streamHeight:" + this.streamHeight + " videoBitrate:" + videoBitrate);

        // Extract IP/hostname from rtmp://127.0.0.1:1935/live/test
        String rtmpAddressIP = "127.0.0.1";
        try {
            String[] paths = this.rtmpAddress.split("/");
            if (NetworkUtil.isValidIP(paths[2])) {
                rtmpAddressIP = paths[2];
            } else {
                Log.d(TAG, "ERR#654 Unable to extract IP address from rtmpAddress:" + this.rtmpAddress + " got:" + paths[2]);
            }
        } catch (Exception e) {
            Log.d(TAG, "ERR#657 Unable to extract IP address from rtmpAddress:" + this.rtmpAddress + " Exception:" + e.getMessage());
        }

        // Init access details and initial settings
        coreParameters.rtmpAddr       = this.rtmpAddress;
        coreParameters.ipAddr         = rtmpAddressIP;
        coreParameters.timeGapFromServer = this.timeGapFromServer;
        coreParameters.videoWidth     = this.streamWidth;
        coreParameters.videoHeight    = this.streamHeight;
        coreParameters.mediacdoecAVCBitRate = videoBitrate;
        lastRequestedBitrate = videoBitrate;

        // Video frame rate
        coreParameters.mediacodecAVCIFrameInterval = 5;
        coreParameters.mediacodecAVCFrameRate = (int)selectFpsSysWide;
        Log.d(TAG, "StreamService.java #325 run Bitrate:" + videoBitrate + "  mediacodecAVCFrameRate:" + coreParameters.mediacodecAVCFrameRate + " FrameInterval:" + coreParameters.mediacodecAVCIFrameInterval);

        // Enable audio settings (if requested)
        if(audioIsEnabled) {
            audioClient = new RESAudioClient(coreParameters);
            audioClient.prepare(RESConfig.obtain());
        }
        // Initialize RTMP stuff
        rtmpSender = new RESRtmpSender();
        rtmpSender.prepare(coreParameters);
        // The queue outlives a single run, so a restart after a cancel reuses it.
        if (HTTPqueue == null) {
            HTTPqueue = Volley.newRequestQueue(this);
        }


        // Feeds encoded data to the RTMP sender and adapts the bitrate
        dataCollecter = new RESFlvDataCollecter() {
                @Override
                public void collect(RESFlvData flvData, int type) {
                    // The sender returns two values: index 0 is the bitrate it asks for, 0 meaning
                    // none, and index 1 is greater than 0 when it wants a key frame.
                    int []requestedData =  rtmpSender.feed(flvData, type, lastRequestedBitrate);
                    int newbitrate = requestedData[0];
                    int newkeyframe = requestedData[1];
                    // Read once into a local, so the null check and the calls below use the same
                    // recorder even if stopRecording clears the field meanwhile.
                    final ScreenRecorder recorder = mScreenRecorder;
                    if(newkeyframe > 0 && recorder != null) {
                        recorder.requestKeyFrame();
                    }
                    long time=System.currentTimeMillis();
                    // Only packets arriving more than three seconds after the last check do any of
                    // this, which limits the work done per packet.
                    if(time-streamingLastTime > 3000){ //update stream stats every 3 seconds
                        streamingLastTime = time;
                        long streamingSeconds = ((time - streamingStartTime) / 1000);
                        long streamingSecondsSinceLastStat = ((time - streamingLastStatCall) / 1000);

                        // Only act once the stream has run for more than 20 seconds, and only if
                        // more than 15 seconds have passed since the last stats call or a
                        // different non-zero bitrate was requested.
                        if( ( streamingSecondsSinceLastStat > 15 || (newbitrate != 0 && newbitrate != lastRequestedBitrate) )
                                && streamingSeconds > 20 ) {
                            String statString = getString(R.string.app_home) + "s_stat" + rtmpSender.getStatParams();
                            StringRequest getRequest = new StringRequest(Request.Method.GET, statString, new Response.Listener<String>() {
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
                            // Stats are sent on every entry when auto bandwidth is on, but only
                            // every 15 seconds when it is off. With it off, a bitrate change alone
                            // sends nothing and leaves streamingLastStatCall unchanged. The retry
                            // policy allows a 2,500 ms timeout, 3 retries and a backoff multiplier
                            // of 1.
                            if(autoBWEnabled == true || streamingSecondsSinceLastStat > 15) {  //Always send stats each 15 seconds.
                                Log.d(TAG, "VOLLEY: BEFORE QUEUE ADD of " + statString);
                                getRequest.setRetryPolicy(new DefaultRetryPolicy(
                                        2500,
                                        3,
                                        1f));
                                HTTPqueue.add(getRequest);
                                Log.d(TAG, "VOLLEY: AFTER QUEUE ADD");
                                streamingLastStatCall = time;

                            }

                            if(autoBWEnabled == true) {
                                LogTools.d("rtmpSender.feed UPDATING: requested newbitrate of " + newbitrate
                                        + " but we use " + lastRequestedBitrate);
                                if(recorder != null) {
                                    // lastRequestedBitrate changes only if the recorder accepts
                                    // the new rate, so a refused rate keeps the old one in effect
                                    // for the next feed.
                                    if(recorder.setBitrate(newbitrate) == true ) {
                                        lastRequestedBitrate = newbitrate;
                                    }
                                }
                            }else{
                                if(lastRequestPrinted != newbitrate) {
                                    LogTools.d("rtmpSender.feed AUTO BANDWIDTH DISABLED, not setting:  requested newbitrate of " + newbitrate
                                            + " but we use " + lastRequestedBitrate);
                                    lastRequestPrinted = newbitrate;
                                }
                            }
                        }
                    }
                }
            };


        // Marks the parameters as complete before the recorder and sender read them.
        coreParameters.done = true;
        Log.d(TAG, "===INFO===coreParametersReady:");
        Log.d(TAG, coreParameters.toString());

        // The recorder starts before the sender connects, and the audio client starts last, using
        // the same collector, so audio and video packets share one path into the sender.
        mScreenRecorder = new ScreenRecorder(coreParameters, 1, mp, dataCollecter);
        mScreenRecorder.start();

        rtmpSender.start(coreParameters.rtmpAddr);

        if(audioIsEnabled) {
            audioClient.start(dataCollecter);
        }

        // Schedules the stream timeout task in case streaming is not stopped manually.
        int streamingTimeoutInMinutes = getResources().getInteger(R.integer.streamTimeoutInMinutes);
        Log.d(TAG, "Starting timer task - Timeout set to " + streamingTimeoutInMinutes + " minutes");
        // A TimerTask can only be scheduled once, so use a fresh one for every run
        streamStopTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage().sendToTarget();
            }
        };
        timer.schedule(streamStopTask, streamingTimeoutInMinutes*60*1000);

        Toast streamingStartToast = Toast.makeText(this, getString(R.string.streamingStartToastText), Toast.LENGTH_SHORT);
        streamingStartToast.show();
    }

    /**
     * Clears isRunning at once so run can start again, while the slow release happens off the
     * calling thread.
     */
    private void stopRecording(boolean shouldStopSelf) {
        isRunning = false;
        if (mScreenRecorder != null) {
            mScreenRecorder.quit();
            mScreenRecorder = null;
        }

        // Cancel timer tasks
        Log.d(TAG, "Stopping timer task");
        // Not null-checked, because onCreate and every run leave a task in this field.
        streamStopTask.cancel();
        // Release the sender and audio client on a background thread
        final RESRtmpSender oldSender = rtmpSender;
        final RESAudioClient oldAudioClient = audioClient;
        final boolean closeService = shouldStopSelf;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The pause comes before the sender is terminated, and each release sits in
                    // its own try so a failure in the sender still lets the audio client be
                    // stopped.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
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
                // The service leaves the foreground and stops only after the release work is done,
                // and only when the caller asked for it.
                if(closeService) {
                    stopForeground(true);
                    stopSelf();
                }
            } // end run
        }).start();

    }

    /**
     * Stops the stream and then ends the service through stopRecording(true).
     */
    private void terminate() {
        if (streamStopTask != null) {
            streamStopTask.cancel();
        }

        stopRecording(true);
    }

    /**
     * Stops the HTTP queue only if some run created it.
     */
    @Override
    public void onDestroy() {
        cancelTimers();
        if (HTTPqueue != null) {
            HTTPqueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Any exception while cancelling is swallowed so teardown carries on.
     */
    private void cancelTimers() {
        try {
            if(timer != null) {
                timer.cancel();
            }
            if(streamStopTask != null) {
                streamStopTask.cancel();
            }
        }catch(Exception e){
            // Ignore failures while cancelling
        }
    }

    /**
     * Bound to the main looper, so the toast and the callback run on the UI thread even though the
     * Timer fires on its own thread. Any message counts as a timeout, since none carries a what
     * code.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String streamingTimeoutString = getResources().getString(R.string.streamTimeout);

            Toast timeoutToast=Toast.makeText(AppContext.get(), streamingTimeoutString,Toast.LENGTH_LONG);
            timeoutToast.show();

            if (streamTimeoutCallback != null) {
                streamTimeoutCallback.callback();
            }
        }
    };

    /**
     * Usually set by a client that bound to the service and got it through StreamBinder.
     */
    public void setStreamTimeoutCallback(StreamTimeoutCallback sto) {
        streamTimeoutCallback = sto;
    }

    public interface StreamTimeoutCallback {
        void callback();
    }

    /**
     * Returns the service instance itself, so a bound client in the same process can call its
     * public methods such as setStreamTimeoutCallback.
     */
    public class StreamBinder extends Binder {
        public StreamService getService() {
            return StreamService.this;
        }
    }
}
