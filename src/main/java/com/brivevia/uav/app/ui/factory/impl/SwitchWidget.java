/*
 * Presents a form field as a switch and stores its state as CHECKED "1" or UNCHECKED "0".
 * getValue() and setValue() convert between those strings and the checked state, and isValid()
 * accepts either state.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.SwitchCompat;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.FormWidget;

public class SwitchWidget extends FormWidget<SwitchCompat> {

    public static final String UNCHECKED = "0";
    public static final String CHECKED = "1";

    public SwitchWidget(Context context, Form.Field field) {
        super(context, field);
    }

    @Override
    protected int getWidgetViewLayout() {
        return 0;
    }

    @Override
    protected int getFieldViewResourceId() {
        return 0;
    }

    @Override
    protected void initializeViews() {
        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
    }

    @Override
    public String getValue() {
        return fieldView.isChecked() ? CHECKED : UNCHECKED;
    }

    @Override
    public void setValue(String value) {
        // Any other string, null included, is logged and leaves the switch as it was.
        if (CHECKED.equals(value)) {
            fieldView.setChecked(true);
        } else if (UNCHECKED.equals(value)) {
            fieldView.setChecked(false);
        } else {
            Log.e("FormEditFragment", "Trying to set switch to invalid value: " + value + " - Expecting " + CHECKED +
                    " (checked) or " + UNCHECKED + " (unchecked)");
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
