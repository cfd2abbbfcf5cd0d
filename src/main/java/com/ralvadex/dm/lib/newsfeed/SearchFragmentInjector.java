package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter3;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Injector class for SearchFragment
 */
public final class SearchFragmentInjector implements e_2<SearchFragment> {

  private e_2 baseInjector;

  public SearchFragmentInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  /**
   * Base fields are filled first, then the presenter and formatter come from the container.
   */
  @Override
  public void a(SearchFragment object, f_2 container) {
    baseInjector.a(object, container);
    object.viewModel = container.a(NewsFeedPresenter3.class);
    object.imageLoader = container.a(DateTextFormatter.class);
  }

}
