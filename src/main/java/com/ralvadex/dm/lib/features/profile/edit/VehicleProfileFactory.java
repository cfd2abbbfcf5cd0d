package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a ProfileEditViewModel, taking the photo upload presenter and the other dependencies from
 * the scope.
 */
public final class VehicleProfileFactory implements a<ProfileEditViewModel> {
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 c) {
    return c;
  }

  @Override
  public ProfileEditViewModel b(f_2 c) {
    d(c);
    BaseActivity baseActivity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    UserRepositoryRx repository = c.a(UserRepositoryRx.class);
    Navigator navigator = c.a(Navigator.class);
    DateTextFormatter dateTextFormatter = c.a(DateTextFormatter.class);
    PhotoUploadPresenter uploadPresenter = c.a(PhotoUploadPresenter.class);
    ApplicationRepositoryRx applicationRepository = c.a(ApplicationRepositoryRx.class);
    UserVehiclesRepositoryRx userVehiclesRepository = c.a(UserVehiclesRepositoryRx.class);
    return new ProfileEditViewModel(baseActivity, sessionManager, repository, navigator, dateTextFormatter, uploadPresenter, applicationRepository, userVehiclesRepository);
  }
}
