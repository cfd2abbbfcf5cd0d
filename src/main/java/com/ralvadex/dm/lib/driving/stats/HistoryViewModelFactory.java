/*
 * Toothpick factory that creates a new HistoryViewModel on each call from nine values resolved in
 * the given scope, passed to the constructor by position. Eight of them are found by type alone.
 * The factory declares no scope annotation and no singleton binding, so nothing is cached between
 * calls.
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

/**
 * Builds a HistoryViewModel, taking the history id from a String binding qualified by the name
 * "com.ralvadex.dm.lib.efficiency.di.DrivingEfficiencyScope".
 */
public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
    @Override
    public HistoryViewModel createInstance(Scope container) {
        // The returned scope is discarded; every lookup below uses container directly.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics tracker = container.getInstance(Analytics.class);
        // The local names do not match their contents. By position they become the constructor's
        // valueFormatter, dateFormatter and units.
        ValueFormatter programFactory = container.getInstance(ValueFormatter.class);
        DateTextFormatter programFactory2 = container.getInstance(DateTextFormatter.class);
        UnitSettings functionUnitSettingsPair = container.getInstance(UnitSettings.class);
        VehicleInteractor statsRepository = container.getInstance(VehicleInteractor.class);
        // The lookup name must match the qualifier on HistoryViewModel's last constructor
        // parameter character for character, because Toothpick matches named bindings by this
        // string.
        String string = container.getInstance(String.class, "com.ralvadex.dm.lib.efficiency.di.DrivingEfficiencyScope");
        return new HistoryViewModel(baseActivity, userSessionManager, navigator, tracker, programFactory, programFactory2, functionUnitSettingsPair, statsRepository, string);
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
