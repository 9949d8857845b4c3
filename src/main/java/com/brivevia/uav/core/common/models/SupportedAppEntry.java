/*
 * Plain mutable record of one app: package and display names, folder, icon, a permission flag and
 * watched folders.
 */
package com.brivevia.uav.core.common.models;

import android.graphics.drawable.Drawable;

public class SupportedAppEntry {
    public String packageName;
    public String appName;

    public String appFolder;

    public Drawable icon;

    public boolean hasPermission;

    /**
     * Left null by the constructor until something assigns it.
     */
    public String[] watchFolders;

    public SupportedAppEntry(String packageName, String appName, String appFolder, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appFolder = appFolder;
        this.icon = icon;
        this.hasPermission = false;
    }
}
