package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

/**
 * Must ask for the named store; the unnamed lookup would give the encrypted store instead.
 */
public final class ServiceProviderInjector
    implements n.e_2<AppModule.ServiceProvider> {


    @Override public void a(AppModule.ServiceProvider instance, n.f_2 container) {
        instance.storage = container.c(PreferenceStore.class, AppModule.APPLICATION_STORAGE);
    }
}
