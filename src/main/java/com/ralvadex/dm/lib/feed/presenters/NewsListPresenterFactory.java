package com.ralvadex.dm.lib.feed.presenters;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class NewsListPresenterFactory implements a<NewsProvidersPresenter> {
  @Override
  public NewsProvidersPresenter b(f_2 creator) {
    d(creator);
    BaseActivity p1 = creator.a(BaseActivity.class);
    UserSessionManager p2 = creator.a(UserSessionManager.class);
    NewsRepositoryState p3 = creator.a(NewsRepositoryState.class);
    AppPreferences2 p4 = creator.a(AppPreferences2.class);
    return new NewsProvidersPresenter(p1, p2, p3, p4);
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
