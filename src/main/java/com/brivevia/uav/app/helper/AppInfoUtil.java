/*
 * Reports app and device facts; the installer and target-SDK lookups go through AppContext, so
 * with no context set isInstalledViaStore throws while getTargetSdk catches the failure and
 * returns "unknown".
 */
package com.brivevia.uav.app.helper;

public class AppInfoUtil {
    public static boolean isInstalledViaStore(){
        String install_src = AppContext.get().getPackageManager().getInstallerPackageName(AppContext.get().getPackageName());

        // Any non-empty installer package name counts as a store install; null or "" does not.
        return (install_src!= null && install_src.length()> 0);

    }

    public static String getTargetSdk(){
        try {
            return String.valueOf(AppContext.get().getApplicationInfo().targetSdkVersion);
        }catch (Exception e){
            return "unknown";
        }
    }

    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;

        return manufacturer + " " + model;
    }

    public static int getAppVersion(){
        return 555;
    }

}
