/*
 * Wraps the streaming endpoints in static calls. Each call builds a request, sends it through a
 * fresh HttpCenter and maps the listener's three outcomes onto the matching APICallback method.
 * The two stream-info calls build the same device and app query keys; they differ in whether a
 * location is required and in what the manual key holds. The sharing calls pass AppSession's user
 * hash as the last argument where the others pass null. Successful bodies are parsed with Gson
 * into the response type, except the stop call, which forwards the raw text, and no state is kept
 * between calls.
 */
package com.brivevia.uav.app.streaming;

import android.location.Location;
import android.os.Build;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.async.APICallback;
import com.brivevia.uav.app.async.APIEndpoint;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.beans.response.StreamInfo;
import com.brivevia.uav.app.beans.response.StreamSharingInfo;
import com.brivevia.uav.app.helper.AppInfoUtil;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamAPI {

    /**
     * Query keys shared by both stream-info builders; the remaining keys are written inline.
     */
    private static String PARAM_MY_LATITUDE = "m_latitude";
    private static String PARAM_MY_LONGITUDE = "m_longitude";
    private static String PARAM_MIC = "mic";
    private static String PARAM_AUTOBW = "autoBW";

    /**
     * Reports a manual stream start. savedDeviceLocation must be non-null, because its coordinates
     * are read without a check. Every key except the coordinates, manual and rooms can end up
     * missing, since each is written inside a try block.
     */
    public static void updateStartInfo(Location savedDeviceLocation,
                                       Boolean enableMic,
                                       Boolean enableAutoBw,
                                       String streamToRooms,
                                       final APICallback<StreamInfo> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_MY_LATITUDE, String.valueOf(savedDeviceLocation.getLatitude()));
        params.put(PARAM_MY_LONGITUDE, String.valueOf(savedDeviceLocation.getLongitude()));

        // Each URLEncoder call sits in its own try, so an exception drops only that key and the
        // rest of the map is still built. appName, flavorServer and flavorDistro are fixed
        // literals rather than runtime values.
        try { params.put("model", URLEncoder.encode(Build.MODEL, "utf-8")); } catch (Exception ignore) { }
        try { params.put("manu", URLEncoder.encode(Build.MANUFACTURER, "utf-8")); } catch (Exception ignore) { }
        try { params.put("appName", URLEncoder.encode("2.3.0.23", "utf-8")); } catch (Exception ignore) { }
        try { params.put("appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE), "utf-8")); } catch (Exception ignore) { }
        try { params.put("flavorServer", URLEncoder.encode("production", "utf-8")); } catch (Exception ignore) { }
        try { params.put("flavorDistro", URLEncoder.encode("apk", "utf-8")); } catch (Exception ignore) { }
        try { params.put("sdkVer", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8")); } catch (Exception ignore) { }
        try { params.put("sdkTarget", URLEncoder.encode(AppInfoUtil.getTargetSdk(), "utf-8")); } catch (Exception ignore) { }
        // Unboxing a null Boolean throws inside this try and stops the block early. A null
        // enableMic leaves out both mic and autoBW, while enableMic true with a null enableAutoBw
        // sends mic=true and no autoBW.
        try {
            if (enableMic) {
                params.put(PARAM_MIC, "true");
            } else {
                params.put(PARAM_MIC, "false");
            }
            if (enableAutoBw) {
                params.put(PARAM_AUTOBW, "true");
            } else {
                params.put(PARAM_AUTOBW, "false");
            }
        } catch (Exception ignore) { }

        // Always start here, whereas requestStreamInfo sends stop or nothing.
        params.put("manual", "start");
        // Passed through as given; HashMap also accepts a null value here.
        params.put("rooms", streamToRooms);

        HttpCenter request = new HttpCenter();
        request.sendGetRequest(APIEndpoint.StreamInfo, params, new IHttpRequestListener() {
            @Override
            public void onSuccess(String res) {
                // The TypeToken resolves to plain StreamInfo. An empty body makes Gson return
                // null, so callback.onSuccess can receive null.
                Type type = new TypeToken<StreamInfo>() {}.getType();
                StreamInfo data = new Gson().fromJson(res, type);
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                callback.onFailure(errMsg);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        }, false, null);
    }

    /**
     * Polls the same endpoint as updateStartInfo with the same device and app keys, but the
     * location is optional and no mic or autoBW keys are sent.
     */
    public static void requestStreamInfo(@Nullable Location savedDeviceLocation,
                                         boolean requestStop,
                                         String streamToRooms,
                                         final APICallback<StreamInfo> callback) {

        HashMap<String, String> params = new HashMap<>();
        // Without a location, both coordinate keys are left out rather than sent empty.
        if (savedDeviceLocation != null) {
            params.put(PARAM_MY_LATITUDE, String.valueOf(savedDeviceLocation.getLatitude()));
            params.put(PARAM_MY_LONGITUDE, String.valueOf(savedDeviceLocation.getLongitude()));
        }

        try { params.put("model", URLEncoder.encode(Build.MODEL, "utf-8")); } catch (Exception ignore) { }
        try { params.put("manu", URLEncoder.encode(Build.MANUFACTURER, "utf-8")); } catch (Exception ignore) { }
        try { params.put("appName", URLEncoder.encode("2.3.0.23", "utf-8")); } catch (Exception ignore) { }
        try { params.put("appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE), "utf-8")); } catch (Exception ignore) { }
        try { params.put("flavorServer", URLEncoder.encode("production", "utf-8")); } catch (Exception ignore) { }
        try { params.put("flavorDistro", URLEncoder.encode("apk", "utf-8")); } catch (Exception ignore) { }
        try { params.put("sdkVer", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8")); } catch (Exception ignore) { }
        try { params.put("sdkTarget", URLEncoder.encode(AppInfoUtil.getTargetSdk(), "utf-8")); } catch (Exception ignore) { }

        // With requestStop false no manual key is sent at all, unlike the fixed start in
        // updateStartInfo.
        if (requestStop) {
            params.put("manual", "stop");
        }
        params.put("rooms", streamToRooms);

        HttpCenter request = new HttpCenter();
        request.sendGetRequest(APIEndpoint.StreamInfo, params, new IHttpRequestListener() {
            @Override
            public void onSuccess(String res) {
                Type type = new TypeToken<StreamInfo>() {}.getType();
                StreamInfo data = new Gson().fromJson(res, type);
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                callback.onFailure(errMsg);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        }, false, null);
    }

    /**
     * Sends a POST with no body and hands the raw response text to callback.onSuccess without
     * parsing it.
     */
    public static void stopAllStreamPlayback(final APICallback<String> callback) {
        HttpCenter request = new HttpCenter();
        // The cast picks the JSONObject-body overload of sendPostRequest; a bare null could not
        // choose between it and the String overload used below.
        request.sendPostRequest(APIEndpoint.StreamStop, (JSONObject) null, new IHttpRequestListener() {
            @Override
            public void onSuccess(String res) {
                callback.onSuccess(res);
            }

            @Override
            public void onError(String errMsg) {
                callback.onFailure(errMsg);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        }, false, null);
    }

    /**
     * Fetches sharing details with no query parameters and parses the body straight into
     * StreamSharingInfo, passing AppSession.getUserHash() as the last argument.
     */
    public static void requestStreamSharingInfo(final APICallback<StreamSharingInfo> callback) {
        HttpCenter request = new HttpCenter();
        request.sendGetRequest(APIEndpoint.StreamShareInfo, null, new IHttpRequestListener() {
            @Override
            public void onSuccess(String res) {
                StreamSharingInfo data = new Gson().fromJson(res, StreamSharingInfo.class);
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errMsg) {
                callback.onFailure(errMsg);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }

        }, false, AppSession.getUserHash());
    }

    /**
     * Posts a new PIN together with the session id as a JSON string and reduces the reply to a
     * yes-or-no answer. A JSONException thrown while sending only prints its stack trace, so the
     * callback gets no call in that case.
     */
    public static void updateStreamSharingPinCode(String pinCodeValue,
                                                  String userSesId,
                                                  final APICallback<Boolean> callback) {

        StreamSharingInfo.PinResetInfo data = new StreamSharingInfo.PinResetInfo();
        data.setPinCode(pinCodeValue);
        data.setSid(userSesId);
        // The JSON key names come from how Gson serializes PinResetInfo's fields, not from this
        // method.
        String dataJson = new Gson().toJson(data);

        // This catch compiles only because the String-body sendPostRequest declares JSONException.
        try {
            HttpCenter request = new HttpCenter();
            request.sendPostRequest(APIEndpoint.StreamShareInfo, dataJson, new IHttpRequestListener() {
                @Override
                public void onSuccess(String res) {
                    SharingPinResponse data = new Gson().fromJson(res, SharingPinResponse.class);
                    // Only an explicit true counts as success. A false, null or missing result,
                    // or an empty body, hands the raw response to onFailure.
                    if (data != null && data.result != null && data.result) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailure(res);
                    }
                }

                @Override
                public void onError(String errMsg) {
                    callback.onFailure(errMsg);
                }

                @Override
                public void onOffline() {
                    callback.onOffline();
                }
            }, false, AppSession.getUserHash());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A boxed Boolean lets a missing result key stay null, so the check above can tell it apart
     * from an explicit false.
     */
    private static class SharingPinResponse {
        @SerializedName("result")
        public Boolean result;
    }
}
