/*
 * Fills SearchFragment's fields from a Toothpick scope: BaseFragmentInjector handles the inherited
 * members first, then SearchPresenter and DateTextFormatter are looked up. This must run before
 * onViewCreated, which uses both of them.
 */
package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.feed.presenters.SearchPresenter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector class for SearchFragment
 */
public final class SearchFragmentInjector implements MemberInjector<SearchFragment> {

  private MemberInjector baseInjector;

  public SearchFragmentInjector() {
    baseInjector = new BaseFragmentInjector();
  }

  @Override
  public void inject(SearchFragment object, Scope container) {
    baseInjector.inject(object, container);
    object.viewModel = container.getInstance(SearchPresenter.class);
    object.dateFormatter = container.getInstance(DateTextFormatter.class);
  }

}
