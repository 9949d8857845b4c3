/*
 * Builds and sends a flight authorization create request. requestLaanc makes a fresh instance for
 * each call. makeLaancReqeust turns the start time, duration, height, type, polygon and callback
 * string into a LaancRequest, serializes it with Gson, and sets it as the body under the path
 * "/create" before performApiCall runs. The reply JSON is parsed into LaancCreateResponse for the
 * caller's callback, while failure and offline signals pass straight through. The nested map
 * classes only shape the JSON that wraps the polygon coordinates.
 */
package com.brivevia.uav.app.async;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoUnit;

@Deprecated
public class FlightLaancCreateAPI extends BasicAPI {
    private static final String API_PATH_CREATE = "/create";

    @Deprecated
    public enum LaancType {
        /**
         * The constructor takes (name, code), so COMMERCIAL has name "Commercial" and code "Part
         * 107". The request below sends its own literals and does not call getCode().
         */
        COMMERCIAL( "Commercial", "Part 107"), RECREATIONAL("Recreational", "Sec. 44809");
        private String code;
        private String name;
        LaancType(String name, String code) {
            this.code = code;
            this.name = name;
        }

        public String getCode() { return code; }
        public String getName() { return  name; }
    }

    /**
     * Each request gets a new instance, so the body and path set on it are not shared. The polygon
     * needs at least one point and airbusCallBack must be non-null, or makeLaancReqeust throws
     * before anything is sent.
     */
    public static void requestLaanc(LocalDateTime startTime, int durationMinutes, int maxHeightFeet, LaancType laancType, List<Point> polygon, String airbusCallBack, APICallback<LaancCreateResponse> callback) {
        FlightLaancCreateAPI createAPI = new FlightLaancCreateAPI();
        createAPI.makeLaancReqeust(startTime, durationMinutes, maxHeightFeet, laancType, polygon, airbusCallBack, callback);
    }

    @Override
    protected String getApiBase() {
        return APIEndpoint.FlightLAANC.toString();
    }

