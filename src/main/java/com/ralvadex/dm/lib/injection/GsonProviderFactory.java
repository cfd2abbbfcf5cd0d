package com.ralvadex.dm.lib.injection;

/**
 * Creates AppModule.GsonProvider2 with its no-argument constructor alone. The provider has no
 * fields, so no injector is used and the scope argument is ignored.
 */
public final class GsonProviderFactory implements toothpick.Factory<AppModule.GsonProvider2> {


    @Override public AppModule.GsonProvider2 createInstance(toothpick.Scope container) {
        AppModule.GsonProvider2 instance = new AppModule.GsonProvider2();
        return instance;
    }


    /**
     * Both flags are false.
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
