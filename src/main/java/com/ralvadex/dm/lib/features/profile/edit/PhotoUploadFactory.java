/*
 * Builds PhotoUploadPresenter for Toothpick in two steps. It calls the constructor with
 * dependencies taken from the scope, then has PhotoUploadInjector fill the presenter's injected
 * fields.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhotoUploadFactory implements Factory<PhotoUploadPresenter> {
  private MemberInjector<PhotoUploadPresenter> memberInjector = new PhotoUploadInjector();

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
  public PhotoUploadPresenter createInstance(Scope c) {
    getTargetScope(c);
    BaseActivity baseActivity = c.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = c.getInstance(UserSessionManager.class);
    Navigator navigator = c.getInstance(Navigator.class);
    PhotoUploadPresenter target = new PhotoUploadPresenter(baseActivity, sessionManager, navigator);
    // The fields must be injected before the presenter is returned. Until then userRepository is
    // null and requestImageInfo cannot upload.
    memberInjector.inject(target, c);
    return target;
  }
}
