/*
 * Fetches the user's most recent flights as FlightRecord[] directly through Volley rather than
 * through HttpCenter's request methods. requestRecentFlights appends a limit to the RecentFlights
 * URL, checks connectivity, and queues a RecentFlightsRequest on HttpCenter's shared queue. That
 * request decodes the body as a JSON array and adds auth and language cookie headers each time it
 * is sent. The success listener converts the array to FlightRecord[] with Gson, while any Volley
 * error is logged and reported as one localized failure string.
 */
package com.brivevia.uav.app.async;

import android.util.Log;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.FlightRecord;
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

/**
 * Handles processes related to the Flight Record List.
 */
public class FlightRecordAPI {

    private static String TAG = "FlightRecordAPI";

    /**
     * Builds the appropriate flight record list API call url, based on the parameters
     * given.
     *
     * @param limit The maximum number of flights and their details to fetch.
     * @return The API call url
     */
    private static String buildAPICall(int limit) {

        String url = APIEndpoint.RecentFlights.toString();
        StringBuilder apiUrlBuilder = new StringBuilder(url);

        // addParam always starts with "&", so limit 10 appends "&limit=10" directly after the
        // endpoint string.
        addParam(apiUrlBuilder, PARAM_LIMIT, limit);

        return apiUrlBuilder.toString();
    }

    /**
     * Values go in through StringBuilder.append with no URL encoding.
     */
    private static void addParam(StringBuilder apiUrlBuilder, String paramName, Object paramVal)
    {
        apiUrlBuilder.append("&");
        apiUrlBuilder.append(paramName);
        apiUrlBuilder.append("=");
        apiUrlBuilder.append(paramVal);
    }

    /**
     * The maximum number of flights to fetch.
     */
    private static final String PARAM_LIMIT = "limit";

    /**
     * The image height & width parameters of the flight path image.
     */
    private static final String PARAM_PATH_IMAGE_HEIGHT = "path_image_height";

    private static final String PARAM_PATH_IMAGE_WIDTH = "path_image_width";

    /**
     * Calls the REST API to populate {@link FlightRecord}s describing the most
     * recent flights, of up to length limit, and invokes the callback with the result.
     * @param mostRecentLimit The maximum number of flights to fetch
     * @param callback The callback, with {@link FlightRecord}[] length of up to limit
     */
    public static void requestRecentFlights(
            int mostRecentLimit,
            final APICallback<FlightRecord[]> callback
    )
    {
        String apiCall = buildAPICall(mostRecentLimit);

        sendRecentFlightsRequest(callback, apiCall);
    }

    private static void sendRecentFlightsRequest(final APICallback<FlightRecord[]> callback, String apiCall) {

        Log.d(TAG, "Performing Recent Flights API call: " + apiCall);

        // Connectivity is checked before queuing, so when offline onOffline runs at once on the
        // caller's thread and no request is made.
        if (NetworkUtil.getConnectivityStatus(AppContext.get()) == OnlineState.OFFLINE) {
            callback.onOffline();
        } else {
            // One Volley queue is shared by all calls.
            RequestQueue queue = HttpCenter.getRequestQueue();
            RecentFlightsRequest req = new RecentFlightsRequest(
                    apiCall,
                    new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response)
                    {
                        // The parsed JSONArray is turned back into text for Gson; an empty array
                        // gives a zero-length result that is still passed to onSuccess.
                        Type listType = new TypeToken<FlightRecord[]>(){}.getType();
                        FlightRecord[] flightRecord = new Gson().fromJson(
                                response.toString(),
                                listType
                        );
                        Log.d("FLTLST", "Received " + flightRecord.length + " recent flights.");

                        callback.onSuccess(flightRecord);
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        try
                        {
                            // Volley leaves networkResponse null when no HTTP response arrived,
                            // such as on a timeout, so only then is the body not logged.
                            if (error.networkResponse != null)
                            {
                                String data = new String(error.networkResponse.data);
                                Log.d("FLTLST", data);
                            }
                            else
                            {
                                Log.d("FLTLST", "Unable to get flight list - got null error");
                            }
                        }
                        catch(Exception ex)
                        {
                            Log.d("FLTLST", "Unable to get flight list - got exception");
                        }
                        // Whatever the cause, the caller receives the same localized message; the
                        // details only reach the log.
                        callback.onFailure(AppContext.get().getResources().getString(R.string.recent_flights_request_failed));
                    }
                });

            queue.add(req);
        }
    }

    /**
     * A null body makes this a plain GET; Volley runs parseNetworkResponse off the main thread and
     * delivers its result to the listeners.
     */
    private static class RecentFlightsRequest extends JsonRequest<JSONArray> {

        public RecentFlightsRequest(
                String url,
                Response.Listener<JSONArray> listener,
                Response.ErrorListener errorListener) {

            super(Request.Method.GET,
                    url,
                    null,
                    listener,
                    errorListener);
        }

        @Override
        protected Response<JSONArray> parseNetworkResponse(
                NetworkResponse response) {
            try {
                // Decodes with the charset from the response headers, falling back to
                // JsonRequest's PROTOCOL_CHARSET; a body that is not a JSON array becomes a
                // ParseError and reaches the error listener.
                String jsonString =new String(
                        response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                // parseCacheHeaders lets Volley's cache follow the response's cache headers.
                return Response.success(new JSONArray(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }

        /**
         * Volley asks for headers when sending, so they always use the user hash AppSession holds
         * at that moment; the language cookie is added to the same map.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError
        {
            // Get authentication headers
            String userHash = AppSession.getUserHash();
            Map<String, String> headers = HttpCenter.getAuthHeaders(userHash);
            HttpCenter.addLanguageCookieHeader(headers);

            return headers;
        }
    }
}
