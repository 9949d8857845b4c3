/*
 * Posts the user's measurement unit preference to the user settings endpoint. updateUserSettings
 * takes the endpoint URL, and sendUserSettingsUpdateRequest maps the current unit system to a
 * numeric code. It serializes that code with Gson and posts it through HttpCenter with the
 * session's user hash, relaying success, error and offline to the caller's callback.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.storage.UnitSystem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;

public class UserSettingsAPI {
    private static String TAG = "UserSettingsAPI";

    /**
     * Returns the endpoint string unchanged; no query parameters are appended.
     */
    private static String buildAPICall() {
        String strUrl = APIEndpoint.UserSettings.toString();
        StringBuilder sb = new StringBuilder(strUrl);
        return sb.toString();
    }


    public static void updateUserSettings(final APICallback<String> callback) {
        String apiCall = buildAPICall();
        sendUserSettingsUpdateRequest(callback, apiCall);
    }

    private static void sendUserSettingsUpdateRequest(final APICallback<String> callback, String apiCall) {
        Log.d(TAG, "Performing UserSettings API call: " + apiCall);


        UserSettings params = new UserSettings();
        // Only METRIC maps to 1; every other unit system value is sent as 2.
        if(AppSettings.getMeasurementUnitSystem() == UnitSystem.METRIC) {
            params.setUnitSettings(1);
        } else {
            params.setUnitSettings(2);
        }

        Gson gson = new Gson();
        String jsonInString = gson.toJson(params);

        try {
            new HttpCenter().sendPostRequest(apiCall, jsonInString, new IHttpRequestListener() {
                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }

                @Override
                public void onError(String result) {
                    callback.onFailure(result);
                }

                @Override
                public void onOffline() {
                    callback.onOffline();
                }


            }, false, AppSession.getUserHash());
        } catch (JSONException je) {
            callback.onFailure("Invalid JSON string: " + jsonInString);
        }
    }

    /**
     * Request body; metric serializes as {"unit_setting":1}.
     */
    public static class UserSettings {
        @SerializedName("unit_setting")
        private int unitSettings;

        public int getUnitSettings() {
            return unitSettings;
        }

        public void setUnitSettings(int unitSettings) {
            this.unitSettings = unitSettings;
        }
    }
}
