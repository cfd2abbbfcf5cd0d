package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.modules.news.presenters.NewsFeedViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OfferFragmentMembersInjector implements MemberInjector<NewsFeedFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  /**
   * Base fragment injection runs first, then the formatter and the NewsFeedViewModel from the
   * container.
   */
  @Override public void inject(NewsFeedFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.formatter = container.getInstance(DateTextFormatter.class);
    instance.viewModel = container.getInstance(NewsFeedViewModel.class);
  }
}
