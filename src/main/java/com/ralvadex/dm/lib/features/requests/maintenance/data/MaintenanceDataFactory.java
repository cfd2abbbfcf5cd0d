/*
 * Builds a MaintenanceRepositoryImpl for Toothpick from a ServicesRequestManager and a
 * MaintenanceDetailsHolder taken from the caller's scope. Because the holder is an interface, the
 * scope must hold a binding that maps it to a concrete type.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.data;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceDataFactory implements Factory<MaintenanceRepositoryImpl> {
    @Override
    public MaintenanceRepositoryImpl createInstance(Scope container) {
        getTargetScope(container);
        // The first argument is the services request manager and the second is the details holder;
        // swapping them would not match the constructor's parameter types.
        return new MaintenanceRepositoryImpl(
                container.getInstance(ServicesRequestManager.class),
                container.getInstance(MaintenanceDetailsHolder.class)
        );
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
