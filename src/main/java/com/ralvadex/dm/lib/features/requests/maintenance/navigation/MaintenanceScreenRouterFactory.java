/*
 * Builds a MaintenanceScreenRouter for Toothpick from the current BaseActivity, the
 * UserSessionManager and the AppConfig found in the caller's scope. The factory holds no fields,
 * and both annotation flags are false, so the container receives no scope or singleton hint for
 * the router.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceScreenRouterFactory implements Factory<MaintenanceScreenRouter> {
    @Override
    public MaintenanceScreenRouter createInstance(Scope container) {
        getTargetScope(container);
        // The three lookups run in constructor order; the router cannot be built without an
        // activity bound in the scope.
        return new MaintenanceScreenRouter(
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class),
                container.getInstance(AppConfig.class)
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
