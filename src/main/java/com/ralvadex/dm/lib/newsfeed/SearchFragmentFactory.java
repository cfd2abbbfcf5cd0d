/*
 * A Toothpick factory that builds a SearchFragment with new and then fills its fields through
 * SearchFragmentInjector in the given scope. Both annotation checks return false, and the target
 * scope is the scope passed in, so each createInstance call yields a new, unscoped fragment.
 */
package com.ralvadex.dm.lib.newsfeed;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates {@link SearchFragment} instances with their dependencies injected.
 */
public final class SearchFragmentFactory implements Factory<SearchFragment> {
  private MemberInjector<SearchFragment> injector;

  public SearchFragmentFactory() {
      injector = new SearchFragmentInjector();
  }

  @Override
  public SearchFragment createInstance(Scope container) {
    getTargetScope(container);
    SearchFragment fragment = new SearchFragment();
    injector.inject(fragment, container);
    return fragment;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

}
