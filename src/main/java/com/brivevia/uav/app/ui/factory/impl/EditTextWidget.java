/*
 * Shows a free-text form field: a label with the field's name above a text input whose hint is the
 * field's description. The typed text is the answer; it is reported to the form on each keyboard
 * action and read or replaced through getValue and setValue. isValid requires the text to be
 * non-empty, and showError marks the field in the error color and focuses it. Losing focus hides
 * the soft keyboard.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.helper.Util;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Map;

public class EditTextWidget extends FormWidget<TextInputEditText> {


    public EditTextWidget(Context context, Form.Field field) {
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

    private void cycleTextViewExpansion(TextView tv) {
        int collapseHeight = 3;
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getMaxLines() == collapseHeight ? tv.getLineCount() : collapseHeight);
        animation.setDuration(200).start();
    }

    @Override
    protected void initializeViews() {
        // The label is localized first; the setText call below runs after it, so the field's name
        // replaces whatever text the label holds at that point.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.field_label, R.string.app_ui_test_field_label);
        ViewLocalizationHelper.localizeViews(childView, mContext, map);

        // The description serves only as a hint, so it is shown while the input is empty.
        fieldView.setHint(field.getDescription());
        TextView title = childView.findViewById(R.id.field_label);
        title.setText(field.getName());

        // Reports the current text on a keyboard action; returning false lets the keyboard's
        // default action run as well.
        fieldView.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        onWidgetDataChange(v.getText() + "");
                        return false;
                    }
                });

        // Only losing focus is handled: the keyboard is hidden when the user moves away, and
        // gaining focus does nothing here.
        fieldView.setOnFocusChangeListener((View.OnFocusChangeListener) (view, hasFocus) -> {
            if (hasFocus == false) {
                Util.hideKeyboard(mContext, fieldView);
            }
        });
        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
    }

    @Override
    public String getValue(){
        return getFieldView().getText().toString();
    }

    @Override
    public void setValue(String value){
        getFieldView().setText(value);
    }

    @Override
    public boolean isValid() {
        // Whitespace-only text counts as filled, since only isEmpty is checked.
        String value = getFieldView().getText().toString();
        return !value.isEmpty();

    }

    @Override
    public void showError(String errorMessage) {
        // The span covers the whole message so all of it is drawn in the form's error color.
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorFormsFieldError));
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorMessage);
        ssbuilder.setSpan(fgcspan, 0, errorMessage.length(), 0);
        getFieldView().setError(ssbuilder);
        // Moving focus to the field puts the user's next input into the field that failed.
        getFieldView().requestFocus();
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.edittext_extender;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_edittext;
    }

}
