package com.ralvadex.dm.lib.employee.intent;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds EmployeeNavigator around the Navigator from the container.
 */
public final class EmployeeNavigatorFactory implements a<EmployeeNavigator> {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public EmployeeNavigator b(f_2 container) {
        // The container comes back unchanged, so this call has no effect.
        d(container);
        return new EmployeeNavigator(container.a(Navigator.class));
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
