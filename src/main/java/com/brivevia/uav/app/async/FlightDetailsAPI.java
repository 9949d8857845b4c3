package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.beans.response.FlightDetailsContent;
import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.app.storage.AppData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Class which handles the downloading of the FlightNavigation user
 * preference data.
 */
public class FlightDetailsAPI
{
    private static String TAG = "FlightDetailsAPI";

    /**
     * Builds the FlightDetails API call.
     *
     * @return The API call url
     */
    private static String buildAPICall() {

        // No query parameters are added; the URL is the endpoint as is.
        String url = APIEndpoint.FlightDetails.toString();
        StringBuilder apiUrlBuilder = new StringBuilder(url);

        return apiUrlBuilder.toString();
    }

    private static String PARAM_HASH = "hash";

    /**
     * This starts the process of loading the FlightDetails template
     * from local preferences, if this is not saved/successfully loads
     * from preferences make a call to Fetch it
     */
    public static void getFlightNavigationFromCacheOrAPI(
            final APICallback<FlightDetailsContent[]> flightNavAPICallback)
    {
        // The stored template is used first. A missing, empty or unparsable copy falls through to
        // the network.
        String fltNavTemplateString = AppData.loadForUser(AppData.AppDataKey.FlightDetailsTemplate);

        if(fltNavTemplateString != null && !fltNavTemplateString.isEmpty())
        {
            Gson gson = new Gson();
            FlightDetailsContent[] fltNavTemplate = null;
            try {
                fltNavTemplate = gson.fromJson(
                        fltNavTemplateString,
                        FlightDetailsContent[].class
                );
            } catch (JsonParseException e) {
                Log.e(TAG, "Stored flight details template could not be parsed.", e);
            }

            // If it parsed correctly, return it
            if(fltNavTemplate != null)
            {
                flightNavAPICallback.onSuccess(fltNavTemplate);
                return;
            }
        }

        // If that fails, call the API
        String apiCall = buildAPICall();

        downloadFlightNavigationFromAPI(flightNavAPICallback, apiCall);
    }

    /**
     * Downloads the flight details template and saves it on success.
     *
     * @param flightNavAPICallback The same type of callback as used for HTTPCenter, just made specific.
     * @param apiCall The url of the API call, built using buildAPICall()
     */
    private static void downloadFlightNavigationFromAPI(
            final APICallback<FlightDetailsContent[]> flightNavAPICallback,
            String apiCall)
    {
        Log.d(TAG, "Performing FlightDetails API call: " + apiCall);
        Map<String, String> headers = new HashMap<>();
        // The request carries the current session's auth headers and the language cookie.
        headers.putAll(HttpCenter.getAuthHeaders(AppSession.getUserHash()));
        HttpCenter.addLanguageCookieHeader(headers);

        IHttpRequestListener requestListener = new IHttpRequestListener() {
            @Override
            public void onSuccess(String strResponse) {

                Type listType = new TypeToken<FlightDetailsContent[]>(){}.getType();
                FlightDetailsContent[] flightDetailsContent = new Gson().fromJson(
                        strResponse,
                        listType
                );

                // Gson yields null for an empty body. Such a reply is reported as a failure and
                // nothing is stored.
                if ( flightDetailsContent == null )
                {
                    flightNavAPICallback.onFailure("Could not find flight details.");
                }
                else
                {
                    // The template is saved before the callback, so later loads use this copy.
                    updateFlightDetailsTemplateInPreferences(flightDetailsContent);

                    flightNavAPICallback.onSuccess(flightDetailsContent);
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "API Call failed... Message: " + errorMessage);

                flightNavAPICallback.onFailure(errorMessage);
            }

            @Override
            public void onOffline() {
                flightNavAPICallback.onOffline();
            }
        };

        HttpCenter http = new HttpCenter();
        http.makeSimpleRequest(apiCall, requestListener,null, headers);
    }

    /**
     * Make an API call to download the flight details template.
     */
    public static void downloadFlightDetailsTemplate(){
        String apiCall = buildAPICall();

        // Refreshes the stored template in the background. Being offline is ignored and the old
        // copy is kept.
        downloadFlightNavigationFromAPI(new APICallback<FlightDetailsContent[]>(){
            @Override
            public void onSuccess(FlightDetailsContent[] object) {
                Log.d(TAG, "Retrieved latest Flight Details template.");
                FlightDetailsAPI.updateFlightDetailsTemplateInPreferences(object);
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, "Failed to update flight details template. Error: " + message);
            }

            @Override
            public void onOffline() {

            }
        }, apiCall);
    }

    /**
     * Stored under the current user, the same key that getFlightNavigationFromCacheOrAPI reads.
     */
    private static void updateFlightDetailsTemplateInPreferences(FlightDetailsContent[] content){
        AppData.saveForUser(
                AppData.AppDataKey.FlightDetailsTemplate,
                new Gson().toJson(content));
    }
}
