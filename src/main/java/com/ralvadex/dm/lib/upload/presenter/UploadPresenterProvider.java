package com.ralvadex.dm.lib.upload.presenter;

/**
 * Builds an UploadPresenter on each call through its constructor, then injects repository into the
 * field.
 */
public final class UploadPresenterProvider implements n.a<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> {
  private n.e_2<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> injector;
  @SuppressWarnings("unchecked")
  public UploadPresenterProvider() {
    this.injector = new com.ralvadex.dm.lib.upload.presenter.UploadPresenterInjector();
  }

  @Override
  public com.ralvadex.dm.lib.upload.presenter.UploadPresenter b(n.f_2 container) {
    // d returns its argument unchanged; the constructor arguments come from the caller's
    // container.
    d(container);
    com.ralvadex.dm.lib.commons.activities.BaseActivity param1 = container.a(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    com.ralvadex.dm.lib.data.prefs.UserSessionManager param2 = container.a(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    com.ralvadex.dm.lib.navigation.Navigator param3 = container.a(com.ralvadex.dm.lib.navigation.Navigator.class);
    com.ralvadex.dm.lib.upload.presenter.UploadPresenter object = new com.ralvadex.dm.lib.upload.presenter.UploadPresenter(param1, param2, param3);
    // repository is set only after the constructor has run, so the constructor must not use it.
    injector.a(object, container);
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
