package com.ralvadex.dm.lib.injection;

/**
 * Creates RetrofitServiceProvider instances and fills them through EndpointServiceInjector.
 */
public final class EndpointServiceFactory implements n.a<ApplicationModule.RetrofitServiceProvider> {

    private n.e_2<ApplicationModule.RetrofitServiceProvider> injector = new EndpointServiceInjector();


    /**
     * The container passes through d unchanged, then injects the endpoint and Gson.
     */
    @Override public ApplicationModule.RetrofitServiceProvider b(n.f_2 container) {
        container = d(container);
        ApplicationModule.RetrofitServiceProvider instance = new ApplicationModule.RetrofitServiceProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags false, like every factory in this package.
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
