/*
 * Fetches recent alerts. It builds the URL from the Alerts endpoint with a limit, returns early
 * through onOffline when there is no connection, and otherwise queues a Volley GET. Its body is
 * parsed to a JSONArray, re-read by Gson into Alert[] and handed to onSuccess. Errors log any
 * response body and report one fixed localized message. Each request sends auth headers plus a
 * language cookie.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Alert;
import com.brivevia.uav.app.helper.AppContext;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.helpers.NetworkUtil;
import com.brivevia.uav.core.common.states.OnlineState;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AlertsAPI {
    private static final String PARAM_LIMIT = "limit";
    private static String TAG = "AlertsAPI";


    /**
     * addParam always writes "&", so for limit 20 the result is the endpoint text followed
     * directly by "&limit=20"; no "?" is added here.
     */
    private static String buildAPICall(int limit) {
        String apiUrl = APIEndpoint.Alerts.toString();

        StringBuilder result = new StringBuilder(apiUrl);

        addParam(result, PARAM_LIMIT, limit);

        return result.toString();
    }

    private static void addParam(StringBuilder apiUrlBuilder, String paramName, Object paramValue) {
        apiUrlBuilder.append("&");
        apiUrlBuilder.append(paramName);
        apiUrlBuilder.append("=");
        apiUrlBuilder.append(paramValue);
    }

    public static void requestAlerts(int limit, final APICallback<Alert[]> callback) {
        String apiCall = buildAPICall(limit);
        sendAlertsRequest(callback, apiCall);
    }

    private static void sendAlertsRequest(final APICallback<Alert[]> callback, String apiCall) {
        Log.d(TAG, "Performing Alerts API call: " + apiCall);

        // The connectivity check comes before any request is built, so offline callers get
        // onOffline and nothing is queued.
        OnlineState state = NetworkUtil.getConnectivityStatus(AppContext.get());
        if (state == OnlineState.OFFLINE) {
            callback.onOffline();
            return;
        }

        RequestQueue queue = HttpCenter.getRequestQueue();

        AlertsRequest alertsRequest =
                new AlertsRequest(
                        apiCall,
                        response -> {
                            // The parsed JSONArray is turned back into text and read again by
                            // Gson; a TypeToken supplies the array type.
                            Type listType = new TypeToken<Alert[]>() {
                            }.getType();
                            Alert[] alerts = new Gson().fromJson(response.toString(), listType);
                            callback.onSuccess(alerts);
                        },
                        error -> {
                            // The body is logged only when the error carries one; the callback
                            // gets the same resource string whatever the cause.
                            if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                                String json = new String(error.networkResponse.data);
                                Log.d(TAG, json);
                            }

                            callback.onFailure(AppContext.get().getResources().getString(R.string.alerts_request_failed));
                        });

        queue.add(alertsRequest);
    }

    /**
     * GET request with a null body whose response must be a top-level JSON array.
     */
    private static class AlertsRequest extends JsonRequest<JSONArray> {
        public AlertsRequest(String targetUrl, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
            super(Request.Method.GET, targetUrl, (String) null, listener, errorListener);
        }

        @Override
        protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
            try {
                // Uses the charset from the Content-Type header, falling back to utf-8. A body
                // that is a JSON object rather than an array throws JSONException, which becomes a
                // ParseError and reaches the error listener.
                String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                return Response.success(new JSONArray(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Headers are built when Volley asks for them, so they use the user hash current at
            // send time.
            String userHash = AppSession.getUserHash();

            Map<String, String> headers = HttpCenter.getAuthHeaders(userHash);
            // The language cookie goes into the same map that getAuthHeaders returned.
            HttpCenter.addLanguageCookieHeader(headers);
            return headers;
        }
    }
}
