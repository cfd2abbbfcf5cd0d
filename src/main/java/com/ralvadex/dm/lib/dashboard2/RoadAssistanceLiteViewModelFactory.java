/*
 * Toothpick factory that builds a new RoadAssistanceLiteViewModel by looking up its five
 * constructor dependencies in the given scope.
 */
package com.ralvadex.dm.lib.dashboard2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class RoadAssistanceLiteViewModelFactory implements Factory<RoadAssistanceLiteViewModel> {
    @Override
    public RoadAssistanceLiteViewModel createInstance(Scope inputContainer) {
        // The scope is used as given because getTargetScope returns its argument. Each class
        // looked up below has to be bound in that scope or one of its parents, or creation fails.
        Scope container = getTargetScope(inputContainer);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        HomeViewModel homeViewModel = container.getInstance(HomeViewModel.class);
        Navigator navigator = container.getInstance(Navigator.class);
        AppPreferences2 appPreferences2 = container.getInstance(AppPreferences2.class);
        return new RoadAssistanceLiteViewModel(baseActivity, userSessionManager, homeViewModel, navigator, appPreferences2);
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
