package com.ralvadex.dm.lib.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.e_2;
import n.f_2;

/**
 * Fills the protected fields of NavigationFactory; adding a field there means adding a lookup
 * here.
 */
public final class NavigationFactoryInjector implements e_2<NavigationFactory> {
    @Override
    public void a(NavigationFactory factory, f_2 scope) {
        factory.appConfig = scope.a(AppConfig.class);
        factory.userSettings = scope.a(UserSessionManager.class);
    }
}
