/*
 * Builds GalleryPresenter by constructor injection: it resolves five dependencies from the scope
 * in constructor parameter order and calls the constructor. There is no member injector, because
 * every dependency passes through the constructor.
 */
package com.ralvadex.dm.lib.upload.presenter;

public final class GalleryPresenterProvider implements toothpick.Factory<com.ralvadex.dm.lib.upload.presenter.GalleryPresenter> {
  @Override
  public com.ralvadex.dm.lib.upload.presenter.GalleryPresenter createInstance(toothpick.Scope container) {
    getTargetScope(container);
    // Each getInstance call needs a matching unnamed binding in the scope or an ancestor. The
    // BaseActivity serves as the presenter's context.
    com.ralvadex.dm.lib.commons.activities.BaseActivity param1 = container.getInstance(com.ralvadex.dm.lib.commons.activities.BaseActivity.class);
    com.ralvadex.dm.lib.data.prefs.UserSessionManager param2 = container.getInstance(com.ralvadex.dm.lib.data.prefs.UserSessionManager.class);
    com.ralvadex.dm.lib.navigation.Navigator param3 = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
    com.melvitec.sdk.repo.app.ApplicationRepositoryRx param4 = container.getInstance(com.melvitec.sdk.repo.app.ApplicationRepositoryRx.class);
    // The UploadImageList comes from the scope, so the presenter and any other holder of the same
    // binding work on one list.
    com.ralvadex.dm.lib.upload.model.UploadImageList param5 = container.getInstance(com.ralvadex.dm.lib.upload.model.UploadImageList.class);
    // Building the presenter registers its result listener with the Navigator for request code
    // 1000.
    com.ralvadex.dm.lib.upload.presenter.GalleryPresenter object = new com.ralvadex.dm.lib.upload.presenter.GalleryPresenter(param1, param2, param3, param4, param5);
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
