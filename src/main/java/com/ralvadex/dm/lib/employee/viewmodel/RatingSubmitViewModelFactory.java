package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds RatingSubmitViewModel by resolving its four constructor arguments from the container.
 */
public final class RatingSubmitViewModelFactory implements a<RatingSubmitViewModel> {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public RatingSubmitViewModel b(f_2 container) {
        // Returns the same container it receives, so this has no effect on resolution.
        d(container);
        return new RatingSubmitViewModel(container.a(BaseActivity.class), container.a(UserSessionManager.class), container.a(EmployeeViewModel.class), container.a(EmployeeNavigator.class));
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
