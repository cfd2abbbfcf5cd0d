/*
 * Sets NavigationFactory's two protected fields by looking each one up by class in a Toothpick
 * scope. It must run before createRouter so the router receives these values rather than nulls.
 */
package com.ralvadex.dm.lib.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NavigationFactoryInjector implements MemberInjector<NavigationFactory> {
    @Override
    public void inject(NavigationFactory factory, Scope scope) {
        factory.appConfig = scope.getInstance(AppConfig.class);
        factory.userSettings = scope.getInstance(UserSessionManager.class);
    }
}
