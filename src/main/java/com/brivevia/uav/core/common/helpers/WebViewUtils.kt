/*
 * Helpers that link Compose web views to the platform: a chrome client that passes file-picker
 * requests and the first load progress into Compose state, a chooser between loading a URL and
 * loading inline HTML, mailto handling, and cookie management. All cookie setters and getters here
 * use the single cookieUrl domain through the shared CookieManager, so cookieUrl must be set
 * before any of them runs. setupCookies combines the login, location and standard cookies, and
 * clearCookies removes them all. The cookie readers split the stored cookie header into name/value
 * pairs and look up one name.
 */
package com.brivevia.uav.core.common.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brivevia.uav.core.common.R
import com.brivevia.uav.core.common.extensions.isValid
import com.brivevia.uav.core.localization.LocaleHelper
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import java.net.URLEncoder
import kotlin.jvm.JvmStatic

object WebViewUtils {
    const val TAG = "WebViewUtils"

    /** The backend's web address, which the web views' cookies belong to; the app sets it at start from R.string.app_home. */
    @JvmStatic
    var cookieUrl: String = ".flightlog.example"

    /**
     * Builds a client that turns a page's file-input request into Compose state. The callback is
     * kept in filePathCallbackRef and triggerPicker flips to true, so the composable can open a
     * picker and later answer through the stored callback. isInitialized is the value passed in
     * when the client is built and is not read again later.
     */
    fun createWebChromeClient(
        triggerPicker: MutableState<Boolean>,
        filePathCallbackRef: MutableState<ValueCallback<Array<Uri>>?>,
        onProgressChange: (Float) -> Unit,
        setInitialized: (Boolean) -> Unit,
        isInitialized: Boolean
    ): AccompanistWebChromeClient {
        return object : AccompanistWebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // A null callback leaves both states unchanged, but true is still returned below.
                filePathCallback?.let {
                    filePathCallbackRef.value = it
                    triggerPicker.value = true
                }

                Log.d("CustomScrollableWebView", "onShowFileChooser")
                return true // return true to indicate that the host application wants to handle showing the file chooser itself.
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress is forwarded only while the captured flag is false. For example, a
                // first event of 10 sends 10f and calls setInitialized(true).
                if (!isInitialized) {
                    setInitialized(true)
                    onProgressChange(newProgress.toFloat())
                }
            }
        }
    }

    @Composable
    fun determineWebViewState(
        htmlOrUrl: String,
        baseUrl: String,
        index: Int,
        ratio: Double
    ): WebViewState {
        return if (htmlOrUrl.startsWith("http")) {
            rememberWebViewState(htmlOrUrl)
        } else {
            rememberWebViewStateWithHTMLData(
                data = htmlOrUrl,
                baseUrl = baseUrl
            )
        }
    }

    /**
     * Opens a mail app for a mailto: link with ACTION_SENDTO. When no activity can handle the
     * intent, a short toast is shown instead, because calling startActivity would throw
     * ActivityNotFoundException.
     */
    fun handleMailTo(url: String, context: Context) {
        val mailIntent = Intent(Intent.ACTION_SENDTO)
        mailIntent.data = Uri.parse(url)
        if (mailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mailIntent)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.common_error_no_email_app),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Removes persistent and session cookies for every domain, then flushes so the removal is
     * written to storage. A null context does nothing.
     */
    fun clearCookies(context: Context?) {
        context?.let {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)
            cookieManager.flush()
        }
    }

    /**
     * Function that sets all cookies that are used by WebViews
     * @param context android Context
     * @param userHash Optional provide the user hash to set the login cookie
     */
    fun setupCookies(context: Context, userHash: String?, deviceLocation: Location? = null) {
        // The login and location cookies are written only when their arguments are non-null. The
        // standard device cookies are written on every call, after the optional ones.
        userHash?.let { setUserAuthCookies(it) }
        deviceLocation?.let { setLocationCookies(it) }
        setStandardCookies(context)
    }

    // MARK: - Webview Cookie Setters
    @JvmStatic
    fun setUserAuthCookies(userHash: String) {
        // Update login cookie with the user hash
        val cookieString = "airdata_user_v1=$userHash; path=/"
        CookieManager.getInstance().setCookie(cookieUrl, cookieString)
    }

    @JvmStatic
    fun getUserAuthCookies(): String? {
        // getCookie returns a header such as "a=1; b=2", or null when the domain has no cookies.
        // Each part is trimmed and split at its first "=", so a value that contains "=" stays
        // whole. If a name appears twice, associate keeps the last value.
        val mapOfCookies = CookieManager.getInstance().getCookie(cookieUrl)?.split(";")
            ?.associate {
                val (name, value) = it.trim().split("=", limit = 2)
                name to value
            }
        return mapOfCookies?.get("airdata_user_v1")
    }

    @JvmStatic
    fun getUserRememberMeCookies(): String? {
        // Uses the same parsing as getUserAuthCookies, but looks up the remember-me cookie
        // instead.
        val mapOfCookies = CookieManager.getInstance().getCookie(cookieUrl)?.split(";")
            ?.associate {
                val (name, value) = it.trim().split("=", limit = 2)
                name to value
            }
        return mapOfCookies?.get("airdata_mobile_remember")
    }

    @JvmStatic
    fun setLocationCookies(location: Location) {
        // An invalid location writes no cookies and is only logged, so earlier latitude and
        // longitude cookies stay in place.
        if (location.isValid()) {
            val mobileLatCookieString = "app_latitude=${location.latitude}; path=/"
            CookieManager.getInstance().setCookie(cookieUrl, mobileLatCookieString)
            val mobileLongCookieString = "app_longitude=${location.longitude}; path=/"
            CookieManager.getInstance().setCookie(cookieUrl, mobileLongCookieString)
        } else {
            Log.e("LocationExtensions", "Location not valid: $location")
        }

    }

    @JvmStatic
    fun setStandardCookies(ctx: Context) {
        // Width and height are in pixels, and density is the scale factor. For example, a
        // 1080-pixel width with density 2.75 gives mobileViewportWidth=1080 and
        // mobileViewportDensity=2.75.
        val dm = ctx.resources.displayMetrics
        CookieManager.getInstance().setCookie(cookieUrl, "mobileapp=1; path=/")
        CookieManager.getInstance().setCookie(cookieUrl, "mobile=android; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "mobileViewportWidth=" + dm.widthPixels + "; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "mobileViewportHeight=" + dm.heightPixels + "; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "mobileViewportDensity=" + dm.density + "; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "mobileAppName=" + "FlightLog-Android" + "; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "mobileAppVersion=" + getAppVersionName(ctx) + "; path=/")
        CookieManager.getInstance()
            .setCookie(cookieUrl, "landscapeMenuSize=" + 140 + "; path=/");
        // Model and manufacturer are URL-encoded because they can contain spaces, so "Pixel 7"
        // becomes "Pixel+7". If encoding fails, only these two cookies are skipped.
        try {
            CookieManager.getInstance().setCookie(
                cookieUrl,
                "mobileModel=" + URLEncoder.encode(Build.MODEL, "utf-8") + "; path=/"
            )
            CookieManager.getInstance().setCookie(
                cookieUrl,
                "mobileManufacturer=" + URLEncoder.encode(
                    Build.MANUFACTURER,
                    "utf-8"
                ) + "; path=/"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The language lookup has its own try block, so a failure there only skips the language
        // cookie. Every cookie set earlier in this method stays written.
        try {
            val languageCode = LocaleHelper.getLanguageCode(ctx)
            CookieManager.getInstance()
                .setCookie(cookieUrl, "airdata_language=${languageCode}; path=/")
        } catch (e: Exception) {
            Log.e("WebViewUtils", "Failed to set language cookie", e)
        }
    }

    @JvmStatic
    fun setQRInterfaceVersionCookie() {
        CookieManager.getInstance().setCookie(cookieUrl, "qrInterfaceVersion=1; path=/")

    }

    @JvmStatic
    fun setDeepLinkCookie(isDeepLink: Boolean) {
        // Writing the same cookie name with 1 or 0 replaces the previous value instead of adding a
        // second cookie.
        if (isDeepLink) CookieManager.getInstance().setCookie(cookieUrl, "deeplink=1; path=/")
        else CookieManager.getInstance().setCookie(cookieUrl, "deeplink=0; path=/")
    }

    /**
     * Returns the installed versionName. If the package cannot be found, it returns the literal
     * text "null", and that text ends up in the mobileAppVersion cookie.
     */
    fun getAppVersionName(mContext: Context): String {

        try {
            val pInfo = mContext.packageManager.getPackageInfo(
                mContext.packageName, 0
            )
            return pInfo.versionName.toString()

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return "null"
    }

    // Reads the Chrome major version from the WebView user agent; 131 or newer counts as supported
    @JvmStatic
    fun isJavaScriptFeatureSupported(context: Context): Boolean {
        val userAgent = WebSettings.getDefaultUserAgent(context)

        if (userAgent.isNullOrEmpty()) return false

        val regex = "Chrome/(\\d+)\\.".toRegex()
        val matchResult = regex.find(userAgent)
        if (matchResult == null) {
            Log.d(TAG, "Chrome version not found in User-Agent.")
            return false
        }
        // If the digits are too long to fit in an Int, toIntOrNull returns null. That null becomes
        // 0, so the check fails.
        val chromeVersion = matchResult.groupValues[1].toIntOrNull() ?: 0

        Log.d(TAG, "Detected Chrome Major Version: $chromeVersion")
        return chromeVersion >= 131
    }

}
