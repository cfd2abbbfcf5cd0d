package com.ralvadex.dm.lib.injection;

/**
 * GsonProvider2 has no fields, so the factory just constructs it.
 */
public final class GsonProviderFactory implements n.a<AppModule.GsonProvider2> {


    @Override public AppModule.GsonProvider2 b(n.f_2 container) {
        AppModule.GsonProvider2 instance = new AppModule.GsonProvider2();
        return instance;
    }


    /**
     * Both flags false, like the other factories.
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
