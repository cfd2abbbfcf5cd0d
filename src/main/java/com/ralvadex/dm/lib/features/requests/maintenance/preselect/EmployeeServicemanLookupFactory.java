/*
 * Creates an EmployeeServicemanLookup for Toothpick by passing it the EmployeesRepositoryRx
 * resolved from the caller's scope.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeServicemanLookupFactory implements Factory<EmployeeServicemanLookup> {
    @Override
    public EmployeeServicemanLookup createInstance(Scope container) {
        getTargetScope(container);
        // The employees repository is the only dependency, so the scope needs just that one
        // binding for this lookup to be built.
        return new EmployeeServicemanLookup(
                container.getInstance(EmployeesRepositoryRx.class)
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
