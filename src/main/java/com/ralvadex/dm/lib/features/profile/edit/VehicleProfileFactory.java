/*
 * Builds ProfileEditViewModel for Toothpick, not a class with this factory's own name. It declares
 * no scope or singleton annotation, so getTargetScope returns the scope it is given.
 * createInstance resolves eight dependencies from that one scope and passes them positionally to
 * the constructor. They include a PhotoUploadPresenter, which the scope builds like any other
 * dependency.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleProfileFactory implements Factory<ProfileEditViewModel> {
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope c) {
    return c;
  }

  @Override
  public ProfileEditViewModel createInstance(Scope c) {
    getTargetScope(c);
    BaseActivity baseActivity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    UserRepositoryRx repository = c.getInstance(UserRepositoryRx.class);
    Navigator navigator = c.getInstance(Navigator.class);
    DateTextFormatter dateTextFormatter = c.getInstance(DateTextFormatter.class);
    // The upload presenter is requested from the scope rather than created here, so the scope
    // decides how it is built and injected.
    PhotoUploadPresenter uploadPresenter = c.getInstance(PhotoUploadPresenter.class);
    ApplicationRepositoryRx applicationRepository = c.getInstance(ApplicationRepositoryRx.class);
    UserVehiclesRepositoryRx userVehiclesRepository = c.getInstance(UserVehiclesRepositoryRx.class);
    // The arguments are positional, so their order must match the ProfileEditViewModel
    // constructor's parameter list.
    return new ProfileEditViewModel(baseActivity, sessionManager, repository, navigator, dateTextFormatter, uploadPresenter, applicationRepository, userVehiclesRepository);
  }
}
