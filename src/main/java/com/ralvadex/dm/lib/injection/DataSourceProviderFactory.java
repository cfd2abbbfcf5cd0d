package com.ralvadex.dm.lib.injection;

/**
 * Produces AppModule.DataSourceProvider instances. Each one is constructed empty and then receives
 * its PreferenceStore from DataSourceProviderInjector, looked up in the same scope, so get() can
 * wrap that store in AppPreferences.
 */
public final class DataSourceProviderFactory implements toothpick.Factory<AppModule.DataSourceProvider> {

    private toothpick.MemberInjector<AppModule.DataSourceProvider> injector = new DataSourceProviderInjector();


    @Override public AppModule.DataSourceProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        AppModule.DataSourceProvider instance = new AppModule.DataSourceProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Both flags are false; the singletonInScope modifier on the AppPreferences2 binding is what
     * limits instances.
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
