package com.ralvadex.dm.lib.features.requests.maintenance;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a MaintenanceActivity with its no-arg constructor, then fills its fields through the
 * injector.
 */
public final class MaintenanceActivityFactory implements a<MaintenanceActivity> {
    private e_2<MaintenanceActivity> injector = new MaintenanceActivityInjector();

    @Override
    public MaintenanceActivity b(f_2 container) {
        d(container);
        MaintenanceActivity target = new MaintenanceActivity();
        // Fields are empty until this call, so the activity must not be used before injection
        // completes.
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
