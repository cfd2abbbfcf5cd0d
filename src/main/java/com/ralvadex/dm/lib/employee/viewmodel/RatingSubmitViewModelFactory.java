/*
 * Toothpick factory that constructs a new RatingSubmitViewModel from the activity, session
 * manager, EmployeeViewModel repository and EmployeeNavigator in the given scope, in that
 * constructor order. Both annotation checks return false and getTargetScope returns the scope it
 * is given, so nothing here ties the instance to another scope.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RatingSubmitViewModelFactory implements Factory<RatingSubmitViewModel> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public RatingSubmitViewModel createInstance(Scope container) {
        getTargetScope(container);
        return new RatingSubmitViewModel(container.getInstance(BaseActivity.class), container.getInstance(UserSessionManager.class), container.getInstance(EmployeeViewModel.class), container.getInstance(EmployeeNavigator.class));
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
