/*
 * Shows one weather entry as a row with a title, a value and a background picked by its verdict,
 * and opens a popup with extra information when the row is tapped. setData fills the views from an
 * EntryDataItem and passes its HTML to setExtraInfo, which stores it and shows the info icon only
 * when it is non-empty. A tap calls onButtonShowPopupWindowClick only while popupIsUp is false and
 * the extra text is non-empty. The popup then either loads the text as a URL in a
 * JavaScript-enabled WebView, after setupViewForLinkDisplay prepares it, or renders it as HTML
 * against the api_home base URL. popupIsUp is set once the popup is shown and cleared by its
 * dismiss listener, and initUI must run before any setter because the setters use the views it
 * looks up.
 */
package com.brivevia.uav.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.settings.AppSession;
import com.brivevia.uav.core.common.helpers.WebViewUtils;

public class CanIFlyWeatherEntryDataItem extends LinearLayout {
    private FrameLayout background;
    private ImageView infoIcon;
    private TextView titleView;
    private TextView valueView;
    /**
     * Either a URL or an HTML fragment for the popup; null or empty means no popup and a hidden
     * info icon.
     */
    private String extraInfo;
    /**
     * Read from the api_home string in initUI and used only as the base URL that resolves relative
     * links when extraInfo is HTML.
     */
    private String baseUrl;
    /**
     * Stops a second tap from stacking another popup while one is showing.
     */
    private boolean popupIsUp = false;

    /**
     * Plain holder consumed by setData; no field is checked, so any of them can be null when it
     * arrives.
     */
    public static class EntryDataItem {
        private String title;
        private String value;
        private String htmlData;
        private DataState verdict;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public DataState getVerdict() {
            return verdict;
        }

        public void setVerdict(DataState verdict) {
            this.verdict = verdict;
        }

        public String getHtmlData() {
            return htmlData;
        }

        public void setHtmlData(String htmlData) {
            this.htmlData = htmlData;
        }
    }

    /**
     * Maps each verdict to the background drawable that setDataState applies to the row.
     */
    public enum DataState {
        Good(R.drawable.cif_details_good),
        Acceptable(R.drawable.cif_details_soso),
        Bad(R.drawable.cif_details_bad);

        private int bgResource;

        DataState(int inBgResource) {
            bgResource = inBgResource;
        }

        public int getBgResource() {
            return bgResource;
        }
    }

    public CanIFlyWeatherEntryDataItem(Context context) {
        super(context);

        initUI(context);
    }

    public CanIFlyWeatherEntryDataItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(context);
    }

    public CanIFlyWeatherEntryDataItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initUI(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CanIFlyWeatherEntryDataItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI(context);
    }

    public void initUI(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the click listener below covers the whole row.
        View contentView = layoutInflater.inflate(R.layout.widget_canifly_weather_entry_item, this);
        this.baseUrl = getContext().getResources().getString(R.string.api_home);

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks must pass: no popup already up and some extra text to show.
                if (!popupIsUp) {
                    if (extraInfo != null && !extraInfo.isEmpty()) {
                        onButtonShowPopupWindowClick();
                    }
                }
            }
        });

        background = findViewById(R.id.cif_data_item);
        titleView = findViewById(R.id.cif_data_item_title);
        valueView = findViewById(R.id.cif_data_item_value);
        infoIcon = contentView.findViewById(R.id.infoIcon);
    }

    /**
     * Expects a non-null verdict, because setDataState calls getBgResource on it.
     */
    public void setData(EntryDataItem item) {
        titleView.setText(item.getTitle());
        valueView.setText(item.getValue());
        setDataState(item.getVerdict());
        setExtraInfo(item.htmlData);
    }

    public void setDataState(DataState state) {
        background.setBackgroundResource(state.getBgResource());
    }

    /**
     * Keeps the icon's visibility in step with whether the popup can open; GONE also frees the
     * icon's space in the row.
     */
    public void setExtraInfo(String info) {
        extraInfo = info;
        if (info != null && !info.isEmpty()) {
            infoIcon.setVisibility(View.VISIBLE);
        } else {
            infoIcon.setVisibility(View.GONE);
        }
    }

    public void onButtonShowPopupWindowClick() {
        // Repeats the null and empty check, so a direct call with no extra text opens nothing.
        if (extraInfo != null) {
            if (extraInfo.isEmpty()) {
                return;
            }
        } else {
            return;
        }
        // inflate the layout of the popup window
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.widget_cif_weather_entry_popup_webview, null);
        WebView popupText = popupView.findViewById(R.id.popup_text);
        ImageView popupLogo = popupView.findViewById(R.id.popup_logo);
        DisplayMetrics dMetrics = getContext().getResources().getDisplayMetrics();

        boolean isLink = false;
        // Text counts as a link when its trimmed, lower-cased form starts with http, so an
        // upper-case scheme with leading spaces counts too, while HTML that merely contains a link
        // does not.
        if (extraInfo.trim().toLowerCase().startsWith("http")) {
            isLink = true;
            setupViewForLinkDisplay(popupText);
            popupLogo.setVisibility(GONE);
            // Drop the top margins so the web page fills the popup, and pull the close button
            // towards the corner
            try {
                // The casts assume these views sit in FrameLayouts; a ClassCastException or null
                // here is logged, the default margins stay, and the page is still loaded below.
                FrameLayout scrollWrapper = popupView.findViewById(R.id.popup_inner_scrollview);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollWrapper.getLayoutParams();
                params.topMargin = 0;
                scrollWrapper.setLayoutParams(params);

                FrameLayout.LayoutParams webParams = (FrameLayout.LayoutParams) popupText.getLayoutParams();
                webParams.topMargin = 0;
                webParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                popupText.setLayoutParams(webParams);

                popupText.getSettings().setJavaScriptEnabled(true);
                popupText.getSettings().setDomStorageEnabled(true);
                popupText.setWebChromeClient(new WebChromeClient());

                ImageButton popupButton = popupView.findViewById(R.id.close_popup);
                FrameLayout.LayoutParams popupButtonParams = (FrameLayout.LayoutParams) popupButton.getLayoutParams();
                popupButtonParams.topMargin = 10;
                popupButtonParams.rightMargin = 10;
                popupButton.setLayoutParams(popupButtonParams);
            } catch (Exception e) {
                Log.d("CAN", "Exception setting margin: " + e.getMessage());
            }

            // Clears the WebView cache so the linked page is fetched again rather than served from
            // earlier content.
            popupText.clearCache(true);
            popupText.setVisibility(View.VISIBLE);
            popupText.loadUrl(extraInfo);
        } else {
            // Renders the HTML directly; relative images or links in it resolve against baseUrl.
            popupText.loadDataWithBaseURL(baseUrl, extraInfo, "text/html", "utf-8", null);
        }

        Log.d("CAN", "Width of window #1: " + dMetrics.widthPixels);
        // Below API 26 the popup gets a fixed 900-pixel width; from API 26 it wraps its content.
        int popupWidth;
        if (Build.VERSION.SDK_INT < 26) {
            popupWidth = 900;
        } else {
            popupWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        int popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Links use nearly the full screen width, for example 1080 px wide gives 1060. In
        // landscape (width greater than height) they also fill the height; in portrait the height
        // wraps.
        if (extraInfo.trim().toLowerCase().startsWith("http")) {
            popupWidth = dMetrics.widthPixels - 20;
            if (dMetrics.widthPixels > dMetrics.heightPixels) {
                popupHeight = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
        // create a focusable PopupWindow with the given layout and correct size
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);

        // show the popup window centered over this view
        popupWindow.showAtLocation(this, Gravity.CENTER , 0, 0);
        // Clearing the flag on dismiss is what lets the next tap on the row open a popup again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupIsUp = false;
            }
        });
        popupIsUp = true;

        // Any touch on the popup's background closes it; returning true consumes the event.
        popupView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });

        // For HTML the WebView itself closes on touch. For links it keeps its touches, so the page
        // can be scrolled and used.
        if (!isLink) {
            popupText.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    popupWindow.dismiss();
                    return true;
                }
            });
        }

        popupView.findViewById(R.id.close_popup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // The popup is its own window, so its root view carries WindowManager.LayoutParams;
        // changing them and calling updateViewLayout dims the screen behind the popup.
        View container = (View) popupWindow.getContentView().getRootView();
        if (container != null) {
            WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
            // Dim-behind is added to the window's existing flags.
            p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // 0 leaves the background undimmed and 1 makes it fully dark; 0.6 darkens it
            // noticeably.
            p.dimAmount = 0.6f;
            if (wm != null) {
                wm.updateViewLayout(container, p);
            }
        }
    }

    /**
     * Wide viewport plus overview mode makes the page scale down to fit the popup's width; the
     * transparent background lets the popup layout show through.
     */
    private void setupViewForLinkDisplay(WebView theContent) {
        WebSettings webSettings = theContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        theContent.setNestedScrollingEnabled(true);
        theContent.setBackgroundColor(Color.TRANSPARENT);

        // Runs before loadUrl in the caller, so the WebViewUtils cookie setup is done before the
        // first page request.
        String authHash = AppSession.getUserHash();
        WebViewUtils.setUserAuthCookies(authHash);

        WebViewUtils.setStandardCookies(getContext());
    }
}
