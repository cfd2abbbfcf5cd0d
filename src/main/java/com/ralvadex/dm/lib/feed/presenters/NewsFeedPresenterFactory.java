/*
 * Toothpick factory that builds a new NewsFeedPresenterImpl on every call, resolving all nine
 * constructor dependencies from the scope it is given. getTargetScope hands back the same scope,
 * and with both annotation flags false the presenter is not cached as a singleton or tied to a
 * scope.
 */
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

import toothpick.Factory;
import toothpick.Scope;

public final class NewsFeedPresenterFactory implements Factory<NewsFeedPresenterImpl> {
  @Override
  public NewsFeedPresenterImpl createInstance(Scope creator) {
    getTargetScope(creator);
    BaseActivity p1 = creator.getInstance(BaseActivity.class);
    UserSessionManager p2 = creator.getInstance(UserSessionManager.class);
    // The OfferPresenter is passed third, where the constructor stores it as newsRepository and
    // uses it to load, comment on and favourite the news item.
    OfferPresenter p3 = creator.getInstance(OfferPresenter.class);
    AppConfig p4 = creator.getInstance(AppConfig.class);
    Navigator p5 = creator.getInstance(Navigator.class);
    Analytics p6 = creator.getInstance(Analytics.class);
    NewsRepositoryState p7 = creator.getInstance(NewsRepositoryState.class);
    ApplicationRepositoryRx p8 = creator.getInstance(ApplicationRepositoryRx.class);
    TokenProvider p9 = creator.getInstance(TokenProvider.class);
    return new NewsFeedPresenterImpl(p1, p2, p3, p4, p5, p6, p7, p8, p9);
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
