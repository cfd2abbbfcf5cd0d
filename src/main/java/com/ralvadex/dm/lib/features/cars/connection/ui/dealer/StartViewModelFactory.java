/*
 * Builds a StartViewModel from three scope-resolved dependencies, a navigator, the current
 * BaseActivity and the session manager, and creates a fresh instance on every call.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealer;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class StartViewModelFactory implements Factory<StartViewModel> {

    @Override public StartViewModel createInstance(Scope container) {
        getTargetScope(container);
        Navigator navigator = container.getInstance(Navigator.class);
        // The scope chain must provide a BaseActivity binding, so this factory only works in a
        // scope that holds the activity.
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        return new StartViewModel(navigator, baseActivity, userSessionManager);
    }

    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }
}
