/*
 * Toggle switch as a form input: it holds its form field and reports "1" when on and "0" when off,
 * matching the checkbox.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;

public class SwitchExtender  extends SwitchCompat implements IExtender {
    public SwitchExtender(Context context) {
        super(context);
    }

    public SwitchExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchExtender(Context context, AttributeSet attrs,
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
     * Declared as Object but always yields one of two strings.
     */
    @Override
    public Object getAnswer() {
        if(isChecked())
            return "1";
        return "0";
    }
}
