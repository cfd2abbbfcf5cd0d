package com.ralvadex.dm.lib.features.requests.maintenance.items;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.requests.maintenance.data.MaintenanceRepository;

import n.a;
import n.f_2;

/**
 * Builds a MaintenanceTypesViewModel from five scope lookups, passed in the constructor's order.
 * Every call returns a new instance.
 */
public final class BadgeProvider implements a<MaintenanceTypesViewModel> {
    @Override
    public MaintenanceTypesViewModel b(f_2 scope) {
        // d returns its argument, so the lookups below use the caller's scope as given.
        d(scope);
        return new MaintenanceTypesViewModel(scope.a(MaintenanceRepository.class), scope.a(TokenProvider.class), scope.a(Navigator.class), scope.a(BaseActivity.class), scope.a(UserSessionManager.class));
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
