package com.ralvadex.dm.lib.features.profile.edit;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a PhotoUploadPresenter from its constructor dependencies, then fills its fields through
 * the member injector.
 */
public final class PhotoUploadFactory implements a<PhotoUploadPresenter> {
  private e_2<PhotoUploadPresenter> memberInjector = new PhotoUploadInjector();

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
  public PhotoUploadPresenter b(f_2 c) {
    d(c);
    BaseActivity baseActivity = c.a(BaseActivity.class);
    UserSessionManager sessionManager = c.a(UserSessionManager.class);
    Navigator navigator = c.a(Navigator.class);
    PhotoUploadPresenter target = new PhotoUploadPresenter(baseActivity, sessionManager, navigator);
    // Field injection runs after construction, so userRepository is still unset inside the
    // constructor.
    memberInjector.a(target, c);
    return target;
  }
}
