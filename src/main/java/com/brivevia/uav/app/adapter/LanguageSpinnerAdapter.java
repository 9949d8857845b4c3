package com.brivevia.uav.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Language picker of the settings screen: one row per language name; the row of the language in
 * use (selectedIndex, moved by setSelectedIndex on a new pick) is shown in bold in the drop-down.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<String> {
    private int selectedIndex;

    public LanguageSpinnerAdapter(@NonNull Context context, @NonNull List<String> languageNames, int selectedIndex) {
        super(context, android.R.layout.simple_spinner_item, languageNames);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
