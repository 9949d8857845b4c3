/*
 * Single-choice dropdown form input: it keeps its form field and answers with the value of the
 * option at the selected position.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;

public class SpinnerExtender extends AppCompatSpinner implements IExtender {
    public SpinnerExtender(Context context) {
        super(context);
    }

    public SpinnerExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinnerExtender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before getAnswer, which reads its options.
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
        // Assumes the adapter lists the field's options in the same order: position 2 picks
        // options.get(2). With no selection the position is -1 and get throws.
        Form.Field.Option option = getField().getOptions().get(getSelectedItemPosition());
        return option.getValue();
    }
}
