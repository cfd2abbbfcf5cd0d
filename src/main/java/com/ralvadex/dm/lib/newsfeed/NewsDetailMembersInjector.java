/*
 * Injects a NewsDetailFragment: the base fragment injector runs first, then the date formatter and
 * presenter are fetched from the scope. Which NewsFeedPresenter arrives depends on the scope's
 * binding, such as the one made in NewsDetailFragment.createScope.
 */
package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsDetailMembersInjector implements MemberInjector<NewsDetailFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(NewsDetailFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.formatter = container.getInstance(DateTextFormatter.class);
    instance.presenter = container.getInstance(NewsFeedPresenter.class);
  }
}
