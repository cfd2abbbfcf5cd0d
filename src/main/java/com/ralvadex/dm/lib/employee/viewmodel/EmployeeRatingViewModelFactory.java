package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds EmployeeRatingViewModel by resolving each of its six constructor arguments from the
 * container.
 */
public final class EmployeeRatingViewModelFactory implements a<EmployeeRatingViewModel> {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public EmployeeRatingViewModel b(f_2 container) {
        // The returned container is the same one passed in, so this call changes nothing here.
        d(container);
        // Arguments are resolved in constructor order; a type the container cannot supply fails
        // here, before the view model exists.
        return new EmployeeRatingViewModel(container.a(BaseActivity.class), container.a(EmployeeViewModel.class), container.a(UserSessionManager.class), container.a(EmployeeNavigator.class), container.a(StringProvider.class), container.a(Analytics.class));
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
