package com.ralvadex.dm.lib.features.main.sidebar;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleTelematicsRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a SidebarViewModel from the scope, in constructor order.
 */
public final class SidebarViewModelFactory implements Factory<SidebarViewModel> {
    @Override
    public SidebarViewModel createInstance(Scope container) {
        Scope scope = getTargetScope(container);
        return new SidebarViewModel(
                scope.getInstance(AppConfig.class),
                scope.getInstance(DealersInteractor.class),
                scope.getInstance(UserVehicleStore.class),
                scope.getInstance(VehicleTelematicsRepositoryRx.class),
                scope.getInstance(ApplicationRepositoryRx.class),
                scope.getInstance(TokenProvider.class),
                scope.getInstance(MainScreenPresenter.class),
                scope.getInstance(InboxRepositoryRx.class),
                scope.getInstance(BaseActivity.class),
                scope.getInstance(UserSessionManager.class));
    }

    @Override
    public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
