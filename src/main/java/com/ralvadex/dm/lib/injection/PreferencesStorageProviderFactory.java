package com.ralvadex.dm.lib.injection;

/**
 * Creates PreferencesStorageProvider instances and injects Context, Gson and XmlConfig before use.
 */
public final class PreferencesStorageProviderFactory implements n.a<AppModule.PreferencesStorageProvider> {

    private n.e_2<AppModule.PreferencesStorageProvider> injector = new PreferencesStorageProviderInjector();


    /**
     * d passes the container through unchanged before injection.
     */
    @Override public AppModule.PreferencesStorageProvider b(n.f_2 container) {
        container = d(container);
        AppModule.PreferencesStorageProvider instance = new AppModule.PreferencesStorageProvider();
        injector.a(instance, container);
        return instance;
    }


    /**
     * Both flags are false here, as in the other factories.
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
