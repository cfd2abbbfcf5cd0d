package com.ralvadex.dm.lib.modules.rsa.ui.detail2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates DetailViewModel2 with all its constructor dependencies taken from the scope, a new one
 * on each call.
 */
public final class DetailViewModel2Factory implements Factory<DetailViewModel2> {

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public DetailViewModel2 createInstance(Scope scope) {
        getTargetScope(scope);
        return new DetailViewModel2(
            scope.getInstance(UserVehicleStore.class),
            scope.getInstance(ExpiryStore.class),
            scope.getInstance(MainScreenPresenter.class),
            scope.getInstance(BaseActivity.class),
            scope.getInstance(UserSessionManager.class)
        );
    }
}
