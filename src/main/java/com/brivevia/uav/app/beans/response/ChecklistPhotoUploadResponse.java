/*
 * Holds photo upload settings: a target URL, image size limits, a JPEG quality and extra POST
 * parameters. The int getters turn absent boxed values into fallbacks.
 */
package com.brivevia.uav.app.beans.response;

import java.util.Map;

public class ChecklistPhotoUploadResponse
{
    public String uploadUrl;
    public Integer maxImageWidth;
    public Integer maxImageHeight;
    public Integer jpegQuality;
    public Map<String, String> postParams;

    public String getUploadUrl()
    {
        return uploadUrl;
    }

    /**
     * Unboxes the limit, returning 0 when the field is null, so an absent limit and an explicit
     * zero read the same.
     */
    public int getMaxImageWidth()
    {
        if (maxImageWidth != null)
            return maxImageWidth;
        else
            return 0;
    }

    public int getMaxImageHeight()
    {
        if (maxImageHeight != null)
            return maxImageHeight;
        else
            return 0;
    }

    /**
     * A missing quality falls back to 85 rather than the 0 the size getters use.
     */
    public int getJpegQuality()
    {
        if (jpegQuality != null)
            return jpegQuality;
        else
            return 85;
    }

    public Map<String, String> getPostParams()
    {
        return postParams;
    }
}
