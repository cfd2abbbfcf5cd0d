package com.ralvadex.dm.lib.injection;

/**
 * Creates RccServiceProvider instances and fills them through RepositoryInjector.
 */
public final class RepositoryFactory implements n.a<ApplicationModule.RccServiceProvider> {

    private n.e_2<ApplicationModule.RccServiceProvider> injector = new RepositoryInjector();


    /**
     * d passes the container through before injecting i.c0, endpoint and Gson.
     */
    @Override public ApplicationModule.RccServiceProvider b(n.f_2 container) {
        container = d(container);
        ApplicationModule.RccServiceProvider instance = new ApplicationModule.RccServiceProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags false, matching the other factories.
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
