/*
 * Toothpick factory that builds a new ScreenController from five dependencies resolved in the
 * given scope, passing them in constructor order.
 */
package com.ralvadex.dm.lib.w.x.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenFactory implements Factory<ScreenController> {
    @Override
    public ScreenController createInstance(Scope container) {
        // The scope is used unchanged because getTargetScope returns its argument. Each class
        // looked up below has to be bound in that scope or a parent, or creation fails.
        container = getTargetScope(container);
        UserVehicleStore userVehicleStore = container.getInstance(UserVehicleStore.class);
        ExpiryStore expiryStore = container.getInstance(ExpiryStore.class);
        MainScreenPresenter mainScreenPresenter = container.getInstance(MainScreenPresenter.class);
        BaseActivity baseActivity = container.getInstance(BaseActivity.class);
        UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
        return new ScreenController(userVehicleStore, expiryStore, mainScreenPresenter, baseActivity, userSessionManager);
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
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
