package com.ralvadex.dm.lib.features.requests.maintenance.employees;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds an EmployeeSelectPresenter from the SDK employees repository plus the navigator,
 * maintenance repository, activity and session manager. A new instance is made per call.
 */
public final class EmployeeProvider implements a<EmployeeSelectPresenter> {
    @Override
    public EmployeeSelectPresenter b(f_2 scope) {
        d(scope);
        return new EmployeeSelectPresenter(scope.a(EmployeesRepositoryRx.class), scope.a(Navigator.class), scope.a(MaintenanceRepository.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
    }

    /**
     * Identity: the scope is used as given.
     */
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
