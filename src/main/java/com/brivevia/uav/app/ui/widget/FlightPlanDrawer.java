/*
 * Drawer that shows a summary bar with HTML content in one of three visible states. In the closed
 * state all parts are hidden; in the summary state the bar and a short WebView show; in the
 * content state the bar and a full WebView show. init inflates the layout, localizes the labels,
 * starts closed and makes a tap switch from summary to content or otherwise call hideContent. The
 * state is read back from view visibility rather than stored, and every content change reloads
 * both WebViews.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;

import java.util.HashMap;
import java.util.Map;

public class FlightPlanDrawer extends FrameLayout {
    ConstraintLayout summaryView;
    WebView contentView;
    WebView shortContentView;
    TextView valueLon;
    TextView valueLat;

    /**
     * HTML for the short and full WebViews; each stays null until its setter runs.
     */
    String shortSummary;
    String fullContent;

    public FlightPlanDrawer(@NonNull Context context) {
        super(context);
        init(null, 0);
    }

    public FlightPlanDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FlightPlanDrawer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.widget_flight_plan_drawer, this);

        // Maps each view id to the string resource shown in it; the longitude and latitude values
        // show a placeholder until setLonLat replaces them.
        Map<Integer, Integer> TRANSLATIONS_MAP = new HashMap<>();
        TRANSLATIONS_MAP.put(R.id.labelLon, R.string.app_widget_flight_plan_long);
        TRANSLATIONS_MAP.put(R.id.labelLat, R.string.app_widget_flight_plan_lat);
        TRANSLATIONS_MAP.put(R.id.valueLon, R.string.app_widget_flight_plan_textview_placeholder);
        TRANSLATIONS_MAP.put(R.id.valueLat, R.string.app_widget_flight_plan_textview_placeholder);

        ViewLocalizationHelper.localizeViews(this, getContext(), TRANSLATIONS_MAP);

        summaryView = findViewById(R.id.summary);
        this.contentView = findViewById(R.id.sidebar_content);
        this.shortContentView = findViewById(R.id.shortContent);

        this.valueLon = findViewById(R.id.valueLon);
        this.valueLat = findViewById(R.id.valueLat);

        // Starts closed. In that state a tap fails isInSummaryState, so hideContent runs and shows
        // the short WebView while summaryView stays GONE, which keeps isOpen false.
        closeDrawer();

        this.setOnClickListener((view) -> {
            if (this.isInSummaryState()) {
                this.showContent();
                return;
            }

            this.hideContent();
        });
    }

    public void showSummary() {
        summaryView.setVisibility(View.VISIBLE);
        shortContentView.setVisibility(View.VISIBLE);

        contentView.setVisibility(View.GONE);

        reloadData();
    }

    public void showContent() {
        summaryView.setVisibility(View.VISIBLE);
        shortContentView.setVisibility(View.GONE);

        contentView.setVisibility(View.VISIBLE);

        reloadData();
    }

    /**
     * Leaves summaryView as it is, so from the content state this returns to the summary state.
     */
    public void hideContent() {
        shortContentView.setVisibility(View.VISIBLE);

        contentView.setVisibility(View.GONE);
    }

    public void closeDrawer() {
        summaryView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        shortContentView.setVisibility(View.GONE);
    }

    public void setLonLat(String lon, String lat) {
        this.valueLat.setText(lat);
        this.valueLon.setText(lon);
    }

    public boolean isOpen()
    {
        return summaryView.getVisibility() == View.VISIBLE;
    }

    /**
     * Open with the full WebView GONE means summary; open with it VISIBLE means content.
     */
    public boolean isInSummaryState() {
        return isOpen() && contentView.getVisibility() == View.GONE;
    }

    public boolean isInContentState() {
        return isOpen() && contentView.getVisibility() == View.VISIBLE;
    }


    public void setContent(String content) {
        this.fullContent = content;

        reloadData();
    }

    public void setSummaryContent(String content) {
        this.shortSummary =  content;

        reloadData();
    }

    /**
     * Both WebViews are reloaded on every call, whichever of them is visible.
     */
    private void reloadData() {
        contentView.loadData(fullContent, "text/html", "UTF-8");
        shortContentView.loadData(shortSummary, "text/html", "UTF-8");
    }

}
