/*
 * Toothpick factory that creates a new WeeklyEfficiencyViewModel on each call. It resolves eight
 * services by type from the given scope and passes them to the constructor by position. No Instant
 * or id is needed, because the view model builds its own window from the current time. Neither
 * annotation flag is set, so nothing is cached between calls.
 */
package com.ralvadex.dm.lib.driving.stats;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class WeeklyEfficiencyViewModelFactory implements Factory<WeeklyEfficiencyViewModel> {
    @Override
    public WeeklyEfficiencyViewModel createInstance(Scope container) {
        // The returned scope is discarded; the lookups below go straight to container.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics tracker = container.getInstance(Analytics.class);
        // The local names do not describe their values. By position they fill the constructor's
        // valueFormatter, dateFormatter and units.
        ValueFormatter programFactory = container.getInstance(ValueFormatter.class);
        DateTextFormatter programFactory2 = container.getInstance(DateTextFormatter.class);
        UnitSettings functionUnitSettingsPair = container.getInstance(UnitSettings.class);
        VehicleInteractor statsRepository = container.getInstance(VehicleInteractor.class);
        return new WeeklyEfficiencyViewModel(baseActivity, userSessionManager, navigator, tracker, programFactory, programFactory2, functionUnitSettingsPair, statsRepository);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
