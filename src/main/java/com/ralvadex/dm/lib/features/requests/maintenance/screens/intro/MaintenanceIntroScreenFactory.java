/*
 * Creates a MaintenanceIntroScreen for Toothpick by passing it the activity, user session manager
 * and analytics instance found in the caller's scope. No scope or singleton annotation is
 * reported.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.screens.intro;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceIntroScreenFactory implements Factory<MaintenanceIntroScreen> {
    @Override
    public MaintenanceIntroScreen createInstance(Scope container) {
        getTargetScope(container);
        // The screen takes the same three collaborator types, in the same order, as
        // DealerConfirmPresenter.
        return new MaintenanceIntroScreen(
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class),
                container.getInstance(Analytics.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
