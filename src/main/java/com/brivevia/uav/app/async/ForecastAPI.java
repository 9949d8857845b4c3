/*
 * Builds and sends one weather forecast request, looked up either by coordinates or by a free-text
 * address, and hands the parsed WeatherForecast to the caller. Each public requestForecast call
 * creates a fresh instance, fills its query parameters through buildAPICall, then calls
 * sendForecastRequest, so parameters never carry over between requests. sendForecastRequest hands
 * the inherited performApiCall a String callback, turns the response text into a WeatherForecast
 * with Gson and passes the outcome to the caller's callback. Failures and offline results reach
 * the caller through the same callback.
 */
package com.brivevia.uav.app.async;

import android.location.Location;
import android.util.Log;

import com.brivevia.uav.app.beans.response.WeatherForecast;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.core.common.helpers.TimeUtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Locale;

public class ForecastAPI extends BasicAPI {

    private static String TAG = "ForecastAPI";

    private static String PARAM_MOBILE = "nearbydetails";

    private static String PARAM_KEYWORD = "keyword";
    private static String PARAM_START = "start";
    private static String PARAM_DAYS = "days";
    private static String PARAM_ZONE_OFFSET = "offset";

    private static String PARAM_UUID = "uuid";

    private static String PARAM_LATITUDE = "latitude";
    private static String PARAM_LONGITUDE = "longitude";

    private static String PARAM_MY_LATITUDE = "m_latitude";
    private static String PARAM_MY_LONGITUDE = "m_longitude";
    private static final String PARAM_HDTOKEN = "HDToken";
    
    /**
     * Coordinate-based lookup: the target point goes out as latitude/longitude, and the device's
     * saved position goes out separately as m_latitude/m_longitude.
     */
    public static void requestForecast(Location savedDeviceLocation, Location location, int start, int days, String hdToken, final APICallback<WeatherForecast> callback) {
        final ForecastAPI api = new ForecastAPI();
        api.buildAPICall(savedDeviceLocation, location, start, days, hdToken);
        api.sendForecastRequest(callback);
    }

    public static void requestForecast(Location savedDeviceLocation, String forecastAddress, int start, int days, String hdToken, final APICallback<WeatherForecast> callback) {
        ForecastAPI api = new ForecastAPI();
        api.buildAPICall(savedDeviceLocation, forecastAddress, start, days, hdToken);
        api.sendForecastRequest(callback);
    }

    /**
     * Either argument may be null and each only drops its own parameters: a null
     * savedDeviceLocation drops every standard parameter, including start, days, offset and uuid,
     * not just the device position.
     */
    private void buildAPICall(Location savedDeviceLocation, Location location, int start, int days, String hdToken) {
        if (location != null) {
            addLocationParameter(location.getLatitude(), location.getLongitude());
        }

        if (savedDeviceLocation != null) {
            addStandardParameters(savedDeviceLocation, start, days, hdToken);
        }
    }

    /**
     * addStandardParameters runs unconditionally here and reads savedDeviceLocation's coordinates,
     * so callers of the address variant need to pass a non-null device location.
     */
    private void buildAPICall(Location savedDeviceLocation, String forecastAddress, int start, int days, String hdToken) {
        addKeywordParameter(forecastAddress);
        addStandardParameters(savedDeviceLocation, start, days, hdToken);
    }

    /**
     * The address is URL-encoded as UTF-8, so "Main St" is sent as "Main+St"; if the encoding is
     * refused, the raw text is sent instead.
     */
    private void addKeywordParameter(String address) {

        try {
            address = URLEncoder.encode(address, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        addApiParam(PARAM_KEYWORD, address);
    }

    private void addStandardParameters(Location savedDeviceLocation, int start, int days, String hdToken) {
        addApiParam(PARAM_START, start);
        addApiParam(PARAM_DAYS, days);
        addApiParam(PARAM_MOBILE, "mobile");
        addZoneOffsetParameter();
        addMyLocationParameter(savedDeviceLocation);
        addUUIDParameter();
        // The token is only sent when it has text, and it is upper-cased first, so "ab12" goes out
        // as "AB12".
        if (hdToken != null && !hdToken.isEmpty()) {
            addApiParam(PARAM_HDTOKEN, hdToken.toUpperCase());
        }
    }

    private void addZoneOffsetParameter() {
        addApiParam(PARAM_ZONE_OFFSET, TimeUtilsKt.getTimeZoneOffsetInMinutes());
    }

    private void addUUIDParameter() {
        String uuid = AppSettings.getUUID();
        addApiParam(PARAM_UUID, uuid);
    }

    /**
     * Locale.US keeps a decimal point in every locale, and "%.6f" rounds to six places, so
     * 47.1234567 becomes "47.123457".
     */
    private void addLocationParameter(double latitude, double longitude) {
        String latString = String.format(Locale.US, "%.6f", latitude);
        String lonString = String.format(Locale.US, "%.6f", longitude);
        addApiParam(PARAM_LATITUDE, latString);
        addApiParam(PARAM_LONGITUDE, lonString);
    }

    private void addMyLocationParameter(Location savedDeviceLocation) {
        addApiParam(PARAM_MY_LATITUDE, String.format(Locale.US, "%.6f", savedDeviceLocation.getLatitude()));
        addApiParam(PARAM_MY_LONGITUDE, String.format(Locale.US, "%.6f", savedDeviceLocation.getLongitude()));
    }

    /**
     * The trimmed body is read with a lenient JsonReader so loosely formed JSON still parses. A
     * null result or a missing forecast is reported as "Could not find address.", any exception as
     * a parse failure. Errors and offline signals from performApiCall are passed through
     * unchanged.
     */
    private void sendForecastRequest(final APICallback<WeatherForecast> callback) {
        performApiCall(new APICallback<String>() {
            @Override
            public void onSuccess(String response) {
                Type type = new TypeToken<WeatherForecast>() {}.getType();
                WeatherForecast forecastRet;
                try {

                    JsonReader reader = new JsonReader(new StringReader(response.trim()));
                    reader.setLenient(true);
                    Gson gson = new Gson();

                    forecastRet = gson.fromJson(reader, type);

                    if (forecastRet == null || forecastRet.getForecast() == null) {
                        callback.onFailure("Could not find address.");
                        return;
                    }
                } catch (Exception e) {
                    callback.onFailure("Could not parse server response.");
                    return;
                }

                Log.d(TAG, "Received forecast result for " + forecastRet.getAddress());
                callback.onSuccess(forecastRet);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }

            @Override
            public void onOffline() {
                callback.onOffline();
            }
        });
    }

    /**
     * Supplies the base URL that performApiCall combines with the parameters added above.
     */
    @Override
    protected String getApiBase() {
        return APIEndpoint.Forecast.toString();
    }
}
