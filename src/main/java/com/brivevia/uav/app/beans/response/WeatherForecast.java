/*
 * Maps a weather forecast reply for one location: coordinates, an address, portrait and landscape
 * widths, a timezone offset and an array of forecast periods. Each period carries labels, a
 * message, an int verdict, a timestamp and an array of entries, and each entry has its own title,
 * value, verdict and HTML detail. getDateLabel is the only accessor that changes data: it strips a
 * tagged span from the long date label, upper-cases the rest and logs it.
 */
package com.brivevia.uav.app.beans.response;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class WeatherForecast {

    /**
     * Boxed Double, so missing coordinates stay null instead of 0.0 and can be told apart from a
     * real zero.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("address")
    private String address;

    /**
     * Primitive ints, so missing width or offset keys read as 0.
     */
    @SerializedName("portrait_width")
    private int portraitWidth;

    @SerializedName("landscape_width")
    private int landscapeWidth;

    @SerializedName("timezoneOffset")
    private int timeZoneOffset;

    @SerializedName("forecast")
    private Forecast [] forecast;

    public WeatherForecast () {}

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPortraitWidth() {
        return portraitWidth;
    }

    public void setPortraitWidth(int portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public int getLandscapeWidth() {
        return landscapeWidth;
    }

    public void setLandscapeWidth(int landscapeWidth) {
        this.landscapeWidth = landscapeWidth;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(int timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public Forecast[] getForecast() {
        return forecast;
    }

    public void setForecast(Forecast[] forecast) {
        this.forecast = forecast;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Non-static inner class for one forecast period. Its detailed entries sit under the JSON key
     * data.
     */
    public class Forecast {

        @SerializedName("dateLabelLong")
        private String dateLabelLong;

        @SerializedName("timeLabel")
        private String timeLabel;

        @SerializedName("message")
        private String message;

        @SerializedName("verdict")
        private int verdict;

        @SerializedName("timestamp")
        private long timestamp;

        /**
         * Array of per-period entries; this is null when the data key is absent.
         */
        @SerializedName("data")
        private ForecastEntry[] data;

        /**
         * The greedy pattern deletes everything from the first "<" through the last closing tag,
         * including any text between tags, so "Mon <b>x</b> 5" becomes "Mon  5" and then "MON  5".
         * The dot does not match line breaks. A null dateLabelLong throws NullPointerException,
         * and toUpperCase follows the default locale. Each call also writes the result to logcat.
         */
        public String getDateLabel() {
            String newStr = dateLabelLong.replaceAll("<.*>.*</.*>", "");
            newStr = newStr.toUpperCase();

            Log.d("ForecastSTR", newStr);

            return newStr;
        }

        /**
         * Stores the raw value in dateLabelLong, but getDateLabel returns the stripped, upper-case
         * form, so a label that is set and then read back can differ.
         */
        public void setDateLabel(String dateLabel) {
            this.dateLabelLong = dateLabel;
        }

        public String getTimeLabel() {
            return timeLabel;
        }

        public void setTimeLabel(String timeLabel) {
            this.timeLabel = timeLabel;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getVerdict() {
            return verdict;
        }

        public void setVerdict(int verdict) {
            this.verdict = verdict;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public ForecastEntry[] getData() {
            return data;
        }

        public void setData(ForecastEntry[] data) {
            this.data = data;
        }
    }

    public class ForecastEntry {

        @SerializedName("title")
        private String title;

        @SerializedName("value")
        private String value;

        @SerializedName("verdict")
        private int verdict;

        /**
         * HTML detail read from full_data_html and returned unaltered, unlike the date label.
         */
        @SerializedName("full_data_html")
        private String htmlData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getVerdict() {
            return verdict;
        }

        public void setVerdict(int verdict) {
            this.verdict = verdict;
        }

        public String getHtmlData() {
            return htmlData;
        }

        public void setHtmlData(String htmlData) {
            this.htmlData = htmlData;
        }
    }
}
