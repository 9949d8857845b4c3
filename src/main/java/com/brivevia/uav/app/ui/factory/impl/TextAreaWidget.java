/*
 * Presents a form field as a multi-line text input with a label and a hint taken from the field's
 * description. initializeViews() localizes the inflated views and sets the label and hint. It also
 * wires two listeners: one reports the text on an editor action, and the other hides the keyboard
 * when focus leaves. getValue() and setValue() pass the text straight through, and showError()
 * puts a colored error on the input.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

public class TextAreaWidget extends FormWidget<TextInputEditText> {

    private TextView mDescription;


    public TextAreaWidget(Context context, Form.Field field) {
        super(context, field);
    }


    private void expandTextView(TextView tv) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getLineCount());
        animation.setDuration(200).start();
    }

    private void collapseTextView(TextView tv, int numLines) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", numLines);
        animation.setDuration(200).start();
    }

    /**
     * Toggles maxLines between 3 and the full line count: a view capped at exactly 3 lines
     * expands, and a view with any other cap collapses to 3.
     */
    private void cycleTextViewExpansion(TextView tv) {
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getMaxLines() == 3 ? tv.getLineCount() : 3);
        animation.setDuration(200).start();
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_textarea;
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.textarea_extender;
    }

    @Override
    protected void initializeViews() {
        // The override map sets the label's string during localization. The label text is then
        // replaced by the field name a few lines below, so the field name is what shows.
        Map<Integer, Integer> resOverrideMap = new HashMap<>();
        resOverrideMap.put(R.id.field_label, R.string.app_ui_test_field_label);
        ViewLocalizationHelper.localizeViews(childView, mContext, resOverrideMap);

        String description = field.getDescription();
        // A null or empty description leaves the layout's own hint in place.
        if (description != null && !description.isEmpty()) {
            fieldView.setHint(description);
        }
        ((TextView)childView.findViewById(R.id.field_label)).setText(field.getName());
        fieldView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onWidgetDataChange(v.getText() + "");
                // Returning false leaves the action to its default handling after the text is
                // reported.
                return false;
            }
        });

        fieldView.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Util.hideKeyboard(mContext, fieldView);
            }
        });

        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
    }

    @Override
    public String getValue() {
        return fieldView.getText().toString();
    }

    @Override
    public void setValue(String value) {
        fieldView.setText(value);
    }

    @Override
    public boolean isValid() {
        // Any non-empty text passes and empty text fails, whether or not the field is required.
        return !(getFieldView().getText().toString().isEmpty());
    }

    @Override
    public void showError(String errorMessage) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                mContext.getResources().getColor(R.color.colorFormsFieldError));
        SpannableStringBuilder builder = new SpannableStringBuilder(errorMessage);
        builder.setSpan(foregroundColorSpan, 0,
                errorMessage.length(), 0);
        // The error is set on the input itself, with the message colored by the span above.
        getFieldView().setError(builder);
        // Move focus to the widget
        getFieldView().requestFocus();
    }

}
