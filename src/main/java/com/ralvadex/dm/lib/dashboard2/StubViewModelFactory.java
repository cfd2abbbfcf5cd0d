/*
 * Toothpick factory that builds a DashboardViewModel from the activity, session manager and
 * repository looked up in the given scope.
 */
package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class StubViewModelFactory implements Factory<DashboardViewModel> {
    @Override
    public DashboardViewModel createInstance(Scope inputContainer) {
        Scope container = getTargetScope(inputContainer);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        HomeViewModel homeViewModel = container.getInstance(HomeViewModel.class);
        return new DashboardViewModel(baseActivity, userSessionManager, homeViewModel);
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
