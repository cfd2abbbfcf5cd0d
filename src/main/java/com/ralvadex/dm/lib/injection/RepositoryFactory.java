package com.ralvadex.dm.lib.injection;

/**
 * Creates NetworkModule.RccServiceProvider instances for a Toothpick scope. RepositoryInjector
 * sets each new provider's OkHttpClient, base URL and Gson from the same scope before it is
 * returned, and the target scope is the one passed in.
 */
public final class RepositoryFactory implements toothpick.Factory<NetworkModule.RccServiceProvider> {

    private toothpick.MemberInjector<NetworkModule.RccServiceProvider> injector = new RepositoryInjector();


    @Override public NetworkModule.RccServiceProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        NetworkModule.RccServiceProvider instance = new NetworkModule.RccServiceProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Returns false for both annotation flags, so the factory itself declares no caching.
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
