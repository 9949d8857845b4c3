/*
 * Shows a form field as one checkbox labelled with the field's name and stores its answer as "1"
 * when checked and "0" when not. initializeViews sets the box from the field's saved answer and
 * wires a change listener that reports each toggle to the form. getValue and setValue convert
 * between the box state and those two strings, and isValid accepts either state.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.factory.FormWidget;

import java.util.HashMap;
import java.util.Map;

public class CheckboxWidget extends FormWidget<AppCompatCheckBox> {

    /**
     * Stored answer for a checked box; both the initial state and setValue compare against this
     * exact string.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    public CheckboxWidget(Context context, Form.Field field) {
        super(context, field);
    }

    @Override
    protected void initializeViews() {
        // The label text from the string resource is applied first, and setText below runs after
        // it, so the field's name is what the checkbox finally shows.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.checkboxField, R.string.app_ui_test_checkbox_value);
        ViewLocalizationHelper.localizeViews(childView, mContext, map);

        fieldView.setText(field.getName());
        // Only an answer of exactly "1" checks the box; null, "0" or any other text leaves it
        // unchecked.
        fieldView.setChecked(TRUE.equals(field.getAnswerValue()));

        fieldView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onWidgetDataChange(isChecked + "");
            }
        });
        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldCheckboxText));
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
    public boolean isValid() {
        return true;
    }

    @Override
    public String getValue() {
         if(fieldView.isChecked()){
             return TRUE;
         } else {
             return FALSE;
         }

    }

    @Override
    public void setValue(String value) {
        // Only "1" and "0" change the box; any other value, such as null or "yes", is logged and
        // the current state is kept.
        if (TRUE.equals(value)) {
            fieldView.setChecked(true);
        } else if(FALSE.equals(value)) {
            fieldView.setChecked(false);
        } else {
            Log.e("FormEditFragment", "Trying to set checkbox to invalid value: " + value +" - Expecting 1 (checked) or 0 (unchecked)");
        }
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.checkboxField;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_checkbox;
    }
}
