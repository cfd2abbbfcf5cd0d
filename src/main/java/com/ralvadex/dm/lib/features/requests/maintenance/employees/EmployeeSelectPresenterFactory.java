/*
 * Creates an EmployeeSelectPresenter for Toothpick from five dependencies found in the supplied
 * scope, among them the SDK employees repository, with no scope binding and no singleton caching.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.employees;

import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeSelectPresenterFactory implements Factory<EmployeeSelectPresenter> {
    @Override
    public EmployeeSelectPresenter createInstance(Scope scope) {
        getTargetScope(scope);
        // Because BaseActivity is one of the lookups, the scope passed in must be able to resolve
        // it, which ties this presenter to a scope that has an activity available.
        return new EmployeeSelectPresenter(scope.getInstance(EmployeesRepositoryRx.class), scope.getInstance(Navigator.class), scope.getInstance(MaintenanceRepository.class), scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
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
