/*
 * Toothpick factory that builds a new NewsProvidersPresenter on every call from four dependencies
 * resolved in the given scope: the activity, session manager, news repository state and
 * AppPreferences2. getTargetScope returns that scope unchanged, and both annotation flags are
 * false, so the presenter is neither cached nor scoped.
 */
package com.ralvadex.dm.lib.feed.presenters;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsListPresenterFactory implements Factory<NewsProvidersPresenter> {
  @Override
  public NewsProvidersPresenter createInstance(Scope creator) {
    getTargetScope(creator);
    BaseActivity p1 = creator.getInstance(BaseActivity.class);
    UserSessionManager p2 = creator.getInstance(UserSessionManager.class);
    NewsRepositoryState p3 = creator.getInstance(NewsRepositoryState.class);
    AppPreferences2 p4 = creator.getInstance(AppPreferences2.class);
    return new NewsProvidersPresenter(p1, p2, p3, p4);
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
