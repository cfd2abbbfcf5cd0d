/*
 * Builds a CarConnectionInitViewModel from four dependencies resolved in the given scope: the
 * navigator, analytics, the current BaseActivity and the session manager. No instance is cached
 * between calls.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.profile;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ProfileScreenViewModelFactory implements Factory<CarConnectionInitViewModel> {

    @Override public CarConnectionInitViewModel createInstance(Scope container) {
        // The returned scope is the argument itself, so all lookups below go through the caller's
        // scope chain.
        getTargetScope(container);
        Navigator navigator = container.getInstance(Navigator.class);
        Analytics analytics = container.getInstance(Analytics.class);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

        // Arguments match the constructor's parameter order, so a new dependency needs both a
        // lookup above and an argument here.
        return new CarConnectionInitViewModel(navigator, analytics, baseActivity, userSessionManager);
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
