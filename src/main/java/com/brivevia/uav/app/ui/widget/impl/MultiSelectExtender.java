/*
 * Turns a spinner into a multi-choice picker for form options. setItems must run first: it stores
 * the options and listener, clears the tick array and shows the placeholder text. A tap opens a
 * checkbox dialog bound to that same array, so each tick edits it in place. OK, back and outside
 * taps all cancel the dialog, and the cancel handler rebuilds the spinner label from the ticked
 * options and hands the array to the listener. The answer is a JSON array of the ticked options'
 * values.
 */
package com.brivevia.uav.app.ui.widget.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.ui.widget.IExtender;

import java.util.List;

import org.json.JSONArray;

public class MultiSelectExtender extends AppCompatSpinner implements IExtender,
        DialogInterface.OnMultiChoiceClickListener,
        DialogInterface.OnCancelListener {
    public MultiSelectExtender(Context context) {
        super(context);
    }

    public MultiSelectExtender(Context context, int mode) {
        super(context, mode);
    }

    public MultiSelectExtender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSelectExtender(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiSelectExtender(Context context, AttributeSet attrs,
                               int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    /**
     * Options in display order; index i in this list matches selected[i].
     */
    private List<Form.Field.Option> items;
    /**
     * Tick state per option; the same array the dialog edits and the listener receives.
     */
    private boolean[] selected;
    /**
     * Placeholder shown by setItems until the dialog first closes.
     */
    private String defaultText;
    /**
     * Called on every dialog close; it must be non-null because onCancel calls it without a check.
     */
    private MultiSpinnerListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the option's index in the dialog list, so it indexes selected directly.
        if (isChecked)
            selected[which] = true;
        else
            selected[which] = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // refresh text on spinner
        StringBuffer spinnerBuffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i] == true) {
                // Appends the Option itself, so the label shows each Option's toString, joined by
                // ", ".
                spinnerBuffer.append(items.get(i));
                spinnerBuffer.append(", ");
            }
        }
        String spinnerText = spinnerBuffer.toString();
        // Drops the trailing separator: ticking A and C builds "A, C, ", which becomes "A, C";
        // with no ticks the label text stays empty.
        if (spinnerText.length() > 2)
            spinnerText = spinnerText.substring(0, spinnerText.length() - 2);
        // A one-entry adapter makes the spinner show the summary as its only item.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                new String[] { spinnerText });
        setAdapter(adapter);
        // Passes the live array, not a copy, so a listener that keeps it will see later ticks.
        listener.onItemsSelected(selected);
    }

    @Override
    public boolean performClick() {
        // Returns true without calling super, so the spinner's own dropdown never opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] itemsstr = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            itemsstr[i] = items.get(i).toString();
        }
        // Passing selected pre-ticks earlier choices and lets onClick update the same array.
        builder.setMultiChoiceItems(itemsstr, selected, this);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel instead of dismiss, so the onCancel refresh runs for OK as well
                        // as for back and outside taps.
                        dialog.cancel();
                    }
                });
        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }

    /**
     * Must be called before any tap, cancel or getSelectedItems; each call clears all ticks.
     */
    public void setItems(List<Form.Field.Option> items, String allText,
                         MultiSpinnerListener listener) {
        this.items = items;
        this.defaultText = allText;
        this.listener = listener;

        // none selected by default
        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;

        // default text on the spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                new String[] { allText });
        setAdapter(adapter);
    }

    /**
     * Collects getValue of each ticked option in list order; when nothing is ticked the array is
     * empty.
     */
    public JSONArray getSelectedItems() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selected.length; i++) {
            if(selected[i])
                jsonArray.put(items.get(i).getValue());
        }
        return jsonArray;
    }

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
     * Unlike the string answers of the other inputs, this returns a JSONArray.
     */
    @Override
    public Object getAnswer() {
        return getSelectedItems();
    }

    /**
     * Receives the per-option tick array each time the dialog closes.
     */
    public interface MultiSpinnerListener {
        public void onItemsSelected(boolean[] selected);
    }
}
