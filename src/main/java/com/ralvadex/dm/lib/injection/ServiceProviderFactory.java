package com.ralvadex.dm.lib.injection;

/**
 * Creates ServiceProvider instances whose store is the APPLICATION_STORAGE binding.
 */
public final class ServiceProviderFactory implements n.a<AppModule.ServiceProvider> {

    private n.e_2<AppModule.ServiceProvider> injector = new ServiceProviderInjector();


    /**
     * d leaves the container as is; the injector then sets the named store.
     */
    @Override public AppModule.ServiceProvider b(n.f_2 container) {
        container = d(container);
        AppModule.ServiceProvider instance = new AppModule.ServiceProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags return false for this factory.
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
