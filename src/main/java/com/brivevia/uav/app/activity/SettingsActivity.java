/*
 * Hosts the settings fragment and exposes an injected sync repository and three view models as
 * public fields for that fragment to read. initLayout supplies the layout, and initUI fills the
 * view-model fields before it adds the fragment.
 */
package com.brivevia.uav.app.activity;

import androidx.lifecycle.ViewModelProvider;

import com.brivevia.uav.app.R;
import com.brivevia.uav.app.activity.fragment.SettingsFragment;
import com.brivevia.uav.core.common.data.SyncRepository;
import com.brivevia.uav.core.logging.data.LogViewModel;
import com.brivevia.uav.feature.manual_flight.ui.viewmodel.ManualFlightViewModel;
import com.brivevia.uav.shizuku.ui.ShizukuViewModel;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The earlier settings screen: hosts SettingsFragment, which reads the view models and the sync
 * repository from here for its debug data and Shizuku state.
 */
@AndroidEntryPoint
public class SettingsActivity extends Hilt_SettingsActivity {

    @Inject
    public SyncRepository syncRepository;

    public LogViewModel logViewModel;
    public ManualFlightViewModel manualFlightViewModel;
    public ShizukuViewModel shizukuViewModel;

    @Override
    protected int initLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initUI() {
        // The provider is scoped to this activity, so each get returns the same instance across
        // configuration changes and to fragments that ask this activity.
        ViewModelProvider provider = new ViewModelProvider(this);
        logViewModel = provider.get(LogViewModel.class);
        manualFlightViewModel = provider.get(ManualFlightViewModel.class);
        shizukuViewModel = provider.get(ShizukuViewModel.class);
        // After recreation the fragment manager restores the earlier fragment into
        // settings_container, so a new one is added only when none is there.
        if (getSupportFragmentManager().findFragmentById(R.id.settings_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }
}
