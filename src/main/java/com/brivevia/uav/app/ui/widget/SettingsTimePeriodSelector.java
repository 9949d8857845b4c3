/*
 * Builds a horizontal row of toggle buttons that acts as a single-choice selector over a list of
 * strings. The build method does the setup: it pads the list to at least two buttons, clamps the
 * default index, styles the first, middle and last buttons differently, and adds them to the
 * inflated selectorRoot layout. Each button's click listener finds its own index and passes it to
 * buttonClicked. That method leaves only the clicked button checked and reports the matching
 * string to the handler. Build must run before any click, since it sets the buttons, values and
 * handler.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.brivevia.uav.app.R;

import java.util.List;

public class SettingsTimePeriodSelector extends LinearLayout {

    /**
     * Receives the text of the chosen entry; padding buttons never trigger it.
     */
    public interface OnValueSelectedHandler {
        void onValueSelected(String value);
    }

    private List<String> values;
    private ToggleButton[] buttons;
    private OnValueSelectedHandler valueSelectedHandler;

    public SettingsTimePeriodSelector(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        initLayout();
    }

    public SettingsTimePeriodSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SettingsTimePeriodSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public SettingsTimePeriodSelector(Context context, List<String> values, int defaultValueIndex, OnValueSelectedHandler valueSelectedHandler) {
        super(context);
        setOrientation(HORIZONTAL);
        initLayout();
        build(values, defaultValueIndex, valueSelectedHandler);
    }

    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.widget_settings_time_selector, this);
    }

    public void build(List<String> values, int defaultValueIndex, OnValueSelectedHandler valueSelectedHandler) {
        this.values = values;
        this.valueSelectedHandler = valueSelectedHandler;

        Log.d("Settings", "Building selector...");

        // Validate how many values we have
        int numValues = values.size();
        // With an empty or one-item list this becomes 2, and the binding loop labels the missing
        // entries N/A.
        if(numValues < 2){ // We always have 2 - just pad it.
            numValues = 2;
        }

        // Validate default value index
        int lastValueIndex = numValues-1;
        // Clamped against the padded count, so with 3 values an index of 5 becomes 2 and -1
        // becomes 0.
        if(defaultValueIndex < 0){ // too small
            defaultValueIndex = 0;
        } else if(defaultValueIndex > lastValueIndex){ // too large
            defaultValueIndex = lastValueIndex;
        }

        // With exactly two buttons the middle loop runs zero times, so only the start and end
        // backgrounds are used.
        buttons = new ToggleButton[numValues];

        // Add start button
        buttons[0] = new ToggleButton(getContext());
        buttons[0].setBackgroundResource(R.drawable.settings_time_period_selector_start);

        // Add middle buttons
        for(int i = 1; i < lastValueIndex; i++){
            buttons[i] = new ToggleButton(getContext());
            buttons[i].setBackgroundResource(R.drawable.settings_time_period_selector_middle);
        }

        // Add end button
        buttons[lastValueIndex] = new ToggleButton(getContext());
        buttons[lastValueIndex].setBackgroundResource(R.drawable.settings_time_period_selector_end);

        // Get ref to root layout
        LinearLayout selectorRoot = findViewById(R.id.selectorRoot);

        // Shared layout param
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Every button shares this one params object, so with 4 buttons each weight is 0.25 and
        // the row splits evenly.
        buttonLayoutParams.weight = ((float) 1) / ((float) numValues);

        // Create color state list (normal vs selected)
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}
        };
        int[] colors = new int[] {
                Color.WHITE,
                Color.BLACK
        };
        // Text is white while checked and black otherwise; the checked state is listed first
        // because the first matching state set wins.
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // Bind buttons
        for(int i = 0; i < numValues; i++){
            buttons[i].setTextOn(values.size() > i ? values.get(i) : "N/A");
            buttons[i].setTextOff(values.size() > i ? values.get(i) : "N/A");
            buttons[i].setTextColor(colorStateList);
            buttons[i].setChecked(defaultValueIndex == i);
            buttons[i].setLayoutParams(buttonLayoutParams);
            // The index is found by searching the array for the clicked view rather than by
            // capturing i.
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for(int j = 0; j < buttons.length; j++){
                        if(buttons[j].equals(v)){
                            buttonClicked(j);
                        }
                    }
                }
            });

            selectorRoot.addView(buttons[i]);

            // Refresh so the checked state is drawn
            buttons[i].refreshDrawableState();
        }


    }

    /**
     * A ToggleButton flips itself before its listener runs, so clicking an already checked button
     * unchecks it first; this loop re-checks it and clears every other button.
     */
    private void buttonClicked(int i){
        for(int j = 0; j < buttons.length; j++){
            buttons[j].setChecked(j == i);
        }
        // Padding buttons have no value behind them
        if(i < values.size()){
            valueSelectedHandler.onValueSelected(values.get(i));
        }
    }



}
