/*
 * Builds a version check GET request whose query string describes the device, the app build and
 * the user's settings, and passes the parsed VersionCheck result to the caller. buildAPICall
 * starts from the endpoint URL and appends parameters through Util.addParam in a fixed order. The
 * upload token and location come first when available, followed by timezone, device, app and build
 * fields, SDK levels, auto-sync settings and the store install flag. requestVersionCheck logs only
 * the endpoint, sends the URL through HttpCenter, and maps success, error and offline onto the
 * callback.
 */
package com.brivevia.uav.app.async;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.brivevia.uav.app.BuildConfig;
import com.brivevia.uav.app.helper.AppInfoUtil;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.extensions.LocationExtensions;
import com.brivevia.uav.core.common.helpers.TimeUtilsKt;
import com.brivevia.uav.core.common.models.VersionCheck;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URLEncoder;

public class VersionCheckAPI {
    private static final String PARAM_HDTOKEN = "HDToken";
    private static String TAG = "VersionCheckAPI";

    private static String buildAPICall(Context CTX, Location currentLocation) {
        String strUrl = APIEndpoint.VersionCheck.toString();
        StringBuilder sb = new StringBuilder(strUrl);

        // first stays true until a parameter has been added and is passed as addParam's leading
        // flag; last stays false and is passed for later parameters.
        boolean first = true;
        Boolean last = false;

        String userUploadToken = AppSession.getUserUploadToken();
        if (userUploadToken != null && !userUploadToken.isEmpty()) {
            // The token is upper-cased and is left out when null or empty.
            Util.addParam(true, sb, PARAM_HDTOKEN, userUploadToken.toUpperCase());
            first = false;
        }

        // Latitude and longitude are added together, and only for a valid location; after them
        // first is false.
        if (LocationExtensions.isValid(currentLocation)) {
            Util.addParam(first, sb, "m_latitude", currentLocation.getLatitude());
            first = false;
            Util.addParam(last, sb, "m_longitude", currentLocation.getLongitude());
        }

        try {
            // The offset in minutes is sent as a decimal string, so an offset of -300 becomes
            // timezone=-300. It is the only later parameter passed first, so it opens the query
            // when neither the token nor a location was added.
            int offsetMinutes = TimeUtilsKt.getTimeZoneOffsetInMinutes();
            
            Util.addParam(first, sb, "timezone", URLEncoder.encode(String.valueOf(offsetMinutes), "utf-8"));
        } catch (Exception e) {
        }

        try {
            // Each parameter has its own try with an empty catch, so a failure reading or encoding
            // one value drops only that parameter and the rest are still appended.
            Util.addParam(last, sb, "model", URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "manu", URLEncoder.encode(Build.MANUFACTURER, "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "appName", URLEncoder.encode("2.3.0.23", "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "appVer", URLEncoder.encode(String.valueOf(BuildConfig.APP_VERSION_CODE), "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "flavorServer", URLEncoder.encode("production", "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "flavorDistro", URLEncoder.encode("apk", "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "sdkVer", URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8"));
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "sdkTarget", URLEncoder.encode(AppInfoUtil.getTargetSdk(), "utf-8"));
        } catch (Exception e) {
        }

        try {
            // autoSyncEnabled and autoSyncDays are passed to addParam as raw values, without URL
            // encoding.
            Util.addParam(last, sb, "autoSyncEnabled", AppSettings.isAutoUploadEnabled());
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "autoSyncDays", AppSettings.getSyncTimePeriod());
        } catch (Exception e) {
        }

        try {
            Util.addParam(last, sb, "isStore", URLEncoder.encode(String.valueOf(AppInfoUtil.isInstalledViaStore()), "utf-8"));
        } catch (Exception e) {
        }

        return sb.toString();
    }

    public static void requestVersionCheck(Context CTX, Location currentLocation, final APICallback<VersionCheck> callback) {
        String apiCall = buildAPICall(CTX, currentLocation);
        // The full call carries the user's upload token, so only the endpoint is logged
        Log.d(TAG, "Performing VersionCheck API call: " + APIEndpoint.VersionCheck);

        new HttpCenter().sendGetRequest(apiCall, new IHttpRequestListener() {
            @Override
            public void onSuccess(String json) {
                Type token_type = new TypeToken<VersionCheck>() {
                }.getType();
                // The body is parsed into VersionCheck with a fresh Gson, and the result, which is
                // null for an empty body, goes straight to the callback.
                VersionCheck response = new Gson().fromJson(json, token_type);
                callback.onSuccess(response);
            }

            @Override
            public void onError(String result) {
                callback.onFailure(result);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }

        }, false, null);
    }
}
