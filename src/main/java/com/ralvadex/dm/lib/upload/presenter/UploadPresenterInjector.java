package com.ralvadex.dm.lib.upload.presenter;

/**
 * Sets the package-private repository field that UploadPresenter uses to upload.
 */
public final class UploadPresenterInjector implements n.e_2<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> {
  @Override
  public void a(com.ralvadex.dm.lib.upload.presenter.UploadPresenter object, n.f_2 container) {
    object.repository = container.a(com.melvitec.sdk.repo.app.ApplicationRepositoryRx.class);
  }
}
