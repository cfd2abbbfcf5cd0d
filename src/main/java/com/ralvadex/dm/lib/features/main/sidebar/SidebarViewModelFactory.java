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

/** Builds the sidebar's view model from the main screen's activity scope. */
public final class SidebarViewModelFactory implements Factory<SidebarViewModel> {

    @Override
    public SidebarViewModel createInstance(Scope container) {
        return new SidebarViewModel(
                container.getInstance(AppConfig.class),
                container.getInstance(DealersInteractor.class),
                container.getInstance(UserVehicleStore.class),
                container.getInstance(VehicleTelematicsRepositoryRx.class),
                container.getInstance(ApplicationRepositoryRx.class),
                container.getInstance(TokenProvider.class),
                container.getInstance(MainScreenPresenter.class),
                container.getInstance(InboxRepositoryRx.class),
                container.getInstance(BaseActivity.class),
                container.getInstance(UserSessionManager.class));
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
