/*
 * Produces a NetworkModule.DataSourceProvider for a Toothpick scope. After the no-argument
 * constructor runs, ApplicationClientInjector sets the provider's App and Gson fields from that
 * same scope, and the filled provider is returned.
 */
package com.ralvadex.dm.lib.injection;

public final class ApplicationClientFactory implements toothpick.Factory<NetworkModule.DataSourceProvider> {

    private toothpick.MemberInjector<NetworkModule.DataSourceProvider> injector = new ApplicationClientInjector();


    @Override public NetworkModule.DataSourceProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        NetworkModule.DataSourceProvider instance = new NetworkModule.DataSourceProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Returns false for both annotation flags, so no singleton or scope caching is declared for
     * this provider class itself.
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
