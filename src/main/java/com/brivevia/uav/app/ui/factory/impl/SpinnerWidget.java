/*
 * Shows a form field's options in a drop-down spinner, with a title, an optional description, a
 * hint and inline error text. initializeViews() looks up the child views and calls
 * updateSpinnerData(), which builds the displayed list, sets the adapter and the first selection,
 * and wires the touch and selection listeners. When no option is marked default, a "Please Select"
 * entry with an empty value sits at position 0. getValue(), setValue() and isValid() all read
 * mHasPlaceholder so they can skip that entry.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.FormWidget;

import java.util.ArrayList;
import java.util.List;

public class SpinnerWidget extends FormWidget<AppCompatSpinner> {

    private TextView mTitle;
    private TextView mHint;
    private TextView mDescription;
    private TextView mErrorText;
    /**
     * Options as the spinner shows them: mOptions, plus the placeholder at index 0 when
     * mHasPlaceholder is true. Adapter positions index this list, not mOptions.
     */
    private List<Form.Field.Option> mDisplayOptions;
    private List<Form.Field.Option> mOptions;
    /**
     * True when no option is default, in which case every spinner position is one higher than the
     * same option's index in mOptions.
     */
    private boolean mHasPlaceholder;


    public SpinnerWidget(Context context, Form.Field field) {
        super(context, field);
    }


    /**
     * Animates maxLines up to the current line count over 200 ms, so the whole text shows.
     */
    private void expandTextView(TextView tv) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getLineCount());
        animation.setDuration(200).start();
    }

    private void collapseTextView(TextView tv, int numLines) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", numLines);
        animation.setDuration(200).start();
    }

    /**
     * Toggles between 3 lines and the full line count: a view capped at exactly 3 lines expands,
     * and a view with any other cap collapses to 3.
     */
    private void cycleTextViewExpansion(TextView tv) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getMaxLines() == 3 ? tv.getLineCount() : 3);
        animation.setDuration(200).start();
    }

    /**
     * Sets mHasPlaceholder and mDisplayOptions, which getValue(), setValue() and isValid() depend
     * on, so it must run before any of them.
     */
    private void updateSpinnerData(final Form.Field field, final AppCompatSpinner spinner, final TextView hint) {
        mHint = hint;
        mOptions = field.getOptions();
        // Working on a copy keeps the placeholder out of the list returned by field.getOptions().
        List<Form.Field.Option> displayOptions = new ArrayList(mOptions);

        mHasPlaceholder = true;
        for (Form.Field.Option option: mOptions) {
            if (option.isDefault()) {
                mHasPlaceholder = false;
                break;
            }
        }

        // Without a default option, prepend an empty placeholder entry
        if (mHasPlaceholder) {
            Form.Field.Option option = new Form.Field.Option();
            option.setDisplay("Please Select");
            option.setValue("");
            displayOptions.add( 0, option);
        }

        mDisplayOptions = displayOptions;

        // ArrayAdapter shows each option by its toString().
        ArrayAdapter<Form.Field.Option> optionsAdapter = new ArrayAdapter<>(mContext, R.layout.widget_spinner_text, mDisplayOptions);
        optionsAdapter.setDropDownViewResource(R.layout.widget_spinner_dropdown);
        spinner.setAdapter(optionsAdapter);
        // Returning false lets the spinner still handle the touch and open its drop-down.
        spinner.setOnTouchListener((view, motionEvent) -> {
            // Clear any previous error when user taps widget to open drop down
            if (mErrorText != null) {
                mErrorText.setVisibility(View.GONE);
                mErrorText.setText("");
            }
            if (mHint != null) mHint.setVisibility(View.GONE);
            return false;
        });
        // With a default option, the first default in the list is selected; for options [A,
        // B(default), C], position 1 is selected.
        if (!mHasPlaceholder) {
            for (int i = 0; i < mDisplayOptions.size(); i++) {
                Form.Field.Option option = mDisplayOptions.get(i);
                if (option.isDefault()) {
                    spinner.setSelection(i);
                    break;
                }
            }
        } else {
            spinner.setSelection(0);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Passes the option's toString() text to the change callback, not its value, and
                // does so for the placeholder too.
                onWidgetDataChange("" + mDisplayOptions.get(position).toString());
                // Hide any previous error when a valid selection is made
                if (!(mHasPlaceholder && position == 0)) {
                    if (mErrorText != null) {
                        mErrorText.setVisibility(View.GONE);
                        mErrorText.setText("");
                    }
                    if (mHint != null) mHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                onWidgetDataChange("");
            }
        });

    }

    @Override
    protected void initializeViews() {

        mTitle = childView.findViewById(R.id.tv_title);
        mTitle.setText(field.getName());

        mHint = childView.findViewById(R.id.tv_spinner_hint);

        // Inline error text below spinner
        mErrorText = childView.findViewById(R.id.tv_spinner_error);
        if (mErrorText != null) {
            mErrorText.setVisibility(View.GONE);
        }

        updateSpinnerData(field, getFieldView(), mHint);

        String description = field.getDescription();
        mDescription = childView.findViewById(R.id.tv_description);
        if (description != null && !description.isEmpty()) {
            // Alpha 100 out of 255 gives a faded grey description, shown in full with no ellipsis.
            mDescription.setTextColor(Color.argb(100, 70 , 70 , 70));
            mDescription.setText(description);
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mDescription.setEllipsize(null);
        } else {
            mDescription.setVisibility(View.GONE);
        }


    }

    @Override
    public String getValue() {
        // For options [A, B] with neither default, the display is [Please Select, A, B], so
        // position 2 returns B's value and position 0 returns "".
        int position = fieldView.getSelectedItemPosition();
        if (!(mHasPlaceholder && position == 0)) {
            return mDisplayOptions.get(position).getValue();
        } else {
            return "";
        }
    }

    @Override
    public void setValue(String value) {
        // The search starts after the placeholder, so a blank value maps only to position 0. A
        // value that no option holds leaves the selection as it was.
        if (mHasPlaceholder && (value == null || value.isEmpty())) {
            fieldView.setSelection(0);
        } else {
            for (int i = mHasPlaceholder ? 1 : 0 ; i < mDisplayOptions.size(); i++) {
                Form.Field.Option option = mDisplayOptions.get(i);
                if (option.getValue().equals(value)) {
                    fieldView.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isValid() {
        if (!isRequired()) {
            return true;
        } else {
            int position = fieldView.getSelectedItemPosition();
            // An option whose value is empty still fails a required check.
            return (!(mHasPlaceholder && position == 0) && !TextUtils.isEmpty(getValue()));
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Colors the whole message with the form error color. If there is no error view, nothing
        // is shown, but focus still moves to the spinner.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.colorFormsFieldError));
        SpannableStringBuilder builder = new SpannableStringBuilder(errorMessage);
        builder.setSpan(foregroundColorSpan, 0,
                errorMessage.length(), 0);
        // Display inline error below spinner instead of spinner error icon
        if (mErrorText != null) {
            mErrorText.setText(builder);
            mErrorText.setVisibility(View.VISIBLE);
        }
        // Move focus to the widget
        getFieldView().requestFocus();
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.spinner_extender;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_spinner;
    }

}
