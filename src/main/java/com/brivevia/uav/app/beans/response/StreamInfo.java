/*
 * Wraps a stream status reply in which every field sits under a data object. The top-level getters
 * reach into that object for the stream URL, its FQDN form and the server time.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

public class StreamInfo
{
    @SerializedName("data")
    public StreamData data;

    /**
     * Dereferences data without a check, so if the reply has no data object, each of these getters
     * throws NullPointerException.
     */
    public String getStreamUrl()
    {
        return data.streamingUrl;
    }

    public String getStreamUrlFQDN()
    {
        return data.streamingUrlFQDN;
    }

    /**
     * Returns the boxed Long, which stays null when server_time is absent, so unboxing it into a
     * long would throw.
     */
    public Long getServerTime()
    {
        return data.server_time;
    }

    /**
     * Non-static inner class that holds stream URLs for several protocols, live flags and an
     * optional error block.
     */
    public class StreamData
    {
        @SerializedName("latest_stream_start_time")
        public String latestStreamStartTime;

        @SerializedName("latest_stream_end_time")
        public String latestStreamEndTime;

        @SerializedName("hls_playlist_url")
        public String hlsPlaylistUrl;

        @SerializedName("rtmpt_play_url")
        public String rtmptPlayUrl;

        @SerializedName("rtmp_play_url")
        public String rtmpPlayUrl;

        @SerializedName("streaming_url")
        public String streamingUrl;

        @SerializedName("streaming_url_fqdn")
        public String streamingUrlFQDN;

        /**
         * Primitive booleans, so a missing is_live or is_live_raw key reads as false.
         */
        @SerializedName("is_live")
        public boolean isLive;

        @SerializedName("is_live_raw")
        public boolean isLiveRaw;

        /**
         * Title, message and button text for an unavailable stream; this is null when the error
         * key is missing.
         */
        @SerializedName("error")
        public StreamError error;

        @SerializedName("server_time")
        public Long server_time;

        @SerializedName("inTrialMessage")
        public String inTrialMessage;
    }

    public class StreamError
    {
        @SerializedName("notAvailTitle")
        public String notAvailTitle;

        @SerializedName("notAvailMessage")
        public String notAvailMessage;

        @SerializedName("notAvailButton")
        public String notAvailButton;
    }
}
