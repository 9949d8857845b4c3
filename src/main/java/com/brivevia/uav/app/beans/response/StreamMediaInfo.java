/*
 * Holds one stream entry as Gson maps it from JSON keys. Its getters substitute an empty string
 * for missing image URLs, add a random cache-busting query to the preview image, and turn the
 * textual live flag into a boolean.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

public class StreamMediaInfo {
    @SerializedName("fullAddress")
    public String fullAddress;

    @SerializedName("pilotFullName")
    public String pilotName;

    @SerializedName("streaming_url")
    public String streamingUrl;

    @SerializedName("hls_playlist_url")
    public String hlsPlaylistUrl;

    @SerializedName("personalProfileImageSrc")
    public String userProfileImageUrl;

    @SerializedName("shareImageSrc")
    public String previewImageUrl;

    @SerializedName("isLive")
    public String isLive;

    public String getRtmpStreamUrl() {
        return streamingUrl;
    }

    public String getHLSUrl() {
        return hlsPlaylistUrl;
    }

    public String getPreviewImageUrl() {
        // For example, a previewImageUrl of img.jpg yields something like img.jpg?v=-4821, with a
        // different value on each call; null or empty yields an empty string.
        String baseUrl = "";

        if (previewImageUrl != null && !previewImageUrl.isEmpty()) {
            // Random query parameter so a cached preview image is not reused
            baseUrl = previewImageUrl + "?v=" + (new Random().nextLong());
        }

        return baseUrl;
    }

    public String getUserProfileImageUrl() {
        String baseUrl = "";

        if (userProfileImageUrl != null && !userProfileImageUrl.isEmpty()) {
            baseUrl = userProfileImageUrl;
        }

        return baseUrl;
    }

    public String getPilotName() {
        return pilotName;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    /**
     * The demo entry leaves hlsPlaylistUrl and isLive null, so getHLSUrl returns null and isLive()
     * returns false.
     */
    public static StreamMediaInfo getDemoStreamMediaInfo() {
        StreamMediaInfo demoMediaInfo = new StreamMediaInfo();

        demoMediaInfo.fullAddress = "Demo Address";
        demoMediaInfo.pilotName = "Demo Pilot";
        demoMediaInfo.streamingUrl = "rtmp://stream.example/app/demo-stream";
        demoMediaInfo.userProfileImageUrl = null;
        demoMediaInfo.previewImageUrl = null;

        return demoMediaInfo;
    }

    public boolean isLive() {
        // Only the exact string 1 counts as live; null, 0, true or any other text gives false.
        return "1".equals(isLive);
    }
}
