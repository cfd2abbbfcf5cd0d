package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds EmployeeSearchViewModel by resolving its four constructor arguments from the container.
 */
public final class EmployeeSearchViewModelFactory implements a<EmployeeSearchViewModel> {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public EmployeeSearchViewModel b(f_2 container) {
        // The container is returned unchanged, so this call does nothing here.
        d(container);
        return new EmployeeSearchViewModel(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(EmployeeViewModel.class), container.a(EmployeeNavigator.class));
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
