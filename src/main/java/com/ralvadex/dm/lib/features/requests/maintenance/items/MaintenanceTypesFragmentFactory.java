/*
 * Produces MaintenanceTypesFragment objects through their no-arg constructor followed by field
 * injection. The fragment therefore needs nothing at construction time and gets its collaborators
 * from the scope afterward.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a MaintenanceTypesFragment with its no-arg constructor, then fills its fields through
 * MaintenanceTypesFragmentMembersInjector.
 */
public final class MaintenanceTypesFragmentFactory implements Factory<MaintenanceTypesFragment> {
    /**
     * Created once with the factory and shared by all createInstance calls.
     */
    private MemberInjector<MaintenanceTypesFragment> injector = new MaintenanceTypesFragmentMembersInjector();

    @Override
    public MaintenanceTypesFragment createInstance(Scope scope) {
        getTargetScope(scope);
        MaintenanceTypesFragment instance = new MaintenanceTypesFragment();
        // Until this call returns, the fragment's view model and formatter are unset.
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
