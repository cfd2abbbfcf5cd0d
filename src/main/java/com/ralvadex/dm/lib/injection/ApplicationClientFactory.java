package com.ralvadex.dm.lib.injection;

/**
 * Creates DataSourceProvider instances for ApplicationModule and fills their fields from the
 * container.
 */
public final class ApplicationClientFactory implements n.a<ApplicationModule.DataSourceProvider> {

    private n.e_2<ApplicationModule.DataSourceProvider> injector = new ApplicationClientInjector();


    /**
     * d returns the same container, so fields come from the caller's scope.
     */
    @Override public ApplicationModule.DataSourceProvider b(n.f_2 container) {
        container = d(container);
        ApplicationModule.DataSourceProvider instance = new ApplicationModule.DataSourceProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags report false for this factory.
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
