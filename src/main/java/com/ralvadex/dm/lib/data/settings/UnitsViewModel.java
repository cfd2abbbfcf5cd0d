/*
 * Lets the user choose metric or imperial units. The constructor reads the stored unit system.
 * Each setter writes to the UnitSettings store and then updates two data-binding flags, so exactly
 * one of metricSelected and imperialSelected is true.
 */
package com.ralvadex.dm.lib.data.settings;

import androidx.databinding.ObservableBoolean;

import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.u.model.UnitSystem;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public class UnitsViewModel extends BaseViewModel {

    private final UnitSettings unitSettingsStore;
    /**
     * Bound from layouts. Change these only through selectMetric and selectImperial so they stay
     * mutually exclusive.
     */
    public ObservableBoolean metricSelected = new ObservableBoolean(false);
    public ObservableBoolean imperialSelected = new ObservableBoolean(false);

    public UnitsViewModel(BaseActivity baseActivity, UserSessionManager userSession, UnitSettings units) {
        super(baseActivity, userSession);
        this.unitSettingsStore = units;
        // Any stored value other than Metric, including null, shows imperial.
        if (unitSettingsStore.getUnits() == UnitSystem.Metric) {
            selectMetric();
        } else {
            selectImperial();
        }
    }

    private void selectMetric() {
        this.metricSelected.set(true);
        this.imperialSelected.set(false);
    }

    private void selectImperial() {
        this.imperialSelected.set(true);
        this.metricSelected.set(false);
    }

    public void setMetricUnits() {
        // The store is written first; if setUnits throws, the flags keep their old state.
        unitSettingsStore.setUnits(UnitSystem.Metric);
        selectMetric();
    }

    public void setImperialUnits() {
        unitSettingsStore.setUnits(UnitSystem.Imperial);
        selectImperial();
    }
}
