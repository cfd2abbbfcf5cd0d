package com.ralvadex.dm.lib.injection;

/**
 * Creates GeocodingProvider instances and injects Context and XmlConfig.
 */
public final class GeocodingProviderFactory implements n.a<AppModule.GeocodingProvider> {

    private n.e_2<AppModule.GeocodingProvider> injector = new GeocodingProviderInjector();


    /**
     * The container passes through d unchanged before injection.
     */
    @Override public AppModule.GeocodingProvider b(n.f_2 container) {
        container = d(container);
        AppModule.GeocodingProvider instance = new AppModule.GeocodingProvider();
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
