/*
 * Base for form widgets built from a layout resource: each subclass names a layout and the id of
 * its input view, and this class inflates them, shows or hides the whole widget to activate it,
 * and displays validation errors beneath it. Active state is read back from the inflated view's
 * visibility, so no separate flag is kept.
 */
package com.brivevia.uav.app.ui.factory;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;

public abstract class FormWidget<T extends View> extends BasicWidget {
    protected Form.Field field;

    protected T fieldView;
    protected View childView;
    protected Context mContext;
    private TextView mHint;
    private TextView mTitle;

    /**
     * The abstract hooks run from this constructor, before the subclass's own field initializers,
     * so overrides must not depend on subclass fields.
     */
    public FormWidget(Context context, Form.Field field) {
        this.field = field;
        this.mContext = context;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so layout params come only from the view it is later added to.
        childView = inflater.inflate(getWidgetViewLayout(), null);
        fieldView = childView.findViewById(getFieldViewResourceId());

        initializeViews();
    }

    protected abstract void initializeViews();

    protected abstract int getWidgetViewLayout();

    protected abstract int getFieldViewResourceId();

    public Form.Field getField() {
        return field;
    }

    public void setField(Form.Field field) {
        this.field = field;
    }

    public T getFieldView() {
        return fieldView;
    }

    @Override
    public View getWidgetView() {
        return childView;
    }

    @Override
    public void activate() {
        childView.setVisibility(View.VISIBLE);
    }

    @Override
    public void deactivate() {
        // GONE also frees the widget's space in the layout, unlike INVISIBLE.
        childView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        return childView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isRequired() {
        // Only the value 1 counts as required.
        return field.getRequired() == 1;
    }

    @Override
    public String getId() {
        return field.getId();
    }

    @Override
    public void showError(String errorResource) {
        ForegroundColorSpan fgColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorFormsFieldError));
        SpannableStringBuilder ssb = new SpannableStringBuilder(errorResource);

        ssb.setSpan(fgColor, 0, errorResource.length(), 0);
        // The hint view is made on the first error, below the widget's content.
        if (mHint == null && childView instanceof ViewGroup) {
            mHint = new TextView(mContext);
            ((ViewGroup) childView).addView(mHint);
        }
        if (mHint != null) {
            mHint.setText(ssb);
            mHint.setVisibility(View.VISIBLE);
        }

        // Focus moves to the input view even when no hint view could be added.
        getFieldView().requestFocus();
    }
}
