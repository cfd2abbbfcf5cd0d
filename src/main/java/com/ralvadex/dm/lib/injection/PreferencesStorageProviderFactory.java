package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
/**
 * Produces AppModule.PreferencesStorageProvider instances for the APPLICATION_STORAGE binding.
 * Each provider is constructed empty, and PreferencesStorageProviderInjector then fills its
 * Context, Gson and XmlConfig from the same scope, which get() needs to open the encrypted
 * app-prefs file.
 */
public final class PreferencesStorageProviderFactory implements toothpick.Factory<AppModule.PreferencesStorageProvider> {

    private toothpick.MemberInjector<AppModule.PreferencesStorageProvider> injector = new PreferencesStorageProviderInjector();


    @Override public AppModule.PreferencesStorageProvider createInstance(toothpick.Scope container) {
        container = getTargetScope(container);
        AppModule.PreferencesStorageProvider instance = new AppModule.PreferencesStorageProvider();
        injector.inject(instance, container);
        return instance;
    }


    /**
     * These flags are false; AppModule marks the named PreferenceStore binding with
     * providesSingletonInScope instead.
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
