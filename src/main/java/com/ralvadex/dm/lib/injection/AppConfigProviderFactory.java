/*
 * Creates AppModule.AppConfigProvider instances for Toothpick. Each provider is constructed empty,
 * and AppConfigProviderInjector sets its Context before createInstance returns, so that get() can
 * open the raw config resource.
 */
package com.ralvadex.dm.lib.injection;

public final class AppConfigProviderFactory implements toothpick.Factory<AppModule.AppConfigProvider> {

    private toothpick.MemberInjector<AppModule.AppConfigProvider> injector = new AppConfigProviderInjector();


    @Override public AppModule.AppConfigProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        AppModule.AppConfigProvider instance = new AppModule.AppConfigProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * These flags are false; caching comes from the providesSingletonInScope binding of AppConfig
     * in AppModule.
     */
    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }


    @Override public boolean hasScopeAnnotation() {
        return false;
    }


    @Override public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
