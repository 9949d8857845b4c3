/*
 * Asks the FlightAirspace endpoint for the airspace state at a coordinate and passes on the first
 * entry of the response. Latitude and longitude are added as API parameters, while a JSON body
 * built from FlightAirspaceRequest carries the query type, flight height and device width.
 * performApiCall then delivers the raw response, which is parsed into AirspaceStateEntry[].
 */
package com.brivevia.uav.app.async;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Handles the async task of calling the airspace API
 */
public class FlightMapAirspaceAPI extends BasicAPI
{
    private final String PARAM_LATITUDE = "lat";
    private final String PARAM_LONGITUDE = "long";

    /**
     * Each request uses a new instance, on which parameters and body are set before
     * performApiCall.
     */
    public static void requestAirspaceState(
            double latitude,
            double longitude,
            int deviceWidth,
            final APICallback<AirspaceStateEntry> responseCallback)
    {
        FlightMapAirspaceAPI helper = new FlightMapAirspaceAPI();
        helper.getAirspaceState(latitude, longitude, deviceWidth, responseCallback);
    }

    @Override
    protected String getApiBase() {
        return APIEndpoint.FlightAirspace.toString();
    }

    private void getAirspaceState(
            double latitude,
            double longitude,
            int deviceWidth,
            final APICallback<AirspaceStateEntry> responseCallback
    ) {
        // Coordinates use Java's default double text, e.g. 47.5 and -122.25 become "47.5" and
        // "-122.25".
        addApiParam(PARAM_LATITUDE, "" + latitude);
        addApiParam(PARAM_LONGITUDE, "" + longitude);

        FlightAirspaceRequest apiParams = new FlightAirspaceRequest();
        // The given width replaces the default of 400; flight height stays 25 and query type stays
        // "shape".
        apiParams.deviceWidth = deviceWidth;
        // requestBody is the inherited field the call sends; for width 1080 it becomes
        // {"query_type":"shape","flight_height":25,"device_width":1080}.
        requestBody = new Gson().toJson(apiParams);

        performApiCall(
                new APICallback<String>() {

                    @Override
                    public void onSuccess(String response) {
                        AirspaceStateEntry[] ans = JsonUtil.fromJson(response, AirspaceStateEntry[].class);
                        // Only the first entry is passed on; a response without one is reported
                        // as a failure.
                        if (ans == null || ans.length == 0) {
                            responseCallback.onFailure("Invalid airspace response");
                            return;
                        }
                        responseCallback.onSuccess(ans[0]);
                    }

                    @Override
                    public void onFailure(String message) {
                        responseCallback.onFailure(message);
                    }

                    @Override
                    public void onOffline() {
                        responseCallback.onOffline();
                    }
                }
        );
    }

    /**
     * Gson skips the synthetic reference to the outer instance, so only the three annotated fields
     * are written.
     */
    private class FlightAirspaceRequest{

        public FlightAirspaceRequest() {}

        @SerializedName("query_type")
        String type = "shape";

        @SerializedName("flight_height")
        int flightHeight = 25;

        @SerializedName("device_width")
        int deviceWidth = 400;
    }

    /**
     * Contains the JSON structure to hold the data returned by the airspace API.
     */
    public static class AirspaceStateEntry
    {
        @SerializedName("html")
        public String html;

        @SerializedName("summary")
        public String shortSummaryHtml;

        @SerializedName("full_content")
        public String fullStatusHtml;
    }
}
