/*
 * Presents a form field as a selectable list of weighted options, with a title, an optional
 * description and a localized required-field error. initializeViews fills the inflated layout from
 * the field and asks the WeightedOptionView to build its options. Reads and writes go through that
 * view's selected option: getValue returns the option's value string, getSelectedItemWeight its
 * weight, and isValid just checks that something is selected.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.ui.factory.FormWidget;
import com.brivevia.uav.app.ui.widget.WeightedOptionView;
import com.brivevia.uav.core.common.ValueCallback;

import java.util.HashMap;

public class WeightedOptionWidget extends FormWidget<WeightedOptionView> {

    private TextView mDescription;

    public WeightedOptionWidget(Context baseContext, Form.Field field) {
        super(baseContext, field);
    }

    private void cycleTextViewExpansion(TextView textView) {
        int startingHeight = 3;
        int endingHeight =  textView.getMaxLines() == startingHeight ? textView.getLineCount() : startingHeight;
        ObjectAnimator animator = ObjectAnimator.ofInt(textView, "maxLines", endingHeight);
        animator.setDuration(200).start();
    }

    /**
     * Returns -1 when nothing is selected, so callers can tell "no choice" from any real weight;
     * passed to RiskAssessmentView.updateEvaluation, such a negative value resets it to its
     * pending state.
     */
    public int getSelectedItemWeight() {
        Form.Field.Option selectedOption = this.fieldView.getSelectedOption();
        if (selectedOption == null)
            return -1;
        else
            return selectedOption.weight;
    }

    /**
     * The callback is handed straight to the option view, which decides when it fires and receives
     * the Form.Field.
     */
    public void setOptionChangeCallback(ValueCallback<Form.Field> onSelectionChanged) {
        fieldView.setOptionChangeCallback(onSelectionChanged);
    }

    @Override
    protected void initializeViews() {
        // Maps the error view's id to the required-field string, so the localization helper fills
        // that view with localized text.
        HashMap<Integer, Integer> labels = new HashMap<>();
        labels.put(R.id.error_view, R.string.app_ui_field_required);
        ViewLocalizationHelper.localizeViews(childView, mContext, labels);

        TextView title = childView.findViewById(R.id.tv_title);
        title.setText(field.getName());

        // Builds the option list from the field's options before the description is set up.
        getFieldView().createFromField(field);

        String desc = field.getDescription();
        mDescription = childView.findViewById(R.id.tv_description);
        // A present description is shown in translucent grey (alpha 100 of 255) with no line limit
        // and no ellipsis; a null or empty one hides the view with GONE so it takes no space.
        if (desc != null && !desc.isEmpty()) {
            mDescription.setTextColor(Color.argb(100, 70, 70, 70));
            mDescription.setText(desc);
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mDescription.setEllipsize(null);
        } else {
            mDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public String getValue() {
        Form.Field.Option selectedOption = this.fieldView.getSelectedOption();
        if (selectedOption == null)
            return null;
        else
            return selectedOption.getValue();
    }

    @Override
    public void setValue(String value) {
        // Linear scan; the first option whose value equals the given string becomes selected, and
        // a value that matches no option leaves the current selection unchanged.
        for (Form.Field.Option option : this.getField().getOptions()) {
            if (option.getValue().equals(value)) {
                this.fieldView.setSelection(option);
                return;
            }
        }
    }

    @Override
    public boolean isValid() {
        // Only checks that an option is selected, regardless of its weight.
        return this.fieldView.getSelectedOption() != null;
    }

    @Override
    public void showError(String message) {
        // The span covers the whole message, from 0 to its length, so all of the error text takes
        // the form error color.
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorFormsFieldError));
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(message);
        ssbuilder.setSpan(fgcspan, 0, message.length(), 0);

        WeightedOptionView view = this.getFieldView();
        if (view != null) {
            view.setError(ssbuilder);
        }
        this.getFieldView().requestFocus();
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.weighted_options_extender;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_weightedoptions;
    }
}
