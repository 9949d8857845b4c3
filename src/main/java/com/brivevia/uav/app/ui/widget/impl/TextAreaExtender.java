/*
 * Multi-line text form input built on the Material text field: it carries its form field and
 * answers with the entered text, like the single-line input.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Text Area (multi line text "paragraph")
 */
public class TextAreaExtender extends TextInputEditText implements IExtender {
    public TextAreaExtender(Context context) {
        super(context);
    }

    public TextAreaExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAreaExtender(Context context, AttributeSet attrs,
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
    public Object getAnswer() {
        // Declared as Object but returns a String; line breaks typed by the user stay in the
        // returned text, and an empty box gives an empty string.
        return getText().toString();
    }
}
