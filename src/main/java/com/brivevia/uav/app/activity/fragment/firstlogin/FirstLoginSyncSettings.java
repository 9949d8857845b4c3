/*
 * Shows the first-login sync step: an auto-sync switch, a choice of how many days to sync and a
 * choice of unit system. The switch reports each change straight to the hosting activity through
 * OnFragmentActionListener. The two selectors only update fields, which the host reads later
 * through the three getters. onAttach requires the host to implement the listener,
 * onActivityCreated wires the controls, and onResume pushes the remembered switch state back onto
 * the view.
 */
package com.brivevia.uav.app.activity.fragment.firstlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.brivevia.uav.app.R;
import com.brivevia.uav.core.common.helpers.LocalizationHelper;
import com.brivevia.uav.app.localization.ViewLocalizationHelper;
import com.brivevia.uav.app.settings.AppSettings;
import com.brivevia.uav.app.ui.widget.SettingsOptionSelector;
import com.brivevia.uav.core.common.storage.UnitSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstLoginSyncSettings extends Fragment {

    /**
     * Action strings passed to the host's onFragmentInteraction when the auto-sync switch is
     * turned on or off.
     */
    public static String ACTION_ENABLE_SYNC = "enableSync";
    public static String ACTION_DISABLE_SYNC = "disableSync";

    private FirstLoginSyncSettings.OnFragmentActionListener mListener;

    private boolean enableAutoSync = false;
    /**
     * Days to sync, where 0 stands for the "all" option; the default 7 matches the first selector
     * option.
     */
    private int syncTimePeriod = 7;
    /**
     * Default only, because buildSyncTimePeriodSelector replaces it with the stored measurement
     * setting.
     */
    private UnitSystem unitSystem = UnitSystem.METRIC;

    public static FirstLoginSyncSettings newInstance () {
        return new FirstLoginSyncSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_login_sync_settings, container, false);

        Map<Integer, Integer> labels = new HashMap<>();
        labels.put(R.id.textView, R.string.app_first_login_sync_question);
        labels.put(R.id.textView5, R.string.settings_auto_sync);
        labels.put(R.id.textView3, R.string.settings_days_to_sync);
        labels.put(R.id.textView4, R.string.settings_unit_system);
        labels.put(R.id.textView2, R.string.app_first_login_sync_note);
        ViewLocalizationHelper.localizeViews(view, getContext(), labels);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive switch events, since the switch
        // listener calls mListener without a null check.
        if (context instanceof FirstLoginSyncSettings.OnFragmentActionListener) {
            mListener = (FirstLoginSyncSettings.OnFragmentActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentActionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup the UI components of the main View
        buildSyncTimePeriodSelector();

        SwitchCompat autoSyncSwitch = getView().findViewById(R.id.autosync_switch);
        // The switch is reset before its listener is attached, so this reset does not notify the
        // host.
        autoSyncSwitch.setChecked(false);
        autoSyncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Interact with parent
                enableAutoSync = isChecked;
                if (isChecked) {
                    mListener.onFragmentInteraction(ACTION_ENABLE_SYNC);
                } else {
                    mListener.onFragmentInteraction(ACTION_DISABLE_SYNC);
                }
            }
        });

        getView().invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the UI status
        SwitchCompat autoSyncSwitch = getView().findViewById(R.id.autosync_switch);
        // The listener is already attached here, so when enableAutoSync differs from the switch
        // the host is notified again. This happens, for example, when the value is true and the
        // rebuilt view was reset to false in onActivityCreated.
        autoSyncSwitch.setChecked(enableAutoSync);
    }

    private void buildSyncTimePeriodSelector () {

        SettingsOptionSelector syncTimePeriodSelector = getView().findViewById(R.id.timePeriodSelector);

        final Activity activity = getActivity();
        // Without an activity the localized strings cannot be loaded, so both selectors are left
        // unbuilt.
        if (activity == null) {
            return;
        }

        List<String> options = new ArrayList<>();
        options.add("7");
        options.add("30");
        options.add("60");

        // All option (sync time period zero)
        final String allString = LocalizationHelper.get(activity, R.string.app_settings_days_to_sync_all);
        options.add(allString);

        // Autoselect the right option
        String matchValue = syncTimePeriod == 0 ? allString : "" + syncTimePeriod;
        int selectedOption = 0;
        for (int i = 0; i < options.size(); ++i) {
            if (matchValue.equals(options.get(i)) || (("All").equals(matchValue) && options.get(i).equals(allString))) {
                selectedOption = i;
                break;
            }
        }

        syncTimePeriodSelector.build(options, selectedOption, new SettingsOptionSelector.OnValueSelectedHandler() {
            @Override
            public void onValueSelected(String optionSelected) {
                // The "all" option is recognized by its localized text and stored as 0.
                if (optionSelected.equals(allString)) {
                    syncTimePeriod = 0;
                    return;
                }

                Integer intOptionValue = 0;
                try {
                    intOptionValue = Integer.parseInt(optionSelected);
                } catch (NumberFormatException e) {}

                syncTimePeriod = intOptionValue;
            }
        });

        // Setup the unit system selector
        SettingsOptionSelector unitSystemSelector = getView().findViewById(R.id.unitSystemSelector);
        List<String> unitOptions = new ArrayList<>();
        unitOptions.add(LocalizationHelper.get(activity, R.string.app_settings_unit_imperial));
        unitOptions.add(LocalizationHelper.get(activity, R.string.app_settings_unit_metric));
        // Reads the saved unit system for the preselection: IMPERIAL selects index 0, and any
        // other value selects index 1.
        unitSystem = AppSettings.getMeasurementUnitSystem();

        unitSystemSelector.build(unitOptions,
            unitSystem == UnitSystem.IMPERIAL ? 0 : 1,
            new SettingsOptionSelector.OnValueSelectedHandler() {
                @Override
                public void onValueSelected(String optionSelected) {
                    // The imperial label is localized again on each selection and compared by
                    // text; any other selection counts as METRIC.
                    if (optionSelected.equals(LocalizationHelper.get(activity, R.string.app_settings_unit_imperial))) {
                        unitSystem = UnitSystem.IMPERIAL;
                        return;
                    }

                    unitSystem = UnitSystem.METRIC;
                }
            }
        );
    }

    /**
     * The host reads these after this step; they return the in-memory choices, which this fragment
     * does not save itself.
     */
    public boolean isEnableAutoSync () { return enableAutoSync; }
    public int getSyncTimePeriod () { return syncTimePeriod; }
    public UnitSystem getUnitSystem () { return unitSystem; }

    public interface OnFragmentActionListener {
        void onFragmentInteraction(String action);
    }
}
