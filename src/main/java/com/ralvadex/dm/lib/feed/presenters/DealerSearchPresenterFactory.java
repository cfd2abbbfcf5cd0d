/*
 * Toothpick factory that builds a fresh DealerSearchPresenter on each call, pulling every
 * constructor dependency from the given scope. getTargetScope returns the container itself, and
 * both annotation flags are false, so the presenter is neither a singleton nor bound to a
 * particular scope.
 */
package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerSearchPresenterFactory implements Factory<DealerSearchPresenter> {
  @Override
  public DealerSearchPresenter createInstance(Scope creator) {
    // The returned scope is discarded; dependencies are resolved from creator directly.
    getTargetScope(creator);
    BaseActivity p1 = creator.getInstance(BaseActivity.class);
    UserSessionManager p2 = creator.getInstance(UserSessionManager.class);
    CatalogRepository p3 = creator.getInstance(CatalogRepository.class);
    LocationRepository p4 = creator.getInstance(LocationRepository.class);
    DealersInteractor p5 = creator.getInstance(DealersInteractor.class);
    ApplicationRepositoryRx p7 = creator.getInstance(ApplicationRepositoryRx.class);
    TokenProvider p8 = creator.getInstance(TokenProvider.class);
    Navigator p9 = creator.getInstance(Navigator.class);
    OfferPresenter p13 = creator.getInstance(OfferPresenter.class);
    // Arguments follow the constructor's order, with the location repository fourth and the
    // interactor fifth; the constructor itself swaps those two when calling the base class.
    return new DealerSearchPresenter(p1, p2, p3, p4, p5, p7, p8, p9, p13);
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
