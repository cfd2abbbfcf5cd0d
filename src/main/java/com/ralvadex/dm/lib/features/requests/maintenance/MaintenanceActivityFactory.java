/*
 * Creates a MaintenanceActivity with its no-argument constructor, then hands it to
 * MaintenanceActivityInjector to fill its injected fields from the same scope. No scope or
 * singleton annotation is reported to the container.
 */
package com.ralvadex.dm.lib.features.requests.maintenance;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MaintenanceActivityFactory implements Factory<MaintenanceActivity> {
    /**
     * The injector instance is held for the factory's lifetime and reused on every createInstance
     * call.
     */
    private MemberInjector<MaintenanceActivity> injector = new MaintenanceActivityInjector();

    @Override
    public MaintenanceActivity createInstance(Scope container) {
        getTargetScope(container);
        MaintenanceActivity target = new MaintenanceActivity();
        // Injection has to follow construction; until this call returns, the activity's injected
        // fields are unset.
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
