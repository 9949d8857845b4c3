/*
 * Fills a form field with a date chosen in the platform date dialog and keeps that date as plain
 * text in the field. Gaining focus opens the dialog, whose callback hands the chosen day to
 * updateLabel, the only place a date is formatted. getValue, setValue and isValid all work on the
 * field's text, so a date typed or set directly is treated the same way. showError colors and
 * focuses the field, which can open the dialog again.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text field that opens a date picker when it takes focus and shows the picked date as "yyyy-MM-dd";
 * its answer is the field's text. It shares its layout and field id with EditTextWidget.
 */
public class DatePickerWidget extends FormWidget<TextInputEditText> {

    public DatePickerWidget(Context context, Form.Field field) {
        super(context, field);
    }

    @Override
    protected void initializeViews() {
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

        // The description view is filled only when there is text; otherwise it keeps what the
        // layout gives it.
        String description = field.getDescription();
        if (!description.isEmpty()) {
            TextView mDescription = childView.findViewById(R.id.tv_description);
            mDescription.setText(description);
        }
        initDatePicker(fieldView);
        fieldView.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
    }

    private void initDatePicker(final EditText edittext) {
        // The dialog opens when the field gains focus, not on every tap, so tapping a field that
        // already has focus does not reopen it.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {

                    // The dialog always starts at the current date, not at the date already in the
                    // field.
                    final Calendar myCalendar = Calendar.getInstance();

                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // A fresh Calendar keeps the current time of day, which the yyyy-MM-dd
                            // pattern drops; DatePicker months are zero-based like Calendar.MONTH,
                            // so they can be set directly.
                            Calendar selectedCalendar = Calendar.getInstance();
                            selectedCalendar.set(Calendar.YEAR, year);
                            selectedCalendar.set(Calendar.MONTH, monthOfYear);
                            selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            updateLabel(selectedCalendar, edittext);
                        }

                    };

                    new DatePickerDialog(mContext, date, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

    }

    private void updateLabel(Calendar myCalendar, EditText edittext) {
        // Month and day are zero-padded to two digits, so month index 8 and day 7 come out as
        // -09-07.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

        edittext.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public String getValue() {
        return getFieldView().getText().toString();
    }

    @Override
    public void setValue(String value) {
        getFieldView().setText(value);
    }

    @Override
    public boolean isValid() {
        // Only an empty field fails; the text is not parsed or checked as a date.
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
        // If the field did not already have focus, this fires the focus listener and opens the
        // date dialog.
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
