/*
 * Builds MaintenanceFormFragment instances by field injection: the fragment is created empty, then
 * a members injector fills it from the same scope.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.form;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a MaintenanceFormFragment with its no-arg constructor, then has MaintenanceFormFragmentMembersInjector
 * fill its fields before returning it.
 */
public final class MaintenanceFormFragmentFactory implements Factory<MaintenanceFormFragment> {
    /**
     * One injector serves every fragment this factory creates.
     */
    private MemberInjector<MaintenanceFormFragment> injector = new MaintenanceFormFragmentMembersInjector();

    @Override
    public MaintenanceFormFragment createInstance(Scope scope) {
        getTargetScope(scope);
        MaintenanceFormFragment instance = new MaintenanceFormFragment();
        // Injection must finish before the return, since the fragment's injected fields are unset
        // until then.
        this.injector.inject(instance, scope);
        return instance;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
