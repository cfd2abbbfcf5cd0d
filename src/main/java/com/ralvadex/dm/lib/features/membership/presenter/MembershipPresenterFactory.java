package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appstatus.RefreshSignal;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the MembershipPresenter that MembershipModule binds; the selected vehicle comes from the
 * activity scope like the other arguments.
 */
public final class MembershipPresenterFactory implements Factory<MembershipPresenter> {
  @Override
  public MembershipPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    BaseActivity context = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    Navigator router = container.getInstance(Navigator.class);
    MembershipRepositoryRx membershipRepository = container.getInstance(MembershipRepositoryRx.class);
    RefreshSignal dataSource = container.getInstance(RefreshSignal.class);
    UserVehicle selectedVehicle = container.getInstance(UserVehicle.class);
    StringProvider resources = container.getInstance(StringProvider.class);
    UserVehiclesRepositoryRx vehiclesRepository = container.getInstance(UserVehiclesRepositoryRx.class);
    return new MembershipPresenter(context, sessionManager, router, membershipRepository, dataSource,
        selectedVehicle, resources, vehiclesRepository);
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
}
