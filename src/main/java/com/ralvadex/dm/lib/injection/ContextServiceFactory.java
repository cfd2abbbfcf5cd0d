package com.ralvadex.dm.lib.injection;

/**
 * Creates PicassoProvider instances and fills them through ContextServiceInjector.
 */
public final class ContextServiceFactory implements n.a<ApplicationModule.PicassoProvider> {

    private n.e_2<ApplicationModule.PicassoProvider> injector = new ContextServiceInjector();


    /**
     * d returns the same container; the injector sets Context and the client.
     */
    @Override public ApplicationModule.PicassoProvider b(n.f_2 container) {
        container = d(container);
        ApplicationModule.PicassoProvider instance = new ApplicationModule.PicassoProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags false, as in the other factories.
     */
    @Override public boolean a() {
        return false;
    }


    @Override public boolean c() {
        return false;
    }


    @Override public n.f_2 d(n.f_2 container) {
        return container;
    }
}
