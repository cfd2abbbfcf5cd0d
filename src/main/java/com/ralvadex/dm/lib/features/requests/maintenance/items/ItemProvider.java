package com.ralvadex.dm.lib.features.requests.maintenance.items;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a MaintenanceTypesFragment with its no-arg constructor, then fills its fields through
 * ItemMembersInjector.
 */
public final class ItemProvider implements a<MaintenanceTypesFragment> {
    private e_2<MaintenanceTypesFragment> injector = new ItemMembersInjector();

    @Override
    public MaintenanceTypesFragment b(f_2 scope) {
        d(scope);
        MaintenanceTypesFragment instance = new MaintenanceTypesFragment();
        // Field injection must run before the instance is returned, or viewModel and
        // valuesFormatter stay unset.
        this.injector.a(instance, scope);
        return instance;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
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
