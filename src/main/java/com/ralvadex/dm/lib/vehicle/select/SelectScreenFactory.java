/*
 * A Toothpick factory for SelectFlow. It resolves the activity, UserSessionManager and AppConfig
 * from the container scope and passes them to the flow's protected constructor. This works because
 * the factory shares the flow's package. No caching annotation applies, so every request gets a
 * new router.
 */
package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectScreenFactory implements Factory<SelectFlow>  {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override public SelectFlow createInstance(Scope container) {
        this.getTargetScope(container);
        // The activity resolved here provides the content view that SelectFlow registers its
        // fragments into.
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager router = container.getInstance(UserSessionManager.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);

        return new SelectFlow(activity, router, appConfig);
    }
}
