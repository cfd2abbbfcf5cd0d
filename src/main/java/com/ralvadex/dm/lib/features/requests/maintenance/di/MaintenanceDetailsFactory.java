package com.ralvadex.dm.lib.features.requests.maintenance.di;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a MaintenanceStorageProvider with its no-arg constructor, then sets its fields through
 * MaintenanceDetailsInjector.
 */
public final class MaintenanceDetailsFactory implements a<MaintenanceStorageProvider> {
    private e_2<MaintenanceStorageProvider> injector = new MaintenanceDetailsInjector();

    @Override
    public MaintenanceStorageProvider b(f_2 container) {
        d(container);
        MaintenanceStorageProvider target = new MaintenanceStorageProvider();
        // localStorage stays unset until this injection call runs.
        injector.a(target, container);
        return target;
    }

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
