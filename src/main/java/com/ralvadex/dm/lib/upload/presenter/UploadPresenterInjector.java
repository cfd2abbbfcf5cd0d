/*
 * Sets UploadPresenter.repository to the scope's ApplicationRepositoryRx, which the constructor
 * does not take.
 */
package com.ralvadex.dm.lib.upload.presenter;

public final class UploadPresenterInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> {
  @Override
  public void inject(com.ralvadex.dm.lib.upload.presenter.UploadPresenter object, toothpick.Scope container) {
    object.repository = container.getInstance(com.melvitec.sdk.repo.app.ApplicationRepositoryRx.class);
  }
}
