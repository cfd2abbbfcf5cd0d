package com.ralvadex.dm.lib.newsfeed;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds NewsFeedFragment, not an offer-specific type, and injects its formatter and view model.
 */
public final class OfferFragmentFactory implements a<NewsFeedFragment> {
  private e_2<NewsFeedFragment> injector = new OfferFragmentMembersInjector();

  @Override public NewsFeedFragment b(f_2 container) {
    d(container);
    final NewsFeedFragment instance = new NewsFeedFragment();

    injector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
