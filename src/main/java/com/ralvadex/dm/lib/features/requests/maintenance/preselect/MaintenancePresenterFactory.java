package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceDetailsFetcher from six container lookups, passed in constructor order.
 */
public final class MaintenancePresenterFactory implements a<MaintenanceDetailsFetcher> {
    @Override
    public MaintenanceDetailsFetcher b(f_2 container) {
        // The result of d is discarded, so the passed container serves every lookup below.
        d(container);
        return new MaintenanceDetailsFetcher(
                container.a(UserVehicleStore.class),
                container.a(DealersInteractor.class),
                container.a(EmployeesRepositoryRx.class),
                container.a(CatalogRepository.class),
                container.a(MaintenanceRepository.class),
                container.a(TokenProvider.class)
        );
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }

    /**
     * Both flags always return false here.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }
}
