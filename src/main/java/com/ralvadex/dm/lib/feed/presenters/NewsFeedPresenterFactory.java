package com.ralvadex.dm.lib.feed.presenters;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds a NewsFeedPresenterImpl. a() and c() always return false, and d() returns its argument
 * unchanged.
 */
public final class NewsFeedPresenterFactory implements a<NewsFeedPresenterImpl> {
  @Override
  public NewsFeedPresenterImpl b(f_2 creator) {
    d(creator);
    BaseActivity p1 = creator.a(BaseActivity.class);
    UserSessionManager p2 = creator.a(UserSessionManager.class);
    OfferPresenter p3 = creator.a(OfferPresenter.class);
    AppConfig p4 = creator.a(AppConfig.class);
    Navigator p5 = creator.a(Navigator.class);
    Analytics p6 = creator.a(Analytics.class);
    NewsRepositoryState p7 = creator.a(NewsRepositoryState.class);
    ApplicationRepositoryRx p8 = creator.a(ApplicationRepositoryRx.class);
    TokenProvider p9 = creator.a(TokenProvider.class);
    // Order must match the constructor. The OfferPresenter goes third and is stored as
    // newsRepository, and NewsRepositoryState becomes the feed repository.
    return new NewsFeedPresenterImpl(p1, p2, p3, p4, p5, p6, p7, p8, p9);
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
