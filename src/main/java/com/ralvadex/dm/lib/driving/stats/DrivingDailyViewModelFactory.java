/*
 * Toothpick factory that creates a new DrivingDailyViewModel on each call. It resolves eight
 * services plus an unnamed Instant from the given scope and passes them to the constructor by
 * position. The Instant becomes the first day shown, so the scope has to supply one before this
 * factory runs. Neither annotation flag is set, so nothing is cached between calls.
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

import org.threeten.bp.Instant;

public final class DrivingDailyViewModelFactory implements Factory<DrivingDailyViewModel> {
    @Override
    public DrivingDailyViewModel createInstance(Scope container) {
        // The returned scope is not used; the lookups go straight to container.
        getTargetScope(container);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics tracker = container.getInstance(Analytics.class);
        // The local names do not describe their values. What matters is the position in the
        // constructor call, where these three fill valueFormatter, dateFormatter and units.
        ValueFormatter programFactory = container.getInstance(ValueFormatter.class);
        DateTextFormatter programFactory2 = container.getInstance(DateTextFormatter.class);
        UnitSettings functionUnitSettingsPair = container.getInstance(UnitSettings.class);
        VehicleInteractor statsRepository = container.getInstance(VehicleInteractor.class);
        // The Instant is looked up by type alone, without a name, so whatever the scope binds to
        // Instant becomes the starting day.
        Instant start = container.getInstance(Instant.class);
        return new DrivingDailyViewModel(baseActivity, userSessionManager, navigator, tracker, programFactory, programFactory2, functionUnitSettingsPair, statsRepository, start);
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
