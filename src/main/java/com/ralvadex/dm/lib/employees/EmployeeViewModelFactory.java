/*
 * Builds EmployeeViewModel for Toothpick by taking each of its six constructor arguments from the
 * given scope. This includes the Dealer and the EmployeeSearchItem, which must therefore be
 * resolvable there. The factory declares no scope annotation and no singleton, so each call makes
 * a new instance; it is the singletonInScope binding in EmployeesModule that keeps one instance
 * per scope.
 */
package com.ralvadex.dm.lib.employees;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeViewModelFactory implements Factory<EmployeeViewModel> {

    @Override
    public EmployeeViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        EmployeesRepositoryRx employeesRepository = scope.getInstance(EmployeesRepositoryRx.class);
        DealersInteractor dealerRepository = scope.getInstance(DealersInteractor.class);
        UserSessionManager userSessionManager = scope.getInstance(UserSessionManager.class);
        UserVehicleStore sessionStore = scope.getInstance(UserVehicleStore.class);
        Dealer dealer = scope.getInstance(Dealer.class);
        EmployeeSearchItem employeeSearchItem = scope.getInstance(EmployeeSearchItem.class);
        return new EmployeeViewModel(employeesRepository, dealerRepository, userSessionManager, sessionStore, dealer, employeeSearchItem);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    /**
     * Returns the parent unchanged, so instances are created in the scope that asks for them.
     */
    @Override
    public Scope getTargetScope(Scope parent) {
        return parent;
    }
}
