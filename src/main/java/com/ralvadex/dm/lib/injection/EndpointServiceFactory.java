package com.ralvadex.dm.lib.injection;

/**
 * Builds NetworkModule.RetrofitServiceProvider instances for a Toothpick scope. After
 * construction, EndpointServiceInjector copies the "end_point" String and the Gson from that same
 * scope into the provider, and createInstance then returns it.
 */
public final class EndpointServiceFactory implements toothpick.Factory<NetworkModule.RetrofitServiceProvider> {

    private toothpick.MemberInjector<NetworkModule.RetrofitServiceProvider> injector = new EndpointServiceInjector();


    @Override public NetworkModule.RetrofitServiceProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        NetworkModule.RetrofitServiceProvider instance = new NetworkModule.RetrofitServiceProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Both annotation flags are false, so any caching must come from the binding that uses this
     * provider.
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
