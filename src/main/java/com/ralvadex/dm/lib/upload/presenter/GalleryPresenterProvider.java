package com.ralvadex.dm.lib.upload.presenter;

/**
 * Builds a GalleryPresenter through its constructor on each call; no field injection follows.
 */
public final class GalleryPresenterProvider implements n.a<com.ralvadex.dm.lib.upload.presenter.GalleryPresenter> {
  @Override
  public com.ralvadex.dm.lib.upload.presenter.GalleryPresenter b(n.f_2 container) {
    // d returns its argument unchanged, so all five arguments come from the caller's container.
    d(container);
    com.ralvadex.dm.lib.commons.activities.BaseActivity param1 = container.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    com.ralvadex.dm.lib.data.prefs.UserSessionManager param2 = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    com.ralvadex.dm.lib.navigation.Navigator param3 = container.a(com.ralvadex.dm.lib.navigation.Navigator.class);
    com.melvitec.sdk.repo.app.ApplicationRepositoryRx param4 = container.a(com.melvitec.sdk.repo.app.ApplicationRepositoryRx.class);
    // The list comes from the container, so instances that get the same bound list share it.
    com.ralvadex.dm.lib.upload.model.UploadImageList param5 = container.a(com.ralvadex.dm.lib.upload.model.UploadImageList.class);
    com.ralvadex.dm.lib.upload.presenter.GalleryPresenter object = new com.ralvadex.dm.lib.upload.presenter.GalleryPresenter(param1, param2, param3, param4, param5);
    return object;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