    private void makeLaancReqeust(LocalDateTime startTime, int durationMinutes, int maxHeightFeet, LaancType laancType, List<Point> polygon, String airbusCallBack, APICallback<LaancCreateResponse> callback) {
        // The local start time is read as if it were UTC. The end epoch adds whole minutes to it,
        // so 30 minutes adds 1800 seconds.
        final long startSec       = startTime.toEpochSecond(ZoneOffset.UTC);
        final long endSec         = startSec + 60 * durationMinutes;
        final LocalDateTime  endTime        = startTime.plus(durationMinutes, ChronoUnit.MINUTES);

        final Gson gson = new Gson();
        LaancRequest laancRequest = new LaancRequest();
        laancRequest.startTimeEpoch         = startSec;
        laancRequest.endTimeEpoch           = endSec;
        // LocalTime.toString drops zero seconds, so this gives the date, a space, then HH:mm, or
        // HH:mm:ss when seconds are set.
        laancRequest.missionStartTime       = startTime.toLocalDate().toString() + " " + startTime.toLocalTime().toString();
        laancRequest.missisonEndTime        = endTime.toLocalDate().toString() + " " + endTime.toLocalTime().toString();
        laancRequest.maxOperationHeight     = "" + maxHeightFeet;
        // Only COMMERCIAL maps to "107"; RECREATIONAL, and a null type, give "44809".
        laancRequest.laancType              = laancType == LaancType.COMMERCIAL ? "107" : "44809";

        // These replace the LaancRequest defaults. The offset is taken at the current moment, in
        // minutes, so UTC+02:00 gives 120. The DST flags are checked at the start and end epochs
        // instead.
        laancRequest.timeZoneName           = Calendar.getInstance().getTimeZone().getDisplayName(false, TimeZone.SHORT);
        laancRequest.timeZoneOffset         = ZoneId.systemDefault().getRules().getOffset(Instant.now()).getTotalSeconds() / 60;
        laancRequest.isStartTimeInDST       = ZoneId.systemDefault().getRules().isDaylightSavings(Instant.ofEpochSecond(startSec)) ? 1 : 0;
        laancRequest.isEndTimeInDST         = ZoneId.systemDefault().getRules().isDaylightSavings(Instant.ofEpochSecond(endSec)) ?1 : 0;

        laancRequest.airbusCallBack         = airbusCallBack;
        // An empty string gives 0 and any other text gives 1; a null value throws on isEmpty().
        laancRequest.isAirbusEnabled        = airbusCallBack.isEmpty() ? 0 : 1;


        int index = 0;
        // Rows hold longitude then latitude, and the first point is repeated at the end to close
        // the ring. For example, three points give four rows, with row 3 equal to row 0. An empty
        // list throws on polygon.get(0).
        int polyArraySize = polygon.size()+1; // add one @ end to close shape
        double[][][] polygonArray = new double[1][polyArraySize][2];
        for (Point point : polygon) {
            polygonArray[0][index][0]     = point.longitude();
            polygonArray[0][index][1]     = point.latitude();
            index++;
        }
        polygonArray[0][polygon.size()][0] = polygon.get(0).longitude(); //close poly
        polygonArray[0][polygon.size()][1] = polygon.get(0).latitude();

        // A single MapDetails nests the ring as polygon, then Feature with empty properties, then
        // Polygon with coordinates.
        MapDetails[] mapDetails = new MapDetails[1];
        mapDetails[0] = new MapDetails();
        mapDetails[0].geometry.geometry.coords = polygonArray;
        laancRequest.mapDetails = mapDetails;

        setRequestBody(gson.toJson(laancRequest));
        setApiPath(API_PATH_CREATE);
        performApiCall(  new APICallback<String>()
        {
            @Override
            public void onSuccess(String json) {
                // An exception from parsing, or from the caller's own onSuccess, is reported as a
                // failure that includes the raw JSON.
                try{
                    LaancCreateResponse response = JsonUtil.fromJson(json, LaancCreateResponse.class);
                    callback.onSuccess(response);

                } catch(Exception e) {
                    callback.onFailure("Failed parsing json: " + json);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        });
    }

    //maps class
    private class MapDetails {
        @SerializedName("type")
        final String type = "polygon";

        @SerializedName("geometry")
        MapGeometry geometry = new MapGeometry();
    }

    private class MapGeometry {
        @SerializedName("id")
        final int id = 1;

        @SerializedName("type")
        final String type = "Feature";

        @SerializedName("properties")
        final Properties props = new Properties();

        @SerializedName("geometry")
        FeatureGeometry geometry = new FeatureGeometry();
    }

    /**
     * It has no fields, so Gson writes properties as {}.
     */
    private class Properties {

    }

    private class FeatureGeometry {
        @SerializedName("coordinates")
        double[][][] coords;

        @SerializedName("type")
        final String type = "Polygon";
    }

    /**
     * Gson writes each field under its SerializedName key. Fields with fixed initializers, such as
     * type, apiCallSource and title, go out unchanged because makeLaancReqeust never assigns them.
     */
    @Deprecated
    private class LaancRequest {
        @SerializedName("missionRealStartTimeEpoch")
        long            startTimeEpoch;

        @SerializedName("missionRealEndTimeEpoch")
        long            endTimeEpoch;

        @SerializedName("missionStartTime")
        String          missionStartTime;

        @SerializedName("missionEndTime")
        String          missisonEndTime;

        @SerializedName("maxOperationHeight")
        String          maxOperationHeight;

        @SerializedName("type")
        final String   type = "100";

        @SerializedName("laancType")
        String         laancType;

        @SerializedName("apiCallSource")
        final String apiCallSource = "mobile";

        @SerializedName("missionTimezoneName")
        String          timeZoneName        = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);

        @SerializedName("missionRealStartTimeisDST")
        int             isStartTimeInDST    = 0;

        @SerializedName("missionRealEndTimeisDST")
        int             isEndTimeInDST      = 0;

        @SerializedName("timezone")
        int             timeZoneOffset      = 0;

        @SerializedName("airbusCallBack")
        String          airbusCallBack         = "callback";

        @SerializedName("title")
        String          title               = "Test Title";

        @SerializedName("airbus_enabled")
        int             isAirbusEnabled     = 0;

        @SerializedName("mapDetails")
        MapDetails[]    mapDetails;

        private LaancRequest() {

        }
    }

    public class LaancCreateResponse {
        @SerializedName("result")
        int result;

        @SerializedName("airbus_link")
        String airbusLink;

        /**
         * Gives "" instead of null when the reply has no airbus_link.
         */
        public String getAirbusLink() {
            return airbusLink == null ? "" : airbusLink;
        }

        /**
         * Only result 1 counts as success; any other value, including an int left at 0, is a
         * failure.
         */
        public boolean isSuccessful() { return result == 1; }

    }
}
