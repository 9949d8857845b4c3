/*
 * Adapts a Material single-line text input to the form-input contract: it stores its form field
 * and answers with whatever text is currently entered.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;
import com.google.android.material.textfield.TextInputEditText;

public class EditTextExtender extends TextInputEditText implements IExtender {
    public EditTextExtender(Context context) {
        super(context);
    }

    public EditTextExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextExtender(Context context, AttributeSet attrs,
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

    @Override
    public String getAnswer() {
        // Raw text with no trimming or checks, so an empty box answers with an empty string.
        return getText().toString();
    }
}
