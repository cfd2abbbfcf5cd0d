/*
 * Builds UploadPresenter in two steps. It resolves the activity, session manager and navigator
 * from the scope and calls the three-argument constructor, which creates a private empty image
 * list. Then an UploadPresenterInjector sets the repository field. Uploads work only after both
 * steps, because requestImageInfo reads repository. The target scope is the container itself, and
 * no scope or singleton annotation is declared.
 */
package com.ralvadex.dm.lib.upload.presenter;

public final class UploadPresenterProvider implements toothpick.Factory<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.upload.presenter.UploadPresenter> injector;
  @SuppressWarnings("unchecked")
  public UploadPresenterProvider() {
    this.injector = new com.ralvadex.dm.lib.upload.presenter.UploadPresenterInjector();
  }

  @Override
  public com.ralvadex.dm.lib.upload.presenter.UploadPresenter createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.commons.activities.BaseActivity param1 = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    com.ralvadex.dm.lib.data.prefs.UserSessionManager param2 = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    com.ralvadex.dm.lib.navigation.Navigator param3 = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
    // This constructor creates its own UploadImageList, so no list binding is read from the scope.
    com.ralvadex.dm.lib.upload.presenter.UploadPresenter object = new com.ralvadex.dm.lib.upload.presenter.UploadPresenter(param1, param2, param3);
    // Until this line repository is null, and nothing may start an upload before it runs.
    injector.inject(object, container);
    return object;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
