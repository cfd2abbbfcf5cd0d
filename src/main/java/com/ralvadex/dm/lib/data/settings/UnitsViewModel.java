package com.ralvadex.dm.lib.data.settings;

import androidx.databinding.i_2;

import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.app.model.UnitSystem;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

/**
 * Keeps two bound flags so that exactly one unit system shows as selected.
 */
public class UnitsViewModel extends BaseViewModel {

    private final UnitSettings unitSettingsStore;
    public i_2 metricSelected = new i_2(false);
    public i_2 imperialSelected = new i_2(false);

    public UnitsViewModel(BaseActivity baseActivity, UserSessionManager userSession, UnitSettings units) {
        super(baseActivity, userSession);
        this.unitSettingsStore = units;
        // Any value other than Metric, null included, shows as imperial.
        if (unitSettingsStore.getUnits() == UnitSystem.Metric) {
            selectMetric();
        } else {
            selectImperial();
        }
    }

    private void selectMetric() {
        this.metricSelected.T(true);
        this.imperialSelected.T(false);
    }

    private void selectImperial() {
        this.imperialSelected.T(true);
        this.metricSelected.T(false);
    }

    public void setMetricUnits() {
        // Stored first, then the bound flags are switched.
        unitSettingsStore.setUnits(UnitSystem.Metric);
        selectMetric();
    }

    public void setImperialUnits() {
        unitSettingsStore.setUnits(UnitSystem.Imperial);
        selectImperial();
    }
}
