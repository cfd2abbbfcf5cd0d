package com.ralvadex.dm.lib.features.profile.edit;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenterInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the base upload presenter injection first, then sets userRepository from the scope.
 */
public final class PhotoUploadInjector implements e_2<PhotoUploadPresenter> {
  private e_2 delegateInjector = new UploadPresenterInjector();

  @Override
  public void a(PhotoUploadPresenter target, f_2 c) {
    delegateInjector.a(target, c);
    target.userRepository = c.a(UserRepositoryRx.class);
  }
}
