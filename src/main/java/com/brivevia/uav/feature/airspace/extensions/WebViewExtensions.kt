/*
 * Extension that prepares a WebView before content loads. It makes the view transparent, focusable
 * and scrollable. It turns on JavaScript and DOM storage, and turns off file, content and
 * geolocation access. Mixed content is blocked.
 */
package com.brivevia.uav.feature.airspace.extensions

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebView

/** Applies the standard settings used for embedded web content. */

@SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
fun WebView.initializeWebView() {
    // This static call affects every WebView in the process, not only this one.
    WebView.setWebContentsDebuggingEnabled(false)

    // A transparent background lets the layout behind show through until the page paints.
    setBackgroundColor(android.graphics.Color.TRANSPARENT)
    isFocusable = true
    isFocusableInTouchMode = true
    isNestedScrollingEnabled = true

    isVerticalScrollBarEnabled = true
    scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

    settings.apply {
        setSupportMultipleWindows(false)

        setGeolocationEnabled(false)

        // Performance and rendering
        setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH)
        setJavaScriptEnabled(true)
        setJavaScriptCanOpenWindowsAutomatically(true)
        domStorageEnabled = true
        cacheMode = android.webkit.WebSettings.LOAD_DEFAULT

        // Security settings
        allowFileAccess = false
        allowContentAccess = false

        // These two file-URL flags are set only on SDK levels below 30 (R).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // Media settings
        loadsImagesAutomatically = true

        // Database and storage
        setDatabaseEnabled(true)

        // Mixed content
        mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }
}
