package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter;

import n.e_2;
import n.f_2;

public final class NewsDetailMembersInjector implements e_2<NewsDetailFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  /**
   * Base fragment fields go first, then the formatter and the presenter bound in this fragment's
   * scope.
   */
  @Override public void a(NewsDetailFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.formatter = container.a(DateTextFormatter.class);
    instance.presenter = container.a(NewsFeedPresenter.class);
  }
}
