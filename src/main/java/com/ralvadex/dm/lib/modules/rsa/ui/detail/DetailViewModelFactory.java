package com.ralvadex.dm.lib.modules.rsa.ui.detail;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Creates DetailViewModel from seven scope dependencies, a new one on each call.
 */
public final class DetailViewModelFactory implements Factory<DetailViewModel> {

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
    public DetailViewModel createInstance(Scope scope) {
        getTargetScope(scope);
        return new DetailViewModel(
            scope.getInstance(UserVehicleStore.class),
            scope.getInstance(MembershipDateStore.class),
            scope.getInstance(Analytics.class),
            scope.getInstance(StringProvider.class),
            scope.getInstance(MainScreenPresenter.class),
            scope.getInstance(BaseActivity.class),
            scope.getInstance(UserSessionManager.class)
        );
    }
}
