package com.ralvadex.dm.lib.injection;

/**
 * Creates AppConfigProvider instances and injects their qualified Context.
 */
public final class AppConfigProviderFactory implements n.a<AppModule.AppConfigProvider> {

    private n.e_2<AppModule.AppConfigProvider> injector = new AppConfigProviderInjector();


    /**
     * d returns the container unchanged, so injection uses the caller's container.
     */
    @Override public AppModule.AppConfigProvider b(n.f_2 container) {
        container = d(container);
        AppModule.AppConfigProvider instance = new AppModule.AppConfigProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags are false for this factory.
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
