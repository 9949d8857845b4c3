package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

/**
 * A recent mission as api/missions/recent lists it, for picking the mission a checklist is filed
 * against. Only the keys the checklist screens show are read.
 */
public class Mission
{
    @SerializedName("missionHash")
    private String hash;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public String getHash()
    {
        return hash;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }
}
