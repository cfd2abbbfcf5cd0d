/*
 * Toothpick factory for ShopLifestyleScreen. It resolves the hosting BaseActivity, the
 * UserSessionManager and the AppConfig from the given scope and passes them to the screen's
 * constructor. That constructor is protected, and this factory can call it only because both share
 * a package. All three bindings must be resolvable from the scope, and the screen is left
 * unscoped.
 */
package com.ralvadex.dm.lib.shop.web;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ShopLifestyleFactory implements Factory<ShopLifestyleScreen> {

    @Override
    public ShopLifestyleScreen createInstance(Scope container) {
        getTargetScope(container);
        // create our dependencies
        BaseActivity activity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        AppConfig appConfig = container.getInstance(AppConfig.class);
        // instantiate our class
        return new ShopLifestyleScreen(activity, userSessionManager, appConfig);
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
