/*
 * Toothpick factory that resolves seven dependencies from the given scope and passes them to the
 * RequestListPresenter constructor. Every call creates a new instance. It reports no scope and no
 * singleton annotation, and its target scope is simply the scope it receives.
 */
package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.requests.submit.RequestSubmitter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory which creates a {@link RequestListPresenter} with all required dependencies.
 */

public final class PresenterFactory implements Factory<RequestListPresenter> {
    @Override public RequestListPresenter createInstance(Scope scope) {
        // The returned scope is ignored; getTargetScope returns its argument unchanged.
        getTargetScope(scope);
        BaseActivity baseActivity = scope.getInstance(BaseActivity.class);
        Navigator navigator = scope.getInstance(Navigator.class);
        UserSessionManager userSession = scope.getInstance(UserSessionManager.class);
        RequestSubmitter submitter = scope.getInstance(RequestSubmitter.class);
        ServicesRequestManager interactor = scope.getInstance(ServicesRequestManager.class);
        UserVehicleStore vehiclesRepository = scope.getInstance(UserVehicleStore.class);
        DateTextFormatter dateFormatter = scope.getInstance(DateTextFormatter.class);

        // Argument order must match the RequestListPresenter constructor. Three of the parameters
        // have interchangeable-looking types, so a mismatch might only show up at runtime.
        RequestListPresenter instance = new RequestListPresenter(
            baseActivity, navigator, userSession, submitter, interactor, vehiclesRepository, dateFormatter
        );

        return instance;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        // Returning false tells Toothpick not to keep the created presenter as a singleton in the
        // scope.
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Returning false means the presenter is not bound to a specific annotated scope.
        return false;
    }
}
