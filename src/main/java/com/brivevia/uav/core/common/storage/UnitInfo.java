/*
 * One unit choice with an id, a display name and an abbreviation, read by Gson from the abbr,
 * display, id and selected keys.
 */
package com.brivevia.uav.core.common.storage;

import com.google.gson.annotations.SerializedName;

public class UnitInfo {
    @SerializedName("abbr")
    public String abbreviatedName;
    @SerializedName("display")
    public String displayName;
    @SerializedName("id")
    public int id;
    /**
     * An int flag: the defaults in Units mark the chosen unit 1 and the others 0.
     */
    @SerializedName("selected")
    public int isSelected;

    public UnitInfo(int id, String displayName, String abbreviatedName, int isSelected) {
        this.id = id;
        this.displayName = displayName;
        this.abbreviatedName = abbreviatedName;
        this.isSelected = isSelected;
    }
}
