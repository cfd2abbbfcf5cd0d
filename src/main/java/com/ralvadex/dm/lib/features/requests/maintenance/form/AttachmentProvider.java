package com.ralvadex.dm.lib.features.requests.maintenance.form;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceFormViewModel from the repository, navigator, activity and session manager
 * in the scope. A new instance is made on every call.
 */
public final class AttachmentProvider implements a<MaintenanceFormViewModel> {
    @Override
    public MaintenanceFormViewModel b(f_2 scope) {
        d(scope);
        return new MaintenanceFormViewModel(scope.a(MaintenanceRepository.class), scope.a(Navigator.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
    }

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
