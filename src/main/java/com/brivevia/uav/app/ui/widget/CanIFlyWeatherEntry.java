package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A widget that provide a weather entry for a Can I Fly entry.
 */
public class CanIFlyWeatherEntry extends LinearLayout
{
    public static final int TABLE_ROW_COUNT = 3;

    /**
     * The details table holds TABLE_ROW_COUNT rows of TABLE_ROW_WIDTH cells, so at most 9 data
     * items fit.
     */
    public static final int TABLE_ROW_WIDTH = 3;

    public enum Verdict
    {
        /**
         * The default messages are fixed English text, used only when setEntryData gets a null
         * verdictText.
         */
        Good("Good to fly", R.color.colorCifGoodToFly),
        Acceptable("Some risk", R.color.colorCifAlmostGoodToFly),
        Bad("Great risk", R.color.colorCifNotGoodToFly);

        private String defaultMessage;
        private int colorId;

        Verdict(String defaultMessage, int colorId)
        {
            this.defaultMessage = defaultMessage;
            this.colorId = colorId;
        }

        public String getDefaultMessage()
        {
            return defaultMessage;
        }

        public int getColorId()
        {
            return colorId;
        }
    }

    private ViewGroup sidebar;

    private FrameLayout timeBackground;
    private TextView timeView;
    private TextView verdictView;
    private ImageButton expandButton;
    private TableLayout detailsView;

    public CanIFlyWeatherEntry(Context context)
    {
        super(context);
        initUI(context);
    }

    public CanIFlyWeatherEntry(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI(context);
    }

    public CanIFlyWeatherEntry(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    public CanIFlyWeatherEntry(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context);
    }

    /**
     * initialize widget user interface.
     */
    public void initUI(Context context)
    {
        // inflate widget
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_canifly_weather_entry, this);

        // localize widget
        Map<Integer, Integer> replacements = new HashMap<Integer, Integer>();
        replacements.put(R.id.cif_entry_verdict, R.string.cif_initializing);
        ViewLocalizationHelper.localizeViews(this, context, replacements);

        sidebar = findViewById(R.id.cif_entry_sidebar);
        verdictView = findViewById(R.id.cif_entry_verdict);
        timeView = findViewById(R.id.cif_entry_sidebar_time);
        expandButton = findViewById(R.id.cif_entry_expand);
        // Same view id as sidebar: the tapped sidebar is also the view whose background gets the
        // verdict tint.
        timeBackground = findViewById(R.id.cif_entry_sidebar);
        detailsView = findViewById(R.id.cif_entry_details_panel);

        OnClickListener toggleVisibility = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Anything other than GONE, including INVISIBLE, counts as expanded and is
                // collapsed.
                if (detailsView.getVisibility() == GONE)
                {
                    detailsView.setVisibility(VISIBLE);
                    expandButton.setImageResource(R.drawable.ic_retract);
                }
                else
                {
                    detailsView.setVisibility(GONE);
                    expandButton.setImageResource(R.drawable.ic_expand);
                }
            }
        };

        expandButton.setOnClickListener(toggleVisibility);
        verdictView.setOnClickListener(toggleVisibility);
        sidebar.setOnClickListener(toggleVisibility);
    }

    public void setUninitTopVerdictText(String text)
    {
        if (verdictView != null)
        {
            // Only the placeholder states "Initializing..." (or the localized placeholder initUI
            // sets), "No location…" and "No connection…" are replaced, so a verdict already shown
            // is kept.
            String currentText = (String) verdictView.getText();

            // only apply new text if the current text is uninitialized or this is init call.
            if (currentText.equals("Initializing...") || currentText.equals(LocalizationHelper.get(getContext(), R.string.cif_initializing)) || currentText.startsWith("No location") || currentText.startsWith("No connection"))
            {
                verdictView.setText(text);
            } else
            {
                Log.d("CIF", "Not updating verdict because current string is " + currentText);
            }
        }
    }

    public void setEntryText(String text)
    {
        if (verdictView != null)
        {
            verdictView.setText(text);
        }
    }

    /**
     * Method to conveniently set many text values at once.
     *
     * @param time Time string (e.g. 10 AM)
     * @param verdict Verdict enum (e.g. Good)
     * @param verdictText verdict text (e.g. Good To Fly); the verdict's default message is used when null
     * @param dataItems detail data items, filled into the details table row by row
     */
    public void setEntryData(String time, Verdict verdict, String verdictText, List<CanIFlyWeatherEntryDataItem.EntryDataItem> dataItems)
    {
        // verdict must be non-null in every case, because its color is read below even when
        // verdictText is given.
        if (verdictText == null)
            verdictText = verdict.getDefaultMessage();

        timeView.setText(time);
        verdictView.setText(verdictText);

        // set new color.
        Drawable background = timeBackground.getBackground().mutate();
        background.setTint(getResources().getColor(verdict.getColorId()));

        // Item i goes to row i / 3, cell i % 3, e.g. item 4 goes to row 1, cell 1. With fewer
        // items, the later cells keep their previous data.
        for (int i = 0; i < dataItems.size(); i++)
        {
            // get the row you are editing
            TableRow currentRow = (TableRow) detailsView.getChildAt(i / TABLE_ROW_WIDTH);

            // get the cell in that row
            CanIFlyWeatherEntryDataItem cell = (CanIFlyWeatherEntryDataItem) currentRow.getChildAt(i % TABLE_ROW_WIDTH);

            cell.setData(dataItems.get(i));
        }
    }
}
