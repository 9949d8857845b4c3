/*
 * Base for API calls: a subclass supplies the base URL through getApiBase and may set a path,
 * query parameters and a request body. performApiCall turns these into a URL and sends an
 * authenticated request through HttpCenter. It adapts the result listener onto an APICallback.
 * Path, parameters and body persist on the instance between calls.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.listener.IHttpRequestListener;
import com.brivevia.uav.app.settings.AppSession;

import java.util.HashMap;
import java.util.Map;

public abstract class BasicAPI {
    public static String TAG = "AirdataAPI";

    private String path = "";
    protected String requestBody = null;
    /**
     * Recomputed at the start of every getApiCallString, so its value only matters inside that
     * method.
     */
    private boolean firstParam = true;

    /**
     * A HashMap, so parameters appear in no fixed order and a repeated key replaces the earlier
     * value.
     */
    private Map<String, Object> params = new HashMap<String, Object>();
    private StringBuilder apiCallString = new StringBuilder();

    protected BasicAPI() {
    }

    protected abstract String getApiBase();

    /**
     * Values are later appended as text with no URL encoding; a null value becomes "null".
     */
    protected void addApiParam(String key, Object value) {
        params.put(key, value);
    }

    protected void addApiParams(Map<String, String> params) {
        for(String key : params.keySet()) {
            addApiParam(key, params.get(key));
        }
    }

    protected void setApiPath(String path) {
        this.path = path;
    }

    protected String getApiCallString() {
        String apiPath = getApiBase() + path;

        StringBuilder paramSb = new StringBuilder();
        // If base plus path already holds "?", every parameter uses "&": "flights?id=1" with limit
        // 5 gives "flights?id=1&limit=5", while "flights" gives "flights?limit=5".
        firstParam = !apiPath.contains("?");

        for (String key : params.keySet()) {
            paramSb.append(firstParam ? "?" : "&");
            firstParam = false;
            paramSb.append(key);
            paramSb.append("=");
            paramSb.append(params.get(key));
        }

        return apiPath + paramSb;
    }

    protected void performApiCall(final APICallback<String> callback) {
        performApiCall(callback, false);
    }

    protected void performApiCall(final APICallback<String> callback, boolean addAirDataParam) {

        // Built once and captured, so the success log names the exact URL that was sent.
        final String apiCall = getApiCallString();

        Log.d(TAG, "Performing API call: " + apiCall);

        // Maps the HTTP listener onto the callback; onError arrives as onFailure.
        IHttpRequestListener listener = new IHttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "Received result for api call "+ apiCall);
                callback.onSuccess(result);
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        };

        // requestBody is passed as it stands and stays null unless setRequestBody was called.
        String userHash = AppSession.getUserHash();
        HttpCenter.makeSimpleRequestWithAuth(apiCall, userHash, requestBody, listener);
    }

    /**
     * Sends a prebuilt URL, so the stored path and parameters are ignored here.
     */
    protected void performApiCall(final APICallback<String> callback, boolean addAirDataParam, String apiCall) {
        Log.d(TAG, "Performing API call: " + apiCall);

        IHttpRequestListener listener = new IHttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "Received result for api call "+ apiCall);
                callback.onSuccess(result);
            }

            @Override
            public void onError(String message) {
                callback.onFailure(message);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        };

        String userHash = AppSession.getUserHash();
        HttpCenter.makeSimpleRequestWithAuth(apiCall, userHash, requestBody, listener);
    }

    /**
     * The body is kept for every later call on this instance until it is replaced.
     */
    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }
}
