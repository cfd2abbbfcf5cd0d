/*
 * Builds a UnitsViewModel for Toothpick from the activity, user session and UnitSettings found in
 * the given scope. It reports no scope or singleton annotation and returns the given scope as its
 * target.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UnitsViewModelFactory implements Factory<UnitsViewModel> {

    @Override
    public UnitsViewModel createInstance(Scope container) {
        getTargetScope(container);
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager session = container.getInstance(UserSessionManager.class);
        UnitSettings units = container.getInstance(UnitSettings.class);
        return new UnitsViewModel(activity, session, units);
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
