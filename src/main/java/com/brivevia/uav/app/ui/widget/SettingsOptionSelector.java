/*
 * Shows a row of toggle buttons that acts as a single-choice selector over a list of strings and
 * reports the chosen string to a handler. The constructors inflate a layout that holds the
 * selectorRoot container, and build must run afterwards to create the buttons inside it; the
 * four-argument constructor does both steps. A click on any button goes through the same kind of
 * listener, which finds the button's index and passes it to buttonClicked; that method rechecks
 * only that button and calls the handler.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.brivevia.uav.app.R;

import java.util.List;

public class SettingsOptionSelector extends LinearLayout {

    private ToggleButton[] buttons;
    private List<String> values;
    private OnValueSelectedHandler valueSelectedHandler;

    public SettingsOptionSelector(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        initLayout();
    }

    public SettingsOptionSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SettingsOptionSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public SettingsOptionSelector(Context context, List<String> values, int defSelection, OnValueSelectedHandler selectionChanged) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        initLayout();
        build(values, defSelection, selectionChanged);
    }

    private void initLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_settings_option_selector, this);
    }

    /**
     * Replaces the stored values and handler, then creates one button per value, using different
     * start, middle and end backgrounds.
     */
    public void build(List<String> values, int defSelection, OnValueSelectedHandler selectionChanged) {
        this.values = values;
        this.valueSelectedHandler = selectionChanged;

        int count = values.size();
        // At least two buttons are made so that both the start and the end backgrounds exist. With
        // a one-item list, count becomes 2, last is 1, and button 1 shows "N/A"; an empty list
        // gives two "N/A" buttons.
        if(count < 2) count = 2;
        int last = count-1;

        // Clamps the initial selection into range: with three values, 5 becomes 2 and -1 becomes
        // 0.
        if(defSelection > last) defSelection = last;
        if(defSelection < 0) defSelection = 0;

        buttons = new ToggleButton[count];

        buttons[0] = new ToggleButton(getContext());
        buttons[0].setBackgroundResource(R.drawable.settings_time_period_selector_start);
        for(int i=1; i<last; i++) {
            buttons[i] = new ToggleButton(getContext());
            buttons[i].setBackgroundResource(R.drawable.settings_time_period_selector_middle);
        }
        buttons[last] = new ToggleButton(getContext());
        buttons[last].setBackgroundResource(R.drawable.settings_time_period_selector_end);

        final LinearLayout layout = findViewById(R.id.selectorRoot);

        final LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Each button gets an equal share of the row, so four buttons get a weight of 0.25 each.
        // The same params object is given to every button.
        lp.weight = 1 / (float)count;

        // A ColorStateList uses the first spec that matches, so checked buttons show white text
        // and all other buttons show black text.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}  // unchecked
        };

        int[] colors = new int[] {
                Color.WHITE,
                Color.BLACK
        };
        ColorStateList csl = new ColorStateList(states, colors);

        for(int i=0; i < count; i++) {
            buttons[i].setTextOn(values.size() > i ? values.get(i) : "N/A");
            buttons[i].setTextOff(values.size() > i ? values.get(i) : "N/A");
            buttons[i].setTextColor(csl);
            // Only setChecked is used here, so the handler is not told about the default
            // selection; it runs only on clicks.
            buttons[i].setChecked(i == defSelection);
            buttons[i].setLayoutParams(lp);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finds the clicked view's index by comparing it with every button, because
                    // the listener keeps no position of its own.
                    for(int i=0; i<buttons.length; i++)
                        if(buttons[i].equals(view))
                            buttonClicked(i);
                }
            });
            layout.addView(buttons[i]);
            buttons[i].refreshDrawableState();
        }



    }

    /**
     * A ToggleButton flips its own state before onClick runs, so a click on the checked button
     * would turn it off; rechecking by position keeps exactly one button checked.
     */
    private void buttonClicked(int position) {
        int i=0;
        for(ToggleButton b : buttons) {
            b.setChecked(i == position);
            i++;
        }
        // Placeholder "N/A" buttons have no value to report
        if(position < values.size())
            valueSelectedHandler.onValueSelected(values.get(position));
    }

    public interface OnValueSelectedHandler {
        void onValueSelected(String value);
    }
}
