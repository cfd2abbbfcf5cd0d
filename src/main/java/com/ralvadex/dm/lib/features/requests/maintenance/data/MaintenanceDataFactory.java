package com.ralvadex.dm.lib.features.requests.maintenance.data;

import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;

import n.a;
import n.f_2;

/**
 * Builds MaintenanceRepositoryImpl from the services request manager and the details holder, in
 * constructor order.
 */
public final class MaintenanceDataFactory implements a<MaintenanceRepositoryImpl> {
    @Override
    public MaintenanceRepositoryImpl b(f_2 container) {
        d(container);
        return new MaintenanceRepositoryImpl(
                container.a(ServicesRequestManager.class),
                container.a(MaintenanceDetailsHolder.class)
        );
    }

    /**
     * The container is returned unchanged.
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
