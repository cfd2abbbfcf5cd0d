/*
 * Assembles a MaintenanceDetailsFetcher from six collaborators resolved in the caller's scope: the
 * vehicle store, dealer interactor, employees repository, catalogue repository, maintenance
 * repository and token provider. The maintenance repository is requested by its interface type, so
 * the scope must bind MaintenanceRepository to a concrete class.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MaintenanceDetailsFetcherFactory implements Factory<MaintenanceDetailsFetcher> {
    @Override
    public MaintenanceDetailsFetcher createInstance(Scope container) {
        getTargetScope(container);
        // Arguments follow the fetcher's constructor order exactly; each lookup runs before
        // construction.
        return new MaintenanceDetailsFetcher(
                container.getInstance(UserVehicleStore.class),
                container.getInstance(DealersInteractor.class),
                container.getInstance(EmployeesRepositoryRx.class),
                container.getInstance(CatalogRepository.class),
                container.getInstance(MaintenanceRepository.class),
                container.getInstance(TokenProvider.class)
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
