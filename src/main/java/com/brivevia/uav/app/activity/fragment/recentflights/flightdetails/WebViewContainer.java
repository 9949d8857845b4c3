/*
 * Shows a web page inside a fragment, sending the signed-in user's hash both as a cookie and as
 * auth headers. A caller first stores the address with setContentUrl, then calls loadContent or
 * reloadContent. If loadContent runs before onCreateView has created the WebView, it only raises
 * delayedLoadContent. onViewCreated then clears that flag and retries the load. The progress bar
 * hides when a page finishes.
 */
package com.brivevia.uav.app.activity.fragment.recentflights.flightdetails;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.async.HttpCenter;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.network.LegacyTrustWebViewClient;

public class WebViewContainer extends Fragment {
    public static String TAG = "WebViewContainer";
    /**
     * Stays null until setContentUrl is called, and while it is null both loadContent and
     * reloadContent do nothing.
     */
    private String contentUrl = null;
    private WebView content;
    private ProgressBar progressBar;
    /**
     * Set when loadContent arrives before the view exists, and cleared by onViewCreated just
     * before the deferred load runs, so the retry happens once.
     */
    private boolean delayedLoadContent = false;

    public static WebViewContainer newInstance() {
        return new WebViewContainer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.webview_container, parent, false);

        progressBar = v.findViewById(R.id.progressBar);
        content = v.findViewById(R.id.detail_tab_content);

        content.getSettings().setJavaScriptEnabled(true);

        content.getSettings().setLoadWithOverviewMode(true);
        content.getSettings().setUseWideViewPort(false);

        content.setNestedScrollingEnabled(true);

        content.setBackgroundColor(Color.TRANSPARENT);
        content.setNestedScrollingEnabled(true);

        // Every finished page, including reloads, hides the progress bar, and nothing in this
        // class makes it visible again.
        content.setWebViewClient(new LegacyTrustWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already assigned content by this point, so the retried loadContent gets
        // past its null check.
        if (delayedLoadContent) {
            delayedLoadContent = false;
            loadContent();
        }
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * The WebView's current address decides the path: if it equals contentUrl the page is reloaded
     * in place, otherwise loadContent fetches it with fresh cookie and headers.
     */
    public void reloadContent() {
        if (contentUrl != null) {
            if (!contentUrl.equals(content.getUrl())) {
                loadContent();
            } else {
                content.reload();
            }
        }
    }

    /**
     * Calling this twice with an unchanged address does nothing the second time, because of the
     * address comparison below; reloadContent is the way to refresh.
     */
    public void loadContent() {
        if (content == null) {
            Log.d(TAG, "Webview not fully initialized - delaying loading of url:  " + contentUrl);
            delayedLoadContent = true;
            return;
        }

        if (content != null && contentUrl != null && !contentUrl.equals(content.getUrl())) {

            String userHash = AppSession.getUserHash();
            // The cookie is stored for contentUrl before loadUrl so that the first request already
            // carries it alongside the auth headers.
            String value = "airdata_user_v1=" + userHash + "; path=/";
            CookieManager.getInstance().setCookie(contentUrl, value);

            content.loadUrl(contentUrl, HttpCenter.getAuthHeaders(userHash));
            content.setVisibility(View.VISIBLE);
        }
    }
}
