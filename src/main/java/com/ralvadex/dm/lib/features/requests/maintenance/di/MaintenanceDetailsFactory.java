/*
 * Makes a MaintenanceStorageProvider for Toothpick by calling its no-argument constructor and then
 * running MaintenanceDetailsInjector on it. The provider's storage field is therefore set only
 * after the injector runs. No scope or singleton annotation is reported.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.di;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceDetailsFactory implements Factory<MaintenanceStorageProvider> {
    private MemberInjector<MaintenanceStorageProvider> injector = new MaintenanceDetailsInjector();

    @Override
    public MaintenanceStorageProvider createInstance(Scope container) {
        getTargetScope(container);
        MaintenanceStorageProvider target = new MaintenanceStorageProvider();
        // Until this call returns, the provider's localStorage field is empty; returning the
        // target before injection would hand out a provider with no storage.
        injector.inject(target, container);
        return target;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
