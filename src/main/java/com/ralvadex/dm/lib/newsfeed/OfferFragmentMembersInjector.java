package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.modules.news.presenters.NewsFeedViewModel;

import n.e_2;
import n.f_2;

public final class OfferFragmentMembersInjector implements e_2<NewsFeedFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  /**
   * Base fragment injection runs first, then the formatter and the NewsFeedViewModel from the
   * container.
   */
  @Override public void a(NewsFeedFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.formatter = container.a(DateTextFormatter.class);
    instance.viewModel = container.a(NewsFeedViewModel.class);
  }
}
