/*
 * Creates AppModule.CryptoHelperProvider with its no-argument constructor. The provider has no
 * fields to inject, so no MemberInjector is involved and the scope passed in is never read.
 */
package com.ralvadex.dm.lib.injection;

public final class CryptoHelperProviderFactory implements toothpick.Factory<AppModule.CryptoHelperProvider> {


    @Override public AppModule.CryptoHelperProvider createInstance(toothpick.Scope container) {
        AppModule.CryptoHelperProvider instance = new AppModule.CryptoHelperProvider();
        return instance;
    }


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
