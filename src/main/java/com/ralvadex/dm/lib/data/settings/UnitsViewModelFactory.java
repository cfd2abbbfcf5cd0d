package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds UnitsViewModel from the dependencies resolved out of the container.
 */
public final class UnitsViewModelFactory implements a<UnitsViewModel> {

    @Override
    public UnitsViewModel b(f_2 container) {
        // The return value is ignored; d returns the container unchanged.
        d(container);
        BaseActivity activity = container.a(BaseActivity.class);
        UserSessionManager session = container.a(UserSessionManager.class);
        UnitSettings units = container.a(UnitSettings.class);
        return new UnitsViewModel(activity, session, units);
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
