/*
 * Configures a WebView to show remote web content. It is transparent, focusable and scrollable,
 * with JavaScript, DOM storage and database storage on. File access, content access and mixed
 * content are off.
 */
package com.brivevia.uav.core.common

import android.webkit.WebSettings
import android.webkit.WebView

fun WebView.initializeWebView() {
    // Static call, so remote debugging is turned off for every WebView in the process.
    WebView.setWebContentsDebuggingEnabled(false)

    // Make the WebView transparent
    setBackgroundColor(android.graphics.Color.TRANSPARENT)

    isFocusable = true
    isFocusableInTouchMode = true
    isNestedScrollingEnabled = true
    isVerticalScrollBarEnabled = true
    scrollBarStyle = android.view.View.SCROLLBARS_INSIDE_OVERLAY
    settings.apply {
        setSupportMultipleWindows(false)
        setGeolocationEnabled(false)
        setRenderPriority(WebSettings.RenderPriority.HIGH)
        javaScriptEnabled = true
        javaScriptCanOpenWindowsAutomatically = true
        domStorageEnabled = true
        allowFileAccess = false
        allowContentAccess = false
        cacheMode = WebSettings.LOAD_DEFAULT
        // An HTTPS page will not load HTTP subresources.
        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        loadsImagesAutomatically = true
        databaseEnabled = true
        // The file-URL access setters are deprecated from API R, so they are only called below it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            allowFileAccessFromFileURLs = false
            @Suppress("DEPRECATION")
            allowUniversalAccessFromFileURLs = false
        }
    }
}
