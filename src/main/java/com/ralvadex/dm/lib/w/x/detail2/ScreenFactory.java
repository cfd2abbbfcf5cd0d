package com.ralvadex.dm.lib.w.x.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import n.a;
import n.f_2;

/**
 * Builds a ScreenController from five dependencies looked up in the container, in
 * constructor-argument order.
 */
public final class ScreenFactory implements a<ScreenController> {
    @Override
    public ScreenController b(f_2 container) {
        // d returns its argument unchanged, so every lookup below uses the caller's container.
        container = d(container);
        UserVehicleStore userVehicleStore = container.a(UserVehicleStore.class);
        ExpiryStore expiryStore = container.a(ExpiryStore.class);
        MainScreenPresenter mainScreenPresenter = container.a(MainScreenPresenter.class);
        BaseActivity baseActivity = container.a(BaseActivity.class);
        UserSessionManager userSessionManager = container.a(UserSessionManager.class);
        return new ScreenController(userVehicleStore, expiryStore, mainScreenPresenter, baseActivity, userSessionManager);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public f_2 d(f_2 container) {
        return container;
    }
}
