/*
 * Gson fills these fields from a server JSON object by the names in each SerializedName
 * annotation: app version numbers, download links, update texts, a map credit and a message of the
 * day.
 */
package com.brivevia.uav.core.common.models;

import com.google.gson.annotations.SerializedName;

public class VersionCheck {

    @SerializedName("mobile_app_version")
    public int appVersion;

    @SerializedName("mobile_app_apk_link")
    public String apkDownloadLink;

    @SerializedName("mobile_app_link")
    public String manualDownloadPageLink;

    @SerializedName("mobile_app_version_ios")
    public int iosAppVersion;

    @SerializedName("thumbnail_map_credit")
    public String recentFlightsThumbnailMapCredit;

    @SerializedName("mobile_app_update_body")
    public String updateBody;

    @SerializedName("mobile_app_update_text")
    public String updateText;

    @SerializedName("mobile_app_update_text_ios")
    public String updateTextIos;

    @SerializedName("message_of_the_day")
    public String motd;

    @SerializedName("message_of_the_day_category")
    public String motdCategory;

    @SerializedName("message_of_the_day_mode")
    public String motdMode;

    /**
     * Read as a long; a key missing from the JSON leaves it at 0, as it does the int version
     * fields.
     */
    @SerializedName("message_of_the_day_epoch")
    public long motdEpoch;
}
