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

import n.a;
import n.f_2;

/**
 * Builds a DealerSearchPresenter from the given creator. a() and c() always return false, and d()
 * hands its argument back unchanged.
 */
public final class DealerSearchPresenterFactory implements a<DealerSearchPresenter> {
  @Override
  public DealerSearchPresenter b(f_2 creator) {
    d(creator);
    BaseActivity p1 = creator.a(BaseActivity.class);
    UserSessionManager p2 = creator.a(UserSessionManager.class);
    CatalogRepository p3 = creator.a(CatalogRepository.class);
    LocationRepository p4 = creator.a(LocationRepository.class);
    DealersInteractor p5 = creator.a(DealersInteractor.class);
    ApplicationRepositoryRx p7 = creator.a(ApplicationRepositoryRx.class);
    TokenProvider p8 = creator.a(TokenProvider.class);
    Navigator p9 = creator.a(Navigator.class);
    OfferPresenter p13 = creator.a(OfferPresenter.class);
    // Arguments must keep the constructor's order, ending with the OfferPresenter that receives
    // each selected dealer.
    return new DealerSearchPresenter(p1, p2, p3, p4, p5, p7, p8, p9, p13);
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
  public f_2 d(f_2 container) {
    return container;
  }
}
