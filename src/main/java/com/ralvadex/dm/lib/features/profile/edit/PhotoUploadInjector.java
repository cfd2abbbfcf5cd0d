/*
 * Fills PhotoUploadPresenter's field-injected dependencies from a Toothpick scope. The upload base
 * class's injector runs first.
 */
package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenterInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhotoUploadInjector implements MemberInjector<PhotoUploadPresenter> {
  private MemberInjector delegateInjector = new UploadPresenterInjector();

  @Override
  public void inject(PhotoUploadPresenter target, Scope c) {
    delegateInjector.inject(target, c);
    // userRepository is set after the base class fields, and requestImageInfo needs it.
    target.userRepository = c.getInstance(UserRepositoryRx.class);
  }
}
