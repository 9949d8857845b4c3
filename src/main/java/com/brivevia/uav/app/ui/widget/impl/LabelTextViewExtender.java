/*
 * Lets a read-only text label sit among the form inputs: it holds its field like the others but
 * takes no input of its own.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;

public class LabelTextViewExtender extends AppCompatTextView implements IExtender {
    public LabelTextViewExtender(Context context) {
        super(context);
    }

    public LabelTextViewExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextViewExtender(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Constant answer: the label takes no input, so its value never depends on the text shown.
        return "0";
    }
}
