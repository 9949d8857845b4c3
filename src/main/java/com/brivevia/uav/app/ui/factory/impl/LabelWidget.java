/*
 * Shows a field's name as read-only text with start alignment, fixed padding and the label color.
 * The displayed text is the value: getValue returns it, setValue replaces it, and isValid always
 * passes because there is nothing to fill in.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.FormWidget;

public class LabelWidget extends FormWidget<AppCompatTextView> {


    public LabelWidget(Context context, Form.Field field) {
        super(context, field);
    }

    @Override
    protected void initializeViews() {
        fieldView.setText(field.getName());
        fieldView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        // These padding values are in pixels, so the visible gap changes with screen density.
        fieldView.setPadding(10, 10, 10, 10);
        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsLabelFieldText));
    }

    @Override
    public String getValue() {
        return fieldView.getText().toString();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setValue(String value) {
        fieldView.setText(value);
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.labelText;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_label;
    }

}
