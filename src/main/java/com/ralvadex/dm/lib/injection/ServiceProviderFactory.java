package com.ralvadex.dm.lib.injection;

/**
 * Creates AppModule.ServiceProvider instances. ServiceProviderInjector gives each new provider the
 * APPLICATION_STORAGE PreferenceStore from the same scope, which get() wraps in a
 * NotificationStorageImpl.
 */
public final class ServiceProviderFactory implements toothpick.Factory<AppModule.ServiceProvider> {

    private toothpick.MemberInjector<AppModule.ServiceProvider> injector = new ServiceProviderInjector();


    @Override public AppModule.ServiceProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        AppModule.ServiceProvider instance = new AppModule.ServiceProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Both flags are false; the AppConfigStorage binding in AppModule adds
     * providesSingletonInScope.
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
