/*
 * Lets the user pick any number of a field's options in a checkbox dialog opened from a spinner,
 * and stores the choice as a JSON array of option values. items and selected are parallel:
 * selected[i] tells whether items.get(i) is chosen, so setItems has to run before anything reads
 * them, which initializeViews does. The dialog updates selected through onClick, and every way of
 * closing it ends in onCancel, which refreshes the spinner's one-line summary and passes the flags
 * to the listener.
 */
package com.brivevia.uav.app.ui.factory.impl;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.factory.FormWidget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MultiSelectWidget extends FormWidget<AppCompatSpinner> implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    private List<Form.Field.Option> items;
    private boolean[] selected;
    private String defaultText;
    private MultiSpinnerListener listener;
    private TextView mDescription;

    /**
     * Resets every flag to false, so calling it again drops earlier choices; the spinner then
     * holds a single entry showing allText, and its own list of options is never shown.
     */
    public void setItems(List<Form.Field.Option> items, String allText, MultiSpinnerListener listener) {
        this.items = items;
        this.defaultText = allText;
        this.listener = listener;

        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, new String[]{allText}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setTextColor(mContext.getResources().getColor(R.color.colorFormsFieldText));
                return v;
            }
        };

        getFieldView().setAdapter(adapter);
    }

    /**
     * Values come out in option order, not click order: options a, b, c with flags true, false,
     * true give ["a","c"], and getValue returns that JSON text or [] when nothing is chosen.
     */
    public JSONArray getSelectedItems(){
        JSONArray selectedValues = new JSONArray();
        for(int i = 0; i < selected.length; i++) {
            if(selected[i]) {
                String value = items.get(i).getValue();
                selectedValues.put(value);
            }
        }
        return selectedValues;
    }

    /**
     * Only sets flags to true and never clears any, so earlier choices stay; a value with no
     * matching option is ignored, and when option values repeat only the first match is marked.
     */
    public void setSelectedItems(JSONArray selections){
        for (int i = 0; i < selections.length(); i++){
            String value = "";
            try {
                value = selections.get(i).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for(int k = 0; k < items.size(); k++){
                if(items.get(k).getValue().equals(value)) {
                    selected[k] = true;
                    break;
                }
            }

        }
    }

    private void cycleTextViewExpansion(TextView tv) {
        int collapseHeight = 3;
        ObjectAnimator animation = ObjectAnimator.ofInt(tv, "maxLines", tv.getMaxLines() == collapseHeight ? tv.getLineCount() : collapseHeight);
        animation.setDuration(200).start();
    }

    public MultiSelectWidget(Context context, Form.Field field) {
        super(context, field);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getValue() {
        return getSelectedItems().toString();
    }

    @Override
    public void setValue(String value) {
        // Malformed JSON leaves the selection as it was, and the summary is refreshed either way.
        try {
            JSONArray jArray = new JSONArray(value);
            setSelectedItems(jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        updateSpinnerText();
    }

    @Override
    protected void initializeViews() {
        TextView view = childView.findViewById(R.id.tv_title);
        view.setText(field.getName());
        // field.getOptions() becomes items, which is why the listener below can index that list
        // with positions from the selected array.
        this.setItems(field.getOptions(), "", new MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                List<String> values = new ArrayList<>(selected.length);
                for(int i = 0; i < selected.length; i++){
                    if(selected[i]) {
                        String value = field.getOptions().get(i).getValue();
                        values.add(value);
                    }
                }
                // With nothing chosen this passes an empty array.
                onWidgetDataChange(values.toArray(new String[0]));
            }
        });

        String description = field.getDescription();
        mDescription = childView.findViewById(R.id.tv_description);
        if (!description.isEmpty()) {
            mDescription.setTextColor(Color.argb(100,70,70,70));
            mDescription.setText(description);
            // no line limit so the whole description is shown
            mDescription.setMaxLines(Integer.MAX_VALUE);
            mDescription.setEllipsize(null);
        } else {
            // GONE rather than INVISIBLE, so an empty description takes no space.
            mDescription.setVisibility(View.GONE);
        }

        // Every touch is consumed so the spinner never opens its own dropdown; the dialog opens
        // only on ACTION_UP, so one tap opens one dialog.
        fieldView.setOnTouchListener((spinnerView, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        });
        // The D-pad center key opens the same dialog; other keys return false and keep their
        // normal handling.
        fieldView.setOnKeyListener((spinnerView, keyCode, keyEvent) -> {
            if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        if (isChecked)
            selected[which] = true;
        else
            selected[which] = false;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        updateSpinnerText();
        listener.onItemsSelected(selected);
    }

    private void updateSpinnerText() {
        // Joins the chosen options' text with ", " and removes the trailing separator: two choices
        // give "A, B, " and then "A, B"; with none the text stays empty and the length check skips
        // the trim.
        StringBuffer spinnerBuffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
            }
        }
        String spinnerText = spinnerBuffer.toString();
        if (spinnerText.length() > 2)
            spinnerText = spinnerText.substring(0, spinnerText.length() - 2);

        ArrayAdapter adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, new String[]{spinnerText});

       getFieldView().setAdapter(adapter);
    }

    /**
     * Builds a new dialog on each call, with labels from each option's toString, the same text the
     * summary uses, and passes selected so the dialog opens with the current choices already
     * checked.
     */
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String[] itemsString = new String[items.size()];
        for (int i = 0; i < items.size(); i++)
            itemsString[i] = items.get(i).toString();
        builder.setMultiChoiceItems(itemsString, selected, this);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }

    @Override
    protected int getFieldViewResourceId() {
        return R.id.mulitselect_extender;
    }

    @Override
    protected int getWidgetViewLayout() {
        return R.layout.ui_multiselect;
    }

    /**
     * Called after the dialog closes and receives the widget's own flags array, indexed like the
     * field's options.
     */
    public interface MultiSpinnerListener {
        public void onItemsSelected(boolean[] selected);
    }
}
