package com.ralvadex.dm.lib.newsfeed;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates {@link SearchFragment} instances with their dependencies injected.
 */
public final class SearchFragmentFactory implements a<SearchFragment> {
  private e_2<SearchFragment> injector;

  public SearchFragmentFactory() {
      injector = new SearchFragmentInjector();
  }

  @Override
  public SearchFragment b(f_2 container) {
    d(container);
    SearchFragment fragment = new SearchFragment();
    injector.a(fragment, container);
    return fragment;
  }

  @Override
  public boolean a() {
    // Both flags are constant false for this factory.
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
