/*
 * Toothpick factory that constructs a new EmployeeSearchViewModel from the activity, session
 * manager, EmployeeViewModel repository and EmployeeNavigator resolved in the given scope. The
 * session manager comes second in the arguments, unlike in the rating view model. The factory
 * declares no scope or singleton annotation and targets the scope it receives.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeSearchViewModelFactory implements Factory<EmployeeSearchViewModel> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public EmployeeSearchViewModel createInstance(Scope container) {
        getTargetScope(container);
        return new EmployeeSearchViewModel(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(EmployeeViewModel.class), container.getInstance(EmployeeNavigator.class));
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }
}
