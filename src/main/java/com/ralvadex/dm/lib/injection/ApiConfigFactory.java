package com.ralvadex.dm.lib.injection;

/**
 * Creates RetrofitProvider instances and injects endpoint, key, Gson, storage and config.
 */
public final class ApiConfigFactory implements n.a<ApplicationModule.RetrofitProvider> {

    private n.e_2<ApplicationModule.RetrofitProvider> injector = new ApiConfigInjector();


    /**
     * d returns its input, so the caller's container supplies every field.
     */
    @Override public ApplicationModule.RetrofitProvider b(n.f_2 container) {
        container = d(container);
        ApplicationModule.RetrofitProvider instance = new ApplicationModule.RetrofitProvider();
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
