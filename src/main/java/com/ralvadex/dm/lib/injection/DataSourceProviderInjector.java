/*
 * Hands AppModule.DataSourceProvider the unnamed PreferenceStore, which AppModule binds to the
 * encrypted store rather than the APPLICATION_STORAGE one.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

public final class DataSourceProviderInjector implements toothpick.MemberInjector<AppModule.DataSourceProvider> {


    @Override public void inject(AppModule.DataSourceProvider instance, toothpick.Scope container) {
        instance.storage = container.getInstance(PreferenceStore.class);
    }
}
