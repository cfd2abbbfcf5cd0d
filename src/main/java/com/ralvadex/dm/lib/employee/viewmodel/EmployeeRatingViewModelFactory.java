/*
 * Toothpick factory that builds an EmployeeRatingViewModel from six instances looked up in the
 * given scope: the activity, the EmployeeViewModel repository, the session manager,
 * EmployeeNavigator, StringProvider and Analytics. It declares no scope or singleton annotation
 * and uses the given scope as the target, so each createInstance call yields a new view model.
 */
package com.ralvadex.dm.lib.employee.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeRatingViewModelFactory implements Factory<EmployeeRatingViewModel> {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public EmployeeRatingViewModel createInstance(Scope container) {
        getTargetScope(container);
        return new EmployeeRatingViewModel(container.getInstance(BaseActivity.class), container.getInstance(EmployeeViewModel.class), container.getInstance(UserSessionManager.class), container.getInstance(EmployeeNavigator.class), container.getInstance(StringProvider.class), container.getInstance(Analytics.class));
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
