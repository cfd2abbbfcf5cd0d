package com.ralvadex.dm.lib.injection;

/**
 * CryptoHelperProvider has no fields, so no injector runs and the container is unused.
 */
public final class CryptoHelperProviderFactory implements n.a<AppModule.CryptoHelperProvider> {


    @Override public AppModule.CryptoHelperProvider b(n.f_2 container) {
        AppModule.CryptoHelperProvider instance = new AppModule.CryptoHelperProvider();
        return instance;
    }


    /**
     * Both flags false, matching the rest.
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
