/*
 * Builds a NetworkModule.RetrofitProvider for a Toothpick scope. The provider is created with its
 * no-argument constructor, and ApiConfigInjector then fills its fields from that same scope before
 * createInstance returns it.
 */
package com.ralvadex.dm.lib.injection;

public final class ApiConfigFactory implements toothpick.Factory<NetworkModule.RetrofitProvider> {

    private toothpick.MemberInjector<NetworkModule.RetrofitProvider> injector = new ApiConfigInjector();


    @Override public NetworkModule.RetrofitProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        NetworkModule.RetrofitProvider instance = new NetworkModule.RetrofitProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Both flags are false, so this factory marks the provider class as neither scoped nor a
     * singleton.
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
