package com.ralvadex.dm.lib.driving.stats;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds a HistoryViewModel, taking the history id from a String binding qualified by the name
 * "com.ralvadex.dm.lib.w.e0.c.b".
 */
public final class HistoryViewModelFactory implements a<HistoryViewModel> {
    @Override
    public HistoryViewModel b(f_2 container) {
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        Analytics tracker = container.a(Analytics.class);
        ValueFormatter programFactory = container.a(ValueFormatter.class);
        DateTextFormatter programFactory2 = container.a(DateTextFormatter.class);
        UnitSettings functionUnitSettingsPair = container.a(UnitSettings.class);
        VehicleInteractor statsRepository = container.a(VehicleInteractor.class);
        // The qualifier string must match the annotation on the HistoryViewModel constructor
        // parameter.
        String string = container.c(String.class, "com.ralvadex.dm.lib.w.e0.c.b");
        return new HistoryViewModel(baseActivity, userSessionManager, navigator, tracker, programFactory, programFactory2, functionUnitSettingsPair, statsRepository, string);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
