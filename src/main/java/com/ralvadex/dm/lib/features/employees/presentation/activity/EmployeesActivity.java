package com.ralvadex.dm.lib.features.employees.presentation.activity;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.employee.intent.EmployeeActionRouter;
import com.ralvadex.dm.lib.employee.intent.EmployeeNavigator;

import toothpick.config.Module;

/**
 * Host of the employee screens (the dealer's employees, an employee's details, rating one). The
 * intent carries the dealer ("DEALER") or the employee ("EMPLOYEE_DETAIL", with
 * "BUNDLE_EMPLOYEE_RATE" to rate them); the scope hands both to the screens, null when absent, and
 * EmployeeNavigator picks the first screen from the same extras.
 */
public class EmployeesActivity extends BaseActivity {

    @Override
    protected Module createCallbacks() {
        Bundle extras = getIntent().getExtras();
        final Dealer dealer = extras != null ? (Dealer) extras.getSerializable("DEALER") : null;
        final EmployeeSearchItem employee =
                extras != null ? (EmployeeSearchItem) extras.getSerializable("EMPLOYEE_DETAIL") : null;

        Module module = getModulesProvider2().mapPresenter(this);
        module.bind(Dealer.class).toProviderInstance(() -> dealer);
        module.bind(EmployeeSearchItem.class).toProviderInstance(() -> employee);
        return module;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityFragmentContainer;
    }

    @Override
    protected boolean useInflatedToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from this activity's scope rather than injected, so no member injector is needed.
        setComponent(getInjector().getInstance(EmployeeActionRouter.class));

        // After recreation the router restores its own stack.
        if (savedInstanceState == null && getIntent().getExtras() != null) {
            getInjector().getInstance(EmployeeNavigator.class).onResult(getIntent().getExtras());
        }
    }
}
