/*
 * Stores cookies for one fixed domain in the process-wide WebView CookieManager, so embedded pages
 * receive a user hash plus screen, app and device details. setStandardCookies gathers display
 * metrics, Build fields and the version name from getAppVersionName. Cookies only accompany
 * requests made after these calls.
 */
package com.brivevia.uav.core.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.CookieManager
import java.net.URLEncoder

object WebViewUtil {
    @JvmStatic
    fun setUserAuthCookies( userHash: String) {
        val cookie = "airdata_user_v1=" + userHash + "; path=/"
        // The leading dot lets the cookie match subdomains, and path=/ covers every path.
        CookieManager.getInstance().setCookie(".skylog.example", cookie)
    }

    @JvmStatic
    fun setStandardCookies( ctx: Context) {
        val displayMetrics = ctx.resources.displayMetrics

        CookieManager.getInstance().setCookie(".skylog.example", "mobileapp=1; path=/")
        // Width and height are physical pixels, and density is a scale factor such as 2.75.
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportWidth=" + displayMetrics.widthPixels + "; path=/")
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportHeight=" + displayMetrics.heightPixels + "; path=/")
        CookieManager.getInstance().setCookie(".skylog.example", "mobileViewportDensity=" + displayMetrics.density + "; path=/")
        CookieManager.getInstance().setCookie(".skylog.example", "mobileAppName=Skylog-Android; path=/")
        CookieManager.getInstance().setCookie(".skylog.example", "mobileAppVersion=" + getAppVersionName(ctx) + "; path=/")
        CookieManager.getInstance().setCookie(".skylog.example", "landscapeMenuSize=140; path=/")

        try {
            // Encoding turns spaces into '+', so "Pixel 7" becomes "Pixel+7". If this line throws,
            // the manufacturer cookie is skipped as well.
            CookieManager.getInstance().setCookie(".skylog.example", "mobileModel=" + URLEncoder.encode(Build.MODEL, "utf-8") + "; path=/")
            CookieManager.getInstance().setCookie(".skylog.example", "mobileManufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "utf-8") + "; path=/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAppVersionName(mContext: Context): String {
        // If the package lookup fails, the literal text "null" is returned.
        var versionName: String = "null"

        try {
            versionName = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }
}
