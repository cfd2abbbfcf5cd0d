/*
 * Sets up Toothpick bindings for the employee screens of one activity. The navigator, the action
 * router and EmployeeViewModel are singletonInScope, so every injection within this activity's
 * scope shares one instance, and with it one ratingState. The three other view models are bound
 * without scoping, so each injection makes a new one.
 */
package com.ralvadex.dm.lib.employees.di;

import com.ralvadex.dm.lib.inject.activity.ActivityModule;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employees.EmployeeViewModel;
import com.ralvadex.dm.lib.employee.intent.EmployeeActionRouter;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeRatingViewModel;
import com.ralvadex.dm.lib.employee.viewmodel.EmployeeSearchViewModel;
import com.ralvadex.dm.lib.employee.viewmodel.RatingSubmitViewModel;

public class EmployeesModule extends ActivityModule {

    public EmployeesModule(BaseActivity activity) {
        super(activity);
        bind(EmployeeNavigator.class).singletonInScope();
        bind(EmployeeActionRouter.class).singletonInScope();
        bind(EmployeeViewModel.class).singletonInScope();
        bind(EmployeeSearchViewModel.class);
        bind(EmployeeRatingViewModel.class);
        bind(RatingSubmitViewModel.class);
    }

}
