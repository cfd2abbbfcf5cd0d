package com.ralvadex.dm.lib.presenters;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.requests.submit.RequestSubmitter;

import n.a;
import n.f_2;

/**
 * Factory which creates a {@link RequestListPresenter} with all required dependencies.
 */

public final class PresenterFactory implements a<RequestListPresenter> {
    /**
     * Resolves each dependency from the scope and passes it to a new RequestListPresenter, so each
     * call makes a new instance.
     */
    @Override public RequestListPresenter b(f_2 scope) {
        d(scope);
        BaseActivity baseActivity = scope.a(BaseActivity.class);
        Navigator navigator = scope.a(Navigator.class);
        UserSessionManager userSession = scope.a(UserSessionManager.class);
        RequestSubmitter submitter = scope.a(RequestSubmitter.class);
        ServicesRequestManager interactor = scope.a(ServicesRequestManager.class);
        UserVehicleStore vehiclesRepository = scope.a(UserVehicleStore.class);
        DateTextFormatter dateFormatter = scope.a(DateTextFormatter.class);

        RequestListPresenter instance = new RequestListPresenter(
            baseActivity, navigator, userSession, submitter, interactor, vehiclesRepository, dateFormatter
        );

        return instance;
    }

    /**
     * Both flags return false, and d hands back the same scope it was given.
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public f_2 d(f_2 scope) {
        return scope;
    }

    @Override
    public boolean c() {
        return false;
    }
}
