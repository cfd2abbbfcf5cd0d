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

import org.threeten.bp.d_2;

/**
 * Builds a DrivingDailyViewModel from the container, including the date of the day to open.
 */
public final class DrivingDailyViewModelFactory implements a<DrivingDailyViewModel> {
    @Override
    public DrivingDailyViewModel b(f_2 container) {
        d(container);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        Navigator navigator = container.a(Navigator.class);
        Analytics tracker = container.a(Analytics.class);
        ValueFormatter programFactory = container.a(ValueFormatter.class);
        DateTextFormatter programFactory2 = container.a(DateTextFormatter.class);
        UnitSettings functionUnitSettingsPair = container.a(UnitSettings.class);
        VehicleInteractor statsRepository = container.a(VehicleInteractor.class);
        // The day to open is taken from the container as a plain d_2 binding, so one must be
        // registered there.
        d_2 start = container.a(d_2.class);
        return new DrivingDailyViewModel(baseActivity, userSessionManager, navigator, tracker, programFactory, programFactory2, functionUnitSettingsPair, statsRepository, start);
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
