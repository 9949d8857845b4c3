/*
 * Maps a list response that holds an object type, a total record count and an array of Form
 * entries under data, plus an update time with no key annotation.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDateTime;

public class MultiForm
{
    @SerializedName("object")
    public String objectType;

    @SerializedName("totalRecords")
    public int totalRecords;

    @SerializedName("data")
    public Form [] forms;

    public LocalDateTime updateTime;
}
