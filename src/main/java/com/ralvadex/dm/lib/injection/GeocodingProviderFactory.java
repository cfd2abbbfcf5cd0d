/*
 * Creates AppModule.GeocodingProvider instances. GeocodingProviderInjector gives each one its
 * Context and XmlConfig from the same scope, and get() needs both to construct the reflective
 * geocoding builder with the access token.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
public final class GeocodingProviderFactory implements toothpick.Factory<AppModule.GeocodingProvider> {

    private toothpick.MemberInjector<AppModule.GeocodingProvider> injector = new GeocodingProviderInjector();


    @Override public AppModule.GeocodingProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        AppModule.GeocodingProvider instance = new AppModule.GeocodingProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * Both flags are false; AppModule's providesSingletonInScope on AddressProvider is what caches
     * the result.
     */
    @Override public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }


    @Override public boolean hasScopeAnnotation() {
        return false;
    }


    @Override public toothpick.Scope getTargetScope(toothpick.Scope container) {
        return container;
    }
}
