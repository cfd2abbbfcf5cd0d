package com.ralvadex.dm.lib.injection;

/**
 * Creates NetworkModule.PicassoProvider instances for a Toothpick scope. Each new provider has its
 * Context and OkHttpClient fields filled by ContextServiceInjector before it is returned, and the
 * target scope is always the one passed in.
 */
public final class ContextServiceFactory implements toothpick.Factory<NetworkModule.PicassoProvider> {

    private toothpick.MemberInjector<NetworkModule.PicassoProvider> injector = new ContextServiceInjector();


    @Override public NetworkModule.PicassoProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        NetworkModule.PicassoProvider instance = new NetworkModule.PicassoProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Neither annotation flag is set, so this factory declares no caching of its own.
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
