/*
 * Gives AppModule.ServiceProvider the PreferenceStore named APPLICATION_STORAGE, passing the
 * constant so the name always matches AppModule's binding.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.storage.kv.PreferenceStore;

public final class ServiceProviderInjector
    implements toothpick.MemberInjector<AppModule.ServiceProvider> {


    @Override public void inject(AppModule.ServiceProvider instance, toothpick.Scope container) {
        instance.storage = container.getInstance(PreferenceStore.class, AppModule.APPLICATION_STORAGE);
    }
}
