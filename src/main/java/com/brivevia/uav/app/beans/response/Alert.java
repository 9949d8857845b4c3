/*
 * Maps one alert object from JSON by its keys; every field is read-only except the new flag, which
 * setNew changes locally.
 */
package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

/**
 * One account alert of api/alerts/recent. date and time come preformatted from the server;
 * createdEpoch is the creation time in epoch seconds, as text.
 */
public class Alert
{
    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("title")
    private String title;

    @SerializedName("trigger_object")
    private String triggerObject;

    @SerializedName("category")
    private String category;

    /**
     * Kept as the server's integer; isNew counts only 1 as new, so 0, a missing key (0) or any
     * other number reads as not new.
     */
    @SerializedName("is_new")
    private int isNew;

    /**
     * Epoch seconds kept as a string; it must be parsed before any comparison or arithmetic.
     */
    @SerializedName("created_epoch")
    private String createdEpoch;

    public String getDate()
    {
        return date;
    }

    public String getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTriggerObject()
    {
        return triggerObject;
    }

    public String getCategory()
    {
        return category;
    }

    public boolean isNew()
    {
        return isNew == 1;
    }

    public void setNew(boolean isNew)
    {
        // Stores 1 or 0, so isNew returns exactly the value just set.
        this.isNew = isNew ? 1 : 0;
    }

    public String getCreatedEpoch()
    {
        return createdEpoch;
    }
}
