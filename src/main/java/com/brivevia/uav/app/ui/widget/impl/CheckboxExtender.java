/*
 * Wraps a checkbox as a form input: it keeps the form field it was built for and reports its state
 * as the string "1" when checked and "0" when not.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;

public class CheckboxExtender extends AppCompatCheckBox implements IExtender {
    public CheckboxExtender(Context context) {
        super(context);
    }

    public CheckboxExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckboxExtender(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by setField; getField returns null until that call.
     */
    private Form.Field field;

    @Override
    public Form.Field getField() {
        return field;
    }

    @Override
    public void setField(Form.Field field) {
        this.field = field;
    }

    /**
     * Returns a string rather than a boolean, giving the same answer type as the text inputs.
     */
    @Override
    public String getAnswer() {
        if(isChecked())
            return "1";
        return "0";
    }
}
