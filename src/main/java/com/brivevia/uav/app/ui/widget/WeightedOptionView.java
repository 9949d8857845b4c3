/*
 * Builds a vertical list of selectable options from a Form.Field, one inflated row per option.
 * Each row has a radio button, a one-line description, an expanded description and a button that
 * swaps between the two. createFromField passes each option to addOptionView, which stores the
 * button-to-option pair in optionMap. onCheckedChanged keeps the choice single by unchecking every
 * other mapped button, records the checked one in currentSelection, clears the error view and
 * notifies the field callback. getSelectedOption and setSelection read and drive that same map.
 */
package com.brivevia.uav.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.core.common.ValueCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WeightedOptionView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "Option";

    /**
     * Keys are the rows' radio buttons; getSelectedOption and setSelection look up options through
     * this map.
     */
    private Map<RadioButton, Form.Field.Option> optionMap = new HashMap<>();
    private RadioButton currentSelection = null;
    private ValueCallback<Form.Field> optionChangeCallback;
    /**
     * Set while onCheckedChanged unchecks the other buttons, so the nested change events those
     * calls raise return early instead of recursing.
     */
    private boolean protectFromCheckedChange = false;

    private Form.Field field;

    public WeightedOptionView(Context context) {
        super(context);
        initUI();
    }

    public WeightedOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public WeightedOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public WeightedOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    private void initUI() {
        setOrientation(LinearLayout.VERTICAL);
        // Fixes this view's height at 500 pixels and its width at the parent's width, whatever the
        // number of options.
        setLayoutParams((new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 500)));
    }

    /**
     * Appends one row per option in list order; rows already present are not removed.
     */
    public void createFromField(Form.Field field) {
        this.field = field;
        List<Form.Field.Option> options = field.getOptions();

        for (Form.Field.Option option : options)
            addOptionView(option);

        this.invalidate();
    }

    public void addOptionView(Form.Field.Option option) {
        LayoutInflater inflater = (LayoutInflater) getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the row joins this view only at the addView call below.
        View optionView = inflater.inflate(R.layout.view_weighted_option, null);

        RadioButton radioButton = optionView.findViewById(R.id.btnOption);
        radioButton.setText(option.getDisplay());
        radioButton.setChecked(false);
        radioButton.setOnCheckedChangeListener(this);

        String strDescription = option.getDescription();
        TextView txtDescription = optionView.findViewById(R.id.txtDesc);
        txtDescription.setText(strDescription);

        TextView txtExpandedDescription = optionView.findViewById(R.id.txtExpandedDesc);
        txtExpandedDescription.setText(strDescription);

        ImageButton expandDescription = optionView.findViewById(R.id.btnExpandDescription);
        // The short description is made INVISIBLE rather than GONE, so it keeps its space while
        // the expanded text is shown.
        expandDescription.setOnClickListener(view -> {
            if (txtExpandedDescription.getVisibility() == View.VISIBLE) {
                txtDescription.setVisibility(View.VISIBLE);
                txtExpandedDescription.setVisibility(View.GONE);
                expandDescription.setImageResource(R.drawable.ic_expand);
            } else {
                txtDescription.setVisibility(View.INVISIBLE);
                txtExpandedDescription.setVisibility(View.VISIBLE);
                expandDescription.setImageResource(R.drawable.ic_retract);
            }
        });

        optionMap.put(radioButton, option);

        addView(optionView);

        // A width above zero means the description has already been laid out and can be measured
        // now; otherwise the check waits for its first layout.
        if (txtDescription.getWidth() > 0) {
            float widthText = txtDescription.getPaint().measureText(strDescription);
            int expectedWidthOfTextPopup = (int) (txtDescription.getWidth() * 0.9);
            // This branch measures the text against the full view width. For example, 380 px of
            // text in a 400 px view hides the button.
            if (widthText > txtDescription.getWidth()) {
                Log.d(TAG, "Width of text: " + widthText
                    + " > width of view: " + expectedWidthOfTextPopup
                    + " -- Expand Description button will be set to visible");
                expandDescription.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "Width of text: " + widthText
                    + " =< width of view: " + expectedWidthOfTextPopup
                    + " -- Expand Description button will be set to gone");
                // INVISIBLE rather than GONE keeps the button's space in the row.
                expandDescription.setVisibility(View.INVISIBLE);
            }
        } else {
            txtDescription.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    TextView txtView = (TextView) v;
                    float widthText = txtView.getPaint().measureText(strDescription);
                    TextView that = (TextView) v;
                    // The listener removes itself at once, so the check runs only on the first
                    // layout.
                    that.removeOnLayoutChangeListener(this);
                    int expectedWidthOfTextPopup = (int) (txtView.getWidth() * 0.9);
                    // Here the limit is 90 percent of the view width. A 400 px view gives a limit
                    // of 360, so 380 px of text shows the expand button.
                    if (widthText > expectedWidthOfTextPopup) {
                        Log.d(TAG, "listener: Width of text: " + widthText
                            + " > width of view: " +
                            expectedWidthOfTextPopup
                            + " -- Expand Description button will be set to visible");
                        expandDescription.setVisibility(View.VISIBLE);
                    } else {
                        Log.d(TAG, "listener: Width of text: " + widthText
                            + " =< width of view: " +
                            expectedWidthOfTextPopup
                            + " -- Expand Description button will be set to gone");
                        expandDescription.setVisibility(View.INVISIBLE);
                    }
                    // Marks the row to be laid out again on the next pass, because the button's
                    // visibility may have changed.
                    optionView.forceLayout();
                }
            });
        }
    }

    public void setOptionChangeCallback(ValueCallback<Form.Field> optionChangeCallback) {
        this.optionChangeCallback = optionChangeCallback;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Any change clears the error that setError showed, even when the guards below return
        // early.
        setError(null);

        // Ignores events for the button that is already selected, and the nested events raised by
        // the unchecking loop below.
        if (compoundButton.equals(currentSelection) || protectFromCheckedChange)
            return;

        protectFromCheckedChange = true;
        Iterator<RadioButton> iter = optionMap.keySet().iterator();
        while (iter.hasNext()) {
            RadioButton btn = iter.next();
            if (!compoundButton.equals(btn))
                btn.setChecked(false);
        }
        protectFromCheckedChange = false;

        // An unchecked event leaves currentSelection unchanged, but the callback still runs.
        if (isChecked)
            currentSelection = (RadioButton) compoundButton;

        // The callback receives the whole field rather than the option, so the chosen option has
        // to be read through getSelectedOption.
        if (optionChangeCallback != null)
            optionChangeCallback.callback(field);
    }

    public Form.Field.Option getSelectedOption() {
        // Returns null until a button has been checked, because currentSelection starts as null
        // and the map has no null key.
        return optionMap.get(currentSelection);
    }

    /**
     * Checks the first button whose option equals the argument. That triggers onCheckedChanged,
     * which unchecks the rest and fires the callback. With no match, nothing changes.
     */
    public void setSelection(Form.Field.Option optionValue) {
        for (RadioButton radioBtn : optionMap.keySet()) {
            if (optionMap.get(radioBtn).equals(optionValue)) {
                radioBtn.setChecked(true);
                break;
            }
        }
    }

    /**
     * Looks up error_view from the root of the whole view hierarchy, not only inside this widget,
     * and does nothing when no such view exists. A null error hides the view and clears its error
     * text.
     */
    public void setError(CharSequence error) {
        final TextView errorView = getRootView().findViewById(R.id.error_view);
        if (errorView != null) {
            if (error != null) {
                errorView.setError(error);
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setError("");
                errorView.setVisibility(View.GONE);
            }
        }
    }
}
