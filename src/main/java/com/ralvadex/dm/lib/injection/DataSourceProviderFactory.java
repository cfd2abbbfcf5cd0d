package com.ralvadex.dm.lib.injection;

/**
 * Creates AppModule DataSourceProvider instances and injects their store.
 */
public final class DataSourceProviderFactory implements n.a<AppModule.DataSourceProvider> {

    private n.e_2<AppModule.DataSourceProvider> injector = new DataSourceProviderInjector();


    /**
     * d leaves the container unchanged; the injector then sets the store.
     */
    @Override public AppModule.DataSourceProvider b(n.f_2 container) {
        container = d(container);
        AppModule.DataSourceProvider instance = new AppModule.DataSourceProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags report false here.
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
