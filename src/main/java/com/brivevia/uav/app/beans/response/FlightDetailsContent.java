package com.brivevia.uav.app.beans.response;

import com.google.gson.annotations.SerializedName;

/**
 * One section of the flight details template (api/flights/details) with its tabs. Each tab's url
 * is completed by the app with the flight hash and "&page_id=" + pageId.
 */
public class FlightDetailsContent
{
    @SerializedName("title")
    private String title;

    @SerializedName("tabs")
    private FlightDetailsTab[] tabs;

    public String getTitle()
    {
        return title;
    }

    public FlightDetailsTab[] getTabs()
    {
        return tabs;
    }

    public static class FlightDetailsTab
    {
        @SerializedName("title")
        private String title;

        @SerializedName("url")
        private String url;

        @SerializedName("page_id")
        private String pageId;

        @SerializedName("is_default")
        private int isDefault;

        public String getTitle()
        {
            return title;
        }

        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public String getPageId()
        {
            return pageId;
        }

        public int getIsDefault()
        {
            return isDefault;
        }
    }
}
