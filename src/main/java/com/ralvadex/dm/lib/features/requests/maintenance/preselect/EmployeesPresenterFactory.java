package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;

import n.a;
import n.f_2;

/**
 * Builds an EmployeeServicemanLookup whose only dependency is the employees repository from the
 * container.
 */
public final class EmployeesPresenterFactory implements a<EmployeeServicemanLookup> {
    @Override
    public EmployeeServicemanLookup b(f_2 container) {
        d(container);
        return new EmployeeServicemanLookup(
                container.a(EmployeesRepositoryRx.class)
        );
    }

    /**
     * Identity scope: the same container is returned.
     */
    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
