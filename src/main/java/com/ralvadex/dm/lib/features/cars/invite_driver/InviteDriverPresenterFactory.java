/*
 * Despite its name, a Toothpick factory for InviteDriverViewModel: it resolves the hosting
 * BaseActivity, UserSessionManager, GDPRRepositoryRx and Navigator from the given scope and passes
 * them, in that order, to the view model's constructor.
 */
package com.ralvadex.dm.lib.features.cars.invite_driver;

import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteDriverPresenterFactory implements Factory<InviteDriverViewModel> {
  @Override
  public InviteDriverViewModel createInstance(Scope container) {
    getTargetScope(container);
    // Every dependency comes from this one container, so that scope must provide a BaseActivity
    // binding for the factory to work.
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);

    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);

    GDPRRepositoryRx viewModelsGdprRepository = container.getInstance(GDPRRepositoryRx.class);

    Navigator navigator = container.getInstance(Navigator.class);

    return new InviteDriverViewModel(baseActivity, userSessionManager, viewModelsGdprRepository, navigator);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(){
    // With no singleton or scope annotation, each request builds a fresh view model.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
