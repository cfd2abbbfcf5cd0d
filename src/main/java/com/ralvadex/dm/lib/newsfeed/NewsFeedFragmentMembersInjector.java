/*
 * Runs the base fragment injector, then assigns the date formatter and a NewsFeedPresenter2 from
 * the scope into the fragment's fields. OfferModule binds NewsFeedPresenter2 to itself.
 */
package com.ralvadex.dm.lib.newsfeed;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.feed.presenters.NewsFeedPresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewsFeedFragmentMembersInjector implements MemberInjector<NewsFeedFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(NewsFeedFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.dateFormatter = container.getInstance(DateTextFormatter.class);
    instance.viewModel = container.getInstance(NewsFeedPresenter2.class);
  }
}
