/*
 * Writes cookies into the WebView's shared CookieManager so requests to the site's domain carry
 * the user's session hash plus app and device details; the two static methods are independent.
 */
package com.brivevia.uav.app.helper;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import com.brivevia.uav.app.settings.AppSession;

import java.net.URLEncoder;

public class WebViewUtil {

    /**
     * Leading dot shares the cookie with subdomains; path=/ sends it with every HTTPS page request.
     */
    public static void setUserAuthCookies(){
        // HttpOnly keeps page scripts from reading the hash while requests still send it.
        String cookie = "airdata_user_v1=" + AppSession.getUserHash() + "; path=/; Secure; HttpOnly";
        CookieManager.getInstance().setCookie(".skylog.example", cookie);
    }

    public static void setStandardCookies(Context context) {

        // Width and height are raw pixels and density is the scale factor, so 1080 pixels at
        // density 2.625 is about 411 dp.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        CookieManager.getInstance().setCookie(".skylog.example", "mobileapp=1; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportWidth=" + displayMetrics.widthPixels + "; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportHeight=" + displayMetrics.heightPixels + "; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportDensity=" + displayMetrics.density + "; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "mobileAppName=Skylog-Android; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "mobileAppVersion=" + Util.getAppVersionName(AppContext.get()) + "; path=/");
        CookieManager.getInstance().setCookie(".skylog.example", "landscapeMenuSize=140; path=/");
        try {
            // URL-encoding keeps spaces or semicolons in device names from breaking the cookie,
            // e.g. a space becomes '+'.
            CookieManager.getInstance().setCookie(".skylog.example", "mobileModel=" + URLEncoder.encode(Build.MODEL, "utf-8") + "; path=/");
            CookieManager.getInstance().setCookie(".skylog.example", "mobileManufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "utf-8") + "; path=/");
        } catch (Exception ex) { }

    }

}
