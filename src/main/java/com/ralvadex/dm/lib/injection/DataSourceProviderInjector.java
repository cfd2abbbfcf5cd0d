package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

/**
 * The unnamed lookup gives the encrypted store, not APPLICATION_STORAGE.
 */
public final class DataSourceProviderInjector implements n.e_2<AppModule.DataSourceProvider> {


    @Override public void a(AppModule.DataSourceProvider instance, n.f_2 container) {
        instance.storage = container.a(PreferenceStore.class);
    }
}
