// Stand-in for the phone number input net.rimoto.intlphoneinput (not served by the registries here);
// written from the profile screen's calls. A country picker and a number field; parsing and
// validation use libphonenumber (served).
package net.rimoto.intlphoneinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class IntlPhoneInput extends LinearLayout {
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private final List<String> regions = new ArrayList<>(new TreeSet<>(util.getSupportedRegions()));
    private final Spinner countrySpinner;
    private final EditText phoneEdit;
    private IntlPhoneInputListener listener;
    private boolean lastValid;

    public IntlPhoneInput(Context context) {
        this(context, null);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        List<String> labels = new ArrayList<>();
        for (String region : regions) labels.add(region + " +" + util.getCountryCodeForRegion(region));
        countrySpinner = new Spinner(context);
        countrySpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        String country = Locale.getDefault().getCountry();
        int index = regions.indexOf(country.isEmpty() ? "US" : country);
        countrySpinner.setSelection(Math.max(index, regions.indexOf("US")));
        phoneEdit = new EditText(context);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(countrySpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(phoneEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { notifyValidity(); }
        });
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { notifyValidity(); }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void notifyValidity() {
        boolean valid = isValid();
        if (valid != lastValid) {
            lastValid = valid;
            if (listener != null) listener.done(this, valid);
        }
    }

    private String selectedRegion() {
        int position = countrySpinner.getSelectedItemPosition();
        return position >= 0 && position < regions.size() ? regions.get(position) : "US";
    }

    /** The number as typed, parsed for the selected country; null when it can't be parsed. */
    public Phonenumber.PhoneNumber getPhoneNumber() {
        try {
            return util.parse(phoneEdit.getText().toString(), selectedRegion());
        } catch (NumberParseException e) {
            return null;
        }
    }

    /** The number in E.164 form, or null when it can't be parsed. */
    public String getNumber() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        return number == null ? null : util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** The text as typed. */
    public String getText() {
        return phoneEdit.getText().toString();
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        return number != null && util.isValidNumber(number);
    }

    public void setOnValidityChange(IntlPhoneInputListener listener) {
        this.listener = listener;
    }
}
