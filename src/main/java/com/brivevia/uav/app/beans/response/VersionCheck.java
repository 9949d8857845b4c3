/*
 * Maps a version check reply: the latest app version numbers for Android and iOS, download links,
 * update texts, and a message of the day with its epoch, category and mode.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

public class VersionCheck
{
    /**
     * Primitive ints, so a missing version key reads as 0 rather than null.
     */
    @SerializedName("mobile_app_version")
    public int appVersion;

    @SerializedName("mobile_app_version_ios")
    public int iosAppVersion;

    @SerializedName("mobile_app_apk_link")
    public String apkDownloadLink;

    @SerializedName("mobile_app_link")
    public String manualDownloadPageLink;

    @SerializedName("mobile_app_update_text")
    public String updateText;

    @SerializedName("mobile_app_update_text_ios")
    public String updateTextIos;

    @SerializedName("mobile_app_update_body")
    public String updateBody;

    @SerializedName("message_of_the_day")
    public String motd;

    /**
     * Primitive long, so an absent epoch reads as 0.
     */
    @SerializedName("message_of_the_day_epoch")
    public long motdEpoch;

    @SerializedName("message_of_the_day_category")
    public String motdCategory;

    @SerializedName("message_of_the_day_mode")
    public String motdMode;

    /**
     * The JSON key thumbnail_map_credit fills a field named for recent flights thumbnails.
     */
    @SerializedName("thumbnail_map_credit")
    public String recentFlightsThumbmapCredit;
}
